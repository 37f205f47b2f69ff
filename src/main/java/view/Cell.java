/*
 * A card number widget: setValue keeps value and its decimal label together, and drawCell passes
 * drawBox the centre with half the width and height.
 */
package view;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.game.core.GameBean;

import ui.Widget;

/** A number of the card. timer counts the updates a cell spends in state 4. */
public final class Cell extends Widget {
    public int value;
    public String label;
    public int timer;

    public Cell(GameBean g) {
        super(g);
    }

    public final void setValue(int v) {
        // label is set only here, so writing value directly leaves label showing the old number.
        value = v;
        label = String.valueOf(v);
    }

    // x, y is the centre.
    public final void drawCell(Canvas g, int x, int y, int width, int height, Paint p) {
        drawBox(g, x, y, width / 2, height / 2, p);
    }
}
