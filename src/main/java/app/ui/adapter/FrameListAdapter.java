/*
 * Lists remote videos in a RecyclerView, treating each MediaItem's description as its URL. Binding
 * a row sets the title and starts a VideoFrameTask, which pulls a frame in the background and puts
 * it into the thumbnail. The download button gets a VideoDownloadListener tied to that row's
 * position. All rows use the custom_data_view layout.
 */
package app.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.MediaItem;

import com.bravedor.vr3dplayer.R;

import java.util.ArrayList;

public class FrameListAdapter extends RecyclerView.Adapter<FrameListAdapter.FrameItemHolder> {
    public ArrayList<MediaItem> items;
    public Context context;

    public FrameListAdapter(ArrayList<MediaItem> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public FrameItemHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // initialize and get custom list layout view
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // With a null parent, the layout root's own layout params are dropped and RecyclerView
        // assigns default ones.
        @SuppressLint("InflateParams") View view = layoutInflater.inflate(R.layout.custom_data_view, null, false);

        return new FrameItemHolder(view);
    }

    @Override
    public void onBindViewHolder(FrameItemHolder holder, int position) {

        holder.title.setText(items.get(position).title);
        String url = items.get(position).description;
        // A new frame task starts on every bind, including rebinds of recycled holders. The
        // thumbnail keeps its previous image until a bitmap arrives, and keeps it if extraction
        // fails.
        new VideoFrameTask(this, url, holder).execute();

        // setup on click listener for download button
        holder.downloadButton.setOnClickListener(new VideoDownloadListener(FrameListAdapter.this, holder, position));
    }

    /**
     * Looks up the thumbnail, title and download views once per inflated row so each bind can
     * reuse them.
     */
    public class FrameItemHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail, downloadButton;
        public TextView title;

        public FrameItemHolder(View view) {
            super(view);

            this.thumbnail = (ImageView) view.findViewById(R.id.myImg);
            this.title = (TextView) view.findViewById(R.id.titleImg);
            this.downloadButton = (ImageView) view.findViewById(R.id.downBtn);
        }
    }
}
