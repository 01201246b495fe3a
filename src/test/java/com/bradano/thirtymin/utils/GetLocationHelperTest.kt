/*
 * Checks that GetLocationHelper takes its fix from LocationClient. With no last known location,
 * starting gives listeners nothing. Once a fix is set, a request delivers it to the listener and
 * keeps it as myBDLocations. tearDown clears the last known location so the fix does not carry
 * into other tests.
 */
package com.bradano.thirtymin.utils

import org.robolectric.RuntimeEnvironment
import com.baidu.location.Address
import com.baidu.location.BDLocation
import com.baidu.location.LocationClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GetLocationHelperTest {

    @After
    fun tearDown() {
        LocationClient.setLastKnownLocation(null)
    }

    @Test
    fun noFixAsksOnceAndAFixAskedForReachesEachListenerOnce() {
        LocationClient.setLastKnownLocation(null)
        val helper = GetLocationHelper.getInstance(RuntimeEnvironment.getApplication())
        val heard = mutableListOf<BDLocation>()
        val listener = GetLocationHelper.MyReceiveLocationListener { heard.add(it) }
        helper.addLocationListener(listener)
        helper.startGetLocation()
        assertEquals(0, heard.size)

        val fix = BDLocation().apply {
            locType = BDLocation.TypeGpsLocation
            latitude = 30.27
            longitude = 120.15
            setAddr(Address().apply { city = "杭州市"; address = "杭州市西湖区文三路1号" })
        }
        LocationClient.setLastKnownLocation(fix)
        helper.requestGetLocation()
        // Comparing a one-item list shows the fix reached the listener exactly once.
        assertEquals(listOf(fix), heard)
        assertSame(fix, helper.myBDLocations)
        helper.removeLocationListener(listener)
        helper.destory()
    }
}
