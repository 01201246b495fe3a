package com.bradano.thirtymin.ui.launch

import apiserver.ApiServer
import com.bradano.thirtymin.network.HttpManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.security.Permission

@RunWith(RobolectricTestRunner::class)
class LaunchActivityTest {

    /** The start, against the server stand-in. The test build is unsigned: the start closes every screen and exits with status 0. */
    @Test
    fun theStartRefusesAnUnsignedBuild() {
        val server = ApiServer(0)
        HttpManager.baseUrl = server.url()
        var exitStatus: Int? = null
        System.setSecurityManager(object : SecurityManager() {
            override fun checkExit(status: Int) {
                exitStatus = status
                throw SecurityException("exit $status")
            }

            override fun checkPermission(perm: Permission) {}
        })
        val launch = Robolectric.buildActivity(LaunchActivity::class.java)
        try {
            launch.setup()
        } catch (e: SecurityException) {
        } finally {
            System.setSecurityManager(null)
            server.stop()
        }
        assertEquals(0, exitStatus)
        assertTrue(launch.get().isFinishing)
    }
}
