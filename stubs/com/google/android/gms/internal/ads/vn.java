// Stand-in for the Google Mobile Ads initialization listener of the settings manager.
package com.google.android.gms.internal.ads;

import g0.G0_2;

public final class vn {
    public final int kind;
    public final G0_2 manager;

    public vn(int kind, G0_2 manager) {
        this.kind = kind;
        this.manager = manager;
    }
}
