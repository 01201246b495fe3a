/*
 * Tests the RxJava 3 AppModel network layer against an ApiServer: typed answers, failure envelopes
 * turned into ResponseThrowable, the login flow with issued codes, and the common fields and
 * signature that encrypt adds. Most tests run on trampoline schedulers and read results with
 * blockingFirst or failureOf. The 401 test resets the schedulers and instead polls with waitFor,
 * so real threads answer while the main looper is idled. The owner stays RESUMED for every call.
 */
package com.bradano.thirtymin.network

import android.app.Activity
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import apiserver.ApiServer
import com.bradano.httpapi.exception.ResponseThrowable
import com.bradano.thirtymin.network.model.AppModel
import com.bradano.thirtymin.network.request.encrypt
import com.bradano.thirtymin.network.subscribe.subscribeDefault
import com.bradano.thirtymin.utils.LoginUtils
import com.bradano.thirtymin.utils.KVCacheUtils
import io.reactivex.rxjava3.android.plugins.RxAndroidPlugins
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NetworkTest {

    private lateinit var server: ApiServer
    private val owner = object : LifecycleOwner {
        val registry = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
        override fun getLifecycle() = registry
    }

    @Before
    fun setUp() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        server = ApiServer(0)
        HttpManager.baseUrl = server.url()
    }

    @After
    fun tearDown() {
        server.stop()
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
    }

    /**
     * Checks done up to 1000 times, sleeping and then moving the main looper on 300 ms each round.
     * It returns without failing when the tries run out, so callers make their assertions
     * afterwards.
     */
    private fun waitFor(done: () -> Boolean) {
        // Each try sleeps 20 ms of real time (Robolectric's clock, which currentTimeMillis reads here, moves with idling).
        var tries = 1000
        while (!done() && tries-- > 0) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        }
    }

    /**
     * blockingSubscribe waits for the request and keeps its error. If the request succeeds,
     * failure stays null and the cast throws.
     */
    private fun failureOf(request: Observable<*>): ResponseThrowable {
        var failure: Throwable? = null
        request.blockingSubscribe({}, { failure = it })
        return failure as ResponseThrowable
    }

    @Test
    fun openServiceCitiesArriveTypedFromTheServer() {
        // With trampoline schedulers, blockingFirst returns the parsed list directly.
        val cities = AppModel().getOpenServiceCityData(owner).blockingFirst()
        assertEquals(listOf("杭州", "上海", "北京"), cities.list!!.map { it.city_name })
        assertEquals("S", cities.list!![1].city_char)
    }

    @Test
    fun aFailureEnvelopeReachesOnFailedWithTheServerCodeAndMessageAnd401LogsOut() {
        // With an activity the answers come back on the real threads, as in the app.
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        var failed: Pair<Int, String>? = null
        // Code 000000 is expected to be refused, and subscribeDefault hands the server's code and
        // message to the failure callback.
        AppModel().login(mutableMapOf("mobile" to "13800000000", "code" to "000000").encrypt(), owner)
            .subscribeDefault(activity, {}, { code, msg -> failed = code to msg })
        waitFor { failed != null }
        assertEquals(400 to "验证码错误", failed)

        // Marking user 1001 as logged in lets the next request show that a 401 answer logs out.
        // waitFor therefore polls isLogin rather than the callback.
        LoginUtils.login("1001", "13800000000")
        AppModel().getMineData(mutableMapOf("user_id" to "1001").encrypt(), owner)
            .subscribeDefault(activity, {}, { code, msg -> failed = code to msg })
        waitFor { !LoginUtils.isLogin() }
        assertFalse(LoginUtils.isLogin())
        // failed still holds the earlier 400 pair, so the 401 is expected not to reach the failure
        // callback.
        assertEquals(400 to "验证码错误", failed)
    }

    @Test
    fun aUserPathAnswers401UntilTheUserHasLoggedInWithTheIssuedCode() {
        val model = AppModel()
        val mine = { id: String -> model.getMineData(mutableMapOf("user_id" to id).encrypt(), owner) }
        // Before any login, the user path answers 401 for user 1001.
        assertEquals(401, failureOf(mine("1001")).code)

        model.loginVerification(mutableMapOf("phone" to "13800000000", "ticket" to "t", "randstr" to "r").encrypt(), owner)
            .blockingFirst()
        // The code issued by loginVerification is read from the server's record. Logging in with
        // it gives state 1 and an id that then opens the user path.
        val code = server.loginCodes["13800000000"]!!
        val user = model.login(mutableMapOf("mobile" to "13800000000", "code" to code).encrypt(), owner).blockingFirst()
        assertEquals("1", user.state)
        assertEquals("13800000000", mine(user.id!!).blockingFirst().userInfo!!.mobile)
        // Using the same code a second time is refused with 400, so each issued code is good for
        // one login.
        assertEquals(400, failureOf(model.login(mutableMapOf("mobile" to "13800000000", "code" to code).encrypt(), owner)).code)
    }

    @Test
    fun encryptAddsTheCommonFieldsAndASignatureThatTheServerChecks() {
        // The token field is taken from KVCacheUtils.token, so setting it first makes the value
        // checkable.
        KVCacheUtils.token = "token-1"
        val fields = mutableMapOf("city_id" to "1").encrypt()
        assertEquals(setOf("city_id", "api_key", "version", "device", "token", "timestamp", "api_sign"), fields.keys)
        assertEquals("token-1", fields["token"])
        assertEquals("android", fields["device"])
        // api_sign is expected to be 32 lowercase hex digits.
        assertTrue(fields["api_sign"]!!.matches(Regex("[0-9a-f]{32}")))

        // Calling the service directly skips AppModel's failure handling, so the raw envelope's
        // code and message can be read. Changing city_id after signing brings a 403.
        val service = HttpManager.getService()
        assertEquals(200, service.getOpenServiceCityData(fields).blockingFirst().code)
        val tampered = service.getOpenServiceCityData(fields + ("city_id" to "2")).blockingFirst()
        assertEquals(403, tampered.code)
        assertEquals("签名错误", tampered.message)
    }
}
