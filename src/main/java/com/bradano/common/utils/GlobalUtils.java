/*
 * Answers questions about this app and other installed packages, checks strings and email
 * addresses, and hands a number to the dialer or text to the clipboard. The package, version and
 * install lookups take their context from ContextUtils.getInstance, while the dialer and clipboard
 * methods use the context passed in.
 */
package com.bradano.common.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import com.bradano.httpapi.utils.ContextUtils;

import java.util.regex.Pattern;

public class GlobalUtils {

    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

    private static Context context() {
        return ContextUtils.getInstance.getContext();
    }

    private static PackageInfo packageInfo() {
        try {
            return context().getPackageManager().getPackageInfo(getAppPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // Rethrown unchecked, so the version getters never return a default for a lookup
            // failure.
            throw new IllegalStateException(e);
        }
    }

    public static String getAppPackageName() {
        return context().getPackageName();
    }

    public static int getVersionCode() {
        return packageInfo().versionCode;
    }

    public static String getVersionName() {
        return packageInfo().versionName;
    }

    public static boolean isInstalled(String packageName) {
        try {
            context().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** True when none of the values is null or empty. */
    public static boolean isNotEmptyStrings(String... values) {
        // Stops at the first null or empty value; with no arguments the result is true.
        for (String value : values) {
            if (TextUtils.isEmpty(value)) return false;
        }
        return true;
    }

    public static boolean checkEmail(String email) {
        // Null is refused first, since matching it would throw.
        return email != null && EMAIL.matcher(email).matches();
    }

    /** Opens the dialer with the number filled in. */
    public static void startToDial(Context context, String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        // Needed when the context is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void copyToClip(Context context, String text) {
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        manager.setPrimaryClip(ClipData.newPlainText(null, text));
    }
}
