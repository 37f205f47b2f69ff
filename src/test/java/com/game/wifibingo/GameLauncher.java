/*
 * Prints bean.state, then each distinct text the screen draws, in first-drawn order; GameTest's
 * set-up has already waited for state -3, so this runs on the menu.
 */
package com.game.wifibingo;

import java.util.LinkedHashSet;

import org.junit.Test;

/**
 * Starts the game with Robolectric as its host: GameTest creates MainActivity and takes it
 * through create, start and resume onto the screen, and lets the game loop reach its first
 * screen; this prints what that screen shows. Run it with the README's start command.
 */
public class GameLauncher extends GameTest {
    @Test
    public void start() {
        System.out.println("state " + bean.state + ", the screen shows:");
        // Outlined texts are drawn twice; each is printed once.
        new LinkedHashSet<>(screenTexts()).forEach(text -> System.out.println("  " + text));
    }
}
