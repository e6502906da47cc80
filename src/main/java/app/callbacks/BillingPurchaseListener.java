/*
 * Shows a short "Purchase Acknowledged" toast on the MainActivity when the result's field a is 0,
 * and does nothing for any other value.
 */
package app.callbacks;

import android.widget.Toast;

import com.bravedor.vr3dplayer.MainActivity;

public class BillingPurchaseListener implements c.a.a.a.b_2 {
    public final MainActivity activity;

    public BillingPurchaseListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(c.a.a.a.g_2 result) {
        if (result.a == 0) {
            Toast.makeText(activity, "Purchase Acknowledged", Toast.LENGTH_SHORT).show();
        }
    }
}
