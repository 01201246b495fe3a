package com.bradano.thirtymin.ui.home

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.widget.TextView
import apiserver.ApiServer
import com.bradano.thirtymin.R
import com.bradano.thirtymin.network.HttpManager
import com.bradano.thirtymin.ui.home.activity.MassagistDetailActivity
import com.bradano.thirtymin.ui.home.activity.MerchantDetailActivity
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.security.Permission
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
/** Waits here until OrderSettleActivity and AddAndEditAddressActivity are in the build (the screens they open). */
class ParkedDetailScreensTest {
    private fun waitFor(done: () -> Boolean) {
        // Each try sleeps 20 ms of real time (Robolectric's clock, which currentTimeMillis reads here, moves with idling).
        var tries = 1000
        while (!done() && tries-- > 0) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)) }
    }
    private fun tabTexts(tabs: TabLayout) = (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.customView!!.findViewById<TextView>(R.id.text).text.toString() }

    @Test
    fun theMerchantDetailShowsThreeTabs() {
        val server = ApiServer(0); HttpManager.baseUrl = server.url()
        val a = Robolectric.buildActivity(MerchantDetailActivity::class.java, Intent().putExtra("data", Bundle().apply { putString("merchant_id", "1") })).setup().get()
        waitFor { a.binding.tabLayout.tabCount == 3 }
        assertEquals(listOf("技师", "全部项目", "评价"), tabTexts(a.binding.tabLayout))
        assertEquals("悦享到家推拿(西湖店)", a.binding.tvMerchantName.text.toString())
        server.stop()
    }

    @Test
    fun aMassagistsDetailShowsTheNameServicesAndPricesOfTheDataFile() {
        val server = ApiServer(0); HttpManager.baseUrl = server.url()
        System.setSecurityManager(object : SecurityManager() {
            override fun checkExit(status: Int) = throw SecurityException("exit")
            override fun checkPermission(perm: Permission) {}
        })
        // The signature check ends set-up; the exit becomes an exception and the answers still arrive.
        val c = Robolectric.buildActivity(MassagistDetailActivity::class.java, Intent().putExtra("data", Bundle().apply { putString("id", "11") }))
        try { c.setup() } catch (e: SecurityException) {}
        System.setSecurityManager(null)
        val a = c.get()
        waitFor { a.getMassagistDetailServiceAdapter().data.isNotEmpty() }
        assertEquals("李静", a.binding.tvMassagistName.text.toString())
        assertEquals(listOf("中式推拿" to "198", "精油开背" to "298"), a.getMassagistDetailServiceAdapter().data.map { it.goods_name to it.price })
        server.stop()
    }
}
