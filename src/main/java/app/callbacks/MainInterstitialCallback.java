/*
 * Full-screen callback for MainActivity's interstitial. Showing the ad clears adInterstitial.
 * Dismissal, or a failed show, clears it as well and starts loading a replacement. It then opens
 * what pendingAdTarget names: a video picker, a picture picker, or BuildinActivity.
 */
package app.callbacks;

import android.content.Intent;
import android.provider.MediaStore;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import com.bravedor.vr3dplayer.BuildinTasks.BuildinActivity;

public class MainInterstitialCallback extends FullScreenContentCallback {
    public final MainInterstitialLoadCallback owner;

    public MainInterstitialCallback(MainInterstitialLoadCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onAdShowedFullScreenContent() {
        owner.activity.adInterstitial = null;
        Log.d("TAG", "The ad was shown.");
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        Intent intent;

        Log.d("TAG", "The ad was dismissed.");
        owner.activity.adInterstitial = null;

        // A load exception is printed and ignored, so the navigation below still happens.
        try {
            owner.activity.loadInterstitialAd();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // "video" starts a video picker with request code 1, and "picture" starts an image picker
        // with request code 100. Any other value, null included, starts BuildinActivity.
        // startActivityForResult hands the request code back to onActivityResult, which uses it to
        // tell the two picks apart.
        String pendingAdTarget = owner.activity.pendingAdTarget;
        if (pendingAdTarget == "video") {
            intent = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
            owner.activity.startActivityForResult(intent, 1);

        } else if (pendingAdTarget == "picture") {
            intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            owner.activity.startActivityForResult(intent, 100);
        } else {
            intent = new Intent(owner.activity.getApplicationContext(), BuildinActivity.class);
            owner.activity.startActivity(intent);
        }
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        Log.d("TAG", "The ad failed to show.");
        onAdDismissedFullScreenContent();
    }
}
