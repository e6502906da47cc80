package com.bravedor.vr3dplayer.fcm;

import com.google.firebase.messaging.FirebaseMessagingService;

/**
 * Adds no behaviour of its own; everything comes from FirebaseMessagingService. The public
 * no-argument constructor lets the system create the service.
 */
public class FcmFireBaseInstanceIDService extends FirebaseMessagingService {
    public FcmFireBaseInstanceIDService() {
    }
}
