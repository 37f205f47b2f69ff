/*
 * Builds and shows a single-choice alert that lists GameText.LEVELS with the row at index level
 * already checked. A tap on a row dismisses the dialog and reports that row's index to listener.
 */
package bingo;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.game.wifibingo.R;

import text.GameText;

/** Asks for the computer's level, with the current one checked. */
public final class LevelDialog {
    /**
     * Must be set before the user taps a row, because onClick calls it directly.
     */
    public GameListener listener;
    /**
     * Index of the row shown as checked; set it before calling show.
     */
    public int level;
    private final Context context;

    public LevelDialog(Context context) {
        this.context = context;
    }

    public final void show() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setIcon(R.mipmap.alert_dialog_icon);
        builder.setTitle(GameText.TITLE_LEVEL);
        builder.setSingleChoiceItems(GameText.LEVELS, level,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        listener.onLevelChanged(which);
                    }
                });
        builder.show();
    }
}
