// Stand-in for Firebase Cloud Messaging's FirebaseMessagingService: no push service is rebuilt
// here, so this is a plain service that receives nothing and offers no binding.
package c.e.d.y;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class m extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
