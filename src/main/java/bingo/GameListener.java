/*
 * LevelDialog calls this with the index into GameText.LEVELS that the user tapped.
 */
package bingo;

public interface GameListener {
    void onLevelChanged(int level);
}
