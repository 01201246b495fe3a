package com.bradano.httpapi.http;

import android.os.Build;

/**
 * The device's maker and model, as reported with the app's statistics.
 */
public class PhoneType {

    public static String getPhoneType() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }
}
