/*
 * Covers two start-up paths. The first runs the launcher under a SecurityManager that turns
 * System.exit into an exception, so the test can record the status instead of ending the JVM. The
 * second shows the first-start agreement dialog on a LoginActivity host and checks that confirm
 * and cancel each set the first-start flag and the host as expected.
 */
package com.bradano.thirtymin.ui.launch

import apiserver.ApiServer
import com.bradano.thirtymin.network.HttpManager
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import com.bradano.thirtymin.R
import com.bradano.thirtymin.ui.login.activity.LoginActivity
import com.bradano.thirtymin.utils.DialogUtils
import com.bradano.thirtymin.utils.KVCacheUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.security.Permission

@RunWith(RobolectricTestRunner::class)
class LaunchActivityTest {

    /** The start, against the server stand-in. The test build is unsigned: the start closes every screen and exits with status 0. */
    @Test
    fun theStartRefusesAnUnsignedBuild() {
        val server = ApiServer(0)
        HttpManager.baseUrl = server.url()
        var exitStatus: Int? = null
        // checkExit records the status and throws, which aborts the exit. The empty
        // checkPermission allows every other check, including the later reset to null.
        System.setSecurityManager(object : SecurityManager() {
            override fun checkExit(status: Int) {
                exitStatus = status
                throw SecurityException("exit $status")
            }

            override fun checkPermission(perm: Permission) {}
        })
        val launch = Robolectric.buildActivity(LaunchActivity::class.java)
        // The exception thrown from the exit check is swallowed. The finally block removes the
        // manager and stops the server in every case.
        try {
            launch.setup()
        } catch (e: SecurityException) {
        } finally {
            System.setSecurityManager(null)
            server.stop()
        }
        // exitStatus stays null if the start never calls exit, and then this assertion fails.
        assertEquals(0, exitStatus)
        assertTrue(launch.get().isFinishing)
    }

    /** Behind the check: the agreement dialog as the launcher shows it at first start. */
    @Test
    fun theAgreementDialogKeepsTheUsersChoiceAndOpensTheAgreements() {
        val host = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        KVCacheUtils.isFirstEnterApp = true
        // The first lambda runs on cancel and finishes the host. The second runs on confirm and
        // clears the first-start flag.
        DialogUtils.showUserProtocolDialog(host, { host.finish() }, { KVCacheUtils.isFirstEnterApp = false })
        val dialog = ShadowDialog.getLatestDialog()
        val content = dialog.findViewById<TextView>(R.id.tv_content).text as Spanned
        // The second clickable span in the dialog text opens the article with id "5".
        content.getSpans(0, content.length, ClickableSpan::class.java)[1].onClick(host.window.decorView)
        assertEquals("5", shadowOf(host).nextStartedActivity.getBundleExtra("data")!!.getString("article_id"))
        dialog.findViewById<View>(R.id.btn_confirm).performClick()
        assertFalse(KVCacheUtils.isFirstEnterApp)
        assertFalse(dialog.isShowing)

        DialogUtils.showUserProtocolDialog(host, { host.finish() }, { KVCacheUtils.isFirstEnterApp = false })
        // The flag is set after the dialog is shown, so the check below proves that cancel leaves
        // it untouched.
        KVCacheUtils.isFirstEnterApp = true
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_cancel).performClick()
        assertTrue(KVCacheUtils.isFirstEnterApp)
        assertTrue(host.isFinishing)
    }
}
