package com.bradano.common.newcode.utils

import android.content.Context

/** The older screens' name for the app's signing certificate check (utils/Koly), unchanged. */
object Koly {

    fun a(context: Context): Boolean = com.bradano.thirtymin.utils.Koly.isCertificateValid(context)
}
