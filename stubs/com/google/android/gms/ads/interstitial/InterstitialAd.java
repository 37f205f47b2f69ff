// Stand-in for the Google Mobile Ads interstitial: a load always succeeds at once and showing it
// only marks it shown; no network call is made and no real ad is shown.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;

public final class InterstitialAd {
    /**
     * shown has no counterpart in the real InterstitialAd.
     */
    public boolean shown;

    public static void load(Context context, String unitId, AdRequest request,
            InterstitialAdLoadCallback callback) {
        callback.onAdLoaded(new InterstitialAd());
    }

    public void show(Activity activity) {
        shown = true;
    }
}
