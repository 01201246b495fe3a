package com.bradano.thirtymin.utils;

import android.content.Context;
import android.location.LocationManager;

/**
 * Size helpers of the older screens.
 */
public class Utils {

    /** dp to pixels on this screen, rounded. */
    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Whether the phone's location service is on (by GPS or by network). */
    public static boolean isLocServiceEnable(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }
}
