// Stand-in for the Google Mobile Ads start-up task: runs the settings manager's set-up.
package g0;

import android.content.Context;

public final class F0_2 implements Runnable {
    private final G0_2 manager;
    private final Context context;

    public F0_2(G0_2 manager, Context context, int kind) {
        this.manager = manager;
        this.context = context;
    }

    @Override
    public void run() {
        manager.a(context);
    }
}
