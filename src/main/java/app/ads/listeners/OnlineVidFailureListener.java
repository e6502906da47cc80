/*
 * Handles a failed task on the online-videos screen by showing a short toast on the activity
 * itself; the exception is dropped without being logged.
 */
package app.ads.listeners;

import android.widget.Toast;

import com.google.android.gms.tasks.OnFailureListener;
import com.bravedor.vr3dplayer.BuildinTasks.OnlineVidActivity;

public class OnlineVidFailureListener implements OnFailureListener {
    public final OnlineVidActivity activity;

    public OnlineVidFailureListener(OnlineVidActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Exception e) {
        Toast.makeText(activity, "Error ;-.-;", Toast.LENGTH_SHORT).show();
    }
}
