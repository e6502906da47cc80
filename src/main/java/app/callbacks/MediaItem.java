/*
 * Plain holder for a media entry's uri, title and description. Neither constructor sets uri, so it
 * starts as null.
 */
package app.callbacks;

import android.net.Uri;

public class MediaItem {
    public Uri uri;
    public String title;
    public String description;

    public MediaItem() {
    }

    public MediaItem(String title, String description) {
        this.title = title;
        this.description = description;
    }
}
