// Stand-in for the Google Mobile Ads interstitial load callback.
package com.google.android.gms.ads.interstitial;

public abstract class InterstitialAdLoadCallback {
    /**
     * The real callback also has onAdFailedToLoad; this one cannot report a failure.
     */
    public abstract void onAdLoaded(InterstitialAd ad);
}
