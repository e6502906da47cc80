/*
 * Checks that the manifest declares FcmFireBaseInstanceIDService for the messaging event action in
 * this package, and that the service survives create, one start command and destroy.
 */
package com.bravedor.vr3dplayer.fcm;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FcmFireBaseInstanceIDServiceTest {
    @Test public void messagingServiceIsDeclaredAndStarts() {
        Context app = RuntimeEnvironment.getApplication();
        // resolveService returns null when nothing matches, so a missing declaration fails with a
        // NullPointerException.
        ResolveInfo service = app.getPackageManager().resolveService(
                new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName()), 0);
        assertEquals(FcmFireBaseInstanceIDService.class.getName(), service.serviceInfo.name);
        // Flags 0 and start id 1, followed by destroy.
        Robolectric.buildService(FcmFireBaseInstanceIDService.class).create().startCommand(0, 1).destroy();
    }
}
