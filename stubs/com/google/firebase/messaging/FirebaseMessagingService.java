// Stand-in for Firebase Cloud Messaging's FirebaseMessagingService: no push service is rebuilt
// here, so this is a plain service that receives nothing and offers no binding.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
