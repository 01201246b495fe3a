/*
 * Stand-in for PictureSelector 2's tools.PictureFileUtils, absent from 3.11.1: hands on to
 * 3.11.1's utils.PictureFileUtils.
 */
package com.luck.picture.lib.tools;

import android.content.Context;

public final class PictureFileUtils {
    private PictureFileUtils() {
    }

    public static void deleteAllCacheDirFile(Context context) {
        com.luck.picture.lib.utils.PictureFileUtils.deleteAllCacheDirFile(context);
    }
}
