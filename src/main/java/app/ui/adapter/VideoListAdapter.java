/*
 * Lists local videos in a RecyclerView. Each bound row shows the item's title and loads the item's
 * URI into the thumbnail through Glide. The download button is hidden, and tapping the thumbnail
 * starts playback through a PlayVideoListener. The constructor takes the context first, unlike the
 * other list adapters.
 */
package app.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.MediaItem;

import com.bumptech.glide.Glide;
import com.bravedor.vr3dplayer.R;

import java.util.ArrayList;

public class VideoListAdapter extends RecyclerView.Adapter<VideoListAdapter.VideoItemHolder> {
    public Context context;
    public ArrayList<MediaItem> items;

    public VideoListAdapter(Context context, ArrayList<MediaItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public VideoItemHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // initialize and get custom list layout view
        LayoutInflater inflater = LayoutInflater.from(context);
        // A null parent drops the layout root's own layout params, so RecyclerView supplies
        // default ones for the row.
        @SuppressLint("InflateParams") View view = inflater.inflate(R.layout.custom_data_view, null, false);
        return new VideoItemHolder(view);
    }

    @Override
    public void onBindViewHolder(VideoItemHolder holder, int position) {

        holder.title.setText(items.get(position).title);
        // The thumbnail comes from the uri field, while the tap listener later plays the item's
        // description string.
        Uri uri = items.get(position).uri;
        // Same request as in ImageListAdapter, but without the extra fitCenter() step.
        Glide.with(holder.thumbnail.getContext()).load(uri).into(holder.thumbnail);

        // hide the download button
        holder.downloadButton.setVisibility(View.GONE);

        // The listener keeps this bind's position and reads the item from the list only when the
        // thumbnail is tapped.
        holder.thumbnail.setOnClickListener(new PlayVideoListener(VideoListAdapter.this, position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Holds one row's thumbnail, title and download views, found once when the row is inflated.
     */
    public class VideoItemHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail, downloadButton;
        public TextView title;

        public VideoItemHolder(View view) {
            super(view);

            this.thumbnail = (ImageView) view.findViewById(R.id.myImg);
            this.title = (TextView) view.findViewById(R.id.titleImg);
            this.downloadButton = (ImageView) view.findViewById(R.id.downBtn);
        }
    }
}
