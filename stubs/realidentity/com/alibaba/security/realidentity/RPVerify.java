/*
 * Stand-in for Alibaba's real-person identity SDK (com.alibaba.security.realidentity, not served;
 * an identity service that can't be had here): init keeps the application context and does
 * nothing else.
 */
package com.alibaba.security.realidentity;

import android.content.Context;

public class RPVerify {
    private static Context context;

    public static void init(Context context) {
        RPVerify.context = context.getApplicationContext();
    }
}
