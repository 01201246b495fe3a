/*
 * Stand-in for PictureSelector 2's tools.ScreenUtils, which 3.11.1 (in the build) lacks: the
 * screen's size and dp in pixels, handed on to 3.11.1's DensityUtil.
 */
package com.luck.picture.lib.tools;

import android.content.Context;

import com.luck.picture.lib.utils.DensityUtil;

public class ScreenUtils {

    public static int getScreenWidth(Context context) {
        return DensityUtil.getRealScreenWidth(context);
    }

    public static int getScreenHeight(Context context) {
        return DensityUtil.getScreenHeight(context);
    }

    public static int dip2px(Context context, float dpValue) {
        return DensityUtil.dip2px(context, dpValue);
    }
}
