/*
 * Exercises login against a local server that records issued codes, tokens and users in maps the
 * tests read. setUp builds a fresh server for each test. waitFor polls the main looper until a
 * condition holds, since answers come from another thread. requestCode plays the safety-check
 * screen: it starts it from the recorded intent, feeds it a result, waits for it to finish and
 * delivers that result back to the login screen. Tests then log in, or check toasts and the
 * article page.
 */
package com.bradano.thirtymin.ui.login

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.webkit.WebView
import apiserver.ApiServer
import com.bradano.thirtymin.R
import com.bradano.thirtymin.network.HttpManager
import com.bradano.thirtymin.ui.login.activity.LoginActivity
import com.bradano.thirtymin.ui.login.activity.LoginVerificationActivity
import com.bradano.thirtymin.ui.webview.WebViewActivity
import com.bradano.thirtymin.utils.KVCacheUtils
import com.bradano.thirtymin.utils.LoginUtils
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class LoginTest {

    private lateinit var server: ApiServer
    private val phone = "13800000000"

    @Before
    fun setUp() {
        server = ApiServer(0)
        HttpManager.baseUrl = server.url()
    }

    @After
    fun tearDown() {
        server.stop()
    }

    /**
     * Reads string resources the same way the screens do, so toast and title texts compare against
     * the same values.
     */
    private fun string(id: Int) = RuntimeEnvironment.getApplication().getString(id)

    /** Runs the main looper until the request answered on another thread has been handled. */
    private fun waitFor(done: () -> Boolean) {
        // Each try sleeps 20 ms of real time (Robolectric's clock, which currentTimeMillis reads here, moves with idling).
        var tries = 1000
        // The post-decrement allows up to 1000 rounds and stops as soon as done() holds. A timeout
        // does not fail here; the assertions that follow catch it.
        while (!done() && tries-- > 0) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        }
    }

    private fun LoginActivity.type(id: Int, text: String) =
        findViewById<android.widget.EditText>(id).setText(text)

    private fun LoginActivity.click(id: Int) = findViewById<View>(id).performClick()

    /** Types the phone, passes the safety check as the page does, and hands the result back. */
    private fun requestCode(login: LoginActivity): Intent {
        login.type(R.id.et_phone, phone)
        login.click(R.id.tv_get_verification_code)
        val check = shadowOf(login).nextStartedActivityForResult.intent
        val verification = Robolectric.buildActivity(LoginVerificationActivity::class.java, check).setup().get()
        // Feeds the JSON that the check page's callback would receive. The screen then sends it to
        // the server and finishes on success.
        verification.getVerificationResult("""{"ticket":"t1","randstr":"r1"}""")
        waitFor { verification.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(verification).resultCode)
        // Robolectric does not return a finished activity's result, so it is delivered to the
        // login screen by hand.
        shadowOf(login).receiveResult(check, Activity.RESULT_OK, null)
        return check
    }

    @Test
    fun aWrongOrEmptyPhoneIsRefusedBeforeTheSafetyCheck() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        // An empty phone and a 7-digit phone each give their own toast. In neither case is the
        // safety check started.
        login.click(R.id.tv_get_verification_code)
        assertEquals(string(R.string.login_phone_tips), ShadowToast.getTextOfLatestToast())
        login.type(R.id.et_phone, "1380000")
        login.click(R.id.tv_get_verification_code)
        assertEquals(string(R.string.please_input_right_phone), ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(login).nextStartedActivityForResult)
    }

    @Test
    fun theIssuedCodeLogsInAndAWrongCodeShowsTheServersMessage() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        requestCode(login)
        login.click(R.id.iv_select)
        // Uses "000000" unless that is the issued code, and "111111" otherwise, so the code typed
        // is always wrong.
        login.type(R.id.et_verification_code, "000000".takeIf { it != server.loginCodes[phone] } ?: "111111")
        login.click(R.id.btn_login)
        waitFor { ShadowToast.getTextOfLatestToast() == "验证码错误" }
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast())
        // A rejected code shows the server's message and leaves the user logged out.
        assertFalse(LoginUtils.isLogin())

        // getValue throws if no code was issued for this phone.
        login.type(R.id.et_verification_code, server.loginCodes.getValue(phone))
        login.click(R.id.btn_login)
        waitFor { login.isFinishing }
        assertTrue(LoginUtils.isLogin())
        // single() requires exactly one token on the server, and it must match the cached token.
        // Likewise, exactly one user exists, with this phone.
        assertEquals(server.tokens.keys.single(), KVCacheUtils.token)
        assertEquals(phone, server.users.values.single().get("mobile").asString)
        assertTrue(login.isFinishing)
    }

    @Test
    fun goingOnFromTheLoginScreenToTheSafetyCheckShowsNoBackgroundWarning() {
        val screen = Robolectric.buildActivity(LoginActivity::class.java).setup()
        screen.get().type(R.id.et_phone, phone)
        screen.get().click(R.id.tv_get_verification_code)
        // Pause, start of the next screen, then stop is the order Android follows when one screen
        // opens another. Leaving this way must not show the risk toast.
        screen.pause()
        Robolectric.buildActivity(LoginVerificationActivity::class.java,
            shadowOf(screen.get()).nextStartedActivityForResult.intent).setup()
        screen.stop()
        assertFalse(ShadowToast.showedToast(string(R.string.risk_tips)))
    }

    @Test
    fun anArticleShowsItsTitleAndContent() {
        val intent = Intent(RuntimeEnvironment.getApplication(), WebViewActivity::class.java)
            .putExtra("data", Bundle().apply {
                putString("article_id", "5")
                putString("title", string(R.string.privacy_policy))
            })
        val page = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
        val web = shadowOf(page.findViewById<WebView>(R.id.webView))
        // Waits until the page has loaded HTML into the WebView. The title comes from the intent
        // extras, and the body comes from the server's article "5".
        waitFor { web.lastLoadDataWithBaseURL != null }
        assertEquals(string(R.string.privacy_policy),
            page.findViewById<android.widget.TextView>(R.id.tv_title).text.toString())
        val shown = web.lastLoadDataWithBaseURL.data
        assertTrue(shown.contains("我们只收集为您提供预约服务所需的手机号"))
    }
}
