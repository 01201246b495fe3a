/*
 * A Fragment that lists dynamic-state entries in a RecyclerView with swipe-to-refresh and
 * load-more. It keeps one page counter, and each request goes through
 * DynamicStatePresenter.getDynamicStateData with a different argument: 2000 for the first load and
 * retry, 3000 for refresh, 4000 for load more. The fragment hands its adapter, page counter and
 * status layouts to the presenter through the DynamicStateView overrides. The first load happens
 * when the fragment is first shown, not in initData. Item child clicks open detail, video or
 * image-preview screens and send tracking events.
 */
package com.bradano.thirtymin.ui.dynamic.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.bradano.common.extension.formatNullString
import com.bradano.common.extension.resIdToString
import com.bradano.common.weiget.decoration.NormalLinearDecoration
import com.bradano.thirtymin.R
import com.bradano.thirtymin.base.BaseMvpFragment
import com.bradano.thirtymin.databinding.FragmentDynamicStateBinding
import com.bradano.thirtymin.ui.dynamic.adapter.DynamicStateAdapter
import com.bradano.thirtymin.ui.dynamic.presenter.DynamicStatePresenter
import com.bradano.thirtymin.ui.dynamic.view.DynamicStateView
import com.bradano.thirtymin.ui.home.activity.MassagistDetailActivity
import com.bradano.thirtymin.ui.home.activity.MerchantDetailActivity
import com.bradano.thirtymin.ui.previewimage.bean.PreviewImageBean
import com.bradano.thirtymin.ui.previewimage.utils.PreviewImageUtil
import com.bradano.thirtymin.ui.video.VideoActivity
import com.bradano.thirtymin.utils.DialogUtils
import com.bradano.thirtymin.utils.EventTrackingUtils
import com.bradano.thirtymin.utils.SwipeRefreshLayoutUtils
import com.bradano.thirtymin.widget.MultipleStatusLayout

/**
 *  description : 动态-动态界面
 */
class DynamicStateFragment : BaseMvpFragment<DynamicStatePresenter, FragmentDynamicStateBinding>(),
    DynamicStateView,
    SwipeRefreshLayout.OnRefreshListener,
    OnLoadMoreListener,
    OnItemChildClickListener {

    companion object {

        fun newInstance(): Fragment {
            return DynamicStateFragment()
        }
    }

    /**
     * 页数
     */
    private var page: Int = 1

    /**
     * Created lazily so addListener and getDynamicStateAdapter use the same instance that initView
     * attaches to the list.
     */
    private val dynamicStateRecyclerViewAdapter: DynamicStateAdapter by lazy {
        DynamicStateAdapter()
    }

    override fun getViewBinding(): FragmentDynamicStateBinding {
        return FragmentDynamicStateBinding.inflate(layoutInflater)
    }

    override fun getPresenter(): DynamicStatePresenter {
        return DynamicStatePresenter().apply {
            // Links the presenter back to this fragment, so it can reach the list and layouts
            // through DynamicStateView.
            setView(this@DynamicStateFragment)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        SwipeRefreshLayoutUtils.setColorSchemeResources(binding.swipeRefreshLayout)

        binding.rvDynamicState.run {
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(NormalLinearDecoration(R.dimen.dp_8))
            adapter = dynamicStateRecyclerViewAdapter
        }
    }

    override fun initData() {
    }


    /**
     * The first load is deferred until the fragment is first unhidden. The hasLoadedData flag then
     * stops later show/hide changes from reloading the list or sending the enter event again.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            if (!hasLoadedData) {
                page = 1
                fragmentPresenter.getDynamicStateData(2000)
                hasLoadedData = true

                EventTrackingUtils.uploadEventTracking("EnterDynamicState")
            }

        }
    }

    override fun addListener() {
        // Retry requests the current page without resetting it, using the same argument as the
        // first load.
        binding.multipleStatusLayout.setOnRetryClickListener {
            fragmentPresenter.getDynamicStateData(2000)
        }
        binding.swipeRefreshLayout.setOnRefreshListener(this)
        dynamicStateRecyclerViewAdapter.loadMoreModule.setOnLoadMoreListener(this)
        dynamicStateRecyclerViewAdapter.setOnItemChildClickListener(this)
        // For multi-photo items, the adapter passes the tapped index and the full image list, so
        // the preview opens at that image.
        dynamicStateRecyclerViewAdapter.setOnPhotoClickListener { position, dataList ->
            PreviewImageUtil.startPreviewImage(requireActivity(), dataList, position)
        }

    }

    override fun onRefresh() {
        // Refresh goes back to the first page before requesting.
        page = 1
        fragmentPresenter.getDynamicStateData(3000)
    }

    override fun onLoadMore() {
        // The counter goes up before the request, so the presenter reads the next page, for
        // example 1 becomes 2.
        page++
        fragmentPresenter.getDynamicStateData(4000)
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Data is looked up by adapter position, so the clicked child and its entry match only
        // while the list is not changed between the layout and the click.
        val bean = dynamicStateRecyclerViewAdapter.data[position]
        when (view.id) {
            R.id.riv_massagist_avatar -> {
                val bundle = Bundle()
                bundle.putString("id", bean.massage_id.formatNullString())
                startToActivity(MassagistDetailActivity::class.java, bundle)
                //埋点-点击动态状态-点击技师
                EventTrackingUtils.uploadEventTracking(
                    "DynamicStateClickMassagist"
                ) {
                    // The tracked position is 1-based, so adapter position 0 is sent as "1".
                    putString("ClickPosition", (position + 1).toString())
                }
            }
            R.id.ll_merchant -> {
                // A blank supplier id, or the id "0", counts as having no merchant, and an error
                // dialog is shown instead of opening the merchant page.
                if (bean.supplier_id.isNullOrBlank() || "0" == bean.supplier_id) {

                    DialogUtils.showErrorDialog(
                        activity,
                        R.string.massagist_no_merchant.resIdToString()
                    )
                } else {
                    val bundle = Bundle()
                    bundle.putString("merchant_id", bean.supplier_id)
                    startToActivity(MerchantDetailActivity::class.java, bundle)
                    //埋点-点击动态状态-点击店铺
                    EventTrackingUtils.uploadEventTracking(
                        "DynamicStateClickMerchant"
                    ) {
                        putString(
                            "ClickPosition",
                            (position + 1).toString()
                        )
                    }
                }
            }
            R.id.riv_one_photo -> {
                // A single-photo item previews only the big-image URL of its first list entry,
                // with no start index.
                PreviewImageUtil.startPreviewImage(
                    requireActivity(),
                    arrayListOf(PreviewImageBean(bean.imageLists?.get(0)?.image_url_big.formatNullString()))
                )
            }
            R.id.riv_video -> {
                val bundle = Bundle()
                bundle.putString("url", bean.video_url.formatNullString())
                startToActivity(VideoActivity::class.java, bundle)
            }
        }
    }

    override fun getSwipeRefreshLayout(): SwipeRefreshLayout {
        return binding.swipeRefreshLayout
    }

    override fun getMultipleStatusLayout(): MultipleStatusLayout {
        return binding.multipleStatusLayout
    }

    /**
     * Exposes the current page to the presenter through the view interface.
     */
    override fun getPage(): Int {
        return page
    }

    /**
     * Lets the request side roll back an increment from onLoadMore, for example page 2 back to 1.
     */
    override fun setPageSubtract() {
        page--
    }

    override fun getDynamicStateAdapter(): DynamicStateAdapter {
        return dynamicStateRecyclerViewAdapter
    }

    override fun setTitle(): Int {
        return R.string.dynamic_state
    }

    /**
     * The back button is hidden for this screen.
     */
    override fun isHideBackButton(): Boolean {
        return true
    }
}
