// Stand-in for the Google Mobile Ads interstitial: a load always succeeds at once and showing it
// only marks it shown; no network call is made and no real ad is shown.
package l0;

import android.app.Activity;
import android.content.Context;

import a0.f_2;

public final class a_2 {
    public boolean shown;

    public static void a(Context context, String unitId, f_2 request, b_2 callback) {
        callback.a(new a_2());
    }

    public void b(Activity activity) {
        shown = true;
    }
}
