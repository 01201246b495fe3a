/*
 * Exercises the open-city picker and a banner detail screen against an ApiServer. Before each test
 * the cached location is set to city id 1 with fixed coordinates. No schedulers are replaced here,
 * so idle lets answers from OkHttp's threads reach the main looper. choose calls the activity's
 * onItemClick directly with the index of the named city, the way a tap on that row would.
 */
package com.bradano.thirtymin.ui.home

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import apiserver.ApiServer
import com.baidu.location.Address
import com.baidu.location.BDLocation
import com.baidu.location.LocationClient
import com.bradano.thirtymin.R
import com.bradano.thirtymin.bean.LocationInfoBean
import com.bradano.thirtymin.network.HttpManager
import com.bradano.thirtymin.ui.home.activity.BannerDetailActivity
import com.bradano.thirtymin.ui.home.activity.SelectOpenCityActivity
import com.bradano.thirtymin.utils.KVCacheUtils
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CityTest {

    private lateinit var server: ApiServer

    @Before
    fun setUp() {
        server = ApiServer(0)
        HttpManager.baseUrl = server.url()
        // Each test starts from city id 1, so the tests can tell whether choosing a city replaced
        // it.
        KVCacheUtils.locationData = LocationInfoBean("杭州", "1", "30.2741", "120.1551")
    }

    @After
    fun tearDown() = server.stop()

    /** Answers arrive on OkHttp's threads and are handed to the main looper: let both run. */
    private fun idle() = repeat(15) {
        Thread.sleep(20)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    private fun cities(): SelectOpenCityActivity {
        // The extras are nested in a Bundle under data, and idle lets the city lists load before
        // the caller reads them.
        val intent = Intent().putExtra("data", Bundle().apply { putString("launch_source", "HomeFragment") })
        return Robolectric.buildActivity(SelectOpenCityActivity::class.java, intent).setup().get().also { idle() }
    }

    private fun SelectOpenCityActivity.choose(name: String) =
        onItemClick(selectOpenCityAdapter, View(this), selectOpenCityAdapter.data.indexOfFirst { it.cityName == name })

    @Test
    fun theOpenCitiesAreListedAndTheChosenOneBecomesThePlace() {
        // This last known location is what the chosen city is expected to resolve to: its
        // coordinates reappear in the cached place below.
        LocationClient.setLastKnownLocation(BDLocation().apply {
            latitude = 31.2304
            longitude = 121.4737
            setAddr(Address().apply { city = "上海市"; address = "上海市黄浦区人民大道" })
        })
        val page = cities()
        // The hot list and letter index come from the server's open cities. The index begins with
        // the hot heading and then lists letters in order.
        assertEquals(listOf("杭州", "上海"), page.selectHotCityAdapter.data.map { it.cityName })
        assertEquals(listOf("热门", "B", "H", "S"), page.letterIndexAdapterAdapter.data.map { it.letterIndex })

        // Choosing a city that can be located sets RESULT_OK and replaces the cached place with
        // that city's name, id 2 and the coordinates set above.
        page.choose("上海")
        assertEquals(Activity.RESULT_OK, shadowOf(page).resultCode)
        assertEquals(LocationInfoBean("上海", "2", "31.2304", "121.4737"), KVCacheUtils.locationData)
    }

    @Test
    fun aCityThatCannotBeLocatedKeepsThePlaceAndThePage() {
        // The chosen city is expected not to be located here, so the page stays open and the place
        // keeps city id 1 from setUp.
        val page = cities()
        page.choose("北京")
        assertFalse(page.isFinishing)
        assertEquals("1", KVCacheUtils.locationData!!.cityId)
    }

    @Test
    fun aDetailBannerShowsItsImages() {
        // Banner id 1 is expected to have two images, counted on the detail list's adapter after
        // idle.
        val intent = Intent().putExtra("data", Bundle().apply { putString("id", "1") })
        val detail = Robolectric.buildActivity(BannerDetailActivity::class.java, intent).setup().get()
        idle()
        assertEquals(2, detail.findViewById<RecyclerView>(R.id.rv_banner_detail).adapter!!.itemCount)
    }
}
