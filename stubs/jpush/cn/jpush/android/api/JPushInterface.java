/*
 * Stand-in for the JPush SDK (cn.jiguang jpush, not served; a push service that can't be had):
 * only the members the technician app calls. It delivers no pushes on its own; a push handed to
 * handOver reaches the app as the SDK hands it: a broadcast with the SDK's action, the app's
 * package as category and the SDK's extras, unless pushing is stopped.
 */
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class JPushInterface {
    private static String registrationId = "";
    private static boolean stopped;
    private static final Map<Integer, BasicPushNotificationBuilder> builders = new HashMap<>();

    /** Registers this device: one registration id per process. */
    public static void init(Context context) {
        if (registrationId.isEmpty()) registrationId = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
        stopped = false;
    }

    public static void setDebugMode(boolean debug) {
    }

    public static void setPushNotificationBuilder(Integer id, BasicPushNotificationBuilder builder) {
        builders.put(id, builder);
    }

    public static void stopPush(Context context) {
        stopped = true;
    }

    public static void resumePush(Context context) {
        stopped = false;
    }

    /** The id given at init, or "" before it. */
    public static String getRegistrationID(Context context) {
        return registrationId;
    }

    /** Hands a push on to the app as the SDK would, e.g. action cn.jpush.android.intent.NOTIFICATION_OPENED with cn.jpush.android.EXTRA. */
    public static void handOver(Context context, String action, Bundle extras) {
        if (stopped || registrationId.isEmpty()) return;
        Intent intent = new Intent(action);
        intent.addCategory(context.getPackageName());
        intent.putExtras(extras);
        context.sendBroadcast(intent);
    }
}
