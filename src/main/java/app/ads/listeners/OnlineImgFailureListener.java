/*
 * Handles a failed task on the online-images screen by showing a short "Error" toast on the
 * application context; the exception's details are neither shown nor logged.
 */
package app.ads.listeners;

import android.widget.Toast;

import com.google.android.gms.tasks.OnFailureListener;
import com.bravedor.vr3dplayer.BuildinTasks.OnlineImgActivity;

public class OnlineImgFailureListener implements OnFailureListener {
    public final OnlineImgActivity activity;

    public OnlineImgFailureListener(OnlineImgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Exception e) {
        Toast.makeText(activity.getApplicationContext(), "Error", Toast.LENGTH_SHORT).show();
    }
}
