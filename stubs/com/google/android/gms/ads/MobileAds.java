// Stand-in for the Google Mobile Ads entry point: a request configuration needs no setting here.
package com.google.android.gms.ads;

import a0.n_2;

public final class MobileAds {
    public static void a(n_2 requestConfiguration) {
    }
}
