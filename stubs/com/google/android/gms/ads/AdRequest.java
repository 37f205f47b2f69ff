// Stand-in for the Google Mobile Ads ad request, made from its builder.
package com.google.android.gms.ads;

public final class AdRequest {
    public AdRequest(Builder builder) {
    }

    /**
     * The real Builder has build() and request options; this one has no members.
     */
    public static final class Builder {
    }
}
