/*
 * Parcelize generates the Parcelable code, so these optional string fields can travel in an Intent
 * or Bundle.
 */
package com.bradano.thirtymin.ui.order.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CustomerServiceWxBean(
    val file_path: String? = "",
    val title: String? = "",
    val qr_title: String? = "",
    val original_id: String? = "",
    val path: String? = "",
) : Parcelable
