package app.ads.listeners;

import android.content.Intent;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.bravedor.vr3dplayer.BuildinTasks.BuildinActivity;
import com.bravedor.vr3dplayer.BuildinTasks.DownImgActivity;
import com.bravedor.vr3dplayer.BuildinTasks.DownVidActivity;
import com.bravedor.vr3dplayer.BuildinTasks.OnlineImgActivity;
import com.bravedor.vr3dplayer.BuildinTasks.OnlineVidActivity;

/**
 * Full-screen callback for the main screen's interstitial; on dismissal it starts another load and
 * opens the screen named by pendingTarget.
 */
public class MainInterstitialCallback extends FullScreenContentCallback {
    public final MainInterstitialLoader loader;

    public MainInterstitialCallback(MainInterstitialLoader loader) {
        this.loader = loader;
    }

    // Called when the ad is shown.
    @Override
    public void onAdShowedFullScreenContent() {
        // Set the ad reference to null so you don't show the ad a second time.
        loader.activity.adMobInterstitial = null;
        Log.d("TAG", "The ad was shown.");
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // A failed show goes on as a dismissal: the ad is dropped and the pending screen opens.
        Log.d("TAG", "The ad failed to show.");
        onAdDismissedFullScreenContent();
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // Called when fullscreen content is dismissed.
        // Set the ad reference to null so you don't show the ad a second time.
        Log.d("TAG", "The ad was dismissed.");
        // Cleared before the reload, so a reload that throws leaves no stale ad behind.
        loader.activity.adMobInterstitial = null;

        // Preload the next interstitial ad.
        try {
            // Exceptions from the reload are caught so the navigation below still runs.
            loader.activity.loadInterstitialAd();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any pendingTarget other than these four, including null, leaves the user on the current
        // screen.
        if (loader.activity.pendingTarget == "OnlineImages") {
            Intent intent = new Intent(loader.activity.getApplicationContext(), OnlineImgActivity.class);
            loader.activity.startActivity(intent);

        } else if (loader.activity.pendingTarget == "OnlineVideos") {
            Intent intent = new Intent(loader.activity.getApplicationContext(), OnlineVidActivity.class);
            loader.activity.startActivity(intent);
        } else if (loader.activity.pendingTarget == "DownImages") {
            Intent intent = new Intent(loader.activity.getApplicationContext(), DownImgActivity.class);
            loader.activity.startActivity(intent);
        } else if (loader.activity.pendingTarget == "DownVideos") {

            Intent intent = new Intent(loader.activity.getApplicationContext(), DownVidActivity.class);
            loader.activity.startActivity(intent);
        }
    }
}
