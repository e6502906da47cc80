/*
 * Lists remote panorama images in a RecyclerView. Each row shows the item's title, loads the
 * description URL through Picasso cropped to fill the thumbnail, and wires the download button to
 * an ImageDownloadListener. Row 3 is still bound but is collapsed to zero size, so a list of five
 * items displays four.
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

import com.squareup.picasso.Picasso;
import com.bravedor.vr3dplayer.R;

import java.util.ArrayList;

public class ThumbnailAdapter extends RecyclerView.Adapter<ThumbnailAdapter.ThumbnailItemHolder> {
    public ArrayList<MediaItem> items;
    public Context context;

    public ThumbnailAdapter(ArrayList<MediaItem> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public ThumbnailItemHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // initialize and get custom list layout view
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        @SuppressLint("InflateParams") View view = layoutInflater.inflate(R.layout.custom_data_view, null, false);

        return new ThumbnailItemHolder(view);
    }

    @Override
    public void onBindViewHolder(ThumbnailItemHolder holder, int position) {

        holder.title.setText(items.get(position).title);

        String url = items.get(position).description;

        // the item at position 3 is collapsed and not shown
        if (position == 3) {
            // GONE hides the row, and the zero-size layout params below keep RecyclerView from
            // leaving an empty slot for it.
            holder.itemView.setVisibility(View.GONE);
            holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(0, 0));
        } else {
            // A holder that showed row 3 before is shown again at the default size.
            holder.itemView.setVisibility(View.VISIBLE);
            // Recycled holders keep the params and visibility they last had, so both must be set
            // on every bind.
            holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT));
            // fit() defers loading until the thumbnail is measured and then resizes the image to
            // those bounds. centerCrop() fills the bounds and trims the overflow. The null
            // argument means no completion callback.
            Picasso.get().load(url)
                    .fit()
                    .centerCrop()
                    .into(holder.thumbnail, null);
        }

        // The button is wired even for the collapsed row 3; the listener looks up the item at this
        // position only when tapped.
        holder.downloadButton.setOnClickListener(new ImageDownloadListener(ThumbnailAdapter.this, holder, position));
    }

    public class ThumbnailItemHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail, downloadButton;
        public TextView title;

        public ThumbnailItemHolder(View view) {
            super(view);

            this.thumbnail = (ImageView) view.findViewById(R.id.myImg);
            this.title = (TextView) view.findViewById(R.id.titleImg);
            this.downloadButton = (ImageView) view.findViewById(R.id.downBtn);
        }
    }
}
