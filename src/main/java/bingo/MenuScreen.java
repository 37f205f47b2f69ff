/*
 * Draws the title, the current nickname and a seven-row menu, and turns menu taps into actions.
 * The Records row switches the game loop to state 2, and every other row sends its message number
 * to bean.handler. The rows are built once in the constructor from three parallel arrays, while
 * the nickname label is refreshed every frame. Back sends message 4.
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

/** State -3: the title, the nickname and the menu. */
public final class MenuScreen extends GameState {
    // What each row of GameText.MENU sends to the activity; Records (2) opens state 2 instead.
    private static final int[] MESSAGES = { 5, 3, 2, 13, 1, 9, 10 };
    /**
     * The loop below indexes GameText.MENU and COLORS with the indices of MESSAGES, so both must
     * be at least as long as MESSAGES.
     */
    private static final int[] COLORS = { 0xFFC8E6C9, 0xFFFFF9C4, 0xFFFFE0B2, 0xFFB3E5FC,
            0xFFE1BEE7, 0xFFBBDEFB, 0xFFFFCDD2 };

    private final TextLabel title;
    private final TextLabel name;
    private final ItemMenu menu;

    public MenuScreen(GameBean g) {
        super(g);
        title = label(GameText.TITLE, 360, 150, 2);
        name = label("", 360, 260, 1);
        menu = new ItemMenu(g);
        menu.setBounds(GameConstants.MENU_BOUNDS);
        menu.setState(1);
        // Keyed by row index, so the sorted map keeps the rows in GameText.MENU order.
        ConcurrentSkipListMap<Integer, ItemEntry> rows = new ConcurrentSkipListMap<>();
        for (int i = 0; i < MESSAGES.length; i++) {
            rows.put(i, new ItemEntry(GameText.MENU[i], GameText.MENU[i], MESSAGES[i], COLORS[i]));
        }
        menu.setItems(rows);
    }

    @Override
    public void enter() {
    }

    // The nickname may change while the menu shows.
    @Override
    public void update() {
        name.text = bean.nickname;
    }

    @Override
    public void draw(Canvas g) {
        title.draw(g);
        name.draw(g);
        menu.draw(g);
    }

    @Override
    public void touch(int x, int y, int action) {
        ItemEntry picked = menu.onTouch(x, y, action);
        // No picked row means nothing happens.
        if (picked == null) {
            return;
        }
        if (picked.itemId == 2) {
            changeState(2);
        } else {
            bean.handler.sendEmptyMessage(picked.itemId);
        }
    }

    @Override
    public void onBack() {
        bean.handler.sendEmptyMessage(4);
    }
}
