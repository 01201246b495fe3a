/*
 * Lets the user pick an address on a Baidu map and either saves it as the app's current position
 * or returns it to the caller. onInitData creates the POI search, the map and the shared GeoCoder,
 * then starts the map from a device fix if location permission is granted, or from coordinates
 * cached in ShareUtil if not. setLocation centres the map on mLat/mLng and reverse-geocodes that
 * point, which fills the nearby list; each finished map move does the same. Typing a keyword runs
 * a POI search in the city shown in tv_city. Choosing another city re-centres the map, and tapping
 * a PoiInfo in either list hands it to selectAddress.
 */
package com.bradano.thirtymin.businessmodule.home.activiy

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation

import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.baidu.location.BDLocation
import com.baidu.location.LocationClient
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.MapStatus
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.MapView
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
import com.google.gson.Gson
import com.bradano.common.newcode.utils.DialogUtils
import com.bradano.common.newcode.utils.MLogger
import com.bradano.common.utils.decoration.NormalLLRVDecoration
import com.bradano.thirtymin.R
import com.bradano.thirtymin.activity.home.ChooseCityActivity
import com.bradano.thirtymin.businessmodule.base.BaseActivity
import com.bradano.thirtymin.businessmodule.home.adapter.PoiInfoAdapter
import com.bradano.thirtymin.businessmodule.home.model.bean.OpenServiceCityBean
import com.bradano.thirtymin.utils.AppConfig
import com.bradano.thirtymin.utils.Event
import com.bradano.thirtymin.utils.EventBusUtil
import com.bradano.thirtymin.utils.ShareUtil
import com.bradano.thirtyminTechnician.utils.BaiduMapLocationUtils
import com.jakewharton.rxbinding2.widget.RxTextView
import com.tbruyelle.rxpermissions2.RxPermissions

/**
 * 搜索地址页面
 */
class SearchLocationActivity : BaseActivity() {


    private lateinit var mPoiSearch: PoiSearch
    private lateinit var mNearlyPoiInfoAdapter: PoiInfoAdapter
    private lateinit var mBaiduMap: BaiduMap
    private lateinit var mGeoCoder: GeoCoder
    /**
     * Read from the optional "data" bundle; only the value "homefragment" makes selectAddress save
     * the choice instead of returning it as a result.
     */
    private var tag: String? = null


    /**
     * The position the map is showing, kept as text and parsed in setLocation; these are filled by
     * the device fix, the cache, a city change or a city geocode.
     */
    lateinit var mCityName: String
    lateinit var mCityId: String
    lateinit var mRadius: String
    lateinit var mDirection: String
    lateinit var mLat: String
    lateinit var mLng: String

    /**
     * Copy of the last device fix, so choosing the located city again can restore it without a new
     * geocode; empty until a fix arrives.
     */
    var mLocationCityName = ""
    var mLocationLat = ""
    var mLocationLng = ""
    var mLocationRadius = ""
    var mLocationDirection = ""
    /**
     * Set once a city comes back from ChooseCityActivity; it makes selectAddress also save city
     * name, id, radius and direction.
     */
    private var isChangeCity: Boolean = false
    private lateinit var mSearchPoiInfoAdapter: PoiInfoAdapter

    override fun getLayoutId(): Int {
        return R.layout.activity_search_location
    }

    override fun onInitView(savedInstanceState: Bundle?) {
        initRecyclerView()

    }

    private fun initRecyclerView() {
        //附近地址
        val recyclerView = findViewById<RecyclerView>(R.id.rv_near_address)
        // Starts with no data; mGeoCodeResultListener fills it with the reverse-geocode POIs
        // around the map centre.
        mNearlyPoiInfoAdapter = PoiInfoAdapter(null)
        findViewById<RecyclerView>(R.id.rv_near_address).apply {
            layoutManager = LinearLayoutManager(this@SearchLocationActivity)
            addItemDecoration(NormalLLRVDecoration(this@SearchLocationActivity,
                    recyclerView.resources.getDimensionPixelSize(R.dimen.dp_1),
                    R.color.Bg_gray))
            adapter = mNearlyPoiInfoAdapter
        }

        //搜索结果
        val searchRecyclerView = findViewById<RecyclerView>(R.id.rv_search_result)
        // Starts empty; mPoiSearchResultListener fills it with the keyword search results.
        mSearchPoiInfoAdapter = PoiInfoAdapter(null)
        findViewById<RecyclerView>(R.id.rv_search_result).apply {
            layoutManager = LinearLayoutManager(this@SearchLocationActivity)
            addItemDecoration(NormalLLRVDecoration(this@SearchLocationActivity,
                    searchRecyclerView.resources.getDimensionPixelSize(R.dimen.dp_1),
                    R.color.Bg_gray))
            adapter = mSearchPoiInfoAdapter
        }
    }

    @SuppressLint("CheckResult")
    override fun onInitData() {
        // If the bundle or key is missing, tag stays null or empty, so selectAddress returns the
        // PoiInfo as a result.
        intent.getBundleExtra("data")?.run {
            tag = getString("tag","")
        }
        mPoiSearch = PoiSearch.newInstance().apply {
            setOnGetPoiSearchResultListener(mPoiSearchResultListener)
        }

        mBaiduMap = findViewById<MapView>(R.id.map_view).map.apply {
            isMyLocationEnabled = true
            // Every finished pan or zoom goes through mMapStatusChangeListener, which
            // reverse-geocodes the new centre.
            setOnMapStatusChangeListener(mMapStatusChangeListener)
        }
        mGeoCoder = GeoCoder.newInstance().apply {
            setOnGetGeoCodeResultListener(mGeoCodeResultListener)
        }
        // requestEachCombined emits one combined result that is granted only if all three
        // permissions are granted; both other branches fall back to the cached location.
        RxPermissions(this)
                .requestEachCombined(
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_WIFI_STATE)
                .subscribe {
                    when {
                        it.granted -> {

                            setLocationAddress()
                        }
                        it.shouldShowRequestPermissionRationale -> {
                            setCacheLocation()
                        }
                        else -> {
                            setCacheLocation()
                        }
                    }
                }
    }

    private fun setLocationAddress() {
        BaiduMapLocationUtils.getInstance().getLocation(this, object : BaiduMapLocationUtils.BaiduMapLocationListener {

            override fun getLocation(location: BDLocation?, locationClient: LocationClient) {
                // With a null location each value becomes the text "null"; the city check below
                // then stops the client and returns before the map is touched.
                mLocationLat = location?.latitude.toString()
                mLat = mLocationLat
                mLocationLng = location?.longitude.toString()
                mLng = mLocationLng
                mLocationRadius = location?.radius.toString()
                mRadius = mLocationRadius
                mLocationDirection = location?.direction.toString()
                mDirection = mLocationDirection
                MLogger.d("lat = $mLat = lng = $mLng")
                MLogger.d("radius = $mRadius = direction = $mDirection")
                val addr = location?.city
                if (addr == null) {
                    locationClient.stop()
                    return
                }
                // Drops the last character of the city name before comparing it with the stored
                // open-city list; for example, a three-character name keeps its first two
                // characters.
                mLocationCityName = addr.substring(0, addr.length - 1)
                /*
                * 判断当前定位地址是否开通服务
                * */
                var result = 0
                // The open-city list is a JSON string kept in ShareUtil under "open_city_list"; if
                // it or its list is null, the loop is skipped and result stays 0.
                val openServiceCityListData = Gson().fromJson(ShareUtil(this@SearchLocationActivity).GetContent("open_city_list"), OpenServiceCityBean::class.java)
                mCityName = mLocationCityName
                openServiceCityListData?.list?.let {
                    for (item in openServiceCityListData.list) {
                        // Each match sets result to 1 and takes that item's city_id; when names
                        // repeat, the last match wins.
                        if (mCityName.equals(item.city_name)) {
                            result = 1
                            mCityId = item.city_id
                        }
                    }
                }
                // For a city without service only the label changes; setLocation is not called, so
                // the map is not moved and the nearby list is not filled.
                if (result == 0) {
                    DialogUtils.showDefaultConfirmDialog(this@SearchLocationActivity, "您当前定位城市未开通服务")

                    runOnUiThread {
                        findViewById<AppCompatTextView>(R.id.tv_city).apply {
                            text = mCityName
                        }
                    }
                }else{
                    runOnUiThread {
                        setLocation()
                    }
                }
                // Stopped after the first callback, so each call gives one fix.
                locationClient.stop()
            }
        })
    }

    /**
     * Reads the values selectAddress saved earlier under the same ShareUtil keys.
     */
    private fun setCacheLocation() {
        mLat = ShareUtil(this@SearchLocationActivity).GetContent("latitude")
        mLng = ShareUtil(this@SearchLocationActivity).GetContent("longitude")
        mCityId = ShareUtil(this@SearchLocationActivity).GetContent("CITY_ID")
        mCityName = ShareUtil(this@SearchLocationActivity).GetContent("city_name")
        mRadius = ShareUtil(this@SearchLocationActivity).GetContent("radius")
        mDirection = ShareUtil(this@SearchLocationActivity).GetContent("direction")
        // Missing radius and direction fall back to 40 and 100, the same values getLatAndLon uses,
        // because setLocation parses them as numbers.
        if (mRadius.isEmpty()) {
            mRadius = "40"
        }
        if (mDirection.isEmpty()) {
            mDirection = "100"
        }
        // Without cached coordinates the map stays where it is and tv_city is not set.
        if (mLat.isEmpty() || mLng.isEmpty()) {
            return
        }
        setLocation()
    }

    /*
    * 设置地址，并定位动画效果
    * */
    fun setLocation() {
        // Removes earlier overlays before the new location data is applied.
        mBaiduMap.clear()
        val locationDate = MyLocationData.Builder().accuracy(mRadius.toFloat())
                .direction(mDirection.toFloat())
                .latitude(mLat.toDouble())
                .longitude(mLng.toDouble())
                .build()
        mBaiduMap.setMyLocationData(locationDate)
        val lat = LatLng(mLat.toDouble(), mLng.toDouble())
        val builder = MapStatus.Builder()
        builder.target(lat).zoom(18f)
        // Moves the camera to the point at zoom 18; the reverse geocode that follows sends its
        // POIs to mGeoCodeResultListener, which refills the nearby list.
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()))

        //发起反地理编码检索
        mGeoCoder.reverseGeoCode(ReverseGeoCodeOption().location(lat))


        // The label text is also the city scope for the keyword search in addListener.
        findViewById<AppCompatTextView>(R.id.tv_city).apply {
            text = mCityName
        }

    }

    /**
     * 定位点动画效果
     */
    private fun animation() {
        // Moves the pin 50 px up over 500 ms; repeatCount 1 with REVERSE brings it back, so one
        // bounce lasts 1000 ms.
        val translateAnimation = TranslateAnimation(0f, 0f, 0f, -50f)
        translateAnimation.duration = 500
        translateAnimation.repeatCount = 1
        translateAnimation.repeatMode = Animation.REVERSE

        findViewById<AppCompatImageView>(R.id.iv_location).startAnimation(translateAnimation)
    }

    @SuppressLint("CheckResult")
    override fun addListener() {
        //返回键
        findViewById<AppCompatImageView>(R.id.iv_back).setOnClickListener {
            back()
        }

        //搜索框改变监听
        RxTextView.textChanges(findViewById<AppCompatEditText>(R.id.et_search)).subscribe {
            // Runs for every text change, including the initial value emitted on subscription;
            // spaces alone count as empty.
            val string = it.toString().trim()
            // Empty text brings the nearby view back; any other text starts a new search with up
            // to 20 results. Each keystroke sends its own request, and whichever result arrives
            // replaces the list.
            if (string.isEmpty()) {
                //隐藏右侧×
                findViewById<AppCompatImageView>(R.id.iv_bad_symbol).visibility = View.GONE
                //隐藏搜索结果
                findViewById<LinearLayoutCompat>(R.id.ll_search_address).visibility = View.GONE
                findViewById<ConstraintLayout>(R.id.cl_view).visibility = View.VISIBLE
            } else {
                //显示右侧×
                findViewById<AppCompatImageView>(R.id.iv_bad_symbol).visibility = View.VISIBLE
                //显示搜索结果
                findViewById<LinearLayoutCompat>(R.id.ll_search_address).visibility = View.VISIBLE
                //隐藏附近地址
                findViewById<ConstraintLayout>(R.id.cl_view).visibility = View.GONE
                //发起地址搜索
                mPoiSearch.searchInCity(PoiCitySearchOption()
                        .city(findViewById<AppCompatTextView>(R.id.tv_city).text.toString())
                        .keyword(string)
                        .pageCapacity(20))
            }
        }

        //清除输入框
        findViewById<AppCompatImageView>(R.id.iv_bad_symbol).setOnClickListener {
            // Clearing the text goes through the textChanges subscriber with an empty string,
            // which hides the results and the clear icon.
            findViewById<AppCompatEditText>(R.id.et_search).setText("")
        }
        //跳转选择城市页面
        findViewById<LinearLayoutCompat>(R.id.ll_location_city).setOnClickListener {
            val intent = Intent()
            intent.setClass(this, ChooseCityActivity::class.java)
            intent.putExtra("tag", "SearchAddressActivity")
            // The chosen city comes back in onActivityResult.
            startActivityForResult(intent, AppConfig.RequestCode_UpdataInfo)
        }

        // Both lists hold PoiInfo items, so the cast matches what the listeners put in the
        // adapters.
        mNearlyPoiInfoAdapter.setOnItemClickListener { _, _, position ->
            selectAddress(mNearlyPoiInfoAdapter.data[position] as PoiInfo)
        }
        mSearchPoiInfoAdapter.setOnItemClickListener { _, _, position ->
            selectAddress(mSearchPoiInfoAdapter.data[position] as PoiInfo)
        }

    }

    /*
    * 选择地址，
    * */
    private fun selectAddress(poiInfo: PoiInfo) {
        // The home path stores the choice for later launches, announces it with an event and
        // finishes without result data.
        if (!tag.isNullOrEmpty() && "homefragment" == tag) {
            if (isChangeCity) {
                ShareUtil(this@SearchLocationActivity).SetContent("city_name", mCityName)
                ShareUtil(this@SearchLocationActivity).SetContent("CITY_ID", mCityId)
                ShareUtil(this@SearchLocationActivity).SetContent("radius", mRadius)
                ShareUtil(this@SearchLocationActivity).SetContent("direction", mDirection)
            }
            // These keys are the ones setCacheLocation reads, so the chosen point becomes the
            // starting point when permission is not granted next time.
            ShareUtil(this@SearchLocationActivity).SetContent("latitude", poiInfo.location.latitude.toString())
            ShareUtil(this@SearchLocationActivity).SetContent("longitude", poiInfo.location.longitude.toString())
            EventBusUtil.sendEvent(Event("SearchAddressActivity", ""))
            setResult(Activity.RESULT_OK)
            finish()
        } else {
            // Any other caller gets the whole PoiInfo as a Parcelable under "data".
            setResult(Activity.RESULT_OK, Intent().putExtra("data", poiInfo as Parcelable))
            finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The city result is recognised by its resultCode, not its requestCode, so
        // ChooseCityActivity must finish with AppConfig.RequestCode_UpdataInfo as the result code.
        if (resultCode == AppConfig.RequestCode_UpdataInfo) {

            // Both extras must be present, since a missing one makes the !! throw
            // NullPointerException.
            mCityId = data?.getStringExtra("cityId")!!
            mCityName = data.getStringExtra("cityName")!!
            isChangeCity = true
            // The located city reuses the device fix; any other city needs a geocode of its name
            // to find a point.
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

    /*
    * 通过切换的城市名称获取城市中心点经纬度
    * */
    private fun getLatAndLon(cityName: String) {
        // A separate GeoCoder keeps this forward-geocode result away from the shared listener,
        // which only fills the nearby list; it is destroyed in its own callback.
        val geoCoder = GeoCoder.newInstance()
        geoCoder.setOnGetGeoCodeResultListener(object : OnGetGeoCoderResultListener {
            override fun onGetGeoCodeResult(geoCodeResult: GeoCodeResult?) {
                geoCoder.destroy()
                // A null result or location does nothing, and an error is only logged, so the map
                // keeps its previous position.
                if (null != geoCodeResult && null != geoCodeResult.location) {
                    if (geoCodeResult.error !== SearchResult.ERRORNO.NO_ERROR) {
                        MLogger.d("获取经纬度失败")
                    } else {
                        val lat = geoCodeResult.location.latitude
                        val lng = geoCodeResult.location.longitude
                        mLat = lat.toString()
                        mLng = lng.toString()
                        // A city centre has no accuracy or direction, so the same defaults as
                        // setCacheLocation are used.
                        mRadius = "40"
                        mDirection = "100"
                        setLocation()

                        MLogger.d("latitude = $lat ==== longitude = $lng")
                    }
                }
            }

            override fun onGetReverseGeoCodeResult(reverseResult: ReverseGeoCodeResult?) {

            }

        })
        /**
         * 发起地理编码函数检索
         */
        geoCoder.geocode(GeoCodeOption().city(cityName).address(cityName))

    }

    /*
    * 地址搜索结果监听
    * */
    private val mPoiSearchResultListener = object : OnGetPoiSearchResultListener {

        override fun onGetPoiResult(result: PoiResult?) {
            // Replaces the search list with all POIs of the latest result; only the first page is
            // shown.
            mSearchPoiInfoAdapter.setNewData(result?.allPoi)
        }

        override fun onGetPoiDetailResult(detailResult: PoiDetailResult?) {

        }

        override fun onGetPoiDetailResult(detailSearchResult: PoiDetailSearchResult?) {

        }

        override fun onGetPoiIndoorResult(indoorResult: PoiIndoorResult?) {

        }
    }
    /*
    * 地图状态改变监听
    * */
    private val mMapStatusChangeListener = object : BaiduMap.OnMapStatusChangeListener {

        // The map centre is reverse-geocoded, which refills the nearby list, and the pin bounces
        // to show where the new point is.
        override fun onMapStatusChangeFinish(status: MapStatus?) {
            mGeoCoder.reverseGeoCode(ReverseGeoCodeOption().location(status?.bound?.center))
            animation()
        }

        override fun onMapStatusChangeStart(status: MapStatus?) {

        }

        override fun onMapStatusChangeStart(status: MapStatus?, reason: Int) {

        }

        override fun onMapStatusChange(status: MapStatus?) {

        }
    }

    /*
    * 反地理编码结果监听
    * */
    private val mGeoCodeResultListener = object : OnGetGeoCoderResultListener {
        override fun onGetReverseGeoCodeResult(result: ReverseGeoCodeResult?) {

            // Handles results both from setLocation and from map moves, and replaces the nearby
            // list each time.
            mNearlyPoiInfoAdapter.setNewData(result?.poiList)

        }

        override fun onGetGeoCodeResult(geoCodeResult: GeoCodeResult?) {

        }
    }

    /**
     * The MapView gets the activity's resume, pause and destroy calls, as the Baidu map SDK
     * requires.
     */
    override fun onResume() {
        super.onResume()
        findViewById<MapView>(R.id.map_view).onResume()
    }

    override fun onPause() {
        super.onPause()
        findViewById<MapView>(R.id.map_view).onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The lateinit fields may still be unset if the activity is destroyed before onInitData
        // runs; the catch logs that exception instead of letting it escape.
        try {
            mGeoCoder.destroy()
            findViewById<MapView>(R.id.map_view).onDestroy()
            mPoiSearch.destroy()
            mBaiduMap.clear()
        } catch (e: Exception) {
            MLogger.e("销毁异常 = $e")
        }
    }
}
