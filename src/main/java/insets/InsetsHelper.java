/*
 * Sets how hidden system bars behave on the given controller; it does not hide them itself.
 */
package insets;

import android.view.WindowInsetsController;

public final class InsetsHelper {
    // Hidden system bars come back on a swipe, as transient bars.
    public static void configureBars(WindowInsetsController controller) {
        controller.setSystemBarsBehavior(
                WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
    }
}
