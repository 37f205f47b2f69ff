/*
 * Base of every screen. The loop calls enter once per visit and update every frame, and the view
 * calls draw and touch, all under the bean's lock. Switching screens only records a target that
 * the loop applies on its next frame, so the current screen keeps running until then.
 */
package com.game.core;

import android.graphics.Canvas;

import view.TextLabel;

/** A screen of the game. The game loop enters it, then updates it every frame. */
public abstract class GameState {
    public final GameBean bean;

    protected GameState(GameBean g) {
        bean = g;
    }

    // The game loop enters the new state on its next frame.
    public final void changeState(int id) {
        bean.targetState = id;
    }

    public abstract void enter();

    public void update() {
    }

    public abstract void draw(Canvas g);

    public abstract void touch(int x, int y, int action);

    public abstract void onBack();

    /**
     * Builds a TextLabel at design position x, y and applies the given state to it.
     */
    protected final TextLabel label(String text, int x, int y, int state) {
        TextLabel label = new TextLabel(bean);
        label.text = text;
        label.x = x;
        label.y = y;
        label.setState(state);
        return label;
    }
}
