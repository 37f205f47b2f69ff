// Stand-in for the Google Mobile Ads ad request builder.
package B0;

public final class i_2 {
    public final int kind;

    public i_2(int kind) {
        this.kind = kind;
    }
}
