/*
 * Runs one game against the computer on a freshly shuffled pair of 5x5 cards holding 1 to 25.
 * Before Start is tapped, touches go to the board so the player can rearrange their card. After
 * that, the player taps a cell to call its number, which arms a countdown, and update lets the
 * computer call once the countdown runs out. Every call goes through call, which records the
 * number in called, recomputes both sides' completed-line masks and flips the turn; finish then
 * books the result in the bean's records and entries. The static helpers newCard, lineMask and
 * pick work only on their arguments.
 */
package bingo;

import android.graphics.Canvas;
import android.view.MotionEvent;

import com.game.core.GameBean;
import com.game.core.GameState;

import config.GameConstants;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.Vector;
import java.util.concurrent.ConcurrentSkipListMap;

import model.ItemEntry;
import text.GameText;
import view.Cell;
import view.ItemMenu;
import view.PuzzleBoard;
import view.TextLabel;

/**
 * State 5: a game against the computer. The player first arranges the card by swapping numbers,
 * then the player and the computer take turns calling numbers until one side has five lines.
 */
public final class PlayScreen extends GameState {
    // Frames the computer waits before its call, and design units the tracing moves a frame.
    private static final int COMPUTER_DELAY = 12;
    private static final int TRACE_STEP = 24;

    private final Random random = new Random();
    /**
     * Every number called by either side, in call order. Both cards are scored against this one
     * list, so a number counts for both sides wherever it sits on each card.
     */
    public final Vector<Integer> called = new Vector<>();
    public PuzzleBoard board;
    /**
     * The computer's card, which draw never shows; only lineMask and pick read it.
     */
    public int[][] computerCard;
    public ItemMenu players;
    /**
     * False while the player is still arranging the card; taps then go to the board instead of
     * calling numbers.
     */
    private boolean started;
    /**
     * True when the player may call; call flips it after every number.
     */
    public boolean playerTurn;
    /**
     * Set by finish. It stops the computer's turn and makes the next tap return to the menu.
     */
    public boolean over;
    /**
     * Frames left before the computer calls. It is set when the player calls and counted down only
     * during the computer's turn.
     */
    private int delay;
    /**
     * Frame counter that paces the turn-marker animation.
     */
    private int frame;
    private TextLabel start;
    private TextLabel result;

    public PlayScreen(GameBean g) {
        super(g);
    }

    @Override
    public void enter() {
        // A new card for each visit. The player's card goes into the bean before the board is made
        // from the bean, and the computer gets its own shuffle.
        bean.puzzleLayout = newCard(random);
        board = new PuzzleBoard(bean, GameConstants.BOARD);
        computerCard = newCard(random);
        // Reset here because StateMachine builds this screen once and reuses it for every game.
        called.clear();
        started = false;
        over = false;
        playerTurn = true;

        players = new ItemMenu(bean);
        players.setBounds(GameConstants.PLAYERS_BOUNDS);
        players.setState(2);
        // The player's row is keyed by the nickname, which row() later looks up. It starts with
        // the turn icon because playerTurn begins true.
        ItemEntry player = new ItemEntry(bean.nickname, bean.nickname, 0, 0xFFE8F5E9);
        player.wide = true;
        player.hasIcon = true;
        ConcurrentSkipListMap<Integer, ItemEntry> rows = new ConcurrentSkipListMap<>();
        rows.put(0, player);
        rows.put(1, new ItemEntry(GameText.COMPUTER, GameText.COMPUTER, 1, 0xFFECEFF1));
        players.setItems(rows);

        start = label(GameText.START, GameConstants.START_POS[0], GameConstants.START_POS[1], 1);
        start.initLayout(GameConstants.START_BOUNDS);
        result = label("", 360, 150, 0);
        bean.handler.sendEmptyMessage(7);
    }

    @Override
    public void update() {
        board.update();
        board.advance(TRACE_STEP);
        // Every fourth frame the marker moves to the next of the four ICON_OFFSETS, so a full bob
        // takes 16 frames, roughly 640 ms at the loop's 40 ms sleep.
        if (++frame % 4 == 0) {
            players.highlightIndex = (players.highlightIndex + 1) % GameConstants.ICON_OFFSETS.length;
        }
        // After the player's call sets delay to 12, the computer calls on the twelfth frame of its
        // turn. If the player's call has just ended the game, over is already true and the
        // computer never calls.
        if (started && !over && !playerTurn && --delay <= 0) {
            call(pick(computerCard, called, bean.level, random));
        }
    }

    @Override
    public void draw(Canvas g) {
        board.draw(g);
        players.draw(g);
        start.draw(g);
        result.draw(g);
    }

    @Override
    public void touch(int x, int y, int action) {
        // Only the first touch of a gesture counts, so a drag triggers at most one action.
        if (action != MotionEvent.ACTION_DOWN) {
            return;
        }
        if (over) {
            // Any tap after the game ends returns to the menu.
            changeState(-3);
        } else if (!started) {
            if (start.contains(x, y)) {
                // A half-made swap is dropped.
                started = true;
                // Arranging ends here, and the board's cells are set against the still empty
                // called list.
                board.selecting = false;
                board.updateCellStates(called);
                start.setState(0);
            } else {
                // Taps away from Start are arranging touches for the board.
                board.handleTouch(x, y);
            }
        } else if (playerTurn) {
            // Reached only on the player's turn. A tap that finds no cell calls nothing.
            Cell cell = board.findCellAt(x, y);
            if (cell != null) {
                call(cell.value);
                // Starts the computer's countdown: 12 frames, roughly half a second.
                delay = COMPUTER_DELAY;
            }
        }
    }

    @Override
    public void onBack() {
        changeState(-3);
    }

    // Calls a number for the side whose turn it is, then passes the turn or ends the game.
    private void call(int number) {
        // Both cards are scored from this shared list on every call, and the board's cell states
        // and traced lines follow from the same list.
        called.add(number);
        board.updateCellStates(called);
        int playerMask = lineMask(board.getCellValues(), called);
        int computerMask = lineMask(computerCard, called);
        // The board receives the player's completed lines as a bit mask.
        board.targetMask = playerMask;
        ItemEntry player = row(bean.nickname);
        ItemEntry computer = row(GameText.COMPUTER);
        player.lineMask = playerMask;
        computer.lineMask = computerMask;
        // The turn passes even when this call ends the game; over, set by finish below, is what
        // stops further calls.
        playerTurn = !playerTurn;
        // The turn marker goes to whoever calls next.
        player.hasIcon = playerTurn;
        computer.hasIcon = !playerTurn;
        // Both sides may reach five lines on one call; the player is looked at first.
        if (Integer.bitCount(playerMask) >= 5) {
            // One call can complete several lines, so the count can jump past five, for example
            // from 4 to 6 when the centre number closes a row and a diagonal at once.
            finish(true);
        } else if (Integer.bitCount(computerMask) >= 5) {
            finish(false);
        }
    }

    private ItemEntry row(String key) {
        // Finds the row by its key (the nickname or COMPUTER), then fetches it by the id that
        // findItemId returns.
        return players.items.get(players.findItemId(key));
    }

    private void finish(boolean won) {
        // Set first, so update stops calling for the computer from the next frame on.
        over = true;
        // Column 0 counts wins and column 1 counts losses for the level played.
        bean.records[bean.level][won ? 0 : 1]++;
        GameEntry entry = new GameEntry();
        // Ids follow the largest key so far and start at 0 for an empty map, so games get 0, 1, 2
        // and so on in the order they end.
        entry.id = bean.entries.isEmpty() ? 0 : bean.entries.lastKey() + 1;
        // Counts both sides' calls, for example 14 after seven calls each.
        entry.value = called.size();
        entry.name = won ? bean.nickname : GameText.COMPUTER;
        entry.info = GameText.LEVELS[bean.level];
        bean.entries.put(entry.id, entry);
        result.text = won ? GameText.WIN : GameText.LOSE;
        result.setState(2);
        bean.handler.sendEmptyMessage(8);
    }

    /** 1 to 25 in random order, as 5 columns of 5. */
    public static int[][] newCard(Random random) {
        List<Integer> numbers = new ArrayList<>();
        for (int n = 1; n <= 25; n++) {
            numbers.add(n);
        }
        Collections.shuffle(numbers, random);
        int[][] card = new int[5][5];
        // Fills the card five numbers at a time: shuffled index i lands at card[i / 5][i % 5], so
        // i = 7 goes to card[1][2].
        for (int i = 0; i < 25; i++) {
            card[i / 5][i % 5] = numbers.get(i);
        }
        return card;
    }

    // The cell {outer, inner} of a card that is the k-th of line (numbered as in GameConstants).
    private static int[] cellOf(int line, int k) {
        if (line < 5) {
            return new int[] { line, k };
        } else if (line < 10) {
            return new int[] { k, line - 5 };
        }
        return new int[] { k, line == 10 ? k : 4 - k };
    }

    // How many numbers of each line of the card are called.
    private static int[] calledPerLine(int[][] card, Vector<Integer> called) {
        // Twelve counts, one per line: five columns, five rows and two diagonals, each found by
        // walking its five cells.
        int[] counts = new int[12];
        for (int line = 0; line < 12; line++) {
            for (int k = 0; k < 5; k++) {
                int[] c = cellOf(line, k);
                if (called.contains(card[c[0]][c[1]])) {
                    counts[line]++;
                }
            }
        }
        return counts;
    }

    /** One bit for each line of the card whose five numbers are all called. */
    public static int lineMask(int[][] card, Vector<Integer> called) {
        int[] counts = calledPerLine(card, called);
        int mask = 0;
        for (int line = 0; line < 12; line++) {
            // Only full lines set a bit; for example, a full column 0 and a full top-left diagonal
            // give 1 | 1 << 10 = 1025.
            if (counts[line] == 5) {
                mask |= 1 << line;
            }
        }
        return mask;
    }

    /**
     * The computer's call. The best number is the uncalled one whose lines are nearest to full,
     * a line with c numbers called weighing 5^c; level 0 never takes it on purpose, the top
     * level always does and those between in level out of LEVELS - 1 calls. Otherwise any
     * uncalled number.
     */
    public static int pick(int[][] card, Vector<Integer> called, int level, Random random) {
        // Scores each uncalled cell by the lines through it: column i, row 5 + j, and the
        // diagonals when i == j or i + j == 4. For example, a cell whose column has 3 called and
        // whose row has 1, off both diagonals, scores 125 + 5 = 130. Because 5^(c+1) is more than
        // four times 5^c, one line with an extra call outweighs the four lines with one fewer that
        // are the most any cell sits on.
        int[] counts = calledPerLine(card, called);
        List<Integer> open = new ArrayList<>();
        int best = 0;
        int bestScore = -1;
        for (int i = 0; i < 5; i++) {
            for (int j = 0; j < 5; j++) {
                if (called.contains(card[i][j])) {
                    continue;
                }
                open.add(card[i][j]);
                int score = weight(counts[i]) + weight(counts[5 + j])
                        + (i == j ? weight(counts[10]) : 0) + (i + j == 4 ? weight(counts[11]) : 0);
                // The strict comparison keeps the first cell in card order when scores tie.
                if (score > bestScore) {
                    bestScore = score;
                    best = card[i][j];
                }
            }
        }
        // With three levels nextInt(2) gives 0 or 1, so level 0 never takes best here, level 1
        // takes it half the time and level 2 always does.
        if (random.nextInt(GameText.LEVELS.length - 1) < level) {
            return best;
        }
        return open.get(random.nextInt(open.size()));
    }

    private static int weight(int count) {
        // Exact for counts 0 to 5: 1, 5, 25, 125, 625 and 3125.
        return (int) Math.pow(5, count);
    }
}
