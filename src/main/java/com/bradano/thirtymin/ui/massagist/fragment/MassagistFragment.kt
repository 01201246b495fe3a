/*
 * Shows a paged list of massagists that can be narrowed by a sort popup, a gold-medal toggle, a
 * preferred-merchant popup and a filter popup. Each choice is kept in a field that this fragment
 * exposes through MassagistView (sortType, page, merchantId, massagistSex, daytimeFareType,
 * minPrice, maxPrice, openGoldMedalStatus), and it then asks MassagistPresenter for the list
 * again. The first time the fragment becomes visible, or after a city change clears hasLoadedData,
 * it resets every choice, requests page 1 and the merchant list, and may ask for location
 * permission. The popups are built in initView and must exist before any header click reaches
 * onClick.
 */
package com.bradano.thirtymin.ui.massagist.fragment

import android.Manifest
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.animation.TranslateAnimation
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.bradano.common.event.MessageEvent
import com.bradano.common.extension.dimenResToFloat
import com.bradano.common.extension.formatNullString
import com.bradano.common.extension.resIdToColorId
import com.bradano.common.extension.sendMessageEvent
import com.bradano.common.extension.setOnClickListener
import com.bradano.common.extension.visible
import com.bradano.common.utils.PermissionsUtils
import com.bradano.common.weiget.decoration.NormalGridDecoration
import com.bradano.common.weiget.decoration.NormalLinearDecoration
import com.bradano.thirtymin.R
import com.bradano.thirtymin.base.BaseActivity
import com.bradano.thirtymin.base.BaseMvpFragment
import com.bradano.thirtymin.databinding.FragmentMassagistBinding
import com.bradano.thirtymin.databinding.PopupWindowMassagistFiltrateBinding
import com.bradano.thirtymin.databinding.PopupWindowMassagistPreferredMerchantBinding
import com.bradano.thirtymin.databinding.PopupWindowMassagistSortBinding
import com.bradano.thirtymin.event.CityChangeMessageEvent
import com.bradano.thirtymin.event.HomeLocationUpdateMessageEvent
import com.bradano.thirtymin.event.RequestLocationPermissionsSuccessMessageEvent
import com.bradano.thirtymin.ui.home.activity.MassagistDetailActivity
import com.bradano.thirtymin.ui.home.activity.MerchantDetailActivity
import com.bradano.thirtymin.ui.main.activity.MainActivity
import com.bradano.thirtymin.ui.massagist.adapter.MassagistAdapter
import com.bradano.thirtymin.ui.massagist.adapter.MassagistFiltrateAdapter
import com.bradano.thirtymin.ui.massagist.adapter.MassagistPreferredMerchantAdapter
import com.bradano.thirtymin.ui.massagist.adapter.MassagistSortAdapter
import com.bradano.thirtymin.ui.massagist.bean.MassagistFilterItemBean
import com.bradano.thirtymin.ui.massagist.bean.MassagistPreferredMerchantBean
import com.bradano.thirtymin.ui.massagist.bean.MassagistSortItemBean
import com.bradano.thirtymin.ui.massagist.presenter.MassagistPresenter
import com.bradano.thirtymin.ui.massagist.view.MassagistView
import com.bradano.thirtymin.utils.AdvanceNetWorkUtils
import com.bradano.thirtymin.utils.DialogUtils
import com.bradano.thirtymin.utils.EventTrackingUtils
import com.bradano.thirtymin.utils.KVCacheUtils
import com.bradano.thirtymin.utils.SwipeRefreshLayoutUtils
import com.bradano.thirtymin.widget.FullHeightPopupWindow
import com.bradano.thirtymin.widget.MultipleStatusLayout

/**
 * Acts as the presenter's view and also receives clicks for the list, the three popups and their
 * adapters. One onItemClick handles three adapters, so it branches on the adapter's type.
 */
class MassagistFragment : BaseMvpFragment<MassagistPresenter, FragmentMassagistBinding>(), MassagistView,
    SwipeRefreshLayout.OnRefreshListener, OnLoadMoreListener, View.OnClickListener, OnItemClickListener,
    OnItemChildClickListener {

    /**
     * Holds the sortId of the sort entry that is currently chosen. The starting value "1" matches
     * the entry that initPopupWidowData marks as selected.
     */
    override var sortType: String = "1"

    /**
     * Flipped by each tap on the gold-medal label and exposed to the presenter as
     * openGoldMedalStatus.
     */
    private var openGoldMedal = false

    /**
     * Holds a 1-based page index. refreshData, onRefresh and location success set it back to 1,
     * onLoadMore adds one and setPageSubtract takes one away.
     */
    override var page = 1


    override fun getViewBinding(): FragmentMassagistBinding = FragmentMassagistBinding.inflate(layoutInflater)

    /**
     * Creates a new presenter and binds this fragment as its view before handing it to the base
     * class.
     */
    override fun getPresenter(): MassagistPresenter = MassagistPresenter().apply { setView(this@MassagistFragment) }


    /**
     * Sets up the list and builds all three popups. The popup windows and their content views are
     * lateinit, so onClick would throw if it ran before this method.
     */
    override fun initView(savedInstanceState: Bundle?) {
        showRightImage(R.drawable.ic_contact_customer)

        SwipeRefreshLayoutUtils.setColorSchemeResources(binding.swipeRefreshLayout)

        binding.rvMassagist.apply {
            layoutManager = LinearLayoutManager(context)
            // Adds a transparent spacing of dp_4 between rows.
            addItemDecoration(NormalLinearDecoration(R.dimen.dp_4, R.color.transparent))
            adapter = massagistRecyclerViewAdapter
        }


        initSortPopupWindow()
        initPreferredMerchantPopupWindow()
        initFiltratePopupWindow()
    }

    override fun initData() {

    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)

        // Runs only when the fragment is being shown and nothing has been loaded yet. Later
        // show/hide switches keep the current list and choices until a city change sets
        // hasLoadedData back to false.
        if (hidden.not() && hasLoadedData.not()) {
            // Resets the sort label, every filter value and the option lists to their starting
            // state before the list is asked for with them.
            initPopupWidowData()
            // A fresh load always starts at page 1, whatever page the last load-more reached.
            page = 1
            fragmentPresenter.getMassagistData(2000)
            // Fetches the merchants shown in the preferred-merchant popup; they come back through
            // setPreferredMerchantList.
            fragmentPresenter.getPreferredMerchantData()

            hasLoadedData = true


            // The flag is set by both dialog buttons, so once either one is pressed, later visits
            // skip the dialog.
            if (!KVCacheUtils.isRequestLocationPermissions) {
                DialogUtils.showRequestLocationDialog(
                    context, {
                        PermissionsUtils.requestPermissions(
                            this, arrayOf(
                                Manifest.permission.ACCESS_FINE_LOCATION,
                                Manifest.permission.ACCESS_COARSE_LOCATION
                            )
                        ) { allGranted ->
                            if (allGranted) {
                                // Broadcasts the success with this fragment's tag. onMessageEvent
                                // below acts only on location updates whose startSource carries
                                // the same tag.
                                sendMessageEvent(RequestLocationPermissionsSuccessMessageEvent("MassagistFragment"))
                            }
                        }
                        // Runs right after the permission request is started, not in its result
                        // callback, so the flag is set whatever the user answers.
                        KVCacheUtils.isRequestLocationPermissions = true
                    }, {
                        KVCacheUtils.isRequestLocationPermissions = true
                    })
            }

            EventTrackingUtils.uploadEventTracking("EnterMassagistList")

        }
    }


    override fun rightBntOnClick() {
        // Passes the result launcher registered below so the contact flow can come back to this
        // fragment.
        AdvanceNetWorkUtils.getContactUsData(activity as BaseActivity<*>, savePhotoAlbumStartSettingsActivityForResult)
    }


    override fun addListener() {
        binding.multipleStatusLayout.setOnRetryClickListener {
            // Retry from the status layout reloads the current page value with the same code that
            // refreshData uses.
            fragmentPresenter.getMassagistData(2000)
        }

        setOnClickListener(
            binding.llSortView, binding.tvGoldMedal, binding.llPreferredMerchantView,
            binding.llFiltrateView, listener = this
        )

        binding.swipeRefreshLayout.setOnRefreshListener(this)
        // Load-more and pull-to-refresh both go to the presenter, each with its own request code
        // (4000 and 3000).
        massagistRecyclerViewAdapter.loadMoreModule.setOnLoadMoreListener(this)
        massagistRecyclerViewAdapter.setOnItemClickListener(this)
        massagistRecyclerViewAdapter.setOnItemChildClickListener(this)

        sortAdapter.setOnItemClickListener(this)
        preferredMerchantAdapter.setOnItemClickListener(this)

        // The three filter grids share one adapter class, so each gets its own handler through a
        // method reference instead of the shared onItemClick.
        massagistSexAdapter.setOnItemClickListener(this::onMassagistSexItemClick)
        massagistDaytimeFareTypeAdapter.setOnItemClickListener(this::onMassagistDaytimeFareTypeItemClick)
        massagistPriceIntervalAdapter.setOnItemClickListener(this::onMassagistPriceIntervalItemClick)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ll_sort_view -> {
                sortPopwindow.showAsDropDown(binding.line)
                sortContentView.visible()

                // The list slides down from five sort-item heights above, one height per entry in
                // the sort list. For example, five dp_45 heights give a start offset of minus
                // 225dp that ends at 0.
                val animation = TranslateAnimation(0f, 0f, -(sortItemHeight * 5), 0f).apply {
                    duration = 200L
                    // fillAfter keeps the view at its end position once the 200 ms slide has
                    // finished.
                    fillAfter = true
                }
                sortContentView.animation = animation

                // The arrow turns up while the popup is open; the popup's dismiss listener turns
                // it back down.
                binding.ivSortArrows.setImageResource(R.drawable.ic_ml_up_arrows)
            }
            R.id.tv_gold_medal -> {
                openGoldMedal = !openGoldMedal
                if (openGoldMedal) {
                    binding.tvGoldMedal.setTextColor(resIdToColorId(R.color.orange_DE8219))
                } else {
                    binding.tvGoldMedal.setTextColor(resIdToColorId(R.color.black_333333))
                }

                // Each toggle reloads from page 1 so the presenter can read the new
                // openGoldMedalStatus.
                refreshData()

                // Tracking is sent only when the filter is turned on, not when it is turned off.
                if (openGoldMedal) {
                    EventTrackingUtils.uploadEventTracking("MassagistListClickDBZ")
                }
            }
            R.id.ll_preferred_merchant_view -> {
                preferredMerchantPopwindow.showAsDropDown(binding.line)
                preferredMerchantContentView.visible()

                // The whole preferred-merchant panel slides in from its own height (dp_360) above
                // its final place.
                val animation = TranslateAnimation(0f, 0f, -preferredMerchantItemHeight, 0f).apply {
                    duration = 300L
                    fillAfter = true
                }
                preferredMerchantContentView.animation = animation

                binding.ivPreferredMerchantArrows.setImageResource(R.drawable.ic_ml_up_arrows)
            }
            R.id.ll_filtrate_view -> {
                filtratePopwindow.showAsDropDown(binding.line)
                filtrateContentView.visible()

                // The filter panel slides in from dp_450 above. Unlike the other two headers, this
                // one has no arrow image to flip.
                val animation = TranslateAnimation(0f, 0f, -filtrateItemHeight, 0f).apply {
                    duration = 300L
                    fillAfter = true
                }
                filtrateContentView.animation = animation
            }
            R.id.ll_mpm_main_view, R.id.ll_mf_main_view -> {
                // 内容区域点击不做处理
            }
            // 首选商家
            R.id.btn_mpm_reset -> {
                // Clears the selection in every merchant cell and redraws each one before the list
                // is reloaded without a merchant.
                preferredMerchantAdapter.data.forEachIndexed { position, merchantBean ->
                    merchantBean.selected = false
                    preferredMerchantAdapter.notifyItemChanged(position)
                }

                merchantId = ""
                refreshData()

                preferredMerchantPopwindow.dismiss()
            }
            R.id.btn_mpm_confirm -> {
                // Only the first selected merchant is used. The item-click handler keeps at most
                // one merchant selected.
                val selectMerchantBean =
                    preferredMerchantAdapter.data.filter { merchantBean -> merchantBean.selected }
                // With nothing selected, merchantId keeps its old value and no reload happens, but
                // the popup still closes.
                if (selectMerchantBean.isNotEmpty()) {
                    merchantId = selectMerchantBean[0].supplier_id.formatNullString()

                    refreshData()
                }

                preferredMerchantPopwindow.dismiss()
            }
            // 筛选
            R.id.btn_mf_reset -> {
                filtrateReset()
            }
            R.id.btn_mf_confirm -> {
                filtrateConfirm()
            }
        }
    }

    override fun onRefresh() {
        // Pull-to-refresh starts again from the first page.
        page = 1
        fragmentPresenter.getMassagistData(3000)
    }

    override fun onLoadMore() {
        // The page goes up before the request. If that request fails, setPageSubtract lets the
        // presenter step back so the same page can be asked for again.
        page += 1
        fragmentPresenter.getMassagistData(4000)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The same listener serves the massagist list, the sort popup and the merchant grid, so
        // the adapter type picks the branch.
        when (adapter) {
            is MassagistAdapter -> {
                val massagistBean = massagistRecyclerViewAdapter.getItem(position)

                val bundle = Bundle()
                bundle.putString("id", massagistBean.massage_id.formatNullString())
                // Opens the detail screen with the row's massage_id under the key "id".
                startToActivity(MassagistDetailActivity::class.java, bundle)

                EventTrackingUtils.uploadEventTracking("MassagistListClick") {
                    // The tracked position is 1-based; a tap on the first row sends "1".
                    putString("ClickPosition", (position + 1).toString())
                }
            }
            is MassagistSortAdapter -> {
                sortPopwindow.dismiss()
                binding.tvSortText.text = sortAdapter.getItem(position).sortText
                // The label and sortType both come from the clicked entry. For example, a tap at
                // position 2 gives the third entry's sortId, which is "3" in the list set up by
                // initPopupWidowData.
                sortType = sortAdapter.data[position].sortId.formatNullString()

                // Marks only the clicked entry as selected and redraws every row so the old
                // selection is cleared.
                sortAdapter.data.forEachIndexed { index, item ->
                    item.isSelect = position == index
                    sortAdapter.notifyItemChanged(index)
                }
                refreshData()

                EventTrackingUtils.uploadEventTracking("MassagistListSort") {
                    putString("ClickPosition", (position + 1).toString())
                }
            }
            is MassagistPreferredMerchantAdapter -> {
                // Only moves the single selection; no request is made until the confirm button is
                // pressed.
                preferredMerchantAdapter.data.forEachIndexed { index, item ->
                    item.selected = position == index
                    preferredMerchantAdapter.notifyItemChanged(index)
                }

                EventTrackingUtils.uploadEventTracking("MassagistListPreferredMerchant") {
                    putString("ClickPosition", (position + 1).toString())
                }
            }
        }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Only the view id is checked. The merchant block is a child of the massagist rows, so the
        // row data comes from the massagist adapter.
        when (view.id) {
            R.id.ll_merchant_view -> {
                val data = massagistRecyclerViewAdapter.data[position]

                val bundle = Bundle()
                // Opens the merchant screen for the supplier_id of the massagist in that row.
                bundle.putString("merchant_id", data.supplier_id.formatNullString())
                startToActivity(MerchantDetailActivity::class.java, bundle)
            }
        }
    }

    override val swipeRefreshLayout: SwipeRefreshLayout get() = binding.swipeRefreshLayout

    override val multipleStatusLayout: MultipleStatusLayout get() = binding.multipleStatusLayout

    override fun setPageSubtract() {
        // Undoes one onLoadMore step. For example, page 3 goes back to 2, so the next load-more
        // asks for page 3 again.
        page--
    }

    override val openGoldMedalStatus get() = openGoldMedal

    /**
     * Gives the presenter the list adapter so it can fill it and drive its load-more state.
     */
    override val massagistAdapter get() = massagistRecyclerViewAdapter


    override fun setPreferredMerchantList(preferredMerchantList: MutableList<MassagistPreferredMerchantBean>) {
        // Replaces the whole merchant grid; any earlier selection goes away with the old items.
        preferredMerchantAdapter.setList(preferredMerchantList)
    }


    override fun isHideBackButton(): Boolean = true

    override fun setTitle(): Int = R.string.massagist


    /**
     * Created on first use; initView attaches it to the list and addListener registers its
     * listeners.
     */
    private val massagistRecyclerViewAdapter: MassagistAdapter by lazy { MassagistAdapter() }


    private lateinit var sortContentView: RecyclerView

    /**
     * Height of one sort row, used to work out how far the sort list starts above its final place.
     */
    private val sortItemHeight: Float by lazy { dimenResToFloat(R.dimen.dp_45) }

    private val sortAdapter: MassagistSortAdapter by lazy { MassagistSortAdapter() }

    /**
     * Assigned in initSortPopupWindow; any use before that throws.
     */
    private lateinit var sortPopwindow: FullHeightPopupWindow

    private lateinit var preferredMerchantContentView: LinearLayoutCompat

    // 首选商家
    private val preferredMerchantItemHeight: Float by lazy { dimenResToFloat(R.dimen.dp_360) }

    /**
     * Supplier id of the confirmed preferred merchant. It is emptied by the merchant reset button
     * and by initPopupWidowData.
     */
    override var merchantId: String = ""

    private val preferredMerchantAdapter: MassagistPreferredMerchantAdapter by lazy { MassagistPreferredMerchantAdapter() }

    private lateinit var preferredMerchantPopwindow: FullHeightPopupWindow

    // 筛选
    private lateinit var filtrateContentView: LinearLayoutCompat

    private val filtrateItemHeight: Float by lazy { dimenResToFloat(R.dimen.dp_450) }


    /**
     * This field and the four below it are set by the filter popup and read by the presenter.
     * filtrateReset and initPopupWidowData empty them.
     */
    override var massagistSex: String = ""

    override var massagistType: String = ""

    override var daytimeFareType: String = ""

    override var minPrice: String = ""

    override var maxPrice: String = ""

    private val massagistSexAdapter: MassagistFiltrateAdapter by lazy { MassagistFiltrateAdapter() }

    private val massagistDaytimeFareTypeAdapter: MassagistFiltrateAdapter by lazy { MassagistFiltrateAdapter() }

    private val massagistPriceIntervalAdapter: MassagistFiltrateAdapter by lazy { MassagistFiltrateAdapter() }

    private lateinit var filtratePopwindow: FullHeightPopupWindow


    /**
     * Keeps at most one sex option selected and redraws every cell. The value is only copied into
     * massagistSex when the filter is confirmed.
     */
    override fun onMassagistSexItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        massagistSexAdapter.data.forEachIndexed { index, item ->
            item.selected = position == index
            massagistSexAdapter.notifyItemChanged(index)
        }
    }

    override fun onMassagistTypeItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {

    }

    /**
     * Same single-selection rule as the sex grid; the chosen id reaches daytimeFareType on
     * confirm.
     */
    override fun onMassagistDaytimeFareTypeItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        massagistDaytimeFareTypeAdapter.data.forEachIndexed { index, item ->
            item.selected = position == index
            massagistDaytimeFareTypeAdapter.notifyItemChanged(index)
        }
    }

    /**
     * Same single-selection rule; the chosen interval's start and end prices reach minPrice and
     * maxPrice on confirm.
     */
    override fun onMassagistPriceIntervalItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        massagistPriceIntervalAdapter.data.forEachIndexed { index, item ->
            item.selected = position == index
            massagistPriceIntervalAdapter.notifyItemChanged(index)
        }
    }


    /**
     * Registered as a property initializer, so it exists before the fragment is started, as the
     * Activity Result API requires. When the launched activity returns, the code is saved only if
     * storage write permission is now held.
     */
    private val savePhotoAlbumStartSettingsActivityForResult = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        if (PermissionsUtils.isHaveWriteStoragePermission(context)) {
            AdvanceNetWorkUtils.saveCustomerServiceWxCode(activity as BaseActivity<*>)
        }
    }


    /**
     * 排序
     */
    private fun initSortPopupWindow() {
        // The content is inflated apart from the fragment's layout and handed to the popup window
        // as its root.
        val contentBinding =
            PopupWindowMassagistSortBinding.inflate(LayoutInflater.from(context))
        sortContentView = contentBinding.rvSort
        sortPopwindow = FullHeightPopupWindow(contentBinding.root).apply {
            // Touches outside the window also close it, and the dismiss listener below restores
            // the down arrow.
            isOutsideTouchable = true
            animationStyle = R.style.PopupWindowDefaultAnimation
            setOnDismissListener {
                binding.ivSortArrows.setImageResource(R.drawable.ic_ml_down_arrows)
            }
        }

        // The area below the list closes the popup without changing the sort.
        contentBinding.bottomView.setOnClickListener {
            sortPopwindow.dismiss()
        }

        contentBinding.rvSort.apply {
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(NormalLinearDecoration(isShowLastLine = false))
            adapter = sortAdapter
        }
    }

    /**
     * 首选商家
     */
    private fun initPreferredMerchantPopupWindow() {
        val contentBinding =
            PopupWindowMassagistPreferredMerchantBinding.inflate(LayoutInflater.from(context))
        // This container is what onClick animates when the popup opens.
        preferredMerchantContentView = contentBinding.llMpmMainView
        preferredMerchantPopwindow = FullHeightPopupWindow(contentBinding.root).apply {
            isOutsideTouchable = true
            animationStyle = R.style.PopupWindowDefaultAnimation
            setOnDismissListener {
                binding.ivPreferredMerchantArrows.setImageResource(R.drawable.ic_ml_down_arrows)
            }
        }

        contentBinding.bottomView.setOnClickListener {
            preferredMerchantPopwindow.dismiss()
        }

        contentBinding.rvPreferredMerchant.apply {
            // Three merchants per row, with white dp_10 gaps.
            layoutManager = GridLayoutManager(context, 3)
            addItemDecoration(NormalGridDecoration(R.dimen.dp_10, R.color.white))
            adapter = preferredMerchantAdapter
            // A zero change duration makes a cell swap its selected look at once when
            // notifyItemChanged is called, with no cross-fade.
            itemAnimator?.changeDuration = 0
        }

        // Routes the reset and confirm buttons, and taps on the content container, to onClick,
        // which does nothing for the container.
        setOnClickListener(
            contentBinding.llMpmMainView, contentBinding.btnMpmReset, contentBinding.btnMpmConfirm,
            listener = this
        )
    }


    private fun initFiltratePopupWindow() {
        val contentBinding =
            PopupWindowMassagistFiltrateBinding.inflate(LayoutInflater.from(context))
        filtrateContentView = contentBinding.llMfMainView
        // No dismiss listener here, since the filter header has no arrow image to restore.
        filtratePopwindow = FullHeightPopupWindow(contentBinding.root).apply {
            isOutsideTouchable = true
            animationStyle = R.style.PopupWindowDefaultAnimation
        }

        contentBinding.bottomView.setOnClickListener {
            filtratePopwindow.dismiss()
        }

        // The sex, fare-type and price grids are set up the same way: three columns, white gaps
        // and instant change redraws.
        contentBinding.rvMassagistSex.apply {
            layoutManager = GridLayoutManager(context, 3)
            adapter = massagistSexAdapter
            addItemDecoration(NormalGridDecoration(R.dimen.dp_10, R.color.white))
            itemAnimator?.changeDuration = 0
        }

        contentBinding.rvMassagistDaytimeFareType.apply {
            layoutManager = GridLayoutManager(context, 3)
            adapter = massagistDaytimeFareTypeAdapter
            addItemDecoration(NormalGridDecoration(R.dimen.dp_10, R.color.white))
            itemAnimator?.changeDuration = 0
        }

        contentBinding.rvMassagistPriceInterval.apply {
            layoutManager = GridLayoutManager(context, 3)
            adapter = massagistPriceIntervalAdapter
            addItemDecoration(NormalGridDecoration(R.dimen.dp_10, R.color.white))
            itemAnimator?.changeDuration = 0
        }

        setOnClickListener(
            contentBinding.llMfMainView, contentBinding.btnMfReset, contentBinding.btnMfConfirm,
            listener = this
        )
    }


    /**
     * Brings the sort label, sortType, merchantId and every filter value back to their starting
     * values, and gives each adapter a fresh option list with only the first sort entry selected.
     */
    private fun initPopupWidowData() {
        // This label must match the entry marked selected below, whose sortId "1" is also written
        // to sortType.
        binding.tvSortText.text = "综合排名"
        sortType = "1"
        merchantId = ""
        massagistSex = ""
        massagistType = ""
        daytimeFareType = ""
        minPrice = ""
        maxPrice = ""

        sortAdapter.setList(
            mutableListOf(
                MassagistSortItemBean("综合排名", "1", true),
                MassagistSortItemBean("人气排名", "2"),
                MassagistSortItemBean("离我最近", "3"),
                MassagistSortItemBean("价格升序", "4"),
                MassagistSortItemBean("价格降序", "5")
            )
        )

        massagistSexAdapter.setList(
            mutableListOf(
                MassagistFilterItemBean("男", "1"),
                MassagistFilterItemBean("女", "2")
            )
        )

        massagistDaytimeFareTypeAdapter.setList(
            mutableListOf(
                MassagistFilterItemBean("免费", "0"),
                MassagistFilterItemBean("单程", "1"),
                MassagistFilterItemBean("双程", "2")
            )
        )

        // Price options carry an empty id and a start/end pair instead. For example, choosing the
        // third one and confirming sets minPrice "350" and maxPrice "449".
        massagistPriceIntervalAdapter.setList(
            mutableListOf(
                MassagistFilterItemBean("0-249\n28%的选择", "", "0", "249"),
                MassagistFilterItemBean("250-349\n36%的选择", "", "250", "349"),
                MassagistFilterItemBean("350-449\n42%的选择", "", "350", "449"),
                MassagistFilterItemBean("450以上\n19%的选择", "", "450", "9999")
            )
        )
    }


    override fun onMessageEvent(messageEvent: MessageEvent) {
        // Reacts to city changes and to location results meant for this fragment.
        when (messageEvent) {
            is CityChangeMessageEvent -> {
                // The merchant list is fetched again at once, while the massagist list waits until
                // the fragment is shown again.
                fragmentPresenter.getPreferredMerchantData()
                // 记得置空
                hasLoadedData = false
            }
            is HomeLocationUpdateMessageEvent -> {
                // Only updates tagged with this fragment's name are handled, so location results
                // started elsewhere are ignored here.
                if ("MassagistFragment" == messageEvent.startSource) {
                    when (messageEvent.locationEvent) {
                        "LocationSuccess" -> {
                            fragmentPresenter.getPreferredMerchantData()

                            page = 1
                            // Same reload as the first visit in onHiddenChanged, but without
                            // resetting the popup choices.
                            fragmentPresenter.getMassagistData(2000)

                            hasLoadedData = true
                        }
                        "LocationFailed", "CityNoOpen" -> {
                            (activity as MainActivity).switchoverTo(0)
                        }
                    }
                }
            }
        }
    }


    /**
     * 刷新数据
     */
    private fun refreshData() {
        // Every sort, merchant, gold-medal or filter change comes back here: the list restarts at
        // page 1 with code 2000.
        page = 1
        fragmentPresenter.getMassagistData(2000)
    }

    /**
     * 筛选重置
     */
    private fun filtrateReset() {
        // Empties all five filter values, including massagistType, before clearing the selection
        // in the three grids.
        massagistSex = ""
        massagistType = ""
        daytimeFareType = ""
        minPrice = ""
        maxPrice = ""

        massagistSexAdapter.data.forEachIndexed { index, massagistFilterBean ->
            massagistFilterBean.selected = false
            massagistSexAdapter.notifyItemChanged(index)
        }

        massagistDaytimeFareTypeAdapter.data.forEachIndexed { index, massagistFilterBean ->
            massagistFilterBean.selected = false
            massagistDaytimeFareTypeAdapter.notifyItemChanged(index)
        }

        massagistPriceIntervalAdapter.data.forEachIndexed { index, massagistFilterBean ->
            massagistFilterBean.selected = false
            massagistPriceIntervalAdapter.notifyItemChanged(index)
        }

        // Reloads even if nothing was selected before the reset.
        refreshData()

        filtratePopwindow.dismiss()
    }

    /**
     * 筛选确认
     */
    private fun filtrateConfirm() {
        // Each group copies only its first selected option. A group with nothing selected leaves
        // its field as it was.
        val massagistSexData =
            massagistSexAdapter.data.filter { massagistFilterBean -> massagistFilterBean.selected }
        if (massagistSexData.isNotEmpty()) {
            massagistSex = massagistSexData[0].id.formatNullString()
        }

        val massagistDaytimeFareTypeData =
            massagistDaytimeFareTypeAdapter.data.filter { massagistFilterBean -> massagistFilterBean.selected }
        if (massagistDaytimeFareTypeData.isNotEmpty()) {
            daytimeFareType = massagistDaytimeFareTypeData[0].id.formatNullString()
        }

        val massagistPriceIntervalData =
            massagistPriceIntervalAdapter.data.filter { massagistFilterBean -> massagistFilterBean.selected }
        if (massagistPriceIntervalData.isNotEmpty()) {
            minPrice = massagistPriceIntervalData[0].startPrice.formatNullString()
            maxPrice = massagistPriceIntervalData[0].endPrice.formatNullString()
        }

        // A reload happens only if at least one group has a selection; the popup closes either
        // way.
        if (massagistSexData.isNotEmpty() || massagistDaytimeFareTypeData.isNotEmpty() || massagistPriceIntervalData.isNotEmpty()) {
            refreshData()
        }

        filtratePopwindow.dismiss()
    }


    companion object {
        /**
         * Creates the fragment with no arguments; all starting state comes from initPopupWidowData
         * on the first visit.
         */
        fun newInstance(): Fragment {
            return MassagistFragment()
        }
    }
}
