/*
 * Runs technician menu screens against the local server through TechnicianTesting's helpers: ask,
 * login, await, rows and text. paidOrder plays the customer through raw API calls to make a paid
 * order for technician 101. Other tests then find that order in the order list, its detail and the
 * message list. Further tests cover a city list that arrives late, the hotline dialog, setting
 * work time and having it refused, and the health record with its range check.
 */
package com.bradano.thirtyminTechnician

import android.content.Intent
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import com.bradano.thirtyminTechnician.activity.MessageListActivity
import com.bradano.thirtyminTechnician.activity.MyHealthActivity
import com.bradano.thirtyminTechnician.activity.MyorderActivity
import com.bradano.thirtyminTechnician.activity.SetTimeActivity
import com.bradano.thirtyminTechnician.activity.order.OrderDetailActivity
import com.bradano.thirtyminTechnician.businessmodule.enter.EnterApplyActivity
import com.bradano.thirtyminTechnician.businessmodule.main.activity.ChooseCityMassagerActivity
import com.bradano.thirtyminTechnician.utils.TechnicianShareUtil
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.net.URLEncoder
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** The technician's menu screens against the server stand-in: orders, messages, work time, health record, the city chooser, the enter-apply hotline. */
@RunWith(RobolectricTestRunner::class)
class TechnicianScreensTest : TechnicianTesting() {

    /** A customer's order with technician 101, paid from the balance: its order_sn. */
    private fun paidOrder(): String {
        // The captcha check makes the server hold a login code for the phone, which the next line
        // reads back.
        ask("api/tx_captcha/check", "phone" to "13800000000")
        val user = ask("api/user/do_login", "mobile" to "13800000000", "code" to server.loginCodes["13800000000"]!!).get("id").asString
        ask("api/user/update_address", "user_id" to user, "consignee" to "张三", "mobile" to "13900000001", "position" to "西湖区文三路90号",
            "address" to "3幢501", "lat" to "30.28", "lng" to "120.13")
        // The first address in the user's list is taken as the one just saved.
        val address = ask("api/user/get_address_list", "user_id" to user).getAsJsonArray("list")[0].asJsonObject.get("address_id").asString
        val goods = URLEncoder.encode("""[{"goods_id":"201","goods_number":"1","goods_type":"1"}]""", "UTF-8")
        val order = ask("api/user_order/add_order", "user_id" to user, "massage_id" to "101", "goods_params" to goods, "address_id" to address,
            "service_time" to "2026-12-18 14:00", "service_type" to "1", "postscript" to "请带按摩油").get("order_id").asString
        // The balance is given after placing and before paying with pay_id 3, the payment drawn
        // from that balance.
        server.users[user]!!.addProperty("coin", "1000.00")
        ask("api/user_order/do_pay", "user_id" to user, "order_id" to order, "pay_id" to "3")
        // The order_sn is returned because the technician screens show it, not order_id.
        return ask("api/user_order/get_info", "user_id" to user, "order_id" to order).get("order_sn").asString
    }

    @Test
    fun theOrderListShowsTheTechniciansOrdersAndARowOpensItsDetailWithWhatTheTechnicianNeedsToGoToIt() {
        val sn = paidOrder()
        login()
        // Position 0 opens the first tab, where the paid order is the only row.
        val screen = Robolectric.buildActivity(MyorderActivity::class.java,
            Intent().putExtra("data", bundleOf("position" to 0))).setup().get()
        val list = { screen.findViewById<RecyclerView>(R.id.pull_RecyclerView) }
        await { list()?.adapter?.itemCount == 1 }
        assertEquals(listOf("订单编号：$sn"), rows(list(), R.id.tv_order_sn))
        assertEquals(listOf("待服务"), rows(list(), R.id.tv_orders_type))
        // The click goes on linear_item inside the row. Robolectric only records the started
        // activity, so the test builds OrderDetailActivity from that same intent.
        list().findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.linear_item).performClick()
        val opened = shadowOf(screen).nextStartedActivity
        assertEquals(OrderDetailActivity::class.java.name, opened.component!!.className)
        val detail = Robolectric.buildActivity(OrderDetailActivity::class.java, opened).setup().get()
        await { text(detail.window.decorView, R.id.tv_order_sn) == "订单号：$sn" }
        // The detail shows the address as position and address joined by a space, and each goods
        // line as name × count and price.
        assertEquals(listOf("待服务", "联系人：张三", "手机：13900000001", "服务地址：西湖区文三路90号 3幢501", "服务预约时间：2026-12-18 14:00",
            "肩颈舒缓推拿 × 1  ￥198.00", "订单金额：￥198.00", "下单备注：请带按摩油"),
            listOf(R.id.tv_status, R.id.tv_consignee, R.id.tv_mobile, R.id.tv_address, R.id.tv_best_time, R.id.tv_goods, R.id.tv_amount,
                R.id.tv_postscript).map { text(detail.window.decorView, it) })

        // The tab at index 4 lists no row for this order, so the list empties.
        screen.findViewById<TabLayout>(R.id.tablayoutOrder).getTabAt(4)!!.select()
        await { list()?.adapter?.itemCount == 0 }
    }

    @Test
    fun aMessageIsDeletedByItsSlidOpenButton() {
        paidOrder()
        login()
        val list = Robolectric.buildActivity(MessageListActivity::class.java).setup().get().findViewById<RecyclerView>(R.id.recycler)
        await { list.adapter?.itemCount == 1 }
        // right is the list's right edge in px, and y is 10 px into the first row.
        val (right, y) = list.width.toFloat() to list.getChildAt(0).top + 10f
        // The row is dragged 200 px left, from right − 20 to right − 220, to slide open its
        // button. Then a tap at right − 10 presses that button.
        for ((action, x) in listOf(MotionEvent.ACTION_DOWN to right - 20, MotionEvent.ACTION_MOVE to right - 220, MotionEvent.ACTION_UP to right - 220,
                MotionEvent.ACTION_DOWN to right - 10, MotionEvent.ACTION_UP to right - 10)) list.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0))
        // The deletion is checked on the server first, then in the adapter.
        await { ask("api/message/get_message_lists", "massage_id" to "101").getAsJsonArray("list").isEmpty }
        assertEquals(0, list.adapter!!.itemCount)
    }

    @Test
    fun theCityChooserShowsTheCitiesThatArriveAfterItsFirstLayout() {
        val gate = CountDownLatch(1)
        val answer = server.handler("api/city/get_city_index")
        // The route now blocks on the latch for up to 5 s before answering through the saved
        // handler, so the cities arrive late.
        server.route("api/city/get_city_index", false) { form, u -> gate.await(5, TimeUnit.SECONDS); answer.answer(form, u) }
        val chooser = Robolectric.buildActivity(ChooseCityMassagerActivity::class.java).setup().get()
        // Idling before countDown lets the screen finish its first layout with no cities, so the
        // list must refresh when they arrive.
        shadowOf(Looper.getMainLooper()).idle()
        gate.countDown()
        val list = chooser.findViewById<RecyclerView>(R.id.rv_city)
        await { list.adapter!!.itemCount > 1 }
        // The index bar's first entry is the hotspot label.
        assertEquals(chooser.getString(R.string.city_index_hotspot), text(chooser.window.decorView, R.id.tv_city_index))
    }

    @Test
    fun theEnterApplyHotlineShowsAndDialsTheServiceNumber() {
        val screen = Robolectric.buildActivity(EnterApplyActivity::class.java).setup().get()
        // The ring icon opens a dialog with the hotline number from resources. Confirming it
        // starts a dial intent with a tel: URI.
        screen.findViewById<View>(R.id.iv_ring_up).performClick()
        val phone = screen.getString(R.string.customer_service_phone)
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("服务热线 $phone", text(dialog.window!!.decorView, R.id.tv_tips_content))
        dialog.findViewById<View>(R.id.btn_confirm).performClick()
        assertEquals("tel:$phone", shadowOf(app).nextStartedActivity.dataString)
    }

    @Test
    fun aWorkTimeEndingBeforeItsStartIsRefusedAndClearedFromTheScreen() {
        login()
        val screen = Robolectric.buildActivity(SetTimeActivity::class.java).setup().get()
        await { text(screen.window.decorView, R.id.time).isNotEmpty() }
        screen.findViewById<View>(R.id.layout_choose).performClick()
        val pick = shadowOf(app).latestPopupWindow.contentView
        // The start hour dragged up 13 rows of 100 px: 09:00 becomes 22:00, after the end (21:00).
        val start = pick.findViewById<View>(R.id.datePick_start).apply { layout(0, 0, 100, 500) }
        for ((action, y) in listOf(MotionEvent.ACTION_DOWN to 250f, MotionEvent.ACTION_MOVE to -1050f, MotionEvent.ACTION_UP to -1050f))
            start.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 50f, y, 0))
        pick.findViewById<View>(R.id.tv_select).performClick()
        // The picked start shows at once. After it is refused, the start and end both read "0".
        assertEquals("22:00", text(screen.window.decorView, R.id.tv_startTime))
        await { text(screen.window.decorView, R.id.tv_startTime) == "0" }
        assertEquals("0", text(screen.window.decorView, R.id.right_time))
    }

    @Test
    fun theWorkTimeSetIsKeptByTheServer() {
        login()
        val screen = Robolectric.buildActivity(SetTimeActivity::class.java).setup().get()
        val days = screen.findViewById<RecyclerView>(R.id.recycler)
        // Seven days are listed, the first of them today.
        await { days.adapter?.itemCount == 7 }
        assertEquals(java.time.LocalDate.now().toString(), rows(days, R.id.tv_date)[0])
        days.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // Confirming the picker without changes stores 09:00 to 21:00 for the first day, and the
        // server marks is_set_time "1".
        shadowOf(app).latestPopupWindow.contentView.findViewById<android.view.View>(R.id.tv_select).performClick()
        await { ask("api/massage/get_massage_appointment", "massage_id" to "101").get("today_end").asString == "21:00" }

        val again = Robolectric.buildActivity(SetTimeActivity::class.java).setup().get()
        await { text(again.window.decorView, R.id.right_time) == "21:00" }
        assertEquals("09:00", text(again.window.decorView, R.id.tv_startTime))
        assertEquals("1", ask("api/massage/get_massage_center", "massage_id" to "101").get("is_set_time").asString)
    }

    @Test
    fun theHealthRecordSavedIsShownAgain() {
        login()
        val screen = Robolectric.buildActivity(MyHealthActivity::class.java).setup().get()
        val temp = screen.findViewById<EditText>(R.id.et_temp)
        temp.setText("42.5")
        screen.findViewById<android.view.View>(R.id.tv_commit).performClick()
        // 42.5 lies above the 35–42 range, so a toast shows, the screen stays open and the server
        // stores no health entry.
        assertEquals("体温必须在35℃~42℃", ShadowToast.getTextOfLatestToast())
        assertFalse(screen.isFinishing)
        assertNull(ask("api/massage/get_massage_center", "massage_id" to "101").get("health"))

        temp.setText("36.5")
        screen.findViewById<android.view.View>(R.id.linear_code_abnormal).performClick()
        // Tapping the abnormal-code option makes the saved code_status "2".
        screen.findViewById<android.view.View>(R.id.tv_commit).performClick()
        await { screen.isFinishing }
        val health = ask("api/massage/get_massage_center", "massage_id" to "101").getAsJsonObject("health")
        assertEquals(listOf("36.5", "2", "1"), listOf("temp", "code_status", "contact_status").map { health.get(it).asString })

        // The save time kept under UPDATE_HEALTH_TIME is what a reopened screen shows in tv_date.
        val saved = TechnicianShareUtil(app).GetContent("UPDATE_HEALTH_TIME")
        assertFalse(saved.isEmpty())
        val again = Robolectric.buildActivity(MyHealthActivity::class.java).setup().get()
        assertEquals(saved, text(again.window.decorView, R.id.tv_date))
    }
}
