/*
 * Plays the tapped video by parsing the item's description string as a URI and handing it, with
 * the adapter's context, to MainActivity.launchVideoPlayer.
 */
package app.ui.adapter;

import android.net.Uri;
import android.view.View;

import com.bravedor.vr3dplayer.MainActivity;

public class PlayVideoListener implements View.OnClickListener {
    public final VideoListAdapter adapter;
    public final int position;

    public PlayVideoListener(VideoListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Playback uses description, while the list loads its thumbnail from the uri field.
        String url = adapter.items.get(position).description;
        // pass video url to video player activity
        MainActivity.launchVideoPlayer(adapter.context, Uri.parse(url));
    }
}
