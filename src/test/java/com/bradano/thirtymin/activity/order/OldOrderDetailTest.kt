/*
 * Opens OrderDetailActivity for orders set up directly on the server through ask and checks which
 * buttons each status shows and where they lead. order adds an address, places the order and, when
 * asked, tops up the wallet and pays; do_start and do_finish then move the status on. detail waits
 * for the status label, because the detail loads asynchronously, and a new screen is opened for
 * each status the test checks.
 */
package com.bradano.thirtymin.activity.order

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import com.bradano.thirtymin.R
import com.bradano.thirtymin.widget.CustomRatingBar
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The older order detail (OrderDetailActivity) as the older order lists open it: its buttons in each state of the order. */
@RunWith(RobolectricTestRunner::class)
class OldOrderDetailTest : OldScreensTesting() {

    /** Massagist 11's services (101 unless named) ordered as the older checkout orders them, paid from the wallet when paid: the order's id. */
    private fun order(paid: Boolean, goods: String = "101"): String {
        addAddress()
        // The first address in the list is the one addAddress just saved.
        val address = ask("api/user/get_address_list", "user_id" to user).getAsJsonArray("list")[0].asJsonObject.get("address_id").asString
        // The service time and type are fixed; the address is the one just read.
        val order = ask("api/order_info/add_order", "user_id" to user, "massage_id" to "11", "goods_id" to goods, "address_id" to address,
            "service_time" to "2026-12-18 14:00", "service_type" to "1").get("order_id").asString
        if (paid) {
            // 1000.00 covers either order used here, 198.00 or 496.00.
            server.users[user]!!.addProperty("coin", "1000.00")
            ask("api/user_order/do_pay", "user_id" to user, "order_id" to order, "pay_id" to "0")
        }
        return order
    }

    /**
     * Waiting for the status text means each caller gets a screen with its order loaded.
     */
    private fun detail(order: String, status: String) = Robolectric.buildActivity(OrderDetailActivity::class.java,
        Intent().putExtra("data", Bundle().apply { putString("id", order) })).setup().get().also { screen -> await { text(screen, R.id.tv_status) == status } }

    @Test
    fun anUnpaidOrderOpensItsPaymentAndIsCancelled() {
        val order = order(paid = false)
        val screen = detail(order, "待支付")
        // The same 2.5 km the checkout shows.
        assertEquals("全程2.5km", text(screen, R.id.tv_contactDistance))
        screen.findViewById<View>(R.id.tv_pay).performClick()
        val pay = shadowOf(screen).nextStartedActivity
        assertEquals(PayWaysActivity::class.java.name, pay.component!!.className)
        // 198.00 is the price of service 101 alone.
        assertEquals("198.00", pay.getBundleExtra("data")!!.getString("order_price"))
        screen.findViewById<View>(R.id.tv_cancel).performClick()
        // Cancelling goes through a confirm dialog; the screen finishes and the server records the
        // order as cancelled.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_confirm).performClick()
        await { screen.isFinishing }
        assertEquals("已取消", ask("api/user_order/get_info", "user_id" to user, "order_id" to order).get("status_text").asString)
    }

    @Test
    fun aPaidOrderOfTwoServicesOpensItsRefundWithItsAmountAndBothServices() {
        val order = order(paid = true, goods = "101,102")
        val screen = detail(order, "待服务")
        screen.findViewById<View>(R.id.tv_apply_refund).performClick()
        val opened = shadowOf(screen).nextStartedActivity
        assertEquals(RefundActivity::class.java.name, opened.component!!.className)
        val refund = Robolectric.buildActivity(RefundActivity::class.java, opened).setup().get()
        // 496.00 for 101 and 102 once each.
        await { text(refund, R.id.price) == "￥496.00" }
        assertEquals(listOf("中式推拿", "精油开背"), rows(refund.findViewById(R.id.recycler), R.id.tv_serviceName))
    }

    @Test
    fun anOrderInServiceOffersFinishAndNoCancelAndOnceFinishedIsCommented() {
        val order = order(paid = true)
        // A new detail screen is opened after each status change so that it loads the new status.
        ask("api/user_order/do_start", "user_id" to user, "order_id" to order)
        val started = detail(order, "服务中")
        assertEquals(View.VISIBLE, started.findViewById<View>(R.id.tv_finish).visibility)
        assertEquals(View.GONE, started.findViewById<View>(R.id.tv_cancel).visibility)
        ask("api/user_order/do_finish", "user_id" to user, "order_id" to order)
        val screen = detail(order, "待评价")
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.tv_evaluate).visibility)
        screen.findViewById<View>(R.id.tv_evaluate).performClick()
        val comment = Robolectric.buildActivity(CommentActivity::class.java, shadowOf(screen).nextStartedActivity).setup().get()
        // Five stars and a text are entered before submitting; the screen finishing shows the
        // comment was accepted.
        comment.findViewById<CustomRatingBar>(R.id.Rb_rank).setItemSelectedNumber(5)
        comment.findViewById<EditText>(R.id.et_comment).setText("手法专业")
        comment.findViewById<View>(R.id.btn_submit).performClick()
        await { comment.isFinishing }
        assertEquals("已完成", ask("api/user_order/get_info", "user_id" to user, "order_id" to order).get("status_text").asString)
    }
}
