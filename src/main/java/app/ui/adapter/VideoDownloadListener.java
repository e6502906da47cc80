/*
 * Handles a tap on a video row's download button. It checks whether Wi-Fi or mobile data is
 * connected, then queues the item's description URL with the system DownloadManager, to be saved
 * as an MP4 under Movies. With neither connection up, it shows a snackbar instead. The item is
 * looked up in the adapter's list at click time, using the position captured when the row was
 * bound.
 */
package app.ui.adapter;

import android.app.DownloadManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import com.google.android.material.snackbar.Snackbar;

public class VideoDownloadListener implements View.OnClickListener {
    public final FrameListAdapter adapter;
    public final FrameListAdapter.FrameItemHolder holder;
    public final int position;

    public VideoDownloadListener(FrameListAdapter adapter, FrameListAdapter.FrameItemHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        boolean connected;
        ConnectivityManager connectivityManager = (ConnectivityManager) adapter.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifiInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo mobileInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        // A null NetworkInfo means the device lacks that transport and counts as not connected; no
        // transport other than these two is checked.
        connected = (wifiInfo != null && wifiInfo.isConnected()) || (mobileInfo != null && mobileInfo.isConnected());

        if (connected) {
            // start download for specified url
            Context context = holder.title.getContext();
            String title = adapter.items.get(position).title;
            String url = adapter.items.get(position).description;
            DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            // Uri.parse does no validation, so a malformed description string only fails later,
            // inside the download system.
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
            // The notification stays visible during the download and after it completes. A title
            // of Surf is saved to Panorama Videos/Surf.mp4 in the public Movies directory.
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                    .setDestinationInExternalPublicDir(Environment.DIRECTORY_MOVIES, "/Panorama Videos/" + title + ".mp4");
            Toast.makeText(context, "Downloading in few seconds, Please wait...", Toast.LENGTH_SHORT).show();
            // The toast appears before the request is queued; enqueue only schedules the transfer
            // and returns its id, which is not kept.
            downloadManager.enqueue(request);

        } else
            // connection error, display alert to user
            Snackbar.make(v, "Check Internet Connection", Snackbar.LENGTH_LONG).show();
    }
}
