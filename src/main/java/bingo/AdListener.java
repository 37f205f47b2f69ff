/*
 * Hands a loaded interstitial from the ads library's load callback to the activity by writing its
 * interstitialAd field. Each successful load replaces any ad already held there.
 */
package bingo;

import com.game.wifibingo.MainActivity;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/** Keeps a loaded interstitial ad in the activity until it is shown. */
public final class AdListener extends InterstitialAdLoadCallback {
    private final MainActivity activity;

    public AdListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(InterstitialAd ad) {
        activity.interstitialAd = ad;
    }
}
