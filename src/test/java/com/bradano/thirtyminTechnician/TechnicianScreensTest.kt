package com.bradano.thirtyminTechnician

import android.content.Intent
import android.widget.EditText
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import com.bradano.thirtyminTechnician.activity.MyHealthActivity
import com.bradano.thirtyminTechnician.activity.MyorderActivity
import com.bradano.thirtyminTechnician.activity.SetTimeActivity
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
import org.robolectric.shadows.ShadowToast
import java.net.URLEncoder

/** The technician's menu screens against the server stand-in: orders, work time, health record. */
@RunWith(RobolectricTestRunner::class)
class TechnicianScreensTest : TechnicianTesting() {

    /** A customer's order with technician 101, paid from the balance: its order_sn. */
    private fun paidOrder(): String {
        ask("api/tx_captcha/check", "phone" to "13800000000")
        val user = ask("api/user/do_login", "mobile" to "13800000000", "code" to server.loginCodes["13800000000"]!!).get("id").asString
        ask("api/user/update_address", "user_id" to user, "consignee" to "张三", "mobile" to "13900000001", "position" to "西湖区文三路90号",
            "address" to "3幢501", "lat" to "30.28", "lng" to "120.13")
        val address = ask("api/user/get_address_list", "user_id" to user).getAsJsonArray("list")[0].asJsonObject.get("address_id").asString
        val goods = URLEncoder.encode("""[{"goods_id":"201","goods_number":"1","goods_type":"1"}]""", "UTF-8")
        val order = ask("api/user_order/add_order", "user_id" to user, "massage_id" to "101", "goods_params" to goods, "address_id" to address,
            "service_time" to "2026-12-18 14:00", "service_type" to "1").get("order_id").asString
        server.users[user]!!.addProperty("coin", "1000.00")
        ask("api/user_order/do_pay", "user_id" to user, "order_id" to order, "pay_id" to "3")
        return ask("api/user_order/get_info", "user_id" to user, "order_id" to order).get("order_sn").asString
    }

    @Test
    fun theOrderListShowsTheOrdersTheServerHoldsForTheTechnician() {
        val sn = paidOrder()
        login()
        val screen = Robolectric.buildActivity(MyorderActivity::class.java,
            Intent().putExtra("data", bundleOf("position" to 0))).setup().get()
        val list = { screen.findViewById<RecyclerView>(R.id.pull_RecyclerView) }
        await { list()?.adapter?.itemCount == 1 }
        assertEquals(listOf("订单编号：$sn"), rows(list(), R.id.tv_order_sn))
        assertEquals(listOf("待服务"), rows(list(), R.id.tv_orders_type))

        val tabs = screen.findViewById<TabLayout>(R.id.tablayoutOrder)
        tabs.getTabAt(4)!!.select()
        await { list()?.adapter?.itemCount == 0 }
    }

    @Test
    fun theWorkTimeSetIsKeptByTheServer() {
        login()
        val screen = Robolectric.buildActivity(SetTimeActivity::class.java).setup().get()
        val days = screen.findViewById<RecyclerView>(R.id.recycler)
        await { days.adapter?.itemCount == 7 }
        assertEquals(java.time.LocalDate.now().toString(), rows(days, R.id.tv_date)[0])
        days.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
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
        assertEquals("体温必须在35℃~42℃", ShadowToast.getTextOfLatestToast())
        assertFalse(screen.isFinishing)
        assertNull(ask("api/massage/get_massage_center", "massage_id" to "101").get("health"))

        temp.setText("36.5")
        screen.findViewById<android.view.View>(R.id.linear_code_abnormal).performClick()
        screen.findViewById<android.view.View>(R.id.tv_commit).performClick()
        await { screen.isFinishing }
        val health = ask("api/massage/get_massage_center", "massage_id" to "101").getAsJsonObject("health")
        assertEquals(listOf("36.5", "2", "1"), listOf("temp", "code_status", "contact_status").map { health.get(it).asString })

        val saved = TechnicianShareUtil(app).GetContent("UPDATE_HEALTH_TIME")
        assertFalse(saved.isEmpty())
        val again = Robolectric.buildActivity(MyHealthActivity::class.java).setup().get()
        assertEquals(saved, text(again.window.decorView, R.id.tv_date))
    }
}
