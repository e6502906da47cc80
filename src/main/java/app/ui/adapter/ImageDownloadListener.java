/*
 * Handles a tap on a thumbnail row's download button. It first checks whether Wi-Fi or mobile data
 * is connected. If so, it queues the item's description URL with the system DownloadManager, to be
 * saved as a JPEG under Pictures; otherwise it shows a snackbar. The adapter and position are
 * captured at bind time, and the item itself is read from the adapter's list only when the button
 * is clicked.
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

public class ImageDownloadListener implements View.OnClickListener {
    public final ThumbnailAdapter adapter;
    public final ThumbnailAdapter.ThumbnailItemHolder holder;
    public final int position;

    public ImageDownloadListener(ThumbnailAdapter adapter, ThumbnailAdapter.ThumbnailItemHolder holder, int position) {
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
        // getNetworkInfo gives null for a transport the device lacks, hence the null checks. Only
        // Wi-Fi and mobile count as connected here.
        connected = (wifiInfo != null && wifiInfo.isConnected()) || (mobileInfo != null && mobileInfo.isConnected());

        if (connected) {
            // initialize and configure download request
            Context context = holder.title.getContext();
            String title = adapter.items.get(position).title;
            String url = adapter.items.get(position).description;
            DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
            // The system notification stays visible while the file downloads and after it
            // completes. The file goes to the public Pictures directory under Panorama Images,
            // e.g. a title of Beach gives Panorama Images/Beach.jpg.
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                    .setDestinationInExternalPublicDir(Environment.DIRECTORY_PICTURES,
                    "/Panorama Images/" + title + ".jpg");
            Toast.makeText(context, "Downloading in few seconds, Please wait...", Toast.LENGTH_SHORT).show();
            downloadManager.enqueue(request);

        } else
            // connection error, display alert to user
            Snackbar.make(v, "Check Internet Connection", Snackbar.LENGTH_LONG).show();
    }
}
