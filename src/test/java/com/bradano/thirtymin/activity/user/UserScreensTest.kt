/*
 * Tests the older inbox and the wallet top-up under Robolectric against a local ApiServer started
 * on a free port for each test. setUp sets a known login code, logs in through HttpManager's
 * service and stores the user with LoginUtils; tearDown stops the server and clears user_id.
 * Requests made through ApiImpl are made synchronous by heard, which attaches a listener and idles
 * the main looper until a callback fires. waitFor polls screens the same way, but unlike the base
 * class's await it asserts nothing when time runs out.
 */
package com.bradano.thirtymin.activity.user

import android.app.Activity
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import apiserver.ApiServer
import apiserver.TopUpSharePaths
import com.bradano.action.base.ApiImpl
import com.bradano.action.bean.AddressBean
import com.bradano.httpapi.http.RequestBean
import com.bradano.thirtymin.R
import com.bradano.thirtymin.base.BaseApplication
import com.bradano.thirtymin.network.HttpManager
import com.bradano.thirtymin.network.request.encrypt
import com.bradano.thirtymin.utils.LoginUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The older user screens (activity/user) against the stand-in: the inbox, and the wallet with its top-up. */
@RunWith(RobolectricTestRunner::class)
class UserScreensTest {
    /**
     * A fresh server in each test, so users, orders and messages never carry over from one test to
     * the next.
     */
    private lateinit var server: ApiServer

    @Before
    fun setUp() {
        server = ApiServer(0)
        HttpManager.baseUrl = server.url()
        // The code is registered before login so the login request is accepted; blockingFirst
        // waits for the answer on the test thread.
        server.loginCodes["13800000000"] = "123456"
        val user = HttpManager.getService().login(mutableMapOf("mobile" to "13800000000", "code" to "123456").encrypt())
            .blockingFirst().data!!
        LoginUtils.login(user.id!!, "13800000000")
    }

    @After
    fun tearDown() {
        server.stop()
        BaseApplication.user_id = ""
    }

    /** Idles the main looper until done() (answers arrive from OkHttp's threads). */
    private fun waitFor(done: () -> Boolean) {
        // Each try sleeps 20 ms of real time (Robolectric's clock, which currentTimeMillis reads here, moves with idling).
        var tries = 1000
        // done() is checked before each sleep, so a condition that already holds costs no wait;
        // after the last try the loop simply returns and the caller's assertions report the
        // failure.
        while (!done() && tries-- > 0) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
    }

    private fun RequestBean.heard(): Map<String, Any?> {
        val heard = mutableMapOf<String, Any?>()
        // Every callback writes into the map, success under its tag and errors under fixed keys,
        // so the wait also ends on failure; callers read the "data" key.
        setiRequestListener(object : RequestBean.IRequestListener<Any?> {
            override fun onSuccess(tag: String, t: Any?) { heard[tag] = t }
            override fun onError(message: String?) { heard["error"] = message }
            override fun onFailure(code: Int, message: String?) { heard["failure"] = code }
        })
        waitFor { heard.isNotEmpty() }
        return heard
    }

    private fun texts(list: RecyclerView, id: Int): List<String> {
        list.measure(0, 0)
        list.layout(0, 0, 1000, 4000)
        return (0 until list.adapter!!.itemCount).map {
            list.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(id).text.toString()
        }
    }

    private fun RecyclerView.touch(action: Int, x: Float, y: Float) {
        // A single-pointer event at (x, y) with down time and event time both set to now.
        dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, y, 0))
    }

    @Test
    fun theInboxListsAMessagePerOrderOpensOneAndADeletedOneStaysDeleted() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val uid = BaseApplication.user_id
        // An address and then two orders are created through ApiImpl, each awaited, so the inbox
        // already has one message per order when it opens.
        ApiImpl(host).editAddress("", "30.27", "120.15", "西湖区", "文三路1号", "王先生", "13800000001", uid).heard()
        val address = (ApiImpl(host).getMyAddressList(uid).heard()["data"] as List<*>).single() as AddressBean
        for (time in listOf("2026-12-24 10:00", "2026-12-25 11:00")) {
            ApiImpl(host).addOrder("11", uid, "101", address.address_id.toString(), time, "", "1", "", "", "").heard()
        }

        val inbox = Robolectric.buildActivity(MyMessageAct::class.java).setup().get()
        val list = inbox.findViewById<RecyclerView>(R.id.recycler)
        waitFor { list.adapter!!.itemCount == 2 }
        val messages = texts(list, R.id.message)
        assertEquals(listOf("下单成功", "下单成功"), texts(list, R.id.title))
        // Each message ends with its order's service time, and the later service time comes first.
        assertEquals(listOf(true, true), listOf(messages[0].endsWith("2026-12-25 11:00"), messages[1].endsWith("2026-12-24 10:00")))

        // Down and up at the same point make a tap on the first row, which opens the message
        // detail.
        list.touch(MotionEvent.ACTION_DOWN, 100f, 10f)
        list.touch(MotionEvent.ACTION_UP, 100f, 10f)
        val opened = shadowOf(inbox).nextStartedActivity
        // The detail is built from the intent the inbox started, so it shows whichever message the
        // tap chose.
        val detail = Robolectric.buildActivity(MessageDetailAct::class.java, opened).setup().get()
        waitFor { detail.findViewById<TextView>(R.id.coment).text.isNotEmpty() }
        assertEquals(messages[0], detail.findViewById<TextView>(R.id.coment).text.toString())

        val row = list.getChildAt(1)
        val y = row.top + 10f
        // The second row is dragged left from x 900 to 500, and a tap near the right edge then
        // hits the action revealed by the drag, deleting that message.
        list.touch(MotionEvent.ACTION_DOWN, 900f, y)
        list.touch(MotionEvent.ACTION_MOVE, 500f, y)
        list.touch(MotionEvent.ACTION_UP, 500f, y)
        list.touch(MotionEvent.ACTION_DOWN, 990f, y)
        list.touch(MotionEvent.ACTION_UP, 990f, y)
        waitFor { list.adapter!!.itemCount == 1 }
        assertEquals(listOf(messages[0]), texts(list, R.id.message))

        // A fresh inbox asks the server again, so seeing only the first message proves the delete
        // was stored.
        val again = Robolectric.buildActivity(MyMessageAct::class.java).setup().get().findViewById<RecyclerView>(R.id.recycler)
        waitFor { again.adapter!!.itemCount > 0 }
        assertEquals(listOf(messages[0]), texts(again, R.id.message))
    }

    @Test
    fun theWalletShowsTheBalanceAndItsTopUpOffersAndATopUpStaysUnpaid() {
        // The balance is set on the server before the wallet opens, so its first request already
        // reads 88.50.
        server.users[BaseApplication.user_id]!!.addProperty("coin", "88.50")
        val wallet = Robolectric.buildActivity(MoneyActivity::class.java).setup().get()
        waitFor { wallet.findViewById<TextView>(R.id.tv_amount).text.startsWith("￥") }
        assertEquals("￥88.50", wallet.findViewById<TextView>(R.id.tv_amount).text.toString())

        wallet.findViewById<android.view.View>(R.id.rl_cz).performClick()
        val topUp = Robolectric.buildActivity(TopUpActivity::class.java, shadowOf(wallet).nextStartedActivity).setup().get()
        val offers = topUp.findViewById<RecyclerView>(R.id.rv_promotion)
        val pay = topUp.findViewById<RecyclerView>(R.id.rv_pay)
        // Both lists get their adapters only when the top-up data arrives.
        waitFor { offers.adapter != null && pay.adapter != null }
        assertEquals(topUp.getString(R.string.my_balance) + ":￥88.50", topUp.findViewById<TextView>(R.id.tv_my_remains).text.toString())
        assertEquals(listOf("100元", "200元", "500元", "1000元"), texts(topUp.findViewById(R.id.recyclerview), R.id.tv_item))
        assertEquals(listOf("送20元", "送80元"), texts(offers, R.id.tv_promo_title))

        // Tapping the second offer fills the amount field with that offer's amount, shown with two
        // decimals.
        offers.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertEquals("500.00", topUp.findViewById<TextView>(R.id.editText).text.toString())
        // Called only to lay out the payment list so that position 1 has a holder to click; the
        // names it returns are unused.
        texts(pay, R.id.tv_pay_ways_name)
        pay.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        topUp.findViewById<android.view.View>(R.id.btn_apply).performClick()
        // The request is read from TopUpSharePaths.TOP_UPS for this user: exactly one, carrying
        // the chosen amount, pay_id 7 and pay_status 0.
        waitFor { TopUpSharePaths.TOP_UPS[BaseApplication.user_id] != null }
        val asked = TopUpSharePaths.TOP_UPS[BaseApplication.user_id]!!.single()
        assertEquals(listOf("500.00", "7", "0"), listOf("amount", "pay_id", "pay_status").map { asked[it].asString })
        assertFalse(topUp.isFinishing)
        // The screen stays open and the stored balance is unchanged, so the top-up was recorded
        // but not credited.
        assertEquals("88.50", server.users[BaseApplication.user_id]!!["coin"].asString)
    }
}
