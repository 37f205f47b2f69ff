/*
 * Builds each screen once and keeps it for the life of the process; a screen resets itself in
 * enter rather than being recreated.
 */
package com.game.core;

import bingo.MenuScreen;
import bingo.PlayScreen;
import bingo.RecordsScreen;

import java.util.HashMap;

/** The game's screens by state number: -3 the menu, 2 the records and 5 a game. */
public final class StateMachine {
    private final HashMap<Integer, GameState> states = new HashMap<>();

    public StateMachine(GameBean g) {
        states.put(-3, new MenuScreen(g));
        states.put(2, new RecordsScreen(g));
        states.put(5, new PlayScreen(g));
    }

    public GameState getState(int id) {
        // Returns null for any other number, such as the starting -1.
        return states.get(id);
    }
}
