package com.game.wifibingo;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.game.core.GameBean;

import java.util.LinkedHashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the game with Robolectric as its host: MainActivity is created, started, resumed and
 * shown, the game loop runs, and what the screen shows is printed. Run it with the README's start
 * command.
 */
@RunWith(RobolectricTestRunner.class)
public class GameLauncher {
    @Test
    public void start() throws InterruptedException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        GameBean bean = activity.gameBean;
        for (int i = 0; i < 100 && bean.state != bean.targetState; i++) {
            Thread.sleep(50);
        }
        // Outlined texts are drawn twice; each is printed once.
        Set<String> texts = new LinkedHashSet<>();
        activity.core.draw(new Canvas(Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                texts.add(text);
            }
        });
        System.out.println("state " + bean.state + ", the screen shows:");
        texts.forEach(text -> System.out.println("  " + text));
        activity.core.running = false;
    }
}
