/*
 * Stand-in for the Baidu map SDK's initializer (not served by any registry; the real SDK is
 * native). It only records that the app set the SDK up.
 */
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    private static Context context;

    public static void initialize(Context appContext) {
        context = appContext;
    }
}
