/*
 * Builds the home screen: a banner carousel, a five-icon shortcut grid, a marquee of sign-up
 * notices and a three-tab pager of massager lists, all under a collapsing app bar with
 * pull-to-refresh. After the views are set up, checkPermission resolves the working city. It reads
 * cached values from ShareUtil, asks for location permission, gets a fix, and startLoadData
 * matches that fix against the cached open-city list. refreshData then asks the presenter for the
 * banner and marquee and broadcasts the selected tab over EventBus. The presenter answers through
 * banner, signMarquee, openServiceCity and onError. City picks made in other activities return
 * through onActivityResult and are written to the same ShareUtil keys ("city_name", "CITY_ID",
 * "latitude", "longitude") that the refresh and location code read.
 */
package com.bradano.thirtymin.businessmodule.home.fragment

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.View

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager

import com.baidu.location.BDLocation
import com.baidu.mapapi.search.core.SearchResult
import com.baidu.mapapi.search.geocode.GeoCodeOption
import com.baidu.mapapi.search.geocode.GeoCodeResult
import com.baidu.mapapi.search.geocode.GeoCoder
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.flyco.tablayout.SlidingTabLayout
import com.google.android.material.appbar.AppBarLayout
import com.google.gson.Gson
import com.bradano.common.newcode.adapter.CommonPagerAdapter
import com.bradano.common.newcode.utils.DialogUtils
import com.bradano.common.newcode.utils.MLogger
import com.bradano.thirtymin.widget.MarqueeTextView
import com.bradano.common.utils.ShareUtil
import com.bradano.common.utils.permissions.PermissionsManager
import com.bradano.thirtymin.R
import com.bradano.thirtymin.activity.MainActivity
import com.bradano.thirtymin.ui.login.activity.LoginActivity
import com.bradano.thirtymin.businessmodule.base.BaseMvpFragment
import com.bradano.thirtymin.businessmodule.faq.activity.FAQDataActivity
import com.bradano.thirtymin.businessmodule.home.activity.ChooseOpenCityActivity
import com.bradano.thirtymin.businessmodule.home.activity.HomeMassagistSignActivity
import com.bradano.thirtymin.businessmodule.home.activity.MerchantListActivity
import com.bradano.thirtymin.ui.home.activity.SearchActivity
import com.bradano.thirtymin.businessmodule.home.activity.SearchLocationActivity
import com.bradano.thirtymin.ui.home.adapter.HomeIconAdapter
import com.bradano.thirtymin.businessmodule.home.model.bean.BannerBean
import com.bradano.thirtymin.ui.home.bean.HoneIconItemBean
import com.bradano.thirtymin.bean.OpenServiceCityBean
import com.bradano.thirtymin.businessmodule.home.presenter.HomeNewPresenter
import com.bradano.thirtymin.businessmodule.home.view.HomeNewView
import com.bradano.thirtymin.businessmodule.shareactivities.activity.ShareActivitiesActivity
import com.bradano.thirtymin.ui.video.VideoActivity
import com.bradano.thirtymin.widget.VpSwipeRefreshLayout
import com.bradano.thirtymin.businessmodule.widget.webview.WebsViewActivity
import com.bradano.thirtymin.loader.BannerImageLoader
import com.bradano.thirtymin.utils.AppConfig
import com.bradano.thirtymin.utils.Event
import com.bradano.thirtymin.utils.EventBusUtil
import com.bradano.thirtymin.utils.HuaWeiAppGalleryUtils
import com.bradano.thirtymin.utils.LoginUtil
import com.bradano.thirtyminTechnician.businessmodule.enter.EnterApplyActivity
import com.bradano.thirtyminTechnician.businessmodule.utlis.UserTipsUtils
import com.bradano.thirtyminTechnician.utils.BaiduMapLocationUtils
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity
import com.youth.banner.Banner
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import com.youth.banner.listener.OnBannerListener
import com.tbruyelle.rxpermissions3.RxPermissions

import java.util.regex.Matcher
import java.util.regex.Pattern

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Serves as the view for HomeNewPresenter. Every UI access goes through requireView(), which
 * throws when the fragment has no view, so presenter and location callbacks must arrive while the
 * view exists.
 */
class HomeNewFragment : BaseMvpFragment<HomeNewPresenter>(), HomeNewView {

    /**
     * banner
     */
    private lateinit var mBannerList: MutableList<BannerBean.ListBean>

    /**
     * Created in onInitView. onInitData and addListener both use it, so they must run after view
     * setup.
     */
    private lateinit var mHomeIconAdapter: HomeIconAdapter
    /**
     * Request code for SearchLocationActivity, opened from the city label. onActivityResult
     * refreshes only when that activity returns RESULT_OK.
     */
    private val REQUEST_CODE_ADDRESS_RESULT = 130
    /**
     * Request code for the city chooser opened by the "manual locate" dialogs after a failed fix.
     * A result code equal to AppConfig.RequestCode_UpdataInfo means a city was picked.
     */
    val REQUEST_CODE_SELECT_CITY = 1300
    /**
     * Set to true once the runtime permission request has answered. While it is true,
     * checkPermission loads a new fix directly instead of comparing it with the cached city.
     */
    var isFirstLocationPermissions = false
    /**
     * 1-based index of the selected tab, kept as a string and sent with the "home_refresh_data"
     * event. It starts at "1" for the first tab; selecting pager position 2 makes it "3".
     */
    private var mCurrentPage = "1"
    companion object {
        fun newInstance(): Fragment {
            return HomeNewFragment()
        }
    }

    /**
     * Creates the presenter and points it back at this fragment so its results reach the
     * HomeNewView callbacks below.
     */
    override fun getP(): HomeNewPresenter {
        val presenter = HomeNewPresenter()
        presenter.view = this
        return presenter
    }

    override fun onInitView(savedInstanceState: Bundle?, rootView: View) {
        // The banner starts with an empty data list and real image URLs arrive later through
        // banner(). Slides rotate every 5000 ms, and a null item is passed to the image loader as
        // an empty string.
        rootView.findViewById<Banner<Any?, BannerImageAdapter<Any?>>>(R.id.banner).run {
            setAdapter(object : BannerImageAdapter<Any?>(ArrayList()) { override fun onBindView(holder: BannerImageHolder, data: Any?, position: Int, size: Int) = BannerImageLoader().displayImage(holder.itemView.context, data ?: "", holder.imageView) })
            this.setLoopTime(5000)
            setDatas(ArrayList<Any?>())
            start()
        }

        val mRvHomeIcon = rootView.findViewById<RecyclerView>(R.id.rv_home_icon)
        // Five columns match the five icons added in onInitData, so they fill one row.
        mRvHomeIcon.layoutManager = GridLayoutManager(mContext, 5)
        // Starts with no data. onInitData supplies the icon list.
        mHomeIconAdapter = HomeIconAdapter(null)
        mRvHomeIcon.adapter = mHomeIconAdapter

        rootView.findViewById<VpSwipeRefreshLayout>(R.id.mRefreshLayout).run {
            this.setColorSchemeColors(ContextCompat.getColor(mContext, R.color.main_color))
        }

        // 刷新
        rootView.findViewById<VpSwipeRefreshLayout>(R.id.mRefreshLayout).run {
            // A pull gesture takes the same path as programmatic refreshes. The spinner stays on
            // until the "home_refresh_data_finish" event or a location failure closes it.
            this.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener{
                override fun onRefresh() {
                    refreshData()
                }

            })
        }

        // Tab titles, listed in the same order as the three fragments below.
        val arrayListOf = arrayListOf<String>()
        arrayListOf.add(getString(R.string.recommend_massagist))
        arrayListOf.add(getString(R.string.new_massagist_recommend))
        arrayListOf.add(getString(R.string.near_massager))

        val arrayListFagment = arrayListOf<Fragment>()
        //推荐技师
        val homeJsRecommendedFragment1 = HomeMassagerFragment.newInstance()
        // The type values "1" to "3" follow the tab order, the same 1-based numbering that
        // mCurrentPage sends with refresh events.
        homeJsRecommendedFragment1.type = "1"
        arrayListFagment.add(homeJsRecommendedFragment1)
        //新人推荐
        val homeJsRecommendedFragment2 = HomeMassagerFragment.newInstance()
        homeJsRecommendedFragment2.type = "2"
        arrayListFagment.add(homeJsRecommendedFragment2)
        //附近技师
        val homeJsRecommendedFragment3 = HomeMassagerFragment.newInstance()
        homeJsRecommendedFragment3.type = "3"
        arrayListFagment.add(homeJsRecommendedFragment3)
        rootView.findViewById<ViewPager>(R.id.mViewPager).adapter = CommonPagerAdapter(childFragmentManager,arrayListOf, arrayListFagment)
        // A limit of 10 exceeds the three pages, so ViewPager keeps all three list fragments alive
        // once they have been created.
        rootView.findViewById<ViewPager>(R.id.mViewPager).offscreenPageLimit = 10
        // The tab strip is bound after the pager has its adapter, so the titles come from that
        // adapter.
        rootView.findViewById<SlidingTabLayout>(R.id.mTabLayout).setViewPager(rootView.findViewById<ViewPager>(R.id.mViewPager))

    }

    /**
     * Converts dp to pixels, adding 0.5 before truncating so the result rounds to nearest. For
     * example, 301 dp at density 2.75 gives 827.75 + 0.5 = 828.25, which becomes 828.
     */
    private fun dip2px(dpValue: Float): Int {
        val scale: Float = mContext.resources.displayMetrics.density
        return (dpValue * scale + 0.5f).toInt()
    }

    /**
     * The order of the icons added here sets the positions that the click handler in addListener
     * switches on (0 merchant list through 4 entry application). Reordering one requires changing
     * the other.
     */
    override fun onInitData() {
        val honeIconItemBeans = arrayListOf<HoneIconItemBean>()
        //商户店铺
        honeIconItemBeans.add(HoneIconItemBean(getString(R.string.merchant_shop), R.drawable.ic_merchant_shop))
        //技师签约
        honeIconItemBeans.add(HoneIconItemBean(getString(R.string.massagist_current_sign), R.drawable.ic_home_massagist_sign))
        //常见问题
        honeIconItemBeans.add(HoneIconItemBean(getString(R.string.faq), R.drawable.ic_order_notice))
        //分享赚钱
        honeIconItemBeans.add(HoneIconItemBean(getString(R.string.share_the_money), R.drawable.ic_share_the_money))
        //入驻申请
        honeIconItemBeans.add(HoneIconItemBean(getString(R.string.enter_apply), R.drawable.ic_enter_apply))

        mHomeIconAdapter.setNewData(honeIconItemBeans)
        // A placeholder stays on the label until a fix, a cached city or a failure replaces it.
        requireView().findViewById<AppCompatTextView>(R.id.tv_location_city).run {
            this.text = "定位中..."
        }

        //检查定位权限
        checkPermission()
    }


    /**
     * Caches the open-city list as JSON under "open_city_list" and re-runs checkPermission. With a
     * non-empty cache, that call goes on to request a fix. With a null bean nothing is written,
     * and checkPermission sees whatever was cached before.
     */
    override fun openServiceCity(openServiceCityBean: OpenServiceCityBean?) {
        openServiceCityBean?.let {
            ShareUtil(mContext).SetContent("open_city_list", Gson().toJson(it))
        }
        checkPermission()


    }



    /**
     * Every presenter error is handled as a location failure, which shows the manual or retry
     * dialog.
     */
    override fun onError(code: Int, msg: String) {
        locationFailLoadCityData()
    }

    override fun addListener() {
        // Opens SearchLocationActivity with the tag "homefragment". Its result comes back under
        // REQUEST_CODE_ADDRESS_RESULT.
        requireView().findViewById<LinearLayoutCompat>(R.id.ll_location_city).setOnClickListener {
            val bundle = Bundle()
            bundle.putString("tag", "homefragment")
            val intent = Intent(context, SearchLocationActivity::class.java)
            intent.putExtra("data", bundle)
            startActivityForResult(intent, REQUEST_CODE_ADDRESS_RESULT)
        }

        requireView().findViewById<AppCompatImageView>(R.id.iv_ring_up).setOnClickListener {
            // Casts the host activity to RxAppCompatActivity, so this fragment must be hosted by
            // one.
            UserTipsUtils.showUserTips(mContext,requireActivity() as RxAppCompatActivity)
        }

        requireView().findViewById<LinearLayoutCompat>(R.id.ll_search).setOnClickListener {
            openActivity(SearchActivity::class.java)
            HuaWeiAppGalleryUtils.getInstance().uploadDefaultEvent(mContext, "home_search")
        }

        //bottom
        mHomeIconAdapter.run {
            setOnItemClickListener(object : OnItemClickListener {
                override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                    // Positions match the icon order built in onInitData.
                    when (position) {
                        0 -> openActivity(MerchantListActivity::class.java)
                        1 -> openActivity(HomeMassagistSignActivity::class.java)
                        2 -> {
                            openActivity(FAQDataActivity::class.java)
                            HuaWeiAppGalleryUtils.getInstance().uploadDefaultEvent(mContext, "FAQ")
                        }
                        3 -> {
                            // Sharing requires login. A logged-out user is sent to the login
                            // screen with a toast, and the return leaves onItemClick before the
                            // share screen opens.
                            if (!LoginUtil.isLogin(activity)) {
                                openActivity(LoginActivity::class.java)
                                showToast(getString(R.string.please_login_first))
                                return
                            }
                            openActivity(ShareActivitiesActivity::class.java)
                            HuaWeiAppGalleryUtils.getInstance().uploadDefaultEvent(mContext, "share")
                        }
                        4 -> {
                            val bundle = Bundle()
                            // Opens the entry application screen with isShowMassagistEnterApply
                            // set to false.
                            bundle.putBoolean("isShowMassagistEnterApply",false)
                            openActivityData(EnterApplyActivity::class.java,bundle)
                        }
                    }
                }
            })
        }

        //banner
        requireView().findViewById<Banner<Any?, *>>(R.id.banner).run {
            this.setOnBannerListener(object : OnBannerListener<Any?>{
                override fun OnBannerClick(data: Any?, position: Int) {

                    // position indexes mBannerList, which banner() fills in the same order as the
                    // image list handed to the banner. The clicked slide therefore maps to its
                    // bean.
                    val bannerBean = mBannerList[position]
                    val url = bannerBean.url
                    val openType = bannerBean.open_type
                    // open_type "1" opens content inside the app and "2" hands the URL to an
                    // external viewer. Any other value is ignored.
                    when (openType) {
                        "1" -> {
                            val urlType = bannerBean.url_type
                            // url_type "1" opens a web page with the banner title and "2" plays
                            // the URL in VideoActivity. "3" treats the URL as an activity class
                            // name.
                            when (urlType) {
                                "1" -> if (!url.isEmpty()) {
                                    WebsViewActivity.start(mContext, url, bannerBean.title)
                                }
                                "2" -> if (!url.isEmpty()) {
                                    val intent = Intent(activity, VideoActivity::class.java)
                                    intent.putExtra("url", url)
                                    startActivity(intent)
                                }
                                "3" -> if (!url.isEmpty()) {
                                    try {
                                        // For url_type "3", the URL must split on "======" into at
                                        // least two parts, and only the first part is used, split
                                        // on "###". For example, "com.x.FooActivity###1======x"
                                        // gives class com.x.FooActivity and flag "1". Any
                                        // exception, such as an unknown class, is only logged.
                                        val split = url.split("======").toTypedArray()
                                        if (split.size > 1) {
                                            val arr = split[0].split("###").toTypedArray()
                                            if (arr.size > 1) {
                                                // Flag "1" marks a target that needs login.
                                                // Logged-out users get the login screen instead.
                                                if ("1" == arr[1] && !LoginUtil.isLogin(activity)) {
                                                    openActivity(LoginActivity::class.java)
                                                    return
                                                }
                                                val c = Class.forName(arr[0])
                                                openActivity(c)
                                            }
                                        }
                                    } catch (e: java.lang.Exception) {
                                        MLogger.e("转换Class错误 = $e")
                                    }
                                }
                            }
                        }
                        "2" -> {
                            if (url.isNotEmpty()) {
                                val intent = Intent()
                                // matches() requires the whole URL to fit the pattern. The scheme
                                // must be http, https or ftp in any letter case, followed by
                                // host-like segments, a path and an optional query. A URL that
                                // does not match is dropped silently.
                                val p = Pattern.compile("^([hH][tT]{2}[pP]:/*|[hH][tT]{2}[pP][sS]:/*|[fF][tT][pP]:/*)(([A-Za-z0-9-~]+).)+([A-Za-z0-9-~\\/])+(\\?{0,1}(([A-Za-z0-9-~]+\\={0,1})([A-Za-z0-9-~]*)\\&{0,1})*)\$")
                                val matcher: Matcher = p.matcher(url)
                                if (!matcher.matches()) return
                                // This string is the value of Intent.ACTION_VIEW, so the system
                                // picks an app to show the URL.
                                intent.action = "android.intent.action.VIEW"
                                intent.data = Uri.parse(url)
                                startActivity(intent)
                            }
                        }
                        else -> {}
                    }
                }

            })
        }

        requireView().findViewById<ViewPager>(R.id.mViewPager).run {
            this.addOnPageChangeListener(object : ViewPager.OnPageChangeListener{
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

                }

                override fun onPageSelected(position: Int) {
                    // Pager positions are 0-based, so position 0 is stored as "1".
                    mCurrentPage = (position+1).toString()
                }

                override fun onPageScrollStateChanged(state: Int) {
                }

            })
        }

        // app bar
        val alphaMaxOffset = dip2px(301f)
        // The colour threshold is computed once, as dip2px(301f), before the listener is attached.
        requireView().findViewById<AppBarLayout>(R.id.app_bar).run {
            this.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener{
                override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
                    // verticalOffset is 0 when the app bar is fully expanded and negative while it
                    // collapses. Pull-to-refresh is allowed only at the top, and any running
                    // spinner is closed once the bar scrolls.
                    if (verticalOffset >= 0) { //在最顶端
                        requireView().findViewById<VpSwipeRefreshLayout>(R.id.mRefreshLayout).isEnabled = true //设置刷新可用
                    } else {
                        closeRefreshLayout()
                        requireView().findViewById<VpSwipeRefreshLayout>(R.id.mRefreshLayout).isEnabled = false //设置刷新不可用
                    }

                    // The tab bar turns white only after scrolling past the threshold. At density
                    // 3 the threshold is 903 px, so an offset of -904 gives white and -903 keeps
                    // the home_page colour.
                    if (verticalOffset < -alphaMaxOffset) {
                        requireView().findViewById<ConstraintLayout>(R.id.cl_tab).setBackgroundColor(ContextCompat.getColor(mContext, R.color.white))
                    } else {
                        requireView().findViewById<ConstraintLayout>(R.id.cl_tab).setBackgroundColor(ContextCompat.getColor(mContext, R.color.home_page))
                    }
                }

            })
        }

        // Sends the "home_to_massager" event and then switches pages in the host, which must be a
        // MainActivity for the cast to work.
        requireView().findViewById<LinearLayoutCompat>(R.id.ll_see_more).setOnClickListener {
            //首页跳转到技师
            EventBusUtil.sendEvent(Event("home_to_massager", "more_massager"))
            (activity as MainActivity).changePager()
        }
    }

    /**
     * The location entry point. Cached coordinates and city are read before branching and compared
     * later. With permission, it either locates against the cached open-city list or asks the
     * presenter for that list; openServiceCity stores the list and calls back here. Without
     * permission, the first request waits one second, shows a default city, asks for permission
     * and calls back here. Later requests show a default city and the permission dialog.
     */
    fun checkPermission(){
        val permissionArray = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        //判断是否有定位权限
        val hasAllPermissions = PermissionsManager.getInstance().hasAllPermissions(mContext, permissionArray)
        //先获取本地缓存的地址
        val cacheLatitude = ShareUtil(mContext).GetContent("latitude")
        val cacheLongitude = ShareUtil(mContext).GetContent("longitude")
        val cacheCityId = ShareUtil(mContext).GetContent("CITY_ID")
        val cacheCityName = ShareUtil(mContext).GetContent("city_name")
        if (hasAllPermissions) {
            //显示刷新状态
            openRefreshLayout()
            // With no cached open-city list, the presenter fetches it, and openServiceCity
            // re-enters this method with the list stored.
            val content = ShareUtil(mContext).GetContent("open_city_list")
            if (!content.isNullOrEmpty()) {
                val openServiceCityBean = Gson().fromJson(content, OpenServiceCityBean::class.java)
                // All UI work inside this callback is posted through mActivity.runOnUiThread. The
                // client is stopped at the end, so each call handles a single fix.
                BaiduMapLocationUtils.getInstance().getLocationNew(mContext) { bdLocation, locationClient ->
                    if (bdLocation != null && !bdLocation.city.isNullOrEmpty()) {
                        val city = bdLocation.city
                        // Drops the last character of the SDK city name, e.g. "深圳市" (3 chars)
                        // becomes "深圳" (2 chars), so it can be compared with city_name values from
                        // the open-city list and the cache. A fix without a city name is handled
                        // below as a failed location.
                        val locationCityName = city.substring(0, bdLocation.city.length-1)
                        // Right after the first permission grant, the new fix is used without
                        // comparing it to the cache.
                        if (isFirstLocationPermissions) {
                            startLoadData(openServiceCityBean, bdLocation, locationCityName)
                        } else {
                            // Any missing cached value, or a coordinate equal to "4.9E-324" (the
                            // string form of Double.MIN_VALUE), counts as no usable cache, so the
                            // new fix is loaded directly.
                            if (cacheLatitude.isNullOrEmpty() || cacheLatitude =="4.9E-324" || cacheLongitude.isNullOrEmpty() || cacheLongitude=="4.9E-324" || cacheCityId.isNullOrEmpty() || cacheCityName.isNullOrEmpty()) {
                                startLoadData(openServiceCityBean, bdLocation, locationCityName)
                            } else {
                                //对比新老定位城市
                                if (locationCityName == cacheCityName) {
                                    startLoadData(openServiceCityBean, bdLocation, locationCityName)
                                } else {
                                    // If the fix differs from the cached city, the cached city
                                    // stays on screen and is refreshed, and the user is asked
                                    // whether to switch. Cancel stores the cached name under
                                    // "city". Confirm runs startLoadData with the new fix, which
                                    // overwrites CITY_ID and city_name if that city is open.
                                    mActivity.runOnUiThread {
                                        requireView().findViewById<AppCompatTextView>(R.id.tv_location_city).run {
                                            this.text = cacheCityName
                                        }
                                        refreshData()
                                        //定位城市不一致，提醒切换
                                        DialogUtils.showDefaultDialog(mContext, "您当前定位为：$locationCityName，是否切换？",
                                            {
                                                //取消切换，使用当前缓存名称
                                                ShareUtil(mContext).SetContent("city", if (cacheCityName.isNullOrEmpty()) "未获取到定位" else cacheCityName)
                                                HuaWeiAppGalleryUtils.getInstance().uploadDefaultEvent(mContext, "visitor_city")
                                            }, //取消切换
                                            {
                                                startLoadData(openServiceCityBean, bdLocation, locationCityName)
                                            }) //切换城市，重新请求服务地址
                                    }
                                }
                            }
                        }
                    }

                    // This condition is the exact negation of the one above, so each callback
                    // takes either the success path or this failure path.
                    if (bdLocation == null || bdLocation.city.isNullOrEmpty()) {
                        mActivity.runOnUiThread {
                            closeRefreshLayout()
                            requireView().findViewById<AppCompatTextView>(R.id.tv_location_city).run {
                                this.text = "定位失败"
                            }

                            // "Manual locate" opens the city chooser under
                            // REQUEST_CODE_SELECT_CITY. "Retry" resets the label and runs
                            // checkPermission again.
                            DialogUtils.showDefaultDialog(mContext,"定位失败~", false, "手动定位", "重新定位", {
                                val intent = Intent()
                                intent.setClass(mContext, ChooseOpenCityActivity::class.java)
                                intent.putExtra("tag","HomeFragment")
                                startActivityForResult(intent, REQUEST_CODE_SELECT_CITY)
                                },
                                {
                                    //重新定位，重新请求数据
                                    requireView().findViewById<AppCompatTextView>(R.id.tv_location_city).run {
                                        this.text = "定位中..."
                                    }
                                    checkPermission()
                                })
                        }
                    }
                    locationClient.stop()
                }

            } else {
                mPresenter.getOpenServiceCity()
            }
        } else {
            //首次定位授权使用默认逻辑，非首次定位授权，记录上一次选定的位置刷新
            // 是否是第一次请求定位权限
            val firstLocationPermissions = ShareUtil(mContext).GetStatusDefTrue("is_first_location_permissions")
            if(firstLocationPermissions) {//第一次请求定位权限，延迟1s执行，拉去定位之前的内容
                // Handler() binds to the looper of the calling thread. After 1000 ms the default
                // city is shown and permission is requested. The subscriber ignores the granted
                // flag: it writes the first-time flag false, sets isFirstLocationPermissions and
                // rechecks. A denial therefore lands in the non-first branch, with its dialog.
                Handler().postDelayed({
                    //先展示默认定位，默认定位自己没有缓存的显示北京
                    loadDefaultCityData(cacheCityName)
                    //获取权限
                    RxPermissions(this@HomeNewFragment).
                    request(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION).subscribe { aBoolean: Boolean? ->
                        ShareUtil(mContext).SetStatus("is_first_location_permissions", false)
                        //可能造成循环，标记当前状态为定位授权状态，
                        isFirstLocationPermissions = true
                        checkPermission()
                    }
                },1000)
            } else {
                //先展示默认定位，默认定位自己没有缓存的显示北京
                loadDefaultCityData(cacheCityName)
                //请用户授权定位权限
                getLocationPermission()
            }
        }
    }


 // 当用户没有定位权限则展示默认数据
    fun loadDefaultCityData(cacheCityName: String?) {

        // With no cached city, it stores a fixed default name and id, geocodes that name to
        // refresh the cached coordinates, and refreshes. Otherwise it refreshes with the cached
        // values unchanged.
        if (cacheCityName.isNullOrEmpty()) {
            requireView().findViewById<AppCompatTextView>(R.id.tv_location_city).run {
                this.text = "北京"
            }
            ShareUtil(mContext).SetContent("CITY_ID", "7")
            ShareUtil(mContext).SetContent("city_name", "北京")
            getLatAndLon("北京")
            mActivity.runOnUiThread{
                refreshData()
            }
        } else {
            mActivity.runOnUiThread{
                refreshData()
            }
        }

    }


    private fun openRefreshLayout() {
        // The spinner is set only when it is not already showing.
        if (!requireView().findViewById<VpSwipeRefreshLayout>(R.id.mRefreshLayout).isRefreshing) {
            requireView().findViewById<VpSwipeRefreshLayout>(R.id.mRefreshLayout).run{
                this.isRefreshing = true
            }
        }
    }

    fun closeRefreshLayout() {
        if (requireView().findViewById<VpSwipeRefreshLayout>(R.id.mRefreshLayout).isRefreshing) {
            requireView().findViewById<VpSwipeRefreshLayout>(R.id.mRefreshLayout).run{
                // The change is posted to the view's queue instead of applied at once, and only
                // when a refresh is showing.
                this.post { this.isRefreshing = false }
            }
        }
    }

    /**
     * After 800 ms it requests banner and marquee data, shows the city_name cached at that moment,
     * and broadcasts "home_refresh_data" with the current tab number. City writes made during the
     * delay are therefore what appears. The spinner is closed later by the finish event, not here.
     */
    fun refreshData() {
        requireView().findViewById<VpSwipeRefreshLayout>(R.id.mRefreshLayout).run{
            this.postDelayed({
                mPresenter.getBanner()
                mPresenter.getHomeMassagistSignMarquee()

                //刷新定位
                val cityName = ShareUtil(mContext).GetContent("city_name")
                requireView().findViewById<AppCompatTextView>(R.id.tv_location_city).run {
                    this.text = cityName
                }
                EventBusUtil.sendEvent(Event("home_refresh_data", mCurrentPage))

            }, 800)
        }
    }

    /**
     * Caches the fix's coordinates and radius, then looks up the fixed city name in the open-city
     * list. A match stores its id and name and refreshes. No match shows the not-open dialog, and
     * an empty list shows the location failure dialog.
     */
    fun startLoadData(openServiceCityBean: OpenServiceCityBean, bdLocation: BDLocation, locationCityName:String) {
        val latitude = bdLocation.latitude.toString()
        val longitude = bdLocation.longitude.toString()
        val radius = bdLocation.radius.toString()
        //经纬度有问题
        if (latitude == "4.9E-324" || longitude == "4.9E-324") {
        } else {
            ShareUtil(mContext).SetContent("latitude", latitude)
            ShareUtil(mContext).SetContent("longitude", longitude)
            ShareUtil(mContext).SetContent("radius", radius)
        }
        //获取本地已经开通服务的city数据
        if (openServiceCityBean.list.isNullOrEmpty()) {
            mActivity.runOnUiThread { locationFailLoadCityData() }
        } else {
            var indexOf = 0
            // When several entries share the name, each one overwrites CITY_ID and city_name, so
            // the last match wins.
            openServiceCityBean.list.forEach {
                if (it.city_name == locationCityName) {
                    //将定位数据保存在sp中
                    ShareUtil(mContext).SetContent("CITY_ID", it.city_id)
                    ShareUtil(mContext).SetContent("city_name", it.city_name)
                    indexOf++
                }
            }
            // indexOf counts matches rather than holding a position. Only zero means the located
            // city is not open.
            if (indexOf != 0) {
                mActivity.runOnUiThread{
                    refreshData()
                    //经度纬度获取成功，保存定位到的城市
                    ShareUtil(mContext).SetContent("city", if (locationCityName.isEmpty()) "未获取到定位" else locationCityName)
                    HuaWeiAppGalleryUtils.getInstance().uploadDefaultEvent(requireActivity(), "visitor_city")
                }
            } else {
                mActivity.runOnUiThread{
                    cityNoOpenService(locationCityName)
                }
            }
        }
    }

    /**
     * Its "manual locate" uses AppConfig.RequestCode_UpdataInfo, so cancelling the chooser leads
     * to the permission dialog in onActivityResult. "Retry" fetches the open-city list again,
     * which re-enters checkPermission through openServiceCity.
     */
    private fun locationFailLoadCityData() {
        closeRefreshLayout()
        requireView().findViewById<AppCompatTextView>(R.id.tv_location_city).run {
            this.text = "定位失败"
        }
        DialogUtils.showDefaultDialog(mContext,"定位失败！", false, "手动定位", "重新定位", {
            val intent = Intent()
            intent.setClass(mContext, ChooseOpenCityActivity::class.java)
            intent.putExtra("tag","HomeFragment")
            startActivityForResult(intent, AppConfig.RequestCode_UpdataInfo)
            },
            {
                //重新定位，重新请求数据
                requireView().findViewById<AppCompatTextView>(R.id.tv_location_city).run {
                    this.text = "定位中..."
                }
                mPresenter.getOpenServiceCity()
            })
    }

    /**
     * Confirming falls back to the same fixed default city, id and geocoding as
     * loadDefaultCityData, then refreshes.
     */
    private fun cityNoOpenService(locationCityName: String) {
        closeRefreshLayout()
        DialogUtils.showDefaultConfirmDialog(mContext, "您定位城市：$locationCityName，暂未开通服务") {
            requireView().findViewById<AppCompatTextView>(R.id.tv_location_city).run {
                this.text = "北京"
            }
            ShareUtil(mContext).SetContent("CITY_ID", "7")
            ShareUtil(mContext).SetContent("city_name", "北京")
            getLatAndLon("北京")
            refreshData()
        }
    }

    /**
     * The first button opens the city chooser under AppConfig.RequestCode_UpdataInfo. The second
     * opens this app's system settings page under request code 10000, and returning from it reruns
     * checkPermission.
     */
    private fun getLocationPermission() {
        DialogUtils.showDefaultDialog(mContext, "您未授权定位权限，显示的附近技师距离会有较大偏差", false, "去选择城市", "去开启权限", {
            val intent = Intent()
            intent.setClass(mContext, ChooseOpenCityActivity::class.java)
            intent.putExtra("tag","HomeFragment")
            startActivityForResult(intent, AppConfig.RequestCode_UpdataInfo)
            HuaWeiAppGalleryUtils.getInstance().uploadDefaultEvent(mContext, "location_permission")
        }, {
            val intent = Intent()
            intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
            intent.data = Uri.parse("package:" + mContext.packageName)
            startActivityForResult(intent, 10000)
            HuaWeiAppGalleryUtils.getInstance().uploadDefaultEvent(mContext, "select_city")
        })
    }

    /**
     * 根据城市名称获取经纬度
     * @param cityName
     */
    private fun getLatAndLon(cityName: String) {
        // The listener captures geoCoder so it can be destroyed on the first callback. The city
        // name serves as both city and address. The result arrives asynchronously, and the refresh
        // that usually follows a call here does not wait for it.
        var geoCoder: GeoCoder? = null
        geoCoder = GeoCoder.newInstance()
        geoCoder.setOnGetGeoCodeResultListener(object : OnGetGeoCoderResultListener {
            override fun onGetGeoCodeResult(p0: GeoCodeResult?) {
                geoCoder?.destroy()
                // Cached coordinates are overwritten only when a location is present and the error
                // code is NO_ERROR. Otherwise the old values stay.
                if (p0?.getLocation() != null) {
                    if (p0.error != SearchResult.ERRORNO.NO_ERROR) { //详细地址获取失败
                        MLogger.d("获取经纬度失败")
                        return
                    }
                    val latitude = p0.getLocation().latitude
                    val longitude = p0.getLocation().longitude
                    ShareUtil(mContext).SetContent("latitude", latitude.toString())
                    ShareUtil(mContext).SetContent("longitude", longitude.toString())
                }
            }

            // This method only requests forward geocoding. This callback simply releases the coder
            // if it is ever called.
            override fun onGetReverseGeoCodeResult(p0: ReverseGeoCodeResult?) {
                geoCoder?.destroy()
            }

        })
        geoCoder.geocode(GeoCodeOption().city(cityName).address(cityName))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The two city-chooser codes store the returned name and id the same way, and a missing
        // extra is stored as null. They differ only on cancel: this one shows the permission
        // dialog, while REQUEST_CODE_SELECT_CITY shows the location failure dialog again.
        if (requestCode == AppConfig.RequestCode_UpdataInfo) {
            if (resultCode == AppConfig.RequestCode_UpdataInfo) {
                //城市切换
                val cityName = data?.getStringExtra("cityName")
                ShareUtil(mContext).SetContent("city_name", cityName)

                val cityId = data?.getStringExtra("cityId")
                ShareUtil(mContext).SetContent("CITY_ID", cityId)
                // Geocoding and the "city" key are updated only when a name came back. The refresh
                // below always runs.
                if (cityName != null) {
                    getLatAndLon(cityName)
                    ShareUtil(mContext).SetContent("city", if (cityName.isEmpty()) "未获取到定位" else cityName)
                    HuaWeiAppGalleryUtils.getInstance().uploadDefaultEvent(mContext, "reselect_city")
                }
                refreshData()
            } else {
                showToast("您未选择城市~")
                getLocationPermission()
            }
        }
        else if (requestCode == REQUEST_CODE_SELECT_CITY) {
            if (resultCode == AppConfig.RequestCode_UpdataInfo) {
                //城市切换
                val cityName = data?.getStringExtra("cityName")
                ShareUtil(mContext).SetContent("city_name", cityName)

                val cityId = data?.getStringExtra("cityId")
                ShareUtil(mContext).SetContent("CITY_ID", cityId)
                if (cityName != null) {
                    getLatAndLon(cityName)
                    ShareUtil(mContext).SetContent("city", if (cityName.isEmpty()) "未获取到定位" else cityName)
                    HuaWeiAppGalleryUtils.getInstance().uploadDefaultEvent(mContext, "reselect_city")
                }
                refreshData()
            } else {
                showToast("您未选择城市~")
                requireView().findViewById<AppCompatTextView>(R.id.tv_location_city).run {
                    this.text = "定位失败"
                }
                DialogUtils.showDefaultDialog(mContext,"定位失败~", false, "手动定位", "重新定位", {
                    val intent = Intent()
                    intent.setClass(mContext, ChooseOpenCityActivity::class.java)
                    intent.putExtra("tag","HomeFragment")
                    startActivityForResult(intent, REQUEST_CODE_SELECT_CITY)
                    },
                    {
                        requireView().findViewById<AppCompatTextView>(R.id.tv_location_city).run {
                            this.text = "定位中..."
                        }
                        checkPermission()
                    })
            }
        }
        else if (requestCode == REQUEST_CODE_ADDRESS_RESULT) {
            // Only RESULT_OK from the address search triggers a refresh.
            if (resultCode == Activity.RESULT_OK) {
                refreshData()
            }
        }
        else if (requestCode == 10000) {
            // 权限设置完返回
            checkPermission()
        }
    }

    /**
     * A null or empty result leaves the current slides. Otherwise mBannerList is replaced with a
     * new list, and the image URLs are collected in the same order, so click positions line up.
     */
    override fun banner(bannerBean: BannerBean?) {
        bannerBean?.let {
            if (!it.list.isNullOrEmpty()) {
                mBannerList = arrayListOf()
                mBannerList.addAll(it.list)

                val arrayListOf = arrayListOf<String?>()
                it.list.forEach {
                    arrayListOf.add(it.image)
                }

                requireView().findViewById<Banner<String?, *>>(R.id.banner).setDatas(arrayListOf)
            }
        }
    }

    override fun signMarquee(signMarquee: List<String>?) {
        // An empty or null list hides the marquee. Otherwise each entry is followed by ten tab
        // characters as spacing, so ["A","B"] becomes "A" + 10 tabs + "B" + 10 tabs.
        if(signMarquee.isNullOrEmpty()) {
            requireView().findViewById<MarqueeTextView>(R.id.mtv_massagist_sign).run {
                this.visibility = View.GONE
            }
        } else {
            val arrayListOf = StringBuilder()
            signMarquee.forEach {
                arrayListOf.append(it+"\t\t\t\t\t\t\t\t\t\t")
            }
            requireView().findViewById<MarqueeTextView>(R.id.mtv_massagist_sign).run {
                this.text = arrayListOf.toString()
            }
            requireView().findViewById<MarqueeTextView>(R.id.mtv_massagist_sign).run {
                this.visibility = View.VISIBLE
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration lasts from onCreate to onDestroy, tied to the fragment rather than its
        // view.
        EventBusUtil.register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusUtil.unregister(this)
    }

    /**
     * Runs on the main thread. Only "home_refresh_data_finish" is acted on, and it is the normal
     * way the spinner closes after refreshData. All other events are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(eventBean: Event<Any?>?) {
        eventBean?.let {
            if (eventBean.scode == "home_refresh_data_finish") {
                closeRefreshLayout()
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_home_new
    }
}
