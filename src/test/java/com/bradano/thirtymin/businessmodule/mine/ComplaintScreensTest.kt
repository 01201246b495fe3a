/*
 * Files a complaint on a paid order through ApiImpl, then checks the complaint list fragment, the
 * complaint detail screen and revoking the complaint from the list. setUp logs a user in on a
 * fresh ApiServer by sending an encrypted login form, stores the user through LoginUtils and keeps
 * the token in KVCacheUtils; tearDown clears the user id and token. No Rx schedulers are replaced
 * here, so waitFor polls with real sleeps while advancing the main looper. heard turns an ApiImpl
 * request's listener callbacks into a map.
 */
package com.bradano.thirtymin.businessmodule.mine

import android.app.Activity
import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import apiserver.ApiServer
import com.bradano.action.base.ApiImpl
import com.bradano.action.bean.AddressBean
import com.bradano.httpapi.http.RequestBean
import com.bradano.thirtymin.R
import com.bradano.thirtymin.base.BaseApplication
import com.bradano.thirtymin.businessmodule.mine.activity.ComplaintDetailsActivity
import com.bradano.thirtymin.businessmodule.mine.fragment.ComplaintManageFragment
import com.bradano.thirtymin.network.HttpManager
import com.bradano.thirtymin.network.request.encrypt
import com.bradano.thirtymin.utils.KVCacheUtils
import com.bradano.thirtymin.utils.LoginUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** The older complaint list (businessmodule/mine) against the stand-in: a complaint filed is listed, shown and revoked. */
@RunWith(RobolectricTestRunner::class)
class ComplaintScreensTest {
    private lateinit var server: ApiServer

    @Before
    fun setUp() {
        server = ApiServer(0)
        HttpManager.baseUrl = server.url()
        // Registers this code for the number, so the login below is accepted.
        server.loginCodes["13800000000"] = "123456"
        // blockingFirst waits on the test thread for the first answer. If the answer carries no
        // user, data!! makes setUp fail.
        val user = HttpManager.getService().login(mutableMapOf("mobile" to "13800000000", "code" to "123456").encrypt())
            .blockingFirst().data!!
        // The test later reads the id back from BaseApplication.user_id, which tearDown clears.
        LoginUtils.login(user.id!!, "13800000000")
        KVCacheUtils.token = user.token
    }

    @After
    fun tearDown() {
        server.stop()
        BaseApplication.user_id = ""
        KVCacheUtils.token = ""
    }

    private fun waitFor(done: () -> Boolean) {
        // Each try sleeps 20 ms of real time (Robolectric's clock, which currentTimeMillis reads here, moves with idling).
        var tries = 1000
        // done is checked before every sleep. After 1000 tries, about 20 s of sleeping, the loop
        // stops without failing, and the caller's next assertion reports the problem.
        while (!done() && tries-- > 0) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
    }

    /**
     * Attaches a listener and waits until any callback has written to the map. A success is stored
     * under its tag, an error message under error and a failure's code under failure. If nothing
     * answers before waitFor gives up, the map comes back empty.
     */
    private fun RequestBean.heard(): Map<String, Any?> {
        val heard = mutableMapOf<String, Any?>()
        setiRequestListener(object : RequestBean.IRequestListener<Any?> {
            override fun onSuccess(tag: String, t: Any?) { heard[tag] = t }
            override fun onError(message: String?) { heard["error"] = message }
            override fun onFailure(code: Int, message: String?) { heard["failure"] = code }
        })
        waitFor { heard.isNotEmpty() }
        return heard
    }

    /**
     * Lays the list out in a 1000×4000 box so each item in the adapter's data has a view holder,
     * then returns the item views in data order.
     */
    private fun rows(list: RecyclerView): List<android.view.View> {
        list.measure(0, 0)
        list.layout(0, 0, 1000, 4000)
        return (list.adapter as BaseQuickAdapter<*, *>).data.indices.map { list.findViewHolderForAdapterPosition(it)!!.itemView }
    }

    @Test
    fun aComplaintFiledIsListedShownAndRevoked() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val uid = BaseApplication.user_id
        // Gives the user a balance of 500.00, so the order placed below can be paid by
        // payForBalance.
        server.users[uid]!!.addProperty("coin", "500.00")
        ApiImpl(host).editAddress("", "30.27", "120.15", "西湖区", "文三路1号", "王先生", "13800000001", uid).heard()
        // The list must hold exactly one address, the one just added, and its address_id is used
        // for the order.
        val address = (ApiImpl(host).getMyAddressList(uid).heard()["data"] as List<*>).single() as AddressBean
        val placed = ApiImpl(host).addOrder("11", uid, "101", address.address_id.toString(), "2026-12-24 10:00", "", "1", "", "", "").heard()
        // order_data starts with the order id, followed by a slash, and only that id is needed for
        // the calls that follow.
        val orderId = (placed["order_data"] as String).substringBefore("/")
        ApiImpl(host).payForBalance(uid, orderId, "0").heard()
        // The complaint is sent with type 2 and its content text. The detail screen later shows a
        // reason name for type 2, not the number itself.
        ApiImpl(host).saveComplaint(uid, orderId, "2", "迟到半小时", "").heard()

        val screen = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // type is set before commitNow, so it is in place when the fragment loads its list.
        val fragment = ComplaintManageFragment.newInstance().apply { type = "0" }
        screen.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val list = fragment.requireView().findViewById<RecyclerView>(com.bradano.common.R.id.recycler_view)
        waitFor { (list.adapter as BaseQuickAdapter<*, *>).data.size == 1 }
        val row = rows(list).single()
        // A complaint that has just been filed shows this status.
        assertEquals("处理中", row.findViewById<TextView>(R.id.tv_complaint_status).text.toString())

        row.performClick()
        val details = Robolectric.buildActivity(ComplaintDetailsActivity::class.java, shadowOf(screen).nextStartedActivity).setup().get()
        // Waits until the content text has been filled in, so both labels are checked after the
        // detail answer has been shown.
        waitFor { details.findViewById<TextView>(R.id.tv_complaint_content).text.isNotEmpty() }
        assertEquals("投诉原因：迟到早退", details.findViewById<TextView>(R.id.tv_complaint_reason).text.toString())
        assertEquals("投诉内容：迟到半小时", details.findViewById<TextView>(R.id.tv_complaint_content).text.toString())

        // Revoking first opens a confirmation dialog, and its confirm button sends the request.
        row.findViewById<TextView>(R.id.tv_cancel).performClick()
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.btn_confirm).performClick()
        // Calls rows on each try, so the status is read from whichever view holder exists at that
        // moment rather than from the row captured before the click.
        waitFor { rows(list).singleOrNull()?.findViewById<TextView>(R.id.tv_complaint_status)?.text == "已撤销" }
        assertEquals("已撤销", rows(list).single().findViewById<TextView>(R.id.tv_complaint_status).text.toString())
    }
}
