package bingo;

import com.game.wifibingo.MainActivity;

import l0.a_2;
import l0.b_2;

/** Keeps a loaded interstitial ad in the activity until it is shown. */
public final class AdListener extends b_2 {
    private final MainActivity activity;

    public AdListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(a_2 ad) {
        activity.interstitialAd = ad;
    }
}
