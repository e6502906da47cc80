/*
 * Full-screen callback for the interstitial that FinishActivity holds in adMobInterstitial.
 * Showing the ad clears that field. Dismissal, or a failed show, clears it too, starts loading a
 * new ad and then finishes the activity.
 */
package app.callbacks;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public class FinishInterstitialCallback extends FullScreenContentCallback {
    public final FinishInterstitialLoadCallback owner;

    public FinishInterstitialCallback(FinishInterstitialLoadCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onAdShowedFullScreenContent() {
        owner.activity.adMobInterstitial = null;
        Log.d("TAG", "The ad was shown.");
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        Log.d("TAG", "The ad was dismissed.");
        owner.activity.adMobInterstitial = null;

        // An exception while loading the next ad is printed and ignored, so finish() below still
        // runs.
        try {
            owner.activity.loadInterstitialAd();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Dismissal, and a failed show, finish the activity.
        owner.activity.finish();

    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        Log.d("TAG", "The ad failed to show.");
        onAdDismissedFullScreenContent();
    }
}
