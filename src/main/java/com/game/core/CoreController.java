/*
 * Hosts the game. A background loop switches to the target state, calls its enter once, then
 * updates the current screen and sleeps 40 ms, while the UI thread draws the screen and passes
 * touches to it. All three paths lock the shared bean, and the loop asks for a redraw through
 * postInvalidate only after releasing the lock. Touch positions are divided by the bean's scale,
 * so screens work in 720 x 1280 design units.
 */
package com.game.core;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The game's only view. Its thread runs the game loop while running is true; drawing, touches and
 * the loop all hold the bean's lock, so a screen never sees two of them at once.
 */
public final class CoreController extends View implements Runnable {
    /**
     * A 40 ms sleep after each frame caps the loop at 25 frames a second.
     */
    private static final long FRAME_MILLIS = 40;

    public final GameBean gameBean;
    public final StateMachine stateMachine;
    /**
     * Volatile, so a false written by another thread ends the loop at its next check.
     */
    public volatile boolean running;

    public CoreController(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The application must be a GameBean whose initialize has already run, since the state
        // machine is read only once here.
        gameBean = (GameBean) context.getApplicationContext();
        stateMachine = gameBean.stateMachine;
    }

    @Override
    public void run() {
        while (running) {
            synchronized (gameBean) {
                // The bean starts at state -1 with target -3, so the first frame enters the menu.
                // A changeState made during a frame is picked up on the next one.
                if (gameBean.state != gameBean.targetState) {
                    gameBean.state = gameBean.targetState;
                    stateMachine.getState(gameBean.state).enter();
                }
                stateMachine.getState(gameBean.state).update();
            }
            postInvalidate();
            try {
                Thread.sleep(FRAME_MILLIS);
            } catch (InterruptedException e) {
                // An interrupt ends the loop the same way running turning false does.
                return;
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(0xFF1A237E);
        synchronized (gameBean) {
            GameState current = stateMachine.getState(gameBean.state);
            // Null before the first frame, while state is still -1.
            if (current != null) {
                current.draw(canvas);
            }
        }
    }

    // Touches reach the current screen in design coordinates.
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        synchronized (gameBean) {
            GameState current = stateMachine.getState(gameBean.state);
            if (current != null) {
                // For example, at scale 1.5 a touch at pixel (540, 960) reaches the screen as
                // (360, 640).
                current.touch((int) (event.getX() / gameBean.scale.scaleX),
                        (int) (event.getY() / gameBean.scale.scaleY), event.getActionMasked());
            }
        }
        // Consuming every event keeps the later events of a gesture coming to this view.
        return true;
    }
}
