/*
 * Anti-aliased Paint constructors that take a colour, ARGB parts, or an opaque RGB with a scaled
 * text size.
 */
package ui;

import android.graphics.Paint;

public final class ShapePaint extends Paint {
    public int state;

    public ShapePaint(int color) {
        super(Paint.ANTI_ALIAS_FLAG);
        setColor(color);
    }

    public ShapePaint(int a, int r, int g, int b) {
        super(Paint.ANTI_ALIAS_FLAG);
        setARGB(a, r, g, b);
    }

    // An opaque colour with a text size in design units, multiplied by density.
    public ShapePaint(int r, int g, int b, int textSize, float density) {
        // Alpha 255 makes it opaque; for example, size 40 at density 1.5 gives 60 pixels.
        this(255, r, g, b);
        setTextSize(textSize * density);
    }
}
