/*
 * Receives JPush broadcasts and branches on the intent action. Most branches only log the
 * registration ID, a custom message, notification arrival, a rich-push callback or a connection
 * change. A notification-opened action also passes its EXTRA string to
 * MyPushManager.MessageClickOpenActivity for parsing and routing. Any other action is logged as
 * unhandled.
 */
package com.bradano.thirtyminTechnician.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

public class PushReceiver extends BroadcastReceiver {
    private final String TAG = "MyReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        // The extras are read once and shared by the branches, and each branch pulls only its own
        // key.
        Bundle bundle = intent.getExtras();
        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {

            String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");

            logInfo(TAG, "[MyReceiver] 接收Registration Id : " + regId);
        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
            logInfo(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));


        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
            logInfo(TAG, "[MyReceiver] 接收到后台通知");
        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            String message = bundle.getString("cn.jpush.android.ALERT");
            logInfo(TAG, "[MyReceiver] 用户点击打开了通知 EXTRA:  " + bundle.getString("cn.jpush.android.EXTRA"));

            // The only branch with an effect beyond logging. A null EXTRA reaches getBean
            // unchanged.
            MyPushManager.MessageClickOpenActivity(context, bundle.getString("cn.jpush.android.EXTRA"));

        } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
            logInfo(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

        } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
            // Defaults to false when the extra is absent.
            boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
            logInfo(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
        } else {
            logInfo(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
        }
    }

    /**
     * Logs at info level under the given tag, which shadows the TAG field inside this method.
     */
    public void logInfo(String TAG, String msg) {
        Log.i(TAG, msg);
    }

}
