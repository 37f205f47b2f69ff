/*
 * Draws a boxed, vertically scrollable list of item rows and turns touch gestures into a scroll
 * position or a picked entry. setBounds has to run first, because it fixes the geometry, creates
 * the paints and installs an empty map; setItems then swaps in the real entries and recomputes the
 * scroll limit. Each draw numbers entries by map order into their slot field. A touch release
 * returns the entry whose slot matches the row pressed earlier, so picking depends on a prior
 * draw. The drag state in touchY, lastTouchY and scrollOffset is combined by clampScroll for both
 * drawing and touch handling.
 */
package view;

import com.game.core.GameBean;

import model.ItemEntry;

import android.graphics.Canvas;
import android.view.MotionEvent;

import config.GameConstants;
import ui.ShapePaint;
import ui.Widget;

import java.util.Iterator;
import java.util.concurrent.ConcurrentSkipListMap;

public final class ItemMenu extends Widget {
    /**
     * Values are read in ascending key order, and that order sets each row's position on screen.
     */
    public ConcurrentSkipListMap<Integer, ItemEntry> items;
    public ShapePaint bgPaint;
    public ShapePaint borderPaint;
    public ShapePaint textPaint;
    public ShapePaint outlinePaint;
    public ShapePaint shadowPaint;
    public int width;
    public int height;
    public int rowHeight;
    /**
     * Y of the press that started the current drag; zero means no drag is active, which the move
     * and release branches test.
     */
    public int touchY;
    public int lastTouchY;
    /**
     * Committed scroll distance, kept within 0..maxScroll by clampScroll when a drag ends.
     */
    public int scrollOffset;
    public int maxScroll;
    /**
     * Row index pressed and not yet cancelled, or -1; the matching row is drawn at alpha 125.
     */
    public int selectedIndex;
    public int centerX;
    public int centerY;
    public int halfWidth;
    public int halfHeight;
    public int highlightIndex;
    /**
     * Taken from the horizontal scale and passed to the border, shadow and text paints.
     */
    public final float density;

    public ItemMenu(GameBean g) {
        super(g);
        selectedIndex = -1;
        density = g.scale.scaleX;
    }

    @Override
    public final void draw(Canvas g) {
        // State 1 draws full-width rows; state 2 splits each row into a square badge on the left
        // and a narrower label box.
        if (state == 1) {
            // drawBox is given a centre and half sizes, so this box reaches 5 units past the panel
            // on each side before the background covers the inside.
            drawBox(g, centerX, centerY, 5 + halfWidth, 5 + halfHeight, borderPaint);
            drawFrame(g, x, y, width, height);
            drawBox(g, centerX, centerY, halfWidth, halfHeight, bgPaint);

            int idx = 0;
            Iterator<ItemEntry> it = items.values().iterator();

            while (it.hasNext()) {
                ItemEntry item = it.next();
                // Slots are rewritten on every draw in iteration order, and onTouch matches on
                // them at release.
                item.slot = idx;
                String lbl = item.label;

                // The paint is built once from item.color and then reused, so a later colour
                // change on the entry is not picked up.
                if (item.cachedPaint == null) {
                    item.cachedPaint = new ShapePaint(item.color);
                    item.cachedPaint.state = 1;
                }

                ShapePaint cp = item.cachedPaint;
                // Row centre: with y 60, rowHeight 100, index 2 and a clamped scroll of 50, py is
                // 60 + 200 + 50 - 50 = 260.
                int py = y + rowHeight * idx + (rowHeight / 2) - clampScroll();

                if (selectedIndex == idx) {
                    cp.setAlpha(125);
                } else {
                    cp.setAlpha(255);
                }

                drawBox(g, centerX, py, halfWidth, rowHeight / 2, cp);
                // The white 15-wide stroke goes first, so the filled text drawn over it appears
                // outlined.
                drawText(g, lbl, centerX, py, outlinePaint);
                drawText(g, lbl, centerX, py, textPaint);
                drawBox(g, centerX, py + rowHeight / 2, halfWidth, 1, shadowPaint);
                idx++;
            }

            // With no entries the loop draws nothing, and a message is drawn twice at a fixed
            // position instead.
            if (items.size() == 0) {
                String emptyMsg = GameConstants.EMPTY_MESSAGE;
                int[] epos = GameConstants.EMPTY_MESSAGE_POS;
                drawText(g, emptyMsg, epos[0], epos[1],
                         paintFor(29));
                drawText(g, emptyMsg, epos[0], epos[1],
                         paintFor(28));
            }

            g.restore();
        } else if (state == 2) {
            drawBox(g, centerX, centerY, 5 + halfWidth, 5 + halfHeight, borderPaint);
            drawFrame(g, x, y, width, height);
            drawBox(g, centerX, centerY, halfWidth, halfHeight, bgPaint);

            int idx = 0;
            Iterator<ItemEntry> it = items.values().iterator();

            while (it.hasNext()) {
                ItemEntry item = it.next();
                item.slot = idx;
                String lbl = item.label;

                if (item.cachedPaint == null) {
                    item.cachedPaint = new ShapePaint(item.color);
                    item.cachedPaint.state = 1;
                }

                ShapePaint cp = item.cachedPaint;
                // Shifted right by half a row and narrowed by the same amount, the label box spans
                // from x + rowHeight to the right edge, leaving the left square for the badge.
                int textX = (rowHeight / 2) + centerX;
                int py = y + rowHeight * idx + (rowHeight / 2) - clampScroll();

                if (selectedIndex == idx) {
                    cp.setAlpha(125);
                } else {
                    cp.setAlpha(255);
                }

                int badgeX = x + (rowHeight / 2);
                int badgeY = y + (rowHeight / 2) + rowHeight * idx - clampScroll();

                ShapePaint fp = item.wide ? paintFor(26) : paintFor(25);

                drawBox(g, badgeX, badgeY, rowHeight / 2, rowHeight / 2, fp);

                int rowTop = y + rowHeight * idx - clampScroll();

                // Each of the low 12 bits of lineMask draws one segment whose LINE_SEGMENTS
                // coordinates are relative to the row's top-left; a mask of 5 draws segments 0 and
                // 2.
                for (int bit = 0; bit < 12; bit++) {
                    if ((item.lineMask >> bit) % 2 == 1) {
                        int bx = GameConstants.LINE_SEGMENTS[bit][0] + x;
                        int by = GameConstants.LINE_SEGMENTS[bit][1] + rowTop;
                        int ex = GameConstants.LINE_SEGMENTS[bit][2] + x;
                        int ey = GameConstants.LINE_SEGMENTS[bit][3] + rowTop;

                        ShapePaint lp = paintFor(27);

                        g.save();
                        // Row coordinates are unscaled here, so they are multiplied by scale for
                        // the raw canvas call.
                        g.drawLine(scale.scaleX * bx, scale.scaleY * by,
                                  scale.scaleX * ex, scale.scaleY * ey, lp);
                        g.restore();
                    }
                }

                drawBox(g, textX, py, halfWidth - rowHeight / 2, rowHeight / 2, cp);
                drawText(g, lbl, textX, py, outlinePaint);
                drawText(g, lbl, textX, py, textPaint);
                drawBox(g, x + rowHeight, py, 1, rowHeight / 2, shadowPaint);
                drawBox(g, centerX, py + rowHeight / 2, halfWidth, 1, shadowPaint);

                if (item.hasIcon) {
                    // The icon offset comes from highlightIndex, which is the same for every row,
                    // and is added to each row's top.
                    int[] ipos = GameConstants.ICON_OFFSETS[highlightIndex];
                    drawIcon(g, 16, x + ipos[0], rowTop + ipos[1]);
                }

                idx++;
            }

            g.restore();
        }
    }

    /**
     * Returns the scroll shown, live during a drag: pressing at 400, moving to 300 with offset 50
     * gives 150, then limited to 0..maxScroll. Moving the finger down lowers it.
     */
    public final int clampScroll() {
        int val = touchY - lastTouchY + scrollOffset;
        if (val > maxScroll) {
            val = maxScroll;
        } else if (val < 0) {
            val = 0;
        }
        return val;
    }

    /**
     * Linear search in map order; the first entry with an equal key wins, and -1 means no match.
     */
    public final int findItemId(String key) {
        Iterator<ItemEntry> it = items.values().iterator();

        while (it.hasNext()) {
            ItemEntry item = it.next();
            if (item.key.equals(key)) {
                return item.itemId;
            }
        }

        return -1;
    }

    /**
     * Layout is x, y, width, height: {40, 60, 400, 600} gives half sizes 200 and 300 and centre
     * 240, 360. Rows are a fixed 100 high.
     */
    public final void setBounds(int[] layout) {
        x = layout[0];
        y = layout[1];
        width = layout[2];
        height = layout[3];
        rowHeight = 100;
        halfWidth = width / 2;
        halfHeight = height / 2;
        centerX = x + halfWidth;
        centerY = y + halfHeight;
        bgPaint = new ShapePaint(255, 255, 255, 255);
        bgPaint.state = 1;
        borderPaint = new ShapePaint(0, 0, 0, 0, density);
        borderPaint.state = 1;
        shadowPaint = new ShapePaint(0, 0, 0, 0, density);
        shadowPaint.state = 1;
        // Replaces any entries set earlier, so calling this after setItems drops them.
        items = new ConcurrentSkipListMap<>();
        initLayout(new int[] { 0, 0, width, height });
        textPaint = new ShapePaint(0, 0, 0, 70, density);
        textPaint.setTextAlign(android.graphics.Paint.Align.CENTER);
        outlinePaint = new ShapePaint(0, 0, 0, 70, density);
        outlinePaint.setTextAlign(android.graphics.Paint.Align.CENTER);
        outlinePaint.setARGB(255, 255, 255, 255);
        outlinePaint.setStyle(android.graphics.Paint.Style.STROKE);
        outlinePaint.setStrokeWidth(15);
    }

    /**
     * Seven rows of 100 in a height of 500 give maxScroll 200; a list that fits gets 0.
     */
    public final void updateScrollLimit() {
        int totalH = rowHeight * items.size();
        if (height < totalH) {
            maxScroll = totalH - height;
        } else {
            maxScroll = 0;
        }
    }

    /**
     * The caller's map itself is kept, and maxScroll is only recomputed here, so entries added
     * later need updateScrollLimit.
     */
    public final void setItems(ConcurrentSkipListMap<Integer, ItemEntry> entries) {
        items = entries;
        updateScrollLimit();
    }

    public final ItemEntry onTouch(int px, int py, int action) {
        if (action == MotionEvent.ACTION_DOWN) {
            if (contains(px, py)) {
                touchY = py;
                lastTouchY = py;
                // Content offset of the press: y 60, press at 310 and offset 50 give 300, and row
                // 3 is the first with 300 < 100 * 4. A press below the last row leaves -1.
                int relY = py - y + scrollOffset;
                selectedIndex = -1;

                for (int i = 0; i < items.size(); i++) {
                    if (relY < rowHeight * (i + 1)) {
                        selectedIndex = i;
                        return null;
                    }
                }
            }
        } else if (action == MotionEvent.ACTION_MOVE) {
            if (touchY > 0) {
                lastTouchY = py;
                // Any non-zero clamped scroll cancels the pick, including one left from earlier
                // drags, as does a move of more than half a row.
                boolean cancelPick = clampScroll() != 0;
                cancelPick = cancelPick || Math.abs(touchY - lastTouchY) > rowHeight / 2;
                if (cancelPick) {
                    selectedIndex = -1;
                }
            }
        } else if (action == MotionEvent.ACTION_UP) {
            if (touchY > 0) {
                lastTouchY = py;
                // The drag is committed into the stored offset before the drag fields are cleared.
                scrollOffset = clampScroll();
                touchY = 0;
                lastTouchY = 0;
            }

            // -1 matches no slot, so a cancelled pick returns null. A pick is returned once.
            int idx = selectedIndex;
            selectedIndex = -1;
            Iterator<ItemEntry> it = items.values().iterator();

            while (it.hasNext()) {
                ItemEntry item = it.next();
                if (item.slot == idx) {
                    return item;
                }
            }
        }

        return null;
    }
    
}
