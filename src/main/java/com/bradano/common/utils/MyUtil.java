package com.bradano.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.bradano.thirtymin.R;

/**
 * The older screens' helpers: opening and closing a screen with the app's slide animation,
 * dialling a number and dp to px.
 */
public class MyUtil {

    public static void OpenActivityWithAnim(Activity activity, Intent intent) {
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.activity_in_from_right, R.anim.activity_out_to_left);
    }

    public static void FinishWithAnim(Activity activity) {
        activity.finish();
        activity.overridePendingTransition(R.anim.activity_in_from_left, R.anim.activity_out_to_right);
    }

    public static void callphone(Context context, String phone) {
        GlobalUtils.startToDial(context, phone);
    }

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
