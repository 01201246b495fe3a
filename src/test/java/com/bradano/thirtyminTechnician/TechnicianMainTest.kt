/*
 * Tests the technician app's main screen through TechnicianTesting's helpers: login, await, ask
 * and app. One test switches the online state through the popup the state label opens and checks
 * the status the server stores. The other opens a push notification while no activity is alive and
 * checks that the launch intent carries the push fields.
 */
package com.bradano.thirtyminTechnician

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.core.os.bundleOf
import cn.jpush.android.api.JPushInterface
import com.bradano.common.app.ActivityManager
import com.bradano.thirtyminTechnician.activity.MainActivity
import com.bradano.thirtyminTechnician.activity.WelcomeAct
import com.bradano.thirtyminTechnician.service.MyPushManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The technician's main screen: going online and offline, and a push opened from the notification. */
@RunWith(RobolectricTestRunner::class)
class TechnicianMainTest : TechnicianTesting() {

    /**
     * Reads technician 101's status as the server holds it. The test expects 2 after going online
     * and 4 after going offline.
     */
    private fun status() = ask("api/massage/get_massage_center", "massage_id" to "101").get("status").asInt

    @Test
    fun goingOnlineAndThenOfflineChangesTheStateTheServerHolds() {
        login()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val state = main.findViewById<TextView>(R.id.state)
        await { state.text == "下线" }
        for ((choice, held) in listOf(R.id.tv_online to 2, R.id.tv_offline to 4)) {
            state.performClick()
            shadowOf(app).latestPopupWindow.contentView.findViewById<TextView>(choice).performClick()
            await { status() == held }
            // The label follows the server's status: "上线" for 2, "下线" for 4.
            await { state.text == if (held == 2) "上线" else "下线" }
        }
    }

    @Test
    fun aNotificationOpenedWhileNoScreenIsOpenStartsTheAppWithThePush() {
        ActivityManager.removeTaskAll()
        // All activities are closed and marked inactive, so the push handler finds no screen and
        // must start the app.
        ActivityManager.activityActiveFalse()
        MyPushManager.initPush(app)
        JPushInterface.handOver(app, "cn.jpush.android.intent.NOTIFICATION_OPENED", bundleOf(
            "cn.jpush.android.ALERT" to "您有新的订单",
            "cn.jpush.android.EXTRA" to """{"type":"Message","value":"105","info":"新订单"}"""))
        shadowOf(Looper.getMainLooper()).idle()
        val started: Intent = shadowOf(app).nextStartedActivity
        assertEquals(WelcomeAct::class.java.name, started.component!!.className)
        val push = started.getBundleExtra("data")!!
        // The bundle tags the push as "Jpush" and copies type, value and info from the EXTRA JSON.
        assertEquals(listOf("Jpush", "Message", "105", "新订单"), listOf("type", "pushType", "value", "info").map { push.getString(it) })
    }
}
