/*
 * Extracts one frame from a video URL on a background thread and shows it in a FrameListAdapter
 * row's thumbnail on the main thread. On any failure the task yields null, and the thumbnail is
 * left as it was.
 */
package app.ui.adapter;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.AsyncTask;

import java.io.IOException;
import java.util.HashMap;

public class VideoFrameTask extends AsyncTask<Void, Void, Bitmap> {
    public final String url;
    public final FrameListAdapter.FrameItemHolder holder;

    public VideoFrameTask(FrameListAdapter adapter, String url, FrameListAdapter.FrameItemHolder holder) {
        this.url = url;
        this.holder = holder;
    }

    @Override
    protected Bitmap doInBackground(Void... params) {
        Bitmap bitmap = null;
        MediaMetadataRetriever mmr = null;

        try {
            mmr = new MediaMetadataRetriever();
            // The two-argument setDataSource form accepts a network URL; an empty header map sends
            // no extra request headers.
            mmr.setDataSource(url, new HashMap<>());
            // With no time given, the retriever picks a representative frame, or returns null when
            // it cannot decode one.
            bitmap = mmr.getFrameAtTime();

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The retriever is released in finally, so its native resources are freed whether
            // extraction succeeded or threw.
            if (mmr != null) {
                try {
                    mmr.release();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return bitmap;
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        super.onPostExecute(bitmap);

        // A null result, from an exception or an undecodable frame, leaves the current thumbnail
        // in place.
        if (bitmap != null) holder.thumbnail.setImageBitmap(bitmap);
    }
}
