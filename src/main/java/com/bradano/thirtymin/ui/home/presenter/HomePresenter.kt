/*
 * Drives the home screen: it decides which city and coordinates the page uses, records them in
 * KVCacheUtils.locationData, and then loads the home content for that location. The entry points
 * huaweiLocationModel, commonLocationMode and checkLocationPermission handle the permission flow.
 * startLocation then reads the device location and ends in locationSuccess or locationFailed.
 * Those write the location through setLocationData or fall back to getDefaultData, and each path
 * calls loadData, which sets the location label and starts the banner, marquee and gold-medal
 * requests. State shared across calls lives in KVCacheUtils flags and in the fields bannerBean,
 * locationFailureCount and startSource.
 */
package com.bradano.thirtymin.ui.home.presenter

import android.Manifest
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import com.baidu.location.BDLocation
import com.bradano.common.extension.formatNullString
import com.bradano.common.extension.gone
import com.bradano.common.extension.resIdToColorId
import com.bradano.common.extension.resIdToString
import com.bradano.common.extension.sendMessageEvent
import com.bradano.common.extension.visible
import com.bradano.common.utils.BaiduMapLocationUtils
import com.bradano.common.utils.GlobalUtils
import com.bradano.common.utils.PermissionsUtils
import com.bradano.common.utils.TimeUtils
import com.bradano.httpapi.utils.LogUtils
import com.bradano.thirtymin.R
import com.bradano.thirtymin.base.BaseActivity
import com.bradano.thirtymin.base.BasePresenter
import com.bradano.thirtymin.bean.BannerBean
import com.bradano.thirtymin.bean.LocationInfoBean
import com.bradano.thirtymin.event.HomeLocationUpdateMessageEvent
import com.bradano.thirtymin.event.HomeRefreshMessageEvent
import com.bradano.thirtymin.network.request.encrypt
import com.bradano.thirtymin.network.subscribe.subscribeDefault
import com.bradano.thirtymin.ui.home.activity.BannerDetailActivity
import com.bradano.thirtymin.ui.home.activity.SelectOpenCityActivity
import com.bradano.thirtymin.ui.home.fragment.HomeFragment
import com.bradano.thirtymin.ui.video.VideoActivity
import com.bradano.thirtymin.ui.webview.WebViewActivity
import com.bradano.thirtymin.utils.AdvanceNetWorkUtils
import com.bradano.thirtymin.utils.DialogUtils
import com.bradano.thirtymin.utils.EventTrackingUtils
import com.bradano.thirtymin.utils.KVCacheUtils
import com.bradano.thirtymin.utils.LoginUtils
import com.bradano.thirtymin.utils.SwipeRefreshLayoutUtils
import java.util.regex.Pattern

/**
 * Presenter bound to HomeFragment; `view`, `model`, `activity` and `context` come from
 * BasePresenter and are used throughout.
 */
class HomePresenter : BasePresenter<HomeFragment>() {
///////广告data/////
    private var bannerBean: BannerBean? = null

    /**
     * Requests banners with slide_type "6" and passes only the image strings to the view, one per
     * bean in list order, so index i in the view matches list[i] used by bannerClick.
     */
    fun getBannerData() {
        val map = mutableMapOf<String, Any>()
        map["slide_type"] = "6"
        val mObservable = model.getBannerData(encrypt(map), view)
        mObservable.subscribeDefault(activity, {
            it?.run {
                // bannerBean is replaced only when the list is non-empty, so an empty or null
                // response keeps the previous banners clickable.
                if (!list.isNullOrEmpty()) bannerBean = this
                val bannerData = list
                if (!bannerData.isNullOrEmpty()) {
                    val data = mutableListOf<String>()
                    for (bean in bannerData) {
                        // A null image becomes whatever formatNullString returns rather than being
                        // skipped, which keeps the indexes aligned with bannerBean.list.
                        data.add(bean.image.formatNullString())
                    }
                    if (data.isNotEmpty()) {
                        view.setBannerData(data)
                    }
                }
            }
        }, { _, _ -> })
    }

    /**首页按摩师签约跑马灯*/
    fun getHomeMassagistSignMarqueeData() {
        // Builds one marquee string from all entries; a null response leaves the marquee as it
        // was, and an empty list hides it.
        val mObservable = model.getHomeMassagistSignMarqueeData(view)
        mObservable.subscribeDefault(activity, {
            it?.run {
                if (isNotEmpty()) {
                    val sb = StringBuilder()
                    // Ten tab characters are appended after every entry, including the last, to
                    // space the entries in the scrolling text.
                    val space = "\t\t\t\t\t\t\t\t\t\t"
                    forEach {
                        sb.append("$it$space")
                    }
                    view.marqueeTextView.text = sb.toString()
                    view.marqueeView.visible()
                } else {
                    view.marqueeView.gone()
                }
            }
        }, { _, _ -> })
    }

    /**
     * Routes a banner tap by open_type: "1" opens screens inside the app, chosen by url_type, and
     * "2" opens the url with an external VIEW intent; any other open_type does nothing.
     */
    fun bannerClick(position: Int) {
        bannerBean?.run {
            val bannerList = list
            if (bannerList != null) {
                // position is used directly as an index into the same list whose images were given
                // to setBannerData.
                val bean = bannerList[position]
                val url = bean.url
                val openType = bean.open_type
                if (openType == "1") {
                    val urlType = bean.url_type
                    when (urlType) {
                        // 1=H5 2=视频 3=原生页面 4=详情
                        "1" -> {
                            if (!url.isNullOrEmpty()) {
                                view.startToActivity(WebViewActivity::class.java, Bundle().apply {
                                    putString("url", url)
                                    putString("title", bean.title)
                                })
                            }
                        }
                        "2" -> {
                            if (!url.isNullOrEmpty()) {
                                view.startToActivity(VideoActivity::class.java, Bundle().apply {
                                    putString("url", url)
                                })
                            }
                        }
                        "3" -> {
                            if (!url.isNullOrEmpty()) {
                                //转换Class
                                try {
                                    // The url for a native page is parsed as
                                    // "className###flag======rest". Only the text before the first
                                    // "======" is used, and at least one "======" must exist. For
                                    // example, "a.b.FooActivity###1======x" yields class
                                    // a.b.FooActivity with flag "1".
                                    val urlParts = url.split("======")
                                    if (urlParts.size > 1) {
                                        val classAndFlag = urlParts[0].split("###")
                                        if (classAndFlag.size > 1) {
                                            // Flag "1" makes the jump wait for
                                            // LoginUtils.loginCheckStatus to run its callback; any
                                            // other flag opens the class directly.
                                            if ("1" == classAndFlag[1]) {
                                                LoginUtils.loginCheckStatus(activity) {
                                                    view.startToActivity(Class.forName(classAndFlag[0]))
                                                }
                                            } else {
                                                view.startToActivity(Class.forName(classAndFlag[0]))
                                            }
                                        }
                                    }
                                } catch (e: Exception) {
                                    // Class.forName failures and any other exception from this
                                    // block are only logged, so a bad url leaves the user on the
                                    // home screen.
                                    LogUtils.e("转换Class错误 = $e")
                                }
                            }
                        }
                        "4" -> {
                            // Detail banners need no url and pass only the banner id.
                            view.startToActivity(BannerDetailActivity::class.java, Bundle().apply {
                                putString("id", bean.id.formatNullString())
                            })
                        }
                    }
                } else if (openType == "2") {
                    // The url must match this pattern, which requires an http, https or ftp
                    // scheme; otherwise the tap is ignored silently.
                    if (!url.isNullOrEmpty()) {
                        //判断是不是URL
                        val pattern =
                            Pattern.compile("^([hH][tT]{2}[pP]:/*|[hH][tT]{2}[pP][sS]:/*|[fF][tT][pP]:/*)(([A-Za-z0-9-~]+).)+([A-Za-z0-9-~/])+(\\??(([A-Za-z0-9-~]+=?)([A-Za-z0-9-~]*)&?)*)\$")
                        //匹配规则
                        if (!pattern.matcher(url).matches()) return
                        // Uses a plain VIEW intent with the parsed Uri, so which app opens it is
                        // left to the system.
                        view.startActivity(Intent().apply {
                            action = "android.intent.action.VIEW"
                            data = Uri.parse(url)
                        })
                    }
                }
            }
        }
    }

    /**
     * Counts consecutive location failures starting at 1; locationFailed shows the retry dialog
     * while it is 1, 2 or 3, and locationSuccess resets it to 1.
     */
    private var locationFailureCount = 1

    /**
     * Fetches the open-service city list when none is cached. On success it goes back through
     * checkLocationPermission, and that path calls startLocation again without a source. On
     * failure the default city is used.
     */
    private fun getOpenCityData() {
        AdvanceNetWorkUtils.getOpenServiceCityData(activity as BaseActivity<*>, succeedResultListener = {
            checkLocationPermission()
        }) {
            DialogUtils.showErrorDialog(activity, resIdToString(R.string.location_failure))
            getDefaultData()
        }
    }

    /**检查定位权限*/
    fun checkLocationPermission() {
        // Permission already granted: the tips are hidden, location starts and the EnterHome event
        // is tracked.
        if (PermissionsUtils.isHaveLocationPermission(context)) {//已获得定位权限
            hideAllTipsView()
            startLocation()
            EventTrackingUtils.uploadEventTracking("EnterHome")
        } else {
            // Permission was asked for before and is still missing: the cached location is reused
            // only when cityId, cityName, latitude and longitude are all non-empty, otherwise the
            // default city is used.
            if (KVCacheUtils.isRequestLocationPermissions) {//请求过定位权限，不再弹出提示框
                showOpenLocationTipsView()
                val locationData = KVCacheUtils.locationData
                if (GlobalUtils.isNotEmptyStrings(
                        locationData?.cityId, locationData?.cityName, locationData?.latitude, locationData?.longitude
                    )
                ) {
                    loadData()
                } else {
                    getDefaultData()
                }
            } else {//没请求过定位权限
                // First request: after an 800 ms delay the request tips are shown above the system
                // permission dialog for fine and coarse location.
                TimeUtils.delay(view, 800) {
                    showRequestLocationTipsView()
                    PermissionsUtils.requestPermissions(
                        view, arrayOf(
                            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION
                        )
                    ) { result ->
                        hideAllTipsView()
                        // On denial the default city is loaded. A visitor record with status "2"
                        // is sent only on the first denial, because isFirstRequestLocationInfo is
                        // then cleared.
                        if (result) {//已获得权限
                            startLocation()
                        } else {
                            showOpenLocationTipsView()
                            getDefaultData()
                            if (KVCacheUtils.isFirstRequestLocationInfo) {
                                visitor(mutableMapOf("status" to "2"))
                                KVCacheUtils.isFirstRequestLocationInfo = false
                            }
                        }
                    }
                    // This flag is set as soon as the request is issued, whatever the answer, so
                    // later calls take the already-requested branch and do not ask again.
                    KVCacheUtils.isRequestLocationPermissions = true
                }
            }
        }
    }

    /**
     * The request tip and the open-location tip are never shown together; each helper sets both
     * views.
     */
    private fun showRequestLocationTipsView() {
        view.openLocationTipsView.gone()
        view.requestLocationTipsView.visible()
    }

    private fun showOpenLocationTipsView() {
        view.openLocationTipsView.visible()
        view.requestLocationTipsView.gone()
    }

    private fun hideAllTipsView() {
        view.openLocationTipsView.gone()
        view.requestLocationTipsView.gone()
    }

    /**
     * Tag of the caller of the latest startLocation. Each HomeLocationUpdateMessageEvent sends it
     * and then clears it, so one call gives at most one event.
     */
    private var startSource = ""

    /**定位API*/
    fun startLocation(startSource: String = "") {
        // On Android P and above, location services that are switched off send the user to the
        // switch and return early, before startSource is stored and before the spinner starts.
        val locationManager = context?.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && !locationManager.isLocationEnabled) {
            view.toOpenLocationServiceSwitch()
            return
        }
        this.startSource = startSource
        hideAllTipsView()
        // The refresh spinner is shown here; on the not-open-city path locationCityNotOpen hides
        // it explicitly.
        SwipeRefreshLayoutUtils.showSwipeRefreshLayout(view.swipeRefreshLayout)
        val openCityBean = KVCacheUtils.openCityData
        // Matching the location needs the open-city list, so it is fetched first when missing or
        // empty, and location starts again after it arrives.
        if (openCityBean == null || openCityBean.list.isNullOrEmpty()) {
            getOpenCityData()
        } else {
            BaiduMapLocationUtils.getLocationData(context) {
                LogUtils.d(
                    "城市名：${it?.city}，纬度：${it?.latitude}，经度：${it?.longitude}, 城镇 = ${it?.town}, 街道 = ${it?.street}}"
                )
                // Success and failure handling are posted to the UI thread because they touch
                // views and show dialogs; the visitor report below runs on the callback's own
                // thread.
                activity?.runOnUiThread {
                    if (it != null) {
                        locationSuccess(it)
                    } else {
                        locationFailed()
                    }
                }
                // The first successful location is reported once, with status "1", then
                // isFirstRequestLocationInfo is cleared so later fixes send nothing.
                if (it != null && KVCacheUtils.isFirstRequestLocationInfo) {
                    var city = it?.city.formatNullString()
                    // A trailing "市" is removed so names compare and report in the short form, for
                    // example "北京市" becomes "北京"; district is trimmed the same way.
                    if (city.endsWith("市")) city = city.substring(0, city.length - 1)
                    var district = it?.district.formatNullString()
                    if (district.endsWith("市")) district = district.substring(0, district.length - 1)
                    // A blank district falls back to the town, and then to the street.
                    if (district.isBlank()) {
                        district = it?.town.formatNullString()
                        //城镇
                        if (district.isBlank()) district = it?.street.formatNullString()//街道
                    }
                    var addr = ""
                    var building = ""
                    val poiList = it?.poiList
                    // Address and building come from the first POI only; without POIs both are
                    // sent as empty strings.
                    if (!poiList.isNullOrEmpty()) {
                        addr = poiList[0].addr
                        building = poiList[0].name
                    }
                    visitor(
                        mutableMapOf(
                            "status" to "1",
                            "province" to it?.province.formatNullString(),
                            "city" to city,
                            "district" to district,
                            "adcode" to it?.adCode.formatNullString(),
                            "lat" to it?.latitude.toString().formatNullString(),
                            "lng" to it?.longitude.toString().formatNullString(),
                            "address" to addr,
                            "building" to building
                        )
                    )
                    KVCacheUtils.isFirstRequestLocationInfo = false
                }
            }
        }
    }

    /**使用默认城市（北京）*/
    fun getDefaultData() {
        // Writes the fixed default city and coordinates with empty address fields, so loadData
        // shows the city name as the label, then reloads everything.
        setLocationData("北京", "7", "39.915119", "116.403963")
        loadData()
    }

    /**加载接口*/
    fun loadData() {
        // Chooses the location label from the cache and then starts every home request. Call it
        // after the cache has been written, because all the requests read
        // KVCacheUtils.locationData.
        val locationData = KVCacheUtils.locationData
        val bdLocationResult = locationData?.addressName
        val bdLocationDetails = locationData?.address
        val locationCityName = locationData?.cityName.formatNullString()
        if (PermissionsUtils.isHaveLocationPermission(context)) {//已获得定位权限
            if (!bdLocationResult.isNullOrEmpty()) {
                // The label is addressName, with address added in full-width brackets when
                // present; for a POI named "A" at "B Road" it reads "A（B Road）".
                val result = if (!bdLocationDetails.isNullOrEmpty()) {
                    "$bdLocationResult（$bdLocationDetails）"
                } else {
                    bdLocationResult
                }
                view.setLocationCity(result)
            } else {//没有定位name
                if (locationCityName.isNotEmpty()) {
                    view.setLocationCity(locationCityName)
                } else {
                    view.setLocationCity(getLocationFailedText())
                }
            }
        } else {//未获得定位权限
            if (KVCacheUtils.isRequestLocationPermissions) {//请求过定位权限
                if (!bdLocationResult.isNullOrEmpty()) {
                    val result = if (!bdLocationDetails.isNullOrEmpty()) {
                        "$bdLocationResult（$bdLocationDetails）"
                    } else {
                        bdLocationResult
                    }
                    view.setLocationCity(result)
                } else {
                    if (locationCityName.isNotEmpty()) {
                        view.setLocationCity(locationCityName)
                    } else {
                        view.setLocationCity(getLocationFailedText())
                    }
                }
            } else {
                // Without permission and never asked, the highlighted "failed" text is shown even
                // when a cached city exists.
                view.setLocationCity(getLocationFailedText())
            }
        }

        // Banner, marquee and gold-medal requests are started without waiting for each other; each
        // updates its own view when it returns.
        getBannerData()
        getHomeMassagistSignMarqueeData()

        // Posting to the pager's queue delays the refresh event until already-queued pager work
        // has run, so it carries the pager's current page position.
        view.massagistViewPager.post {
            sendMessageEvent(HomeRefreshMessageEvent(view.massagistPagePosition))
        }

        getGoldMedalMassagistData()
    }

    private fun getLocationFailedText(): CharSequence {
        // Characters at index 6 to 9 (end index 10 exclusive) of the failed-location text are
        // colored blue.
        val string = SpannableString(resIdToString(R.string.home_location_failed))
        val colorSpan = ForegroundColorSpan(resIdToColorId(R.color.blue_5799EF))
        string.setSpan(colorSpan, 6, 10, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return string
    }

    /**存位置信息*/
    private fun setLocationData(
        cityName: String,
        cityId: String,
        lat: String,
        lng: String,
        adr: String = "",
        adrName: String = ""
    ) {
        // Replaces the whole cached location. The POI address goes into address and the POI name
        // into addressName, which is the order loadData uses for its label.
        KVCacheUtils.locationData = (
            LocationInfoBean(
                cityName = cityName,
                cityId = cityId,
                latitude = lat,
                longitude = lng,
                address = adr,
                addressName = adrName
            )
        )
    }

    /**定位成功*/
    private fun locationSuccess(it: BDLocation) {
        // Any success resets the failure counter, so the three retry dialogs count only
        // consecutive failures.
        locationFailureCount = 1
        val locationData = KVCacheUtils.locationData
        val openCityData = KVCacheUtils.openCityData
        var resultCityId = ""
        var resultCityName = ""
        // Districts are matched first against open entries whose city_type is not "1", and cities
        // against entries with type "1". forEach does not stop, so with several equal names the
        // last match's id wins.
        var bdDistrictName = it.address?.district.formatNullString()
        if (bdDistrictName.endsWith("市")) bdDistrictName = bdDistrictName.substring(0, bdDistrictName.length - 1)
        openCityData?.list?.forEach { b -> //根据区县判断是否已开通城市
            if ("1" != b.city_type)
                if (bdDistrictName == b.city_name) resultCityId = b.city_id.formatNullString()
        }
        if (resultCityId.isBlank()) {//如果区县没有开通，就根据市判断
            var bdCityName = it.city.formatNullString()
            if (bdCityName.endsWith("市")) bdCityName = bdCityName.substring(0, bdCityName.length - 1)
            openCityData?.list?.forEach { b ->
                if ("1" == b.city_type)//市
                    if (bdCityName == b.city_name) resultCityId = b.city_id.formatNullString()
            }
            // With no district or city match, the not-open dialog is shown, the caller gets
            // "CityNoOpen", and nothing is written to the cache.
            if (resultCityId.isBlank()) {
                //不开通
                locationCityNotOpen(bdCityName)
                if (startSource.isNotBlank()) {
                    sendMessageEvent(HomeLocationUpdateMessageEvent(startSource, "CityNoOpen"))
                    startSource = ""
                }
                return
            } else {
                resultCityName = bdCityName
            }
        } else {
            resultCityName = bdDistrictName
        }
        // A cached city with a name is kept unless the new match equals it or the user agrees to
        // switch; the systemSettingsSource flag on the view skips this check and overwrites the
        // cache directly.
        if (!view.systemSettingsSource && locationData != null && locationData.cityName.isNotEmpty()) {
            // The same city name means only the coordinates and address are refreshed silently;
            // the name compared is the district name when the district matched.
            if (resultCityName == locationData.cityName) {
                var addr = ""
                var building = ""
                if (!it.poiList.isNullOrEmpty()) {
                    addr = it.poiList[0].addr
                    building = it.poiList[0].name
                }
                setLocationData(
                    resultCityName, resultCityId, it.latitude.toString(), it.longitude.toString(), addr, building
                )
                loadData()
            } else {
                // The page first reloads with the old cached city. The new location is saved and
                // reloaded only from the dialog's confirm callback, and dismissing the dialog
                // leaves the old city in place.
                loadData()
                DialogUtils.showNormalDialog(
                    context, "您当前定位为：$resultCityName，是否切换？", null, false, null, null, null) {
                    var addr = ""
                    var building = ""
                    if (!it.poiList.isNullOrEmpty()) {
                        addr = it.poiList[0].addr
                        building = it.poiList[0].name
                    }
                    setLocationData(
                        resultCityName, resultCityId, it.latitude.toString(), it.longitude.toString(), addr, building
                    )
                    loadData()
                }
            }
        } else {
            // No usable cached city, or coming back from system settings: the new location is
            // saved at once.
            var addr = ""
            var building = ""
            if (!it.poiList.isNullOrEmpty()) {
                addr = it.poiList[0].addr
                building = it.poiList[0].name
            }
            setLocationData(
                resultCityName, resultCityId, it.latitude.toString(), it.longitude.toString(), addr, building
            )
            // locationData was read before setLocationData, so the event carries the previous city
            // name followed by the new one.
            if (startSource.isNotBlank()) {
                sendMessageEvent(
                    HomeLocationUpdateMessageEvent(
                        startSource, "LocationSuccess", locationData?.cityName.formatNullString(), resultCityName
                    )
                )
                startSource = ""
            }
            loadData()
        }
    }

    /**定位失败，重试三次*/
    private fun locationFailed() {
        // The caller is told about the failure before any dialog, and the source is cleared so the
        // retry does not send a second event.
        if (startSource.isNotBlank()) {
            sendMessageEvent(HomeLocationUpdateMessageEvent(startSource, "LocationFailed"))
            startSource = ""
        }
        // For the first three consecutive failures the user chooses between the default city
        // (first callback) and retrying through checkLocationPermission (last callback).
        if (locationFailureCount <= 3) {
            DialogUtils.showNormalDialog(
                context,
                resIdToString(R.string.location_failure),
                null,
                false,
                null,
                resIdToString(R.string.afresh_location),
                { getDefaultData() }) { checkLocationPermission() }
            locationFailureCount++
        } else {
            // From the fourth consecutive failure on, only an error dialog is shown and the
            // default city is loaded.
            DialogUtils.showErrorDialog(activity, resIdToString(R.string.location_failure))
            getDefaultData()
        }
    }

    /**城市没开通*/
    private fun locationCityNotOpen(cityName: String) {
        // The spinner is hidden before the dialog, and the default city loads only from the
        // dialog's callback.
        SwipeRefreshLayoutUtils.hideSwipeRefreshLayout(view.swipeRefreshLayout)
        DialogUtils.showErrorDialog(activity, "您定位城市：${cityName}，暂未开通服务") { getDefaultData() }
    }

    /**华为市场定位模式*/
    fun huaweiLocationModel() {
        // When both fine and coarse location are granted, the normal permission flow runs;
        // otherwise no permission request is made on this path.
        if (PermissionsUtils.checkPermission(
                context, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION
            )
        ) {//有定位权限
            checkLocationPermission()
        } else {
            // A complete cached location is reused with the open-location tip shown and the
            // spinner running.
            val locationData = KVCacheUtils.locationData
            if (GlobalUtils.isNotEmptyStrings(locationData?.cityId, locationData?.cityName, locationData?.latitude, locationData?.longitude)) {
                showOpenLocationTipsView()
                SwipeRefreshLayoutUtils.showSwipeRefreshLayout(view.swipeRefreshLayout)
                loadData()
            } else {
                // With no usable cache, visitor status "2" is reported. After 1 s the city picker
                // opens for a result, using the fragment's request code and launch_source
                // "HomeFragment".
                visitor(mutableMapOf("status" to "2"))
                TimeUtils.delay(view, 1000) {
                    view.startToActivityForResult(
                        SelectOpenCityActivity::class.java, view.selectOpenCityForResult, Bundle().apply {
                            putString("launch_source", "HomeFragment")
                        })
                }
            }
            // Tracked only on the no-permission path; the permitted path tracks EnterHome inside
            // checkLocationPermission.
            EventTrackingUtils.uploadEventTracking("EnterHome")
        }
    }

    /**普通定位模式*/
    fun commonLocationMode() {
        // Same entry logic as checkLocationPermission, except that a first-time user sees an
        // in-app privacy dialog after 500 ms before the system permission dialog.
        if (PermissionsUtils.checkPermission(
                context, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION
            )
        ) {//有定位权限
            checkLocationPermission()
        } else {//没定位权限
            if (KVCacheUtils.isRequestLocationPermissions) {//请求过定位权限，不再弹出提示框
                showOpenLocationTipsView()
                val locationData = KVCacheUtils.locationData
                if (GlobalUtils.isNotEmptyStrings(
                        locationData?.cityId, locationData?.cityName, locationData?.latitude, locationData?.longitude
                    )
                ) {
                    loadData()
                } else {
                    getDefaultData()
                }
            } else {
                // Only the agree callback requests permissions; the requested flag is set in both
                // callbacks, so neither dialog appears again.
                TimeUtils.delay(view, 500) {
                    DialogUtils.showRequestLocationDialog(context, {//隐私同意回调
                        showRequestLocationTipsView()
                        PermissionsUtils.requestPermissions(
                            view, arrayOf(
                                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION
                            )
                        ) { result ->
                            hideAllTipsView()
                            if (result) {//已获得权限
                                startLocation()
                            } else {
                                showOpenLocationTipsView()
                                getDefaultData()
                                if (KVCacheUtils.isFirstRequestLocationInfo) {
                                    visitor(mutableMapOf("status" to "2"))
                                    KVCacheUtils.isFirstRequestLocationInfo = false
                                }
                            }
                        }
                        KVCacheUtils.isRequestLocationPermissions = true
                    }, {//隐私不同意回调
                        // Declining privacy takes the same path as denying the permission:
                        // open-location tip, default city, and the one-time visitor status "2".
                        showOpenLocationTipsView()
                        getDefaultData()
                        KVCacheUtils.isRequestLocationPermissions = true
                        if (KVCacheUtils.isFirstRequestLocationInfo) {
                            visitor(mutableMapOf("status" to "2"))
                            KVCacheUtils.isFirstRequestLocationInfo = false
                        }
                    })
                }
            }
        }
    }

    /**
     * Sends visitor data as a fire-and-forget call; both result callbacks ignore the response, so
     * failures change nothing on screen.
     */
    private fun visitor(map: Map<String, String>) {
        val mObservable = model.visitor(encrypt(map), view)
        mObservable.subscribeDefault(activity, { }, { _, _ -> })
    }

    /**获取金牌按摩师数据*/
    fun getGoldMedalMassagistData() {
        val locationData = KVCacheUtils.locationData
        val lat = locationData?.latitude.formatNullString()
        val lng = locationData?.longitude.formatNullString()
        val cityId = locationData?.cityId.formatNullString()
        // Asks for the first page of 10 gold-medal entries near the cached coordinates and city;
        // missing values are sent as formatNullString output.
        val map = mutableMapOf<String, Any>(
            "lat" to lat,
            "lng" to lng,
            "city_id" to cityId,
            "page" to "1",
            "page_size" to "10"
        )
        model.getGoldMedalMassagistData(encrypt(map), view).subscribeDefault(activity, {
            // The section is shown only when the list is non-empty and hidden for an empty list or
            // a null body; on request error the visibility stays as it was.
            it?.let { bean ->
                val lists = bean.lists
                if (!lists.isNullOrEmpty()) {//有数据
                    view.setGoldMedalMassagistVisibility(true)
                } else {
                    view.setGoldMedalMassagistVisibility(false)
                }
            } ?: view.setGoldMedalMassagistVisibility(false)
        }, { _, _ -> })
    }
}
