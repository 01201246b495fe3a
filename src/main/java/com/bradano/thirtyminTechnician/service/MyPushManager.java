/*
 * Static facade over the JPush SDK for starting, stopping and resuming push, and for reading the
 * registration ID. It also keeps an app-wide list of in-process listeners that publishPushMessage
 * fans a text and a Scene out to. Tag and alias requests are posted as messages to one shared
 * Handler, and the two TagAliasCallbacks repost the same request after a delay on one response
 * code. A tapped notification's JSON extra is parsed, and the app is either routed directly or
 * cold-started through WelcomeAct, depending on whether any activity is alive.
 */
package com.bradano.thirtyminTechnician.service;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.jpush.android.api.BasicPushNotificationBuilder;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.google.gson.reflect.TypeToken;
import com.bradano.common.app.ActivityManager;
import com.bradano.httpapi.http.StringRequest;
import com.bradano.thirtyminTechnician.R;
import com.bradano.thirtyminTechnician.activity.WelcomeAct;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class MyPushManager {

    /**
     * 推送场景
     */
    public enum Scene {
        logOut, other,
        Goods, Article,Message,WebView
    }


    /**
     * Static, so a listener stays registered across screens until removePushListener is called.
     */
    private static List<PushMessageListener> pushListeners = new ArrayList<PushMessageListener>();

    public interface PushMessageListener {
        void message(Context context, String str, Scene scene);
    }

    /**
     * Null and any listener already equal to one in the list are ignored, so the same listener is
     * never called twice per message.
     */
    public static void addPushListener(PushMessageListener e) {
        if (e != null) {
            if (!pushListeners.contains(e)) {
                pushListeners.add(e);
            }
        }
    }

    public static void removePushListener(PushMessageListener e) {
        if (e != null && pushListeners.contains(e)) {
            pushListeners.remove(e);
        }
    }

    /**
     * Calls listeners synchronously in the order they were added. A listener must not add or
     * remove listeners during delivery, or the ArrayList iterator throws
     * ConcurrentModificationException.
     */
    public static void pulishPushMessage(Context context, String str, Scene scene) {
        for (PushMessageListener listener : pushListeners) {
            listener.message(context, str, scene);
        }
    }

    /**
     * 设置极光别名 极光个推每个人只允许一个别名
     */
    private static final int MSG_SET_ALIAS = 1001;
    private static final int MSG_SET_TAGS = 1002;


    @SuppressLint("HandlerLeak")
    public static final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_SET_ALIAS:
                    break;

                case MSG_SET_TAGS:
                    break;

                default:
                    break;
            }
        }
    };

    private static TagAliasCallback mAliasCallback = new TagAliasCallback() {
        @Override
        public void gotResult(int responseCode, String alias, Set<String> tags) {
            // Only response code 6002 is retried. Every other code is dropped here.
            switch (responseCode) {
                case 6002:
                    // 超时，60秒后重试
                    mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_SET_ALIAS, alias), 1000 * 60);
                    break;

                default:
                    break;
            }

        }

    };

    /**
     * 设置标签回调
     */
    private static TagAliasCallback tagAddCallBack = new TagAliasCallback() {
        @Override
        public void gotResult(int responseCode, String alias, Set<String> tags) {
            switch (responseCode) {
                case 6002:
                    // 超时，60秒后重试
                    mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_SET_TAGS, tags), 1000 * 60);
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * 通知栏点击
     */
    @Deprecated()
    public static void notificationClick(Context context, String bundle) {

    }

    /**
     * 获取发送的内容 跳转不同activity
     *
     */
    public static void MessageClickOpenActivity(Context context, String bundle) {

        // Parses the notification's JSON extra into a PushMsgBean. A null result stops here, so
        // nothing opens.
        final PushMsgBean msg = StringRequest.getBean(bundle, new TypeToken<PushMsgBean>() {
        });
        if (msg == null) {
            return;
        }

        // When any activity exists, in the foreground or background, the message is routed
        // directly. Only with no activities left is the app cold-started.
        if (ActivityManager.getInstance().appInForeground()) { //前台启动
            starPushMsgActivity(context, msg);
        } else if(!ActivityManager.getInstance().getActivitys().isEmpty()) { //后台启动
            starPushMsgActivity(context, msg);
        } else {
            // Packs type "Jpush" with the message's type, value and info under "data" for
            // WelcomeAct to read after launch.
            Bundle bundleData = new Bundle();
            bundleData.putString("type", "Jpush");
            bundleData.putString("pushType", msg.getType());
            bundleData.putString("value", msg.getValue());
            bundleData.putString("info", msg.getInfo());
            Intent intent = new Intent(context, WelcomeAct.class);
            intent.putExtra("data", bundleData);
            // Required because the context comes from a broadcast receiver, not an Activity, and
            // starting an activity from such a context needs a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    public static void starPushMsgActivity(Context context, PushMsgBean msg) {
        if (msg == null) {
            return;
        }
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // A message without a type is dropped before any routing.
        if (msg.getType() == null) {
            return;
        }
        //普通的网页
        if (msg.getType().equals("WebView")) {
        }

    }


    /**
     * 推送初始化
     */
    public static void initPush(Context context) {
        // The builder below sets the status-bar icon and is registered under builder id 2.
        JPushInterface.init(context);
        JPushInterface.setDebugMode(false);

        BasicPushNotificationBuilder builder = new BasicPushNotificationBuilder(context);
        builder.statusBarDrawable = R.mipmap.logo_technician;
        JPushInterface.setPushNotificationBuilder(2, builder);
    }

    /**
     * 停止推送
     */
    public static void stopPush(Context context) {
        JPushInterface.stopPush(context);
    }

    /**
     * 恢复推送
     */
    public static void resumePush(Context context) {
        JPushInterface.resumePush(context);
    }

    /**
     * 获取RegistrationID
     */
    public static String getRegistrationID(Context context) {
        return JPushInterface.getRegistrationID(context);
    }


    /**
     * 设置标签
     *
     */
    public static void setTags(String tags) {
        // Splits on commas and keeps the first-seen order while dropping repeats, so "a,b,a"
        // becomes [a, b]. A null argument throws.
        String[] strings = tags.split(",");
        Set<String> sets = new LinkedHashSet<>();
        for (String s : strings) {
            sets.add(s);
        }
        mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_TAGS, sets));
    }

    /**
     * 设置别名（唯一）
     *
     */
    public static void setAlias(String alias) {
        mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_ALIAS, alias));
    }

    public static void removeTags() {
        // Posts the tag message type with a null payload instead of a set.
        mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_TAGS, null));
    }

    public static void removeAlias() {
        mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_ALIAS, null));
    }
}
