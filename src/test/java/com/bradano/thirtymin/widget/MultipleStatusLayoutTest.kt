/*
 * Checks how MultipleStatusLayout switches between a content child and its status views. It does
 * this by listing the tags of visible children: status views carry their MultipleStatus as tag.
 * Retry fires only from the load-error view.
 */
package com.bradano.thirtymin.widget

import android.view.View
import org.robolectric.RuntimeEnvironment
import com.bradano.thirtymin.widget.MultipleStatusLayout.MultipleStatus
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MultipleStatusLayoutTest {

    private val layout = MultipleStatusLayout(RuntimeEnvironment.getApplication())
    private val content = View(layout.context).also { layout.addView(it) }

    /**
     * The content view has no tag, so it appears as null.
     */
    private fun visibleStatus(): List<Any?> =
        (0 until layout.childCount).map { layout.getChildAt(it) }.filter { it.visibility == View.VISIBLE }.map { it.tag }

    @Test
    fun switchesBetweenContentEmptyAndErrorViewsAndRetriesOnlyOnError() {
        var retries = 0
        layout.setOnRetryClickListener { retries++ }

        // Shown twice, as on each refresh: one status view stands.
        layout.showNoDataView()
        layout.showNoDataView()
        assertEquals(listOf(MultipleStatus.NO_DATA), visibleStatus())
        layout.performClick()
        // A click while the no-data view shows does not retry.
        assertEquals(0, retries)

        layout.showLoadErrorView()
        assertEquals(listOf(MultipleStatus.LOAD_ERROR), visibleStatus())
        layout.performClick()
        assertEquals(1, retries)

        layout.showContentView()
        assertEquals(listOf(null), visibleStatus())
        assertEquals(View.VISIBLE, content.visibility)
    }
}
