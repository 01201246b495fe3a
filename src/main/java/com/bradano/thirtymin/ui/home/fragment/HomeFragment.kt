/*
 * Runs the home screen: a banner, a grid of shortcut icons and a tabbed ViewPager2 of massagist
 * list fragments, with data loading handed to HomePresenter, which answers through the HomeView
 * overrides and the view properties exposed here. Location permission, location services and
 * address choice each return through an ActivityResultLauncher registered as a field. Each result
 * either sets systemSettingsSource and asks the presenter to locate again, or shows the
 * open-location tip and loads fallback data. massagistPagePosition is shared state: the page
 * callback turns a pager index into a tab id, and refresh events carry that id to the child list
 * fragments over the message bus. homePagerFragmentAdapter is lateinit and set only in
 * initMassagistView, so the tab listener and the gold-medal toggle must not run before initView.
 */
package com.bradano.thirtymin.ui.home.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager2.widget.ViewPager2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.gyf.immersionbar.ImmersionBar
import com.bradano.common.event.MessageEvent
import com.bradano.common.extension.dimenResToInt
import com.bradano.common.extension.gone
import com.bradano.common.extension.invisible
import com.bradano.common.extension.loadImage
import com.bradano.common.extension.resIdToColorId
import com.bradano.common.extension.resIdToString
import com.bradano.common.extension.sendMessageEvent
import com.bradano.common.extension.setOnClickListener
import com.bradano.common.extension.visible
import com.bradano.common.utils.GlobalUtils
import com.bradano.common.utils.PermissionsUtils
import com.bradano.thirtymin.R
import com.bradano.thirtymin.base.BaseActivity
import com.bradano.thirtymin.base.BaseMvpFragment
import com.bradano.thirtymin.bean.LocationInfoBean
import com.bradano.thirtymin.databinding.FragmentHomeBinding
import com.bradano.thirtymin.databinding.TablayoutTextBinding
import com.bradano.thirtymin.event.HomeMassagistRefreshFinishMessageEvent
import com.bradano.thirtymin.event.HomeRefreshMassagistMessageEvent
import com.bradano.thirtymin.event.HomeRefreshMessageEvent
import com.bradano.thirtymin.event.RequestLocationPermissionsSuccessMessageEvent
import com.bradano.thirtymin.ui.home.activity.EntryConsultationActivity
import com.bradano.thirtymin.ui.home.activity.GoldMedalMassagistActivity
import com.bradano.thirtymin.ui.home.activity.MassagistSignInActivity
import com.bradano.thirtymin.ui.home.activity.MerchantShopActivity
import com.bradano.thirtymin.ui.home.activity.SearchActivity
import com.bradano.thirtymin.ui.home.activity.SelectLocationAddressActivity
import com.bradano.thirtymin.ui.home.activity.SpecialZoneActivity
import com.bradano.thirtymin.ui.home.adapter.HomeIconAdapter
import com.bradano.thirtymin.ui.home.adapter.HomePagerFragmentAdapter
import com.bradano.thirtymin.ui.home.bean.HomePagerFragmentData
import com.bradano.thirtymin.ui.home.bean.HoneIconItemBean
import com.bradano.thirtymin.ui.home.presenter.HomePresenter
import com.bradano.thirtymin.ui.home.view.HomeView
import com.bradano.thirtymin.utils.AdvanceNetWorkUtils
import com.bradano.thirtymin.utils.ChannelUtils
import com.bradano.thirtymin.utils.DialogUtils
import com.bradano.thirtymin.utils.EventTrackingUtils
import com.bradano.thirtymin.utils.KVCacheUtils
import com.bradano.thirtymin.utils.SwipeRefreshLayoutUtils
import com.bradano.thirtymin.widget.MarqueeTextView
import com.bradano.thirtymin.widget.ShadowLayout
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import com.youth.banner.indicator.CircleIndicator
import com.youth.banner.listener.OnBannerListener

/**
 * The fragment is itself the click, app-bar offset, pull-to-refresh, banner-click and icon-click
 * listener; addListener wires `this` into each of those views.
 */
class HomeFragment : BaseMvpFragment<HomePresenter, FragmentHomeBinding>(), HomeView,
    View.OnClickListener, AppBarLayout.OnOffsetChangedListener,
    SwipeRefreshLayout.OnRefreshListener, OnBannerListener<String>, OnItemClickListener {

    /**
     * 当前显示的金牌技师
     */
    private var isShowGoldMedalMassagist = false

    /**
     * 第二个栏目
     */
    private lateinit var newMassagistFragment: Fragment

    /**
     * 第三个栏目
     */
    private lateinit var nearbyMassagistFragment: Fragment

    /**
     * 第四个栏目
     */
    private lateinit var goldMedalFragment: Fragment

    /**
     * 第一个栏目
     */
    private lateinit var choicenessMassagistFragment: Fragment

    /**
     * Created on first use; its whole list is replaced by initIconView and again by
     * setGoldMedalMassagistVisibility whenever the gold-medal state flips.
     */
    private val iconAdapter by lazy { HomeIconAdapter() }

    /**
     * Assigned only in initMassagistView; the tab listener, the tab mediator and the gold-medal
     * toggle all read it, so touching them earlier throws UninitializedPropertyAccessException.
     */
    lateinit var homePagerFragmentAdapter: HomePagerFragmentAdapter

    /**
     * 是否是从系统设置中更新位置信息的
     */
    override var systemSettingsSource = false

    /**
     * 第一个栏目的 position 值为 1
     */
    override var massagistPagePosition = 1

    /**
     * Maps the pager index to the tab id that the refresh events carry: indices 0, 1 and 2 give 1,
     * 2 and 3, and index 3 (the gold-medal tab, present only once appended) gives 5, matching the
     * "5" passed to the gold-medal HomeMassagistFragment.
     */
    private val viewPagerOnPageChangeCallback by lazy {
        object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                if (position == 3) {//金牌技师
                    massagistPagePosition = position + 2
                } else {
                    massagistPagePosition = position + 1
                }
                // Id 3 is the nearby tab; the first time it is shown and permission has never been
                // asked, a rationale dialog is offered; both its confirm and cancel paths set the
                // cached flag, so the dialog appears at most once.
                if (massagistPagePosition == 3 && !KVCacheUtils.isRequestLocationPermissions) {
                    DialogUtils.showRequestLocationDialog(context, {
                        PermissionsUtils.requestPermissions(this@HomeFragment, arrayOf(
                            android.Manifest.permission.ACCESS_FINE_LOCATION,
                            android.Manifest.permission.ACCESS_COARSE_LOCATION,
                        ), {
                            // On a grant, the source flag is set before the presenter re-checks
                            // permission, so the presenter can tell this update apart from the
                            // normal startup path.
                            if (it) {
                                systemSettingsSource = true
                                fragmentPresenter.checkLocationPermission()
                            }
                        })
                        // Set right after the request is started, regardless of the user's answer;
                        // from then on the tip's "go open" button sends the user to system
                        // settings instead of asking in-app.
                        KVCacheUtils.isRequestLocationPermissions = true
                    }, {
                        KVCacheUtils.isRequestLocationPermissions = true
                    })
                }

                // Reports the mapped id, not the raw index; for example, selecting pager index 3
                // uploads "5".
                EventTrackingUtils.uploadEventTracking("HomeTabSwitchover") {
                    putString("HomeTabID", massagistPagePosition.toString())
                }
            }
        }
    }
    /**
     * Restyles the custom text view that the TabLayoutMediator inflated for each tab; tabs without
     * a custom view or an R.id.text child are skipped by the safe calls.
     */
    private val tabLayoutOnTabSelectedListener by lazy {
        object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.customView?.findViewById<AppCompatTextView>(R.id.text)?.let {
                    it.typeface = homePagerFragmentAdapter.getTitleSelectedTypeface(tab.position)
                    it.textSize = homePagerFragmentAdapter.getTitleSelectedTextSize(tab.position)
                    it.setTextColor(homePagerFragmentAdapter.getTitleSelectedColor(tab.position))
                }

            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?.customView?.findViewById<AppCompatTextView>(R.id.text)?.let {
                    it.typeface = homePagerFragmentAdapter.getTitleNormalTypeface(tab.position)
                    it.textSize = homePagerFragmentAdapter.getTitleNormalTextSize(tab.position)
                    it.setTextColor(homePagerFragmentAdapter.getTitleNormalColor(tab.position))
                }
            }

            /**
             * Re-tapping the current tab deliberately does nothing.
             */
            override fun onTabReselected(tab: TabLayout.Tab?) {

            }
        }
    }

    /**
     * Result from the address picker; the intent payload is ignored and the label is rebuilt from
     * the cached KVCacheUtils.locationData.
     */
    private val selectAddressForResult: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        if (it.resultCode == Activity.RESULT_OK) {
            val locationInfo: LocationInfoBean? = KVCacheUtils.locationData

            // Example: addressName "A" and address "B" give "A（B）"; addressName "A" with an empty
            // address gives "A"; an empty addressName falls back to cityName, which may itself be
            // null and leave the label blank.
            val address: CharSequence? =
                if (!locationInfo?.addressName.isNullOrEmpty()) {
                    if (locationInfo?.address.isNullOrEmpty()) locationInfo?.addressName else locationInfo?.addressName + "（" + locationInfo?.address + "）"
                } else {
                    locationInfo?.cityName
                }

            binding.tvLocationAddressData.text = address

            // Posted so the refresh event for the current tab id is sent after this result
            // callback returns, not in the middle of it.
            binding.viewPager.post {
                sendMessageEvent(HomeRefreshMassagistMessageEvent(massagistPagePosition))
            }

            // Gold-medal data is fetched again after an address change, as onRefresh also does.
            fragmentPresenter.getGoldMedalMassagistData()
        }
    }


    /**
     * Inflated with the fragment's own layoutInflater and no parent; the base class is expected to
     * attach the root.
     */
    override fun getViewBinding(): FragmentHomeBinding
        = FragmentHomeBinding.inflate(layoutInflater)

    /**
     * Gives the presenter its back reference to this fragment as its HomeView; every presenter
     * call below depends on it.
     */
    override fun getPresenter(): HomePresenter {
        return HomePresenter().apply {
            this.view = this@HomeFragment
        }
    }

    /**
     * Return from the app-details settings page: the result code is ignored, and only whether
     * location permission is now held decides whether locating is retried.
     */
    private val systemSettingsForResult: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        if (PermissionsUtils.isHaveLocationPermission(context)) {
            systemSettingsSource = true
            fragmentPresenter.checkLocationPermission()
        }
    }

    /**
     * Exposed through HomeView so the presenter can launch the city picker. Three outcomes: OK
     * with permission starts locating; OK without permission shows the open-location tip and loads
     * data; any other result shows the tip and loads default data.
     */
    override val selectOpenCityForResult: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            if (it.resultCode == Activity.RESULT_OK) {
                if (PermissionsUtils.isHaveLocationPermission(context)) {
                    systemSettingsSource = true
                    fragmentPresenter.startLocation()
                } else {
                    binding.clOpenLocationTipsView.visible()
                    binding.clRequestLocationTipsView.gone()
                    fragmentPresenter.loadData()
                }
            } else {
                binding.clOpenLocationTipsView.visible()
                binding.clRequestLocationTipsView.gone()
                fragmentPresenter.getDefaultData()
            }
        }

    /**
     * Return from the system location-services screen; the check uses
     * LocationManager.isLocationEnabled, which exists only from API 28, so on older devices
     * returning here never re-checks permission.
     */
    private val startOpenLocationServiceSwitchActivityForResult: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            val manager = context?.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && manager.isLocationEnabled) {//定位服务开关是否打开
                fragmentPresenter.checkLocationPermission()
            }
        }

    /**
     * Handed to the contact-us flow for the storage-permission settings page; when write
     * permission is held on return, saving the customer-service code is retried.
     */
    private val savePhotoAlbumStartSettingsActivityForResult: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            if (PermissionsUtils.isHaveWriteStoragePermission(context)) {
                AdvanceNetWorkUtils.saveCustomerServiceWxCode(requireActivity() as BaseActivity<*>)
            }
        }

    /**
     * Order matters: initMassagistView creates homePagerFragmentAdapter, which the listeners added
     * later in addListener depend on.
     */
    override fun initView(savedInstanceState: Bundle?) {
        SwipeRefreshLayoutUtils.setColorSchemeResources(binding.swipeRefreshLayout)

        // Caps the address label width so a long address cannot push aside the other toolbar
        // items.
        binding.tvLocationAddressData.maxWidth = dimenResToInt(R.dimen.dp_280)

        initBannerView()
        initIconView()

        initMassagistView()
    }

    /**
     * The banner stays hidden behind a loading view until setBannerData swaps their visibility;
     * the adapter starts with no data, and the lifecycle observer ties the banner to this
     * fragment's lifecycle.
     */
    private fun initBannerView() {
        binding.bannerLoadingView.visible()

        binding.banner.invisible()
        val imageAdapter = object : BannerImageAdapter<String>(null) {
            override fun onBindView(
                holder: BannerImageHolder?, data: String?, position: Int, size: Int,
            ) {
                holder?.imageView?.loadImage(data)
            }
        }
        binding.banner.addBannerLifecycleObserver(this).setIndicator(CircleIndicator(context))
            .setAdapter(imageAdapter)
    }

    /**
     * Default layout: four icons in four columns, with no gold-medal entry;
     * setGoldMedalMassagistVisibility swaps in a five-column variant.
     */
    private fun initIconView() {
        binding.rvHomeIcon.apply {
            layoutManager = GridLayoutManager(this.context, 4)
            iconAdapter.setList(
                mutableListOf(
                    HoneIconItemBean(
                        getString(R.string.special_zone),
                        R.drawable.ic_home_special_zone, SpecialZoneActivity::class.java
                    ),
                    HoneIconItemBean(
                        getString(R.string.massagist_current_sign),
                        R.drawable.ic_home_massagist_sign, MassagistSignInActivity::class.java
                    ),
                    HoneIconItemBean(
                        getString(R.string.merchant_shop),
                        R.drawable.ic_home_merchant_shop, MerchantShopActivity::class.java
                    ),
                    HoneIconItemBean(
                        getString(R.string.enter_apply),
                        R.drawable.ic_home_enter_apply, EntryConsultationActivity::class.java
                    ),
                )
            )
            adapter = iconAdapter
        }
    }

    /**
     * Creates the child list fragments with ids "1", "2", "3" and "5" (gold-medal, with the extra
     * flag), but only the first three become tabs here; the gold-medal one is appended later by
     * setGoldMedalMassagistVisibility.
     */
    private fun initMassagistView() {
        choicenessMassagistFragment = HomeMassagistFragment.newInstance("1")
        newMassagistFragment = HomeMassagistFragment.newInstance("2")
        nearbyMassagistFragment = HomeMassagistFragment.newInstance("3")

        goldMedalFragment = HomeMassagistFragment.newInstance("5", true)


        homePagerFragmentAdapter = HomePagerFragmentAdapter(
            requireActivity(), mutableListOf(
                HomePagerFragmentData(
                    resIdToString(R.string.recommend_massagist),
                    choicenessMassagistFragment
                ),
                HomePagerFragmentData(
                    resIdToString(R.string.new_massagist_recommend),
                    newMassagistFragment
                ),
                HomePagerFragmentData(
                    resIdToString(R.string.near_massagist),
                    nearbyMassagistFragment
                ),
            )
        )

        // The offscreen page limit set next is higher than the four pages this adapter can hold,
        // so every tab page is kept alive once created.
        binding.viewPager.adapter = homePagerFragmentAdapter

        // 设置预加载页数
        binding.viewPager.offscreenPageLimit = 10

        // Builds a custom text view for each tab. Long-press on a tab is consumed and does
        // nothing. Only the colour follows the current item here; typeface and size start at their
        // normal values until the selection listener restyles the tab.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.view.setOnLongClickListener {
                return@setOnLongClickListener true
            }
            val viewBinding = TablayoutTextBinding.inflate(LayoutInflater.from(context))
            viewBinding.text.text = homePagerFragmentAdapter.getTitle(position)
            viewBinding.text.setTextColor(
                if (position == binding.viewPager.currentItem) homePagerFragmentAdapter.getTitleSelectedColor(position)
                else homePagerFragmentAdapter.getTitleNormalColor(position)
            )
            viewBinding.text.typeface = homePagerFragmentAdapter.getTitleNormalTypeface(position)
            viewBinding.text.textSize = homePagerFragmentAdapter.getTitleNormalTextSize(position)
            tab.customView = viewBinding.root
        }.attach()
        // Starts on the first (recommended) tab, which matches the initial massagistPagePosition
        // of 1.
        binding.viewPager.setCurrentItem(0)
    }

    /**
     * Shows the "locating" placeholder first, then chooses the location path by distribution
     * channel; the presenter later replaces the label through setLocationCity.
     */
    override fun initData() {
        binding.tvLocationAddressData.text = resIdToString(R.string.locating)

        if (ChannelUtils.isHuaweiChannel()) {//华为渠道
            fragmentPresenter.huaweiLocationModel()
        } else {
            fragmentPresenter.commonLocationMode()
        }
    }

    /**
     * Pads the toolbar below the status bar and uses a white navigation bar with dark icons.
     */
    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .titleBar(binding.toolBar)
            .navigationBarColor(R.color.white)
            .navigationBarDarkIcon(true)
            .init()
    }

    /**
     * Registers every listener; the page callback and tab listener are lazy objects, so they are
     * created here on first access.
     */
    override fun addListener() {
        setOnClickListener(
            binding.llLocationCityView,
            binding.ivContactUs, binding.llSearchView,
            binding.clOpenLocationTipsView, binding.tvGoOpen, binding.ivBadSymbol,
            listener = this
        )
        binding.swipeRefreshLayout.setOnRefreshListener(this)
        binding.appBarLayout.addOnOffsetChangedListener(this)
        binding.banner.setOnBannerListener(this)
        iconAdapter.setOnItemClickListener(this)
        binding.viewPager.registerOnPageChangeCallback(viewPagerOnPageChangeCallback)
        binding.tabLayout.addOnTabSelectedListener(tabLayoutOnTabSelectedListener)
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            // The launch_source extra tells the address picker it was opened from the home screen;
            // the result comes back through selectAddressForResult.
            R.id.ll_location_city_view -> {
                val bundle = Bundle()
                bundle.putString("launch_source", "HomeFragment")
                startToActivityForResult(
                    SelectLocationAddressActivity::class.java,
                    selectAddressForResult,
                    bundle
                )
            }
            R.id.ll_search_view -> {
                startToActivity(SearchActivity::class.java)
            }
            // The storage-settings launcher is passed along so the contact-us flow can return here
            // and retry the save.
            R.id.iv_contact_us -> AdvanceNetWorkUtils.getContactUsData(
                requireActivity() as BaseActivity<*>,
                savePhotoAlbumStartSettingsActivityForResult
            )
            // Listed in addListener but given an empty branch, so taps on the tip container itself
            // do nothing.
            R.id.cl_open_location_tips_view -> {

            }
            // If permission was already requested once, the app-details settings page is opened;
            // otherwise the request tip replaces the open tip and an in-app request is made.
            // Denial hides the request tip and shows the open tip again.
            R.id.tv_go_open -> {
                if (KVCacheUtils.isRequestLocationPermissions) {//已请求过权限
                    val intent = Intent()
                    intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                    intent.data = Uri.parse("package:" + GlobalUtils.getAppPackageName())
                    systemSettingsForResult.launch(intent)
                } else {
                    binding.clOpenLocationTipsView.gone()
                    binding.clRequestLocationTipsView.visible()

                    PermissionsUtils.requestPermissions(this, arrayOf(
                        android.Manifest.permission.ACCESS_FINE_LOCATION,
                        android.Manifest.permission.ACCESS_COARSE_LOCATION,
                    ), {
                        binding.clRequestLocationTipsView.gone()
                        if (it) {//授权成功
                            systemSettingsSource = true
                            fragmentPresenter.startLocation()
                        } else {
                            binding.clOpenLocationTipsView.visible()
                        }
                    })
                    // Set right after the request is started, so the next tap on "go open" takes
                    // the settings branch above.
                    KVCacheUtils.isRequestLocationPermissions = true
                }
            }
            // Dismisses the open-location tip without changing any permission state.
            R.id.iv_bad_symbol -> {
                binding.clOpenLocationTipsView.gone()
            }
        }
    }

    /**
     * Reloads banner, marquee and gold-medal data, and asks the child fragment for the current tab
     * id to refresh; the spinner is hidden only when HomeMassagistRefreshFinishMessageEvent comes
     * back in onMessageEvent.
     */
    override fun onRefresh() {
        fragmentPresenter.getBannerData()
        fragmentPresenter.getHomeMassagistSignMarqueeData()
        sendMessageEvent(HomeRefreshMessageEvent(massagistPagePosition))
        fragmentPresenter.getGoldMedalMassagistData()
    }

    /**
     * Pull-to-refresh is allowed only while the app bar is fully expanded (offset 0); any negative
     * offset, such as -1 during a scroll, hides the spinner and disables the gesture so it cannot
     * conflict with scrolling.
     */
    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        if (verticalOffset >= 0) {
            binding.swipeRefreshLayout.isEnabled = true
        } else {
            SwipeRefreshLayoutUtils.hideSwipeRefreshLayout(binding.swipeRefreshLayout)
            binding.swipeRefreshLayout.isEnabled = false
        }
    }

    /**
     * Only the position is forwarded; the presenter resolves what the clicked banner opens.
     */
    override fun OnBannerClick(data: String, position: Int) {
        fragmentPresenter.bannerClick(position)
    }

    /**
     * Opens the activity class stored on the icon, or nothing when it is null. Position 0 is the
     * first icon of whichever list is shown, which is the gold-medal icon in the five-icon layout.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        (iconAdapter.getItem(position) as HoneIconItemBean).apply {
            clazz?.let {
                startToActivity(it)
            }
        }
        if (position == 0) {
            EventTrackingUtils.uploadEventTracking("HomeClickDBZIcon")
        }
    }

    /**
     * These getters give the presenter direct access to views it drives, such as the refresh
     * spinner, the marquee and the location tips.
     */
    override val swipeRefreshLayout: SwipeRefreshLayout
        get() = binding.swipeRefreshLayout

    /**
     * The fragment draws its own toolbar, which initImmersionBar positions, so the base title bar
     * is hidden.
     */
    override fun isHideTitleBar(): Boolean {
        return true
    }

    override fun setLocationCity(cityData: CharSequence) {
        binding.tvLocationAddressData.text = cityData
    }

    /**
     * Swapping the loading view for the banner here means the banner is shown only once data has
     * arrived.
     */
    override fun setBannerData(list: List<String>) {
        binding.banner.setDatas(list)
        binding.bannerLoadingView.invisible()
        binding.banner.visible()
    }

    override val marqueeView: ShadowLayout
        get() = binding.slMassagistSignInView

    override val marqueeTextView: MarqueeTextView
        get() = binding.mtvMassagistSign

    override val openLocationTipsView: ConstraintLayout
        get() = binding.clOpenLocationTipsView

    override val requestLocationTipsView: ConstraintLayout
        get() = binding.clRequestLocationTipsView

    override val massagistViewPager: ViewPager2
        get() = binding.viewPager

    /**
     * Acts only when the state changes, so repeated calls with the same value are ignored. Showing
     * it uses five columns with the gold-medal icon first and appends the gold tab; hiding it goes
     * back to four icons and removes that tab.
     */
    override fun setGoldMedalMassagistVisibility(visibility: Boolean) {
        if (isShowGoldMedalMassagist != visibility) {
            isShowGoldMedalMassagist = visibility
            if (visibility) {
                (binding.rvHomeIcon.layoutManager as GridLayoutManager).spanCount = 5

                iconAdapter.setList(
                    mutableListOf(
                        HoneIconItemBean(
                            resIdToString(R.string.gold_medal_massagist),
                            R.drawable.ic_home_gold_medal,
                            GoldMedalMassagistActivity::class.java
                        ),
                        HoneIconItemBean(
                            resIdToString(R.string.special_zone),
                            R.drawable.ic_home_special_zone, SpecialZoneActivity::class.java
                        ),
                        HoneIconItemBean(
                            resIdToString(R.string.massagist_current_sign),
                            R.drawable.ic_home_massagist_sign,
                            MassagistSignInActivity::class.java
                        ),
                        HoneIconItemBean(
                            getString(R.string.merchant_shop),
                            R.drawable.ic_home_merchant_shop, MerchantShopActivity::class.java
                        ),
                        HoneIconItemBean(
                            getString(R.string.enter_apply),
                            R.drawable.ic_home_enter_apply, EntryConsultationActivity::class.java
                        ),
                    )
                )

                // Appended in a post with the same orange for the selected and normal title
                // colours, so the gold tab looks the same whether or not it is selected.
                binding.viewPager.post {
                    homePagerFragmentAdapter.addFragmentData(
                        resIdToString(R.string.gold_medal),
                        goldMedalFragment,
                        resIdToColorId(R.color.orange_E68312),
                        resIdToColorId(R.color.orange_E68312)
                    )
                }
            } else {
                (binding.rvHomeIcon.layoutManager as GridLayoutManager).spanCount = 4

                iconAdapter.setList(
                    mutableListOf(
                        HoneIconItemBean(
                            resIdToString(R.string.special_zone),
                            R.drawable.ic_home_special_zone, SpecialZoneActivity::class.java
                        ),
                        HoneIconItemBean(
                            resIdToString(R.string.massagist_current_sign),
                            R.drawable.ic_home_massagist_sign,
                            MassagistSignInActivity::class.java
                        ),
                        HoneIconItemBean(
                            getString(R.string.merchant_shop),
                            R.drawable.ic_home_merchant_shop, MerchantShopActivity::class.java
                        ),
                        HoneIconItemBean(
                            getString(R.string.enter_apply),
                            R.drawable.ic_home_enter_apply, EntryConsultationActivity::class.java
                        ),
                    )
                )

                // Index 3 is the gold-medal tab, which is always appended after the three fixed
                // tabs.
                homePagerFragmentAdapter.removeFragmentData(3)
            }
        }
    }

    /**
     * Events arrive from the child list fragments and other screens: a finished list refresh hides
     * the spinner, and a permission grant elsewhere restarts locating with the event's start
     * source.
     */
    override fun onMessageEvent(messageEvent: MessageEvent) {
        if (messageEvent is HomeMassagistRefreshFinishMessageEvent) {//技师列表刷新完成后
            SwipeRefreshLayoutUtils.hideSwipeRefreshLayout(binding.swipeRefreshLayout)
        } else if (messageEvent is RequestLocationPermissionsSuccessMessageEvent) {
            systemSettingsSource = true
            fragmentPresenter.startLocation(messageEvent.startSource)
        }
    }

    companion object {
        /**
         * Takes no arguments, so nothing is put into the fragment's arguments bundle.
         */
        fun newInstance(): Fragment {
            return HomeFragment()
        }
    }

    /**
     * Asks the user to turn on location services; declining loads default data, and accepting
     * opens the system location settings, whose return is handled by
     * startOpenLocationServiceSwitchActivityForResult.
     */
    fun toOpenLocationServiceSwitch() {
        DialogUtils.showNormalDialog(context,
            resIdToString(R.string.home_open_location_service_switch_tips),
            cancel = resIdToString(R.string.no_open),
            confirm = resIdToString(R.string.open), onCancel = {
                fragmentPresenter.getDefaultData()
            }, onConfirm = {
                startOpenLocationServiceSwitchActivityForResult.launch(Intent(
                    Settings.ACTION_LOCATION_SOURCE_SETTINGS
                ))
            })
    }
}
