/*
 * Lets the user pick an address, either from a keyword search within the shown city or from points
 * of interest near a stored coordinate, and hands the choice back to the caller. On start it reads
 * cached location data. With location permission, it reverse-geocodes the stored latitude and
 * longitude to fill the nearby list. Without permission, it shows prompts that lead to the app's
 * system settings or to a one-time permission dialog. A granted permission is forwarded as a
 * message event, and the location outcome comes back through onMessageEvent, which either
 * refreshes the lists or closes the screen. Picking a city geocodes its name into new coordinates,
 * which then drive the same reverse-geocode path.
 */
package com.bradano.thirtymin.ui.home.activity

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.recyclerview.widget.LinearLayoutManager
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.search.core.PoiInfo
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
import com.chad.library.adapter.base.BaseQuickAdapter
import com.bradano.common.event.MessageEvent
import com.bradano.common.extension.formatNullString
import com.bradano.common.extension.getTextString
import com.bradano.common.extension.gone
import com.bradano.common.extension.invisible
import com.bradano.common.extension.sendMessageEvent
import com.bradano.common.extension.setOnClickListener
import com.bradano.common.extension.showToast
import com.bradano.common.extension.visible
import com.bradano.common.utils.GlobalUtils
import com.bradano.common.utils.PermissionsUtils
import com.bradano.common.utils.TimeUtils
import com.bradano.common.weiget.decoration.NormalLinearDecoration
import com.bradano.httpapi.utils.LogUtils
import com.bradano.thirtymin.R
import com.bradano.thirtymin.base.BaseActivity
import com.bradano.thirtymin.databinding.ActivitySelectLocationAddressBinding
import com.bradano.thirtymin.event.CityChangeMessageEvent
import com.bradano.thirtymin.event.HomeLocationUpdateMessageEvent
import com.bradano.thirtymin.event.RequestLocationPermissionsSuccessMessageEvent
import com.bradano.thirtymin.ui.home.adapter.PoiInfoAdapter
import com.bradano.thirtymin.ui.home.bean.PoiInfoBean
import com.bradano.thirtymin.ui.home.view.SelectLocationAddressView
import com.bradano.thirtymin.utils.DialogUtils
import com.bradano.thirtymin.utils.KVCacheUtils

/**
 * The activity itself listens for POI search results, shared geocoder results and view clicks, so
 * the empty overrides below exist only to satisfy those listener interfaces.
 */
class SelectLocationAddressActivity : BaseActivity<ActivitySelectLocationAddressBinding>(), SelectLocationAddressView,
    OnGetPoiSearchResultListener, OnGetGeoCoderResultListener, View.OnClickListener {
    /**
     * Read from the "data" bundle and empty when absent; only the value "HomeFragment" makes
     * selectAddress write the cache instead of returning the PoiInfo in the result intent.
     */
    private var launchSource = ""
    private var poiSearch: PoiSearch? = null
    /**
     * Shared reverse geocoder; its results arrive in onGetReverseGeoCodeResult and fill
     * nearbyPoiInfoAdapter.
     */
    private var geoCoder: GeoCoder? = null
    /**
     * Separate geocoder for city-name lookups, replaced on each city change and heard by
     * geoCoderListener, so forward results never reach the empty onGetGeoCodeResult override of
     * the activity.
     */
    private var cityGeoCoder: GeoCoder? = null

    // 城市id
    private var cityId = ""

    // 城市名称
    private var cityName = ""
    /**
     * Set once a city is picked and never reset here; it tells selectAddress to copy cityId and
     * cityName into the cache as well.
     */
    private var changeCity = false
    /**
     * Coordinates are kept as text because both result handlers compare them by string equality
     * with each POI's coordinates to flag the current spot; setLocationData parses them back to
     * Double.
     */
    var latitude: String? = ""
    var longitude: String? = ""

    /**
     * Search results and nearby results use separate adapters so that clearing the keyword never
     * wipes the nearby list.
     */
    private val searchPoiInfoAdapter by lazy {
        PoiInfoAdapter()
    }
    private val nearbyPoiInfoAdapter by lazy {
        PoiInfoAdapter()
    }

    /**
     * Launched for the app's details page in system settings; on return the result code is
     * ignored, and location starts only if permission has since been granted.
     */
    private val systemSettingsForResult =
        registerForActivityResult(StartActivityForResult()) { result ->
            if (PermissionsUtils.isHaveLocationPermission(context)) {
                startLocation()
            }
        }

    override fun setTitle(): Int {
        return R.string.select_address
    }

    override fun getViewBinding(): ActivitySelectLocationAddressBinding {
        return ActivitySelectLocationAddressBinding.inflate(layoutInflater)
    }

    /**
     * Both lists get the same vertical layout and divider decoration; only their adapters differ.
     */
    override fun initView(savedInstanceState: Bundle?) {
        binding.rvSearchAddress.apply {
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(
                NormalLinearDecoration()
            )
            adapter = searchPoiInfoAdapter
        }

        // 附近位置数据
        binding.rvNearbyAddress.apply {
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(
                NormalLinearDecoration()
            )
            adapter = nearbyPoiInfoAdapter
        }
    }

    override fun initData() {
        intent.getBundleExtra("data")?.also {
            launchSource = it.getString("launch_source", "")
        }

        // These must exist before addListener attaches the POI listener, because that call is
        // null-safe and would otherwise attach nothing.
        poiSearch = PoiSearch.newInstance()
        geoCoder = GeoCoder.newInstance()
        geoCoder?.setOnGetGeoCodeResultListener(this)

        // 判断是否开启定位权限
        if (PermissionsUtils.isHaveLocationPermission(context)) {
            // 当前选择的位置 显示 / 隐藏
            binding.tvCurrentLocation.visible()
            // With permission, both lists are shown and their "go open location" placeholders
            // hidden before the cached location is loaded and reverse-geocoded.
            binding.llOpenLocationView.gone()
            binding.rvNearbyAddress.visible()
            binding.llGoOpenLocationView.gone()
            binding.rvSearchAddress.visible()
            binding.llGoOpenLocationViewSearch.gone()

            // 获取选择的位置
            getSelectLocationAddressData()
        } else {
            val locationData = KVCacheUtils.locationData
            // Even without permission, the cached city name is shown, so the keyword search has a
            // city to search in.
            binding.tvCityName.text = locationData?.cityName.formatNullString()
            // The flag means the dialog was already shown once, so it is not shown again; the
            // cached address is displayed if one exists.
            if (KVCacheUtils.isRequestLocationPermissions) {
                val addressName = locationData?.addressName
                val address = locationData?.address
                binding.tvCurrentLocation.visible()
                binding.llOpenLocationView.gone()
                if (!addressName.isNullOrEmpty()) {
                    // For example, addressName "A" with an empty address shows "A", and with
                    // address "B" it shows "A（B）".
                    binding.tvCurrentLocation.text = if (address.isNullOrEmpty()) {
                        addressName
                    } else {
                        "${addressName}（${address}）"
                    }
                } else {
                    // With no cached address name, the text is hidden and the open-location prompt
                    // is shown in its place.
                    binding.tvCurrentLocation.invisible()
                    binding.llOpenLocationView.visible()
                }
                binding.rvNearbyAddress.gone()
                binding.llGoOpenLocationView.visible()
                binding.rvSearchAddress.gone()
                binding.llGoOpenLocationViewSearch.visible()
            } else {
                // 当前选择的位置 显示 / 隐藏
                binding.tvCurrentLocation.invisible()
                binding.llOpenLocationView.visible()
                binding.rvNearbyAddress.gone()
                binding.llGoOpenLocationView.visible()
                binding.rvSearchAddress.gone()
                binding.llGoOpenLocationViewSearch.visible()

                // On first entry, the dialog waits 600 ms; both the confirm and the cancel
                // callbacks set the flag, so later visits take the branch above.
                TimeUtils.delay(this, 600) {
                    DialogUtils.showRequestLocationDialog(
                        context, {
                            PermissionsUtils.requestPermissions(
                                this,
                                arrayOf(
                                    Manifest.permission.ACCESS_FINE_LOCATION,
                                    Manifest.permission.ACCESS_COARSE_LOCATION
                                )
                            ) { grantedList ->
                                if (grantedList) {
                                    // A grant only sends the event; the UI update arrives later
                                    // through onMessageEvent with this activity's source tag.
                                    startLocation()
                                }
                            }
                            // 已经请求定位权限
                            KVCacheUtils.isRequestLocationPermissions = true
                        },
                        {
                            // 已经请求定位权限
                            KVCacheUtils.isRequestLocationPermissions = true
                        }
                    )
                }
            }
        }
    }

    override fun addListener() {
        // Every listed view routes to onClick, which dispatches by view id.
        setOnClickListener(
            arrayOf(
                binding.ivBadSymbol,
                binding.llCityView,
                binding.llOpenLocationView,
                binding.tvGoOpenLocation,
                binding.tvGoOpenLocationSearch
            ), this
        )
        binding.ivBadSymbol.setOnClickListener(this)

        // poi 查询
        poiSearch?.setOnGetPoiSearchResultListener(this)

        // 搜索输入
        binding.etSearch.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?, start: Int, count: Int, after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?, start: Int, before: Int, count: Int
                ) {
                    // Each edit with a non-blank keyword starts an asynchronous city search capped
                    // at 20 results, using the displayed city name, and onGetPoiResult fills the
                    // list; a blank keyword restores the map and empties the search list.
                    val keyword = s.toString().trim()
                    if (keyword.isNotBlank()) {
                        binding.llSearchAddressView.visible()
                        binding.ivBadSymbol.visible()

                        binding.clMapView.gone()
                        poiSearch?.searchInCity(
                            PoiCitySearchOption().city(binding.tvCityName.getTextString())
                                .keyword(keyword)
                                .pageCapacity(20)
                        )
                    } else {
                        binding.llSearchAddressView.gone()
                        binding.ivBadSymbol.gone()

                        binding.clMapView.visible()
                        searchPoiInfoAdapter.setList(arrayListOf())
                    }
                }

                override fun afterTextChanged(s: Editable?) {
                }
            }
        )

        // Both lists resolve the tapped row back to its PoiInfo and hand it to selectAddress.
        searchPoiInfoAdapter.setOnItemClickListener { _, _, position ->
            selectAddress(searchPoiInfoAdapter.getItem(position).poiInfo)
        }
        nearbyPoiInfoAdapter.setOnItemClickListener { _, _, position ->
            selectAddress(nearbyPoiInfoAdapter.getItem(position).poiInfo)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_bad_symbol -> {
                // Clearing the text fires the TextWatcher, which hides the search panel and
                // restores the map.
                binding.etSearch.setText("")
            }

            R.id.ll_city_view -> {
                // The picked city comes back through selectOpenCityForResult.
                startToActivityForResult(
                    SelectOpenCityActivity::class.java,
                    selectOpenCityForResult
                )
            }

            R.id.ll_open_location_view,
            R.id.tv_go_open_location,
            R.id.tv_go_open_location_search -> {
                // Opens this app's details page so the user can grant location there; the return
                // is handled by systemSettingsForResult.
                Intent().apply {
                    action = ACTION_APPLICATION_DETAILS_SETTINGS
                    data = Uri.parse("package:" + GlobalUtils.getAppPackageName())
                    systemSettingsForResult.launch(this)
                }
            }
        }
    }

    /**
     * Expects "id", "name" and "type" extras; missing ones become strings through
     * formatNullString, and a cancelled result changes nothing.
     */
    private val selectOpenCityForResult =
        registerForActivityResult(StartActivityForResult()) { result ->
            if (RESULT_OK == result.resultCode) {
                result.data?.also { data ->
                    changeCity = true
                    // Clearing the keyword drops stale results from the previous city.
                    binding.etSearch.setText("")

                    val id = data.getStringExtra("id").formatNullString()
                    var name = data.getStringExtra("name").formatNullString()

                    val type = data.getStringExtra("type").formatNullString()

                    cityId = id
                    // cityName keeps the name as received; only the geocode query below may carry
                    // the added 市 suffix.
                    cityName = name

                    // 判断是否需要拼接「市」关键词
                    if ((
                        "1" == type || "2" == type
                        ) && !(
                        name.endsWith("州") || name.endsWith(
                            "盟"
                        ) || name.endsWith("地区")
                        )
                    ) {
                        // For example, type "1" with a name not ending in 州, 盟 or 地区 gets 市
                        // appended, while a two-character name ending in 州 gets it whatever the
                        // type.
                        name += "市"
                    } else if (name.endsWith("州") && 2 == name.length) {
                        name += "市"
                    }

                    // 通过地理编码参照城市名称信息获取经纬度
                    cityGeoCoder?.destroy()
                    val geoCoder = GeoCoder.newInstance()
                    cityGeoCoder = geoCoder
                    geoCoder.setOnGetGeoCodeResultListener(geoCoderListener)
                    // The name is passed as both city and address, so the geocoder resolves the
                    // city itself to one coordinate.
                    geoCoder.geocode(GeoCodeOption().city(name).address(name))
                }
            }
        }

    // 通过地理编码参照城市名称信息获取经纬度
    private val geoCoderListener by lazy {
        // On success it stores the coordinates and reruns setLocationData, which refills the
        // nearby list around the new city; a result without a location changes nothing.
        object : OnGetGeoCoderResultListener {
            override fun onGetGeoCodeResult(result: GeoCodeResult?) {
                result?.location?.also {
                    latitude = it.latitude.toString()
                    longitude = it.longitude.toString()
                    setLocationData()
                }
            }

            override fun onGetReverseGeoCodeResult(result: ReverseGeoCodeResult?) {
            }
        }
    }

    /**
     * POIs whose coordinates match the current ones are flagged and inserted at index 0, and the
     * rest keep their order; a null or empty result clears the search list.
     */
    override fun onGetPoiResult(result: PoiResult?) {
        val poiInfoList = result?.allPoi
        val tempList = arrayListOf<PoiInfoBean>()
        if (!poiInfoList.isNullOrEmpty()) {
            poiInfoList.forEach { poiInfo ->
                if (latitude == poiInfo.location.latitude.toString() &&
                    longitude == poiInfo.location.longitude.toString()
                ) {
                    // 选择的位置在第一位
                    tempList.add(0, PoiInfoBean(poiInfo, true))
                } else {
                    tempList.add(PoiInfoBean(poiInfo))
                }
            }
            searchPoiInfoAdapter.setList(tempList)
        } else {
            searchPoiInfoAdapter.setList(arrayListOf())
        }
    }

    override fun onGetPoiDetailResult(result: PoiDetailResult?) {
    }

    override fun onGetPoiDetailResult(result: PoiDetailSearchResult?) {
    }

    override fun onGetPoiIndoorResult(result: PoiIndoorResult?) {
    }

    /**
     * Forward results from the shared geoCoder are ignored; city lookups use geoCoderListener
     * instead.
     */
    override fun onGetGeoCodeResult(result: GeoCodeResult?) {
    }

    /**
     * Same ordering rule as onGetPoiResult, applied to the POIs around the reverse-geocoded point
     * and written to the nearby list.
     */
    override fun onGetReverseGeoCodeResult(result: ReverseGeoCodeResult?) {
        val poiInfoList = result?.poiList
        val tempList = arrayListOf<PoiInfoBean>()
        if (!poiInfoList.isNullOrEmpty()) {
            poiInfoList.forEach { poiInfo ->
                if (latitude == poiInfo.location.latitude.toString() &&
                    longitude == poiInfo.location.longitude.toString()
                ) {
                    // 选择的位置在第一位
                    tempList.add(0, PoiInfoBean(poiInfo, true))
                } else {
                    tempList.add(PoiInfoBean(poiInfo))
                }
            }
            nearbyPoiInfoAdapter.setList(tempList)
        } else {
            nearbyPoiInfoAdapter.setList(arrayListOf())
        }
    }

    /**
     * Counterpart of the adapter item listener for callers that use this interface; it resolves
     * the row the same way.
     */
    override fun searchItemClickListener(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        selectAddress(searchPoiInfoAdapter.getItem(position).poiInfo)
    }

    override fun nearbyItemClickListener(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        selectAddress(nearbyPoiInfoAdapter.getItem(position).poiInfo)
    }

    // 开启定位
    fun startLocation() {
        // 开启定位
        sendMessageEvent(RequestLocationPermissionsSuccessMessageEvent("SelectLocationAddressActivity"))
    }

    // 获取选择的位置
    private fun getSelectLocationAddressData() {
        // 获取缓存的定位信息
        getCacheLocationData()
    }

    // 获取缓存的定位信息
    private fun getCacheLocationData() {
        // This overwrites any city picked earlier with the cached values, so a later location
        // update resets the city to the cached one.
        val locationData = KVCacheUtils.locationData
        cityId = locationData?.cityId.formatNullString()
        cityName = locationData?.cityName.formatNullString()

        // 城市纬度
        latitude = locationData?.latitude
        // 城市经度
        longitude = locationData?.longitude

        setLocationData()
    }

    /**
     * The labels come from the cache, but the reverse geocode uses the latitude and longitude
     * fields, which a city change may have replaced.
     */
    fun setLocationData() {
        val locationData = KVCacheUtils.locationData
        binding.tvCityName.text = cityName
        // This always uses the "name（address）" form, even when the address is empty, unlike the
        // branch in initData.
        binding.tvCurrentLocation.text = "${locationData?.addressName.formatNullString()}（${locationData?.address.formatNullString()}）"

        // 所在位置的位置数据
        val pt = LatLng(
            latitude?.toDouble() ?: 0.0,
            longitude?.toDouble() ?: 0.0
        )
        // A null coordinate becomes 0.0, so the lookup still runs with that value.
        geoCoder?.reverseGeoCode(ReverseGeoCodeOption().location(pt))
    }

    // 选择地址
    private fun selectAddress(poiInfo: PoiInfo) {
        val locationData = KVCacheUtils.locationData
        // From the home screen, the choice is saved into the cached location; the field writes are
        // null-safe, so with no cache nothing is set.
        if ("HomeFragment" == launchSource) {
            if (changeCity) {
                locationData?.cityId = cityId
                locationData?.cityName = cityName
            }

            locationData?.latitude =
                poiInfo.location.latitude.toString()
            locationData?.longitude =
                poiInfo.location.longitude.toString()
            locationData?.address = poiInfo.address
            locationData?.addressName = poiInfo.name
            KVCacheUtils.locationData = locationData

            // Listeners of the city-change event re-read the cache, so it is written first, and
            // the result carries no data.
            sendMessageEvent(CityChangeMessageEvent())
            setResult(RESULT_OK)
        } else {
            // Other callers receive the chosen PoiInfo under the "data" extra.
            setResult(RESULT_OK,
                Intent().apply {
                    putExtra("data", poiInfo)
                })
        }

        back()
    }

    /**
     * Only location updates tagged with the same source string that startLocation sends are
     * handled; all others are ignored.
     */
    override fun onMessageEvent(messageEvent: MessageEvent) {
        when (messageEvent) {
            is HomeLocationUpdateMessageEvent -> {
                if ("SelectLocationAddressActivity" == messageEvent.startSource) {
                    when (messageEvent.locationEvent) {
                        "LocationSuccess" -> {
                            // 当前选择的位置 显示 / 隐藏
                            binding.tvCurrentLocation.visible()
                            binding.llOpenLocationView.gone()
                            binding.rvNearbyAddress.visible()
                            binding.llGoOpenLocationView.gone()
                            binding.rvSearchAddress.visible()
                            binding.llGoOpenLocationViewSearch.gone()
                            val oldCityName = messageEvent.oldCityName
                            val locationCityName = messageEvent.locationCityName
                            val searchKey = binding.etSearch.getTextString()
                            // An empty city name closes the screen; otherwise an unchanged city
                            // reruns a pending keyword search, and a changed city clears the
                            // keyword and shows a toast. Either way, the cache is reloaded.
                            if (0 < locationCityName.length) {
                                if (oldCityName.isNotBlank()) {
                                    if (locationCityName == oldCityName) {
                                        if (searchKey.isNotBlank()) {
                                            // This search runs before getSelectLocationAddressData
                                            // refreshes the city label, so it uses the label shown
                                            // before the update.
                                            poiSearch?.searchInCity(
                                                PoiCitySearchOption()
                                                    .city(binding.tvCityName.getTextString())
                                                    .keyword(searchKey)
                                                    .pageCapacity(20)
                                            )
                                        }
                                    } else {
                                        if (searchKey.isNotBlank()) {
                                            binding.etSearch.setText("")
                                            showToast("您的定位位置已更新")
                                        }
                                    }
                                }

                                // 获取选择的位置
                                getSelectLocationAddressData()
                            } else {
                                back()
                            }
                        }

                        "LocationFailed",
                        "CityNoOpen" -> {
                            // Failure, or a city that is not open, closes the screen without
                            // setting a result.
                            back()
                        }
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // All three search objects are released after super; any exception is logged so that
        // teardown cannot crash.
        try {
            geoCoder?.destroy()
            cityGeoCoder?.destroy()
            poiSearch?.destroy()
        } catch (e: Exception) {
            LogUtils.e("销毁异常 = $e")
        }
    }
}
