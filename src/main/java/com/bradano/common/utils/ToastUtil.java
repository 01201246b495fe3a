package com.bradano.common.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * A short toast; nothing when the context or the text is missing.
 */
public class ToastUtil {

    public static void showToast(Context context, String text) {
        if (context != null && text != null) {
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        }
    }
}
