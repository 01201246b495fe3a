/*
 * Stand-in for the JPush SDK's notification style (not served): keeps the status bar icon given.
 */
package cn.jpush.android.api;

import android.content.Context;

public class BasicPushNotificationBuilder {
    public int statusBarDrawable;

    public BasicPushNotificationBuilder(Context context) {
    }
}
