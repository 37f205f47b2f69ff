/*
 * Plays the menu and play screens through taps in design coordinates and checks PlayScreen's rules
 * directly. tapMenuRow and tapCell hold the layout: menu rows sit 100 apart from y 380 at x 360,
 * card cells 72 apart from (216, 320). startGame picks a level in the menu's dialog and waits for
 * state 5. Blocks synchronized on the bean keep the test and the game loop from interleaving while
 * the test reads or changes game state.
 */
package com.game.wifibingo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;

import bingo.GameEntry;
import bingo.PlayScreen;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Vector;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import text.GameText;

public class ScreensTest extends GameTest {

    private void tapMenuRow(int row) {
        // Draws the screen once before the tap; the texts themselves are discarded.
        screenTexts();
        tap(360, 380 + 100 * row);
    }

    private void tapCell(int i, int j) {
        // Cell (1, 2), for instance, is tapped at (216 + 72, 320 + 144) = (288, 464).
        tap(216 + 72 * i, 320 + 72 * j);
    }

    private PlayScreen startGame(int level) {
        tapMenuRow(0);
        idle();
        // The item index is the level: item 2 is the level whose records show as Hard.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(level);
        waitFor(() -> bean.state == 5);
        // The lock is free once the game loop has entered the state.
        synchronized (bean) {
            idle();
        }
        return (PlayScreen) bean.stateMachine.getState(5);
    }

    @Test
    public void menuRowsSendTheirMessages() {
        List<Integer> sent = new ArrayList<>();
        // The callback returns true from add, so each message is only recorded and opens no dialog
        // or intent.
        bean.handler = new Handler(Looper.getMainLooper(), msg -> sent.add(msg.what));
        for (int row : new int[] { 0, 1, 3, 4, 5, 6 }) {
            tapMenuRow(row);
        }
        // A release away from a row picks nothing.
        touch(MotionEvent.ACTION_UP, 360, 100);
        synchronized (bean) {
            // The menu's onBack sends message 4; it runs under the lock so the loop does not run
            // the menu at the same time.
            bean.stateMachine.getState(-3).onBack();
        }
        idle();
        assertEquals(List.of(5, 3, 13, 1, 9, 10, 4), sent);
        // Row 2 sends no message; it asks for state 2 directly.
        tapMenuRow(2);
        assertEquals(2, bean.targetState);
    }

    @Test
    public void aWholeGameIsPlayedAndRecorded() {
        PlayScreen play = startGame(2);
        // Starting a game has already loaded an interstitial ad.
        assertTrue(activity.interstitialAd != null);
        int[][] card = play.board.getCellValues();
        // Selecting (0, 0) and then tapping (1, 0) swaps their two numbers.
        tapCell(0, 0);
        tapCell(1, 0);
        assertEquals(card[1][0], play.board.getCellValues()[0][0]);
        assertEquals(card[0][0], play.board.getCellValues()[1][0]);

        // After this tap, tapping a cell in the player's turn calls its number.
        tap(360, 1050);
        while (true) {
            waitFor(() -> play.playerTurn || play.over);
            synchronized (bean) {
                if (play.over) {
                    break;
                }
                int[][] values = play.board.getCellValues();
                // Taps the first uncalled number in card order; the loop relies on a tap clearing
                // playerTurn at once, or n would run past the 25 cells.
                for (int n = 0; play.playerTurn; n++) {
                    if (!play.called.contains(values[n / 5][n % 5])) {
                        tapCell(n / 5, n % 5);
                    }
                }
            }
        }
        // Exactly one of won or lost is counted for level 2, and the entry holds the number of
        // calls, the winner's name and the level name.
        boolean won = bean.records[2][0] == 1;
        assertEquals(1, bean.records[2][0] + bean.records[2][1]);
        GameEntry entry = bean.entries.firstEntry().getValue();
        assertEquals(play.called.size(), entry.value);
        assertEquals(won ? bean.nickname : GameText.COMPUTER, entry.name);
        assertEquals("Hard", entry.info);
        idle();
        // The held ad has been used up by the end of the game.
        assertNull(activity.interstitialAd);

        // A tap in the corner leaves the finished game for the menu.
        tap(10, 10);
        waitFor(() -> bean.state == -3);
        tapMenuRow(2);
        waitFor(() -> bean.state == 2);
        List<String> texts = screenTexts();
        assertTrue(texts.contains(won ? "Hard: 1 won, 0 lost" : "Hard: 0 won, 1 lost"));
        assertTrue(texts.contains(entry.name + " " + entry.value + " (Hard)"));
        // Back on the records screen asks for the menu state -3; a null KeyEvent is passed.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, null);
        assertEquals(-3, bean.targetState);
    }

    @Test
    public void oneCallThatMakesFiveLinesWins() {
        PlayScreen play = startGame(0);
        tap(360, 1050);
        synchronized (bean) {
            // Columns 0-3 of the player's card are called. The computer's card holds column 4's
            // numbers on its diagonal, which keeps every line of it open.
            int[][] card = play.board.getCellValues();
            int next = 0;
            for (int i = 0; i < 5; i++) {
                for (int j = 0; j < 5; j++) {
                    if (i == j) {
                        play.computerCard[i][j] = card[4][i];
                    } else {
                        play.computerCard[i][j] = card[next / 5][next % 5];
                        next++;
                    }
                }
            }
            for (int n = 0; n < 20; n++) {
                play.called.add(card[n / 5][n % 5]);
            }
            play.board.updateCellStates(play.called);
            // Calling card[4][1] completes row 1 as well: bits 0-3 for columns 0-3 plus bit 5 + 1
            // = 6 give five lines, 0xF | 1 << 6 = 79, and the game ends; on the computer's card it
            // completes only row 1 and column 1.
            tapCell(4, 1);
            assertTrue(play.over);
            assertEquals(0xF | 1 << 6, play.board.targetMask);
            assertEquals(0xF | 1 << 6, play.players.items.get(0).lineMask);
            assertEquals(1, bean.records[0][0]);
            assertEquals(bean.nickname, bean.entries.firstEntry().getValue().name);
        }
    }

    @Test
    public void lineMaskHasOneBitPerFullLine() {
        int[][] card = PlayScreen.newCard(new Random(3));
        Vector<Integer> called = new Vector<>();
        for (int k = 0; k < 5; k++) {
            called.add(card[2][k]);
            called.add(card[k][k]);
            called.add(card[k][4 - k]);
        }
        // Bit i is column i, bit 5 + j row j, bits 10 and 11 the diagonals: 4 + 1024 + 2048 =
        // 3076; card[0][0] lies only on the main diagonal, so removing it clears just bit 10.
        assertEquals(1 << 2 | 1 << 10 | 1 << 11, PlayScreen.lineMask(card, called));
        called.remove(Integer.valueOf(card[0][0]));
        assertEquals(1 << 2 | 1 << 11, PlayScreen.lineMask(card, called));
    }

    @Test
    public void topLevelCallsTheNumberNearestToLines() {
        int[][] card = PlayScreen.newCard(new Random(5));
        Vector<Integer> called = new Vector<>();
        for (int k = 0; k < 4; k++) {
            called.add(card[0][k]);
        }
        called.add(card[1][4]);
        called.add(card[2][4]);
        called.add(card[3][4]);
        called.add(card[2][2]);
        for (int seed = 0; seed < 20; seed++) {
            // card[0][4] is the only uncalled number that completes a line (column 0) and it also
            // sits in row 4, which has three called; the pick must not depend on the seed.
            assertEquals(card[0][4], PlayScreen.pick(card, called, 2, new Random(seed)));
        }
    }
}
