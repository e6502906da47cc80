/*
 * Runs MainActivity unchanged; onCreate only defers to it.
 */
package com.bravedor.vr3dplayer;

import android.os.Bundle;

public class HomeActivity extends MainActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
