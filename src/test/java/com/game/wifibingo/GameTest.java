/*
 * Base class for the Robolectric tests. startGame builds and sets up MainActivity, keeps its bean
 * and blocks until the game loop reports the menu state -3. stopGames clears running on every
 * activity started, those from startAgain included, so no loop outlives its test. waitFor polls a
 * condition every 5 ms for up to 20 s and fails the test on timeout. touch and tap turn design
 * coordinates into screen pixels with the bean's scale, and texts collects the strings a drawing
 * call writes by overriding Canvas.drawText.
 */
package com.game.wifibingo;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;
import android.view.MotionEvent;

import com.game.core.GameBean;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Starts the game as the launcher does and waits for the menu; stops every game loop after. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {
    /**
     * Every activity this test started, so stopGames can stop each one's loop and not only the
     * current activity's.
     */
    private final List<MainActivity> started = new ArrayList<>();
    protected ActivityController<MainActivity> controller;
    protected MainActivity activity;
    protected GameBean bean;

    @Before
    public final void startGame() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        started.add(activity);
        bean = activity.gameBean;
        waitFor(() -> bean.state == -3);
    }

    @After
    public final void stopGames() {
        for (MainActivity a : started) {
            a.core.running = false;
        }
    }

    protected final MainActivity startAgain() {
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        started.add(again);
        return again;
    }

    protected static void waitFor(BooleanSupplier condition) {
        // The condition is checked before any sleep, so one that already holds returns at once;
        // one that never holds fails after 20000 ms.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    // A touch on the game's view at a point in design coordinates.
    protected final void touch(int action, int x, int y) {
        // Adding 0.5 aims at the middle of the design pixel: x 360 with scaleX 1.5 gives (360 +
        // 0.5) * 1.5 = 540.75.
        activity.core.dispatchTouchEvent(MotionEvent.obtain(0, 0, action,
                (x + 0.5f) * bean.scale.scaleX, (y + 0.5f) * bean.scale.scaleY, 0));
    }

    protected final void tap(int x, int y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
    }

    // The texts that drawing puts on a canvas, in order.
    protected static List<String> texts(Consumer<Canvas> drawing) {
        List<String> texts = new ArrayList<>();
        // Only drawText is recorded; every other drawing call still goes to this 320 by 470
        // bitmap, which is then dropped.
        drawing.accept(new Canvas(Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                texts.add(text);
            }
        });
        return texts;
    }

    protected final List<String> screenTexts() {
        return texts(activity.core::draw);
    }
}
