/*
 * Reports whether the device has a connected network and returns the screen's display metrics.
 */
package com.bradano.common.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.DisplayMetrics;

/**
 * The device's network and screen.
 */
public class SystemHelper {

    /** Whether a network is connected. */
    public static boolean checkNewWork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service or no active network both count as not connected, instead
        // of throwing on null.
        NetworkInfo network = manager == null ? null : manager.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    public static DisplayMetrics getScreenInfo(Context context) {
        return context.getResources().getDisplayMetrics();
    }
}
