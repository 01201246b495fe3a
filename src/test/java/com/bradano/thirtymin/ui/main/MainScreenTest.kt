package com.bradano.thirtymin.ui.main

import android.os.Looper
import android.view.View
import android.widget.TextView
import apiserver.ApiServer
import com.bradano.common.event.EventBusUtils
import com.bradano.thirtymin.R
import com.bradano.thirtymin.network.HttpManager
import com.bradano.thirtymin.ui.login.activity.LoginActivity
import com.bradano.thirtymin.ui.login.activity.OneKeyLoginActivity
import com.bradano.thirtymin.ui.main.activity.MainActivity
import com.bradano.thirtymin.ui.main.presenter.MainPresenter
import com.bradano.thirtymin.utils.KVCacheUtils
import com.bradano.thirtymin.utils.LoginUtils
import com.bradano.thirtymin.widget.BottomNavigationBarView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.security.Permission
import java.time.Duration

/** The main screen's parts behind its signature check: the bottom bar and the version check. */
@RunWith(RobolectricTestRunner::class)
class MainScreenTest {

    private lateinit var server: ApiServer

    @Before
    fun setUp() {
        server = ApiServer(0)
        HttpManager.baseUrl = server.url()
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun theBottomBarHandsOnTheTappedTabAndTheOrdersTabOnlyAfterLogin() {
        val host = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val bar = BottomNavigationBarView(host).apply { setActivity(host) }
        val tapped = mutableListOf<Int>()
        bar.setOnBottomNavigationClickListener { tapped.add(it) }
        for (id in listOf(R.id.ll_bottom_navigation_bar_2, R.id.ll_bottom_navigation_bar_2, R.id.ll_bottom_navigation_bar_5)) {
            bar.findViewById<View>(id).performClick()
        }
        LoginUtils.logout(host)
        bar.findViewById<View>(R.id.ll_bottom_navigation_bar_4).performClick()
        assertEquals(listOf(1, 4), tapped)
        assertEquals(OneKeyLoginActivity::class.java.name, shadowOf(host).nextStartedActivity.component!!.className)

        LoginUtils.login("1001", "13800000000")
        bar.findViewById<View>(R.id.ll_bottom_navigation_bar_4).performClick()
        assertEquals(listOf(1, 4, 3), tapped)
    }

    private fun versionCheckDialog(serverVersionCode: String): String? {
        server.catalogue.getAsJsonObject("app_version").addProperty("version_code", serverVersionCode)
        KVCacheUtils.isFirstVersionUpdate = false
        val host = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        ShadowDialog.reset()
        MainPresenter().apply {
            setView(Robolectric.buildActivity(MainActivity::class.java).get())
            activity = host
            context = host
        }.getVersionsUpdateInfo()
        val end = System.currentTimeMillis() + 8000
        while (ShadowDialog.getLatestDialog() == null && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        }
        return ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.tv_tips_content)?.text?.toString()
    }

    @Test
    fun theVersionCheckOffersAnUpdateOnlyForANewerVersion() {
        assertEquals("发现新版本，是否更新？", versionCheckDialog("99"))
        assertNull(versionCheckDialog("0"))
    }

    /** The main screen reports the device's OAID in its set-up, before its check ends the unsigned build. */
    @Test
    fun theMainScreenReportsTheDevicesOaidOnce() {
        KVCacheUtils.isHomeGetOAID = false
        // Logged out (the store outlives earlier tests), so the Mine tab's request doesn't answer a
        // fragment that the check left without a view after this test ends.
        KVCacheUtils.userId = null
        System.setSecurityManager(object : SecurityManager() {
            override fun checkExit(status: Int) = throw SecurityException("exit $status")
            override fun checkPermission(perm: Permission) {}
        })
        val main = Robolectric.buildActivity(MainActivity::class.java)
        try {
            main.setup()
        } catch (e: SecurityException) {
        } finally {
            System.setSecurityManager(null)
        }
        try {
            // Each try sleeps 20 ms of real time (Robolectric's clock, which currentTimeMillis reads here, moves with idling).
            var tries = 1000
            while (server.deviceOaids.isEmpty() && tries-- > 0) {
                Thread.sleep(20)
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
            }
            assertTrue(KVCacheUtils.isHomeGetOAID)
            assertEquals(setOf(KVCacheUtils.oaid), server.deviceOaids)
        } finally {
            // The check ended the screen before its onDestroy: its tabs let the event bus go as onDestroy would, so a
            // later test's login doesn't reach a tab without a view.
            main.get().supportFragmentManager.fragments.forEach { EventBusUtils.unregisterEvent(it) }
        }
    }
}
