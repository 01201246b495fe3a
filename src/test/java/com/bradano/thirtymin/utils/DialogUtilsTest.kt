/*
 * Checks DialogUtils' dialogs inside a Robolectric activity by reading the latest shown dialog and
 * clicking its buttons. The tests cover which action runs on confirm or cancel, button texts and
 * visibility, closing the activity, a null context, and the input checks in the merchant-call and
 * refund-reason dialogs. JUnit builds a new instance per test, so each test gets a fresh activity.
 */
package com.bradano.thirtymin.utils

import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.bradano.thirtymin.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import androidx.recyclerview.widget.RecyclerView
import com.bradano.thirtymin.ui.order.bean.ApplyRefundBean

@RunWith(RobolectricTestRunner::class)
class DialogUtilsTest {

    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    /**
     * Robolectric keeps the most recently shown dialog and clears it between tests.
     */
    private fun dialog() = ShadowDialog.getLatestDialog()

    @Test
    fun normalDialogShowsTheTextAndRunsTheConfirmActionOnConfirm() {
        var confirmed = 0
        DialogUtils.showNormalDialog(activity, "Delete this address?") { confirmed++ }
        val dialog = dialog()
        assertEquals("Delete this address?", dialog.findViewById<TextView>(R.id.tv_tips_content).text.toString())
        // With no texts named, the confirm button reads "确定".
        assertEquals("确定", dialog.findViewById<TextView>(R.id.btn_confirm).text.toString())

        dialog.findViewById<TextView>(R.id.btn_confirm).performClick()
        assertEquals(1, confirmed)
        // Confirming runs the action exactly once and dismisses the dialog.
        assertFalse(dialog.isShowing)
    }

    @Test
    fun normalDialogCancelRunsOnlyTheCancelActionAndNamedButtonTextsApply() {
        var cancelled = false
        var confirmed = false
        // With cancelable false and a named negative button, clicking cancel runs only the cancel
        // listener.
        DialogUtils.showNormalDialog(activity, "Update?", cancelable = false, negativeText = "Later",
            negativeListener = { cancelled = true }, positiveListener = { confirmed = true })
        val dialog = dialog()
        assertEquals("Later", dialog.findViewById<TextView>(R.id.btn_cancel).text.toString())

        dialog.findViewById<TextView>(R.id.btn_cancel).performClick()
        assertTrue(cancelled)
        assertFalse(confirmed)
    }

    @Test
    fun normalDialogAskedWithoutACancelButtonShowsNone() {
        DialogUtils.showNormalDialog(activity, "请先选择服务地址", isCancelBtn = false) {}
        // isCancelBtn false hides the cancel button as GONE.
        assertEquals(android.view.View.GONE, dialog().findViewById<TextView>(R.id.btn_cancel).visibility)
    }

    @Test
    fun errorDialogClosesTheScreenOnlyWhenAsked() {
        var confirmed = false
        DialogUtils.showErrorDialog(activity, "Share failed") { confirmed = true }
        dialog().findViewById<TextView>(R.id.btn_confirm).performClick()
        assertTrue(confirmed)
        // Without isExecuteDefaultConfirmOperation, the confirm action runs and the activity stays
        // open.
        assertFalse(activity.isFinishing)

        DialogUtils.showErrorDialog(activity, "Data error", isExecuteDefaultConfirmOperation = true)
        dialog().findViewById<TextView>(R.id.btn_confirm).performClick()
        // With it true, the confirm click finishes the activity.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun noContextGivesNoDialog() {
        // A null context yields no loading dialog and shows no normal dialog, so the latest dialog
        // stays null.
        assertNull(DialogUtils.loadingDialog(null))
        DialogUtils.showNormalDialog(null, "lost")
        assertNull(dialog())
    }

    @Test
    fun contactMerchantDialogPassesOnlyAnElevenDigitPhone() {
        val phones = mutableListOf<String>()
        // "123" is not an 11-digit number, so the call button hands nothing back and the dialog
        // stays open.
        DialogUtils.showContactMerchantDialog(activity, "123") { phones += it }
        val dialog = dialog()
        dialog.findViewById<TextView>(R.id.btn_immediate_call).performClick()
        assertTrue(phones.isEmpty())
        assertTrue(dialog.isShowing)

        dialog.findViewById<TextView>(R.id.et_user_phone).text = "13800138000"
        dialog.findViewById<TextView>(R.id.btn_immediate_call).performClick()
        assertEquals(listOf("13800138000"), phones)
    }

    @Test
    fun refundReasonDialogNeedsAPickedReason() {
        val picked = mutableListOf<String>()
        val reasons = mutableListOf(ApplyRefundBean.ReasonBean("1", "Late"), ApplyRefundBean.ReasonBean("2", "Changed plans"))
        // The dialog comes back unshown. The test shows it and idles the looper so its reason list
        // lays out rows.
        val dialog = DialogUtils.getRefundReasonDialog(activity, reasons) { id, name -> picked += "$id:$name" }!!
        dialog.show()
        ShadowLooper.idleMainLooper()
        dialog.findViewById<TextView>(R.id.btn_confirm)!!.performClick()
        // Confirming without a picked reason reports nothing.
        assertTrue(picked.isEmpty())

        dialog.findViewById<RecyclerView>(R.id.rv_refund_reason)!!.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        dialog.findViewById<TextView>(R.id.btn_confirm)!!.performClick()
        // Picking row 1 reports its id and name joined as "2:Changed plans" and closes the dialog.
        assertEquals(listOf("2:Changed plans"), picked)
        assertFalse(dialog.isShowing)
    }
}
