package com.bradano.common.utils;

import android.util.Log;

/**
 * The older code's debug log (tag "MyLog").
 */
public class MyLog {

    public static void logResponse(String message) {
        Log.d("MyLog", String.valueOf(message));
    }
}
