/*
 * Turns an AdapterView selection into a call on the SelectorState's callback, passing the key and
 * label stored at the selected index.
 */
package app.callbacks;

import android.view.View;
import android.widget.AdapterView;

public class SelectionListener implements AdapterView.OnItemSelectedListener {
    // reference to managed SelectorState
    public final SelectorState state;

    public SelectionListener(SelectorState state) {
        this.state = state;
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // do Nothing
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // store selected int map object & label
        int value = state.labels.keyAt(position);
        String label = state.labels.valueAt(position);

        // check & notify for selection
        if (state.callback != null) {
            // A failing callback is printed and swallowed, so the selection event never throws
            // back into the AdapterView.
            try {
                state.callback.onSelection(value, label);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
