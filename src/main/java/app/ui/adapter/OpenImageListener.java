/*
 * Opens the tapped image in BitmapHandler by starting that activity with an explicit intent that
 * carries the item's URI as its data.
 */
package app.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.bravedor.vr3dplayer.BitmapHandler;

public class OpenImageListener implements View.OnClickListener {
    public final ImageListAdapter adapter;
    public final int position;

    public OpenImageListener(ImageListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The item is read from the adapter's list at click time, using the position captured when
        // the row was bound.
        String url = adapter.items.get(position).uri.toString();
        // open the image with BitmapHandler
        Context context = adapter.context;
        Intent intent = new Intent(context, BitmapHandler.class);
        intent.setData(Uri.parse(url));
        context.startActivity(intent);
    }
}
