/*
 * Shows a paged, filterable list of massagers and reloads it whenever the user changes sorting,
 * the preferred merchant or the filters. All query state lives in fields: location, city, order
 * type, page, filter values and supplier id. loadData sends these fields to MassagerPresenter,
 * which answers through getMassagerList, getPreferredMerchantsList or onError. Three drop-down
 * popups edit those fields and call reloadData, which resets to page 1 and loads after a short
 * delay. Loading is lazy: onHiddenChanged resets everything and fetches only while isLazyLoadData
 * is false. EventBus events clear that flag so the next showing reloads.
 */
package com.bradano.thirtymin.businessmodule.massager.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.bradano.common.newcode.bean.PagerBean
import com.bradano.common.newcode.utils.AnimationUtils
import com.bradano.common.utils.ShareUtil
import com.bradano.common.utils.decoration.NormalLLRVDecoration
import com.bradano.thirtymin.R
import com.bradano.thirtymin.activity.technician.business_detail.BusinessDetailActivity
import com.bradano.thirtymin.businessmodule.base.BaseMvpFragment
import com.bradano.thirtymin.businessmodule.home.activity.MassagistDetailsActivity
import com.bradano.thirtymin.businessmodule.massager.adapter.MassagerFiltrateAdapter
import com.bradano.thirtymin.businessmodule.massager.adapter.MassagerListAdapter
import com.bradano.thirtymin.businessmodule.massager.adapter.MassagerPreferredMerchantsAdapter
import com.bradano.thirtymin.businessmodule.massager.adapter.MassagerRankinAdapter
import com.bradano.thirtymin.businessmodule.massager.model.bean.FilterItemBean
import com.bradano.thirtymin.businessmodule.massager.model.bean.MassagerListBean
import com.bradano.thirtymin.businessmodule.massager.model.bean.MassagerRankinItemBean
import com.bradano.thirtymin.businessmodule.massager.model.bean.PreferredMerchantsListBean
import com.bradano.thirtymin.businessmodule.massager.presenter.MassagerPresenter
import com.bradano.thirtymin.businessmodule.massager.view.MassagerView
import com.bradano.thirtymin.widget.FullHeightPopupWindow
import com.bradano.thirtymin.utils.Event
import com.bradano.thirtymin.utils.EventBusUtil
import com.bradano.thirtymin.utils.HuaWeiAppGalleryUtils
import com.bradano.thirtyminTechnician.businessmodule.utlis.UserTipsUtils
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Implements MassagerView so the presenter can deliver list results and errors back here. It stays
 * registered on EventBus from onCreate until onDestroy.
 */
class MassagerFragment : BaseMvpFragment<MassagerPresenter>(), MassagerView {

    companion object {
        /**
         * Takes no arguments; the entry mode (nearby or normal) arrives later through the
         * "home_to_massager" event instead of fragment arguments.
         */
        fun newInstance(): Fragment {
            return MassagerFragment()
        }
    }

    override
    /**
     * Builds a fresh presenter and binds this fragment as its view, so presenter results come back
     * to getMassagerList, getPreferredMerchantsList and onError.
     */
    fun getP(): MassagerPresenter
        {
            var p = MassagerPresenter()
            p.setView(this)
            return p
        }

    override fun getLayoutId(): Int {
        return R.layout.fragment_massager
    }

    /**
     * Anchor view below which all three popups drop down via showAsDropDown.
     */
    private lateinit var mView: View
    private lateinit var mTitleView: ConstraintLayout
    private lateinit var mTopView: LinearLayoutCompat
    private lateinit var mRecyclerView: RecyclerView
    private lateinit var mRefreshLayout: SwipeRefreshLayout

    private lateinit var mMassagerListAdapter: MassagerListAdapter

    // 排名
    private lateinit var mRankinText: AppCompatTextView
    private lateinit var mSort: LinearLayoutCompat
    private lateinit var mIvRankinArrows: AppCompatImageView
    /**
     * Sorting popup; its dismiss listener rotates mIvRankinArrows back, whichever way it is
     * closed.
     */
    private lateinit var mRankingPopWin: FullHeightPopupWindow
    private lateinit var mMassagerRankinAdapter: MassagerRankinAdapter

    // 优选商家
    private lateinit var mPreferredMerchants: LinearLayoutCompat

    private lateinit var mIvPreferredMerchantsArrows: AppCompatImageView

    /**
     * Preferred-merchant popup; a merchant choice only takes effect when its confirm button is
     * pressed, not on item tap.
     */
    private lateinit var mPreferredMerchantsPopWin: FullHeightPopupWindow

    private lateinit var mMassagerPreferredMerchantsAdapter: MassagerPreferredMerchantsAdapter

    // 筛选
    private lateinit var mFiltrate: LinearLayoutCompat
    /**
     * Filter popup holding four single-choice groups; the chosen values reach the query fields
     * only on confirm.
     */
    private lateinit var mFiltratePopWin: FullHeightPopupWindow
    /**
     * Side area of the filter popup; tapping it closes the popup without applying anything.
     */
    private lateinit var mFiltrateRightView: View

    /**
     * Each of the four filter adapters holds FilterItemBean items with at most one isSelect item,
     * because every item tap clears the others.
     */
    private lateinit var mMassagerSexAdapter: MassagerFiltrateAdapter

    private lateinit var mMassagerTypeAdapter: MassagerFiltrateAdapter

    private lateinit var mDaytimeFareTypeAdapter: MassagerFiltrateAdapter

    private lateinit var mPriceIntervalAdapter: MassagerFiltrateAdapter

    private lateinit var mRingUp: AppCompatImageView

    // 首页跳转时是否为附近按摩师
    private var isNearbyMassager = false

    // 是否懒加载 为 false 有数据请求不是懒加载 反之懒加载
    private var isLazyLoadData = false

    /**
     * Stays empty until onHiddenChanged reads the saved latitude, longitude and city id through
     * ShareUtil; sent to the presenter unchanged as strings.
     */
    private var mLat: String = ""
    private var mLng: String = ""
    private var mCityId: String = ""
    private var mOrderType: String = "1" // 1 综合排名 2 人气排名 3 离我最近 4 价格升序 5 价格降序 默认1
    /**
     * Page being requested; starts at 1, is raised by loadMoreData and rolled back by onError when
     * a later page fails, so a retry asks for the same page.
     */
    private var mPage: Int = 1
    private var mSex: String = "" // 1 男 2 女
    private var mMassageType: String = ""
    private var mTrafficType: String = "" // 1 单程 2双程 0免费
    /**
     * Set together from one price item on filter confirm, for example "250" and "349" for the
     * second item; an empty string means no price limit is sent.
     */
    private var mMinPrice: String = ""
    private var mMaxPrice: String = ""
    private var mSupplierId: String = "" // 商户id 优选商户id
    /**
     * Only updated when the first page reports page_count > 1; otherwise it stays 1, and
     * loadMoreData ends at once.
     */
    private var mTotalPage: Int = 1 // 最大的page
    /**
     * -1 means no merchant applied; confirm compares the selected index with it to skip a reload
     * when the choice is unchanged.
     */
    private var mPreferredMerchantsPosition: Int = -1 // 优选商户点击的position

    /**
     * Finds the views and sets up the main list. The three popup initialisers also create the
     * lateinit adapters that addListener and initPopupWidowData use later.
     */
    override fun onInitView(savedInstanceState: Bundle?, rootView: View) {
        mRecyclerView = rootView.findViewById(R.id.rv_massager_list)
        mRefreshLayout = rootView.findViewById(com.bradano.common.R.id.refresh_layout)
        mRankinText = rootView.findViewById(R.id.tv_rankin_text)
        mSort = rootView.findViewById(R.id.ll_sort)
        mPreferredMerchants = rootView.findViewById(R.id.ll_preferred_merchants)
        mFiltrate = rootView.findViewById(R.id.ll_filtrate)
        mView = rootView.findViewById(R.id.view)
        mTitleView = rootView.findViewById(R.id.cl_title)
        mTopView = rootView.findViewById(R.id.ll_top)

        mIvRankinArrows = rootView.findViewById(R.id.iv_rankin_arrows)
        mIvPreferredMerchantsArrows = rootView.findViewById(R.id.iv_preferred_merchants_arrows)

        mRingUp = rootView.findViewById(R.id.iv_ring_up) // 提示

        // Starts with no data; getMassagerList fills it page by page.
        mMassagerListAdapter = MassagerListAdapter(null)
        mRecyclerView.layoutManager = LinearLayoutManager(mContext)
        // Draws an 8dp Bg_gray gap between list rows.
        mRecyclerView.addItemDecoration(
            NormalLLRVDecoration(
                mContext,
                mRecyclerView.resources.getDimensionPixelSize(R.dimen.dp_8),
                R.color.Bg_gray
            )
        )
        mRecyclerView.adapter = mMassagerListAdapter

        mRefreshLayout.setColorSchemeColors(ContextCompat.getColor(mContext, R.color.main_color))

        // The popup adapters are created here and are lateinit, so these calls must run before
        // addListener or initPopupWidowData touch them.
        initSynthesizeRankingPopWin()
        initPreferredMerchantsPopWin()
        initFiltratePopWin()
    }

    /**
     * Lazy load point: each time the fragment is shown while isLazyLoadData is false, it clears
     * every query field, rereads location, and loads both lists and the popup contents.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            if (!isLazyLoadData) {
                mLat = ""
                mLng = ""
                mCityId = ""
                // Nearby entry sorts by "3" and shows its label; any other entry falls back to
                // "1". initPopupWidowData preselects the same item.
                mOrderType = if (isNearbyMassager) "3" else "1"
                mPage = 1
                mSex = ""
                mMassageType = ""
                mTrafficType = ""
                mMinPrice = ""
                mMaxPrice = ""
                mSupplierId = ""
                mTotalPage = 1
                mPreferredMerchantsPosition = -1
                mRankinText.text = if (isNearbyMassager) "离我最近" else "综合排名"
                // Each call builds a new ShareUtil on the activity. Any key that is absent leaves
                // whatever GetContent returns, which goes straight into the request.
                mLat = ShareUtil(activity).GetContent("latitude") // 纬
                mLng = ShareUtil(activity).GetContent("longitude") // 经
                mCityId = ShareUtil(activity).GetContent("CITY_ID") // 城市CODE

                // Set before loading so that another hide/show does not reload again until an
                // event clears the flag.
                isLazyLoadData = true

                reloadData()
                // Fetches preferred merchants for the city just read; the result arrives in
                // getPreferredMerchantsList.
                mPresenter.getPreferredMerchantsList(mCityId)
                // Replaces all popup lists with fresh items. This drops any earlier filter or
                // merchant selection, matching the cleared fields above.
                initPopupWidowData()
                HuaWeiAppGalleryUtils.getInstance()
                    .uploadDefaultEvent(mContext, "massagist_list")
            }
        }
    }

    // 按摩师列表
    override fun getMassagerList(bean: MassagerListBean?) {
        // A null bean does nothing. Otherwise, page 1 replaces the list, and later pages append
        // and finish the load-more state.
        bean?.let { result ->
            val pager: PagerBean? = result.pager
            // Only the first page can set mTotalPage and install the load-more listener. For
            // example, page_count 3 allows pages 2 and 3; the next scroll then ends load-more in
            // loadMoreData.
            if (pager != null && mPage == 1 && pager.page_count > 1) {
                mTotalPage = pager.page_count
                setLoadMore()
            }

            // Non-empty page 1 replaces the adapter data and stops the refresh spinner; a
            // non-empty later page is appended after marking load-more complete.
            if (!result.lists.isNullOrEmpty()) {
                if (mPage == 1) {
                    closeRefreshLayout()
                    mMassagerListAdapter.setNewData(result.lists.toMutableList())
                } else {
                    mMassagerListAdapter.loadMoreModule.loadMoreComplete()
                    mMassagerListAdapter.addData(result.lists)
                }
            } else {
                // An empty first page clears the list and shows a toast. An empty later page just
                // ends load-more.
                if (mPage == 1) {
                    closeRefreshLayout()
                    showToast("暂无数据")
                    mMassagerListAdapter.setNewData(null)
                } else {
                    mMassagerListAdapter.loadMoreModule.loadMoreEnd()
                }
            }
        }
    }

    // 优选商户列表
    override fun getPreferredMerchantsList(bean: List<PreferredMerchantsListBean>?) {
        // A null or empty result leaves the current merchant list as it is.
        if (!bean.isNullOrEmpty()) {
            mMassagerPreferredMerchantsAdapter.setNewData(bean.toMutableList())
        }
    }

    // 错误回调, 202 表示没有更多数据
    override fun onError(
        code: Int,
        msg: String
    ) {
        // On page 1 any error clears the list. On later pages code 202 only ends load-more, and
        // any other code rolls mPage back and marks load-more failed so the adapter can retry.
        if (mPage == 1) {
            closeRefreshLayout()
            mMassagerListAdapter.setNewData(null)
            showToast(msg)
        } else {
            if (code == 202) {
                mMassagerListAdapter.loadMoreModule.loadMoreEnd()
            } else {
                --mPage
                mMassagerListAdapter.loadMoreModule.loadMoreFail()
                showToast(msg)
            }
        }
    }

    // 添加事件监听
    override fun addListener() {
        // 刷新
        mRefreshLayout.setOnRefreshListener {
            // Pull-to-refresh restarts at page 1 but keeps the current sort, filters and supplier.
            refreshData()
        }

        // 提示
        mRingUp.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Casts the host activity to RxAppCompatActivity, so this fragment assumes it is
                // hosted by one.
                UserTipsUtils.showUserTips(mContext, mActivity as RxAppCompatActivity)
            }
        })

        // 列表点击事件
        mMassagerListAdapter.setOnItemClickListener {
            adapter, view, position ->
                val data = adapter.data[position] as MassagerListBean.ListBean
                val bundle = Bundle().apply {
                    putString("id", data.massage_id)
                }
                openActivityData(MassagistDetailsActivity::class.java, bundle)

                // 华为统计
                if (position in 0..9) {
                    HuaWeiAppGalleryUtils.getInstance()
                        .uploadDefaultEvent(mContext, "massager_list_${position + 1}")
                }
            }

        // 列表子view 点击事件
        mMassagerListAdapter.setOnItemChildClickListener {
            adapter, view, position ->
                when (view.id) {
                    R.id.tv_buy_group -> {
                        val data = adapter.data[position] as MassagerListBean.ListBean
                        // Only register_type "1" opens the business detail. Both ids are parsed
                        // with toInt, which throws NumberFormatException if either is not a whole
                        // number.
                        if (data.register_type != "1") {
                            showToast("此店铺不支持查看")
                        } else {
                            val bundle = Bundle().apply {
                                putInt("massage_id", data.massage_id.toInt())
                                putInt("supplier_id", data.supplier_id.toInt())
                            }
                            openActivityData(BusinessDetailActivity::class.java, bundle)
                        }
                    }
                }
            }

        // 综合排名
        mSort.setOnClickListener {
            // Shows the sort popup below mView and rotates the arrow; the popup's dismiss listener
            // rotates it back.
            mRankingPopWin.showAsDropDown(mView)
            AnimationUtils.arrowsStartRotateAnimation(mIvRankinArrows)
        }

        // 优选商家
        mPreferredMerchants.setOnClickListener {
            mPreferredMerchantsPopWin.showAsDropDown(mView)
            AnimationUtils.arrowsStartRotateAnimation(mIvPreferredMerchantsArrows)
        }

        // 筛选
        mFiltrate.setOnClickListener {
            // The filter popup has no arrow to animate, only an analytics event on each opening.
            mFiltratePopWin.showAsDropDown(mView)

            HuaWeiAppGalleryUtils.getInstance().uploadDefaultEvent(mContext, "massagist_filter")
        }

        // 综合排名 点击事件
        mMassagerRankinAdapter.setOnItemClickListener(object : OnItemClickListener {
            // Tapping the already selected sort item only closes the popup. Any other item becomes
            // the new order type and label, is made the single selection, and triggers a full
            // reload from page 1.
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                val data = adapter.data[position] as MassagerRankinItemBean
                if (data.isSelect) {
                    mRankingPopWin.dismiss()
                } else {
                    mOrderType = data.rankinId
                    mRankinText.text = data.rankinText

                    mMassagerRankinAdapter.data.forEachIndexed { i, item ->
                        item.isSelect = i == position
                    }
                    mMassagerRankinAdapter.notifyDataSetChanged()

                    mRankingPopWin.dismiss()
                    // Clears the old rows first so results in the previous order are not shown
                    // while the delayed reload runs.
                    mMassagerListAdapter.setNewData(null)
                    reloadData()

                    // The event name uses position + 1, so the first sort item sends
                    // "massager_composite_1".
                    HuaWeiAppGalleryUtils.getInstance()
                        .uploadDefaultEvent(mContext, "massager_composite_${position + 1}")
                }
            }
        })

        // 优选商户 点击事件
        mMassagerPreferredMerchantsAdapter.setOnItemClickListener {
            // Only marks the tapped merchant as the single selection; the supplier id is applied
            // when the confirm button is pressed. Tapping a selected item keeps it selected.
            adapter, view, position ->
                val data = adapter.data

                data.forEachIndexed { i, item ->
                    (item as PreferredMerchantsListBean).isSelect = i == position
                }
                adapter.notifyDataSetChanged()
            }

        // 按摩师性别筛选 点击事件
        mMassagerSexAdapter.setOnItemClickListener {
            // Single-choice selection within the sex group; tapping again does not deselect, only
            // the popup's reset clears it. The three handlers below work the same way.
            adapter, view, position ->
                val data = adapter.data

                data.forEachIndexed { i, item ->
                    (item as FilterItemBean).isSelect = i == position
                }
                adapter.notifyDataSetChanged()
            }

        // 按摩师类型筛选 点击事件
        mMassagerTypeAdapter.setOnItemClickListener {
            adapter, view, position ->
                val data = adapter.data

                data.forEachIndexed { i, item ->
                    (item as FilterItemBean).isSelect = i == position
                }
                adapter.notifyDataSetChanged()
            }

        // 往返车费类型 点击事件
        mDaytimeFareTypeAdapter.setOnItemClickListener {
            adapter, view, position ->
                val data = adapter.data

                data.forEachIndexed { i, item ->
                    (item as FilterItemBean).isSelect = i == position
                }
                adapter.notifyDataSetChanged()
            }

        // 价格区间筛选 点击事件
        mPriceIntervalAdapter.setOnItemClickListener {
            adapter, view, position ->
                val data = adapter.data

                data.forEachIndexed { i, item ->
                    (item as FilterItemBean).isSelect = i == position
                }
                adapter.notifyDataSetChanged()
            }
    }

    // 加载数据
    private fun loadData() {
        // Sends every query field, with the page as a string; results come back asynchronously
        // through the MassagerView callbacks.
        mPresenter.getMassagerList(
            mLat, mLng, mCityId, mOrderType, mPage.toString(), mSex, mMassageType, mTrafficType,
            mMinPrice, mMaxPrice, mSupplierId
        )
    }

    // 加载更多
    private fun loadMoreData() {
        // Pre-increments and checks the bound. For example, with mTotalPage 3 and mPage 3, the
        // page becomes 4, which exceeds 3, so it drops back to 3 and load-more ends without a
        // request.
        if (++mPage > mTotalPage) {
            --mPage
            mMassagerListAdapter.loadMoreModule.loadMoreEnd()
        } else {
            loadData()
        }
    }

    // 刷新
    private fun refreshData() {
        // The spinner is already shown by the swipe gesture, so only the page is reset before the
        // load runs 800 ms later.
        mPage = 1
        mRefreshLayout.postDelayed(
            {
                loadData()
            },
            800
        )
    }

    // 筛选重新加载
    private fun reloadData() {
        // isEnabled is restored at the end of this same call, before the posted spinner change and
        // the delayed load run. The list request itself is sent 800 ms later.
        mRefreshLayout.isEnabled = false
        mRefreshLayout.post {
            mRefreshLayout.isRefreshing = true
        }
        mPage = 1
        mRefreshLayout.postDelayed(
            {
                loadData()
            },
            800
        )
        mRefreshLayout.isEnabled = true
    }

    // 设置 listener 加载更多
    private fun setLoadMore() {
        // Sets the load-more listener, replacing any previous one; called each time a first page
        // reports more than one page.
        mMassagerListAdapter.loadMoreModule.setOnLoadMoreListener(
            OnLoadMoreListener { loadMoreData() }
        )
    }

    /**
     * 是否取消刷新
     */
    private fun closeRefreshLayout() {
        // The change is posted and only made when the spinner is showing, so calling this twice is
        // harmless.
        if (mRefreshLayout.isRefreshing) {
            mRefreshLayout.post {
                mRefreshLayout.isRefreshing = false
            }
        }
    }

    // 综合排名 排名poPwindow 初始化
    private fun initSynthesizeRankingPopWin() {
        val mPopWinView: View =
            LayoutInflater.from(mContext).inflate(
                R.layout.popwin_massager_sort,
                null
            )
        val mPopWinRecyclerView: RecyclerView =
            mPopWinView.findViewById(com.bradano.common.R.id.recycler_view)
        val mBottomView: View = mPopWinView.findViewById(R.id.bottom_view)

        // All three popups use FullHeightPopupWindow with outside touches allowed, so tapping
        // outside also dismisses them and fires the dismiss listener.
        mRankingPopWin = FullHeightPopupWindow(mPopWinView)
        mRankingPopWin.isOutsideTouchable = true

        mRankingPopWin.animationStyle = R.style.popupAnimation

        mRankingPopWin.setOnDismissListener {
            AnimationUtils.arrowsEndRotateAnimation(mIvRankinArrows)
        }

        // Starts empty; initPopupWidowData fills it with the five sort options on each lazy reset.
        mMassagerRankinAdapter = MassagerRankinAdapter(null)

        mPopWinRecyclerView.layoutManager = LinearLayoutManager(mContext)
        mPopWinRecyclerView.addItemDecoration(
            NormalLLRVDecoration(
                mContext,
                mPopWinRecyclerView.resources.getDimensionPixelSize(R.dimen.dp_1),
                R.color.Bg_gray
            )
        )
        mPopWinRecyclerView.adapter = mMassagerRankinAdapter

        // The area below the list closes the popup without changing the sort.
        mBottomView.setOnClickListener {
            mRankingPopWin.dismiss()
        }
    }

    // 优选商户 排名poPwindow 初始化
    private fun initPreferredMerchantsPopWin() {
        val mPopWinView: View =
            LayoutInflater.from(mContext)
                .inflate(R.layout.popwin_massager_preferred_merchants, null)
        val mPopWinRecyclerView: RecyclerView =
            mPopWinView.findViewById(com.bradano.common.R.id.recycler_view)
        val mBottomView: View = mPopWinView.findViewById(R.id.bottom_view)
        val mConfirmTv: AppCompatTextView = mPopWinView.findViewById(R.id.tv_confirm)
        val mResetTv: AppCompatTextView = mPopWinView.findViewById(R.id.tv_reset)

        mPreferredMerchantsPopWin = FullHeightPopupWindow(mPopWinView)

        mPreferredMerchantsPopWin.isOutsideTouchable = true

        mPreferredMerchantsPopWin.animationStyle = R.style.popupAnimation

        mPreferredMerchantsPopWin.setOnDismissListener {
            AnimationUtils.arrowsEndRotateAnimation(mIvPreferredMerchantsArrows)
        }

        // Merchants are shown two per row, with a footer view after the last item.
        mMassagerPreferredMerchantsAdapter = MassagerPreferredMerchantsAdapter(null).apply {
            setFooterView(LayoutInflater.from(mContext).inflate(R.layout.empty_footer_view, null))
        }
        mPopWinRecyclerView.layoutManager = GridLayoutManager(mContext, 2)
        mPopWinRecyclerView.adapter = mMassagerPreferredMerchantsAdapter

        // 确认
        mConfirmTv.setOnClickListener {
            // Finds the selection. Item taps keep at most one item selected, so the loop below
            // yields that single index, and data[0] is the same merchant.
            val data = mMassagerPreferredMerchantsAdapter.data.filter {
                it.isSelect
            }
            if (data.isNotEmpty()) {
                var position = -1
                mMassagerPreferredMerchantsAdapter.data.forEachIndexed { i, item ->
                    if (item.isSelect) {
                        position = i
                    }
                }

                // Re-confirming the merchant already applied only closes the popup; a different
                // one sets the supplier id, remembers its index, clears the list and reloads.
                if (position == mPreferredMerchantsPosition) {
                    mPreferredMerchantsPopWin.dismiss()
                } else {
                    mSupplierId = data[0].supplier_id
                    mPreferredMerchantsPosition = position

                    mPreferredMerchantsPopWin.dismiss()
                    mMassagerListAdapter.setNewData(null)
                    reloadData()
                }
                // The index is at least 0 here because something is selected, so indices 0 to 9
                // send "massager_merchant_1" through "massager_merchant_10", even when nothing
                // changed.
                if (position <= 9) {
                    HuaWeiAppGalleryUtils.getInstance()
                        .uploadDefaultEvent(mContext, "massager_merchant_${position + 1}")
                }
            } else {
                // With no selection the popup closes and the current mSupplierId is kept.
                mPreferredMerchantsPopWin.dismiss()
            }
        }

        // 重置
        mResetTv.setOnClickListener {
            // Acts only if some merchant is selected: it clears all selections and the supplier
            // filter, then reloads. The popup stays open.
            val data = mMassagerPreferredMerchantsAdapter.data.filter {
                it.isSelect
            }
            if (data.isNotEmpty()) {
                mMassagerPreferredMerchantsAdapter.data.forEach { item ->
                    item.isSelect = false
                }
                mMassagerPreferredMerchantsAdapter.notifyDataSetChanged()

                mSupplierId = ""
                mPreferredMerchantsPosition = -1
                mMassagerListAdapter.setNewData(null)

                reloadData()
            }
        }

        // 点击底部区域关闭
        mBottomView.setOnClickListener {
            mPreferredMerchantsPopWin.dismiss()
        }
    }

    // 筛选popwindow 初始化
    private fun initFiltratePopWin() {
        val mPopWinView: View =
            LayoutInflater.from(mContext).inflate(R.layout.popwin_massager_filtrate, null)

        // The side area outside the filter panel; its click listener is set at the end of this
        // method.
        mFiltrateRightView = mPopWinView.findViewById(R.id.side_view)

        val mMassagerSexRecyclerView: RecyclerView =
            mPopWinView.findViewById(R.id.rv_massager_sex)
        val mMassagerTypeRecyclerView: RecyclerView =
            mPopWinView.findViewById(R.id.rv_massager_type)
        val mDaytimeFareTypeRecyclerView: RecyclerView =
            mPopWinView.findViewById(R.id.rv_daytime_fare_type)
        val mPriceIntervalRecyclerView: RecyclerView =
            mPopWinView.findViewById(R.id.rv_price_interval)
        val mResetTv: AppCompatTextView = mPopWinView.findViewById(R.id.tv_reset)
        val mConfirmTv: AppCompatTextView = mPopWinView.findViewById(R.id.tv_confirm)

        mFiltratePopWin = FullHeightPopupWindow(mPopWinView)

        mFiltratePopWin.isOutsideTouchable = true

        // 设置动画
        mFiltratePopWin.animationStyle = R.style.popupAnimation

        // 性别筛选
        mMassagerSexAdapter = MassagerFiltrateAdapter(null)
        mMassagerSexRecyclerView.layoutManager = GridLayoutManager(mContext, 3)
        mMassagerSexRecyclerView.adapter = mMassagerSexAdapter

        // 按摩师类型筛选
        mMassagerTypeAdapter = MassagerFiltrateAdapter(null)
        mMassagerTypeRecyclerView.layoutManager = GridLayoutManager(mContext, 3)
        mMassagerTypeRecyclerView.adapter = mMassagerTypeAdapter

        // 往返车费类型
        mDaytimeFareTypeAdapter = MassagerFiltrateAdapter(null)
        mDaytimeFareTypeRecyclerView.layoutManager = GridLayoutManager(mContext, 3)
        mDaytimeFareTypeRecyclerView.adapter = mDaytimeFareTypeAdapter

        // 价格区间筛选
        mPriceIntervalAdapter = MassagerFiltrateAdapter(null)
        mPriceIntervalRecyclerView.layoutManager = GridLayoutManager(mContext, 2)
        mPriceIntervalRecyclerView.adapter = mPriceIntervalAdapter

        // 重置
        mResetTv.setOnClickListener {
            // Acts only if any group has a selection: it clears all four groups and their query
            // fields, then reloads. The popup stays open.
            val sexData = mMassagerSexAdapter.data.filter {
                it.isSelect
            }
            val typeData = mMassagerTypeAdapter.data.filter {
                it.isSelect
            }
            val daytimeFareData = mDaytimeFareTypeAdapter.data.filter {
                it.isSelect
            }
            val priceIntervalData = mPriceIntervalAdapter.data.filter {
                it.isSelect
            }

            if (sexData.isNotEmpty() || typeData.isNotEmpty() || daytimeFareData.isNotEmpty() || priceIntervalData.isNotEmpty()) {
                mMassagerSexAdapter.data.forEach {
                    it.isSelect = false
                }
                mMassagerTypeAdapter.data.forEach {
                    it.isSelect = false
                }
                mDaytimeFareTypeAdapter.data.forEach {
                    it.isSelect = false
                }
                mPriceIntervalAdapter.data.forEach {
                    it.isSelect = false
                }
                mMassagerSexAdapter.notifyDataSetChanged()
                mMassagerTypeAdapter.notifyDataSetChanged()
                mDaytimeFareTypeAdapter.notifyDataSetChanged()
                mPriceIntervalAdapter.notifyDataSetChanged()

                mSex = ""
                mMassageType = ""
                mTrafficType = ""
                mMinPrice = ""
                mMaxPrice = ""
                mMassagerListAdapter.setNewData(null)
                reloadData()
            }
        }

        // 确认
        mConfirmTv.setOnClickListener {
            // Collects the selection of each group; each list has at most one item because of the
            // single-choice item handlers.
            val sexData = mMassagerSexAdapter.data.filter {
                it.isSelect
            }
            val typeData = mMassagerTypeAdapter.data.filter {
                it.isSelect
            }
            val daytimeFareData = mDaytimeFareTypeAdapter.data.filter {
                it.isSelect
            }
            val priceIntervalData = mPriceIntervalAdapter.data.filter {
                it.isSelect
            }

            // Nothing selected in any group only closes the popup, leaving the current filter
            // fields unchanged.
            if (sexData.isEmpty() && typeData.isEmpty() && daytimeFareData.isEmpty() && priceIntervalData.isEmpty()) {
                mFiltratePopWin.dismiss()
            } else {
                // Only groups with a selection overwrite their field; a group left unselected
                // keeps its earlier value instead of being cleared.
                if (sexData.isNotEmpty()) {
                    mSex = sexData[0].id
                }
                if (typeData.isNotEmpty()) {
                    mMassageType = typeData[0].id
                }
                if (daytimeFareData.isNotEmpty()) {
                    mTrafficType = daytimeFareData[0].id
                }
                if (priceIntervalData.isNotEmpty()) {
                    // Price items set both bounds at once, for example the first item sends "0"
                    // and "249".
                    mMinPrice = priceIntervalData[0].startPrice
                    mMaxPrice = priceIntervalData[0].endPrice
                }

                mFiltratePopWin.dismiss()
                mMassagerListAdapter.setNewData(null)
                reloadData()
            }
        }

        mFiltrateRightView.setOnClickListener {
            mFiltratePopWin.dismiss()
        }
    }

    // 给 poPupwindow cell 添加数据
    private fun initPopupWidowData() {
        // The default-selected sort item matches the mOrderType chosen in onHiddenChanged: "3" for
        // nearby entry, otherwise "1".
        val rankinData = ArrayList<MassagerRankinItemBean>()
        if (isNearbyMassager) { // 离我最近
            rankinData.add(MassagerRankinItemBean("综合排名", "1"))
            rankinData.add(MassagerRankinItemBean("人气排名", "2"))
            rankinData.add(MassagerRankinItemBean("离我最近", "3", true))
            rankinData.add(MassagerRankinItemBean("价格升序", "4"))
            rankinData.add(MassagerRankinItemBean("价格降序", "5"))
        } else {
            rankinData.add(MassagerRankinItemBean("综合排名", "1", true))
            rankinData.add(MassagerRankinItemBean("人气排名", "2"))
            rankinData.add(MassagerRankinItemBean("离我最近", "3"))
            rankinData.add(MassagerRankinItemBean("价格升序", "4"))
            rankinData.add(MassagerRankinItemBean("价格降序", "5"))
        }
        mMassagerRankinAdapter.setNewData(rankinData)

        val sexData = ArrayList<FilterItemBean>()
        // Ids sent as mSex; the id comment on that field lists their meaning.
        sexData.add(FilterItemBean("男", "1"))
        sexData.add(FilterItemBean("女", "2"))
        mMassagerSexAdapter.setNewData(sexData)

        val typeData = ArrayList<FilterItemBean>()
        typeData.add(FilterItemBean("中医按摩师", "1"))
        typeData.add(FilterItemBean("保健按摩师", "2"))
        mMassagerTypeAdapter.setNewData(typeData)

        val daytimeFareData = ArrayList<FilterItemBean>()
        // Ids sent as mTrafficType; "0" is a valid choice, unlike the empty string meaning no
        // filter.
        daytimeFareData.add(FilterItemBean("免费", "0"))
        daytimeFareData.add(FilterItemBean("单程", "1"))
        daytimeFareData.add(FilterItemBean("双程", "2"))
        mDaytimeFareTypeAdapter.setNewData(daytimeFareData)

        val priceIntervalData = ArrayList<FilterItemBean>()
        // Price items have an empty id; confirm sends their startPrice and endPrice instead.
        priceIntervalData.add(FilterItemBean("0-249\n28%的选择", "", "0", "249"))
        priceIntervalData.add(FilterItemBean("250-349\n36%的选择", "", "250", "349"))
        priceIntervalData.add(FilterItemBean("350-449\n42%的选择", "", "350", "449"))
        priceIntervalData.add(FilterItemBean("450以上\n19%的选择", "", "450", "9999"))
        mPriceIntervalAdapter.setNewData(priceIntervalData)
    }

    override fun onDestroy() {
        super.onDestroy()

        // Pairs with the registration in onCreate so events stop reaching this fragment after it
        // is destroyed.
        EventBusUtil.unregister(this)
    }

    /**
     * Left empty; all loading happens in onHiddenChanged.
     */
    override fun onInitData() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered here rather than when shown, so events posted while the fragment is hidden
        // still clear isLazyLoadData.
        EventBusUtil.register(this)
    }

    /**
     * Runs on the main thread. A null event or an unknown scode matches neither branch and changes
     * nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(event: Event<Any>?) {
        when (event?.scode) {
            "home_to_massager" -> {
                // Any data other than "nearby_massager" turns nearby mode off, so each home entry
                // sets the mode afresh; either way the next showing reloads.
                val data = event.data.toString()
                isLazyLoadData = false
                isNearbyMassager = data == "nearby_massager"
            }
            "SearchAddressActivity" -> { // 切换地址
                // After the address changes, clearing the flag makes the next showing reread the
                // saved location and city and reload.
                isLazyLoadData = false
            }
        }
    }
}
