package com.bradano.common.utils

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

object AppMarketUtils {

    /** Opens the app's page in an installed app market, or in the browser when there is none. */
    @JvmStatic
    fun toAppMarket(context: Context?, packageName: String) {
        context ?: return
        val open = { uri: String -> context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(uri)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)) }
        try {
            open("market://details?id=$packageName")
        } catch (e: ActivityNotFoundException) {
            open("https://play.google.com/store/apps/details?id=$packageName")
        }
    }
}
