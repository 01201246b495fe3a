/*
 * Writes debug logs to Logcat, split into 3072-character pieces. Nothing is written when
 * Network.LOG_DEBUG is false or the key or message is null or empty.
 */
package com.bradano.thirtymin.utils;

import android.util.Log;

import com.bradano.thirtyminTechnician.http.Network;

public class LogUtil {


    /**
     * 按3K分段输出日志
     */
    public static void e(String key, String msg) {
        if (!Network.LOG_DEBUG) {
            return;
        }

        if (key == null || key.length() == 0 || msg == null || msg.length() == 0) {
            return;
        }

        // A 7000-character message is written as 3072, 3072 and 856 characters, in order, under
        // the same tag.
        int segmentSize = 3 * 1024;
        if (msg.length() <= segmentSize) {
            Log.e(key, msg);
        } else {
            //循环分段输出超过3K的内容
            while (msg.length() > segmentSize) {
                String content = msg.substring(0, segmentSize);
                msg = msg.substring(segmentSize);
                Log.e(key, content);
            }

            Log.e(key, msg);
        }
    }


    /**
     * Same as e, with the same 3072-character splitting and skip rules, but at debug level.
     */
    public static void d(String key, String msg) {
        if (!Network.LOG_DEBUG) {
            return;
        }

        if (key == null || key.length() == 0 || msg == null || msg.length() == 0) {
            return;
        }

        int segmentSize = 3 * 1024;
        if (msg.length() <= segmentSize) {
            Log.d(key, msg);
        } else {
            while (msg.length() > segmentSize) {
                String content = msg.substring(0, segmentSize);
                msg = msg.substring(segmentSize);
                Log.d(key, content);
            }

            Log.d(key, msg);
        }
    }


}
