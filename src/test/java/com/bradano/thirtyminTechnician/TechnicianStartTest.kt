/*
 * Runs one Robolectric scenario through three screens in turn, each built from the Intent the one
 * before it started, so the chain is checked as the app itself launches it. Login and profile
 * answers come from TechnicianTesting's local server on other threads, so each check of them goes
 * through await. A wrong password is tried before the right one.
 */
package com.bradano.thirtyminTechnician

import android.os.Looper
import android.widget.EditText
import com.bradano.thirtyminTechnician.activity.LoginActivity
import com.bradano.thirtyminTechnician.activity.MainActivity
import com.bradano.thirtyminTechnician.activity.WelcomeAct
import com.bradano.thirtyminTechnician.utils.TechnicianLoginUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** The technician app's start: WelcomeAct counts down to the login, a technician of the data file logs in to the main screen. */
@RunWith(RobolectricTestRunner::class)
class TechnicianStartTest : TechnicianTesting() {

    @Test
    fun theCountdownLeadsToTheLoginAndATechnicianLogsInToTheMainScreen() {
        val welcome = Robolectric.buildActivity(WelcomeAct::class.java).setup().get()
        // The pattern allows 1s to 3s, so the check holds whichever countdown value shows right
        // after setup.
        assertTrue(text(welcome.window.decorView, R.id.tv_timer).matches(Regex("[123]s")))
        // Idling three seconds of Robolectric's clock runs the countdown's posted ticks to the end
        // without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertTrue(welcome.isFinishing)
        val toLogin = shadowOf(welcome).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, toLogin.component!!.className)

        // Building from the started Intent gives LoginActivity whatever extras the welcome screen
        // put on it.
        val login = Robolectric.buildActivity(LoginActivity::class.java, toLogin).setup().get()
        login.findViewById<EditText>(R.id.et_phone).setText("13912340101")
        login.findViewById<EditText>(R.id.et_password).setText("wrong")
        login.findViewById<android.view.View>(R.id.btn_login).performClick()
        // The refusal arrives asynchronously, so the toast text is awaited rather than read at
        // once.
        await { ShadowToast.getTextOfLatestToast() == "密码错误" }
        // An empty id shows that the failed attempt stored no user.
        assertEquals("", TechnicianLoginUtil.getUserId(login))

        login.findViewById<EditText>(R.id.et_password).setText("js101pass")
        login.findViewById<android.view.View>(R.id.btn_login).performClick()
        // Finishing marks the successful login, after which the stored id is checked.
        await { login.isFinishing }
        assertEquals("101", TechnicianLoginUtil.getUserId(login))
        val toMain = shadowOf(login).nextStartedActivity
        assertEquals(MainActivity::class.java.name, toMain.component!!.className)

        val main = Robolectric.buildActivity(MainActivity::class.java, toMain).setup().get()
        // The profile is fetched after setup, so the name appears only once the answer reaches the
        // main looper.
        await { text(main.window.decorView, R.id.tv_name) == "李娜" }
        assertEquals("中级技师", text(main.window.decorView, R.id.tv_user_types))
        assertEquals("下线", text(main.window.decorView, R.id.state))
    }
}
