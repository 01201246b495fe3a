/*
 * Drives the wallet's top-up and withdrawal activities under Robolectric against an ApiServer
 * whose url() becomes HttpManager.baseUrl. Every RxJava 2 and RxJava 3 scheduler hook the code
 * under test could use is set to trampoline, so requests and the UI updates they cause finish
 * inside setup() and each click. setUp logs a user in: it first asks for a verification code, then
 * logs in with the code the server recorded in loginCodes, and stores the returned id in
 * BaseApplication.user_id. The assertions on TopUpSharePaths.TOP_UPS and server.users read that
 * id. tearDown stops the server, resets the plugins and clears the id.
 */
package com.bradano.thirtymin.businessmodule.wallet

import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.recyclerview.widget.RecyclerView
import apiserver.ApiServer
import apiserver.TopUpSharePaths
import com.bradano.thirtymin.R
import com.bradano.thirtymin.base.BaseApplication
import com.bradano.thirtymin.businessmodule.wallet.activity.TopUpActivity
import com.bradano.thirtymin.businessmodule.wallet.activity.WithdrawDepositActivity
import com.bradano.thirtymin.network.HttpManager
import com.bradano.thirtymin.network.model.AppModel
import com.bradano.thirtymin.network.request.encrypt
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.rxjava3.android.plugins.RxAndroidPlugins as Rx3AndroidPlugins
import io.reactivex.rxjava3.plugins.RxJavaPlugins as Rx3JavaPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** The older top-up and withdrawal screens on the wallet that the program's paths keep. */
@RunWith(RobolectricTestRunner::class)
class WalletScreensTest {
    private lateinit var server: ApiServer
    /**
     * Passed to the AppModel calls in setUp. It is set to RESUMED when built and never moved, so
     * its lifecycle stays active for the whole test.
     */
    private val owner = object : LifecycleOwner {
        val registry = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
        override fun getLifecycle() = registry
    }

    @Before
    fun setUp() {
        // Hooks for both RxJava 2 and RxJava 3 are set, so work scheduled through either library's
        // io, new-thread or main-thread scheduler runs at once on the test thread.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        Rx3JavaPlugins.setIoSchedulerHandler { io.reactivex.rxjava3.schedulers.Schedulers.trampoline() }
        Rx3JavaPlugins.setNewThreadSchedulerHandler { io.reactivex.rxjava3.schedulers.Schedulers.trampoline() }
        Rx3AndroidPlugins.setMainThreadSchedulerHandler { io.reactivex.rxjava3.schedulers.Schedulers.trampoline() }
        server = ApiServer(0)
        HttpManager.baseUrl = server.url()
        val model = AppModel()
        // The verification request has to come first: it makes the server put a code for this
        // phone into loginCodes, and the next line reads that code with !! and would throw if it
        // were absent.
        model.loginVerification(mutableMapOf("phone" to "13800000000", "ticket" to "t", "randstr" to "r").encrypt(), owner).blockingFirst()
        // The id from the login answer is the user whose top-ups and coin balance the tests
        // inspect.
        BaseApplication.user_id = model.login(mutableMapOf("mobile" to "13800000000", "code" to server.loginCodes["13800000000"]!!).encrypt(), owner).blockingFirst().id!!
    }

    @After
    fun tearDown() {
        server.stop()
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
        Rx3JavaPlugins.reset()
        Rx3AndroidPlugins.reset()
        // Cleared so that a later test does not start with this login.
        BaseApplication.user_id = ""
    }

    /**
     * Lays the list out in a 1000 by 4000 box so that each row gets a view holder, then reads the
     * TextView with the given id from every row in adapter order. A row that falls outside the
     * laid-out area has no holder, and the !! throws.
     */
    private fun texts(list: RecyclerView, id: Int): List<String> {
        list.measure(0, 0)
        list.layout(0, 0, 1000, 4000)
        return (0 until list.adapter!!.itemCount).map {
            list.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(id).text.toString()
        }
    }

    @Test
    fun theOffersAreShownAndATopUpStaysUnpaid() {
        // setup() takes the activity through create, start and resume; with trampoline schedulers,
        // the data the following assertions read has already arrived when it returns.
        val screen = Robolectric.buildActivity(TopUpActivity::class.java).setup().get()
        assertEquals("我的余额：0.00", screen.findViewById<TextView>(R.id.tv_my_remains).text.toString())
        assertEquals(listOf("100", "200", "500", "1000"), texts(screen.findViewById(R.id.rv_top_up_money), R.id.tv_top_up_money))
        val offers = screen.findViewById<RecyclerView>(R.id.rv_top_up_activity)
        assertEquals(listOf("充200送20", "充500送80"), texts(offers, R.id.tv_activity_title))
        assertEquals(listOf("支付宝支付", "微信支付"), texts(screen.findViewById(R.id.rv_pay_way), R.id.tv_pay_ways_name))

        // Tapping the offer at index 1 is expected to fill the amount field with 500.
        offers.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertEquals("500", screen.findViewById<TextView>(R.id.et_money).text.toString())
        // The top-up click should record exactly one unpaid top-up for this user, with amount
        // 500.00, pay_status 0 and pay_id 7; single() fails if it made none or several.
        screen.findViewById<TextView>(R.id.tv_top_up).performClick()
        val topUp = TopUpSharePaths.TOP_UPS[BaseApplication.user_id]!!.single()
        assertEquals("500.00" to "0", topUp["amount"].asString to topUp["pay_status"].asString)
        assertEquals("7", topUp["pay_id"].asString)
        // The screen stays open and the server's coin for the user stays 0.00, where a missing
        // coin property counts as 0.00, because the top-up was not paid.
        assertFalse(screen.isFinishing)
        assertEquals("0.00", server.users[BaseApplication.user_id]!!.let { if (it.has("coin")) it["coin"].asString else "0.00" })

        // An amount of 0 is refused on the screen itself, and the test checks the refusal by the
        // latest toast's text.
        screen.findViewById<TextView>(R.id.et_money).text = "0"
        screen.findViewById<TextView>(R.id.tv_top_up).performClick()
        assertEquals("充值金额需大于0", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun theWithdrawalScreenShowsTheBalanceAndKeepsAnAmountWithinIt() {
        // The coin is set on the server's user record before the activity starts, so the balance
        // it loads during setup is 88.50.
        server.users[BaseApplication.user_id]!!.addProperty("coin", "88.50")
        val screen = Robolectric.buildActivity(WithdrawDepositActivity::class.java).setup().get()
        assertEquals(screen.getString(R.string.user_can_withdraw_deposit_money) + "88.50" + screen.getString(R.string.yuan),
            screen.findViewById<TextView>(R.id.tv_can_withdraw_deposit_money).text.toString())
        // An amount over the balance is rewritten to the balance: both 500 and 500.5 come back as
        // 88.50.
        screen.findViewById<TextView>(R.id.et_money).text = "500"
        assertEquals("88.50", screen.findViewById<TextView>(R.id.et_money).text.toString())
        screen.findViewById<TextView>(R.id.et_money).text = "500.5"
        assertEquals("88.50", screen.findViewById<TextView>(R.id.et_money).text.toString())
    }
}
