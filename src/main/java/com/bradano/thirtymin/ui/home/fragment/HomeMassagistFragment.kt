/*
 * Shows a two-column grid of massagist cards and opens the detail screen when a card is tapped.
 * Loading is done by HomeMassagistPresenter. The page, pagePosition, type and adapter members are
 * exposed to it through HomeMassagistView. page is reset to 1 by a resume reload or by either
 * refresh event, rises by one on each load-more, and the presenter can step it back with
 * setPageSubtract. A different request argument is passed to the presenter for each trigger.
 */
package com.bradano.thirtymin.ui.home.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.bradano.common.event.MessageEvent
import com.bradano.common.extension.formatNullString
import com.bradano.common.weiget.decoration.NormalGridDecoration
import com.bradano.thirtymin.R
import com.bradano.thirtymin.base.BaseMvpFragment
import com.bradano.thirtymin.databinding.FragmentHomeMassagistBinding
import com.bradano.thirtymin.event.HomeRefreshMassagistMessageEvent
import com.bradano.thirtymin.event.HomeRefreshMessageEvent
import com.bradano.thirtymin.ui.home.activity.MassagistDetailActivity
import com.bradano.thirtymin.ui.home.adapter.HomeMassagistAdapter
import com.bradano.thirtymin.ui.home.presenter.HomeMassagistPresenter
import com.bradano.thirtymin.ui.home.view.HomeMassagistView
import com.bradano.thirtymin.utils.EventTrackingUtils

class HomeMassagistFragment : BaseMvpFragment<HomeMassagistPresenter, FragmentHomeMassagistBinding>(),
    HomeMassagistView, OnLoadMoreListener, OnItemClickListener {

    //是否在每次resume回来的时候加载数据
    private var isResumeLoadData: Boolean = false
    /**
     * Set from the "type" argument in initData and stays empty until then.
     */
    override var type: String = ""
    private val massagistAdapter by lazy { HomeMassagistAdapter() }
    override var pagePosition: Int = 1
    /**
     * Page to request: 1 after any reload and one higher per load-more, so two load-mores after a
     * refresh give 3.
     */
    override var page: Int = 1

    override fun getViewBinding() = FragmentHomeMassagistBinding.inflate(layoutInflater)

    /**
     * Creates a fresh presenter and attaches this fragment as its view before the base class
     * receives it.
     */
    override fun getPresenter(): HomeMassagistPresenter {
        val homeMassagistPresenter = HomeMassagistPresenter()
        homeMassagistPresenter.setView(this)
        return homeMassagistPresenter
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.rvMassagist.apply {
            // Two cards per row, with dp_1 spacing drawn in a transparent colour.
            layoutManager = GridLayoutManager(context,2)
            addItemDecoration(NormalGridDecoration(R.dimen.dp_1, R.color.transparent))
            adapter = massagistAdapter
        }
    }

    override fun initData() {
        // arguments may be null, so both lookups have fallbacks; a missing flag means no reload on
        // resume, which matches the newInstance default.
        type = arguments?.getString("type", "").formatNullString()
        isResumeLoadData = arguments?.getBoolean("is_resume_load_data", false) ?: false
    }

    override fun onResume() {
        super.onResume()
        // When enabled, every return to the foreground restarts from page 1 and drops however far
        // load-more had got.
        if(isResumeLoadData) {
            page = 1
            fragmentPresenter.getHomeMassagistData(1000)
        }
    }

    override fun addListener() {
        massagistAdapter.loadMoreModule.setOnLoadMoreListener(this)
        massagistAdapter.setOnItemClickListener(this)
    }

    override fun onLoadMore() {
        // Advanced before the request so the presenter asks for the next page; setPageSubtract can
        // undo it.
        page ++
        fragmentPresenter.getHomeMassagistData(4000)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val data = massagistAdapter.getItem(position)
        val bundle = Bundle()
        bundle.putString("id",data.massage_id.formatNullString())
        startToActivity(MassagistDetailActivity::class.java,bundle)
        EventTrackingUtils.uploadEventTracking("HomeClickMassagist"){
            // ClickPosition is 1-based, so tapping the first card (position 0) sends "1".
            putString("ClickPosition",(position + 1).toString())
        }
    }

    override fun onMessageEvent(messageEvent: MessageEvent) {
        when (messageEvent) {
            is HomeRefreshMessageEvent -> {
                // Records the position the refresh came for and reloads from page 1;
                // HomeRefreshMassagistMessageEvent does the same reload but leaves pagePosition
                // unchanged.
                pagePosition = messageEvent.position
                page = 1
                fragmentPresenter.getHomeMassagistData(3000)
            }

            is HomeRefreshMassagistMessageEvent -> {
                page = 1
                fragmentPresenter.getHomeMassagistData(1000)
            }
        }
    }

    /**
     * Steps page back by one, which lets the presenter revert a load-more increment.
     */
    override fun setPageSubtract() {
        page --
    }

    /**
     * Hands the adapter to the presenter through the view interface.
     */
    override val homeMassagistAdapter get() = massagistAdapter

    override fun isHideTitleBar() = true

    companion object {
        fun newInstance(type: String, isResumeLoadData: Boolean = false) : Fragment {
            val massagistFragment = HomeMassagistFragment()
            val bundle = Bundle()
            bundle.putString("type",type)
            bundle.putBoolean("is_resume_load_data",isResumeLoadData)
            massagistFragment.arguments = bundle
            return massagistFragment
        }
    }
}
