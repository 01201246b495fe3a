/*
 * Exercises ApiImpl and RequestBean against the ApiServer created before each test, with
 * HttpManager.baseUrl pointed at it before any request is built. Every request reports through the
 * one shared listener, which appends a list to heard, so the order of entries follows the order of
 * answers. await polls heard while idling the main looper, because answers are only delivered once
 * the main looper runs. The tests check the application statics, a login then address save and
 * read, a failure envelope, a refused signature and a cancelled request.
 */
package com.bradano.action

import android.app.Activity
import android.os.Looper
import apiserver.ApiServer
import com.bradano.action.base.ApiImpl
import com.bradano.action.bean.AddressBean
import com.bradano.httpapi.http.HttpUtil
import com.bradano.httpapi.http.RequestBean
import com.bradano.thirtymin.app.AppApplication
import com.bradano.thirtymin.base.BaseApplication
import com.bradano.thirtymin.network.HttpManager
import com.bradano.thirtymin.network.request.encrypt
import com.bradano.thirtymin.utils.LoginUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The older screens' network layer (ApiImpl, RequestBean) against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class ApiImplTest {

    private lateinit var server: ApiServer
    private lateinit var screen: Activity

    /** What the listener heard: ("success", tag, value) or ("failure", code, message) or ("error", message). */
    private val heard = mutableListOf<List<Any?>>()
    private val listener = object : RequestBean.IRequestListener<Any?> {
        override fun onSuccess(tag: String?, t: Any?) { heard += listOf("success", tag, t) }
        override fun onError(message: String?) { heard += listOf("error", message) }
        override fun onFailure(code: Int, message: String?) { heard += listOf("failure", code, message) }
    }

    @Before
    fun setUp() {
        server = ApiServer(0)
        // Set right after the server starts and before the activity, so every request in the test
        // goes to this server's url.
        HttpManager.baseUrl = server.url()
        // Serves as ApiImpl's screen; its simple class name, "Activity", is also the tag
        // cancelPendingRequests is given in the last test.
        screen = Robolectric.buildActivity(Activity::class.java).setup().get()
    }

    @After
    fun tearDown() = server.stop()

    /** Answers come on OkHttp's threads and are handed to the main looper: let both run. */
    private fun await(count: Int = 1) {
        // Each try sleeps 20 ms of real time (Robolectric's clock, which currentTimeMillis reads here, moves with idling).
        var tries = 1000
        // Stops once heard holds count entries or after 1000 tries; on timeout it returns quietly,
        // so the assertions that follow are what fail.
        while (heard.size < count && tries-- > 0) {
            Thread.sleep(20)
            // Each pass runs main-looper tasks due within the next 100 ms, which is where the
            // listener callbacks are posted.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
    }

    @Test
    fun theRunningApplicationFillsTheOlderCodesStatics() {
        val app = RuntimeEnvironment.getApplication() as AppApplication
        // The older code reaches the app through BaseApplication.getInstance, so it must be the
        // very object Robolectric created.
        assertSame(app, BaseApplication.getInstance())
        assertEquals(app.resources.displayMetrics.widthPixels, BaseApplication.screenWidth)
        assertTrue(BaseApplication.screenWidth > 0)
    }

    @Test
    fun anAddressSavedThroughApiImplComesBackTypedForTheUserThatTheProgramLoggedIn() {
        // The server accepts this code for this number only because it is registered here before
        // the login call.
        server.loginCodes["13800000000"] = "123456"
        // The form is signed with encrypt like every other request; blockingFirst waits for the
        // answer on this thread.
        val user = HttpManager.getService().login(mutableMapOf("mobile" to "13800000000", "code" to "123456").encrypt())
            .blockingFirst().data!!
        // LoginUtils.login stores the id where BaseApplication.user_id reads it, which the address
        // calls below depend on.
        LoginUtils.login(user.id!!, "13800000000")
        assertEquals(user.id, BaseApplication.user_id)

        // Address fields are passed as plain strings; only success is checked here, as
        // heard[0][0].
        ApiImpl(screen).editAddress("", "30.27", "120.15", "西湖区", "文三路1号", "王先生", "13800000001",
            BaseApplication.user_id).setiRequestListener(listener)
        await()
        assertEquals("success", heard[0][0])
        ApiImpl(screen).getMyAddressList(BaseApplication.user_id).setiRequestListener(listener)
        // await(2) because heard already holds the save's entry; the list answer is entry 1.
        await(2)
        assertEquals("data", heard[1][1])
        // The value arrives typed as an ArrayList of AddressBean, and single() fails if the save
        // produced more or fewer than one address.
        val address = (heard[1][2] as ArrayList<*>).single() as AddressBean
        assertEquals("王先生", address.consignee)
        assertEquals("文三路1号", address.address)
        // defaultX is 1 for the one saved address.
        assertEquals(1, address.defaultX)
    }

    @Test
    fun aFailureEnvelopeReachesOnFailureWithTheServersCodeAndMessage() {
        // User 9999 never logged in, so the server answers with a 401 envelope, which arrives
        // through onFailure rather than onError.
        ApiImpl(screen).getMyAddressList("9999").setiRequestListener(listener)
        await()
        assertEquals(listOf(listOf("failure", 401, "请先登录")), heard)
    }

    @Test
    fun aTamperedSignatureIsRefusedAndACancelledRequestIsNotHeard() {
        // encrypt signs the map with article_id 6; changing the value afterwards makes the
        // signature no longer match, giving 403.
        val form = mutableMapOf("article_id" to "6").encrypt()
        form["article_id"] = "5"
        RequestBean("Activity", "api/portal_post/get_article", form).setiRequestListener(listener)
        await()
        assertEquals(listOf(listOf("failure", 403, "签名错误")), heard)

        ApiImpl(screen).getArticle("6").setiRequestListener(listener)
        // The tag is the screen's simple class name, "Activity", the same tag the RequestBean
        // above was given by hand.
        HttpUtil.getInstance().cancelPendingRequests(screen.javaClass.simpleName)
        // await(2) uses up all its tries here, so a cancelled answer would have had time to
        // arrive; heard staying at 1 shows it never did.
        await(2)
        assertEquals(1, heard.size)
        // A new request under the same tag is answered, so the cancel only dropped what was
        // pending at that moment.
        ApiImpl(screen).getArticle("6").setiRequestListener(listener)
        await(2)
        assertEquals(listOf("success", "post_content"), heard[1].take(2))
        assertTrue((heard[1][2] as String).contains("请提前30分钟预约"))
    }
}
