/*
 * Shows a paged list of massagers for the current city and position, with a filter popup, a
 * preferred-merchant popup and a banner for location permission problems. init wires the views and
 * popups and builds SmartRefreshUtils; its refresh callback calls refresh() and its load-more
 * callback calls loadMore(), and both end in loadData, which asks ApiImpl for one page. City id
 * and coordinates are copied into the cityID, lat and lon fields from the ShareUtil cache before
 * each request. When no position is available, a one-shot location request is made, and
 * callAddressResult restarts the refresh once a fix arrives. EventBus registration runs from
 * onActivityCreated to onDestroy, and a city change from the address search screen resets both
 * popups.
 */
package com.bradano.thirtymin.fragment

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.View.OnClickListener
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager

import com.baidu.location.BDLocation
import com.bradano.action.base.ApiImpl
import com.bradano.action.bean.JsonListBean
import com.bradano.action.bean.MassagerListBean
import com.bradano.action.bean.SupplierBean
import com.bradano.common.base.BaseFragment
import com.bradano.common.newcode.utils.MLogger
import com.bradano.common.utils.permissions.PermissionsManager
import com.bradano.common.utils.permissions.PermissionsResultAction
import com.bradano.httpapi.http.RequestBean
import com.bradano.thirtymin.R
import com.bradano.thirtymin.activity.technician.TechnicianDetailActivity
import com.bradano.thirtymin.businessmodule.massager.MassagerListAdapter
import com.bradano.thirtymin.myinterface.IPopItemClickLister
import com.bradano.thirtymin.myinterface.IPopPreferredMerchantsItemClickLister
import com.bradano.thirtymin.utils.Event
import com.bradano.thirtymin.utils.EventBusUtil
import com.bradano.thirtymin.utils.GetLocationHelper
import com.bradano.thirtymin.utils.HuaWeiAppGalleryUtils
import com.bradano.common.utils.ShareUtil
import com.bradano.thirtymin.utils.SmartRefreshUtils
import com.bradano.thirtymin.utils.Utils
import com.bradano.thirtymin.weiget.popwin.FilterPopWin
import com.bradano.thirtymin.weiget.popwin.PreferredMerchantsPopWin

import kotlinx.android.synthetic.main.fm_technician.*

import org.pelnolia.location.LocationUtils
import org.pelnolia.location.LocationUtils.CallAddressResult
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Lists massagers near the user. Position and city are read from the ShareUtil cache ("latitude",
 * "longitude", "CITY_ID"). When the cache has no position, LocationUtils.getLocationOnce is asked for
 * one, and the result comes back through callAddressResult.
 */
class TechnicianFragment : BaseFragment(), OnClickListener, CallAddressResult {
    /**
     * Set from the arguments in onCreate; it chooses between the back-button layout in init and
     * the layout with the preferred-merchant button.
     */
    var isShowBack = false
    var cityID = ""
    /**
     * Empty means no known position; loadData fills lat and lon from the cache or from the last
     * stored location.
     */
    var lat = ""
    var lon = ""
    lateinit var linear_top: LinearLayout
    /**
     * The adapter's data is cleared only when page 1 arrives, so later pages are appended to it.
     */
    var rvAdapter: MassagerListAdapter = MassagerListAdapter(ArrayList())

    private lateinit var smartRefreshUtils: SmartRefreshUtils
    var serviceId = "" //服务id
    /**
     * Sent unchanged as the status parameter of every list request.
     */
    var status = "0"
    /**
     * Must be set in onCreate before loadData reads it; a missing "keywords" argument becomes an
     * empty string.
     */
    lateinit var keywords: String

    /**
     * These filter values start empty and are replaced only by the filter popup callback, then
     * sent with every later request.
     */
    var sex: String = ""
    var massageType: String = ""//按摩类型
    var trafficType: String = "" //交通方式
    var minPrice: String = ""
    var maxPrice: String = ""
    lateinit var filterPopWin: FilterPopWin//筛选

    /**
     * Set by the preferred-merchant popup and sent as the supplier filter.
     */
    var supplierId: String = "" //偏好商家id
    lateinit var preferredMerchantsPopWin: PreferredMerchantsPopWin

    var jsonListBean = JsonListBean<MassagerListBean>()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments must not be null; newInstance supplies them, but it sets only "isShowBack", so
        // "id" and "keywords" fall back to "".
        isShowBack = arguments!!.getBoolean("isShowBack", false)
        serviceId = arguments!!.getString("id", "")
        keywords = arguments!!.getString("keywords", "")
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fm_technician, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Registration happens before init so that a city-change event can reach onEventReceived
        // while the fragment is active; onDestroy undoes it.
        EventBusUtil.register(this)
        init()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusUtil.unregister(this)
        // Removes the listener that getTargeting adds, so the location helper keeps no reference
        // to a destroyed fragment.
        GetLocationHelper.getInstance(activity, "0").removeLocationListener(targetingListener)
    }


    //定位权限
    internal var permissionsResultAction: PermissionsResultAction = object : PermissionsResultAction() {
        // Works only through onRequestPermissionsResult, which forwards results to
        // PermissionsManager.
        override fun onGranted() {
            Log.i("33tui", "同意")
            ll_content.visibility = View.GONE
            tv_content.text = ""
        }

        override fun onDenied(permission: String) {
            Log.i("33tui", "拒绝")
            // Tag "1" makes the settings button in onClick open this app's details screen, where
            // permissions can be granted.
            tv_setting_permissions.tag = "1"
            ll_content.visibility = View.VISIBLE
            tv_content.text = "未能获取您的位置信息，请进入【设置】》【应用】》【权限管理】授权APP使用您的位置信息"
        }
    }

    private val targetingListener = object : GetLocationHelper.MyReceiveLocationListener {
        override fun onGetLocation(location: BDLocation?) {
            GetLocationHelper.getInstance(activity, "0").myBDLocations//获取定位信息
        }
    }

    private fun getTargeting() {
        // Removing before adding keeps the listener registered at most once, however many location
        // results arrive.
        GetLocationHelper.getInstance(activity, "0").removeLocationListener(targetingListener)
        GetLocationHelper.getInstance(activity, "0").addLocationListener(targetingListener)
    }

    /**
     * 定位结果
     */
    override fun callAddressResult(location: BDLocation?) {
        // A null result is ignored, so the list stays as it is until another location request
        // succeeds.
        if (location != null) {
            GetLocationHelper.getInstance(activity, "0").setMyBDlocations(location)
            getTargeting()
            // Starts a refresh, which runs refresh() and then loadData with the new fix stored in
            // the helper.
            mRefreshLayout.autoRefresh()
        }
    }


    override fun init() {
        // Requires the view from onCreateView, so init must not run before onActivityCreated.
        linear_top = view?.findViewById<LinearLayout>(R.id.common_title)!!
        val top_title: TextView = view!!.findViewById(R.id.top_title)
        val tvRightSearch: TextView = view!!.findViewById(R.id.right_title)
        tvRightSearch.text = resources.getString(R.string.shaixuan)
        tvRightSearch.visibility = View.VISIBLE
        tvRightSearch.setOnClickListener(this)

        tv_refresh.setOnClickListener(this)
        tv_setting_permissions.setOnClickListener(this)


        top_title.text = getString(R.string.technician)

        if (isShowBack) {
            val activity_main_toolbar: Toolbar = view!!.findViewById(R.id.activity_main_toolbar)
            activity_main_toolbar.setNavigationIcon(R.drawable.back_icon)
            activity_main_toolbar.setNavigationOnClickListener(object : OnClickListener {
                override fun onClick(view: View) {
                    activity!!.finish()
                }
            })

            // This branch loads data at startup only in the back-button layout; without a cached
            // city it checks location permission instead of loading.
            if (!TextUtils.isEmpty(ShareUtil(activity).GetContent("CITY_ID"))) {   //判断cityId

                cityID = ShareUtil(activity).GetContent("CITY_ID")

                if (TextUtils.isEmpty(ShareUtil(activity).GetContent("latitude"))
                    && TextUtils.isEmpty(ShareUtil(activity).GetContent("latitude"))
                ) {//判断缓存中有无经纬度

                    // smartRefreshUtils is assigned at the end of init, so on this first pass it
                    // is not yet set and the guard skips onComplete.
                    if (::smartRefreshUtils.isInitialized) smartRefreshUtils.onComplete()
                    LocationUtils.getLocationOnce(activity, this)
                } else {
                    if (!TextUtils.isEmpty(ShareUtil(activity).GetContent("latitude"))
                        && !TextUtils.isEmpty(ShareUtil(activity).GetContent("longitude"))
                    ) {

                        lat = ShareUtil(activity).GetContent("latitude")
                        lon = ShareUtil(activity).GetContent("longitude")
                    }
                    mRefreshLayout.autoRefresh()
                }
            } else {
                checkLocationPermission()
            }
        } else {
            val tvleftSearch: TextView = view!!.findViewById(R.id.left_title)
            tvleftSearch.text = resources.getString(R.string.preferred_merchants)
            tvleftSearch.visibility = View.VISIBLE
            tvleftSearch.setOnClickListener(this)
        }


        // Item clicks open the detail screen with the massager id and the serviceId from the
        // arguments.
        rv_list.adapter = rvAdapter
        rv_list.layoutManager = LinearLayoutManager(activity)
        rvAdapter.setOnItemClickListener { adapter, view, i ->
            val bundle = Bundle()
            bundle.putString("id", rvAdapter.getItem(i)?.getMassage_id().toString())
            bundle.putString("serviceId", serviceId)
            openActivity(TechnicianDetailActivity::class.java, bundle)

            //点击按摩师统计前10个教师的点击率
            if (i in 0..9) {
                val item = i + 1
                HuaWeiAppGalleryUtils.getInstance().uploadDefaultEvent(activity!!, "massager_list_$item")
            }

        }

        //筛选
        filterPopWin = FilterPopWin()
        filterPopWin.initPop(activity!!, true)
        // Stores the chosen filters, rereads city and position from the cache, then reloads the
        // list so the new filters take effect.
        filterPopWin.iPopItemClickListener = IPopItemClickLister { view, sex, massageType, trafficType, minPrice, maxPrice ->
            this.sex = sex
            this.massageType = massageType
            this.trafficType = trafficType
            this.minPrice = minPrice
            this.maxPrice = maxPrice

            if (!TextUtils.isEmpty(ShareUtil(activity).GetContent("CITY_ID"))
            ) {
                cityID = ShareUtil(activity).GetContent("CITY_ID")

                if (!TextUtils.isEmpty(ShareUtil(activity).GetContent("latitude"))
                    && !TextUtils.isEmpty(ShareUtil(activity).GetContent("latitude"))
                ) {
                    lat = ShareUtil(activity).GetContent("latitude")
                    lon = ShareUtil(activity).GetContent("longitude")
                }

            }
            mRefreshLayout.autoRefresh()

        }

        //偏好商家
        preferredMerchantsPopWin = PreferredMerchantsPopWin()
        preferredMerchantsPopWin.initPop(activity!!, true)
        // Stores the chosen supplier id, rereads city and position, then reloads the list filtered
        // by that supplier.
        preferredMerchantsPopWin.iPopItemClickListener = IPopPreferredMerchantsItemClickLister { v, supplierId ->
            this.supplierId = supplierId

            if (!TextUtils.isEmpty(ShareUtil(activity).GetContent("CITY_ID"))
            ) {
                cityID = ShareUtil(activity).GetContent("CITY_ID")

                if (!TextUtils.isEmpty(ShareUtil(activity).GetContent("latitude"))
                    && !TextUtils.isEmpty(ShareUtil(activity).GetContent("latitude"))
                ) {
                    lat = ShareUtil(activity).GetContent("latitude")
                    lon = ShareUtil(activity).GetContent("longitude")
                }

            }
            mRefreshLayout.autoRefresh()
        }

        //刷新
        smartRefreshUtils = SmartRefreshUtils(mRefreshLayout).setCallRefreshListener { refreshLayout, currentPager -> //刷新
            refresh()
        }.setCallLoadMoreListener { refreshLayout, currentPager, isRefresh -> //加载更多
            if (isRefresh)
                // loadMore runs only when the callback's isRefresh flag is true.
                loadMore()
        }
            .commit()
    }

    /**
     * 加载数据
     */
    override fun loadData() {

        // If lat or lon is already set, the cache decides; if both are empty, the helper's last
        // stored location is used instead.
        if (!TextUtils.isEmpty(this.lat) || !TextUtils.isEmpty(this.lon)) {

            if (TextUtils.isEmpty(ShareUtil(activity).GetContent("latitude"))
                || TextUtils.isEmpty(ShareUtil(activity).GetContent("latitude"))
            ) {

                // Each early return calls onComplete first so the refresh spinner stops while the
                // one-shot location request runs; callAddressResult later restarts the load.
                smartRefreshUtils.onComplete()
                LocationUtils.getLocationOnce(activity, this)
                return
            } else {
                if (!TextUtils.isEmpty(ShareUtil(activity).GetContent("latitude"))
                    && !TextUtils.isEmpty(ShareUtil(activity).GetContent("longitude"))
                ) {
                    this.lat = ShareUtil(activity).GetContent("latitude")
                    this.lon = ShareUtil(activity).GetContent("longitude")
                }
            }
        } else {
            // If no location is stored yet, it returns here and waits for callAddressResult to
            // start the load again.
            val lastKnownLocation = GetLocationHelper.getInstance(activity).getMyBDLocations()//获取定位信息

            if (lastKnownLocation == null) {
                smartRefreshUtils.onComplete()
                LocationUtils.getLocationOnce(activity, this)
                return
            }
            this.lat = lastKnownLocation.latitude.toString()
            this.lon = lastKnownLocation.longitude.toString()
        }


        // Guards the request when both coordinates are still empty after the steps above.
        if (TextUtils.isEmpty(this.lat) && TextUtils.isEmpty(this.lon))
            return
        // The page sent is the current page of smartRefreshUtils as a string, so a load-more
        // request gets the next page's results.
        ApiImpl(activity!!).getTechnicianListNew(
            lat, lon, cityID,
            serviceId, smartRefreshUtils.getCurrentPager().toString(), status, keywords,
            sex, massageType, trafficType, minPrice, maxPrice, supplierId
        ).setiRequestListener(object : RequestBean.IRequestListener<Any> {
            override fun onFailure(code: Int, msg: String?) {
                // Every outcome hides the permission banner and calls onComplete, so the refresh
                // or load-more state always ends.
                ll_content.visibility = View.GONE
                showToast(activity, msg)
                smartRefreshUtils.onComplete()
            }

            override fun onSuccess(code: String?, data: Any?) {
                ll_content.visibility = View.GONE
                val mMassagerListBean = data as MassagerListBean
                // The total page count lets SmartRefreshUtils know when no more pages remain;
                // getPager must not be null here.
                smartRefreshUtils.setTotalPager(mMassagerListBean.getPager()!!.getPage_count())
                // Page 1 means a fresh query, such as a refresh or a new filter, so old rows are
                // dropped; for example, page 2 appends to page 1's rows.
                if (smartRefreshUtils.getCurrentPager() == 1) { //清空集合
                    rvAdapter.data.clear()
                }
                rvAdapter.addData(mMassagerListBean.getLists())
                smartRefreshUtils.onComplete()
            }

            override fun onError(msg: String?) {
                ll_content.visibility = View.GONE
                showToast(activity!!, msg)
                smartRefreshUtils.onComplete()
            }

        })


    }


    /**
     * 获取偏好商家列表
     */
    private fun getServiseList() {
        // Shows a progress dialog; each of the three callbacks closes it.
        onDialogStart()
        ApiImpl(activity!!).getServiceList(cityID).setiRequestListener(object : RequestBean.IRequestListener<Any> {
            override fun onFailure(code: Int, msg: String?) {
                showToast(activity, msg)
                onDialogEnd()
            }

            override fun onError(msg: String?) {
                showToast(activity!!, msg)
                onDialogEnd()
            }

            override fun onSuccess(code: String?, data: Any?) {
                onDialogEnd()
                // The response is cast to a list of SupplierBean; the popup keeps it, so later
                // clicks on the left title show it without another request.
                val mServiceBean = data as List<SupplierBean>
                // Clears the "isCityChange" flag once merchants for the current cityID have
                // loaded.
                ShareUtil(activity).SetStatus("isCityChange", false)
                preferredMerchantsPopWin.serviceList = mServiceBean
                preferredMerchantsPopWin.initServiceList()
                preferredMerchantsPopWin.showAsDropDown(linear_top, 0, 0, Gravity.END)
            }

        })
    }


    /**
     * 检查定位权限
     */
    private fun checkLocationPermission() {
        val new_Intent = Intent()
        val locationServiceEnable = Utils.isLocServiceEnable(activity)
        // With location services off there is nothing to request, so the banner asks the user to
        // turn them on, and tag "0" sends the settings button to the location source screen.
        if (locationServiceEnable) {
            PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(this, arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION), permissionsResultAction)
        } else {
            tv_setting_permissions.tag = "0"
            ll_content.visibility = View.VISIBLE
            tv_content.text = "请开启定位服务"
        }
    }

    companion object {
        /**
         * Only "isShowBack" is put in the arguments.
         */
        fun newInstance(isShowBack: Boolean): TechnicianFragment {
            val args = Bundle()
            args.putBoolean("isShowBack", isShowBack)
            val fragment = TechnicianFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * 刷新
     */
    fun refresh() {
        // Uses the cached city and position when a city is cached; otherwise loadData works with
        // the values already held.
        if (!TextUtils.isEmpty(ShareUtil(activity).GetContent("CITY_ID"))
        ) {
            cityID = ShareUtil(activity).GetContent("CITY_ID")

            if (!TextUtils.isEmpty(ShareUtil(activity).GetContent("latitude"))
                && !TextUtils.isEmpty(ShareUtil(activity).GetContent("latitude"))
            ) {
                lat = ShareUtil(activity).GetContent("latitude")
                lon = ShareUtil(activity).GetContent("longitude")
            }

        }
        loadData()
    }

    /**
     * 加载更多
     */
    fun loadMore() {

        // Unlike refresh, with a city cached but no latitude this starts a location request and
        // does not load a page.
        if (!TextUtils.isEmpty(ShareUtil(activity).GetContent("CITY_ID"))
        ) {
            cityID = ShareUtil(activity).GetContent("CITY_ID")

            if (TextUtils.isEmpty(ShareUtil(activity).GetContent("latitude"))
                && TextUtils.isEmpty(ShareUtil(activity).GetContent("latitude"))
            ) {

                smartRefreshUtils.onComplete()
                LocationUtils.getLocationOnce(activity, this)
                return
            } else {
                if (!TextUtils.isEmpty(ShareUtil(activity).GetContent("latitude"))
                    && !TextUtils.isEmpty(ShareUtil(activity).GetContent("longitude"))
                ) {

                    lat = ShareUtil(activity).GetContent("latitude")
                    lon = ShareUtil(activity).GetContent("longitude")
                }
            }

        }


        loadData()
    }


    override fun onClick(v: View?) {
        val new_Intent = Intent()
        when (v?.id) {

            R.id.right_title -> { //筛选
                // Shows the filter popup under the title bar and records a filter analytics event.
                filterPopWin.showAsDropDown(linear_top, 0, 0, Gravity.END)
                HuaWeiAppGalleryUtils.getInstance().uploadDefaultEvent(activity!!, "massagist_filter")
            }
            R.id.left_title -> { //偏好商家
                var serviceBean: List<SupplierBean>? = null
                serviceBean = preferredMerchantsPopWin.serviceList
                // An empty or null list, for example after a city change clears it, triggers a
                // fetch for the current cityID; otherwise the cached list is shown at once.
                if (serviceBean == null || serviceBean.isEmpty()) {
                    getServiseList()
                } else {
                    preferredMerchantsPopWin.showAsDropDown(linear_top, 0, 0, Gravity.START)

                }

                HuaWeiAppGalleryUtils.getInstance().uploadDefaultEvent(activity!!, "merch_recom")
            }

            R.id.tv_refresh -> {  //刷新
                // Asks for a location fix again; a result arrives in callAddressResult, which
                // restarts the refresh.
                LocationUtils.getLocationOnce(activity, this)
            }

            R.id.tv_setting_permissions -> {   //设置
                // The tag set by checkLocationPermission or the denied-permission callback picks
                // the screen: "0" opens location source settings and "1" opens this app's details.
                if (tv_setting_permissions.tag != null) {
                    if (tv_setting_permissions.tag == "0")
                        new_Intent.action = Settings.ACTION_LOCATION_SOURCE_SETTINGS
                    else if (tv_setting_permissions.tag == "1") {
                        new_Intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
                        new_Intent.data = Uri.parse("package:" + activity!!.packageName) //根据包名跳转
                    }
                }
                // Needed so the settings screen starts as its own task.
                new_Intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                try {
                    startActivity(new_Intent)
                } catch (ex: ActivityNotFoundException) {
                    // The requested settings screen does not exist,
                    // open the general settings screen.
                    new_Intent.action = Settings.ACTION_SETTINGS
                    try {
                        startActivity(new_Intent)
                    } catch (e: Exception) {
                    }
                }
            }

        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        MLogger.d("hidden = $hidden")
        // Runs only when the fragment becomes visible again, so a city or position cached
        // elsewhere is applied before the list reloads.
        if (!hidden) {
            if (!TextUtils.isEmpty(ShareUtil(activity).GetContent("CITY_ID"))
            ) {
                cityID = ShareUtil(activity).GetContent("CITY_ID")

                if (TextUtils.isEmpty(ShareUtil(activity).GetContent("latitude"))
                    && TextUtils.isEmpty(ShareUtil(activity).GetContent("latitude"))
                ) {//判断缓存中有无经纬度

                    // This path returns before the analytics event below, so the page-view event
                    // is sent only when no location request is made.
                    smartRefreshUtils.onComplete()
                    LocationUtils.getLocationOnce(activity, this)
                    return
                } else {

                    if (!TextUtils.isEmpty(ShareUtil(activity).GetContent("latitude"))
                        && !TextUtils.isEmpty(ShareUtil(activity).GetContent("longitude"))
                    ) {

                        lat = ShareUtil(activity).GetContent("latitude")
                        lon = ShareUtil(activity).GetContent("longitude")
                    }
                    mRefreshLayout.autoRefresh()
                }
            } else {
                checkLocationPermission()
            }

            //切换到此页面的统计
            HuaWeiAppGalleryUtils.getInstance().uploadDefaultEvent(activity!!, "massagist_list")
        }
    }


    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Passes the results to PermissionsManager, which calls onGranted or onDenied on
        // permissionsResultAction.
        PermissionsManager.getInstance().notifyPermissionsChange(permissions, grantResults)
    }

    /**
     * Delivered on the main thread because the handler changes popup state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(event: Event<Any>?) {
        if (event == null) return

        when (event.scode) {
            "SearchAddressActivity" -> {   //城市搜索界面切换城市
                // A new city has been chosen, so cityID, lat and lon are reread from the cache.
                if (!TextUtils.isEmpty(ShareUtil(activity).GetContent("CITY_ID"))
                ) {
                    cityID = ShareUtil(activity).GetContent("CITY_ID")

                    if (!TextUtils.isEmpty(ShareUtil(activity).GetContent("latitude"))
                        && !TextUtils.isEmpty(ShareUtil(activity).GetContent("latitude"))
                    ) {
                        lat = ShareUtil(activity).GetContent("latitude")
                        lon = ShareUtil(activity).GetContent("longitude")
                    }

                }

                // Clearing the popups' service lists and resetting both filters makes state from
                // the old city stop applying; clearing the merchant list also makes the next
                // left-title click fetch merchants for the new city.
                filterPopWin.serviceList = null
                filterPopWin.reset()  //筛选重置
                filterPopWin.onConfirm()
                preferredMerchantsPopWin.serviceList = null  //重置偏好商家数据
                preferredMerchantsPopWin.reset()  //偏好商家重置
                preferredMerchantsPopWin.onConfirm()
            }


        }
    }
}
