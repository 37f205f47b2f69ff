/*
 * Base for drawn items. It holds a design-space position, a state and an optional touch box, and
 * its draw helpers multiply every design coordinate by the bean's scale, which it copies when
 * constructed. Subclasses override draw, and contains needs initLayout to have been called first.
 */
package ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.game.core.GameBean;

/**
 * Something drawn on a screen. x, y and every size are design coordinates; drawing multiplies
 * them by the scale. The touch box of initLayout is {left, top, width, height} relative to x, y.
 */
public class Widget {
    public final GameBean gameBean;
    public final Scale scale;
    public int x;
    public int y;
    public int state;
    public int[] bounds;

    public Widget(GameBean g) {
        gameBean = g;
        // Copied once, so the bean's scale must exist before any widget is made.
        scale = g.scale;
    }

    public void setState(int s) {
        state = s;
    }

    public final void initLayout(int[] b) {
        bounds = b;
    }

    public final boolean contains(int px, int py) {
        int left = x + bounds[0];
        int top = y + bounds[1];
        // Left and top edges are inside and right and bottom edges outside; for example, x 360
        // with bounds {-150, -50, 300, 100} accepts x 210 to 509.
        return px >= left && px < left + bounds[2] && py >= top && py < top + bounds[3];
    }

    public final ShapePaint paintFor(int i) {
        // Null for paint slots the bean never filled.
        return gameBean.paints[i];
    }

    // Text is centred vertically on y.
    public final void drawText(Canvas g, String text, int x, int y, Paint p) {
        // Ascent is negative, so subtracting half of ascent plus descent moves the baseline down
        // by about half the text height, which puts the middle of the text on y.
        g.drawText(text, x * scale.scaleX, y * scale.scaleY - (p.ascent() + p.descent()) / 2, p);
    }

    public final void drawBox(Canvas g, int cx, int cy, int halfWidth, int halfHeight, Paint p) {
        // Takes a centre and half sizes; for example, 360, 640, 50, 20 fills x 310 to 410 and y
        // 620 to 660 in design units.
        g.drawRect((cx - halfWidth) * scale.scaleX, (cy - halfHeight) * scale.scaleY,
                (cx + halfWidth) * scale.scaleX, (cy + halfHeight) * scale.scaleY, p);
    }

    // Saves the canvas and clips it to the box; the caller restores it.
    public final void drawFrame(Canvas g, int x, int y, int width, int height) {
        // Each call must be paired with g.restore(), or later drawing stays clipped.
        g.save();
        g.clipRect(x * scale.scaleX, y * scale.scaleY, (x + width) * scale.scaleX,
                (y + height) * scale.scaleY);
    }

    // Draws image id of the bean with its top left at x, y, one image pixel to a design unit.
    public final void drawIcon(Canvas g, int id, int x, int y) {
        Bitmap image = gameBean.images[id];
        // A 100-pixel image spans 100 design units, which is 150 pixels at scale 1.5.
        g.drawBitmap(image, null, new RectF(x * scale.scaleX, y * scale.scaleY,
                (x + image.getWidth()) * scale.scaleX, (y + image.getHeight()) * scale.scaleY), null);
    }

    public void draw(Canvas g) {
    }
}
