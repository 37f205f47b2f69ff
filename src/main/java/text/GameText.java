/*
 * Holds the displayed strings; several screens index these arrays in step with their own arrays.
 */
package text;

/** The texts the game shows. */
public final class GameText {
    public static final String TITLE = "WiFi Bingo";
    public static final String TITLE_NICKNAME = "Your nickname";
    public static final String TITLE_LEVEL = "Level of the computer";
    /**
     * The index is the level number; the array's length sizes records, the dialog's rows and
     * pick's chance of the best call.
     */
    public static final String[] LEVELS = { "Easy", "Normal", "Hard" };
    /**
     * The row order must match MenuScreen's MESSAGES and COLORS.
     */
    public static final String[] MENU = { "Play", "Nickname", "Records", "WiFi settings",
            "More games", "Facebook", "YouTube" };
    /**
     * The default nickname that GameBean.reset restores.
     */
    public static final String NICKNAME = "Player";
    public static final String COMPUTER = "Computer";
    public static final String START = "Start";
    public static final String WIN = "You win!";
    public static final String LOSE = "You lose";
    // A level's name, wins and losses.
    public static final String RECORD = "%s: %d won, %d lost";
    // A game's winner, numbers called and level.
    public static final String ENTRY = "%s %d (%s)";
}
