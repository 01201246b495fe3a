/*
 * Checks that PermissionsUtils requests location permissions through the activity and calls back
 * with a single boolean per request. It reports false when any permission is denied and true when
 * all are held. When all are already held, the callback runs at once, with no permission result to
 * wait for.
 */
package com.bradano.common.utils

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.content.pm.PackageManager.PERMISSION_DENIED
import android.content.pm.PackageManager.PERMISSION_GRANTED
import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PermissionsUtilsTest {

    private val location = arrayOf(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION)

    @Test
    fun asksOnlyForMissingPermissionsAndReportsWhetherAllWereGranted() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val results = mutableListOf<Boolean>()
        // No permission is granted to the Robolectric application at the start.
        assertFalse(PermissionsUtils.isHaveLocationPermission(activity))

        PermissionsUtils.requestPermissions(activity, location) { results += it }
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(location.toList(), request.requestedPermissions.toList())
        // The result is fed back by hand with the request's own code; one denial out of two gives
        // false.
        activity.onRequestPermissionsResult(request.requestCode, location, intArrayOf(PERMISSION_GRANTED, PERMISSION_DENIED))
        assertEquals(listOf(false), results)

        shadowOf(activity.application).grantPermissions(*location)
        // With both granted, results holds true right after the call, without any
        // onRequestPermissionsResult.
        PermissionsUtils.requestPermissions(activity, location) { results += it }
        assertEquals(listOf(false, true), results)
        assertTrue(PermissionsUtils.checkPermission(activity, *location))
    }
}
