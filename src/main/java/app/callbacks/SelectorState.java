package app.callbacks;

import android.app.Activity;
import android.util.SparseArray;

/**
 * Mutable holder shared by a selector: activity, label map, selected value and optional callback.
 */
public class SelectorState {
    /* Interface to be implemented to receive the selection event */
    public interface SelectionCallback {
        /**
         * Receives the SparseArray key and its label.
         */
        void onSelection(int value, String label);
    }

    // reference to running activity
    public Activity activity;

    // map object to store label & values
    public SparseArray<String> labels;

    // selected value
    public int selected;

    // selection event callback interface
    public SelectionCallback callback;

    /**
     * Only the activity is set; labels and callback stay null and selected stays 0 until assigned.
     */
    public SelectorState(Activity activity) {
        this.activity = activity;
    }
}
