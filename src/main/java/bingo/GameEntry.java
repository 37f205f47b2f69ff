/*
 * PlayScreen.finish fills one of these when a game ends, and RecordsScreen lists them by id.
 */
package bingo;

/** A finished game: how many numbers were called, the winner and the level's name. */
public final class GameEntry {
    public int id;
    public int value;
    public String name;
    public String info;
}
