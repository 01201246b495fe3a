/*
 * Tests the older checkouts: CheckOrderActivity2 built with the bundle the details screens pass,
 * CheckOrderActivity with a single service, and OrderTipsActivity, which places the order. pick
 * opens a dialog, lays out its list so row views exist, and taps a row; toItsEnd drags a picker
 * wheel to its end with raw touch events. Placed orders are checked on the server through ask and
 * in the unpaid list of OrderChildFragment. addAddress has to run before the screen starts, except
 * in the test of the missing address.
 */
package com.bradano.thirtymin.activity.order

import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bradano.action.base.ShopGooditem
import com.bradano.thirtymin.R
import com.bradano.thirtymin.activity.user.AddressListActivity
import com.bradano.thirtymin.businessmodule.order.activity.OrderTipsActivity
import com.bradano.thirtymin.businessmodule.order.fragment.OrderChildFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The older checkouts (CheckOrderActivity2 as the massagist and service details open it, and CheckOrderActivity) and the order tips that place the order. */
@RunWith(RobolectricTestRunner::class)
class OldCheckoutTest : OldScreensTesting() {

    /** Massagist 11's services 101 (once) and 102 (twice), as MassagistDetailsActivity hands them on. */
    private fun checkout() = Robolectric.buildActivity(CheckOrderActivity2::class.java, Intent().putExtra("data", Bundle().apply {
        // Each item is named goods_number_<id>, with its count as a string.
        putSerializable("TreeMap", arrayListOf(ShopGooditem().apply { goood_name = "goods_number_101"; goood_mun = "1" },
            ShopGooditem().apply { goood_name = "goods_number_102"; goood_mun = "2" }))
        putString("massage_id", "11")
        // The comma list holds the same two ids as the items.
        putString("goods_id", "101,102")
    })).setup().get()

    /** Picks the first day and its first time in the screen's two dialogs. */
    private fun chooseTime(screen: CheckOrderActivity2) {
        for (id in listOf(R.id.tv_time_select_date, R.id.tv_time_select_time)) pick(screen, id, 1)
    }

    /** Taps the row at position of the dialog that the view id opens. */
    private fun pick(screen: CheckOrderActivity2, id: Int, position: Int) {
        screen.findViewById<View>(id).performClick()
        val list = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.recyclerView)
        // The RecyclerView only binds rows once it is measured and laid out; without it
        // findViewHolderForAdapterPosition returns null.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        // The dialog closing shows that the tap was taken.
        await { !ShadowDialog.getLatestDialog().isShowing }
    }

    @Test
    fun withoutAnAddressTheCheckoutSendsTheUserToTheAddresses() {
        val screen = checkout()
        // With no address saved, the screen shows this toast and then opens the address list.
        await { ShadowToast.getTextOfLatestToast() == "请先添加服务地址" }
        assertEquals(AddressListActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
    }

    @Test
    fun anOrderOfTwoServicesIsSettledPlacedAtTheCheckoutsDistanceAndListedUnpaid() {
        addAddress()
        val screen = checkout()
        // 794 fits 198 for 101 plus 2 × 298 for 102, the prices implied by the detail tests
        // (198.00 for 101 alone, 496.00 for 101 and 102 once each).
        await { text(screen, R.id.tv_serviceAllPrice) == "￥794.00" }
        assertEquals(listOf("中式推拿" to "×1", "精油开背" to "×2"), rows(screen.findViewById(R.id.rv_service), R.id.tv_serviceName)
            .zip(rows(screen.findViewById(R.id.rv_service), R.id.tv_serviceNum)))
        assertEquals("张三", text(screen, R.id.tv_addressName))
        // The 2.5 km shown here is also what the placed order records.
        assertTrue(text(screen, R.id.tv_userDistance).startsWith("1. 全程2.5km("))
        chooseTime(screen)
        // The first time of the day is 10:00.
        await { text(screen, R.id.tv_time_select_time).endsWith(" 10:00") }

        screen.findViewById<View>(R.id.btn_check_order).performClick()
        // The tips screen is built from the intent the checkout started, which carries the chosen
        // time.
        val tips = Robolectric.buildActivity(OrderTipsActivity::class.java, shadowOf(screen).nextStartedActivity).setup().get()
        assertEquals(text(screen, R.id.tv_time_select_time), text(tips, R.id.tv_service_time))
        // The warm prompts are the catalogue notices in their order.
        await { rows(tips.findViewById(R.id.rv_warm_prompt), R.id.text) == server.catalogue.getAsJsonArray("notices").map { it.asString } }
        tips.findViewById<View>(R.id.bnt_next_step).performClick()
        // The order is placed asynchronously; peek leaves the intent in place for
        // nextStartedActivity below.
        await { shadowOf(tips).peekNextStartedActivity() != null }
        val pay = shadowOf(tips).nextStartedActivity.getBundleExtra("data")!!
        assertEquals("794.00", pay.getString("order_price"))
        assertEquals("2.5km", ask("api/user_order/get_info", "user_id" to user, "order_id" to pay.getString("order_id")!!).get("distance").asString)

        // Type "1" is the list that shows the order as unpaid.
        val unpaid = OrderChildFragment.newInstance().apply { type = "1" }
        val host = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity::class.java).setup().get()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, unpaid).commitNow()
        val list = unpaid.view!!.findViewById<RecyclerView>(com.bradano.common.R.id.recycler_view)
        await { list.adapter!!.itemCount == 1 }
        assertEquals(listOf("￥794.00元"), rows(list, R.id.tv_order_money))
        assertEquals(listOf("待支付"), rows(list, R.id.tv_order_status))
    }

    @Test
    fun aDateChosenAnewAfterItsTimeAsksForATimeAgain() {
        addAddress()
        val screen = checkout()
        await { text(screen, R.id.tv_serviceAllPrice) == "￥794.00" }
        chooseTime(screen)
        // Picking another date after the time clears the time, so submitting gives the toast and
        // starts nothing.
        pick(screen, R.id.tv_time_select_date, 2)
        screen.findViewById<View>(R.id.btn_check_order).performClick()
        assertEquals("请选择预约时间", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(screen).nextStartedActivity)
    }

    /** Drags a picker's wheel up past its end: it stops on its last text and tells it. */
    private fun toItsEnd(wheel: View) {
        // A height of 500 gives the touch positions below a place on the wheel.
        wheel.layout(0, 0, 100, 500)
        // Down at y 400, then move and up at -5000, far above the top, so the drag runs past the
        // wheel's end.
        for ((action, y) in listOf(MotionEvent.ACTION_DOWN to 400f, MotionEvent.ACTION_MOVE to -5000f, MotionEvent.ACTION_UP to -5000f))
            wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 50f, y, 0))
    }

    @Test
    fun theFirstCheckoutPlacesTheOrderAtTheTimeChosenInItsPicker() {
        addAddress()
        // Only service 101 and no TreeMap extra.
        val screen = Robolectric.buildActivity(CheckOrderActivity::class.java, Intent().putExtra("data", Bundle().apply {
            putString("massage_id", "11")
            putString("goods_id", "101")
        })).setup().get()
        await { text(screen, R.id.tv_serviceAllNum) == "共1件商品" }
        screen.findViewById<View>(R.id.tv_time_select_time).performClick()
        // The time picker opens as a popup window rather than a dialog.
        val picker = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        assertTrue(picker.isShowing)
        // The day's times run from 10:00 to 19:00: the last hour and minute that the picker offers are 18:50.
        val days = picker.contentView.findViewById<androidx.viewpager.widget.ViewPager>(R.id.viewPager)
        // The first page is built through the adapter so its wheels can be reached.
        val firstDay = days.adapter!!.instantiateItem(days, 0) as View
        toItsEnd(firstDay.findViewById(R.id.datePick_hour))
        toItsEnd(firstDay.findViewById(R.id.datePick_min))
        picker.contentView.findViewById<View>(R.id.tv_select).performClick()
        screen.findViewById<View>(R.id.btn_check_order).performClick()
        await { shadowOf(screen).peekNextStartedActivity() != null }
        val order = shadowOf(screen).nextStartedActivity.getBundleExtra("data")!!.getString("order_id")!!
        // The first page is tomorrow, so the expected text is today plus one day and the wheels'
        // last values.
        assertEquals("${java.time.LocalDate.now().plusDays(1)} 18:50",
            ask("api/user_order/get_info", "user_id" to user, "order_id" to order).get("best_time_text").asString)
    }
}
