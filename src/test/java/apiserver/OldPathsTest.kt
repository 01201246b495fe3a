/*
 * setUp runs every Rx scheduler hop inline, starts an ApiServer, points HttpManager at it and logs
 * a user in through the login service, so each test starts signed in with uid set. The tests call
 * the older layers directly. ApiImpl requests are read through heard(), which installs a listener
 * and idles the main looper until an answer arrives; the models' Observables are read with
 * blockingFirst. tearDown stops the server and resets both plugin holders, so the scheduler
 * overrides do not leak into other test classes.
 */
package apiserver

import android.app.Activity
import android.os.Looper
import com.bradano.action.base.ApiImpl
import com.bradano.action.bean.CheckOrderBean
import com.bradano.action.bean.JsonListBean
import com.bradano.action.bean.Paylist
import com.bradano.action.bean.QuanBean
import com.bradano.action.bean.TechnicianBean
import com.bradano.common.newcode.net.request.RequestMap
import com.bradano.httpapi.http.RequestBean
import com.bradano.thirtymin.base.BaseApplication
import com.bradano.thirtymin.businessmodule.home.model.HomeModel
import com.bradano.thirtymin.businessmodule.mine.model.MineModel
import com.bradano.thirtymin.network.HttpManager
import com.bradano.thirtymin.network.request.encrypt
import com.bradano.thirtymin.utils.LoginUtils
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.TreeMap

/** The paths the older screens call, through their own layers (ApiImpl, NetApi by a model), against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class OldPathsTest {

    private lateinit var server: ApiServer
    private lateinit var screen: Activity
    private lateinit var uid: String

    @Before
    fun setUp() {
        // With io and the Android main thread both trampolined, subscribeOn and observeOn run work
        // on the thread that hands it over, so blockingFirst needs no running looper.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        // Port 0; url() gives the address the server ended up on.
        server = ApiServer(0)
        HttpManager.baseUrl = server.url()
        // ApiImpl and the models take a screen, so a set-up Activity is built.
        screen = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The login request below sends this mobile with this code.
        server.loginCodes["13800000000"] = "123456"
        val user = HttpManager.getService().login(mutableMapOf("mobile" to "13800000000", "code" to "123456").encrypt())
            .blockingFirst().data!!
        // uid is read back from BaseApplication after LoginUtils.login, not taken from the login
        // answer.
        LoginUtils.login(user.id!!, "13800000000")
        uid = BaseApplication.user_id
    }

    @After
    fun tearDown() {
        server.stop()
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
    }

    /** The request's answer as its listener hears it: each part by tag, or "failure" with the code. */
    private fun RequestBean.heard(): Map<String, Any?> {
        val heard = mutableMapOf<String, Any?>()
        setiRequestListener(object : RequestBean.IRequestListener<Any?> {
            override fun onSuccess(tag: String, t: Any?) { heard[tag] = t }
            override fun onError(message: String?) { heard["error"] = message }
            override fun onFailure(code: Int, message: String?) { heard["failure"] = code }
        })
        // Each try sleeps 20 ms of real time (Robolectric's clock, which currentTimeMillis reads here, moves with idling).
        var tries = 1000
        // The loop ends on the first entry. After at most 1000 tries, about 20 s of sleeping and
        // 100 s of looper time, an empty map reaches the assertions.
        while (heard.isEmpty() && tries-- > 0) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
        return heard
    }

    private fun checkout() = ApiImpl(screen).checkout("11", uid, "101", "", "", "", TreeMap()).heard()

    @Test
    fun anOrderPlacedThroughTheOlderCheckoutIsOfferedTheOlderWaysToPay() {
        // Before editAddress, checkout reports a failure code; after it, the same call answers
        // with data.
        assertEquals(mapOf("failure" to 40001), checkout())
        ApiImpl(screen).editAddress("", "30.27", "120.15", "西湖区", "文三路1号", "王先生", "13800000001", uid).heard()
        val settled = checkout()["data"] as CheckOrderBean
        assertEquals("李静", settled.massage.name)
        assertEquals("王先生", settled.sel_address.consignee)
        assertEquals("中式推拿", settled.list.single().goods_name)
        assertEquals("198.00", settled.order_amount)

        val placed = ApiImpl(screen).addOrder("11", uid, "101", settled.sel_address.address_id.toString(),
            "2026-12-24 10:00", "", "1", "", "", "").heard()
        // order_data is cut at its first slash; without a slash the whole text is kept.
        val id = (placed["order_data"] as String).substringBefore("/")
        val pay = ApiImpl(screen).payList(uid, id).heard()["data"] as Paylist
        assertEquals("198.00", pay.order_amount)
        assertEquals(listOf(0, 1, 7), pay.list.map { it.pay_id })
        assertEquals(mapOf("failure" to 400), ApiImpl(screen).payForBalance(uid, id, "0").heard())
    }

    @Test
    fun aMassagistComesBackTypedForTheOlderDetailScreens() {
        val technician = ApiImpl(screen).getMassageInfo("30.27", "120.15", uid, "11").heard()["data"] as TechnicianBean
        assertEquals("李静", technician.name)
        assertEquals(listOf("中式推拿", "精油开背"), technician.list.map { it.goods_name })
        assertEquals(1, technician.album.images.size)
        // The same massagist is read through HomeModel, which signs a RequestMap and returns an
        // Observable.
        val details = HomeModel().getMassagistDetails(screen, RequestMap().apply { put("massage_id", "11") }.sign()).blockingFirst()
        assertEquals("悦享到家推拿(西湖店)", details.supplier_name)
    }

    @Test
    fun theMineTabAndThePocketAnswerFromTheUsersOwnCoupons() {
        val mine = MineModel().getMineInfo(screen, RequestMap().apply { put("user_id", uid) }.sign()).blockingFirst()
        assertEquals("1", mine.bonus_count)
        assertEquals("0", mine.comment_coin)

        // The cast to JsonListBean<QuanBean> is unchecked; the element type is checked only when
        // an item is read in the map below.
        @Suppress("UNCHECKED_CAST")
        val used = ApiImpl(screen).getMyBonus(uid, "2", "1").heard()["data"] as JsonListBean<QuanBean>
        assertEquals(listOf("满99可用"), used.list.map { it.format_min_goods_amount })
    }
}
