/*
 * Draws a text string at the widget position: once in state 1, and in two overlaid passes in state
 * 2. Other states draw nothing.
 */
package view;

import android.graphics.Canvas;

import com.game.core.GameBean;

import ui.Widget;

public final class TextLabel extends Widget {
    public String text;

    public TextLabel(GameBean g) {
        super(g);
    }

    @Override
    public final void draw(Canvas g) {
        if (state == 1) {
            drawText(g, text, x, y, paintFor(15));
        } else if (state == 2) {
            drawText(g, text, x, y, paintFor(7));
            drawText(g, text, x, y, paintFor(6));
        }
    }
}
