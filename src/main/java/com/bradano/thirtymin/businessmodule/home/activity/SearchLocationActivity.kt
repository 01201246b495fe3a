/*
 * Lets the user pick an address, either from places around a point on a Baidu map or from a
 * keyword search in the chosen city. After the location permission request, it reads cached
 * coordinates from shared preferences, centers the map there and reverse-geocodes that point to
 * fill the nearby list; each finished map move reverse-geocodes the new center again. Typing hides
 * the map panel and runs a city POI search whose results fill a second list. Choosing a city on
 * another screen recenters the map on either the device fix or a geocoded city point. Tapping a
 * row either returns the PoiInfo to the caller or, for the "homefragment" tag, saves its
 * coordinates and posts an event.
 */
package com.bradano.thirtymin.businessmodule.home.activity

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import androidx.recyclerview.widget.LinearLayoutManager
import com.baidu.location.BDLocation
import com.baidu.location.LocationClient
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.MapStatus
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.MyLocationData
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.search.core.PoiInfo
import com.baidu.mapapi.search.core.SearchResult
import com.baidu.mapapi.search.geocode.GeoCodeOption
import com.baidu.mapapi.search.geocode.GeoCodeResult
import com.baidu.mapapi.search.geocode.GeoCoder
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener
import com.baidu.mapapi.search.poi.PoiCitySearchOption
import com.baidu.mapapi.search.poi.PoiDetailResult
import com.baidu.mapapi.search.poi.PoiDetailSearchResult
import com.baidu.mapapi.search.poi.PoiIndoorResult
import com.baidu.mapapi.search.poi.PoiResult
import com.baidu.mapapi.search.poi.PoiSearch
import com.bradano.common.newcode.utils.MLogger
import com.bradano.common.utils.ShareUtil
import com.bradano.common.utils.decoration.NormalLLRVDecoration
import com.bradano.thirtymin.R
import com.bradano.thirtymin.businessmodule.base.BaseActivity
import com.bradano.thirtymin.businessmodule.home.adapter.PoiInfoAdapter
import com.bradano.thirtymin.utils.AppConfig
import com.bradano.thirtymin.utils.Event
import com.bradano.thirtymin.utils.EventBusUtil
import com.bradano.thirtyminTechnician.utils.BaiduMapLocationUtils
import com.jakewharton.rxbinding2.widget.RxTextView
import com.tbruyelle.rxpermissions3.RxPermissions
import kotlinx.android.synthetic.main.activity_search_location.*

/**
 * 搜索附近地址 & 选择地址
 */
class SearchLocationActivity : BaseActivity() {

    // Keyword searcher whose results reach the screen only through mPoiSearchResultListener, which
    // fills mSearchPoiInfoAdapter.
    private lateinit var mPoiSearch: PoiSearch
    private lateinit var mSearchPoiInfoAdapter: PoiInfoAdapter
    // Holds the places around the current map center, refilled on every reverse-geocode result.
    private lateinit var mNearlyPoiInfoAdapter: PoiInfoAdapter
    // Reverse geocoder shared by setLocation and the map-move listener; getLatAndLon builds its
    // own separate instance for forward geocoding.
    private lateinit var mGeoCoder: GeoCoder
    private lateinit var mBaiduMap: BaiduMap
    // These lateinit fields are first assigned in setCacheLocation, which runs from the permission
    // callback, so code that reads them must run after that callback.
    private lateinit var mCityId : String
    private lateinit var mCityName : String
    private lateinit var mLat : String
    private lateinit var mLng : String
    // Radius and direction are kept as text but parsed with toFloat in setLocation, so they must
    // always hold numeric strings.
    private lateinit var mRadius : String
    private lateinit var mDirection : String
    // Read from the launching bundle; only the exact value "homefragment" selects the
    // save-and-broadcast branch in selectAddress.
    private var tag :String = ""
    // Set once a city comes back from the chooser; it makes selectAddress also persist the city
    // name, id, radius and direction.
    private var isChangeCity = false
    //定位地址
    private var mLocationCityName = ""
    // Device fix from getLocationAddress; these stay empty when permission is denied or the fix is
    // null, and are used only when the chosen city equals mLocationCityName.
    private var mLocationLat = ""
    private var mLocationLng = ""
    private var mLocationRadius = ""
    private var mLocationDirection = ""

    override fun onInitView(savedInstanceState: Bundle?) {
        initRecyclerView()
    }

    // Both lists get the same vertical layout and 1dp gray divider, and start with null data until
    // a search or geocode result arrives.
    private fun initRecyclerView() {
        //当前地址列表
        mNearlyPoiInfoAdapter = PoiInfoAdapter(null)
        rv_near_address.layoutManager = LinearLayoutManager(this)
        rv_near_address.addItemDecoration(
            NormalLLRVDecoration(
                this,
                rv_near_address.resources.getDimensionPixelSize(R.dimen.dp_1),
                R.color.Bg_gray
            )
        )
        rv_near_address.adapter = mNearlyPoiInfoAdapter
        //搜索地址列表
        mSearchPoiInfoAdapter = PoiInfoAdapter(null)
        rv_search_result.layoutManager = LinearLayoutManager(this)
        rv_search_result.addItemDecoration(
            NormalLLRVDecoration(
                this,
                rv_search_result.resources.getDimensionPixelSize(R.dimen.dp_1),
                R.color.Bg_gray
            )
        )
        rv_search_result.adapter = mSearchPoiInfoAdapter
    }

    @SuppressLint("CheckResult")
    override fun onInitData() {
        // A missing bundle leaves tag empty, which routes any selection to the plain return
        // branch.
        val bundle = intent.getBundleExtra("data")
        if (null != bundle) {
            tag = bundle.getString("tag", "")
        }
        //实例化搜索实例
        mPoiSearch = PoiSearch.newInstance()
        mPoiSearch.setOnGetPoiSearchResultListener(mPoiSearchResultListener)
        //地图
        mBaiduMap = map_view.map
        mBaiduMap.isMyLocationEnabled = true
        mBaiduMap.setOnMapStatusChangeListener(mMapStatusChangeListener)
        //逆地址编码：坐标 --> 地址
        mGeoCoder = GeoCoder.newInstance()
        mGeoCoder.setOnGetGeoCodeResultListener(mGeoCodeResultListener)

        // setCacheLocation runs whether or not permission is granted, so the map always centers on
        // cached values; the fresh fix is only stored in the mLocation fields and never moves the
        // map directly.
        RxPermissions(this).request(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        ).subscribe { t ->
            if (t) {
                getLocationAddress()
            }
            setCacheLocation()
        }
    }


    private val mPoiSearchResultListener = object : OnGetPoiSearchResultListener {

        override fun onGetPoiResult(result: PoiResult?) {
            // allPoi can be null when a search finds nothing; that null is passed straight to
            // setNewData.
            mSearchPoiInfoAdapter.setNewData(result?.allPoi)
        }

        override fun onGetPoiDetailResult(poiDetailResult: PoiDetailResult?) {
        }

        override fun onGetPoiDetailResult(poiDetailSearchResult: PoiDetailSearchResult?) {
        }

        override fun onGetPoiIndoorResult(poiIndoorResult: PoiIndoorResult?) {
        }

    }

    private val mGeoCodeResultListener = object : OnGetGeoCoderResultListener {
        override fun onGetGeoCodeResult(result: GeoCodeResult?) {}

        override fun onGetReverseGeoCodeResult(result: ReverseGeoCodeResult?) {
            // Each reverse-geocode result replaces the whole nearby list with the places around
            // that point.
            mNearlyPoiInfoAdapter.setNewData(result?.poiList)
        }

    }

    /**
     * 根据定位获取当前地址的经纬度
     */
    private fun getLocationAddress() {
        BaiduMapLocationUtils.getInstance()
            .getLocation(this, object : BaiduMapLocationUtils.BaiduMapLocationListener {
                // One callback is enough: the client is stopped whether or not a location came
                // back.
                override fun getLocation(bdLocation: BDLocation?, mLocationClient: LocationClient) {
                    if (bdLocation != null) {
                        mLocationLat = bdLocation.latitude.toString()
                        mLocationLng = bdLocation.longitude.toString()
                        mLocationRadius = bdLocation.radius.toString()
                        mLocationDirection = bdLocation.direction.toString()
                        // dropLast(1) removes the city's final character, e.g. "杭州市" becomes "杭州",
                        // and onActivityResult compares that shortened form with the chooser's
                        // city name.
                        mLocationCityName =
                            bdLocation.city?.dropLast(1) ?: ""
                    }
                    mLocationClient.stop()
                }
            })
    }

    /**
     * 设置缓存的定位信息
     */
    private fun setCacheLocation() {
        // These keys are the same ones selectAddress writes, so a point saved there becomes the
        // start point on the next opening.
        mLat = ShareUtil(getMContext()).GetContent("latitude")
        mLng = ShareUtil(getMContext()).GetContent("longitude")
        mCityId = ShareUtil(getMContext()).GetContent(AppConfig.CITY_ID)
        mCityName = ShareUtil(getMContext()).GetContent("city_name")
        mRadius = ShareUtil(getMContext()).GetContent("radius")
        mDirection = ShareUtil(getMContext()).GetContent("direction")

        // Blank values get defaults so the parsing in setLocation cannot fail; with nothing cached
        // the map centers at (0.0, 0.0) with accuracy 40 and direction 100.
        if (mLat.isBlank()) {
            mLat = "0.0"
        }
        if (mLng.isBlank()) {
            mLng = "0.0"
        }
        if (mRadius.isBlank()) {
            mRadius = "40"
        }
        if (mDirection.isBlank()) {
            mDirection = "100"
        }
        setLocation()
    }

    /**
     * 设置地图坐标
     */
    private fun setLocation() {
        // Clearing first removes existing overlays before the location dot is redrawn at the new
        // point.
        mBaiduMap.clear()
        val locData: MyLocationData =
            MyLocationData.Builder()
                .accuracy(mRadius.toFloat())
                .direction(mDirection.toFloat())
                .latitude(mLat.toDouble())
                .longitude(mLng.toDouble())
                .build()
        mBaiduMap.setMyLocationData(locData)

        val latitude = mLat.toDouble()
        val longitude = mLng.toDouble()
        val lastLocation = LatLng(latitude, longitude)
        // Zoom 18 is a street-level view, so the nearby places fill a small area.
        val builder = MapStatus.Builder()
        builder.target(lastLocation).zoom(18.0f)
        mBaiduMap.animateMapStatus(
            MapStatusUpdateFactory.newMapStatus(
                builder.build()
            )
        )

        // The reverse geocode refreshes the nearby list for the new center even before the user
        // touches the map.
        mGeoCoder.reverseGeoCode(ReverseGeoCodeOption().location(lastLocation))

        // The city label is also the city that keyword searches run in, so it must match the
        // current map area.
        tv_city.text = mCityName
    }

    private fun animation() {
        // Lifts the center pin 50 px over 500 ms and, with one reverse repeat, drops it back, a 1
        // s bounce after each map move.
        val animation = TranslateAnimation(0f, 0f, 0f, -50f)
        animation.duration = 500
        animation.repeatCount = 1
        animation.repeatMode = Animation.REVERSE
        iv_location.startAnimation(animation)
    }

    @SuppressLint("CheckResult")
    override fun addListener() {
        iv_back.setOnClickListener {
            back()
        }
        //搜索框变化
        RxTextView.textChanges(et_search).subscribe {
            // RxTextView emits the current text on subscribe as well, so the empty branch runs
            // once at start and shows the map panel; each non-empty change searches tv_city's city
            // for up to 20 results.
            val searchStr = it.toString().trim()
            if (searchStr.isEmpty()) {
                iv_bad_symbol.visibility = View.GONE
                ll_search_address.visibility = View.GONE
                cl_view.visibility = View.VISIBLE
            } else {
                iv_bad_symbol.visibility = View.VISIBLE
                ll_search_address.visibility = View.VISIBLE
                cl_view.visibility = View.GONE
                mPoiSearch.searchInCity(
                    PoiCitySearchOption().city(tv_city.text.toString())
                        .keyword(searchStr).pageCapacity(20)
                )
            }
        }
        //地址删除按钮
        iv_bad_symbol.setOnClickListener {
            // Clearing the field fires textChanges again, and its empty branch restores the map
            // panel.
            et_search.setText("")
        }
        //选城市
        ll_location_city.setOnClickListener {
            // The chooser's reply arrives in onActivityResult; the tag extra tells that screen who
            // opened it.
            val intent = Intent().apply {
                setClass(this@SearchLocationActivity, ChooseOpenCityActivity::class.java)
                putExtra("tag", "SearchAddressActivity")
            }
            startActivityForResult(intent,AppConfig.RequestCode_UpdataInfo)
        }
        //附近地址选择
        mNearlyPoiInfoAdapter.setOnItemClickListener { adapter, _, i ->
            val poiInfo = mNearlyPoiInfoAdapter.data[i]
            selectAddress(poiInfo)
        }
        //搜索地址选择
        mSearchPoiInfoAdapter.setOnItemClickListener { adapter, view, i ->
            val poiInfo = mSearchPoiInfoAdapter.data[i]
            selectAddress(poiInfo)
        }
    }

    /**
     * 地址选择后的处理
     */
    private fun selectAddress(data: PoiInfo) {
        // Any tag other than "homefragment" returns the tapped PoiInfo as the "data" extra with
        // RESULT_OK and closes.
        if (tag.isNullOrEmpty() || "homefragment" != tag) {
            setResult(
                Activity.RESULT_OK,
                Intent().putExtra("data", data)
            )
            finish()
        } else {
            // City fields are written only after a city change, but the tapped point's coordinates
            // are always saved under the keys setCacheLocation reads.
            if (isChangeCity) {
                ShareUtil(getMContext()).SetContent("city_name", mCityName)
                ShareUtil(getMContext()).SetContent(AppConfig.CITY_ID, mCityId)
                ShareUtil(getMContext()).SetContent("radius", mRadius)
                ShareUtil(getMContext()).SetContent("direction", mDirection)
            }
            ShareUtil(getMContext()).SetContent(
                "latitude",
                data.location.latitude.toString()
            )
            ShareUtil(getMContext()).SetContent(
                "longitude",
                data.location.longitude.toString()
            )
            // Listeners learn of the new address through this event rather than through the result
            // intent, which carries no data here.
            EventBusUtil.sendEvent(Event("SearchAddressActivity", ""))
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // The city chooser is recognized by its result code equaling RequestCode_UpdataInfo, not
        // by requestCode.
        if (resultCode == AppConfig.RequestCode_UpdataInfo) {
            mCityId = data?.getStringExtra("cityId")!!
            mCityName = data.getStringExtra("cityName")!!
            isChangeCity = true
            // If the chosen city matches the located one, e.g. "杭州" against the shortened "杭州",
            // the device fix is reused; otherwise the city name is geocoded. With permission
            // denied, mLocationCityName is empty, so only an empty name would match.
            if (mCityName == mLocationCityName) {
                mLat = mLocationLat
                mLng = mLocationLng
                mRadius = mLocationRadius
                mDirection = mLocationDirection
                setLocation()
            } else {
                getLatAndLon(mCityName)
            }
        }
    }
    /**
     * 编码
     */
    private fun getLatAndLon(name: String) {
        // This local geocoder shadows the field and is destroyed at the start of its first result,
        // so each call handles exactly one reply.
        val mGeoCoder = GeoCoder.newInstance()
        val postCodeResultListener = object : OnGetGeoCoderResultListener {
            override fun onGetGeoCodeResult(tmpGeoCodeResult: GeoCodeResult?) {
                mGeoCoder.destroy()
                // A missing location or an error result leaves the map and coordinates unchanged.
                if (tmpGeoCodeResult?.location != null) {
                        if (tmpGeoCodeResult.error != SearchResult.ERRORNO.NO_ERROR) {
                            MLogger.d("获取经纬度失败")
                            return
                        }
                        val latitude = tmpGeoCodeResult.location.latitude
                        val longitude = tmpGeoCodeResult.location.longitude
                        mLat = latitude.toString()
                        mLng = longitude.toString()
                        // Radius and direction reset to the same defaults setCacheLocation uses
                        // when nothing is cached.
                        mRadius = "40"
                        mDirection = "100"
                        setLocation()
                        MLogger.d("latitude = $latitude ==== longitude = $longitude")
                    }
            }

            override fun onGetReverseGeoCodeResult(reverseGeoCodeResult: ReverseGeoCodeResult?) {}
        }
        // The suffix "市" is added and the same text serves as both city and address, e.g. "杭州"
        // becomes "杭州市".
        val city: String = name + "市"
        mGeoCoder.setOnGetGeoCodeResultListener(postCodeResultListener)
        mGeoCoder.geocode(GeoCodeOption().city(city).address(city))
    }

    override fun onResume() {
        super.onResume()
        // The map view needs the activity's resume and pause forwarded to it.
        map_view.onResume()
    }

    override fun onPause() {
        super.onPause()
        map_view.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        // One try covers all teardown, so an exception in an early step skips the later ones and
        // is only logged.
        try {
            mGeoCoder.let {
                mGeoCoder.destroy()
            }
            map_view.let {
                map_view.onDestroy()
            }
            mPoiSearch.let {
                mPoiSearch.destroy()
            }
            mBaiduMap.let {
                mBaiduMap.clear()
            }
        } catch (e: Exception) {
            MLogger.e("销毁异常 = $e")
        }
    }

    private val mMapStatusChangeListener = object : BaiduMap.OnMapStatusChangeListener {

        // Every finished pan or zoom reverse-geocodes the visible center, refreshing the nearby
        // list, then bounces the pin; a null status gives a null location.
        override fun onMapStatusChangeFinish(status: MapStatus?) {
            mGeoCoder.reverseGeoCode(
                ReverseGeoCodeOption().location(
                    status?.bound?.center
                )
            )
            animation()
        }

        override fun onMapStatusChange(status: MapStatus?) {

        }

        override fun onMapStatusChangeStart(status: MapStatus?) {

        }

        override fun onMapStatusChangeStart(status: MapStatus?, reason: Int) {

        }

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_search_location
    }
}
