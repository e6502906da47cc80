package com.bravedor.vr3dplayer.fcm;

import c.e.d.y.m;

/**
 * Adds no behaviour of its own; everything comes from m. The public no-argument constructor lets
 * the system create the service.
 */
public class FcmFireBaseInstanceIDService extends m {
    public FcmFireBaseInstanceIDService() {
    }
}
