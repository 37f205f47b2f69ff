// Stand-in for the Google Mobile Ads entry point: only keeps the request configuration.
package com.google.android.gms.ads;

import a0.n_2;

public final class MobileAds {
    public static n_2 configuration;

    public static void a(n_2 requestConfiguration) {
        configuration = requestConfiguration;
    }
}
