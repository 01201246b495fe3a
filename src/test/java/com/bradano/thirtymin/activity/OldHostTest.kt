/*
 * Drives the older entry screens under Robolectric: the splash, MainActivity with its four tabs,
 * the old home, massager and mine tabs, and SearchAct, using the server, user and helpers from
 * OldScreensTesting. Before each test a security manager turns every System.exit into a
 * SecurityException and records its status, and exited runs a start and returns the exits it
 * caused; the tests expect exactly one exit with status 0 where a screen runs its signature check.
 * inHangzhou seeds ShareUtil so the host sees a repeat start in city 1, and shown adds a tab
 * hidden and then shows it.
 */
package com.bradano.thirtymin.activity

import android.Manifest
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.baidu.location.BDLocation
import com.baidu.location.LocationClient
import com.bradano.common.utils.ShareUtil
import com.bradano.thirtymin.R
import com.bradano.thirtymin.activity.home.SearchAct
import com.bradano.thirtymin.activity.order.OldScreensTesting
import com.bradano.thirtymin.businessmodule.home.fragment.HomeNewFragment
import com.bradano.thirtymin.businessmodule.massager.fragment.MassagerFragment
import com.bradano.thirtymin.businessmodule.mine.fragment.MineNewFragment
import com.bradano.thirtymin.businessmodule.splash.SplashActivity
import com.bradano.thirtymin.ui.login.activity.LoginActivity
import com.bradano.thirtymin.utils.LoginUtil
import com.bradano.thirtymin.weiget.Dialog.QuansDialog
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.security.Permission
import java.time.Duration

/** The old host cycle: the splash and the old host behind their signature checks, its tabs, and the old search. */
@RunWith(RobolectricTestRunner::class)
class OldHostTest : OldScreensTesting() {

    /**
     * A getter, so each use builds a new ShareUtil on the Robolectric application.
     */
    private val store get() = ShareUtil(RuntimeEnvironment.getApplication())

    /**
     * Written by the security manager and read through exited, which clears it first, so a result
     * holds only the exits of that one call.
     */
    private val exits = mutableListOf<Int>()

    /** Every exit, also one that a screen or tab makes later, is turned into an exception and kept. */
    @Before
    fun trapExits() = System.setSecurityManager(object : SecurityManager() {
        // Throwing stops the exit, so the JVM running the tests keeps going; the exception unwinds
        // whatever called exit.
        override fun checkExit(status: Int) {
            exits.add(status)
            throw SecurityException("exit $status")
        }

        // The empty override lets every other permission check pass, including setting the
        // security manager back to null after each test.
        override fun checkPermission(perm: Permission) {}
    })

    @After
    fun releaseExits() = System.setSecurityManager(null)

    /** The exits that start made. */
    private fun exited(start: () -> Unit): List<Int> {
        exits.clear()
        // SecurityException is a RuntimeException, so the trapped exit, and any other runtime
        // failure, is swallowed and only the exits list is judged.
        try {
            start()
        } catch (e: RuntimeException) {
        }
        // A copy, so exits recorded later do not change the list returned.
        return exits.toList()
    }

    @Before
    fun inHangzhou() {
        // The string "false" marks a repeat start; the consent test removes it to bring back the
        // privacy dialog.
        store.SetContent("is_first_start", "false")
        store.SetContent("CITY_ID", "1")
        store.SetContent("city_name", "杭州")
    }

    /** A tab as the old host shows it: added hidden, then shown. */
    private fun <T : Fragment> shown(tab: T): T {
        // A new TabHost each call, so tabs never share a host.
        val host = Robolectric.buildActivity(TabHost::class.java).setup().get()
        // Two separate commits make the tab go from hidden to shown, as the old host does, rather
        // than being added visible.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).hide(tab).commitNow()
        host.supportFragmentManager.beginTransaction().show(tab).commitNow()
        return tab
    }

    @Test
    fun theSplashOpensTheOldHostAfterItsCountdownBehindItsCheck() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java)
        // The activity stays usable after its trapped exit, so the countdown below still runs.
        assertEquals(listOf(0), exited { splash.setup() })
        // Four seconds of main-looper time is enough for the countdown to start MainActivity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        assertEquals(MainActivity::class.java.name, shadowOf(splash.get()).nextStartedActivity.component!!.className)
    }

    @Test
    fun theOldHostShowsItsHomeTabAndTheTappedTab() {
        val controller = Robolectric.buildActivity(MainActivity::class.java)
        assertEquals(listOf(0), exited { controller.setup() })
        val host = controller.get()
        shadowOf(Looper.getMainLooper()).idle()
        // Tags "0" to "3" give the tab positions, so sorting by tag puts the home tab first.
        val tabs = host.supportFragmentManager.fragments.sortedBy { it.tag }
        assertEquals(listOf("0", "1", "2", "3"), tabs.map { it.tag })
        assertTrue(tabs[0] is HomeNewFragment && !tabs[0].isHidden && tabs.drop(1).all { it.isHidden })
        // The orders tab asks a logged-out user to log in first.
        host.findViewById<View>(R.id.layout_main_3).performClick()
        assertEquals(LoginActivity::class.java.name, shadowOf(host).nextStartedActivity.component!!.className)
        // The mine tab is shown, and checks the signature each time it is shown.
        assertEquals(listOf(0), exited {
            host.findViewById<View>(R.id.layout_main_4).performClick()
            shadowOf(Looper.getMainLooper()).idle()
        })
        // Tapping the fourth tab shows tag "3" and hides the other three.
        assertTrue(tabs[3] is MineNewFragment && !tabs[3].isHidden && tabs.take(3).all { it.isHidden })
    }

    @Test
    fun theOldHostAsksForPrivacyConsentAgainAfterTheUserDeclined() {
        // Without the flag the host treats this as a first start and shows the privacy dialog.
        store.RemoveContent("is_first_start")
        assertEquals(listOf(0), exited { Robolectric.buildActivity(MainActivity::class.java).setup() })
        val declined = ShadowDialog.getLatestDialog()
        // Declining also leads to one exit of status 0.
        assertEquals(listOf(0), exited { declined.findViewById<View>(R.id.tv_cancal).performClick() })
        // A new launch shows a new dialog, so declining did not store consent.
        assertEquals(listOf(0), exited { Robolectric.buildActivity(MainActivity::class.java).setup() })
        val again = ShadowDialog.getLatestDialog()
        assertTrue(again !== declined && again.isShowing && again.findViewById<View>(R.id.tv_privacy_content) != null)
    }

    @Test
    fun theOldHomeTabTakesAFixWithoutACityForAFailedLocation() {
        // Both location permissions are granted up front so the home tab asks for a fix without a
        // permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // The fix has a network type and coordinates but no city set.
        LocationClient.setLastKnownLocation(BDLocation().apply { locType = BDLocation.TypeNetWorkLocation; latitude = 30.28; longitude = 120.13 })
        val home = shown(HomeNewFragment())
        // The city label shows the failure text once the fix is handled; the dialog read below
        // offers manual and repeated location.
        await { text(home.requireView(), R.id.tv_location_city) == "定位失败" }
        val failed = ShadowDialog.getLatestDialog().window!!.decorView
        assertEquals(listOf("定位失败~", "手动定位", "重新定位"), listOf(R.id.tv_tips_content, R.id.btn_cancel, R.id.btn_confirm).map { text(failed, it) })
    }

    @Test
    fun theOldHostShowsALoggedInUserTheCouponsToClaim() {
        // The shared user is logged in before the host starts, so it loads the coupons.
        LoginUtil.LoginOK(RuntimeEnvironment.getApplication(), user, "13800000000")
        assertEquals(listOf(0), exited { Robolectric.buildActivity(MainActivity::class.java).setup() })
        // The coupons dialog appears only after its answer arrives.
        await { ShadowDialog.getShownDialogs().any { it is QuansDialog && it.isShowing } }
        val coupons = ShadowDialog.getShownDialogs().single { it is QuansDialog }.findViewById<RecyclerView>(R.id.rv_list)
        // The one coupon shows 20 and a claim button.
        assertEquals(listOf("20"), rows(coupons, R.id.tv_quans_money))
        assertEquals(listOf("领取"), rows(coupons, R.id.tv_get_it))
    }

    @Test
    fun theMineTabShowsTheLoggedInUser() {
        LoginUtil.LoginOK(RuntimeEnvironment.getApplication(), user, "13800000000")
        // The server's record gets a red packet of 15.50 before the tab loads.
        server.users[user]!!.addProperty("comment_coin", "15.50")
        val mine = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get().let { host ->
            MineNewFragment().also { host.supportFragmentManager.beginTransaction().add(android.R.id.content, it).commitNow() }
        }
        // The nickname is read from the server, so the assertion does not depend on its value.
        val name = ask("api/user/get_user_info", "user_id" to user).get("user_nickname").asString
        await { text(mine.requireView(), R.id.tv_user_name) == name }
        assertEquals("ID：$user", text(mine.requireView(), R.id.tv_user_id))
        // A red packet of 15.50 is above the limit of 10: it is withdrawn into the balance.
        mine.requireView().findViewById<View>(R.id.ll_red_packet).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_confirm).performClick()
        await { server.users[user]!!.get("comment_coin").asString == "0" }
    }

    @Test
    fun theMassagerTabListsMassagistsInTheOrderOfTheChosenSort() {
        val tab = shown(MassagerFragment())
        val list = tab.requireView().findViewById<RecyclerView>(R.id.rv_massager_list)
        // More than one row is needed for the order check below to mean anything.
        await { (list.adapter?.itemCount ?: 0) > 1 }
        tab.requireView().findViewById<View>(R.id.ll_sort).performClick()
        val sorts = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<RecyclerView>(com.bradano.common.R.id.recycler_view)
        // Row 3 of the sort popup is price ascending.
        assertEquals("价格升序", rows(sorts, R.id.tv_rankin_text)[3])
        sorts.findViewHolderForAdapterPosition(3)!!.itemView.performClick()
        await { list.adapter!!.itemCount > 1 }
        // A price such as ￥198起 becomes 198.0 once the currency sign and the trailing 起 are
        // removed.
        val shown = rows(list, R.id.tv_massager_price).map { it.removePrefix("￥").removeSuffix("起").toDouble() }
        assertEquals(shown.sorted(), shown)
        // Sorted order alone would also hold for equal prices; this needs the first price to be
        // lower than the last.
        assertTrue(shown.first() < shown.last())
    }

    @Test
    fun theMassagerTabsBellShowsTheServiceTips() {
        val tab = shown(MassagerFragment())
        tab.requireView().findViewById<View>(R.id.iv_ring_up).performClick()
        // The expected text is the catalogue's notices joined by newlines, in their order.
        val tips = server.catalogue.getAsJsonArray("notices").joinToString("\n") { it.asString }
        await { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.tv_tips_content)?.text?.toString() == tips }
    }

    @Test
    fun theMineTabShowsPlaceholdersToALoggedOutUser() {
        val mine = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get().let { host ->
            MineNewFragment().also { host.supportFragmentManager.beginTransaction().add(android.R.id.content, it).commitNow() }
        }
        assertEquals(mine.getString(R.string.please_login), text(mine.requireView(), R.id.tv_user_name))
        assertEquals("0.00", text(mine.requireView(), R.id.tv_balance))
        // The id line stays empty for a logged-out user.
        assertEquals("", text(mine.requireView(), R.id.tv_user_id))
    }

    @Test
    fun theOldSearchFindsAMassagistByPartOfItsNameAndNothingForAnUnknownTerm() {
        val search = Robolectric.buildActivity(SearchAct::class.java, Intent()).setup().get()
        val results = search.findViewById<RecyclerView>(R.id.rv_goodsList)
        fun find(term: String) {
            search.findViewById<EditText>(R.id.search_auto_editView).setText(term)
            search.findViewById<View>(R.id.tv_search).performClick()
        }
        find("静")
        await { (results.adapter?.itemCount ?: 0) > 0 }
        // Sorted, because only the set of names matters; both contain the searched 静.
        assertEquals(listOf("李静", "陈静"), rows(results, R.id.tv_user_name).sorted())
        find("不存在的名字")
        // An unknown term leaves the list empty rather than keeping the earlier rows.
        await { results.adapter!!.itemCount == 0 }
    }
}

/** A plain host of the lifecycle kind the old host is. */
class TabHost : RxAppCompatActivity()
