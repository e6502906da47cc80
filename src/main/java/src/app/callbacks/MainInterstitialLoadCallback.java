package app.callbacks;

import c.e.b.b.a.x.a_2;

import com.bravedor.vr3dplayer.MainActivity;

public class MainInterstitialLoadCallback extends c.e.b.b.a.x.b_2 {
    public final MainActivity activity;

    public MainInterstitialLoadCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(c.e.b.b.a.k loadAdError) {
        this.activity.adMobInterstitial = null;
    }

    @Override
    public void b(Object interstitialAd) {
        // Stores the loaded ad with its full-screen callback attached. A load error clears the
        // field to null.
        a_2 ad = (a_2) interstitialAd;
        this.activity.adMobInterstitial = ad;
        ad.b(new MainInterstitialCallback(this));
    }
}
