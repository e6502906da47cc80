package app.image.loader;

import com.squareup.picasso.Target;

/**
 * Keeps the image viewer's Picasso target. Picasso holds a target only weakly, so without this
 * reference it could be collected before the image arrives.
 */
public class ImageProvider {
    /**
     * The field keeps the target referenced for as long as this provider lives.
     */
    public final Target target;

    public ImageProvider(Target target) {
        this.target = target;
    }
}
