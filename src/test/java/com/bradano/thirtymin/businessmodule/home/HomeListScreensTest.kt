/*
 * Runs the home module's list screens and fragments against the data served for OldScreensTesting,
 * using its await, rows and text helpers. Screens that depend on a city are given one through
 * ShareUtil's CITY_ID, which inCity writes before the screen is built. Each test waits until the
 * adapter holds the expected data before reading its rows, because the answers can arrive after
 * setup() returns. The displayed texts are then compared in order.
 */
package com.bradano.thirtymin.businessmodule.home

import android.content.Intent
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import com.bradano.common.utils.ShareUtil
import com.bradano.thirtymin.R
import com.bradano.thirtymin.activity.order.OldScreensTesting
import com.bradano.thirtymin.businessmodule.home.activity.ChooseOpenCityActivity
import com.bradano.thirtymin.businessmodule.home.activity.HomeMassagistSignActivity
import com.bradano.thirtymin.businessmodule.home.activity.MerchantListActivity
import com.bradano.thirtymin.businessmodule.home.activity.ServiceProjectActivity
import com.bradano.thirtymin.businessmodule.home.adapter.HomeMassagistSignAdapter
import com.bradano.thirtymin.businessmodule.home.fragment.HomeMassagerFragment
import com.bradano.thirtymin.businessmodule.home.fragment.HomeServiceFragment
import com.bradano.thirtymin.utils.AppConfig
import com.bradano.thirtymin.utils.Event
import com.bradano.thirtymin.utils.EventBusUtil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The older home's list screens: merchants of the city, massagists' sign-ins, the city's service projects, the home's massager and service pages. */
@RunWith(RobolectricTestRunner::class)
class HomeListScreensTest : OldScreensTesting() {

    /**
     * Writes the city id under CITY_ID. Each test calls this before building its screen, so the id
     * is already stored when the screen starts and loads its list.
     */
    private fun inCity(id: String) = ShareUtil(RuntimeEnvironment.getApplication()).SetContent("CITY_ID", id)

    @Test
    fun theMerchantListListsTheMerchantsOfTheCityMostOrderedFirst() {
        inCity("2")
        val screen = Robolectric.buildActivity(MerchantListActivity::class.java).setup().get()
        val list = screen.findViewById<RecyclerView>(com.bradano.common.R.id.recycler_view)
        // Waits for the exact count before reading, so rows compares the full list rather than one
        // that is still loading.
        await { list.adapter!!.itemCount == 2 }
        assertEquals(listOf("静安足道", "沪上舒心理疗馆"), rows(list, R.id.tv_merchant_name))
    }

    @Test
    fun theSignInScreenListsTheMassagistsThatSignedIn() {
        val screen = Robolectric.buildActivity(HomeMassagistSignActivity::class.java).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.rv_massagist_sign_list)
        // No city is chosen here, and the rows come from two different cities, as the address
        // column shows.
        await { list.adapter!!.itemCount == 3 }
        assertEquals(listOf("陈静", "王芳", "刘洋"), rows(list, R.id.tv_massagist_name))
        assertEquals(listOf("杭州", "杭州", "北京"), rows(list, R.id.tv_massagist_address))
        // A city chosen in the city list lists only that city's massagists.
        screen.findViewById<View>(R.id.cl_select_city).performClick()
        // The click starts ChooseOpenCityActivity for a result. The intent is taken from the
        // shadow rather than launching that screen.
        val chooser = shadowOf(screen).nextStartedActivityForResult.intent
        assertEquals(ChooseOpenCityActivity::class.java.name, chooser.component!!.className)
        // receiveResult delivers the result straight to the screen, with
        // AppConfig.RequestCode_UpdataInfo as the request code and the cityId and cityName extras
        // a chooser would return. City 7 is the one expected to have a single massagist.
        shadowOf(screen).receiveResult(chooser, AppConfig.RequestCode_UpdataInfo, Intent().putExtra("cityId", "7").putExtra("cityName", "北京"))
        // Waits on the names in the adapter's data, so the check passes only once the filtered
        // list has replaced the unfiltered one, whatever counts the list passes through on the
        // way.
        await { (list.adapter as HomeMassagistSignAdapter).data.map { it.name } == listOf("刘洋") }
        assertEquals(listOf("刘洋"), rows(list, R.id.tv_massagist_name))
        assertEquals("北京", text(screen, R.id.tv_select_city))
    }

    @Test
    fun theHomesRefreshFillsTheMassagerPageOfItsTypeAndTheServicePage() {
        inCity("1")
        // type is set before the fragment is added, so it is already in place when the fragment
        // creates its view.
        val massagers = HomeMassagerFragment.newInstance().also { it.type = "2" }
        val services = HomeServiceFragment()
        // Both fragments are added to one bare FragmentActivity. commitNow creates their views
        // before the refresh event is sent.
        Robolectric.buildActivity(FragmentActivity::class.java).setup().get().supportFragmentManager.beginTransaction()
            .add(android.R.id.content, massagers).add(android.R.id.content, services).commitNow()
        EventBusUtil.sendEvent(Event("home_refresh_data", "2"))
        val massagerList = massagers.view!!.findViewById<RecyclerView>(R.id.mRecyclerView)
        val serviceList = services.view!!.findViewById<RecyclerView>(R.id.mRecyclerView)
        // The massager list only has to hold more than three rows, and only its first three are
        // compared, while the service list must hold exactly five.
        await { massagerList.adapter!!.itemCount > 3 && serviceList.adapter!!.itemCount == 5 }
        // Type 2 lists the newest massagists first.
        assertEquals(listOf("陈静", "王芳", "李娜"), rows(massagerList, R.id.tv_massager_name).take(3))
        assertEquals(listOf("肩颈舒缓推拿", "中式推拿", "精油开背", "足疗养生", "肩颈调理"), rows(serviceList, R.id.tv_service_name))
    }

    @Test
    fun theServiceProjectScreenListsTheCitysServicesMostOrderedFirst() {
        inCity("2")
        val screen = Robolectric.buildActivity(ServiceProjectActivity::class.java).setup().get()
        val list = screen.findViewById<RecyclerView>(com.bradano.common.R.id.recycler_view)
        // Waits for exactly two rows, so the comparison below covers the whole list in its final
        // order.
        await { list.adapter!!.itemCount == 2 }
        assertEquals(listOf("精油开背", "泰式按摩"), rows(list, R.id.tv_service_name))
    }
}
