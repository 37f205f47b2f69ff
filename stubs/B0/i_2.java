// Stand-in for the Google Mobile Ads ad request builder.
package B0;

public final class i_2 {
    public i_2(int kind) {
    }
}
