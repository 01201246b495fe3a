/*
 * Each function does nothing for a null context; otherwise it goes through the app-wide
 * LocalBroadcastManager, so a receiver registered for an action with registerRefresh gets every
 * sendRefresh of that action string until unregisterBroadcast removes it.
 */
package com.bradano.thirtymin.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager

/** In-app broadcasts that tell the older screens to reload (for example after login). */
object BroadcastUtil {

    /**
     * JvmStatic lets Java callers reach these as static methods without INSTANCE.
     */
    @JvmStatic
    fun registerRefresh(context: Context?, action: String, receiver: BroadcastReceiver) {
        context ?: return
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, IntentFilter(action))
    }

    @JvmStatic
    fun sendRefresh(context: Context?, action: String) {
        context ?: return
        LocalBroadcastManager.getInstance(context).sendBroadcast(Intent(action))
    }

    @JvmStatic
    fun unregisterBroadcast(context: Context?, receiver: BroadcastReceiver) {
        context ?: return
        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver)
    }
}
