/*
 * Fetches the dynamic feed through AppModel, feeds it to a DynamicStateAdapter on a plain
 * RecyclerView in a host activity, and checks the rows and the preview that a tapped photo opens.
 * The server, base URL and main-thread trampoline are set in field initializers, so each test
 * instance gets its own server before the host is built. stop undoes both. Only the RxJava 3 main
 * thread is replaced, so blockingFirst waits for the answer from whichever thread delivers it.
 */
package com.bradano.thirtymin.ui.dynamic

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import apiserver.ApiServer
import com.bradano.thirtymin.R
import com.bradano.thirtymin.network.HttpManager
import com.bradano.thirtymin.network.model.AppModel
import com.bradano.thirtymin.network.request.encrypt
import com.bradano.thirtymin.ui.dynamic.adapter.DynamicStateAdapter
import com.bradano.thirtymin.ui.previewimage.activity.PreviewImageActivity
import com.bradano.thirtymin.ui.previewimage.utils.PreviewImageUtil
import io.reactivex.rxjava3.android.plugins.RxAndroidPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DynamicFeedTest {

    /**
     * Field initializers run in declaration order, so baseUrl and the scheduler hook are in place
     * before host's activity is created.
     */
    private val server = ApiServer(0).also {
        HttpManager.baseUrl = it.url()
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
    }
    private val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    @After
    fun stop() {
        server.stop()
        RxAndroidPlugins.reset()
    }

    /**
     * Measures 1080 wide with an unspecified height and lays out 1080 by 4000, so the row at
     * position has a view holder. It is used both on the feed and on a post's photo list.
     */
    private fun RecyclerView.row(position: Int): View {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0)
        layout(0, 0, 1080, 4000)
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    @Test
    fun showsThePostsAndOpeningAPostImagePreviewsThatImage() {
        // The host activity also serves as the request's lifecycle owner.
        val feed = AppModel().getDynamicStateData(mutableMapOf("v_code" to "v2", "page" to "1", "page_size" to "10").encrypt(), host)
            .blockingFirst()
        // Wired as DynamicStateFragment wires it.
        val adapter = DynamicStateAdapter(feed.lists!!.toMutableList())
        // The listener receives the tapped photo's position and the post's photo list, and starts
        // the preview with both.
        adapter.setOnPhotoClickListener { position, dataList -> PreviewImageUtil.startPreviewImage(host, dataList, position) }
        val list = RecyclerView(host).apply { layoutManager = LinearLayoutManager(host); this.adapter = adapter }
        val post = list.row(0)
        assertEquals(listOf("李娜", "李静", "王芳"), adapter.data.map { it.massage_name })
        assertEquals("·杭州", post.findViewById<TextView>(R.id.tv_city).text.toString())
        assertEquals("悦享养生馆", post.findViewById<TextView>(R.id.tv_merchant_name).text.toString())

        // Tapping the first post's second photo starts PreviewImageActivity. Robolectric only
        // records the intent, so the test takes it from the host and builds the activity itself.
        post.findViewById<RecyclerView>(R.id.rv_photo).row(1).performClick()
        val preview = Robolectric.buildActivity(PreviewImageActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        // Position 1 shows as pager item 1 and, counted from one among three photos, as the
        // indicator 2 / 3.
        assertEquals(1, preview.findViewById<ViewPager2>(R.id.view_pager).currentItem)
        assertEquals("2 / 3", preview.findViewById<TextView>(R.id.tv_indicator).text.toString())
    }
}
