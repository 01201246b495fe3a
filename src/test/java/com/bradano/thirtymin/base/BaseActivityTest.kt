/*
 * Drives BaseActivity through a minimal subclass to check the title bar it provides: the string
 * resource that setTitle returns ends up in tv_title, the binding that getViewBinding returns is
 * attached to the window, and clicking iv_back finishes the activity.
 */
package com.bradano.thirtymin.base

import android.os.Bundle
import android.widget.TextView
import com.bradano.thirtymin.R
import com.bradano.thirtymin.databinding.MultipleStatusEmptyBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * Implements only BaseActivity's abstract hooks, with empty view and data setup, so the test sees
 * only what the base class does with the title and the binding.
 */
class TitlePageActivity : BaseActivity<MultipleStatusEmptyBinding>() {
    override fun setTitle() = R.string.app_name
    override fun initView(savedInstanceState: Bundle?) {}
    override fun initData() {}
    override fun getViewBinding() = MultipleStatusEmptyBinding.inflate(layoutInflater)
}

@RunWith(RobolectricTestRunner::class)
class BaseActivityTest {

    @Test
    fun showsThePageTitleAndTheBackButtonClosesThePage() {
        val activity = Robolectric.buildActivity(TitlePageActivity::class.java).setup().get()
        // Expects app_name to resolve to this text in the test build's resources.
        assertEquals("ThirtyMin", activity.findViewById<TextView>(R.id.tv_title).text.toString())
        assertTrue(activity.binding.root.isAttachedToWindow)

        activity.findViewById<android.view.View>(R.id.iv_back).performClick()
        assertTrue(activity.isFinishing)
    }
}
