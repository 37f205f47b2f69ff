// Stand-in for the Google Mobile Ads interstitial load callback.
package l0;

public abstract class b_2 {
    public abstract void a(a_2 ad);
}
