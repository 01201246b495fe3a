/*
 * Runs the home screen. It shows a banner, a five-icon shortcut grid, category tabs and a paged
 * two-column grid of massagists, and it settles which city those lists belong to. onInitView
 * builds the lists and a RefreshLoadMoreUtils, whose refresh callback runs loadData and whose
 * load-more callback runs loadHomeMassagerData. onInitData then calls checkPermission, which uses
 * location permission, cached values and the Baidu location SDK to store a city and coordinates.
 * Results come back through the HomeView callbacks. Every massagist request reads the ShareUtil
 * keys latitude, longitude, CITY_ID and city_name, so each city change is written there before a
 * reload starts.
 */
package com.bradano.thirtymin.businessmodule.home.fragment

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.baidu.location.BDLocation
import com.baidu.location.LocationClient
import com.baidu.mapapi.search.core.SearchResult
import com.baidu.mapapi.search.geocode.GeoCodeOption
import com.baidu.mapapi.search.geocode.GeoCodeResult
import com.baidu.mapapi.search.geocode.GeoCoder
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.bradano.common.newcode.utils.DialogUtils
import com.bradano.common.newcode.utils.MLogger
import com.bradano.common.utils.MyUtil
import com.bradano.common.utils.ShareUtil
import com.bradano.common.utils.permissions.PermissionsManager
import com.bradano.thirtymin.R
import com.bradano.thirtymin.activity.WebViewActivity
import com.bradano.thirtymin.activity.user.LoginActivity
import com.bradano.thirtymin.businessmodule.base.BaseMvpFragment
import com.bradano.thirtymin.businessmodule.home.activity.ChooseOpenCityActivity
import com.bradano.thirtymin.businessmodule.home.activity.MassagistDetailsActivity
import com.bradano.thirtymin.businessmodule.home.activity.MerchantListActivity
import com.bradano.thirtymin.businessmodule.home.activity.SearchActivity
import com.bradano.thirtymin.businessmodule.home.activity.SearchLocationActivity
import com.bradano.thirtymin.businessmodule.home.activity.ServiceProjectActivity
import com.bradano.thirtymin.businessmodule.home.adapter.HomeIconAdapter
import com.bradano.thirtymin.businessmodule.home.adapter.HomeMassagistAdapter
import com.bradano.thirtymin.businessmodule.home.model.bean.BannerBean
import com.bradano.thirtymin.businessmodule.home.model.bean.HomeMassagistBean
import com.bradano.thirtymin.businessmodule.home.model.bean.HomeTabBean
import com.bradano.thirtymin.businessmodule.home.model.bean.HoneIconItemBean
import com.bradano.thirtymin.businessmodule.home.model.bean.OpenServiceCityBean
import com.bradano.thirtymin.businessmodule.home.presenter.HomePresenter
import com.bradano.thirtymin.businessmodule.home.view.HomeView
import com.bradano.thirtymin.businessmodule.shareactivities.activity.ShareActivitiesActivity
import com.bradano.thirtymin.businessmodule.utils.RefreshLoadMoreUtils
import com.bradano.thirtymin.loader.BannerImageLoader
import com.bradano.thirtymin.utils.AppConfig
import com.bradano.thirtymin.utils.HuaWeiAppGalleryUtils
import com.bradano.thirtymin.utils.LoginUtil
import com.bradano.thirtymin.weiget.MyNestedScrollView
import com.bradano.thirtyminTechnician.businessmodule.utlis.UserTipsUtils
import com.bradano.thirtyminTechnician.utils.BaiduMapLocationUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity
import com.youth.banner.Banner
import com.youth.banner.listener.OnBannerListener
import java.util.regex.Pattern

/**
 * 首页
 * 滚动到tab悬浮位置时，tabLayout移到最外层的ll_top_view中，滚回后放回ll_tabLayout
 */

class HomeFragment : BaseMvpFragment<HomePresenter>(), HomeView {

    /**
     * The presenter is given this fragment as its view, so banner, getHomeTab, homeMassagist,
     * openServiceCity, cityDataError and onError all arrive here.
     */
    override fun getP(): HomePresenter = HomePresenter().apply { setView(this@HomeFragment) }

    override fun getLayoutId(): Int = R.layout.fragment_home
    /**
     * The adapters and the refresh helper are lateinit and are only assigned in onInitView.
     * Listeners and presenter callbacks that use them must run after that.
     */
    private lateinit var mHomeIconAdapter: HomeIconAdapter//图标adapter
    private lateinit var mHomeMassagistAdapter: HomeMassagistAdapter//技师adapter
    private lateinit var mRefreshLoadMoreUtils: RefreshLoadMoreUtils

    /**
     * Zero means not measured yet. It is set on the first scroll or the first tab change to the
     * bottom of rv_home_icon plus 10dp, and is never recomputed after that.
     */
    private var searchLayoutTop:Int = 0//tab悬浮的滚动距离

    /**
     * The image and URL lists are filled together in banner, so a banner click position can index
     * mBannerUrlList directly.
     */
    private val mBannerImagesList = ArrayList<String>()//banner图集合
    private val mBannerUrlList = ArrayList<String>()//banner跳转url集合
    private val mHomeTabList = ArrayList<HomeTabBean.ListBean>()//分类tab数据
    /**
     * Category id sent with every massagist request. It is also compared with tab cate_ids in
     * getHomeTab to choose the initial selection.
     */
    private var mCateId = "1"//当前分类id，默认1

    /**
     * Both codes are told apart in onActivityResult, next to AppConfig.RequestCode_UpdataInfo and
     * the literal 10000 used for the system settings screen.
     */
    private val REQUEST_CODE_ADDRESS_RESULT = 130
    internal val REQUEST_CODE_SELECT_CITY = 1300

    override fun onInitView(savedInstanceState: Bundle?, rootView: View) {
        // The banner starts with the still-empty image list. banner() later pushes real images
        // through update.
        view!!.findViewById<Banner>(R.id.banner).apply {
            setImageLoader(BannerImageLoader())
            setImages(mBannerImagesList)
            start()
        }

        view!!.findViewById<RecyclerView>(R.id.rv_home_icon).apply {
            // Five columns fit the five icons added in onInitData into one row.
            layoutManager = GridLayoutManager(mContext, 5)
            isNestedScrollingEnabled = false//禁止recyclerview嵌套滑动
            // The adapter starts with no data. onInitData supplies the five items.
            mHomeIconAdapter = HomeIconAdapter(null).apply {
                adapter = this
            }
        }

        view!!.findViewById<RecyclerView>(R.id.rv_massagist).apply {
            // Nested scrolling is off, so the outer scroll view does all the scrolling. Its scroll
            // offset drives the tab pinning in addListener.
            layoutManager = GridLayoutManager(mContext, 2)
            isNestedScrollingEnabled = false
            mHomeMassagistAdapter = HomeMassagistAdapter(null).apply {
                adapter = this
            }
        }

        val mRefreshLayout = view!!.findViewById<SmartRefreshLayout>(R.id.mRefreshLayout)
        // Refresh reloads banner, tabs and massagists. Load-more only asks for the next massagist
        // page, and the current page number is kept inside RefreshLoadMoreUtils.
        mRefreshLoadMoreUtils = RefreshLoadMoreUtils(mRefreshLayout, {
            loadData()
        }, {
            loadHomeMassagerData()
        })
        mRefreshLoadMoreUtils.init()

    }

    override fun onInitData() {
        //图标数据
        ArrayList<HoneIconItemBean>().apply {
            // The order of these five items is the contract for the click handler's position
            // switch (0 shops, 1 service projects, 2 pre-order info, 3 share, 4 apply). Reorder
            // both together.
            val activity = activity!!
            add(HoneIconItemBean(activity!!.getString(R.string.merchant_shop), R.mipmap.ic_book))
            add(HoneIconItemBean(activity!!.getString(R.string.service_project), R.mipmap.ic_service_pro))
            add(HoneIconItemBean(activity!!.getString(R.string.info_before_order), R.mipmap.ic_before_order))
            add(HoneIconItemBean(activity!!.getString(R.string.share_the_money), R.mipmap.ic_share_the_money))
            add(HoneIconItemBean(activity!!.getString(R.string.enter_apply), R.mipmap.ic_recharge))
            mHomeIconAdapter.setNewData(this)
        }
        // Placeholder text. It is replaced by a stored city name, by a failure text, or by the
        // fallback city, depending on which branch of checkPermission runs.
        view!!.findViewById<AppCompatTextView>(R.id.tv_location_city).text = "定位中..."

        checkPermission()
    }

    override fun addListener() {
        // The address picker answers with REQUEST_CODE_ADDRESS_RESULT. Only RESULT_OK triggers a
        // reload.
        view!!.findViewById<AppCompatTextView>(R.id.tv_location_city).setOnClickListener {
            val bundle = Bundle()
            bundle.putString("tag", "homefragment")
            val intent = Intent(context, SearchLocationActivity::class.java)
            intent.putExtra("data", bundle)
            startActivityForResult(intent, REQUEST_CODE_ADDRESS_RESULT)
        }

        view!!.findViewById<AppCompatImageView>(R.id.iv_ring_up).setOnClickListener {
            UserTipsUtils.showUserTips(mContext, activity!! as RxAppCompatActivity)
        }

        view!!.findViewById<LinearLayoutCompat>(R.id.ll_search).setOnClickListener {
            openActivity(SearchActivity::class.java)

            HuaWeiAppGalleryUtils.getInstance().uploadDefaultEvent(activity!!,"home_search")
        }

        mHomeIconAdapter.setOnItemClickListener { adapter, view, position ->
            when (position) {
                0 -> openActivity(MerchantListActivity::class.java)
                1 -> {
                    openActivity(ServiceProjectActivity::class.java)

                    HuaWeiAppGalleryUtils.getInstance().uploadDefaultEvent(activity!!,"services_items")
                }
                2 -> {
                    val intent = Intent(
                        activity,
                        WebViewActivity::class.java
                    )
                    intent.putExtra("title", getString(R.string.info_before_order))
                    // The web view is opened with the type "1" and a title instead of a URL, so
                    // what page it shows is decided inside WebViewActivity.
                    intent.putExtra("type", "1")
                    startActivity(intent)
                }

                3 -> {
                    // Sharing needs a logged-in user. Otherwise the login screen opens, a toast is
                    // shown and the handler returns without opening the share screen.
                    if (!LoginUtil.isLogin(activity)) {
                        openActivity(LoginActivity::class.java)
                        showToast(getString(R.string.please_login_first))
                        return@setOnItemClickListener
                    }
                    openActivity(ShareActivitiesActivity::class.java)

                    HuaWeiAppGalleryUtils.getInstance().uploadDefaultEvent(activity!!,"share")
                }
                4 -> {
                    val intent = Intent()
                    // ACTION_VIEW with an http URI hands the page to whatever browser the device
                    // resolves.
                    intent.action = "android.intent.action.VIEW";
                    val content_url = Uri.parse("http://www.vendor-portal.example/portal/index/join.html");// 要浏览的内容url链接
                    intent.data = content_url
                    startActivity(intent)
                }
            }
        }

        view!!.findViewById<Banner>(R.id.banner).setOnBannerListener { position ->

            val des = mBannerUrlList[position]
            //正则匹配url
            val checkURL =
                "^([hH][tT]{2}[pP]:/*|[hH][tT]{2}[pP][sS]:/*|[fF][tT][pP]:/*)(([A-Za-z0-9-~]+).)+([A-Za-z0-9-~\\/])+(\\?{0,1}(([A-Za-z0-9-~]+\\={0,1})([A-Za-z0-9-~]*)\\&{0,1})*)$"
            // The pattern needs an http, https or ftp scheme in any letter case, then
            // dot-separated host segments and an optional query. A value without a scheme, such as
            // a bare path, does not match.
            val regex = Pattern.compile(checkURL)
            val isURL = regex.matcher(des).matches()

            if (!isURL) {
                return@setOnBannerListener
            }

            val intent = Intent()
            intent.action = "android.intent.action.VIEW";
            val content_url = Uri.parse(des);// 要浏览的内容url链接
            intent.data = content_url
            startActivity(intent)

        }

        // The listener value is the vertical scroll offset. Crossing searchLayoutTop moves the one
        // TabLayout instance between the in-content holder ll_tabLayout and the pinned holder
        // ll_top_view.
        view!!.findViewById<MyNestedScrollView>(R.id.scrollView).setOnScrollListener(MyNestedScrollView.OnScrollListener {
            // -----------------tablayout的处理

            if (searchLayoutTop==0){
                // Measured lazily because rv_home_icon has no bottom until layout has happened.
                // For example, a bottom of 300px plus 10dp at density 3 gives a threshold of 330.
                searchLayoutTop = view!!.findViewById<RecyclerView>(R.id.rv_home_icon).bottom + MyUtil.dip2px(context, 10f)//处理到悬浮距离位置
            }

            if (it >= searchLayoutTop){
                // The parent check stops the view being re-attached on every scroll event.
                // Removing before adding is required because an Android View can have only one
                // parent, and addView throws if it still has one.
                if (view!!.findViewById<TabLayout>(R.id.tabLayout).parent != view!!.findViewById<LinearLayoutCompat>(R.id.ll_top_view)){
                    view!!.findViewById<LinearLayoutCompat>(R.id.ll_tabLayout).removeView(view!!.findViewById<TabLayout>(R.id.tabLayout))
                    view!!.findViewById<LinearLayoutCompat>(R.id.ll_top_view).addView(view!!.findViewById<TabLayout>(R.id.tabLayout))
                }

                var rect = Rect()
                view!!.findViewById<RecyclerView>(R.id.rv_massagist).getLocalVisibleRect(rect)
            }else{
                // The reverse move runs only when the tab is not already back in ll_tabLayout, so
                // scrolling above the threshold repeatedly costs nothing.
                if (view!!.findViewById<TabLayout>(R.id.tabLayout).parent != view!!.findViewById<LinearLayoutCompat>(R.id.ll_tabLayout)){
                    view!!.findViewById<LinearLayoutCompat>(R.id.ll_top_view).removeView(view!!.findViewById<TabLayout>(R.id.tabLayout))
                    view!!.findViewById<LinearLayoutCompat>(R.id.ll_tabLayout).addView(view!!.findViewById<TabLayout>(R.id.tabLayout))
                }
            }
        })

        mHomeMassagistAdapter.setOnItemClickListener { adapter, view, position ->
            val bundle = Bundle()
            // The detail screen gets the massagist's massage_id and an empty serviceId, since no
            // particular service is chosen from the home list.
            bundle.putString("id", mHomeMassagistAdapter.data[position].massage_id)
            bundle.putString("serviceId", "")
            openActivityData(MassagistDetailsActivity::class.java, bundle)

            // Only the first ten positions are reported, using a one-based rank. For example,
            // position 0 while mCateId is "1" sends "home_massager_1_1".
            if(IntRange(0,9).contains(position)){
                HuaWeiAppGalleryUtils.getInstance().uploadDefaultEvent(activity!!,"home_massager_"+mCateId+"_"+(position+1))
            }
        }

        view!!.findViewById<TabLayout>(R.id.tabLayout).addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

            override fun onTabSelected(tab: TabLayout.Tab) {

                // The tab tag holds the cate_id set in getHomeTab. Selecting the category that is
                // already current skips the reload but still sends the tab event.
                val cateId = tab.tag.toString()
                // Tabs that getHomeTab adds as selected carry the current mCateId, so their
                // selection reaches this listener without starting a second load.
                if (mCateId != cateId){
                    if (searchLayoutTop == 0){
                        searchLayoutTop = view!!.findViewById<RecyclerView>(R.id.rv_home_icon).bottom + MyUtil.dip2px(context, 10f)
                    }
                    // Scrolling exactly to the threshold pins the tab bar, so the new category's
                    // list starts right under it.
                    view!!.findViewById<MyNestedScrollView>(R.id.scrollView).scrollTo(0,searchLayoutTop)
                    mCateId = cateId
                    // reset runs before the load, so the request takes its page from the reset
                    // paging state rather than the old category's page.
                    mRefreshLoadMoreUtils.reset()
                    loadHomeMassagerData()
                }

                HuaWeiAppGalleryUtils.getInstance().uploadDefaultEvent(activity!!,"home_tab_"+cateId)
            }
        })

    }

    override fun openServiceCity(openServiceCityBean: OpenServiceCityBean?) {
        //保存城市数据
        if (openServiceCityBean != null) {
            // The city list is cached as JSON under open_city_list. checkPermission reads and
            // parses it back with Gson.
            ShareUtil(activity).SetContent("open_city_list", Gson().toJson(openServiceCityBean))
        }
        // Running checkPermission again continues the location flow, now that the open-city cache
        // may be present.
        checkPermission()
    }

    override fun getHomeTab(bean: HomeTabBean?) {
        // A null or empty tab list leaves the existing tabs untouched.
        if (bean != null && bean.lists != null && bean.lists.isNotEmpty()) {
            mHomeTabList.clear()
            // Clearing the tabs first means repeated refreshes do not stack duplicate tabs.
            view!!.findViewById<TabLayout>(R.id.tabLayout).removeAllTabs()
            mHomeTabList.addAll(bean.lists)

            bean.lists.forEachIndexed { index, listBean ->
                view!!.findViewById<TabLayout>(R.id.tabLayout).apply {
                    var tab = newTab()
                    // cate_id is stored as the tag, and onTabSelected reads it back with toString.
                    tab.tag = listBean.cate_id
                    tab.text =listBean.cate_name
                    // Selection compares the tab's cate_id with mCateId, so the current category
                    // stays selected.
                    addTab(tab, index, listBean.cate_id.toString() == mCateId)
                }

            }
        }
    }

    override fun banner(bean: BannerBean?) {
        // An empty or null banner response leaves the current images and URLs in place.
        if (bean != null && bean!!.list.size > 0) {
            // temp holds only this response's images, and the banner display is replaced with
            // exactly that list.
            val temp = ArrayList<String>()
            mBannerUrlList.clear()
            for (list in bean!!.list) {
                mBannerImagesList.add(list.image)
                mBannerUrlList.add(list.url)
                temp.add(list.image)
            }
            view!!.findViewById<Banner>(R.id.banner).update(
                temp
            )
        }
    }

    override fun homeMassagist(bean: HomeMassagistBean?) {
        if (bean != null){

            bean.pager?.also {
                // The pager's page_count tells RefreshLoadMoreUtils when no more pages exist.
                mRefreshLoadMoreUtils.setTotalPage(it.page_count)
            }

            if (bean.lists != null && !bean.lists.isEmpty()) {

                // Page 1 means a refresh, so the list is replaced. Any later page is appended.
                if (mRefreshLoadMoreUtils.getPage() == 1){
                    mRefreshLoadMoreUtils.refreshComplete()
                    mHomeMassagistAdapter.setNewData(bean.lists)
                }else {
                    mRefreshLoadMoreUtils.loadMoreComplete()
                    mHomeMassagistAdapter.addData(bean.lists)
                }

            }else{
                // An empty first page clears the grid and shows a no-data toast. An empty later
                // page ends load-more instead.
                if (mRefreshLoadMoreUtils.getPage() == 1) {
                    mRefreshLoadMoreUtils.refreshComplete()
                    showToast("暂无数据")
                    mHomeMassagistAdapter.setNewData(null)
                }else{
                    mRefreshLoadMoreUtils.loadMoreEnd()
                }
            }
        }

    }

    /**
     * A failure to load the open-city list is shown with the same dialog as a failed location.
     */
    override fun cityDataError() {
        //加载城市列表错误
        locationFailLoadCityData()
    }

    override fun onError(code: Int, msg: String) {
        // A failed first page clears the grid and shows the message. On later pages, code 202 is
        // treated as the end of load-more with no toast, and any other code only shows the
        // message.
        if (mRefreshLoadMoreUtils.getPage() == 1){
            mRefreshLoadMoreUtils.refreshComplete()
            mHomeMassagistAdapter.setNewData(null)
            showToast(msg)
        }else{
            if (code == 202){
                mRefreshLoadMoreUtils.loadMoreEnd()
            }else {
                showToast(msg)
            }
        }

    }

    /**
     * open service city
     * 权限全部允许了，再去定位，然后显示城市数据
     */
    internal fun checkPermission() {
        // These four values are read once, before location starts. The callback below compares
        // against this snapshot, so values written later in this call are not seen.
        val latitude = ShareUtil(activity).GetContent("latitude")
        val longitude = ShareUtil(activity).GetContent("longitude")
        val cityId = ShareUtil(activity).GetContent("CITY_ID")
        val cityName = ShareUtil(activity).GetContent("city_name")

        // All three permissions must be granted. If any one is missing, the branch without
        // permission runs.
        if (PermissionsManager.getInstance().hasAllPermissions(
                mContext, arrayOf(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_WIFI_STATE
                )
            )
        ) {
            // Gson.fromJson returns null for a null or empty string. So with no cache, the list is
            // fetched, and openServiceCity re-enters this method.
            val openCityStr = ShareUtil(mContext).GetContent("open_city_list")//所有支持的城市

            val openServiceCityBean = Gson().fromJson(
                openCityStr,
                OpenServiceCityBean::class.java
            )

            if (openServiceCityBean != null) {
                BaiduMapLocationUtils.getInstance()
                    .getLocation(activity!!, object : BaiduMapLocationUtils.BaiduMapLocationListener {
                        override fun getLocation(bdLocation: BDLocation?, locationClient: LocationClient) {
                            // Only a result with a non-empty city name counts as success. The
                            // separate check below handles every other case.
                            if (bdLocation != null && !bdLocation.city.isNullOrEmpty()) {
                                //获取经纬度,判断数据和选择的城市是否匹配,不匹配则提示用户
                                val locationCityName = bdLocation.city!!.substring(0, bdLocation.city!!.length - 1)
                                // The string "4.9E-324" in either stored coordinate counts as
                                // missing, the same as an empty value. Any missing value adopts
                                // the located city directly.
                                if (latitude.isNullOrEmpty() || latitude == "4.9E-324" || longitude.isNullOrEmpty() || longitude == "4.9E-324" || cityId.isNullOrEmpty() ||cityName.isNullOrEmpty()){//初次进入各种空串，给定位城市
                                    getLocationMassagerData(openServiceCityBean,bdLocation,locationCityName)
                                }else{
                                    //已存储城市与定位城市不相等
                                    if (locationCityName != cityName){
                                        activity!!.runOnUiThread {
                                            view!!.findViewById<AppCompatTextView>(R.id.tv_location_city).text = cityName
                                            mRefreshLoadMoreUtils.refreshData()
                                        }

                                        // One dialog callback keeps the stored city and records it
                                        // under the "city" key. The other calls
                                        // getLocationMassagerData with isChangeCity true, which
                                        // reloads banner, tabs and massagists.
                                        DialogUtils.showDefaultDialog(mContext, "您当前定位为：${locationCityName}，是否切换？", { ShareUtil(activity).SetContent("city", if (cityName.isNullOrEmpty()) "未获取到定位" else cityName)
                                            HuaWeiAppGalleryUtils.getInstance().uploadDefaultEvent(activity!!,"visitor_city") }){
                                            getLocationMassagerData(openServiceCityBean,bdLocation,locationCityName,true)
                                        }
                                    }else{
                                        getLocationMassagerData(openServiceCityBean,bdLocation,locationCityName)
                                    }

                                }
                            }

                            // Failure offers two choices. One opens ChooseOpenCityActivity, whose
                            // answer is handled under REQUEST_CODE_SELECT_CITY. The other retries
                            // by calling this method again.
                            if (bdLocation == null || bdLocation.city.isNullOrEmpty()){
                                MLogger.d("获取定位失败")
                                view!!.findViewById<AppCompatTextView>(R.id.tv_location_city).text = "定位失败"
                                //手动定位，/重试
                                DialogUtils.showDefaultDialog(mContext, "定位失败~","手动定位","重新定位"
                                    , {
                                        val intent = Intent()
                                        intent.setClass(activity!!, ChooseOpenCityActivity::class.java)
                                        intent.putExtra("tag", "HomeFragment")
                                        startActivityForResult(intent, REQUEST_CODE_SELECT_CITY)
                                         },{
                                        view!!.findViewById<AppCompatTextView>(R.id.tv_location_city).text = "定位中..."
                                        checkPermission()
                                    })
                            }
                            // The client is stopped after every result, successful or not, so each
                            // checkPermission call gets a single location answer.
                            locationClient.stop()
                        }
                    })
                MLogger.d("有定位权限")
            } else {
                //城市列表缓存无，网络加载
                mPresenter.getOpenServiceCity()
            }
        } else {

            // Without permission, a fixed fallback city id and name are stored only when no city
            // is stored yet. Its coordinates are then looked up by geocoding the name.
            if (cityName.isNullOrEmpty()){
                view!!.findViewById<AppCompatTextView>(R.id.tv_location_city).text = "北京"
                ShareUtil(activity).SetContent("CITY_ID","7")
                ShareUtil(activity).SetContent("city_name","北京")
                getLatAndLon("北京")
                mRefreshLoadMoreUtils.refreshData()
            }else{
                mRefreshLoadMoreUtils.refreshData()
            }

            // The permission dialog is shown each time this branch runs, whether or not the
            // fallback city was just applied.
            getLocationPermission()
            MLogger.d("没有定位权限")
        }
    }

    private fun loadData() {
        // Banner, tabs and massagists are three separate presenter requests. Each reports back
        // through its own callback.
        mPresenter.getBanner("1")
        mPresenter.getHomeTab()
        loadHomeMassagerData()
    }

    private fun loadHomeMassagerData() {
        // Preferences are read on every call, so a city picked or located since the last request
        // is used right away.
        val latitude = ShareUtil(activity).GetContent("latitude")
        val longitude = ShareUtil(activity).GetContent("longitude")
        val cityId = ShareUtil(activity).GetContent("CITY_ID")
        val cityName = ShareUtil(activity).GetContent("city_name")

        // The label always shows the stored city name, which replaces any placeholder or failure
        // text once a load starts.
        view!!.findViewById<AppCompatTextView>(R.id.tv_location_city).text = cityName

        // The page number comes from RefreshLoadMoreUtils as a string. It is whichever page the
        // refresh or load-more in progress is on.
        mPresenter.getHomeMassagist(cityId, mCateId, latitude, longitude,mRefreshLoadMoreUtils.getPage().toString())
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result code equal to AppConfig.RequestCode_UpdataInfo means a city was chosen. Any
        // other code means the chooser was left without one.
        if (requestCode == AppConfig.RequestCode_UpdataInfo) {

            if (resultCode == AppConfig.RequestCode_UpdataInfo) {

                val cityName  = data?.getStringExtra("cityName")

                // The chosen name and id are written before reloading, because
                // loadHomeMassagerData reads them from preferences.
                ShareUtil(activity).SetContent("city_name", cityName)
                ShareUtil(activity).SetContent("CITY_ID", data?.getStringExtra("cityId"))

                cityName?.let {
                    // Geocoding is asynchronous. It stores the coordinates only when its result
                    // arrives.
                    getLatAndLon(cityName)

                    ShareUtil(activity).SetContent("city", if (cityName.isEmpty()) "未获取到定位" else cityName)
                    HuaWeiAppGalleryUtils.getInstance().uploadDefaultEvent(activity!!,"reselect_city")
                }

                // If a refresh is already running, loadData is called directly instead of starting
                // another refresh.
                if (view!!.findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).isRefreshing){
                    loadData()
                }else{
                    mRefreshLoadMoreUtils.refreshData()
                }

            } else {
                // Leaving the chooser opened from the permission dialog without a choice shows
                // that dialog again.
                showToast("您未选择城市~")
                getLocationPermission()
            }

        } else if (requestCode == REQUEST_CODE_SELECT_CITY) {

            if (resultCode == AppConfig.RequestCode_UpdataInfo) {

                val cityName  = data?.getStringExtra("cityName")

                ShareUtil(activity).SetContent("city_name", cityName)
                ShareUtil(activity).SetContent("CITY_ID", data?.getStringExtra("cityId"))

                cityName?.let {
                    getLatAndLon(cityName)

                    ShareUtil(activity).SetContent("city", if (cityName.isEmpty()) "未获取到定位" else cityName)
                    HuaWeiAppGalleryUtils.getInstance().uploadDefaultEvent(activity!!,"reselect_city")

                }

                if (view!!.findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).isRefreshing){
                    loadData()
                }else{
                    mRefreshLoadMoreUtils.refreshData()
                }

            } else {
                // Leaving the chooser opened from the location-failure dialog without a choice
                // shows the failure dialog again. So the user can only pick a city or retry
                // location.
                showToast("您未选择城市~")
                view!!.findViewById<AppCompatTextView>(R.id.tv_location_city).text = "定位失败"

                DialogUtils.showDefaultDialog(mContext, "定位失败~",false,"手动定位","重新定位"
                    , {
                        val intent = Intent()
                        intent.setClass(activity!!, ChooseOpenCityActivity::class.java)
                        intent.putExtra("tag", "HomeFragment")
                        startActivityForResult(intent, REQUEST_CODE_SELECT_CITY)

                        }
                        , {
                    view!!.findViewById<AppCompatTextView>(R.id.tv_location_city).text = "定位中..."
                    checkPermission() })
            }

        } else if (requestCode == REQUEST_CODE_ADDRESS_RESULT) {

            // Only RESULT_OK from the address picker reloads. Any other result keeps the current
            // data.
            if (resultCode == Activity.RESULT_OK) {
                if (view!!.findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).isRefreshing){
                    loadData()
                }else{
                    mRefreshLoadMoreUtils.refreshData()
                }
            }
        }else if (requestCode == 10000) {//申请定位
            // Returning from the settings screen opened with code 10000 checks permissions again,
            // in case the user granted them there.
            checkPermission()
        }
    }

    /**
     * request location permission
     */
    private fun getLocationPermission() {

        // One choice opens the city chooser under AppConfig.RequestCode_UpdataInfo. The other
        // opens this app's system settings page under code 10000, and both are handled in
        // onActivityResult.
        DialogUtils.showDefaultDialog(mContext,"您未授权定位权限，显示的附近技师距离会有较大偏差",
            false
            , "去选择城市", "去开启权限", {

                //去选择城市加载
                val intent = Intent()
                intent.setClass(activity!!, ChooseOpenCityActivity::class.java)
                intent.putExtra("tag", "HomeFragment")
                startActivityForResult(intent, AppConfig.RequestCode_UpdataInfo)

                HuaWeiAppGalleryUtils.getInstance().uploadDefaultEvent(activity!!,"location_permission")
            },
            {
                val intent = Intent()
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS")
                intent.setData(Uri.parse("package:" + context!!.packageName))
                startActivityForResult(intent, 10000)

                HuaWeiAppGalleryUtils.getInstance().uploadDefaultEvent(activity!!,"select_city")
            })
    }

    private fun getLatAndLon(cityName: String?) {

        // 百度初始化搜索模块，注册地理编码和反地理编码事件监听
        val geoCoder = GeoCoder.newInstance()
        geoCoder.setOnGetGeoCodeResultListener(object : OnGetGeoCoderResultListener {
            override fun onGetGeoCodeResult(geoCodeResult: GeoCodeResult?) {
                // Destroying it first releases the coder on every path, including a null result or
                // a missing location.
                geoCoder.destroy()

                if (geoCodeResult != null && geoCodeResult.location != null) {

                    // 获取经纬度失败
                    if (geoCodeResult.error !== SearchResult.ERRORNO.NO_ERROR) {
                        MLogger.d("获取经纬度失败")
                        return
                    }
                    // 获取经纬度成功
                    val lat = geoCodeResult.location.latitude
                    val lon = geoCodeResult.location.longitude

                    // Coordinates are stored as decimal strings under the same keys
                    // loadHomeMassagerData reads.
                    ShareUtil(activity).SetContent("latitude", lat.toString())
                    ShareUtil(activity).SetContent("longitude", lon.toString())
                    MLogger.d("latitude = $lat ==== longitude = $lon")

                }
            }

            override fun onGetReverseGeoCodeResult(reverseGeoCodeResult: ReverseGeoCodeResult?) {
            }
        })
        // The city name is passed as both city and address, so the lookup returns a point for the
        // city itself.
        geoCoder.geocode(GeoCodeOption().city(cityName).address(cityName))
    }

    private fun locationFailLoadCityData() {
        // Shared failure UI for a failed city-list load and for an empty open-city list.
        view!!.findViewById<AppCompatTextView>(R.id.tv_location_city).text = "定位失败"

        DialogUtils.showDefaultDialog(mContext, "定位失败！",false,"手动定位","重新定位"
            , { val intent = Intent()
                intent.setClass(activity!!, ChooseOpenCityActivity::class.java)
                intent.putExtra("tag", "HomeFragment")
                // Manual choice uses AppConfig.RequestCode_UpdataInfo, so cancelling here goes
                // back to the permission dialog rather than this one.
                startActivityForResult(
                    intent,
                    AppConfig.RequestCode_UpdataInfo
                )}
            , {
                view!!.findViewById<AppCompatTextView>(R.id.tv_location_city).text = "定位中..."
                // Retrying fetches the open-city list again. Its callback caches it and re-enters
                // checkPermission.
                mPresenter.getOpenServiceCity() })
    }

    private fun cityNoOpenService(locationCityName: String) {// 定位城市未开通服务弹窗
        // The single confirm switches to the same fixed fallback city used when permission is
        // missing, then refreshes.
        DialogUtils.showDefaultConfirmDialog(mContext, "您定位城市：${locationCityName}，暂未开通服务", {
            view!!.findViewById<AppCompatTextView>(R.id.tv_location_city).text = "北京"
            ShareUtil(activity).SetContent("CITY_ID", "7")
            ShareUtil(activity).SetContent("city_name", "北京")
            getLatAndLon("北京")

            mRefreshLoadMoreUtils.refreshData()
        })
    }
    internal fun getLocationMassagerData(openServiceCityBean: OpenServiceCityBean, bdLocation: BDLocation, locationCityName:String, isChangeCity:Boolean = false) {
        //获取到经纬度数据，保存
        val lat = bdLocation.latitude.toString()
        val lon = bdLocation.longitude.toString()
        val radius = bdLocation.getRadius().toString()

        if (lat != "4.9E-324" && lon != "4.9E-324") {
            ShareUtil(activity).SetContent("latitude", lat)
            ShareUtil(activity).SetContent("longitude", lon)
            ShareUtil(activity).SetContent("radius", radius)
        }

        // A null or empty open-city list is treated as a location failure, not as an unserved
        // city.
        if (openServiceCityBean.list != null && !openServiceCityBean.list.isEmpty()) {
            //有开通服务的城市列表
            val size = openServiceCityBean.list.filter {
                it.city_name == locationCityName
            }.onEach {
                ShareUtil(activity).SetContent("CITY_ID", it.city_id)
                ShareUtil(activity).SetContent("city_name", it.city_name)
            }.size

            //定位在所有城市中
            if (size != 0) {
                //定位所在城市开通服务
                activity!!.runOnUiThread {
                    // A confirmed city switch reloads banner, tabs and massagists. A normal start
                    // only triggers a refresh.
                    if (isChangeCity){
                        loadData()
                    }else{
                        mRefreshLoadMoreUtils.refreshData()
                    }

                    // An empty located name is recorded as the no-location text under the "city"
                    // key. Otherwise the name itself is recorded.
                    if (locationCityName.isEmpty()){
                        ShareUtil(activity).SetContent("city", "未获取到定位")
                    }else{
                        ShareUtil(activity).SetContent("city", locationCityName)
                    }


                    HuaWeiAppGalleryUtils.getInstance().uploadDefaultEvent(activity!!,"visitor_city")
                }
            } else {
                // No open city matched, so the user is told the city is not served and is moved to
                // the fallback city.
                cityNoOpenService(locationCityName)
            }
        } else {
            //开通城市列表为空
            // 重新定位、手动定位 弹窗
            locationFailLoadCityData()
        }
    }
}
