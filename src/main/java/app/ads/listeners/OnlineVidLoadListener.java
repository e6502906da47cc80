/*
 * Turns a completed Firestore query into the online-videos screen's list. The results are appended
 * to the activity's items, then a new FrameListAdapter built over that list is set on the
 * recyclerView and the progress bar is hidden. On a failed task none of this runs, so the spinner
 * stays visible.
 */
package app.ads.listeners;

import app.callbacks.MediaItem;
import app.ui.adapter.FrameListAdapter;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;
import com.bravedor.vr3dplayer.BuildinTasks.OnlineVidActivity;

import android.view.View;

public class OnlineVidLoadListener implements OnCompleteListener<QuerySnapshot> {
    public final OnlineVidActivity activity;

    public OnlineVidLoadListener(OnlineVidActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<QuerySnapshot> task) {
        // A failed query is left to the failure listener; getResult() would throw here.
        if (!task.isSuccessful()) return;

        // Each document's "title" and "video" fields become one list item.
        for (DocumentSnapshot snapshot : task.getResult()) {
            // Firestore's getString returns null for a missing field, so an item may carry a null
            // title or video value.
            MediaItem item = new MediaItem(snapshot.getString("title"), snapshot.getString("video"));
            // Items are appended rather than replacing the list, so a second completion would add
            // the same documents again after the first set.
            activity.items.add(item);
        }
        // The adapter is built only after the loop, so it is created from the fully filled list
        // rather than growing item by item.
        activity.adapter = new FrameListAdapter(activity.items, activity);

        activity.recyclerView.setAdapter(activity.adapter);

        activity.progressBar.setVisibility(View.GONE);
    }
}
