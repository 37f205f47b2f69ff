/*
 * Shows one wins-and-losses line per level above a scrolling list of finished games. Both are
 * rebuilt from the bean each time the screen is entered, so they include games finished since the
 * last visit. Back returns to the menu.
 */
package bingo;

import android.graphics.Canvas;

import com.game.core.GameBean;
import com.game.core.GameState;

import config.GameConstants;

import java.util.concurrent.ConcurrentSkipListMap;

import model.ItemEntry;
import text.GameText;
import view.ItemMenu;
import view.TextLabel;

/** State 2: each level's wins and losses and the finished games. */
public final class RecordsScreen extends GameState {
    private final TextLabel[] levels = new TextLabel[GameText.LEVELS.length];
    private final ItemMenu list;

    public RecordsScreen(GameBean g) {
        super(g);
        for (int i = 0; i < levels.length; i++) {
            // Level labels stack 80 units apart from y 160, at 160, 240 and 320, above the list
            // box.
            levels[i] = label("", 360, 160 + 80 * i, 1);
        }
        list = new ItemMenu(g);
        list.setBounds(GameConstants.RECORDS_BOUNDS);
        list.setState(1);
    }

    @Override
    public void enter() {
        for (int i = 0; i < levels.length; i++) {
            levels[i].text = String.format(GameText.RECORD, GameText.LEVELS[i],
                    bean.records[i][0], bean.records[i][1]);
        }
        ConcurrentSkipListMap<Integer, ItemEntry> rows = new ConcurrentSkipListMap<>();
        // entries is sorted by id and the rows reuse the id as their key, so games appear in the
        // order they ended.
        for (GameEntry entry : bean.entries.values()) {
            String text = String.format(GameText.ENTRY, entry.name, entry.value, entry.info);
            // Each row is keyed by its id as text and reads, for example, Player 14 (Easy).
            rows.put(entry.id, new ItemEntry(String.valueOf(entry.id), text, entry.id, 0xFFFFF8E1));
        }
        list.setItems(rows);
    }

    @Override
    public void draw(Canvas g) {
        for (TextLabel level : levels) {
            level.draw(g);
        }
        list.draw(g);
    }

    // Only scrolls the list.
    @Override
    public void touch(int x, int y, int action) {
        list.onTouch(x, y, action);
    }

    @Override
    public void onBack() {
        changeState(-3);
    }
}
