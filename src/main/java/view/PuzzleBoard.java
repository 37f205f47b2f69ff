/*
 * Runs a grid puzzle in which the player swaps cell values by tapping two cells, and animates
 * track segments drawn over the board. The constructor builds the cells from the game's layout
 * table into a map of maps and leaves the animator idle in state 2. handleTouch marks a first tap
 * and swaps on the second, updateCellStates highlights cells by value, and update returns swapped
 * cells to normal. update also starts the next wanted segment from targetMask. advance then
 * extends that segment with each call until it reaches its end, and the animator goes back to
 * state 2.
 */
package view;

import android.graphics.Canvas;
import android.graphics.Path;

import com.game.core.GameBean;

import config.GameConstants;
import model.TrackPath;
import ui.Velocity;
import ui.Widget;

import java.util.Iterator;
import java.util.Random;
import java.util.Vector;
import java.util.concurrent.ConcurrentSkipListMap;

public final class PuzzleBoard extends Widget {
    /**
     * True between the first tap, which puts a cell in state 2, and the tap that completes the
     * swap.
     */
    public boolean selecting;
    /**
     * Bits 0 to 11 select track segments; update traces those not yet in animator.doneMask.
     */
    public int targetMask;
    public final GameBean bean;
    /**
     * The outer key is the layout's first index and sets x; the inner key is the second and sets
     * y.
     */
    public final ConcurrentSkipListMap<Integer, ConcurrentSkipListMap<Integer, Cell>> cells;
    public final Animator animator;

    public PuzzleBoard(GameBean g, int[] a) {
        super(g);
        bean = g;
        cells = new ConcurrentSkipListMap<>();

        int[][] layout = g.puzzleLayout;

        for (int row = 0; row < layout.length; row++) {

            ConcurrentSkipListMap<Integer, Cell> col = new ConcurrentSkipListMap<>();

            for (int idx = 0; idx < layout[row].length; idx++) {
                Cell c = new Cell(g);
                c.initLayout(GameConstants.CELL_BOUNDS);
                // a holds origin x, origin y and spacing: with {100, 200, 80}, the cell at row 2,
                // index 1 sits at 260, 280.
                c.x = a[0] + (row * a[2]);
                c.y = a[1] + (idx * a[2]);
                c.setValue(layout[row][idx]);
                c.setState(1);
                col.put(idx, c);
            }

            cells.put(row, col);
        }

        animator = new Animator(g);
        animator.path = new Path();
        animator.track = new TrackPath();
        animator.track.scale = g.scale;
        animator.velocity = new Velocity();
        animator.random = new Random();
        // State 2 is the idle state in which update may start a segment.
        animator.setState(2);
    }

    @Override
    public final void draw(Canvas g) {
        Iterator<ConcurrentSkipListMap<Integer, Cell>> colIt = cells.values().iterator();

        while (colIt.hasNext()) {
            ConcurrentSkipListMap<Integer, Cell> row = colIt.next();
            Iterator<Cell> rowIt = row.values().iterator();

            while (rowIt.hasNext()) {
                Cell cell = rowIt.next();

                // Cell states: 1 is plain and tappable, 2 is the first pick, 3 is matched by
                // updateCellStates, and 4 was just swapped; 2 and 4 share a paint.
                switch (cell.state) {
                    case 1:
                        cell.drawCell(g, cell.x, cell.y, 68, 68, cell.paintFor(2));
                        cell.drawText(g, cell.label, cell.x, cell.y, cell.paintFor(5));
                        break;

                    case 2:
                        cell.drawCell(g, cell.x, cell.y, 68, 68, cell.paintFor(3));
                        cell.drawText(g, cell.label, cell.x, cell.y, cell.paintFor(5));
                        break;

                    case 3:
                        cell.drawCell(g, cell.x, cell.y, 68, 68, cell.paintFor(4));
                        cell.drawText(g, cell.label, cell.x, cell.y, cell.paintFor(5));
                        break;

                    case 4:
                        cell.drawCell(g, cell.x, cell.y, 68, 68, cell.paintFor(3));
                        cell.drawText(g, cell.label, cell.x, cell.y, cell.paintFor(5));
                        break;
                }
            }
        }

        int animState = animator.state;

        // path holds the finished segments and track holds the one being traced.
        if (animState == 2 || animState == 1) {
            g.drawPath(animator.path, animator.paintFor(13));
            g.drawPath(animator.track, animator.paintFor(14));
        }
    }

    /**
     * Always reads a 5 by 5 block, so the board must have at least five rows of five cells.
     */
    public final int[][] getCellValues() {
        int[][] result = new int[5][5];

        for (int i = 0; i < result.length; i++) {
            for (int j = 0; j < result[i].length; j++) {
                result[i][j] = cells.get(i).get(j).value;
            }
        }

        return result;
    }

    /**
     * Only values change; cell states stay as they are, and vals may not exceed the board's size.
     */
    public final void setCellValues(int[][] vals) {
        for (int i = 0; i < vals.length; i++) {
            for (int j = 0; j < vals[i].length; j++) {
                Cell c = cells.get(i).get(j);
                c.setValue(vals[i][j]);
            }
        }
    }

    /**
     * Cells whose value occurs in values get state 3 and all others get 1, which also overwrites
     * states 2 and 4. An empty vector resets every cell to 1.
     */
    public final void updateCellStates(Vector<Integer> values) {
        Iterator<ConcurrentSkipListMap<Integer, Cell>> colIt = cells.values().iterator();

        while (colIt.hasNext()) {
            ConcurrentSkipListMap<Integer, Cell> row = colIt.next();
            Iterator<Cell> rowIt = row.values().iterator();

            while (rowIt.hasNext()) {
                Cell cell = rowIt.next();
                int cellValue = cell.value;
                boolean matched = false;

                for (int i = 0; i < values.size(); i++) {
                    if (cellValue == values.get(i)) {
                        matched = true;
                        break;
                    }
                }

                if (matched) {
                    cell.setState(3);
                } else {
                    cell.setState(1);
                }
            }
        }
    }

    /**
     * Two taps swap values: tapping a 7 and then a 3 leaves the second cell holding 7 in state 4
     * and the first holding 3 back in state 1. Only the completing tap returns true.
     */
    public final boolean handleTouch(int x, int y) {
        if (selecting) {
            Iterator<ConcurrentSkipListMap<Integer, Cell>> colIt = cells.values().iterator();

            while (colIt.hasNext()) {
                ConcurrentSkipListMap<Integer, Cell> row = colIt.next();
                Iterator<Cell> rowIt = row.values().iterator();

                while (rowIt.hasNext()) {
                    Cell cell = rowIt.next();

                    // Only state-1 cells take the second tap, so tapping the picked cell again
                    // does nothing and the pick stays.
                    if (cell.state == 1 &&
                        cell.contains(x, y)) {
                        // Scans in map order for the state-2 cell marked by the first tap.
                        Cell selected = null;
                        Iterator<ConcurrentSkipListMap<Integer, Cell>> inner = cells.values().iterator();

                        search:
                        while (inner.hasNext()) {
                            ConcurrentSkipListMap<Integer, Cell> col = inner.next();
                            Iterator<Cell> it = col.values().iterator();

                            while (it.hasNext()) {
                                Cell c = it.next();

                                if (c.state == 2) {
                                    selected = c;
                                    break search;
                                }
                            }
                        }

                        // swap the values of the touched cell and the selected one
                        int temp = selected.value;
                        int touchedValue = cell.value;
                        cell.setValue(temp);
                        cell.setState(4);
                        selected.setValue(touchedValue);
                        selected.setState(1);
                        selecting = false;
                        return true;
                    }
                }
            }
        } else {
            Iterator<ConcurrentSkipListMap<Integer, Cell>> colIt = cells.values().iterator();

            while (colIt.hasNext()) {
                ConcurrentSkipListMap<Integer, Cell> row = colIt.next();
                Iterator<Cell> rowIt = row.values().iterator();

                while (rowIt.hasNext()) {
                    Cell cell = rowIt.next();

                    if (cell.state == 1 &&
                        cell.contains(x, y)) {
                        cell.setState(2);
                        selecting = true;
                        // Leaves only the inner loop; the outer scan goes on.
                        break;
                    }
                }
            }

            return false;
        }

        return false;
    }

    /**
     * Returns the first state-1 cell under the point, or null, skipping cells in every other
     * state.
     */
    public final Cell findCellAt(int x, int y) {
        Iterator<ConcurrentSkipListMap<Integer, Cell>> colIt = cells.values().iterator();

        while (colIt.hasNext()) {
            ConcurrentSkipListMap<Integer, Cell> row = colIt.next();
            Iterator<Cell> rowIt = row.values().iterator();

            while (rowIt.hasNext()) {
                Cell cell = rowIt.next();
                if (cell.contains(x, y) &&
                    cell.state == 1) {
                    return cell;
                }
            }
        }

        return null;
    }

    public final void update() {
        if (animator.state == 2) {
            // Segments already started; kept in doneMask so each is traced once.
            int ready = animator.doneMask;

            if (ready != targetMask) {
                // start tracing the first segment that is wanted but not drawn yet
                for (int idx = 0; idx < 12; idx++) {
                    int bit = 1 << idx;
                    // Picks the lowest wanted bit not yet done: target 0b1011 with done 0b0001
                    // leaves 0b1010, so segment 1 starts. Bits set only in doneMask match nothing,
                    // and then no segment starts.
                    if (((targetMask & ~ready) >> idx) % 2 == 1) {
                        int[] seg = GameConstants.TRACK_SEGMENTS[idx];
                        Random random = animator.random;
                        // nextInt() % 10 can be negative, so the start point jitters by -9..9 and
                        // the end point by -4..4.
                        animator.startX = seg[0] + random.nextInt() % 10;
                        animator.startY = seg[1] + random.nextInt() % 10;
                        animator.endX = seg[2] + random.nextInt() % 5;
                        animator.endY = seg[3] + random.nextInt() % 5;
                        double pow = Math.pow(animator.startX - animator.endX, 2.0);
                        double dist = Math.sqrt(Math.pow(animator.startY - animator.endY, 2.0) + pow);
                        // Unit direction from start to end, which advance multiplies by time.
                        animator.velocity.dirX = (animator.endX - animator.startX) / dist;
                        animator.velocity.dirY = (animator.endY - animator.startY) / dist;
                        animator.track.moveTo(animator.startX, animator.startY);
                        animator.state = 1;
                        // A segment is marked done when it starts, not when it finishes.
                        animator.doneMask |= bit;
                        break;
                    }
                }
            }
        }

        Iterator<ConcurrentSkipListMap<Integer, Cell>> colIt = cells.values().iterator();

        while (colIt.hasNext()) {
            ConcurrentSkipListMap<Integer, Cell> col = colIt.next();
            Iterator<Cell> rowIt = col.values().iterator();

            while (rowIt.hasNext()) {
                Cell cell = rowIt.next();

                // Starting from timer 0, a swapped cell stays in state 4 through one update and
                // returns to 1 on the next.
                if (cell.state == 4) {
                    if (cell.timer < 1) {
                        cell.timer++;
                    } else {
                        cell.state = 1;
                        cell.timer = 0;
                    }
                }
            }
        }
    }

    /**
     * While tracing, each call scales the direction by time, lets nextStep act on the result, and
     * snaps to the end point once the bound that applies to that direction is passed.
     */
    public final void advance(long time) {
        if (animator.state == 1) {
            animator.curX = (int) (time * animator.velocity.dirX);
            animator.curY = (int) (time * animator.velocity.dirY);

            // step forward and clamp to the end point once it is passed
            if (animator.curX > 0 &&
                animator.curY > 0) {
                animator.nextStep();

                if (animator.curX > animator.endX) {
                    animator.curX = animator.endX;
                    animator.curY = animator.endY;
                }
            } else if (animator.curX <= 0) {
                if (animator.curY > 0) {
                    animator.nextStep();

                    if (animator.curY > animator.endY) {
                        animator.curX = animator.endX;
                        animator.curY = animator.endY;
                    }
                } else {
                    // Left and up: the end check follows x unless the step has no x part.
                    boolean alongX = animator.curX < 0;
                    animator.nextStep();

                    if (alongX ? animator.curX < animator.endX : animator.curY < animator.endY) {
                        animator.curX = animator.endX;
                        animator.curY = animator.endY;
                    }
                }
            } else {
                animator.nextStep();

                if (animator.curX > animator.endX) {
                    animator.curX = animator.endX;
                    animator.curY = animator.endY;
                }
            }

            // Extends the track from the previous point to the current one, then the current point
            // becomes the previous.
            animator.track.quadTo(animator.startX, animator.startY, animator.curX, animator.curY);
            animator.startX = animator.curX;
            animator.startY = animator.curY;

            // Reaching the end moves the segment into path, clears track and returns to state 2,
            // so update can start the next one.
            if (animator.startX == animator.endX &&
                animator.startY == animator.endY) {
                animator.path.addPath(animator.track);
                animator.track.reset();
                animator.state = 2;
            }
        }
    }
}
