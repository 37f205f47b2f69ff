// Stand-in for the Google Mobile Ads flag registry: the flag keys and their loading.
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class P7 {
    public static final String ya = "init_on_bg_thread";

    public static void a(Context context) {
    }
}
