/*
 * Scales points as they are added, so drawing code can build paths in design units. scale must be
 * set before the first point is added.
 */
package model;

import android.graphics.Path;

import ui.Scale;

/** A path given in design coordinates and stored in display pixels. */
public final class TrackPath extends Path {
    public Scale scale;

    @Override
    public void moveTo(float x, float y) {
        // Only moveTo and quadTo are scaled; other Path calls take pixels unchanged.
        super.moveTo(x * scale.scaleX, y * scale.scaleY);
    }

    @Override
    public void quadTo(float x1, float y1, float x2, float y2) {
        super.quadTo(x1 * scale.scaleX, y1 * scale.scaleY, x2 * scale.scaleX, y2 * scale.scaleY);
    }
}
