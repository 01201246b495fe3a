/*
 * Checks the share screens, which show who signed up through a user's share link and the income
 * their orders brought, against a local ApiServer. setUp makes RxJava 2's io and main-thread
 * schedulers, and RxJava 3's io, new-thread and main-thread schedulers, run on the calling thread,
 * and points HttpManager at the server; tearDown resets them, stops the server and clears the user
 * id and token. The helpers call AppModel with blockingFirst under a LifecycleOwner that stays
 * resumed, while the screens' own requests are waited for with await. A link is followed by
 * reading the server's share URL with the invited number, and that number then logs in.
 */
package com.bradano.thirtymin.businessmodule.shareactivities

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.recyclerview.widget.RecyclerView
import apiserver.ApiServer
import com.bradano.httpapi.exception.ResponseThrowable
import com.bradano.thirtymin.R
import com.bradano.thirtymin.base.BaseApplication
import com.bradano.thirtymin.businessmodule.shareactivities.activity.IncomeDetailsInfoActivity
import com.bradano.thirtymin.businessmodule.shareactivities.activity.PrimaryDistributionsUserActivity
import com.bradano.thirtymin.businessmodule.shareactivities.activity.ShareGetMoneyActivity
import com.bradano.thirtymin.network.HttpManager
import com.bradano.thirtymin.network.model.AppModel
import com.bradano.thirtymin.network.request.encrypt
import com.bradano.thirtymin.ui.mine.activity.ShareActivityPrimaryDistributionsUserActivity
import com.bradano.thirtymin.ui.mine.activity.ShareActivitySecondaryDistributionsUserActivity
import com.bradano.thirtymin.utils.KVCacheUtils
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.rxjava3.android.plugins.RxAndroidPlugins as Rx3AndroidPlugins
import io.reactivex.rxjava3.plugins.RxJavaPlugins as Rx3JavaPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.URL
import java.net.URLEncoder
import java.time.Duration

/** The older share screens: who signed up through the user's share link, and what their orders brought. */
@RunWith(RobolectricTestRunner::class)
class ShareScreensTest {
    private lateinit var server: ApiServer
    private val model = AppModel()
    /**
     * Gives AppModel's calls a lifecycle that is already RESUMED and is never moved on.
     */
    private val owner = object : LifecycleOwner {
        val registry = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
        override fun getLifecycle() = registry
    }

    @Before
    fun setUp() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        Rx3JavaPlugins.setIoSchedulerHandler { io.reactivex.rxjava3.schedulers.Schedulers.trampoline() }
        Rx3JavaPlugins.setNewThreadSchedulerHandler { io.reactivex.rxjava3.schedulers.Schedulers.trampoline() }
        Rx3AndroidPlugins.setMainThreadSchedulerHandler { io.reactivex.rxjava3.schedulers.Schedulers.trampoline() }
        server = ApiServer(0)
        HttpManager.baseUrl = server.url()
    }

    @After
    fun tearDown() {
        server.stop()
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
        Rx3JavaPlugins.reset()
        Rx3AndroidPlugins.reset()
        BaseApplication.user_id = ""
        KVCacheUtils.token = ""
    }

    private fun login(phone: String): String {
        // Login takes two steps. After the verification request, the server's loginCodes holds a
        // code for the phone, which the login form then sends; the !! fails if no code was stored.
        model.loginVerification(mutableMapOf("phone" to phone, "ticket" to "t", "randstr" to "r").encrypt(), owner).blockingFirst()
        val login = model.login(mutableMapOf("mobile" to phone, "code" to server.loginCodes[phone]!!).encrypt(), owner).blockingFirst()
        // Each login replaces the stored token, so the calls that follow act as whoever logged in
        // last.
        KVCacheUtils.token = login.token
        return login.id!!
    }

    /**
     * Every form starts with user_id followed by the given pairs, and is encrypted before it is
     * sent.
     */
    private fun form(uid: String, vararg pairs: Pair<String, String>) = mutableMapOf("user_id" to uid, *pairs).encrypt()

    /** The friend orders a 198.00 service, pays it from the wallet, and the service is done. */
    private fun finishedOrder(uid: String) {
        model.addAndEditAddress(form(uid, "consignee" to "李四", "mobile" to "13900000002", "position" to "西湖区文三路90号", "address" to "1幢", "lat" to "30.28", "lng" to "120.13"), owner).blockingFirst()
        // Takes the first address, the one just added.
        val address = model.getUserAddressData(form(uid), owner).blockingFirst().list!![0].address_id!!
        // A balance of 1000.00 lets the 198.00 order be paid with pay_id 3.
        server.users[uid]!!.addProperty("coin", "1000.00")
        val goods = URLEncoder.encode("""[{"goods_id":"201","goods_number":"1","goods_type":"1"}]""", "UTF-8")
        val order = model.submitOrder(form(uid, "massage_id" to "101", "goods_params" to goods, "address_id" to address, "service_time" to "2026-12-18 14:00",
            "bonus_id" to "", "service_type" to "1", "postscript" to ""), owner).blockingFirst().order_id!!
        // The order is paid, started and finished in this order. The 19.80 expected as income
        // below is a tenth of its 198.00.
        model.getPaymentData(form(uid, "order_id" to order, "pay_id" to "3", "v_code" to "v2"), owner).blockingFirst()
        model.startService(form(uid, "order_id" to order), owner).blockingFirst()
        model.finishService(form(uid, "order_id" to order), owner).blockingFirst()
    }

    private fun text(screen: android.app.Activity, id: Int) = screen.findViewById<TextView>(id).text.toString()

    /** The program's screens get their answers on OkHttp's threads: runs the main looper, 20 ms of real time a try, until done holds. */
    private fun await(done: () -> Boolean) {
        // done is checked once before any sleep, so a condition that already holds costs nothing.
        // Up to 1000 tries of 20 ms add up to about 20 s, and assertTrue fails the test if done
        // never held.
        var tries = 1000
        var held = done()
        while (!held && tries-- > 0) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            held = done()
        }
        assertTrue(held)
    }

    @Test
    fun theScreensShowTheIncomeAndTheLevelOneUsers() {
        val sharer = login("13800000000")
        // Following the link with the friend's number answers with this fixed text, and the friend
        // then logs in and completes an order.
        assertEquals("注册后即成为好友", URL(server.url() + "share?uid=$sharer&mobile=13800000001").readText())
        finishedOrder(login("13800000001"))
        // The screens below are opened as the sharer, because user_id is set to the sharer after
        // the friend's order.
        BaseApplication.user_id = sharer

        val centre = Robolectric.buildActivity(ShareGetMoneyActivity::class.java).setup().get()
        // The values are the income, the level-one count, the level-one income, the level-two
        // count and the withdrawable amount. One friend's 198.00 order gives 19.80 for each income
        // field, with no level-two users.
        assertEquals(listOf("19.80", "1", "19.80", "0", "19.80"), listOf(R.id.tv_income, R.id.tv_first_user,
            R.id.tv_primary_distribution_income, R.id.tv_second_user, R.id.tv_can_withdraw_deposit_money).map { text(centre, it) })

        centre.findViewById<View>(R.id.ll_enter_user_list).performClick()
        val users = Robolectric.buildActivity(PrimaryDistributionsUserActivity::class.java, shadowOf(centre).nextStartedActivity).setup().get()
        // Idles one second of looper time so posted work has run before the list is laid out and
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val list = users.findViewById<RecyclerView>(R.id.rv_primary_distributions_user)
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        assertEquals(1, list.adapter!!.itemCount)
        assertEquals("13800000001", list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.user_phone).text.toString())

        centre.findViewById<View>(R.id.ll_enter_detail).performClick()
        val income = Robolectric.buildActivity(IncomeDetailsInfoActivity::class.java, shadowOf(centre).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // Both the total and this month's income equal the single order's 19.80.
        assertEquals(listOf("19.80", "19.80"), listOf(text(income, R.id.tv_total_income), text(income, R.id.tv_this_month_income_income)))
    }

    @Test
    fun aLevelOneUsersRowListsTheUsersTheySignedUpAndAnyOtherUsersListIsRefused() {
        val sharer = login("13800000000")
        // Two links form a chain. The sharer invites the second number, which in turn invites the
        // third, so the third is a level-two user of the sharer.
        URL(server.url() + "share?uid=$sharer&mobile=13800000001").readText()
        URL(server.url() + "share?uid=${login("13800000001")}&mobile=13800000002").readText()
        login("13800000002")
        // Logging the sharer in last leaves the token with the sharer, and user_id is set to the
        // sharer's id.
        BaseApplication.user_id = login("13800000000")

        val first = Robolectric.buildActivity(ShareActivityPrimaryDistributionsUserActivity::class.java).setup().get()
        // Polls the adapter's data, since the screen's answer may arrive after setup() returns.
        await { first.getShareActivityPrimaryDistributionsUserAdapter().data.isNotEmpty() }
        // The list is laid out so that row 0 has a view holder to click.
        first.binding.rvPrimaryDistributionsUser.run { measure(0, 0); layout(0, 0, 1000, 2000) }
        // Clicking ll_enter on the first row opens that level-one user's own list of users.
        first.binding.rvPrimaryDistributionsUser.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.ll_enter).performClick()
        val second = Robolectric.buildActivity(ShareActivitySecondaryDistributionsUserActivity::class.java, shadowOf(first).nextStartedActivity).setup().get()
        await { second.getShareActivitySecondaryDistributionsUserAdapter().data.isNotEmpty() }
        // Expects only the third number, the user that the level-one user invited.
        assertEquals(listOf("13800000002"), second.getShareActivitySecondaryDistributionsUserAdapter().data.map { it.relation_phone })
        var refused: Throwable? = null
        // A direct request for the level-two list, with only the sharer's user_id and a page, is
        // answered with an error. blockingSubscribe passes the error to the second lambda, which
        // keeps it.
        model.getShareActivitySecondaryDistributionsUserData(form(sharer, "page" to "1"), owner).blockingSubscribe({}, { refused = it })
        // If no error arrived, refused is null and the cast throws, so the test also fails when
        // the server does not refuse.
        assertEquals(400, (refused as ResponseThrowable).code)
    }
}
