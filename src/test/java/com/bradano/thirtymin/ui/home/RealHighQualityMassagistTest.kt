/*
 * Opens the top-massagist screen against a local server with a cached city, then checks its single
 * listed massagist and its tips title. The server is a field, so each test instance gets its own.
 * The base URL and location are set before the activity is built, because the activity requests
 * during setup.
 */
package com.bradano.thirtymin.ui.home

import android.os.Looper
import android.widget.TextView
import apiserver.ApiServer
import com.bradano.thirtymin.R
import com.bradano.thirtymin.bean.LocationInfoBean
import com.bradano.thirtymin.network.HttpManager
import com.bradano.thirtymin.ui.home.activity.RealHighQualityMassagistActivity
import com.bradano.thirtymin.utils.KVCacheUtils
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RealHighQualityMassagistTest {

    private val server = ApiServer(0)

    @After
    fun tearDown() = server.stop()

    @Test
    fun theScreenListsTheCitysTopMassagistsUnderTheTipsTitle() {
        HttpManager.baseUrl = server.url()
        KVCacheUtils.locationData = LocationInfoBean("杭州", "1", "30.2741", "120.1551")
        val screen = Robolectric.buildActivity(RealHighQualityMassagistActivity::class.java).setup().get()
        // Alternates short real sleeps with main-looper idling, giving the OkHttp answer time to
        // arrive and be handled.
        repeat(15) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
        assertEquals(listOf("李娜"), screen.massagistAdapter.data.map { it.name })
        assertEquals("平台认证的真实优质技师，查看详情", screen.findViewById<TextView>(R.id.tv_dbz_title).text.toString())
    }
}
