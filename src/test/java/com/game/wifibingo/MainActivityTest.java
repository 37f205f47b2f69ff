/*
 * Drives MainActivity through handler messages, the back key and pause and restart, checking the
 * dialogs, intents, saved data and ads each leads to. send posts a message number to the
 * activity's handler, runs the main looper until idle and returns the latest AlertDialog, so a
 * check reads the dialog that message opened. click presses a dialog button and idles again so its
 * listener has run before the asserts. Every test starts from the menu state that GameTest waits
 * for.
 */
package com.game.wifibingo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.provider.Settings;
import android.view.KeyEvent;

import bingo.GameEntry;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import text.GameText;

public class MainActivityTest extends GameTest {

    private AlertDialog send(int message) {
        activity.handler.sendEmptyMessage(message);
        idle();
        // This is the newest dialog shown so far, so for a message that opens none it can be an
        // older one.
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        idle();
    }

    private static String title(AlertDialog dialog) {
        return shadowOf(dialog).getTitle().toString();
    }

    @Test
    public void freshStartShowsTheMenu() {
        assertEquals(-3, bean.state);
        assertTrue(screenTexts().containsAll(Arrays.asList(GameText.TITLE, GameText.NICKNAME, "Play")));
    }

    @Test
    public void newActivityKeepsTheLiveBean() {
        bean.nickname = "Ann";
        bean.records[1][0] = 4;
        // Only create runs, yet the new activity already shares the state machine and the bean now
        // posts to its handler; the kept values show the bean is not replaced.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).create().get();
        assertSame(bean.stateMachine, again.core.stateMachine);
        assertSame(again.handler, bean.handler);
        assertEquals("Ann", bean.nickname);
        assertEquals(4, bean.records[1][0]);
    }

    @Test
    public void pauseSavesAndResumeRestores() throws IOException {
        bean.nickname = "Ann";
        bean.level = 2;
        bean.records[2][1] = 3;
        GameEntry entry = new GameEntry();
        entry.id = 7;
        entry.value = 14;
        entry.name = "Ann";
        entry.info = "Hard";
        bean.entries.put(7, entry);
        // pause writes the save file; reset then wipes the bean so that only the restart's load
        // can bring the values back.
        controller.pause();
        bean.reset();

        // The restart loads into the same bean; the entry saved under key 7 comes back under key
        // 0, so keys are renumbered from 0 on load.
        startAgain();
        assertEquals("Ann", bean.nickname);
        assertEquals(2, bean.level);
        assertEquals(3, bean.records[2][1]);
        GameEntry restored = bean.entries.get(0);
        assertEquals(14, restored.value);
        assertEquals("Hard", restored.info);

        // A file with these three bytes in place of a save must leave the defaults: default
        // nickname, zero records, no entries.
        try (FileOutputStream out = activity.openFileOutput("WIFI_BINGO", 0)) {
            out.write(new byte[] { 0, 3, 'A' });
        }
        startAgain();
        assertEquals(GameText.NICKNAME, bean.nickname);
        assertEquals(0, bean.records[2][1]);
        assertTrue(bean.entries.isEmpty());

        bean.nickname = "Ann";
        // With no file at all the load also restores the default nickname rather than keeping the
        // value set just before.
        activity.deleteFile("WIFI_BINGO");
        startAgain();
        assertEquals(GameText.NICKNAME, bean.nickname);
    }

    @Test
    public void backReachesTheStateOnlyWhenSettled() {
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // Holding the bean keeps the game loop from entering the target state meanwhile.
        synchronized (bean) {
            bean.targetState = 2;
            // targetState differs from state here, so the press is taken (true) but must open no
            // dialog.
            assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
            bean.targetState = -3;
        }
        idle();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // Now state and targetState are both -3, so back in the menu opens the quit dialog, and
        // its positive button finishes the activity.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        idle();
        AlertDialog quit = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.alert_dialog_quit), title(quit));
        click(quit, AlertDialog.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void levelPickStartsAGame() {
        bean.level = 1;
        // Message 5 opens the level list with the current level checked; picking item 2 sets level
        // 2, asks for state 5 and closes the dialog.
        AlertDialog dialog = send(5);
        assertEquals(1, dialog.getListView().getCheckedItemPosition());
        shadowOf(dialog).clickOnItem(2);
        assertEquals(2, bean.level);
        assertEquals(5, bean.targetState);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void nicknameDialogStoresOnOkOnly() {
        // Message 3 opens the nickname dialog filled with the current nickname; only the positive
        // button copies the edit text into the bean.
        AlertDialog dialog = send(3);
        assertEquals(GameText.NICKNAME, activity.nicknameEdit.getText().toString());
        activity.nicknameEdit.setText("Bob");
        click(dialog, AlertDialog.BUTTON_POSITIVE);
        assertEquals("Bob", bean.nickname);

        dialog = send(3);
        activity.nicknameEdit.setText("Zed");
        click(dialog, AlertDialog.BUTTON_NEGATIVE);
        assertEquals("Bob", bean.nickname);
    }

    @Test
    public void socketAndConnectDialogs() {
        // Messages 2 and 6 each show a dialog whose title is a string resource.
        assertEquals(activity.getString(R.string.dialog_error), title(send(2)));
        assertEquals(activity.getString(R.string.dialog_connect), title(send(6)));
    }

    @Test
    public void linksStartTheirIntents() {
        // Message 13 opens the Wi-Fi settings screen; messages 1, 9 and 10 each open one web page
        // with ACTION_VIEW, in the order of pages.
        send(13);
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        String[] pages = { "https://play.google.com/store/apps/developer?id=ExampleGames",
                "https://www.facebook.com/ExampleGames",
                "https://www.youtube.com/channel/UCexampleChannel00000000" };
        int[] messages = { 1, 9, 10 };
        for (int i = 0; i < messages.length; i++) {
            send(messages[i]);
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals(pages[i], intent.getDataString());
        }
    }

    @Test
    public void adsLoadOnceAndShowOnce() {
        // Cleared first so the check sees message 7 create the ad rather than finding one loaded
        // earlier.
        activity.interstitialAd = null;
        send(7);
        InterstitialAd ad = activity.interstitialAd;
        assertNotNull(ad);
        // A second 7 while an ad is held keeps the same object, so loads do not stack.
        send(7);
        assertSame(ad, activity.interstitialAd);

        // Message 8 shows the held ad and drops it; with none held, the next 8 loads a fresh ad
        // instead of showing one.
        send(8);
        assertTrue(ad.shown);
        assertNull(activity.interstitialAd);

        send(8);
        assertNotNull(activity.interstitialAd);
        assertFalse(activity.interstitialAd.shown);
    }
}
