/*
 * Drives the home screen, the city picker, search and banner screens against a local ApiServer,
 * and checks what they show from its answers. setUp builds a fresh server, points HttpManager at
 * it and seeds the cached location, so every screen starts from the same city. home() hosts a
 * HomeFragment in a bare FragmentActivity and idles until its requests are answered. Tests then
 * read adapter data directly rather than scrolling views. The city test moves between activities
 * by hand: it builds the picker from the recorded intent and delivers its result back itself.
 */
package com.bradano.thirtymin.ui.home

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import apiserver.ApiServer
import com.bradano.thirtymin.R
import com.bradano.thirtymin.bean.LocationInfoBean
import com.bradano.thirtymin.network.HttpManager
import com.bradano.thirtymin.ui.home.activity.BannerDetailActivity
import com.bradano.thirtymin.ui.home.activity.EntryConsultationActivity
import com.bradano.thirtymin.ui.home.activity.SearchActivity
import com.bradano.thirtymin.ui.home.activity.SelectOpenCityActivity
import com.bradano.thirtymin.ui.home.fragment.HomeFragment
import com.bradano.thirtymin.ui.home.fragment.HomeMassagistFragment
import com.bradano.thirtymin.utils.KVCacheUtils
import com.baidu.location.Address
import com.baidu.location.BDLocation
import com.baidu.location.LocationClient
import com.google.android.material.tabs.TabLayout
import com.youth.banner.Banner
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HomeTest {

    private lateinit var server: ApiServer

    @Before
    fun setUp() {
        server = ApiServer(0)
        // The base URL is set before any screen is built, because screens send their requests
        // during setup.
        HttpManager.baseUrl = server.url()
        // KVCacheUtils values outlive a test, so both are set here before any screen reads them.
        KVCacheUtils.isRequestLocationPermissions = true
        KVCacheUtils.locationData = LocationInfoBean("杭州", "1", "30.2741", "120.1551")
    }

    @After
    fun tearDown() {
        server.stop()
    }

    /** Answers arrive on OkHttp's threads and are handed to the main looper: let both run. */
    private fun idle() = repeat(15) {
        // The real sleep gives OkHttp's thread time to post its answer. idleFor then runs what was
        // posted and advances the looper clock by 100 ms, so delayed posts run too. Fifteen rounds
        // allow about 300 ms of real waiting; a slower answer leaves old data for the assertions.
        Thread.sleep(20)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    private fun home(): Pair<FragmentActivity, HomeFragment> {
        // setup() takes the activity through create, start and resume. commitNow attaches the
        // fragment synchronously, so its view exists before idle() runs.
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val home = HomeFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, home).commitNow()
        idle()
        return host to home
    }

    /**
     * Reads the data of the fragment that the pager adapter returns for position 0, the first tab.
     */
    private fun HomeFragment.massagists() =
        (homePagerFragmentAdapter.createFragment(0) as HomeMassagistFragment).homeMassagistAdapter.data.map { it.name }

    @Test
    fun theHomePageShowsTheBannersAndTheMassagistsOfItsCity() {
        val (_, home) = home()
        // Expects three banners and four tabs from the server's home data.
        assertEquals(3, home.requireView().findViewById<Banner<*, *>>(R.id.banner).realCount)
        assertEquals(listOf("李娜", "王芳", "李静", "陈静", "王磊", "张敏"), home.massagists())
        assertEquals(4, home.requireView().findViewById<TabLayout>(R.id.tab_layout).tabCount)
    }

    @Test
    fun theNearbyTabListsTheNearestMassagistsFirstWithTheirDistances() {
        val (_, home) = home()
        // Position 2 is the nearby tab. It orders the same city's massagists differently from the
        // first tab, and every row carries a distance in km.
        val nearby = (home.homePagerFragmentAdapter.createFragment(2) as HomeMassagistFragment).homeMassagistAdapter.data
        assertEquals(listOf("李娜", "李静", "王磊", "张敏", "陈静", "王芳"), nearby.map { it.name })
        assertTrue(nearby.all { it.distance!!.endsWith("km") })
    }

    @Test
    fun choosingAnotherCityChangesTheHomeList() {
        // Set before the fragment is built, so the device appears to be in a different city from
        // the cached one.
        LocationClient.setLastKnownLocation(BDLocation().apply {
            latitude = 31.2304
            longitude = 121.4737
            setAddr(Address().apply { city = "上海市"; address = "上海市黄浦区人民大道" })
        })
        val (host, home) = home()
        // Launching through the fragment's own launcher makes the picker's result come back to
        // this fragment. The source travels inside the "data" bundle.
        home.selectOpenCityForResult.launch(Intent(host, SelectOpenCityActivity::class.java)
            .putExtra("data", Bundle().apply { putString("launch_source", "HomeFragment") }))
        val request = shadowOf(host).nextStartedActivityForResult.intent
        val cities = Robolectric.buildActivity(SelectOpenCityActivity::class.java, request).setup().get()
        idle()
        val shanghai = cities.selectOpenCityAdapter.data.indexOfFirst { it.cityName == "上海" }
        cities.onItemClick(cities.selectOpenCityAdapter, View(cities), shanghai)
        // Picking a row both sets RESULT_OK and writes the chosen city into the cache, with id
        // "2".
        assertEquals(Activity.RESULT_OK, shadowOf(cities).resultCode)
        assertEquals("2", KVCacheUtils.locationData!!.cityId)

        // Robolectric does not pass a finished activity's result to its caller, so it is delivered
        // here. The home list then reloads for the new city.
        shadowOf(host).receiveResult(request, Activity.RESULT_OK, null)
        idle()
        assertEquals(listOf("赵敏", "陈浩"), home.massagists())
    }

    @Test
    fun aSearchFindsAMassagistByPartOfTheNameAndNothingForAnUnknownWord() {
        val search = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        // Each search types a word, taps the search button, idles, and returns the result names.
        val find = { word: String ->
            search.findViewById<EditText>(R.id.et_search).setText(word)
            search.findViewById<View>(R.id.tv_search).performClick()
            idle()
            search.searchResultAdapter.data.map { it.name }
        }
        assertEquals(listOf("李娜", "李静"), find("李"))
        assertEquals(emptyList<String>(), find("王五"))
        // The history is kept as a JSON array with the latest word first, and it includes a word
        // that found nothing.
        assertEquals("[\"王五\",\"李\"]", KVCacheUtils.historySearchData)
    }

    @Test
    fun aBannerNamingAScreenOpensThatScreenAndADetailBannerItsImages() {
        val (host, home) = home()
        // The banner at index 1 opens the consultation screen. The one at index 0 opens a detail
        // screen, which loads two images.
        home.OnBannerClick("", 1)
        assertEquals(EntryConsultationActivity::class.java.name, shadowOf(host).nextStartedActivity.component!!.className)

        home.OnBannerClick("", 0)
        val detail = Robolectric.buildActivity(BannerDetailActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        idle()
        assertEquals(2, detail.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_banner_detail).adapter!!.itemCount)
    }
}
