/*
 * Lists local images in a RecyclerView. Each bound row shows the item's title, loads the item's
 * URI into the thumbnail through Glide, and hides the download button. Tapping the thumbnail opens
 * the image in BitmapHandler through an OpenImageListener.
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

public class ImageListAdapter extends RecyclerView.Adapter<ImageListAdapter.ImageItemHolder> {
    public ArrayList<MediaItem> items;
    public Context context;

    public ImageListAdapter(ArrayList<MediaItem> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(ImageItemHolder holder, int position) {

        holder.title.setText(items.get(position).title);

        // Local rows load from the item's uri field; the remote adapters use description as a URL
        // instead.
        Uri uri = items.get(position).uri;
        // Unlike VideoListAdapter, this request also goes through fitCenter(), a scale-only
        // transform, before loading.
        Glide.with(holder.thumbnail.getContext()).load(uri).fitCenter().into(holder.thumbnail);

        // hide the download button
        holder.downloadButton.setVisibility(View.GONE);

        // The listener keeps this bind's position and looks the item up in the list only when the
        // thumbnail is tapped.
        holder.thumbnail.setOnClickListener(new OpenImageListener(ImageListAdapter.this, position));
    }

    @Override
    public ImageItemHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // initialize and get custom list layout view
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // A null parent drops the layout root's own layout params, so RecyclerView supplies
        // default ones.
        @SuppressLint("InflateParams") View view = layoutInflater.inflate(R.layout.custom_data_view, null, false);

        return new ImageItemHolder(view);
    }

    /**
     * Caches the thumbnail, title and download views of one inflated row; the download view is
     * only hidden by this adapter.
     */
    public class ImageItemHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail, downloadButton;
        public TextView title;

        public ImageItemHolder(View view) {
            super(view);

            this.thumbnail = (ImageView) view.findViewById(R.id.myImg);
            this.title = (TextView) view.findViewById(R.id.titleImg);
            this.downloadButton = (ImageView) view.findViewById(R.id.downBtn);
        }
    }
}
