/*
 * Runs the shared helpers one after another in a single Robolectric test, so resources, toasts,
 * views and the main looper are real enough to assert on. It covers null formatting, resource
 * lookups, toasts, coloured spans, click and visibility helpers, delayed tasks tied to an
 * activity, and string checks.
 */
package com.bradano.common.extension

import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.bradano.common.utils.GlobalUtils
import com.bradano.common.utils.TimeUtils
import com.bradano.thirtymin.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ExtensionsTest {

    @Test
    fun rulesOfTheSharedHelpers() {
        val nothing: Int? = null
        assertEquals("", nothing.formatNullString())
        assertEquals("2.5", formatNullString(2.5))
        assertEquals("确定", R.string.confirm.resIdToString())

        "".showToast()
        // An empty text shows no toast at all, unlike a resource id, which is resolved and shown.
        assertNull(ShadowToast.getLatestToast())
        R.string.cancel.showToast()
        assertEquals("取消", ShadowToast.getTextOfLatestToast())

        val rich = richTextColor("详情 and 详情", "详情", R.color.main_color) as Spanned
        val spans = rich.getSpans(0, rich.length, ForegroundColorSpan::class.java)
        // Every occurrence gets a span: the first 详情 starts at 0, and 2 characters plus " and "
        // (5) put the second at 7.
        assertEquals(listOf(0, 7), spans.map { rich.getSpanStart(it) })
        assertEquals(R.color.main_color.resIdToColorId(), spans[0].foregroundColor)

        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val views = arrayOf(View(activity), View(activity))
        var clicks = 0
        // One lambda is set on both views, so two clicks count 2.
        setOnClickListener(*views) { clicks++ }
        views.forEach { it.performClick() }
        assertEquals(2, clicks)
        views[0].gone()
        assertEquals(View.GONE, views[0].visibility)

        var ran = 0
        // This task is tied to the activity that is finished on the next line; after 200 ms of
        // idling ran is 10, not 11, so only the task without an activity ran.
        TimeUtils.delay(activity, 100) { ran++ }
        activity.finish()
        TimeUtils.delay { ran += 10 }
        ShadowLooper.idleMainLooper(200, java.util.concurrent.TimeUnit.MILLISECONDS)
        assertEquals(10, ran)

        assertTrue(GlobalUtils.isNotEmptyStrings("1", "Hangzhou"))
        // Any null argument makes the check false.
        assertFalse(GlobalUtils.isNotEmptyStrings("1", null))
        assertTrue(GlobalUtils.checkEmail("a.b@mail.example.com"))
        // An address with nothing after the @ is rejected.
        assertFalse(GlobalUtils.checkEmail("a.b@"))
    }
}
