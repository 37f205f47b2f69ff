// Stand-in for the Google Mobile Ads entry point: a request configuration needs no setting here.
package com.google.android.gms.ads;

public final class MobileAds {
    /**
     * Empty here, unlike the real MobileAds, which applies the configuration to later requests.
     */
    public static void setRequestConfiguration(RequestConfiguration requestConfiguration) {
    }
}
