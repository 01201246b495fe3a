/*
 * Click listener that only closes the dialog it was given; callShop attaches it to the dialog's
 * close icon.
 */
package com.bradano.thirtymin.activity.order

import android.view.View

import androidx.appcompat.app.AlertDialog

class DismissDialogListener(private val dialog: AlertDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
    }

}
