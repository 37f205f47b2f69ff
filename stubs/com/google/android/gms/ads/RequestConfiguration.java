// Stand-in for the Google Mobile Ads request configuration, made from the test device ids.
package com.google.android.gms.ads;

import java.util.List;

public final class RequestConfiguration {
    /**
     * The list is ignored here; the real configuration keeps the test device ids.
     */
    public RequestConfiguration(List<String> testDeviceIds) {
    }
}
