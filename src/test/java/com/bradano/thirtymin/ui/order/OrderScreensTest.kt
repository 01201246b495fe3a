package com.bradano.thirtymin.ui.order

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.recyclerview.widget.RecyclerView
import apiserver.ApiServer
import com.bradano.thirtymin.R
import com.bradano.thirtymin.app.AppApplication
import com.bradano.thirtymin.network.HttpManager
import com.bradano.thirtymin.network.model.AppModel
import com.bradano.thirtymin.network.request.encrypt
import com.bradano.thirtymin.ui.order.activity.OrderDetailActivity
import com.bradano.thirtymin.ui.order.activity.OrderSettleActivity
import com.bradano.thirtymin.ui.order.activity.OrderTipsActivity
import com.bradano.thirtymin.ui.order.activity.PaymentPatternActivity
import com.bradano.thirtymin.ui.order.bean.OrderInfoBean
import com.bradano.thirtymin.ui.order.fragment.OrderListFragment
import com.google.gson.Gson
import io.reactivex.rxjava3.android.plugins.RxAndroidPlugins
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.net.URLEncoder
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class OrderScreensTest {
    private lateinit var server: ApiServer
    private val model = AppModel()
    private val owner = object : LifecycleOwner {
        val registry = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
        override fun getLifecycle() = registry
    }
    private val goods = URLEncoder.encode("""[{"goods_id":"201","goods_number":"1","goods_type":"1"}]""", "UTF-8")

    @Before
    fun setUp() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        server = ApiServer(0)
        HttpManager.baseUrl = server.url()
        model.loginVerification(mutableMapOf("phone" to "13800000000", "ticket" to "t", "randstr" to "r").encrypt(), owner).blockingFirst()
        val code = server.loginCodes["13800000000"]!!
        AppApplication.setUserId(model.login(mutableMapOf("mobile" to "13800000000", "code" to code).encrypt(), owner).blockingFirst().id!!)
    }

    @After
    fun tearDown() {
        server.stop()
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    private fun list(status: String): List<String> {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, OrderListFragment.newInstance(status)).commitNow()
        idle()
        val rv = host.findViewById<RecyclerView>(R.id.rv_order)
        rv.measure(0, 0); rv.layout(0, 0, 1000, 4000)
        return (0 until rv.adapter!!.itemCount).mapNotNull { rv.findViewHolderForAdapterPosition(it)?.itemView?.findViewById<TextView>(R.id.tv_order_status)?.text?.toString() }
    }

    @Test
    fun settlingWithAnAddressAndATimeCreatesTheOrderShownUnderItsTab() {
        val settle = Robolectric.buildActivity(OrderSettleActivity::class.java, Intent().putExtra("data", bundleOf("massagist_id" to "101", "select_service_project_info" to goods))).setup().get()
        idle()
        settle.findViewById<android.view.View>(R.id.tv_immediately_order).performClick()
        assertEquals("请选择服务时间", ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_tips_content)?.text?.toString())
        val info = OrderInfoBean("13900000031", "2026-12-18 14:00", "西湖区文三路", "上门服务", linkedMapOf("user_id" to AppApplication.getUserId(), "massage_id" to "101", "goods_params" to goods, "address_id" to "31", "service_time" to "2026-12-18 14:00", "bonus_id" to "", "service_type" to "1", "postscript" to ""))
        val tips = Robolectric.buildActivity(OrderTipsActivity::class.java, Intent().putExtra("data", bundleOf("order_info" to Gson().toJson(info)))).setup().get()
        tips.findViewById<android.view.View>(R.id.btn_go_pay).performClick()
        idle()
        assertEquals(listOf("待支付"), list("1"))
    }

    @Test
    fun cancellingInTheDetailMovesTheOrderToTheCancelledTabAndPaymentStaysUnpaid() {
        val id = model.submitOrder(mutableMapOf("user_id" to AppApplication.getUserId(), "massage_id" to "101", "goods_params" to goods, "address_id" to "31", "service_time" to "2026-12-18 14:00", "service_type" to "1").encrypt(), owner).blockingFirst().order_id!!
        val pay = Robolectric.buildActivity(PaymentPatternActivity::class.java, Intent().putExtra("data", bundleOf("order_id" to id))).setup().get()
        idle()
        val detail = Robolectric.buildActivity(OrderDetailActivity::class.java, Intent().putExtra("data", bundleOf("id" to id))).setup().get()
        idle()
        assertEquals(android.view.View.VISIBLE, detail.findViewById<android.view.View>(R.id.tv_cancel_order).visibility)
        detail.findViewById<android.view.View>(R.id.tv_cancel_order).performClick()
        idle()
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.btn_confirm).performClick()
        var cancelled = list("4")
        for (i in 0 until 30) {
            if (cancelled.isNotEmpty()) break
            Thread.sleep(100)
            idle()
            cancelled = list("4")
        }
        assertEquals("1", model.getOrderDetailData(mutableMapOf("user_id" to AppApplication.getUserId(), "order_id" to id).encrypt(), owner).blockingFirst().order_status)
        assertEquals(listOf("已取消"), cancelled)
        assertTrue(list("1").isEmpty())
    }
}
