/*
 * Base class for tests that show one tab fragment. Before each test it sets the RxJava 3 io and
 * main-thread schedulers to trampoline, starts an ApiServer and points HttpManager at it. It also
 * marks the location permission as already requested with no cached location, and builds a plain
 * AppCompatActivity host. Subclasses call showTab, then await or idle to let answers arrive, and
 * act on views with click, clickRow or popup. stopServer stops the server and resets the
 * schedulers.
 */
package com.bradano.thirtymin.ui

import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import apiserver.ApiServer
import com.bradano.thirtymin.network.HttpManager
import com.bradano.thirtymin.utils.KVCacheUtils
import io.reactivex.rxjava3.android.plugins.RxAndroidPlugins
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.RuntimeEnvironment
import java.time.Duration

/** Shows a tab fragment in a plain host against the stand-in server, as the main screen would. */
abstract class TabTest {
    lateinit var server: ApiServer
    lateinit var host: AppCompatActivity

    @Before
    fun startServer() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        server = ApiServer(0)
        HttpManager.baseUrl = server.url()
        KVCacheUtils.isRequestLocationPermissions = true
        KVCacheUtils.locationData = null
        host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    }

    @After
    fun stopServer() {
        server.stop()
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
    }

    fun <F : Fragment> showTab(fragment: F): F {
        // Adding the fragment hidden and showing it in a second commit makes it pass from hidden
        // to shown, so onHiddenChanged(false) runs as it does on a tab switch.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).hide(fragment).commitNow()
        host.supportFragmentManager.beginTransaction().show(fragment).commitNow()
        idle()
        return fragment
    }

    /**
     * Moves the main looper's clock on one second and runs every task due in that time.
     */
    fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    /** Requests answer on OkHttp's threads: runs the main looper until [actual] gives [expected]. */
    fun <T> await(expected: T, actual: () -> T) {
        // Up to 100 checks about 20 ms apart. If none matches, the final assertEquals reports the
        // last value seen.
        repeat(100) {
            if (actual() == expected) return
            Thread.sleep(20)
            idle()
        }
        assertEquals(expected, actual())
    }

    fun click(id: Int) {
        host.findViewById<View>(id).performClick()
        idle()
    }

    /**
     * The content view of the popup window the app showed most recently, for tests that open one.
     */
    fun popup(): View = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView

    /** Lays the list out and taps its row at [position]. */
    fun RecyclerView.clickRow(position: Int) {
        // The list is exactly 1080 wide and at most 4000 tall, so rows in that area get view
        // holders before the tap; a row beyond that height has none and the !! throws.
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        layout(0, 0, measuredWidth, measuredHeight)
        findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        idle()
    }
}
