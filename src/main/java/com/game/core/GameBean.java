/*
 * Holds everything the screens share: the display scale, the player's settings and results, paints
 * and images, and the state machine. initialize must run before any screen or widget exists. It
 * computes scale first and only then builds the state machine, whose screens create widgets that
 * copy the scale when constructed. It ends by setting the target state to -3, so the game loop's
 * first frame enters the menu. reset restores a new player's data by replacing the objects rather
 * than clearing them.
 */
package com.game.core;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.os.Handler;
import android.util.DisplayMetrics;

import bingo.GameEntry;

import com.game.wifibingo.R;

import java.util.concurrent.ConcurrentSkipListMap;

import text.GameText;
import ui.Scale;
import ui.ShapePaint;

/**
 * The game's shared data, kept for as long as the process lives. Screens are laid out in design
 * coordinates of DESIGN_WIDTH x DESIGN_HEIGHT, which scale maps onto the display.
 */
public class GameBean extends Application {
    public static final int DESIGN_WIDTH = 720;
    public static final int DESIGN_HEIGHT = 1280;

    public Activity activity;
    /**
     * Receives the numbered messages that screens send with sendEmptyMessage.
     */
    public Handler handler;
    // -1 until the game loop first enters a screen.
    public int state = -1;
    /**
     * The state the game loop will enter next; it differs from state only between a changeState
     * and the following frame.
     */
    public int targetState;
    public StateMachine stateMachine;
    public Scale scale;
    /**
     * The player's card as 5 columns of 5, replaced at the start of each game.
     */
    public int[][] puzzleLayout;
    public String nickname;
    public int level;
    // Wins and losses for each level.
    public int[][] records;
    /**
     * Finished games keyed by their increasing id.
     */
    public ConcurrentSkipListMap<Integer, GameEntry> entries;
    public ShapePaint[] paints;
    public Bitmap[] images;

    public void initialize() {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // Design-to-pixel factors per axis; for example, a 1080 x 1920 display gives 1.5 both
        // ways.
        scale = new Scale((float) metrics.widthPixels / DESIGN_WIDTH,
                (float) metrics.heightPixels / DESIGN_HEIGHT);
        // Text sizes and stroke widths use only the horizontal factor, so they follow the width
        // when the two factors differ.
        float density = scale.scaleX;

        // Only some indices are filled, and paintFor returns null for the rest.
        paints = new ShapePaint[30];
        paints[2] = new ShapePaint(0xFFFFF8E1);
        paints[3] = new ShapePaint(0xFF81D4FA);
        paints[4] = new ShapePaint(0xFFFFA726);
        // For example, size 40 on a 1080-wide display becomes 60 pixels.
        paints[5] = textPaint(0xFF000000, 40, density);
        paints[6] = textPaint(0xFFFFEB3B, 90, density);
        paints[7] = strokePaint(textPaint(0xFF000000, 90, density), 12 * density);
        paints[13] = strokePaint(new ShapePaint(0xFFD32F2F), 8 * density);
        paints[14] = strokePaint(new ShapePaint(0xFFFF8A80), 8 * density);
        paints[15] = textPaint(0xFFFFFFFF, 50, density);
        paints[25] = new ShapePaint(0xFFCFD8DC);
        paints[26] = new ShapePaint(0xFFC8E6C9);
        paints[27] = strokePaint(new ShapePaint(0xFFD32F2F), 4 * density);
        paints[28] = textPaint(0xFF616161, 50, density);
        paints[29] = strokePaint(textPaint(0xFFFFFFFF, 50, density), 8 * density);

        // Only index 16 is loaded; Widget.drawIcon reads images by this index.
        images = new Bitmap[17];
        images[16] = BitmapFactory.decodeResource(getResources(), R.drawable.turn_marker);

        stateMachine = new StateMachine(this);
        reset();
        targetState = -3;
    }

    // Back to a new player's data: no nickname of their own, the first level and no games.
    public void reset() {
        nickname = GameText.NICKNAME;
        level = 0;
        // One row per level, with column 0 for wins and column 1 for losses, all starting at zero.
        records = new int[GameText.LEVELS.length][2];
        entries = new ConcurrentSkipListMap<>();
    }

    private static ShapePaint textPaint(int color, int size, float density) {
        ShapePaint paint = new ShapePaint(color);
        paint.setTextSize(size * density);
        paint.setTextAlign(Paint.Align.CENTER);
        return paint;
    }

    /**
     * Changes and returns the same paint, so it can wrap textPaint as it does at index 7.
     */
    private static ShapePaint strokePaint(ShapePaint paint, float width) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(width);
        return paint;
    }
}
