/*
 * Drives the customer app's order flow end to end through AppModel against a local ApiServer. Most
 * tests use no screen; the refund and comment tests use real activities and fragments. setUp
 * points HttpManager at a new server, swaps RxJava's schedulers for trampoline, logs in with the
 * code the server recorded, and saves one address. Every request is then built through form, which
 * adds the logged-in user id and encrypts the map. Tests place, pay for and list orders through
 * place, paidOrder and tab, and read refused calls back as the server's message through failure.
 * Screen tests poll with await instead of blocking.
 */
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
import com.bradano.httpapi.exception.ResponseThrowable
import com.bradano.thirtymin.R
import com.bradano.thirtymin.app.AppApplication
import com.bradano.thirtymin.network.HttpManager
import com.bradano.thirtymin.network.model.AppModel
import com.bradano.thirtymin.network.request.encrypt
import com.bradano.thirtymin.ui.mine.activity.CommentManageActivity
import com.bradano.thirtymin.ui.mine.fragment.RefundManageFragment
import com.bradano.thirtymin.ui.order.activity.ApplyRefundActivity
import com.bradano.thirtymin.ui.order.activity.CommentActivity
import com.bradano.thirtymin.ui.order.activity.NegotiationHistoryActivity
import com.bradano.thirtymin.utils.KVCacheUtils
import io.reactivex.rxjava3.android.plugins.RxAndroidPlugins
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.net.URLEncoder
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class OrdersTest {
    /**
     * A new server is made in every setUp and stopped in tearDown, so no test sees another test's
     * orders.
     */
    private lateinit var server: ApiServer
    private val model = AppModel()
    /**
     * Passed as the lifecycle owner to every model call. Its registry is set to RESUMED when it is
     * built and is never moved afterwards.
     */
    private val owner = object : LifecycleOwner {
        val registry = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
        override fun getLifecycle() = registry
    }
    /**
     * One goods item (goods_id 201, quantity 1) as a URL-encoded JSON array, the shape
     * goods_params takes. place and the checkout lambda both reuse it.
     */
    private val goods = URLEncoder.encode("""[{"goods_id":"201","goods_number":"1","goods_type":"1"}]""", "UTF-8")
    /**
     * The id of the address setUp saves. place sends it unless told otherwise.
     */
    private lateinit var addressId: String

    @Before
    fun setUp() {
        // Trampoline runs each scheduled task at once on the thread that schedules it. That lets
        // blockingFirst on a model call return without idling the Android main looper.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxJavaPlugins.setNewThreadSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        server = ApiServer(0)
        HttpManager.baseUrl = server.url()
        // The verification call makes the server hold a login code for this phone, which the next
        // line reads back. Login must follow it, or the map lookup finds nothing and !! throws.
        model.loginVerification(mutableMapOf("phone" to "13800000000", "ticket" to "t", "randstr" to "r").encrypt(), owner).blockingFirst()
        val code = server.loginCodes["13800000000"]!!
        val login = model.login(mutableMapOf("mobile" to "13800000000", "code" to code).encrypt(), owner).blockingFirst()
        KVCacheUtils.token = login.token
        // form reads the user id back through getUserId, so every request below carries this
        // login.
        AppApplication.setUserId(login.id!!)
        model.addAndEditAddress(form("consignee" to "张三", "mobile" to "13900000001", "position" to "西湖区文三路90号", "address" to "3幢501", "lat" to "30.28", "lng" to "120.13"), owner).blockingFirst()
        // Index 0 of the address list is taken as the address just saved.
        addressId = model.getUserAddressData(form(), owner).blockingFirst().list!![0].address_id!!
    }

    @After
    fun tearDown() {
        server.stop()
        // Resets the Rx hooks and clears the token so later tests do not inherit them.
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
        KVCacheUtils.token = ""
    }

    /**
     * Builds an encrypted request form with user_id first, then the given pairs. A pair keyed
     * user_id would replace that value, since mutableMapOf keeps the last value given for a
     * duplicate key.
     */
    private fun form(vararg pairs: Pair<String, String>) = mutableMapOf("user_id" to AppApplication.getUserId(), *pairs).encrypt()

    /** The fields OrderSettleActivity hands to OrderTipsActivity, which sends them to add_order. */
    private fun place(address: String = addressId, bonus: String = "") = model.submitOrder(
        form("massage_id" to "101", "goods_params" to goods, "address_id" to address, "service_time" to "2026-12-18 14:00", "bonus_id" to bonus, "service_type" to "1", "postscript" to ""), owner)

    /**
     * Reads page 1, up to 10 orders, of one status tab. The tests use "1" for unpaid, "3" for
     * awaiting a review, "4" for where a cancelled order goes, and "0" for every order.
     */
    private fun tab(status: String) = model.getOrderData(form("status" to status, "page" to "1", "page_size" to "10"), owner).blockingFirst().lists!!

    /**
     * Blocks until the request ends and keeps only its error, returning the server's message from
     * ResponseThrowable.msg. A request that succeeds leaves failure null, the cast throws, and the
     * calling test fails.
     */
    private fun failure(request: Observable<*>): String {
        var failure: Throwable? = null
        request.blockingSubscribe({}, { failure = it })
        return (failure as ResponseThrowable).msg
    }

    /**
     * Runs main-looper work that falls due within the next second of Robolectric's clock.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    /** Screens get their answers on OkHttp's thread: runs posted work until the condition holds. */
    private fun await(done: () -> Boolean) {
        // Each try sleeps 20 ms of real time (Robolectric's clock, which currentTimeMillis reads here, moves with idling).
        var tries = 1000
        // done() is asked once a try: a check that asks the server anew may not answer the same twice.
        var held = done()
        // The first ask comes before the loop, so a condition that already holds costs no sleep.
        // After 1000 more failed tries, about 20 s, assertTrue fails the test.
        while (!held && tries-- > 0) {
            Thread.sleep(20)
            idle()
            held = done()
        }
        assertTrue(held)
    }

    /**
     * Gives the user a balance of 1000.00, places the 198.00 order and pays with pay_id 3, the
     * method that draws on that balance, which answers status "1". The balance is left at 802.00.
     */
    private fun paidOrder(): String {
        server.users[AppApplication.getUserId()]!!.addProperty("coin", "1000.00")
        val id = place().blockingFirst().order_id!!
        assertEquals("1", model.getPaymentData(form("order_id" to id, "pay_id" to "3", "v_code" to "v2"), owner).blockingFirst().status)
        return id
    }

    /**
     * Reads one TextView per adapter row. The list is measured and laid out at 1000×4000 px before
     * each row, because findViewHolderForAdapterPosition returns null for a row that is not laid
     * out and !! would throw.
     */
    private fun texts(list: RecyclerView, id: Int) = (0 until list.adapter!!.itemCount).map {
        list.measure(0, 0); list.layout(0, 0, 1000, 4000)
        list.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(id).text.toString()
    }

    @Test
    fun aPlacedOrderWaitsUnpaidInItsTabAndCancellingMovesItToTheCancelledTab() {
        val order = place().blockingFirst()
        // With no coupon the order costs 198.00, the figure the coupon test lowers by 20.
        assertEquals("198.00", order.order_amount)
        assertEquals(listOf("待支付"), tab("1").map { it.status_text })
        assertEquals("1", tab("0")[0].operate)

        model.cancelOrder(form("order_id" to order.order_id!!), owner).blockingFirst()
        assertTrue(tab("1").isEmpty())
        // Cancelling moves the order to tab "4" with can_del "1". A second cancel is refused,
        // because only unpaid orders can be cancelled.
        assertEquals(listOf("已取消" to "1"), tab("4").map { it.status_text to it.can_del })
        assertEquals("只有待支付订单可以取消", failure(model.cancelOrder(form("order_id" to order.order_id!!), owner)))
    }

    @Test
    fun anOrderWithoutAnAddressIsRefused() {
        // An empty address_id is refused and no order is stored, so the all-orders tab stays
        // empty.
        assertEquals("请选择服务地址", failure(place(address = "")))
        assertTrue(tab("0").isEmpty())
    }

    @Test
    fun wechatPaymentNeverComesBackPaidAndTheOrderStaysUnpaid() {
        val id = place().blockingFirst().order_id!!
        // pay_id "1" answers a WeChat app payment with status "0", and nothing here completes it.
        // So the status query fails, the balance payment fails because no coins were given, and
        // the order stays unpaid.
        val pay = model.getPaymentData(form("order_id" to id, "pay_id" to "1", "v_code" to "v2"), owner).blockingFirst()
        assertEquals("weixin_app" to "0", pay.payment_type to pay.status)
        assertEquals("订单未支付", failure(model.queryOrderPayStatus(form("order_id" to id), owner)))
        assertEquals("余额不足", failure(model.getPaymentData(form("order_id" to id, "pay_id" to "3", "v_code" to "v2"), owner)))
        assertEquals("0" to "待支付", tab("1")[0].let { it.pay_status to it.status_text })
    }

    @Test
    fun servingFollowsItsOrderAndAPaidOrderCannotBeDeleted() {
        val id = paidOrder()
        // Finishing before starting and deleting a paid order are both refused.
        assertEquals("服务未开始，不能完成", failure(model.finishService(form("order_id" to id), owner)))
        assertEquals("已支付订单不能删除", failure(model.deleteOrder(form("order_id" to id, "user_type" to "0"), owner)))
        model.startService(form("order_id" to id), owner).blockingFirst()
        model.finishService(form("order_id" to id), owner).blockingFirst()
        assertEquals(listOf("待评价"), tab("3").map { it.status_text })
        // The 1000.00 paidOrder gave, less the 198.00 paid: 802.00.
        assertEquals("802.00", model.getWalletData(form(), owner).blockingFirst().coin)
    }

    @Test
    fun aCouponThatAppliesLowersTheOrderAndStaysUsedUntilTheOrderIsCancelled() {
        // coupons(type) lists the bonus ids of one coupon type. checkout(bonus) asks the settle
        // endpoint what the order would cost with that coupon.
        val coupons = { type: String -> model.getCouponData(form("type_id" to type, "page" to "1", "page_size" to "10"), owner).blockingFirst().lists!!.map { it.bonus_id } }
        val checkout = { bonus: String -> model.getOrderSettleData(form("massage_id" to "101", "goods_params" to goods, "address_id" to addressId, "service_time" to "", "bonus_id" to bonus), owner).blockingFirst() }
        // Before any order, the coupons checkout offers are exactly those of type "1".
        assertEquals(coupons("1"), checkout("").bonusLists!!.map { it.bonus_id })
        // Coupon 1 takes 20 off: 198.00 − 20 = 178.00, which the placed order then charges.
        assertEquals("20" to "178.00", checkout("1").baseInfo!!.let { it.bonus to it.order_amount })
        val order = place(bonus = "1").blockingFirst()
        assertEquals("178.00", order.order_amount)
        // Once used, coupon 1 is offered no more and shows under type "2" beside coupon 2. It
        // cannot be used again until cancelling the order gives it back to type "1".
        assertTrue(checkout("").bonusLists!!.isEmpty())
        assertEquals(listOf("1", "2"), coupons("2"))
        assertEquals("优惠券不可用", failure(place(bonus = "1")))
        model.cancelOrder(form("order_id" to order.order_id!!), owner).blockingFirst()
        assertEquals(listOf("1"), coupons("1"))
    }

    @Test
    fun theMineCentreCountsTheUsersOrdersByState() {
        // Three orders sit in three states (unpaid, paid, and paid then refunded) and none is
        // finished, so only the count of orders awaiting review is 0.
        place().blockingFirst()
        val refunded = paidOrder()
        paidOrder()
        model.commitApplyRefund(form("order_id" to refunded, "back_reason" to "2"), owner).blockingFirst()
        val info = model.getMineData(form(), owner).blockingFirst().userInfo!!
        assertEquals(listOf("1", "1", "0", "1"), listOf(info.numberOfOrdersToBeTaken, info.numberOfOrdersToBeServed, info.numberOfOrdersToBeEvaluated, info.numberOfOrdersInRefund))
    }

    @Test
    fun aRefundWithAReasonShowsInTheRefundListWithItsNegotiationRecord() {
        val id = paidOrder()
        val screen = Robolectric.buildActivity(ApplyRefundActivity::class.java, Intent().putExtra("data", bundleOf("id" to id))).setup().get()
        // The screen reads the order id from the "data" bundle and loads the refund amount.
        // Waiting for tv_refund_money ensures that load finished before any click.
        await { screen.findViewById<TextView>(R.id.tv_refund_money).text.isNotEmpty() }
        screen.findViewById<TextView>(R.id.btn_commit_apply).performClick()
        // Committing with no reason picked sends nothing, so tab "4" stays empty.
        assertTrue(tab("4").isEmpty())
        screen.findViewById<TextView>(R.id.tv_refund_reason).performClick()
        // Idling lets the reason dialog lay out its list, so row 1 has a view holder to click.
        idle()
        val reasons = ShadowDialog.getLatestDialog()
        reasons.findViewById<RecyclerView>(R.id.rv_refund_reason).findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        reasons.findViewById<TextView>(R.id.btn_confirm).performClick()
        screen.findViewById<TextView>(R.id.btn_commit_apply).performClick()
        // Committing with a reason opens a second, confirming dialog. Confirming it sends the
        // refund and the screen finishes.
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.btn_confirm).performClick()
        await { screen.isFinishing }

        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // The fragment is hosted in a bare activity with "5" as its argument. It is added with
        // commitNow so its views exist before the wait.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, RefundManageFragment.newInstance("5")).commitNow()
        await { host.findViewById<RecyclerView>(R.id.rv_refund).adapter!!.itemCount > 0 }
        assertEquals(listOf("退款中"), texts(host.findViewById(R.id.rv_refund), R.id.tv_refund_status))

        val history = Robolectric.buildActivity(NegotiationHistoryActivity::class.java, Intent().putExtra("data", bundleOf("id" to id))).setup().get()
        await { history.findViewById<RecyclerView>(R.id.rv_negotiation_history).adapter!!.itemCount > 0 }
        // The negotiation record names the user by phone number.
        assertEquals(listOf("用户13800000000"), texts(history.findViewById(R.id.rv_negotiation_history), R.id.tv_name))
    }

    @Test
    fun aCommentWithStarsShowsInCommentManagement() {
        val id = paidOrder()
        model.startService(form("order_id" to id), owner).blockingFirst()
        // The order is started and finished, so it can be reviewed.
        model.finishService(form("order_id" to id), owner).blockingFirst()
        val screen = Robolectric.buildActivity(CommentActivity::class.java, Intent().putExtra("data", bundleOf("id" to id))).setup().get()
        screen.binding.etCommentContent.setText("手法专业，很放松")
        // Four stars are picked, so the management row's star text must begin with "4".
        screen.binding.customRatingBar.setItemSelectedNumber(4)
        screen.binding.bntMakeComments.performClick()
        await { screen.isFinishing }

        val manage = Robolectric.buildActivity(CommentManageActivity::class.java).setup().get()
        val list = manage.findViewById<RecyclerView>(R.id.rv_comment)
        await { list.adapter!!.itemCount > 0 }
        // The row shows the name of the technician who served the order.
        assertEquals(listOf("李娜"), texts(list, R.id.tv_massagist_name))
        assertTrue(texts(list, R.id.tv_user_comment_star)[0].startsWith("4"))
    }

    @Test
    fun aComplaintShowsInTheComplaintListAndCanBeRevoked() {
        val id = paidOrder()
        // A complaint of type "2" is listed under status "1" as being handled.
        model.submitComplaint(form("order_id" to id, "type_id" to "2", "desc" to "迟到半小时"), owner).blockingFirst()
        val list = { status: String -> model.getComplaintData(form("status" to status, "page" to "1", "page_size" to "10"), owner).blockingFirst().lists!! }
        assertEquals(listOf("迟到早退" to "处理中"), list("1").map { it.type_name to it.status_txt })

        // Revoking removes it from status "1" and shows it under status "0" as revoked.
        model.revocationComplaint(form("id" to list("1")[0].id!!), owner).blockingFirst()
        assertTrue(list("1").isEmpty())
        assertEquals("已撤销", list("0")[0].status_txt)
    }
}
