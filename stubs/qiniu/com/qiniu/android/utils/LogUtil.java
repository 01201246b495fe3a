// Stand-in for Qiniu's LogUtil (absent from the served qiniu-android-sdk 7.5.2): debug lines to the Android log.
package com.qiniu.android.utils;

import android.util.Log;

public class LogUtil {
    public static void d(String msg) {
        Log.d("Qiniu", msg);
    }
}
