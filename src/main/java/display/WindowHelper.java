/*
 * Sets the display cutout mode on the given layout parameters; the caller applies them to the
 * window.
 */
package display;

import android.view.WindowManager;

public final class WindowHelper {
    // Lets the window reach into a display cutout on the short edges.
    public static void setCutoutMode(WindowManager.LayoutParams params) {
        params.layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
    }
}
