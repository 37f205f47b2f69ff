/*
 * Tests the card, list and label widgets directly on the live bean. PuzzleBoard selects and swaps
 * cells, marks called numbers and traces a segment through its animator; ItemMenu picks rows,
 * scrolls with clamping and finds ids by key; TextLabel draws according to its state. Touch
 * positions are design units, while positions drawn on the canvas come back multiplied by the
 * bean's scale.
 */
package com.game.wifibingo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;

import config.GameConstants;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.ConcurrentSkipListMap;

import model.ItemEntry;

import org.junit.Test;

import view.Cell;
import view.ItemMenu;
import view.PuzzleBoard;
import view.TextLabel;

public class WidgetsTest extends GameTest {

    private Cell cell(PuzzleBoard board, int i, int j) {
        return board.cells.get(i).get(j);
    }

    @Test
    public void cardSwapsMarksAndTracesLines() {
        // Set before the board is built, which takes its values from it: after the swap, [0][0]
        // holds layout[1][2], which is 8.
        bean.puzzleLayout = new int[][] { { 1, 2, 3, 4, 5 }, { 6, 7, 8, 9, 10 }, { 11, 12, 13, 14, 15 },
                { 16, 17, 18, 19, 20 }, { 21, 22, 23, 24, 25 } };
        // (10, 20) lands in cell (0, 0) and (80, 160) in cell (1, 2), 70 on in x and 140 in y.
        PuzzleBoard board = new PuzzleBoard(bean, new int[] { 10, 20, 70 });
        // The first touch only selects, returning false and putting the cell in state 2; the
        // second swaps 1 and 8 and returns true.
        assertFalse(board.handleTouch(10, 20));
        assertEquals(2, cell(board, 0, 0).state);
        assertTrue(board.handleTouch(80, 160));
        assertEquals(8, board.getCellValues()[0][0]);
        assertEquals(1, board.getCellValues()[1][2]);
        // The moved cell stays in state 4 for two updates, then goes back to state 1.
        assertEquals(4, cell(board, 1, 2).state);
        board.update();
        board.update();
        assertEquals(1, cell(board, 1, 2).state);
        assertSame(cell(board, 1, 2), board.findCellAt(80, 160));

        Vector<Integer> called = new Vector<>(List.of(8, 25));
        // Cells holding a called number go to state 3 and all others to 1, whatever state they
        // had.
        board.updateCellStates(called);
        for (int n = 0; n < 25; n++) {
            Cell c = cell(board, n / 5, n % 5);
            assertEquals(called.contains(c.value) ? 3 : 1, c.state);
        }

        // Bit 7 asks for segment 7; one update starts the trace (state 1) and records the bit in
        // doneMask.
        board.targetMask = 1 << 7;
        board.update();
        assertEquals(1, board.animator.state);
        assertEquals(1 << 7, board.animator.doneMask);
        int[] segment = GameConstants.TRACK_SEGMENTS[7];
        for (int frame = 0; frame < 100 && board.animator.state == 1; frame++) {
            // advance(24) once per frame; the 100-frame cap only ends the loop if the trace never
            // stops, and along segment 7 the end need only be reached within 5 units.
            board.advance(24);
        }
        assertEquals(2, board.animator.state);
        assertTrue(Math.abs(board.animator.curX - segment[2]) < 5);
        assertTrue(Math.abs(board.animator.curY - segment[3]) < 5);
        // Another update does not restart segment 7, as its bit is already in doneMask.
        board.update();
        assertEquals(2, board.animator.state);

        // A segment that runs left and up reaches its end too.
        board.animator.startX = 500;
        board.animator.startY = 600;
        board.animator.endX = 200;
        board.animator.endY = 300;
        board.animator.velocity.dirX = -Math.sqrt(0.5);
        board.animator.velocity.dirY = -Math.sqrt(0.5);
        board.animator.state = 1;
        for (int frame = 0; frame < 100 && board.animator.state == 1; frame++) {
            board.advance(24);
        }
        assertEquals(2, board.animator.state);
        assertEquals(200, board.animator.curX);
        assertEquals(300, board.animator.curY);
    }

    @Test
    public void listPicksScrollsAndFindsRows() {
        ItemMenu list = new ItemMenu(bean);
        // The asserts fit rows 100 high in a 300-high view from y 100: five rows give maxScroll
        // 500 - 300 = 200, and y 250 falls in row 1.
        list.setBounds(new int[] { 0, 100, 400, 300 });
        list.setState(1);
        ConcurrentSkipListMap<Integer, ItemEntry> rows = new ConcurrentSkipListMap<>();
        for (int i = 0; i < 5; i++) {
            rows.put(i, new ItemEntry("k" + i, "row " + i, 10 + i, 0xFFFFFFFF));
        }
        list.setItems(rows);
        assertEquals(200, list.maxScroll);
        // Draws once before the lookups; findItemId gives the id the entry was made with, 10 + 2 =
        // 12 for k2, or -1 for a key not present.
        texts(list::draw);
        assertEquals(12, list.findItemId("k2"));
        assertEquals(-1, list.findItemId("none"));

        // A down picks nothing, the up at the same point returns the row under it, and a second up
        // with no down returns null.
        assertNull(list.onTouch(50, 250, MotionEvent.ACTION_DOWN));
        assertSame(rows.get(1), list.onTouch(50, 250, MotionEvent.ACTION_UP));
        assertNull(list.onTouch(50, 250, MotionEvent.ACTION_UP));

        // Dragging from 250 to 190 scrolls by 60, and the release after a drag picks nothing.
        list.onTouch(50, 250, MotionEvent.ACTION_DOWN);
        list.onTouch(50, 190, MotionEvent.ACTION_MOVE);
        assertNull(list.onTouch(50, 190, MotionEvent.ACTION_UP));
        assertEquals(60, list.scrollOffset);

        // State 2 draws a row's line marks and icon where the scroll has moved the row.
        list.setState(2);
        ItemEntry first = (ItemEntry) rows.get(0);
        first.lineMask = 1 << 5;
        first.hasIcon = true;
        List<Float> tops = new ArrayList<>();
        list.draw(new Canvas(Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawLine(float startX, float startY, float stopX, float stopY, Paint paint) {
                tops.add(startY);
            }

            @Override
            public void drawBitmap(Bitmap bitmap, Rect src, RectF dst, Paint paint) {
                tops.add(dst.top);
            }
        });
        float scaleY = bean.scale.scaleY;
        // Each top is the design y times scaleY: view top 100 plus the line's 20 or the icon's
        // offset, less the scroll of 60; the line comes first, then the icon.
        assertEquals(List.of((100 + 20 - 60) * scaleY, (100 + GameConstants.ICON_OFFSETS[0][1] - 60) * scaleY), tops);
        list.setState(1);

        // Drags past either end clamp: 390 up stops at maxScroll 200, then 280 down from 200 stops
        // at 0.
        list.onTouch(50, 390, MotionEvent.ACTION_DOWN);
        list.onTouch(50, 0, MotionEvent.ACTION_MOVE);
        list.onTouch(50, 0, MotionEvent.ACTION_UP);
        assertEquals(200, list.scrollOffset);
        list.onTouch(50, 110, MotionEvent.ACTION_DOWN);
        list.onTouch(50, 390, MotionEvent.ACTION_MOVE);
        list.onTouch(50, 390, MotionEvent.ACTION_UP);
        assertEquals(0, list.scrollOffset);

        list.setItems(new ConcurrentSkipListMap<>());
        // An empty list draws EMPTY_MESSAGE twice and no rows.
        assertEquals(List.of(GameConstants.EMPTY_MESSAGE, GameConstants.EMPTY_MESSAGE), texts(list::draw));
    }

    @Test
    public void labelDrawsInStatesOneAndTwo() {
        TextLabel label = new TextLabel(bean);
        label.text = "Hi";
        // Before setState the label draws nothing; state 1 draws its text once and state 2 twice.
        assertTrue(texts(label::draw).isEmpty());
        label.setState(1);
        assertEquals(List.of("Hi"), texts(label::draw));
        label.setState(2);
        assertEquals(List.of("Hi", "Hi"), texts(label::draw));
    }
}
