/*
 * Covers the home module's detail screens and their AppModel calls against an ApiServer: massagist
 * detail and services, merchant detail tabs and ranking, favourites, consultation numbers,
 * certificate pass codes, evaluation tabs, and a service detail reached from the special zone.
 * Tests that call AppModel directly set the RxJava 3 main thread to trampoline and block for the
 * answer. Screen tests leave the schedulers alone and poll with waitFor while the main looper
 * runs. owner() makes a fresh resumed lifecycle owner for each call, and data() builds the
 * Bundle-under-data extras that the activities read.
 */
package com.bradano.thirtymin.ui.home

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import apiserver.ApiServer
import apiserver.DetailPaths
import com.bradano.httpapi.exception.ResponseThrowable
import com.bradano.thirtymin.R
import com.bradano.thirtymin.network.HttpManager
import com.bradano.thirtymin.network.model.AppModel
import com.bradano.thirtymin.network.request.encrypt
import com.bradano.thirtymin.ui.home.activity.MassagistCertActivity
import com.bradano.thirtymin.ui.home.activity.MassagistUserEvaluationActivity
import com.bradano.thirtymin.ui.home.activity.MerchantDetailActivity
import com.bradano.thirtymin.ui.home.activity.MerchantShopActivity
import com.bradano.thirtymin.ui.home.activity.ServiceDetailActivity
import com.bradano.thirtymin.ui.home.activity.SpecialZoneActivity
import com.bradano.thirtymin.ui.home.fragment.ServiceDetailMassagistFragment
import com.bradano.thirtymin.ui.home.fragment.ServiceDetailServiceIntroFragment
import com.bradano.thirtymin.ui.home.fragment.ServiceDetailServiceTabooFragment
import com.bradano.thirtymin.bean.LocationInfoBean
import com.bradano.thirtymin.utils.KVCacheUtils
import androidx.recyclerview.widget.RecyclerView
import com.bradano.thirtymin.ui.home.fragment.MerchantDetailEvaluationChildFragment
import com.bradano.thirtymin.ui.home.fragment.MerchantDetailEvaluationFragment
import com.google.android.material.tabs.TabLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import io.reactivex.rxjava3.android.plugins.RxAndroidPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import java.time.Duration

/**
 * An empty AppCompatActivity used only to hold the evaluation fragment.
 */
class HostActivity : AppCompatActivity()

@RunWith(RobolectricTestRunner::class)
class DetailScreensTest {

    private lateinit var server: ApiServer

    @Before
    fun setUp() {
        server = ApiServer(0)
        HttpManager.baseUrl = server.url()
    }

    @After
    fun tearDown() {
        server.stop()
        // Only the main-thread handler is ever set in this class, so it is the only one reset.
        RxAndroidPlugins.reset()
    }

    /** Runs the main looper until the answer handled on another thread has arrived. */
    private fun waitFor(done: () -> Boolean) {
        // Each try sleeps 20 ms of real time (Robolectric's clock, which currentTimeMillis reads here, moves with idling).
        var tries = 1000
        // At most 1000 rounds. It returns quietly on timeout and leaves the following assertions
        // to fail.
        while (!done() && tries-- > 0) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        }
    }

    /**
     * Each pair becomes a string entry of a Bundle stored under the data extra; for example,
     * data("id" to "11") holds id=11.
     */
    private fun data(vararg pairs: Pair<String, String>) = Intent().putExtra("data", Bundle().apply { pairs.forEach { putString(it.first, it.second) } })

    /**
     * Reads each tab's custom view text. A tab without a custom view, or without a TextView with
     * id text, makes the !! throw.
     */
    private fun tabTexts(tabs: TabLayout) = (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.customView!!.findViewById<TextView>(R.id.text).text.toString() }

    @Test
    fun aMassagistsDetailAndServicesComeFromTheDataFile() {
        // Trampoline makes the main-thread step synchronous, so blockingFirst returns on the test
        // thread.
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        val model = AppModel()
        // Massagist 11 is expected to give the name and supplier asserted below, and two services
        // with their prices.
        val detail = model.getMassagistDetailData(mutableMapOf("massage_id" to "11").encrypt(), owner()).blockingFirst()
        assertEquals("李静", detail.massageInfo!!.name)
        assertEquals("悦享到家推拿(西湖店)", detail.massageInfo!!.supplier_name)
        val services = model.getMassagistDetailsServiceData(mutableMapOf("massage_id" to "11").encrypt(), owner()).blockingFirst()
        assertEquals(listOf("中式推拿" to "198", "精油开背" to "298"), services.lists!!.map { it.goods_name to it.price })
    }

    @Test
    fun theMerchantDetailShowsThreeTabs() {
        val a = Robolectric.buildActivity(MerchantDetailActivity::class.java, data("merchant_id" to "1")).setup().get()
        // A tab count of 3 shows that the merchant answer has been applied. The merchant name
        // shown comes from the same load.
        waitFor { a.binding.tabLayout.tabCount == 3 }
        assertEquals(listOf("技师", "全部项目", "评价"), tabTexts(a.binding.tabLayout))
        assertEquals("悦享到家推拿(西湖店)", a.binding.tvMerchantName.text.toString())
    }

    @Test
    fun favouritingAndUnfavouritingChangeWhatTheServerKeeps() {
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        val model = AppModel()
        // Requesting a code first puts one in loginCodes, and logging in with it gives the user id
        // the favourites are kept under.
        model.loginVerification(mutableMapOf("phone" to "13800000000", "ticket" to "t", "randstr" to "r").encrypt(), owner()).blockingFirst()
        val user = model.login(mutableMapOf("mobile" to "13800000000", "code" to server.loginCodes["13800000000"]!!).encrypt(), owner()).blockingFirst().id!!
        // Type 2 favourites a massagist and type 1 a service, as the DetailPaths sets asserted
        // below show. is_collect is the state after the call.
        val collect = { type: String, id: String -> model.attention(mutableMapOf("user_id" to user, "collect_id" to id, "type" to type).encrypt(), owner()).blockingFirst().is_collect }

        assertEquals("1", collect("2", "11"))
        assertEquals("1", collect("1", "102"))
        assertEquals(setOf("11"), DetailPaths.FAVOURITE_MASSAGISTS[user])
        assertEquals(setOf("102"), DetailPaths.FAVOURITE_SERVICES[user])
        // Passing user_id makes the massagist detail report is_collect for that user.
        val detail = { model.getMassagistDetailData(mutableMapOf("massage_id" to "11", "user_id" to user).encrypt(), owner()).blockingFirst().massageInfo!!.is_collect }
        assertEquals("1", detail())

        // Collecting the same massagist again turns it off: is_collect becomes 0, the user's set
        // is empty, and the detail shows 0.
        assertEquals("0", collect("2", "11"))
        assertEquals(emptySet<String>(), DetailPaths.FAVOURITE_MASSAGISTS[user])
        assertEquals("0", detail())
    }

    @Test
    fun consultingAMerchantGivesAPrivacyNumberForAValidMobileOnly() {
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        // Each call uses a new AppModel and owner and asks about supplier 1 for the given mobile.
        val consult = { mobile: String -> AppModel().consultMerchant(mutableMapOf("supplier_id" to "1", "mobile" to mobile).encrypt(), owner()) }
        var refused: Throwable? = null
        // The short mobile 12345 is refused with code 400.
        consult("12345").blockingSubscribe({}, { refused = it })
        assertEquals(400, (refused as ResponseThrowable).code)
        val number = consult("13900000000").blockingFirst().telX!!
        // The privacy number is 11 digits starting with 1, and asking again for the same mobile is
        // expected to return the same number.
        assertTrue(number.matches(Regex("1\\d{10}")))
        assertEquals(number, consult("13900000000").blockingFirst().telX)
    }

    @Test
    fun aWrongCertificatePassCodeIsRefusedAndTheRightOneShowsTheCertificates() {
        // The certificates load first. The pass code is then given to getVerificationResult as a
        // JSON string holding ticket and randstr.
        val activity = Robolectric.buildActivity(MassagistCertActivity::class.java, data("id" to "11")).setup().get()
        waitFor { activity.getCertAdapter().data.isNotEmpty() }
        // Ticket abcd against randstr k3x9 is refused: a toast shows the error and the captcha
        // view stays visible.
        activity.getVerificationResult("""{"ticket":"abcd","randstr":"k3x9"}""")
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("口令错误", ShadowToast.getTextOfLatestToast())
        assertEquals(View.VISIBLE, activity.binding.wvCaptcha.visibility)

        // Ticket K3X9 against randstr k3x9 is accepted, so letter case is not expected to matter.
        // Acceptance hides the captcha and fills in the name and the three certificate titles.
        activity.getVerificationResult("""{"ticket":"K3X9","randstr":"k3x9"}""")
        waitFor { activity.binding.wvCaptcha.visibility == View.GONE }
        assertEquals(View.GONE, activity.binding.wvCaptcha.visibility)
        assertEquals("姓名：李静", activity.binding.tvMassagistName.text.toString())
        assertEquals(listOf("高级按摩师证", "健康证", "营业执照"), activity.getCertAdapter().data.map { it.title })
    }

    @Test
    fun theMerchantEvaluationTabListsThatMerchantsComments() {
        val host = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        // The evaluation fragment for merchant 1 puts its child list fragments in the activity's
        // own fragment manager, which is where children() finds them.
        host.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, MerchantDetailEvaluationFragment.newInstance("1")).commitNow()
        val fragment = host.supportFragmentManager.fragments.filterIsInstance<MerchantDetailEvaluationFragment>().single()
        val children = { host.supportFragmentManager.fragments.filterIsInstance<MerchantDetailEvaluationChildFragment>() }
        // Waits until both a child list has rows and the first tab title carries a count in
        // parentheses, because the assertions need the lists and the counts.
        waitFor { children().any { it.getEvaluationAdapter().data.isNotEmpty() } && tabTexts(fragment.requireView().findViewById(R.id.tab_layout))[0].contains("(") }
        // The counts add up: 3 in all is 2 + 1 + 0 over the other three tabs.
        assertEquals(listOf("全部评价(3)", "好评(2)", "中评(1)", "差评(0)"), tabTexts(fragment.requireView().findViewById(R.id.tab_layout)))
        // Type id 0 is the child whose list holds all three comments, in the order asserted.
        val all = children().first { it.getTypeId() == "0" }
        assertEquals(listOf("手法专业，肩膀轻松多了。", "准时上门，服务不错。", "力度稍重，整体还行。"), all.getEvaluationAdapter().data.map { it.content })
    }

    @Test
    fun aMassagistsUserEvaluationsAreCountedAndListed() {
        val activity = Robolectric.buildActivity(MassagistUserEvaluationActivity::class.java, data("id" to "13")).setup().get()
        // Massagist 13 has 2 in all, split 1, 0 and 1 across the other tabs.
        waitFor { activity.binding.tabLayout.tabCount == 4 }
        assertEquals(listOf("全部评价(2)", "好评(1)", "中评(0)", "差评(1)"), tabTexts(activity.binding.tabLayout))
    }

    /**
     * A new owner on each call, RESUMED from the start, so each request has an active lifecycle.
     */
    private fun owner() = object : LifecycleOwner {
        val registry = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
        override fun getLifecycle() = registry
    }

    @Test
    fun aServiceDetailOpenedFromTheSpecialZoneShowsItsIntroTabooAndMassagists() {
        // The cached place, city id 1, is set before the screen starts so the screen's request has
        // a location.
        KVCacheUtils.locationData = LocationInfoBean("杭州", "1", "30.2741", "120.1551")
        val zone = Robolectric.buildActivity(SpecialZoneActivity::class.java).setup().get()
        waitFor { zone.getSpecialZoneAdapter().data.isNotEmpty() }
        // Tapping the first zone item records an intent to ServiceDetailActivity, which is then
        // built from it.
        zone.onItemClick(zone.getSpecialZoneAdapter(), View(zone), 0)
        val detail = Robolectric.buildActivity(ServiceDetailActivity::class.java, shadowOf(zone).nextStartedActivity).setup().get()
        val pages = { detail.supportFragmentManager.fragments }
        // massagists and taboo return empty or 0 while a fragment or its data is missing, so
        // waitFor can poll them without throwing.
        val massagists = { pages().filterIsInstance<ServiceDetailMassagistFragment>().firstOrNull()?.getMassagistAdapter()?.data.orEmpty() }
        val taboo = { pages().filterIsInstance<ServiceDetailServiceTabooFragment>().firstOrNull()?.view?.findViewById<RecyclerView>(R.id.rv_service_taboo)?.adapter?.itemCount ?: 0 }
        waitFor { massagists().isNotEmpty() && taboo() > 0 }
        // The intro fragment is read only after the wait, once the taboo and massagist pages have
        // loaded too.
        val intro = pages().filterIsInstance<ServiceDetailServiceIntroFragment>().single().requireView()
        assertEquals("精油开背" to "热敷-开背-精油推拿", intro.findViewById<TextView>(R.id.tv_service_name).text.toString()
            to intro.findViewById<TextView>(R.id.tv_service_process).text.toString())
        assertEquals(4, taboo())
        assertEquals(listOf("李静"), massagists().map { it.name })
    }

    @Test
    fun theMerchantRankingOfACityListsItsMerchantsByOrderCount() {
        // The ranking is requested for the cached city id 1.
        KVCacheUtils.locationData = LocationInfoBean("杭州", "1", "30.2741", "120.1551")
        val ranking = Robolectric.buildActivity(MerchantShopActivity::class.java).setup().get()
        waitFor { ranking.getMerchantShopAdapter().data.isNotEmpty() }
        // The ids are compared in list order, so this checks the ranking order the server gives
        // and not only which merchants appear.
        assertEquals(listOf("1", "11", "12", "2"), ranking.getMerchantShopAdapter().data.map { it.supplier_id })
    }
}
