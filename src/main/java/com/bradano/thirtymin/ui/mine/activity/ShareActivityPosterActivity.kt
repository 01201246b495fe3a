/*
 * Loads the share posters for the current user and shows each one as a fragment page in a
 * ViewPager2 with margin and scale effects. A page-change callback keeps the selected index. The
 * save and share buttons broadcast that index in message events and record a tracking event with
 * it. The status layout wraps the load, and its retry button repeats it; each successful load
 * builds a new adapter from the returned list.
 */
package com.bradano.thirtymin.ui.mine.activity

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import com.bradano.common.adapter.NormalPager2FragmentAdapter
import com.bradano.common.extension.dimenResToInt
import com.bradano.common.extension.formatNullString
import com.bradano.common.extension.sendMessageEvent
import com.bradano.common.extension.setOnClickListener
import com.bradano.httpapi.utils.LogUtils
import com.bradano.thirtymin.R
import com.bradano.thirtymin.app.AppApplication
import com.bradano.thirtymin.base.BaseActivity
import com.bradano.thirtymin.databinding.ActivityShareActivityPosterBinding
import com.bradano.thirtymin.event.ShareActivityPosterSaveMessageEvent
import com.bradano.thirtymin.event.ShareActivityPosterShareMessageEvent
import com.bradano.thirtymin.network.model.AppModel
import com.bradano.thirtymin.network.request.encrypt
import com.bradano.thirtymin.network.subscribe.subscribeMultipleStatusLayoutIntactly
import com.bradano.thirtymin.ui.mine.bean.ShareActivityPosterBean
import com.bradano.thirtymin.ui.mine.fragment.ShareActivityPosterFragment
import com.bradano.thirtymin.utils.EventTrackingUtils
import com.bradano.thirtymin.widget.ScalePageTransformer

/**
 * 活动分享海报 Activity。
 */
class ShareActivityPosterActivity : BaseActivity<ActivityShareActivityPosterBinding>(), View.OnClickListener {

    /**
     * Index of the page on screen, updated by the page-change callback; 0 matches the first page
     * ViewPager2 shows before any swipe.
     */
    private var selectPosition = 0

    override fun getViewBinding(): ActivityShareActivityPosterBinding = ActivityShareActivityPosterBinding.inflate(layoutInflater)

    override fun initView(savedInstanceState: Bundle?) {

    }

    override fun initData() {
        getShareActivityPosterData()
        EventTrackingUtils.uploadEventTracking("EnterSharePoster")
    }

    override fun addListener() {
        binding.multipleStatusLayout.setOnRetryClickListener {
            getShareActivityPosterData()
        }
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                selectPosition = position
            }
        })
        // One listener handles both buttons, told apart by view id in onClick.
        setOnClickListener(arrayOf<View>(binding.tvSave, binding.tvShare), this)
    }

    override fun onClick(view: View?) {
        /* ======================================== 单击 ======================================== */
        when(view?.id) {
            R.id.tv_save -> {
                // Sends the selected page index; each fragment was created with its own list
                // index, so both count from 0 in list order.
                sendMessageEvent(ShareActivityPosterSaveMessageEvent(selectPosition))
                EventTrackingUtils.uploadEventTracking("SaveSharePoster") { putString("SavePosition", selectPosition.toString()) }
            }
            R.id.tv_share -> {
                sendMessageEvent(ShareActivityPosterShareMessageEvent(selectPosition))
                EventTrackingUtils.uploadEventTracking("ShareSharePoster") { putString("SharePosition", selectPosition.toString()) }
            }
        }
    }

    private fun getShareActivityPosterData() {
        // Request parameters are the user id and a fixed v_code of v2, encrypted before sending.
        val map = mutableMapOf(
            Pair("user_id", AppApplication.getUserId()),
            Pair("v_code", "v2")
        )
        // A null payload on success is skipped, leaving the pager as it was.
        AppModel().getShareActivityPosterData(map.encrypt(), this).subscribeMultipleStatusLayoutIntactly(activity, binding.multipleStatusLayout, onSuccess = {
            it?.let { data -> composeShareActivityPosterData(data) }
        })
    }

    private fun composeShareActivityPosterData(data: ShareActivityPosterBean) {
        val fragmentList = mutableListOf<ShareActivityPosterFragment>()
        // A null lists gives an empty fragment list; every page gets the same share url plus its
        // position in the list.
        data.lists?.forEachIndexed { index, listBean ->
            fragmentList.add(ShareActivityPosterFragment.newInstance(listBean.poster_image.formatNullString(), data.share_url.formatNullString(), index))
        }
        // Setting a new adapter replaces all pages, so a repeated load does not add to the old
        // ones.
        binding.viewPager.adapter = NormalPager2FragmentAdapter(activity as FragmentActivity, fragmentList)
        try {
            // The pager's first child is its internal RecyclerView, where the overscroll effect is
            // turned off; any failure here is only logged and setup continues.
            binding.viewPager.getChildAt(0).overScrollMode = View.OVER_SCROLL_NEVER
        } catch (e: Exception) {
            LogUtils.e("ViewPager2 设置关闭过度滑动的效果 错误 = $e")
        }
        // ViewPager2 rejects an offscreen page limit of 0
        if (fragmentList.isNotEmpty()) {
            // Keeping as many offscreen pages as there are posters lets every poster fragment stay
            // created while the user swipes.
            binding.viewPager.offscreenPageLimit = fragmentList.size
        }
        // Transformers run in the order added: the dp_15 margin spacing first, then the scaling.
        binding.viewPager.setPageTransformer(CompositePageTransformer().apply {
            addTransformer(MarginPageTransformer(R.dimen.dp_15.dimenResToInt()))
            addTransformer(ScalePageTransformer())
        })
    }

    override fun setTitle(): Int = R.string.share_poster
}
