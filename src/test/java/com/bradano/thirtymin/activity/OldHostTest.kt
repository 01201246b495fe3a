package com.bradano.thirtymin.activity

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.bradano.common.utils.ShareUtil
import com.bradano.thirtymin.R
import com.bradano.thirtymin.activity.home.SearchAct
import com.bradano.thirtymin.activity.order.OldScreensTesting
import com.bradano.thirtymin.businessmodule.home.fragment.HomeNewFragment
import com.bradano.thirtymin.businessmodule.massager.fragment.MassagerFragment
import com.bradano.thirtymin.businessmodule.mine.fragment.MineNewFragment
import com.bradano.thirtymin.businessmodule.splash.SplashActivity
import com.bradano.thirtymin.utils.LoginUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The old host cycle: the splash and the old host behind their signature checks, its tabs, and the old search. */
@RunWith(RobolectricTestRunner::class)
class OldHostTest : OldScreensTesting() {

    private val store get() = ShareUtil(RuntimeEnvironment.getApplication())

    @Before
    fun inHangzhou() {
        store.SetContent("is_first_start", "false")
        store.SetContent("CITY_ID", "1")
        store.SetContent("city_name", "杭州")
    }

    /** The old host, started as the splash starts it: its check ends the unsigned build, and its tabs stand behind it. */
    private fun host(): Pair<MainActivity, List<Fragment>> {
        val host = Robolectric.buildActivity(MainActivity::class.java)
        assertEquals(0, exitStatus { host.setup() })
        host.start().postCreate(null).resume().visible()
        shadowOf(Looper.getMainLooper()).idle()
        return host.get() to host.get().supportFragmentManager.fragments.filter { it.tag in setOf("0", "1", "2", "3") }.sortedBy { it.tag }
    }

    @Test
    fun theSplashOpensTheOldHostAfterItsCountdownBehindItsCheck() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java)
        assertEquals(0, exitStatus { splash.setup() })
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        assertEquals(MainActivity::class.java.name, shadowOf(splash.get()).nextStartedActivity.component!!.className)
    }

    @Test
    fun theOldHostShowsItsHomeTabAndTheTappedTab() {
        val (host, tabs) = host()
        assertTrue(tabs[0] is HomeNewFragment && tabs[0].isVisible && tabs.drop(1).none { it.isVisible })
        host.findViewById<View>(R.id.layout_main_2).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(tabs[1] is MassagerFragment && tabs[1].isVisible && !tabs[0].isVisible)
        // The mine tab checks the signature each time it is shown.
        assertEquals(0, exitStatus {
            host.findViewById<View>(R.id.layout_main_4).performClick()
            shadowOf(Looper.getMainLooper()).idle()
        })
    }

    @Test
    fun theMineTabShowsTheLoggedInUser() {
        LoginUtil.LoginOK(RuntimeEnvironment.getApplication(), user, "13800000000")
        val mine = host().second[3] as MineNewFragment
        val name = ask("api/user/get_user_info", "user_id" to user).get("user_nickname").asString
        await { text(mine.requireView(), R.id.tv_user_name) == name }
        assertEquals("ID：$user", text(mine.requireView(), R.id.tv_user_id))
    }

    @Test
    fun theMassagerTabListsMassagistsInTheOrderOfTheChosenSort() {
        val (host, tabs) = host()
        host.findViewById<View>(R.id.layout_main_2).performClick()
        val list = tabs[1].requireView().findViewById<RecyclerView>(R.id.rv_massager_list)
        await { (list.adapter?.itemCount ?: 0) > 1 }
        tabs[1].requireView().findViewById<View>(R.id.ll_sort).performClick()
        val sorts = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<RecyclerView>(com.bradano.common.R.id.recycler_view)
        rows(sorts, R.id.tv_rankin_text)
        sorts.findViewHolderForAdapterPosition(3)!!.itemView.performClick() // 价格升序
        await { list.adapter!!.itemCount > 1 }
        val prices = server.catalogue.getAsJsonArray("massagists").associate { it.asJsonObject["name"].asString to (it.asJsonObject["start_price"]?.asString?.toDouble() ?: 0.0) }
        val shown = rows(list, R.id.tv_massager_name).map { prices.getValue(it) }
        assertEquals(shown.sorted(), shown)
        assertTrue(shown.first() < shown.last())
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
        assertEquals(listOf("陈静", "李静"), rows(results, R.id.tv_user_name).sorted())
        find("不存在的名字")
        await { results.adapter!!.itemCount == 0 }
    }
}
