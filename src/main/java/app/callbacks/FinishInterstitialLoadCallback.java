/*
 * Keeps FinishActivity.adMobInterstitial in step with load results. A failed load sets it to null.
 * A loaded ad is stored there and given a FinishInterstitialCallback, so showing that ad later
 * reaches the callback.
 */
package app.callbacks;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import com.bravedor.vr3dplayer.FinishActivity;

public class FinishInterstitialLoadCallback extends InterstitialAdLoadCallback {
    public final FinishActivity activity;

    public FinishInterstitialLoadCallback(FinishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        this.activity.adMobInterstitial = null;
    }

    @Override
    public void onAdLoaded(InterstitialAd ad) {
        this.activity.adMobInterstitial = ad;
        ad.setFullScreenContentCallback(new FinishInterstitialCallback(this));
    }
}
