/*
 * Extension functions that build an explicit Intent for a target activity, attach an optional
 * Bundle under the extra key "data", close the soft keyboard, then start the activity directly or
 * through an ActivityResultLauncher. Each start helper can also finish the calling activity
 * afterwards. Activity and Fragment variants mirror each other; the Fragment ones take the
 * context, keyboard owner and finish target from the fragment and its host activity. Two more
 * helpers open the system app-details settings screen for this package through a launcher.
 */
package com.bradano.thirtymin.extension

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import com.bradano.common.utils.KeyboardUtils

/**
 * Reified type lets callers name the target as a type argument instead of passing a Class.
 */
inline fun <reified A: Activity>Activity.startToActivity(bundle: Bundle? = null,
    finish: Boolean = false) {
    val intent = Intent(this, A::class.java)
    bundle?.let {
        // Receivers read this back with getBundleExtra("data"); every start helper here uses the
        // same key.
        intent.putExtra("data", bundle)
    }
    KeyboardUtils.closeKeyBoard(this)
    startActivity(intent)
    // Finishing only after the start request removes the caller from the back stack behind the new
    // screen.
    if (finish) {
        this.finish()
    }
}

fun Activity.startToActivity(clazz: Class<*>,
                             bundle: Bundle? = null,
                             finish: Boolean = false) {
    val intent = Intent(this, clazz)
    bundle?.let {
        intent.putExtra("data", bundle)
    }
    KeyboardUtils.closeKeyBoard(this)
    startActivity(intent)
    if (finish) {
        this.finish()
    }
}

inline fun <reified A: Activity>Fragment.startToActivity(bundle: Bundle? = null,
                                                         finish: Boolean = false) {
    val intent = Intent(this.context, A::class.java)
    bundle?.let {
        intent.putExtra("data", bundle)
    }
    KeyboardUtils.closeKeyBoard(this.activity)
    startActivity(intent)
    if (finish) {
        // Safe call skips finishing when the fragment has no host activity.
        this.activity?.finish()
    }
}


fun Fragment.startToActivity(clazz: Class<*>,
                             bundle: Bundle? = null,
                             finish: Boolean = false) {
    val intent = Intent(this.context, clazz)
    bundle?.let {
        intent.putExtra("data", bundle)
    }
    KeyboardUtils.closeKeyBoard(this.activity)
    startActivity(intent)
    if (finish) {
        this.activity?.finish()
    }
}

inline fun <reified A: Activity>Activity.startToActivityForResult(activityResultLauncher: ActivityResultLauncher<Intent>,
    bundle: Bundle? = null,
    finish: Boolean = false) {
    val intent = Intent(this, A::class.java)
    bundle?.let {
        intent.putExtra("data", bundle)
    }
    KeyboardUtils.closeKeyBoard(this)
    // Any result is delivered to the callback registered with this launcher, not returned here.
    activityResultLauncher.launch(intent)
    if (finish) {
        this.finish()
    }
}

inline fun <reified A: Activity>Fragment.startToActivityForResult(activityResultLauncher: ActivityResultLauncher<Intent>,
    bundle: Bundle? = null,
    finish: Boolean = false) {
    val intent = Intent(this.context, A::class.java)
    bundle?.let {
        intent.putExtra("data", bundle)
    }
    KeyboardUtils.closeKeyBoard(this.activity)
    activityResultLauncher.launch(intent)
    if (finish) {
        this.activity?.finish()
    }
}

fun Activity.startToSettingActivityForResult(activityResultLauncher: ActivityResultLauncher<Intent>) {
    val intent = Intent()
    intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
    // The "package:" URI points the settings screen at this app's own details page.
    intent.data = Uri.parse("package:" + this.packageName)
    activityResultLauncher.launch(intent)
}

fun Fragment.startToSettingActivityForResult(activityResultLauncher: ActivityResultLauncher<Intent>) {
    val intent = Intent()
    intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
    intent.data = Uri.parse("package:" + this.context?.packageName)
    activityResultLauncher.launch(intent)
}
