package app.callbacks;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.bravedor.vr3dplayer.FinishActivity;
import com.bravedor.vr3dplayer.R;

/**
 * AdMob banner listener for FinishActivity. Only onAdLoaded() and the failure callback
 * onAdFailedToLoad() change the layout; the other callbacks do nothing.
 */
public class FinishAdListener extends AdListener {
    public final FinishActivity activity;

    public FinishAdListener(FinishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClicked() {}

    @Override
    public void onAdClosed() {}

    @Override
    public void onAdOpened() {}

    @Override
    public void onAdLoaded() {
        // Hides the same container that the failure callback makes visible.
        this.activity.findViewById(R.id.contrainer).setVisibility(View.GONE);
        this.activity.findViewById(R.id.ads).setVisibility(View.GONE);
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        // Hide the ad slot and show the fallback container instead.
        this.activity.findViewById(R.id.admain).setVisibility(View.GONE);
        this.activity.findViewById(R.id.contrainer).setVisibility(View.VISIBLE);
    }
}
