/*
 * Runs the same feed and preview check through the real DynamicStateFragment shown by showTab, so
 * the fragment makes the request and wires the adapter itself. await polls the adapter's names
 * until the three posts are there, and the preview intent is then read from the host.
 */
package com.bradano.thirtymin.ui.dynamic

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.bradano.thirtymin.R
import com.bradano.thirtymin.ui.TabTest
import com.bradano.thirtymin.ui.dynamic.fragment.DynamicStateFragment
import com.bradano.thirtymin.ui.previewimage.activity.PreviewImageActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DynamicStateFragmentTest : TabTest() {

    @Test
    fun showsThePostsAndOpeningAPostImagePreviewsThatImage() {
        val tab = showTab(DynamicStateFragment())
        await(listOf("李娜", "李静", "王芳")) { tab.getDynamicStateAdapter().data.map { it.massage_name } }

        val list = host.findViewById<RecyclerView>(R.id.rv_dynamic_state)
        // The outer list has to be laid out before its first row has a view holder; clickRow then
        // lays out that row's photo list and taps its second photo.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 4000)
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<RecyclerView>(R.id.rv_photo).clickRow(1)

        // Robolectric records the preview intent instead of starting it, so the activity is built
        // from it here to check the opened page.
        val intent = shadowOf(host).nextStartedActivity
        val preview = Robolectric.buildActivity(PreviewImageActivity::class.java, intent).setup().get()
        assertEquals(1, preview.findViewById<ViewPager2>(R.id.view_pager).currentItem)
        assertEquals("2 / 3", preview.findViewById<TextView>(R.id.tv_indicator).text.toString())
    }
}
