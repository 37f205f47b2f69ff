/*
 * Holds the data for one ItemMenu row: key is used to look the row up, label is its text, and
 * itemId is what MenuScreen reads from a picked row.
 */
package model;

import ui.ShapePaint;

/** A row of an ItemMenu. slot is its position as last drawn. */
public final class ItemEntry {
    public final String key;
    public final String label;
    public final int itemId;
    public final int color;
    public int slot;
    public ShapePaint cachedPaint;
    public boolean wide;
    public boolean hasIcon;
    /**
     * Completed-line bits in the layout of PlayScreen.lineMask: twelve bits, one per line.
     */
    public int lineMask;

    public ItemEntry(String key, String label, int itemId, int color) {
        this.key = key;
        this.label = label;
        this.itemId = itemId;
        this.color = color;
    }
}
