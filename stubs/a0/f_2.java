// Stand-in for the Google Mobile Ads ad request, made from its builder.
package a0;

import B0.i_2;

public final class f_2 {
    public f_2(i_2 builder) {
    }
}
