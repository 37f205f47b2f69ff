/*
 * Holds the fixed layout numbers that the screens and views read. The card's cell centres run from
 * 216 to 216 + 4 * 72 = 504 across and from 320 to 608 down. Each traced segment reaches 50 units
 * past the outer centres, from 166 to 554 and from 270 to 658. Cell touch boxes are 68 wide on a
 * 72 pitch, which leaves a 4-unit gap where no cell is hit, and badge lines sit every 15 units
 * from 20 to 80.
 */
package config;

/**
 * Positions in design coordinates (720 x 1280). Lines of a card are numbered as its line masks
 * are: 0-4 the columns (the outer index), 5-9 the rows (the inner index), 10 the diagonal from
 * the top left and 11 the one from the top right.
 */
public final class GameConstants {
    // The card's origin x, origin y and pitch: the centres of its first and last cells.
    public static final int[] BOARD = { 216, 320, 72 };

    // The touch box of a cell around its centre.
    public static final int[] CELL_BOUNDS = { -34, -34, 68, 68 };

    // The lines traced over the card, each from its start to its end point, left to right or
    // downwards.
    public static final int[][] TRACK_SEGMENTS = {
            { 216, 270, 216, 658 }, { 288, 270, 288, 658 }, { 360, 270, 360, 658 },
            { 432, 270, 432, 658 }, { 504, 270, 504, 658 },
            { 166, 320, 554, 320 }, { 166, 392, 554, 392 }, { 166, 464, 554, 464 },
            { 166, 536, 554, 536 }, { 166, 608, 554, 608 },
            { 166, 270, 554, 658 }, { 554, 270, 166, 658 } };

    // The same lines on the 100 x 100 badge of a player's row.
    public static final int[][] LINE_SEGMENTS = {
            { 20, 10, 20, 90 }, { 35, 10, 35, 90 }, { 50, 10, 50, 90 },
            { 65, 10, 65, 90 }, { 80, 10, 80, 90 },
            { 10, 20, 90, 20 }, { 10, 35, 90, 35 }, { 10, 50, 90, 50 },
            { 10, 65, 90, 65 }, { 10, 80, 90, 80 },
            { 10, 10, 90, 90 }, { 90, 10, 10, 90 } };

    // Boxes of the lists, {x, y, width, height}: the menu, the two players and the records.
    public static final int[] MENU_BOUNDS = { 60, 330, 600, 700 };
    /**
     * Spans x 110 to 610 and y 720 to 920, below the card's last row at 608.
     */
    public static final int[] PLAYERS_BOUNDS = { 110, 720, 500, 200 };
    public static final int[] RECORDS_BOUNDS = { 60, 420, 600, 760 };

    // The Start label's centre and its touch box around it.
    public static final int[] START_POS = { 360, 1050 };
    /**
     * Centred on START_POS, this covers x 210 to 510 and y 1000 to 1100.
     */
    public static final int[] START_BOUNDS = { -150, -50, 300, 100 };

    // The centre of the records list's message when it has no rows.
    public static final String EMPTY_MESSAGE = "No games played yet";
    /**
     * x 360 is the middle of the 720-wide design.
     */
    public static final int[] EMPTY_MESSAGE_POS = { 360, 800 };

    // The turn marker's place in a player's row, frame by frame.
    public static final int[][] ICON_OFFSETS = { { 440, 30 }, { 440, 25 }, { 440, 20 }, { 440, 25 } };
}
