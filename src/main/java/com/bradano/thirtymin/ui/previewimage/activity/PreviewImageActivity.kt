/*
 * Full-screen image viewer: it reads a list of images and a start index from the "data" bundle
 * extra, pages through them with a ViewPager2, and keeps an "n / total" label and a row of dot
 * indicators matched to the current page. initView fills both adapters and sets the start page,
 * then addListener registers the page callback that rewrites the label and moves the selected dot
 * on each page change. Tapping an image closes the screen.
 */
package com.bradano.thirtymin.ui.previewimage.activity

import android.os.Bundle
import android.view.View
import android.view.WindowManager

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.widget.ViewPager2

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.gyf.immersionbar.ImmersionBar
import com.bradano.common.extension.hideStatusBar
import com.bradano.common.weiget.decoration.NormalLinearDecoration
import com.bradano.thirtymin.R
import com.bradano.thirtymin.base.BaseActivity
import com.bradano.thirtymin.databinding.ActivityPreviewImageBinding
import com.bradano.thirtymin.ui.previewimage.adapter.PreviewImageAdapter
import com.bradano.thirtymin.ui.previewimage.adapter.PreviewImageIndicatorAdapter
import com.bradano.thirtymin.ui.previewimage.bean.PreviewImageBean
import com.bradano.thirtymin.ui.previewimage.bean.PreviewImageIndicatorBean

class PreviewImageActivity : BaseActivity<ActivityPreviewImageBinding>(), OnItemClickListener {

    /**
     * Null when the bundle or key is absent; read once on first access.
     */
    private val photoList: ArrayList<PreviewImageBean>? by lazy {
        intent?.getBundleExtra("data")?.getParcelableArrayList("preview_image_data")
    }

    /**
     * Gives 0 when the key is missing but null when the bundle itself is absent, hence the ?: 0
     * fallbacks below.
     */
    private val selectIndex: Int? by lazy {
        intent?.getBundleExtra("data")?.getInt("preview_image_select_index", 0)
    }

    private val pagerAdapter: PreviewImageAdapter by lazy {
        PreviewImageAdapter()
    }

    val indicatorAdapter: PreviewImageIndicatorAdapter by lazy {
        PreviewImageIndicatorAdapter()
    }

    private val pageChangeCallback: ViewPager2.OnPageChangeCallback by lazy {
        object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // position is zero-based, so page 2 of 5 images shows "3 / 5".
                binding.tvIndicator.text = "${position + 1} / ${photoList?.size}"
                // Marks only the dot at position as selected and clears the rest, then passes the
                // same list back to setList so every dot redraws.
                indicatorAdapter.data.forEachIndexed { index, previewImageIndicatorBean ->
                    previewImageIndicatorBean.selected = (index == position)
                }
                indicatorAdapter.setList(indicatorAdapter.data)
            }
        }
    }

    override fun getViewBinding(): ActivityPreviewImageBinding =
        ActivityPreviewImageBinding.inflate(layoutInflater)

    override fun setTitle(): Int {
        return R.string.empty_string
    }

    override fun isHideTitleBar(): Boolean {
        return true
    }

    /**
     * Full screen with the status bar hidden, so images use the whole display.
     */
    override fun initImmersionBar() {
        ImmersionBar.with(this).apply {
            titleBar(binding.titleView)
            fullScreen(true)
            hideStatusBar(this@PreviewImageActivity)
            init()
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // FLAG_SECURE blocks screenshots and screen recording of this window.
        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        pagerAdapter.setList(photoList)
        binding.viewPager.apply {
            adapter = pagerAdapter
            // false skips the smooth scroll, so the pager opens straight on the start page instead
            // of sliding through earlier ones.
            setCurrentItem(selectIndex ?: 0, false)
        }
        // With zero or one image there is nothing to page between, so the label and the dots are
        // cleared.
        if (photoList.isNullOrEmpty() || photoList!!.size <= 1) {
            binding.tvIndicator.text = ""
            indicatorAdapter.setList(null)
        } else {
            val indicatorData = mutableListOf<PreviewImageIndicatorBean>()
            // One indicator bean per image, all unselected at first.
            repeat(photoList?.size!!) {
                indicatorData.add(PreviewImageIndicatorBean())
            }
            if (selectIndex != null) {
                // For example, index 1 with 3 images selects the second dot and the label below
                // reads "2 / 3".
                indicatorData[selectIndex!!].selected = true
            } else {
                indicatorData[0].selected = true
            }
            indicatorAdapter.setList(indicatorData)
            binding.tvIndicator.text = "${(selectIndex ?: 0) + 1} / ${photoList?.size}"
        }

        binding.rvIndicator.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            addItemDecoration(
                NormalLinearDecoration(
                    R.dimen.dp_6,
                    R.color.transparent,
                    false
                )
            )
            adapter = indicatorAdapter
        }
    }

    override fun initData() {
    }

    override fun addListener() {
        // initView already set the starting label and dot; this callback updates both on later
        // page changes.
        binding.viewPager.registerOnPageChangeCallback(pageChangeCallback)
        pagerAdapter.setOnItemClickListener(this)
    }

    /**
     * A tap on any page closes the preview.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        back()
    }

    /**
     * The incoming screen slides in with in_preview_image; 0 leaves the outgoing one without
     * animation.
     */
    override fun activityEnterAnimation() {
        overridePendingTransition(R.anim.in_preview_image, 0)
    }

    /**
     * Reverse of the enter animation: out_preview_image plays on this screen as it leaves.
     */
    override fun activityExitAnimation() {
        overridePendingTransition(0, R.anim.out_preview_image)
    }
}
