/*
 * Takes orders through their screens under Robolectric against a local ApiServer: settling at a
 * chosen address, paying, cancelling, starting and finishing service, invoicing and filing a
 * complaint. Only RxJava's io scheduler is on trampoline, so answers reach the main looper from
 * OkHttp's threads. answer() and await() therefore loop on short real sleeps and looper idling
 * until a result or condition appears, and fail the test if it never does. setUp logs in the way
 * the login screen does and adds two addresses. order() creates an order through AppModel, while
 * detail() and list() open the detail screen and an order-list tab to read what the user would
 * see.
 */
package com.bradano.thirtymin.ui.order

import android.content.Intent
import android.os.Looper
import android.view.View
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
import com.bradano.thirtymin.ui.mine.activity.ComplaintDetailActivity
import com.bradano.thirtymin.ui.mine.activity.UserAddressActivity
import com.bradano.thirtymin.ui.mine.adapter.ComplaintAttachmentAdapter
import com.bradano.thirtymin.ui.order.activity.ApplyInvoiceActivity
import com.bradano.thirtymin.ui.order.activity.ComplaintActivity
import com.bradano.thirtymin.ui.order.activity.OrderDetailActivity
import com.bradano.thirtymin.ui.order.activity.OrderSettleActivity
import com.bradano.thirtymin.ui.order.activity.OrderTipsActivity
import com.bradano.thirtymin.ui.order.activity.PaymentPatternActivity
import com.bradano.thirtymin.ui.order.bean.ComplaintFilesItemBean
import com.bradano.thirtymin.ui.order.fragment.OrderListFragment
import com.bradano.thirtymin.utils.KVCacheUtils
import com.bradano.thirtymin.utils.LoginUtils
import com.luck.picture.lib.entity.LocalMedia
import io.reactivex.rxjava3.core.Observable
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.net.URL
import java.net.URLEncoder
import java.time.Duration

/**
 * Each test starts with one logged-in user who has two addresses, opens screens on top of that,
 * and reads results back through the same model.
 */
@RunWith(RobolectricTestRunner::class)
class OrderScreensTest {
    private lateinit var server: ApiServer
    /**
     * Shared by setUp, the helpers and the tests for requests made without a screen.
     */
    private val model = AppModel()
    /**
     * A bare LifecycleOwner at RESUMED that owns the requests made directly through the model.
     */
    private val owner = object : LifecycleOwner {
        val registry = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
        override fun getLifecycle() = registry
    }
    /**
     * One item of goods 201, URL-encoded. The settle screen's data and order()'s goods_params both
     * use it.
     */
    private val goods = URLEncoder.encode("""[{"goods_id":"201","goods_number":"1","goods_type":"1"}]""", "UTF-8")

    @Before
    fun setUp() {
        // Only io work runs on the test thread. The main-thread scheduler is left alone, so
        // answers are posted to the looper and must be awaited.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        server = ApiServer(0)
        HttpManager.baseUrl = server.url()
        model.loginVerification(mutableMapOf("phone" to "13800000000", "ticket" to "t", "randstr" to "r").encrypt(), owner).answer()
        val code = server.loginCodes["13800000000"]!!
        // As LoginPresenter keeps the answer: the token, then the user.
        val login = model.login(mutableMapOf("mobile" to "13800000000", "code" to code).encrypt(), owner).answer()
        KVCacheUtils.token = login.token
        LoginUtils.login(login.id!!, login.mobile!!)
        // Added in this order, so the first listed address, which order() takes, carries the first
        // phone, and the second carries the other.
        for ((name, phone) in listOf("张三" to "13900000001", "李四" to "13900000002"))
            model.addAndEditAddress(form("consignee" to name, "mobile" to phone, "position" to "西湖区文三路90号", "address" to name, "lat" to "30.28", "lng" to "120.13"), owner).answer()
    }

    @After
    fun tearDown() {
        server.stop()
        RxJavaPlugins.reset()
        // Both values are cleared so the next test's login starts from empty ones.
        KVCacheUtils.userId = ""
        KVCacheUtils.token = ""
    }

    /**
     * Reads the user id at call time from AppApplication, which holds the id given to
     * LoginUtils.login in setUp.
     */
    private fun form(vararg pairs: Pair<String, String>) = mutableMapOf("user_id" to AppApplication.getUserId(), *pairs).encrypt()

    /**
     * Moves Robolectric's main looper one second forward, running whatever was posted in that
     * span.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    /** Answers come on OkHttp's threads and are posted to the main looper: runs it until the condition holds. */
    private fun await(done: () -> Boolean) {
        // Each try sleeps 20 ms of real time (Robolectric's clock, which currentTimeMillis reads here, moves with idling).
        var tries = 1000
        // done() is asked once a try: a check that asks the server anew may not answer the same twice.
        var held = done()
        // With up to 1000 tries of 20 ms sleep plus one second of idling each, the loop gives up
        // after the tries run out, and assertTrue then fails the test.
        while (!held && tries-- > 0) {
            Thread.sleep(20)
            idle()
            held = done()
        }
        assertTrue(held)
    }

    /** A request's answer, delivered on the main looper as the screens get theirs. */
    private fun <T : Any> Observable<T>.answer(): T {
        var answer: T? = null
        // Keeps the latest value. A request that errors never sets answer, so await fails once its
        // tries run out.
        subscribe { answer = it }
        await { answer != null }
        return answer!!
    }

    private fun string(id: Int) = RuntimeEnvironment.getApplication().getString(id)

    private fun confirm() {
        idle()
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.btn_confirm).performClick()
    }

    /** An order at the user's default address, paid from the balance when asked. */
    private fun order(paid: Boolean = false): String {
        // Index 0 is the first address added in setUp.
        val address = model.getUserAddressData(form(), owner).answer().list!![0].address_id!!
        val id = model.submitOrder(form("massage_id" to "101", "goods_params" to goods, "address_id" to address, "service_time" to "2026-12-18 14:00", "service_type" to "1"), owner).answer().order_id!!
        // Coin is set after submitting and before paying, so the payment with pay_id 3 has 1000.00
        // to draw on.
        server.users[AppApplication.getUserId()]!!.addProperty("coin", "1000.00")
        if (paid) model.getPaymentData(form("order_id" to id, "pay_id" to "3", "v_code" to "v2"), owner).answer()
        return id
    }

    /**
     * Waits until the order number is shown, meaning the detail answer has been bound to the
     * screen.
     */
    private fun detail(id: String) = Robolectric.buildActivity(OrderDetailActivity::class.java, Intent().putExtra("data", bundleOf("id" to id))).setup().get().also { screen -> await { screen.binding.tvOrderNumber.text.isNotEmpty() } }

    private fun texts(rv: RecyclerView, id: Int): List<String> {
        // Measuring and laying out at 1000 by 4000 makes the RecyclerView create holders for the
        // rows that fit. Rows without a holder give null and are dropped by mapNotNull.
        rv.measure(0, 0); rv.layout(0, 0, 1000, 4000)
        return (0 until rv.adapter!!.itemCount).mapNotNull { rv.findViewHolderForAdapterPosition(it)?.itemView?.findViewById<TextView>(id)?.text?.toString() }
    }

    private fun list(status: String): List<String> {
        // A bare activity hosts the list tab for the given status. commitNow attaches it at once,
        // and idle lets its first answer arrive.
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, OrderListFragment.newInstance(status)).commitNow()
        idle()
        return texts(host.findViewById(R.id.rv_order), R.id.tv_order_status)
    }

    @Test
    fun anOrderPlacedAtTheUsersOwnSecondAddressListsThatAddress() {
        // The settle screen gets massagist 101 and the encoded goods, and first shows the phone of
        // the first address.
        val settle = Robolectric.buildActivity(OrderSettleActivity::class.java, Intent().putExtra("data", bundleOf("massagist_id" to "101", "select_service_project_info" to goods))).setup().get()
        await { settle.binding.tvUserPhone.text.toString() == "13900000001" }
        assertEquals(string(R.string.go_select), settle.binding.tvCoupon.text.toString())
        // Ordering before a time is chosen shows the time tip in a dialog instead of submitting.
        settle.binding.tvImmediatelyOrder.performClick()
        assertEquals("请选择服务时间", ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_tips_content)?.text?.toString())
        settle.binding.clUserAddress.performClick()
        // The pick is recorded both as a for-result start and as a plain start. Popping the plain
        // one too makes the later nextStartedActivity return the tips screen.
        val pick = shadowOf(settle).nextStartedActivityForResult.intent
        shadowOf(settle).nextStartedActivity
        val addresses = Robolectric.buildActivity(UserAddressActivity::class.java, pick).setup().get()
        await { addresses.getUserAddressAdapter().data.size == 2 }
        // Row 1 is the second address. Its result intent is handed back to settle as the answer to
        // the pick.
        addresses.onItemClick(addresses.getUserAddressAdapter(), addresses.window.decorView, 1)
        shadowOf(settle).receiveResult(pick, 100000, shadowOf(addresses).resultIntent)
        await { settle.binding.tvUserPhone.text.toString() == "13900000002" }
        // Picks the first service place type, then confirms the time picker as it opens, filling
        // both fields ordering needs.
        settle.binding.clServicePlaceTypeView.performClick()
        idle()
        ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.rv_service_place_type).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        settle.binding.clServiceTimeView.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_confirm).performClick()
        settle.binding.tvImmediatelyOrder.performClick()
        // Ordering opens the tips screen. Going to pay from there starts a screen whose data
        // bundle carries the new order id.
        val tips = Robolectric.buildActivity(OrderTipsActivity::class.java, shadowOf(settle).nextStartedActivity).setup().get()
        tips.findViewById<View>(R.id.btn_go_pay).performClick()
        await { shadowOf(tips).peekNextStartedActivity() != null }
        val detail = detail(shadowOf(tips).nextStartedActivity.getBundleExtra("data")!!.getString("order_id")!!)
        // The service address shows the position followed by the address field, which setUp filled
        // with the contact's name.
        assertEquals(listOf("李四", "13900000002", "西湖区文三路90号 李四"), listOf(detail.binding.tvContacts, detail.binding.tvPhone, detail.binding.tvServiceAddress).map { it.text.toString() })
        // Status 1 lists unpaid orders, and the new order must be the only one.
        await { list("1") == listOf("待支付") }
    }

    @Test
    fun cancellingInTheDetailMovesTheOrderToTheCancelledTabAndPaymentStaysUnpaid() {
        val id = order()
        // Lowering coin to 70.00 after order() shows in the payment screen's balance row.
        server.users[AppApplication.getUserId()]!!.addProperty("coin", "70.00")
        val pay = Robolectric.buildActivity(PaymentPatternActivity::class.java, Intent().putExtra("data", bundleOf("order_id" to id))).setup().get()
        await { pay.findViewById<RecyclerView>(R.id.rv_payment_pattern).adapter!!.itemCount == 3 }
        assertEquals(listOf("微信支付", "支付宝支付", "可用余额￥70.00"), texts(pay.findViewById(R.id.rv_payment_pattern), R.id.tv_payment_pattern_name))
        val detail = detail(id)
        assertEquals(View.VISIBLE, detail.findViewById<View>(R.id.tv_cancel_order).visibility)
        detail.findViewById<View>(R.id.tv_cancel_order).performClick()
        confirm()
        await { list("4") == listOf("已取消") }
        assertEquals(string(R.string.cancel_succeed), ShadowToast.getTextOfLatestToast())
        // The order now lists under tab 4 and not tab 1, while its detail still reports
        // order_status 1.
        assertEquals("1", model.getOrderDetailData(form("order_id" to id), owner).answer().order_status)
        assertTrue(list("1").isEmpty())
    }

    @Test
    fun callingTheMassagistDialsTheStandInsNumberAndTheUserStaysLoggedIn() {
        val detail = detail(order(paid = true))
        detail.binding.tvContactMerchant.performClick()
        idle()
        val dialog = ShadowDialog.getLatestDialog()
        // The call dialog is prefilled with the phone of the order's address.
        assertEquals("13900000001", dialog.findViewById<TextView>(R.id.et_user_phone).text.toString())
        dialog.findViewById<View>(R.id.btn_immediate_call).performClick()
        await { shadowOf(detail).peekNextStartedActivity() != null }
        // Calling dials the massagist's number that comes from the server, not the prefilled one,
        // and the login survives.
        assertEquals("tel:13800000101", shadowOf(detail).nextStartedActivity.data.toString())
        assertTrue(LoginUtils.isLogin())
    }

    @Test
    fun aPaidOrdersDetailOffersRemindAndDelayAndDelayingSaysSo() {
        val detail = detail(order(paid = true))
        // A paid order's detail allows a reminder and shows the delay button. Confirming the delay
        // raises its success toast.
        assertTrue(detail.binding.tvReminderOrder.isClickable)
        assertEquals(View.VISIBLE, detail.binding.tvDelayedOrderTime.visibility)
        detail.binding.tvDelayedOrderTime.performClick()
        confirm()
        await { ShadowToast.getTextOfLatestToast() == string(R.string.delayed_order_time_success) }
    }

    @Test
    fun aStartedOrderFinishesFromItsDetail() {
        val detail = detail(order(paid = true))
        // Starting needs confirmation. Once started, the finish button appears, and finishing
        // moves the order to tab 3.
        detail.binding.tvStartService.performClick()
        confirm()
        await { detail.binding.tvFinishService.visibility == View.VISIBLE }
        assertEquals(string(R.string.start_service_success), ShadowToast.getTextOfLatestToast())
        detail.binding.tvFinishService.performClick()
        confirm()
        await { list("3") == listOf("待评价") }
    }

    @Test
    fun anInvoiceWithTheScreensFieldsIsAccepted() {
        val id = order(paid = true)
        // Service is started and finished through the model before the invoice screen opens.
        model.startService(form("order_id" to id), owner).answer()
        model.finishService(form("order_id" to id), owner).answer()
        val screen = Robolectric.buildActivity(ApplyInvoiceActivity::class.java, Intent().putExtra("data", bundleOf("id" to id))).setup().get()
        screen.binding.etCompanyName.setText("杭州三十分科技有限公司")
        screen.binding.etTaxpayersRegistrationNumber.setText("91330100MA2B000000")
        screen.binding.etEmail.setText("invoice@example.com")
        screen.binding.btnSubmit.performClick()
        await { screen.isFinishing }
        // The company name typed on the screen comes back as inv_payee in the order detail.
        assertEquals("杭州三十分科技有限公司", model.getOrderDetailData(form("order_id" to id), owner).answer().inv_payee)
    }

    @Test
    fun aComplaintWithTwoPhotosIsFiledAndItsDetailShowsBoth() {
        val id = order(paid = true)
        // The system property points the photo upload at the local server's upload path.
        System.setProperty("qiniu.upload.url", server.url() + "upload")
        // Each photo is a one-byte file, holding 1 and 2, so attachments read back can be matched
        // to them in order.
        val photos = listOf(1, 2).map { n -> File.createTempFile("complaint", ".jpg").apply { writeBytes(byteArrayOf(n.toByte())) } }
        val screen = Robolectric.buildActivity(ComplaintActivity::class.java, Intent().putExtra("data", bundleOf("id" to id))).setup().get()
        await { screen.getComplaintOptionsAdapter().data.isNotEmpty() }
        // Position 1 picks the second complaint option.
        screen.onItemClick(screen.getComplaintOptionsAdapter(), screen.window.decorView, 1)
        screen.binding.etComplaintReason.setText("迟到半小时")
        // The two photos as the gallery hands them to the screen (the gallery's own screen is PictureSelector's).
        screen.getComplaintFilesAdapter().setList(photos.map { ComplaintFilesItemBean(false, LocalMedia().apply { isCompressed = true; compressPath = it.path; mimeType = "image/jpeg" }) })
        // Submitting asks for confirmation. The screen finishes once the complaint and its photos
        // are sent.
        screen.binding.btnSubmit.performClick()
        confirm()
        await { screen.isFinishing }
        // The first row of status-0 complaints is taken as the one just filed.
        val complaint = model.getComplaintData(form("status" to "0", "page" to "1", "page_size" to "10"), owner).answer().lists!![0].id!!
        val detail = Robolectric.buildActivity(ComplaintDetailActivity::class.java, Intent().putExtra("data", bundleOf("id" to complaint))).setup().get()
        val attachments = detail.binding.rvUploadAttachments.adapter as ComplaintAttachmentAdapter
        await { attachments.data.size == 2 }
        // Each attachment URL must return the same bytes as the photo at the same position.
        assertEquals(photos.map { it.readBytes().toList() }, attachments.data.map { URL(it.url).readBytes().toList() })
    }
}
