/*
 * Home screen fragment that works out the user's city and coordinates, then loads a paged
 * two-column list of massage items filtered by a category tab. onActivityCreated wires the views
 * and routes SmartRefreshUtils refresh and load-more to loadData. It also starts the city-list
 * request and a location lookup, then either restores a stored CITY_ID and refreshes or opens the
 * permission dialog. Location callbacks, the city picker and the address picker write coordinates
 * and city into ShareUtil and into the companion cityID/cityName, and loadData reads those values
 * back. onScroll moves the tab bar between two containers so it sticks once the page scrolls past
 * the service row.
 */
package com.bradano.thirtymin.fragment

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager

import com.baidu.location.BDLocation
import com.baidu.location.LocationClient
import com.baidu.mapapi.search.core.PoiInfo
import com.baidu.mapapi.search.core.SearchResult
import com.baidu.mapapi.search.geocode.GeoCodeOption
import com.baidu.mapapi.search.geocode.GeoCodeResult
import com.baidu.mapapi.search.geocode.GeoCoder
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.google.android.material.tabs.TabLayout
import com.bradano.action.base.ApiImpl
import com.bradano.action.bean.BannerBean
import com.bradano.action.bean.CallBean
import com.bradano.action.bean.CityBean
import com.bradano.action.bean.JsonListBean
import com.bradano.action.bean.MassageBean
import com.bradano.common.base.BaseFragment
import com.bradano.common.newcode.utils.MLogger
import com.bradano.common.utils.DialogUtil
import com.bradano.common.utils.MyUtil
import com.bradano.common.utils.MyUtil.dip2px
import com.bradano.common.utils.decoration.SpaceItemDecoration
import com.bradano.httpapi.http.RequestBean
import com.bradano.thirtymin.R
import com.bradano.thirtymin.activity.MainActivity
import com.bradano.thirtymin.activity.WebViewActivity
import com.bradano.thirtymin.activity.home.ChooseCityActivity
import com.bradano.thirtymin.activity.home.ChooseServiceActivity
import com.bradano.thirtymin.activity.home.SearchAct
import com.bradano.thirtymin.activity.technician.TechnicianDetailActivity
import com.bradano.thirtymin.ui.login.activity.LoginActivity
import com.bradano.thirtymin.activity.user.SearchAddressActivity
import com.bradano.thirtymin.adapter.home.MassageItemAdapter
import com.bradano.thirtymin.businessmodule.shareactivities.activity.ShareActivitiesActivity
import com.bradano.thirtymin.utils.AppConfig
import com.bradano.thirtymin.utils.GetLocationHelper
import com.bradano.thirtymin.utils.GetLocationHelper.getInstance
import com.bradano.thirtymin.utils.HuaWeiAppGalleryUtils
import com.bradano.thirtymin.utils.LoginUtil
import com.bradano.common.utils.ShareUtil
import com.bradano.thirtymin.utils.SmartRefreshUtils
import com.bradano.thirtymin.weiget.MyNestedScrollView
import com.bradano.thirtyminTechnician.utils.BaiduMapLocationUtils
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.youth.banner.Banner

import java.util.regex.Pattern

import kotlinx.android.synthetic.main.framgent_home.*

import org.pelnolia.location.LocationUtils

/**
 * Implements the click, scroll, location-result and item-click listeners itself, so views and
 * helpers are handed `this` rather than separate listener objects.
 */
class HomeFragment : BaseFragment(), View.OnClickListener, MyNestedScrollView.OnScrollListener, LocationUtils.CallAddressResult, OnItemClickListener {
    
    //URL 格式校验正则
    val regex =
        "^([hH][tT]{2}[pP]:/*|[hH][tT]{2}[pP][sS]:/*|[fF][tT][pP]:/*)(([A-Za-z0-9-~]+).)+([A-Za-z0-9-~\\/])+(\\?{0,1}(([A-Za-z0-9-~]+\\={0,1})([A-Za-z0-9-~]*)\\&{0,1})*)\$"
    
    /**
     * Request code for SearchAddressActivity, started from the city label. onActivityResult acts
     * on it only together with RESULT_OK.
     */
    val ADDRESS_RESULT = 130
    
    private var page_count = 1
    
    /**
     * Scroll offset at which the tab bar is pinned, computed lazily. Zero means not measured yet,
     * and the first onScroll or tab change sets it to linear_service.bottom plus 10dp. For
     * example, a bottom of 600px at density 3 gives 600 + 30 = 630.
     */
    var searchLayoutTop = 0
    private lateinit var serviceItemAdapter: MassageItemAdapter
    
    /**
     * Built in onActivityCreated before anything can call loadData. loadData reads its current
     * page and calls onComplete on it, so a call before that point would throw for an
     * uninitialized lateinit.
     */
    lateinit var smartRefreshUtils: SmartRefreshUtils
    
    /**
     * Category id sent to getIndexList. The default "1" is the same value the tab mapping gives
     * for any tab without a special label.
     */
    private var cateId = "1"
    
    override fun init() {
    }

    /**
     * Supported cities, filled only when getAppCityList succeeds. Location callbacks match against
     * it, so a location that arrives while it is still empty sets no cityID.
     */
    var CitydataLists = ArrayList<CityBean>()
    /**
     * The banner request in loadData runs only while this list is empty. Once a response has been
     * parsed, later refreshes skip the banner call.
     */
    var imgBannerList: List<BannerBean> = ArrayList()
    
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.framgent_home, container, false)
    }
    
    /**
     * Receives the result of LocationUtils.getLocationOnce. It caches the fix in the
     * GetLocationHelper "0" instance and stores coordinates unless they are the invalid marker. It
     * derives the city name by dropping the last character, then looks that name up in
     * CitydataLists to set cityID/cityName. It finishes by updating the label and calling
     * loadData. A null location is ignored entirely.
     */
    override fun callAddressResult(location: BDLocation?) {
        if (null != location) {
            getInstance(activity, "0").setMyBDlocations(location)
            val latitude = location.latitude.toString()
            val longitude = location.longitude.toString()
            //经纬度为 4.9E-324 时表示定位异常，不保存
            if (latitude != "4.9E-324" && longitude != "4.9E-324") {
                ShareUtil(activity).SetContent("latitude", latitude)
                ShareUtil(activity).SetContent("longitude", longitude)
            }
            // Strips the trailing suffix character, e.g. "上海市" becomes "上海". A null city becomes
            // "", which selects the placeholder text saved under "city".
            val city_name = location.city.orEmpty().dropLast(1)
            val showCityName = if (city_name.isEmpty()) {
                "未获取到定位"
            } else {
                city_name
            }
            
            ShareUtil(activity).SetContent("city", showCityName)
            HuaWeiAppGalleryUtils.getInstance().uploadDefaultEvent(activity!!, "visitor_city")
            // The loop does not break, so if two entries share a name, the last one wins. With no
            // match, cityID and cityName keep whatever they held before.
            if (CitydataLists.size > 0) {
                for (bean in CitydataLists) {
                    if (bean.city_name == city_name) {
                        cityID = bean.city_id.toString()
                        cityName = bean.city_name
                        ShareUtil(activity).SetContent("CITY_ID", cityID)
                        ShareUtil(activity).SetContent("city_name", cityName)
                    }
                }
            }
            // Shows the companion cityName, which may be the previously chosen city, or empty,
            // when the located city was not in the list.
            tv_locationCity.text = cityName
            loadData()
        }
    }
    
    /**
     * Shared by every HomeFragment instance and kept across fragment recreation within the
     * process. The durable copy lives in ShareUtil under "CITY_ID" and "city_name", which
     * onActivityCreated reads back.
     */
    companion object {
        var cityID = ""
        var cityName = ""
    }
    
    
    /**
     * Returns true when the name, minus its last character, equals some city_name in
     * CitydataLists. It returns false while the list is empty. An empty argument makes
     * substring(0, -1) throw, so callers check the length first.
     */
    fun isCityyname(locationCityName: String): Boolean {
        var city_name = locationCityName.substring(
            0,
            locationCityName.length - 1
        )
        var flag = false
        
        if (CitydataLists.size > 0) {
            for (bean in CitydataLists) {
                if (bean.city_name == city_name) {
                    // 当前的城市属于支持的列表
                    flag = true
                }
            }
        }
        return flag
    }
    
    /**
     * Must run before anything that depends on the click targets or the adapter.
     * serviceItemAdapter is created here, and loadData and onItemClick assume it exists.
     */
    private fun initView() {
        tv_locationCity.setOnClickListener(this)
        iv_notice.setOnClickListener(this)
        scrollView.setOnScrollListener(this)
        
        linear_books.setOnClickListener(this)
        linear_service.setOnClickListener(this)
        linear_order_info.setOnClickListener(this)
        linear_cz.setOnClickListener(this)
        ll_share_activity.setOnClickListener(this)
        ll_search.setOnClickListener(this)

        val bannerList = arrayListOf<BannerBean>()
        val banner: Banner<* , *>? = view?.findViewById(R.id.banner)
        
        
        
        // Two-column grid with nested scrolling turned off, so the list moves with the enclosing
        // scrollView instead of scrolling on its own. The adapter starts empty, and loadData fills
        // it.
        recyclerview.run {
            layoutManager = GridLayoutManager(context, 2)
            setNestedScrollingEnabled(false)
            addItemDecoration(SpaceItemDecoration(2, 4, false))
            serviceItemAdapter = MassageItemAdapter(arrayListOf())
            serviceItemAdapter.setOnItemClickListener(this@HomeFragment)
            adapter = serviceItemAdapter
        }

    }
    
    /**
     * Order matters here. initView creates the adapter, smartRefreshUtils must exist before
     * autoRefresh triggers onRefresh and so loadData, and the city-list and location requests are
     * asynchronous. Their results therefore arrive after this method has already chosen between
     * restoring the stored city and asking for permission.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initView()
        
        smartRefreshUtils = SmartRefreshUtils(mRefreshLayout)
            .setCallRefreshListener(object : SmartRefreshUtils.CallRefreshListener {
                override fun onRefresh(refreshlayout: RefreshLayout, page: Int) {
                    loadData()
                }
                
            })
            .setCallLoadMoreListener(object : SmartRefreshUtils.CallLoadmoreListener {
                // Load-more only calls loadData when SmartRefreshUtils reports more pages. The
                // page number itself is read from getCurrentPager inside loadData.
                override fun onRefresh(refreshlayout: RefreshLayout, page: Int, hasMore: Boolean) {
                    if (hasMore) {
                        loadData()
                    }
                }
                
            })
            .commit()
        getAppCityList()
        
        getLocation()
        MLogger.d("= " + ShareUtil(activity).GetContent("CITY_ID") + " =")
        MLogger.d("CitydataLists.size = " + CitydataLists.size)
        // maybe no location permission
        if (ShareUtil(activity).GetContent("CITY_ID") != null && ShareUtil(activity).GetContent("CITY_ID") != ""
        ) {
            cityID = ShareUtil(activity).GetContent("CITY_ID")
            cityName = ShareUtil(activity).GetContent("city_name")
            tv_locationCity.text = cityName
            mRefreshLayout.autoRefresh()
        } else {
            getLocationPermission()
        }

        getTargeting()

        initTabLayout()
        
        
    }
    
    private val receiveLocationListener = object : GetLocationHelper.MyReceiveLocationListener {
        override fun onGetLocation(bdLocation: BDLocation) {
            val currentAddress = bdLocation.city
            tv_locationCity.text = currentAddress
        }
        
    }
    
    /**
     * Registered on the "0" GetLocationHelper instance by getTargeting, and removed from that same
     * instance in onDestroy. The two calls must use the same key so that removal finds the
     * listener.
     */
    private val targetingListener = GetLocationHelper.MyReceiveLocationListener { bdLocation ->
        val bDLocationss = getInstance(activity, "0").myBDLocations
    }
    
    /**
     * Unregisters both location listeners, so the helpers stop calling into this fragment after it
     * is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        getInstance(activity).removeLocationListener(receiveLocationListener)
        getInstance(activity, "0").removeLocationListener(targetingListener)
    }
    
    
    /**
     * Shows the loading dialog and fetches call tips. It joins each value on its own line with a
     * "◆ " prefix, so values "a" and "b" become "◆ a\n◆ b". The counter i adds a newline before
     * every item except the first. The tips appear in a dialog whose button dials
     * AppConfig.customerNumber. Success, error and failure all end the loading dialog.
     */
    private fun getCallTip() {
        onDialogStart()
        ApiImpl(activity!!)
            .callTip
            .setiRequestListener(object : RequestBean.IRequestListener<Any?> {
                override fun onSuccess(requestType: String?, o: Any?) {
                    onDialogEnd()
                    val list = o as ArrayList<CallBean>
                    val stringBuffer = StringBuffer()
                    var i = 0
                    for (bean in list) {
                        if (i > 0) {
                            stringBuffer.append("\n")
                        }
                        stringBuffer.append("◆ ").append(bean.value)
                        i++
                    }
                    DialogUtil.getInstance().showNotFixedMessageDialog(
                        activity,
                        "提示",
                        stringBuffer.toString(),
                        object : View.OnClickListener {
                            override fun onClick(v: View?) {
                                MyUtil.callphone(activity, AppConfig.customerNumber)
                            }
                        })
                }
                
                override fun onError(error: String?) {
                        onDialogEnd()
                }
                
                override fun onFailure(failureCode: Int, message: String?) {
                    onDialogEnd()
                }
                
            })
    }
    
    /**
     * Replaces CitydataLists with the server list, then compares a cached location fix against the
     * current city. With no current city, a supported location triggers a fresh fix and an
     * unsupported one forces a city choice. With a current city that differs from the location,
     * the user is asked whether to switch. Error and failure leave the list unchanged.
     */
    private fun getAppCityList() {
        ApiImpl(activity!!)
            .cityList
            .setiRequestListener(object : RequestBean.IRequestListener<Any?> {
                override fun onSuccess(requestType: String?, o: Any?) {
                    val list: ArrayList<CityBean> = o as ArrayList<CityBean>
                    CitydataLists.clear()
                    CitydataLists.addAll(list)
                    MLogger.d("CitydataLists.size11111 = " + CitydataLists.size)
                    
                    if (getInstance(activity, "0").myBDLocations != null) {
                        
                        if (getInstance(activity).myBDLocations.city != null) {
                            val my_city_name = getInstance(activity, "0").myBDLocations.city
                            
                            var locationCityName = my_city_name

                            // The length check protects the substring calls in isCityyname and
                            // below. For example, a current city "北京" and a location "上海市" give
                            // "上海", which differs from "北京", so the switch dialog opens.
                            if (locationCityName?.length!! > 0) {
                                if (cityName.isNullOrEmpty()) {
                                    if (isCityyname(locationCityName)) {
                                        // getLocationOnce reports back through callAddressResult,
                                        // which fills cityID and calls loadData.
                                        LocationUtils.getLocationOnce(activity, this@HomeFragment)
                                    } else {
                                        if (cityName != locationCityName.substring(
                                                0,
                                                locationCityName.length - 1
                                            )
                                        ) {
                                            mustChooseCity(this@HomeFragment, locationCityName)
                                        }
                                    }
                                } else {
                                    if (cityName != locationCityName.substring(
                                            0,
                                            locationCityName.length - 1
                                        )
                                    ) {
                                        // The confirm button switches by locating again, or by
                                        // forcing a city choice when the location is unsupported.
                                        // The cancel button keeps the current city.
                                        DialogUtil.getInstance().showMessageHomeFMDialog(activity,
                                            "提示",
                                            "当前定位为" + locationCityName + "，是否切换？",
                                            object : View.OnClickListener {
                                                override fun onClick(v: View?) {
                                                    if (isCityyname(locationCityName)) {
                                                        LocationUtils.getLocationOnce(
                                                            activity,
                                                            this@HomeFragment
                                                        )
                                                    } else {
                                                        mustChooseCity(this@HomeFragment, locationCityName)
                                                    }
                                                }
                                            },
                                            object : View.OnClickListener {
                                                // Cancelling still locates again when the label is
                                                // empty, so the page does not stay without a visible
                                                // city.
                                                override fun onClick(v: View?) {
                                                    val text = tv_locationCity.text
                                                    if (text.isNullOrEmpty()) {
                                                        LocationUtils.getLocationOnce(
                                                            activity,
                                                            this@HomeFragment
                                                        )
                                                    }
                                                }
                                            })
                                    }
                                }
                            }
                            
                            
                        }
                        
                    }
                }
                
                override fun onError(error: String?) {
                }
                
                override fun onFailure(failureCode: Int, message: String?) {
                }
                
            })
    }

    /**
     * Both dialog buttons open ChooseCityActivity with RequestCode_UpdataInfo. Either way the user
     * ends up in the picker, and the result comes back to this fragment's onActivityResult because
     * it starts through mActivity.
     */
    fun mustChooseCity(mActivity: HomeFragment, locationCityName: String) {
        DialogUtil.getInstance().showMessageHomeFMDialog(
            mActivity.activity,
            "提示",
            "您当前所在的城市为“" + locationCityName + "”，该城市尚未开通请选择其他城市",
            object : View.OnClickListener {
                override fun onClick(v: View?) {
                    val intent = Intent()
                    intent.setClass(mActivity.activity!!, ChooseCityActivity::class.java)
                    intent.putExtra("tag", "HomeFragment")
                    mActivity.startActivityForResult(intent, AppConfig.RequestCode_UpdataInfo)
                }
            }
            , object : View.OnClickListener {
                override fun onClick(v: View?) {
                    val intent = Intent()
                    intent.setClass(mActivity.activity!!, ChooseCityActivity::class.java)
                    intent.putExtra("tag", "HomeFragment")
                    mActivity.startActivityForResult(intent, AppConfig.RequestCode_UpdataInfo)
                }

            })
    }
    
    /**
     * Needs stored coordinates and a cityID before it requests the index list. Missing
     * coordinates, or the invalid marker, open the permission dialog and stop here. Every call
     * that gets that far reopens it, so repeated refreshes can stack dialogs. The page sent is
     * SmartRefreshUtils' current page, so a refresh or a tab change resets paging before calling
     * this.
     */
    override fun loadData() {
        val lat: String
        val lon: String
        try {
            lat = ShareUtil(activity).GetContent("latitude")
            lon = ShareUtil(activity).GetContent("longitude")
        } catch (e: Exception) {
            return
        }
        if (lat == null || lat == ""
            || lat == "4.9E-324" || lon == null || lon == ""
            || lon == "4.9E-324"
        ) {
            MLogger.d("没有经纬度")
            getLocationPermission()
            return
            
        }
        // The banner success handler also calls onComplete, so whichever response arrives first
        // ends the refresh indicator. If either cast throws, imgBannerList is not assigned, stays
        // empty, and the next loadData requests the banner again.
        if (imgBannerList.isEmpty()) {
            ApiImpl(activity!!)
                .getBannerList("1")
                .setiRequestListener(object : RequestBean.IRequestListener<Any?> {
                    override fun onSuccess(requestType: String?, o: Any?) {
                        smartRefreshUtils.onComplete()
                        try {
                            val imgUrlList = arrayListOf<String>()
                            val bannerBean = o as JsonListBean<BannerBean>
                            imgBannerList = bannerBean.list as ArrayList<BannerBean>
                            
                            for (i in imgBannerList.indices) {
                                imgUrlList.add(imgBannerList[i].image)
                            }

                        } catch (e: java.lang.Exception) {

                        }
                        
                    }
                    
                    override fun onFailure(failureCode: Int, message: String) {
                        smartRefreshUtils.onComplete()
                        try {
                            showToast(activity, message)
                            onDialogEnd()
                        } catch (e: java.lang.Exception) {
                        }
                    }

                    override fun onError(error: String) {
                        smartRefreshUtils.onComplete()
                        try {
                            showToast(activity, error)
                            onDialogEnd()
                        } catch (e: java.lang.Exception) {
                        }
                    }
                    
                    
                })
        }
        MLogger.d("lat = " + lat + ", lon = " + lon + ", cityID = " + cityID+", cateId = " + cateId)

        // Without a city id, the list request is skipped entirely. The banner request above has
        // already been sent by then.
        if(TextUtils.isEmpty(cityID)){
            return
        }
        if(TextUtils.isEmpty(lat) && TextUtils.isEmpty(lon)){
            return
        }

        ApiImpl(activity!!)
            .getIndexList(cityID, cateId, lat, lon, smartRefreshUtils.getCurrentPager().toString())
            .setiRequestListener(object : RequestBean.IRequestListener<Any?> {
                // The listener dispatches on the name given with each onSuccess call. It acts only
                // on "massages" and "page_count", and onDialogEnd runs on every call whatever the
                // name.
                override fun onSuccess(name: String, o: Any?) {
                    smartRefreshUtils.onComplete()
                    if ("massages" == name) {
                        val list = o as ArrayList<MassageBean>
                        // Page 1 replaces the list and later pages append. An empty first page
                        // clears the adapter.
                        if (smartRefreshUtils.getCurrentPager() == 1) {
                            serviceItemAdapter.data.clear()
                            serviceItemAdapter.notifyDataSetChanged()
                        }
                        if (!list.isNullOrEmpty()) {
                            serviceItemAdapter.addData(list)
                        }
                    }
                    if ("page_count" == name) {
                        val page_count = o as String
                        // Stores the server's page total in SmartRefreshUtils for its paging. A
                        // non-numeric value makes toInt throw.
                        smartRefreshUtils.setTotalPager(page_count.toInt())
                    }
                    onDialogEnd()
                }
                
                override fun onError(error: String) {
                    try {
                        smartRefreshUtils.onComplete()
                        showToast(activity, error)
                        onDialogEnd()
                    } catch (e: java.lang.Exception) {
                    }
                }
                
                override fun onFailure(failureCode: Int, message: String) {
                    try {
                        smartRefreshUtils.onComplete()
                        showToast(activity, message)
                        onDialogEnd()
                    } catch (e: java.lang.Exception) {
                    }
                }
            })
    }

    /**
     * Treats the TabLayout's first child as its tab strip, and the cast throws if it is not a
     * LinearLayout. Dividers appear only between tabs, 13dp from the top and bottom edges.
     */
    private fun initTabLayout() {

        val mTabStripe = tablayout.getChildAt(0) as LinearLayout
        mTabStripe.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
        mTabStripe.dividerDrawable = ContextCompat.getDrawable(
            mTabStripe.context,
            R.drawable.layout_divider_vertical
        )
        mTabStripe.setDividerPadding(
            dip2px(activity,13f)
        ) // 分割线和上下边缘的距离

        tablayout.addOnTabSelectedListener(object :TabLayout.OnTabSelectedListener{
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Maps the tab label to a category id: "人气推荐" gives "2", "新人推荐" "3" and "优价推荐"
                // "4". Any other label, including the first tab, gives "1", paired with an empty
                // event name.
                val id = when(tab.text.toString()){
                    "人气推荐"-> "2"
                    "新人推荐" -> "3"
                    "优价推荐" -> "4"
                    else -> "1"
                }

                val event = when(tab.text.toString()){
                    "人气推荐"-> "popularity_recommend"
                    "新人推荐" -> "new_recommend"
                    "优价推荐" -> "low_price_recommend"
                    else -> ""
                }

                // Only a change of category scrolls the page to the pin offset, resets paging with
                // init and reloads. Selecting a tab with the same id leaves the list as it is.
                cateId = if (cateId != id){
                    if (searchLayoutTop == 0) {
                        searchLayoutTop =
                            linear_service.bottom + dip2px(context, 10f)
                    }
                    scrollView.scrollTo(0, searchLayoutTop)

                    cateId = id
                    smartRefreshUtils.init()
                    loadData()
                    id
                }else{
                    id
                }


                // The analytics event is sent on every selection, with an empty name for the
                // default category.
                HuaWeiAppGalleryUtils.getInstance().uploadDefaultEvent(activity!!, event)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

        })


    }
    
    /**
     * Dispatches on the view id. linear_books assumes the host activity is MainActivity, and the
     * cast throws in any other host.
     */
    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.iv_notice -> getCallTip()
            R.id.ll_search -> {
                openActivity(SearchAct::class.java)
            }
            R.id.linear_books -> {
                (activity as MainActivity).changePager()
            }
            R.id.linear_service -> {
                val bundle = Bundle()
                bundle.putString("city_Id", cityID)
                openActivity(ChooseServiceActivity::class.java,bundle )
                HuaWeiAppGalleryUtils.getInstance().uploadDefaultEvent(activity!!, "services_items")
            }
            R.id.linear_order_info -> {
                val intent = Intent(activity, WebViewActivity::class.java)
                intent.putExtra("title", getString(R.string.info_before_order))
                intent.putExtra("type", "1")
                startActivity(intent)
            }
            // The fixed join URL is checked against the regex first. Only when it matches is it
            // handed to the system VIEW intent.
            R.id.linear_cz -> {
                val m = Pattern.compile(regex)
                val isMobile = m.matcher("http://www.massageapp.example/portal/index/join.html").matches()
                if (!isMobile) {
                    return
                }
                val intent = Intent()
                intent.action = "android.intent.action.VIEW"
                val content_url = Uri.parse("http://www.massageapp.example/portal/index/join.html")
                intent.data = content_url
                startActivity(intent)
            }
            // Opens the address search with a bundle nested under the "data" extra. The pick
            // returns through ADDRESS_RESULT in onActivityResult.
            R.id.tv_locationCity ->{
                val bundle = Bundle()
                bundle.putString("tag", "homefragment")
                val intent = Intent(context, SearchAddressActivity::class.java)
                intent.putExtra("data", bundle)
                startActivityForResult(intent, ADDRESS_RESULT)
            }
            // Unauthenticated users are sent to login with a toast, and the share screen and its
            // event are skipped.
            R.id.ll_share_activity -> {
                if (!LoginUtil.isLogin(activity)) {
                    openActivity(LoginActivity::class.java)
                    showToast(activity, activity!!.getString(R.string.please_login_first))
                    return
                }
                this.openActivity(ShareActivitiesActivity::class.java)
                HuaWeiAppGalleryUtils.getInstance().uploadDefaultEvent(activity!!, "share")
                
            }
        }
    }
    
    /**
     * Dispatch goes on resultCode, not requestCode. ChooseCityActivity answers with
     * RequestCode_UpdataInfo as its result code. Any other result of that request, such as a
     * cancellation, reopens the permission dialog before the checks below run.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == AppConfig.RequestCode_UpdataInfo) {
            // A missing "cityId" extra turns into the string "null", because toString on a null
            // String? returns "null". That leaves cityID non-empty.
            val strCityName = data?.getStringExtra("cityName")
            cityID = data?.getStringExtra("cityId").toString()
            tv_locationCity.text = strCityName
            // Geocoding the chosen city name is asynchronous. The autoRefresh below reads whatever
            // coordinates are stored at that moment.
            strCityName?.let { getLatAndLon(it) }
            ShareUtil(activity).SetContent("CITY_ID", cityID)
            ShareUtil(activity).SetContent("city_name", strCityName)
            mRefreshLayout.autoRefresh()
        } else if (requestCode == AppConfig.RequestCode_UpdataInfo) {
            // maybe no location permission
            getLocationPermission()
        }

        // An address pick reloads cityID from storage and overwrites the stored city_name with the
        // extra. The label then shows the POI name, or is cleared when there is none.
        if (requestCode == ADDRESS_RESULT && resultCode == Activity.RESULT_OK) {
            val bundle = data?.extras
            val poiInfo = bundle?.getParcelable<PoiInfo>("poiInfo")
            val cityName = bundle?.getString("cityName")
            cityID = ShareUtil(activity).GetContent("CITY_ID")
            ShareUtil(activity).SetContent("city_name", cityName)

            tv_locationCity.text = if (poiInfo != null) poiInfo.name else null
            mRefreshLayout.autoRefresh()
        }
        // Request 10000 is the return from the app settings screen opened by
        // getLocationPermission. getLocation runs asynchronously, so the check below sees
        // coordinates stored earlier. Without them, the dialog is shown again.
        if (requestCode == 10000) {
            getLocation()
            
            val lat: String
            val lon: String
            try {
                lat = ShareUtil(activity).GetContent("latitude")
                lon = ShareUtil(activity).GetContent("longitude")
            } catch (e: Exception) {
                return
            }
            if (lat == null || lat == ""
                || lat == "4.9E-324" || lon == null || lon == ""
                || lon == "4.9E-324"
            ) {
                MLogger.d("没有经纬度")
                getLocationPermission()
                return
                
            }
            // cityName here is the companion value, because the local of the same name above
            // belongs to the previous block. The code then calls loadData and also starts
            // autoRefresh, which calls loadData again through the refresh listener.
            tv_locationCity.text = cityName
            loadData()
            mRefreshLayout.autoRefresh()
        }

    }
    
    
    /**
     * 使用地理编码
     */
    private fun getLatAndLon(address: String) {
        // Uses the address as both the city and the address of the geocode query. The coder is
        // destroyed in its own callback once the result arrives. A successful result overwrites
        // the stored latitude and longitude, replacing any device location. Reverse geocoding is
        // not handled.
        val mGeoCoder = GeoCoder.newInstance()
        mGeoCoder.setOnGetGeoCodeResultListener(object : OnGetGeoCoderResultListener {
            override fun onGetGeoCodeResult(geoCodeResult: GeoCodeResult?) {
                mGeoCoder.destroy()
                if (geoCodeResult != null && geoCodeResult.location != null) {
                    if (geoCodeResult.error !== SearchResult.ERRORNO.NO_ERROR) {
                        MLogger.d("获取经纬度失败")
                    } else {
                        val latitude = geoCodeResult.location.latitude
                        // 定位纬度
                        val longitude = geoCodeResult.location.longitude
                        // 定位经度
                        ShareUtil(activity).SetContent("latitude", latitude.toString())
                        ShareUtil(activity).SetContent("longitude", longitude.toString())
                        MLogger.d("latitude = $latitude ==== longitude = $longitude")
                    }
                    
                }
                
            }
            
            override fun onGetReverseGeoCodeResult(reverseGeoCodeResult: ReverseGeoCodeResult?) {}
        })
        mGeoCoder.geocode(GeoCodeOption().city(address).address(address))
        
    }
    
    /**
     * The dialog cannot be cancelled, so the user must pick one of its two buttons. The settings
     * button opens this app's details page with request 10000. The other button opens the city
     * picker with RequestCode_UpdataInfo. Both results come back to onActivityResult.
     */
    private fun getLocationPermission() {
        AlertDialog.Builder(activity!!)
            .setMessage("为了更好的为您服务，查看附近技师，下单需要您授定位权限")
            .setTitle("提示")
            .setCancelable(false)
            .setPositiveButton("去设置权限", object : DialogInterface.OnClickListener {
                override fun onClick(dialog: DialogInterface?, which: Int) {
                    val intent = Intent()
                    intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
                    intent.data = Uri.parse("package:" + context!!.packageName)
                    startActivityForResult(intent, 10000)
                }
            })
            .setNegativeButton("去选择城市", object : DialogInterface.OnClickListener {
                override fun onClick(dialog: DialogInterface?, which: Int) {
                    val intent = Intent()
                    intent.setClass(activity!!, ChooseCityActivity::class.java)
                    intent.putExtra("tag", "HomeFragment")
                    startActivityForResult(intent, AppConfig.RequestCode_UpdataInfo)
                }
            })
            .create()
            .show()
    }
    
    private fun getLocation() {
        // One-shot location lookup. It stores valid coordinates and, when CitydataLists is already
        // loaded, the matching cityID/cityName. Unlike callAddressResult, it neither updates the
        // label nor calls loadData.
        BaiduMapLocationUtils.getInstance().getLocation(activity!!,
            object : BaiduMapLocationUtils.BaiduMapLocationListener {
                override fun getLocation(location: BDLocation?, locationClient: LocationClient) {
                    if (location != null) {
                        val latitude = location.latitude.toString()
                        val longitude = location.longitude.toString()
                        if (latitude != "4.9E-324" && longitude != "4.9E-324") {
                            ShareUtil(activity).SetContent("latitude", latitude)
                            ShareUtil(activity).SetContent("longitude", longitude)
                        }
                        
                        MLogger.d("latitude = " + location.latitude + " ==== longitude = " + location.longitude)
                        val city_name = location.city.orEmpty().dropLast(1)
                        if (CitydataLists.size > 0) {
                            for (bean in CitydataLists) {
                                if (bean.city_name == city_name) {
                                    cityID = bean.city_id.toString()
                                    cityName = bean.city_name
                                    ShareUtil(activity).SetContent("CITY_ID", cityID)
                                    ShareUtil(activity).SetContent("city_name", cityName)
                                }
                            }
                        }
                        
                    } else {
                        // maybe no location permission
                        getLocationPermission()
                    }
                    // Stops the client after the first callback, whether or not a location
                    // arrived, so it reports only once.
                    locationClient.stop()
                }
                
            })
    }
    
    /**
     * Looks up the tapped item by position in the adapter's data. It passes its massage_id as "id"
     * and an empty "serviceId" to the detail screen.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val bundle = Bundle()
        bundle.putString("id", serviceItemAdapter.data[position].massage_id.toString())
        bundle.putString("serviceId", "")
        openActivity(TechnicianDetailActivity::class.java,bundle)
    }
    
    /**
     * Pins the tab bar once scrolling reaches searchLayoutTop. With an offset of 630px, scrollY
     * 640 moves the bar into linear_top1 and shows the line, and scrollY 600 moves it back into
     * linear_top2. The parent checks stop it from moving on every scroll event. The bar is removed
     * before being added because a view cannot be added while it still has a parent.
     */
    override fun onScroll(scrollY: Int) {
        searchLayoutTop = if (searchLayoutTop == 0)
            linear_service.bottom + dip2px(context, 10f)
        else
            searchLayoutTop
        
        if (scrollY >= searchLayoutTop) {
            if (tablayout.parent != linear_top1) {
                linear_top2.removeView(tablayout)
                linear_top1.addView(tablayout)
                view_line.visibility = View.VISIBLE
            }
            val rect = Rect()
            recyclerview.getLocalVisibleRect(rect)
        } else {
            if (tablayout.parent != linear_top2) {
                linear_top1.removeView(tablayout)
                linear_top2.addView(tablayout)
                view_line.visibility = View.GONE
            }
        }
    }


    /**
     * 注册定位回调，读取当前位置
     */
    private fun getTargeting() {
        getInstance(activity, "0").addLocationListener(targetingListener)
    }
}
