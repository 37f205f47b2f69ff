// Stand-in for the Google Mobile Ads initialization listener of the settings manager.
package com.google.android.gms.internal.ads;

import g0.G0_2;

public final class vn {
    public vn(int kind, G0_2 manager) {
    }
}
