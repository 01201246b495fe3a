package com.bradano.thirtymin.utils;

import android.content.Context;

/**
 * Size helpers of the older screens.
 */
public class Utils {

    /** dp to pixels on this screen, rounded. */
    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
