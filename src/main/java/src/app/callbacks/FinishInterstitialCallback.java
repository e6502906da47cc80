package app.callbacks;

import android.util.Log;

import c.e.b.b.a.a_2;

public class FinishInterstitialCallback extends c.e.b.b.a.j {
    public final FinishInterstitialLoadCallback owner;

    public FinishInterstitialCallback(FinishInterstitialLoadCallback owner) {
        this.owner = owner;
    }

    @Override
    public void c() {
        // Cleared as soon as the ad shows, so the activity holds no interstitial until the reload
        // on dismissal.
        owner.activity.adMobInterstitial = null;
        Log.d("TAG", "The ad was shown.");
    }

    @Override
    public void a() {
        Log.d("TAG", "The ad was dismissed.");
        owner.activity.adMobInterstitial = null;

        try {
            owner.activity.loadInterstitialAd();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Only dismissal finishes the activity; a failed show in b() leaves it open.
        owner.activity.finish();

    }

    @Override
    public void b(a_2 adError) {
        Log.d("TAG", "The ad failed to show.");
    }
}
