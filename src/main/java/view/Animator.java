/*
 * Public, mutable state for tracing card segments; the owner sets start, end, velocity and
 * doneMask directly, and nextStep turns a step held in cur into a point.
 */
package view;

import android.graphics.Path;

import com.game.core.GameBean;

import java.util.Random;

import model.TrackPath;
import ui.Velocity;
import ui.Widget;

/** Traces line segments of the card: state 1 while tracing one, 2 when idle. */
public final class Animator extends Widget {
    public Path path;
    public TrackPath track;
    public Velocity velocity;
    public Random random;
    public int startX;
    public int startY;
    public int endX;
    public int endY;
    public int curX;
    public int curY;
    // The segments already started, one bit each.
    public int doneMask;

    public Animator(GameBean g) {
        super(g);
    }

    // cur holds the step; it becomes the point one step on from start.
    public final void nextStep() {
        // Run it once per step: step (3, 4) with start (100, 200) gives (103, 204), and a second
        // call would give (203, 404).
        curX += startX;
        curY += startY;
    }
}
