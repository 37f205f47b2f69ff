// Stand-in for the Google Mobile Ads client flags: both background start-up flags are off.
package com.google.android.gms.internal.ads;

public final class n8 {
    public static final n8 a = new n8(false);
    public static final n8 b = new n8(false);
    private final Object value;

    public n8(Object value) {
        this.value = value;
    }

    public Object s() {
        return value;
    }
}
