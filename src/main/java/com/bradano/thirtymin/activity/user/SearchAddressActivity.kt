/*
 * Lets the user pick an address on a Baidu map and returns the chosen point of interest to the
 * caller. A one-time location fix centres the map and shows its city. That fix, every finished map
 * pan and every successful keyword search each reverse geocode a point. Each geocode result
 * replaces the RecyclerView's LocationAdapter with the POIs around that point. Typing requests
 * suggestions scoped to the shown city, and the search button runs a city POI search. On confirm,
 * the selected POI is returned directly, or, when tag is "homefragment", first matched against the
 * server city list.
 */
package com.bradano.thirtymin.activity.user

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.animation.TranslateAnimation
import android.widget.AdapterView
import android.widget.AutoCompleteTextView
import android.widget.ImageView
import android.widget.ListView
import android.widget.SimpleAdapter
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.baidu.location.BDLocation
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.MapStatus
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.MapView
import com.baidu.mapapi.map.MyLocationData
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.search.core.PoiInfo
import com.baidu.mapapi.search.core.SearchResult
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
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener
import com.baidu.mapapi.search.sug.SuggestionResult
import com.baidu.mapapi.search.sug.SuggestionSearch
import com.baidu.mapapi.search.sug.SuggestionSearchOption
import com.bradano.action.base.ApiImpl
import com.bradano.action.bean.CentralCityBean
import com.bradano.action.bean.CityBean
import com.bradano.httpapi.http.RequestBean
import com.bradano.thirtymin.R
import com.bradano.thirtymin.activity.home.ChooseCityActivity
import com.bradano.thirtymin.adapter.mine.LocationAdapter
import com.bradano.common.base.BaseActivity
import com.bradano.thirtymin.fragment.HomeFragment
import com.bradano.thirtymin.utils.AppConfig
import com.bradano.thirtymin.utils.Event
import com.bradano.thirtymin.utils.EventBusUtil
import com.bradano.common.utils.ShareUtil

import java.util.ArrayList
import java.util.HashMap

import org.pelnolia.location.LocationUtils

/**
 * Describe:用于查询地址
 */
class SearchAddressActivity : BaseActivity(),
    LocationUtils.CallAddressResult,
    OnGetSuggestionResultListener,
    OnGetPoiSearchResultListener{


    lateinit var mSuggestionSearch: SuggestionSearch
    lateinit var mBaiduMap: BaiduMap
    /**
     * Reverse geocoder shared by the location callback, the map pan listener and the POI search
     * result. Its one result listener, set in init, rebuilds the address list every time.
     */
    lateinit var mSearch: GeoCoder
    private lateinit var mPoiSearch: PoiSearch
    private lateinit var centralCityList: ArrayList<CentralCityBean.DataBean.ListBean>
    var ser_sr: String = "0"
    /**
     * Defaults to "1". Only the value "homefragment" makes confirm go through getCityList.
     */
    var tag="1"
    override fun setTopTitle(): String {
        return resources.getString(R.string.search_address)
    }

    override fun setLayout(): Int {
        return R.layout.activity_search_address
    }

    override fun init() {
        loadAagin()

        // The caller's "tag" extra replaces the default only when it is present and non-empty.
        if (bundle!=null&& !TextUtils.isEmpty(bundle.getString("tag"))){
            tag= bundle.getString("tag","")
        }

        mPoiSearch = PoiSearch.newInstance()
        mPoiSearch.setOnGetPoiSearchResultListener(this)

        mSuggestionSearch = SuggestionSearch.newInstance()
        mSuggestionSearch.setOnGetSuggestionResultListener(this)

        // This click is handled in onClick below as the confirm action.
        findViewById<TextView>(R.id.tv_config).setOnClickListener(this)

        mBaiduMap = findViewById<MapView>(R.id.mapview).map
        mSearch = GeoCoder.newInstance()

        // One-shot location request. The fix arrives in callAddressResult, which centres the map
        // and fills the list.
        LocationUtils.getLocationOnce(activity, this)

        findViewById<RecyclerView>(R.id.recyclerview).layoutManager =
            LinearLayoutManager(activity)

        findViewById<MapView>(R.id.mapview).let {
            mBaiduMap.isMyLocationEnabled = true
            mBaiduMap.setOnMapStatusChangeListener(object :
                BaiduMap.OnMapStatusChangeListener {
                override fun onMapStatusChangeStart(mapStatus: MapStatus?) {

                }

                override fun onMapStatusChange(mapStatus: MapStatus?) {

                }

                override fun onMapStatusChangeStart(mapStatus: MapStatus?, reason: Int) {

                }


                // Fires after each pan or zoom ends. It reverse geocodes the visible centre so the
                // list shows POIs under the fixed marker, then bounces the marker as feedback.
                override fun onMapStatusChangeFinish(mapStatus: MapStatus?) {
                    mSearch.reverseGeoCode(
                        ReverseGeoCodeOption()
                            .location(mapStatus?.bound?.getCenter())
                    )
                    animation(findViewById(R.id.iv_marker))
                }
            })
            mSearch.setOnGetGeoCodeResultListener(
                object : OnGetGeoCoderResultListener {
                    override fun onGetGeoCodeResult(geoCodeResult: GeoCodeResult) {
                    }

                    // Always installs a new LocationAdapter, using an empty list when no POIs come
                    // back, so the previous centre's results do not linger. With an empty list,
                    // confirm finds no item and does nothing.
                    override fun onGetReverseGeoCodeResult(reverseGeoCodeResult: ReverseGeoCodeResult) {
                        val poiList: MutableList<PoiInfo>? = reverseGeoCodeResult.getPoiList()
                        if (poiList != null && poiList.size > 0) {
                            val searchAddressAdapter =
                                LocationAdapter(poiList)
                            findViewById<RecyclerView>(R.id.recyclerview).setAdapter(
                                searchAddressAdapter
                            )
                        } else {
                            val arrayList: MutableList<PoiInfo> = ArrayList()
                            val searchAddressAdapter =
                                LocationAdapter(arrayList)
                            findViewById<RecyclerView>(R.id.recyclerview).setAdapter(
                                searchAddressAdapter
                            )
                        }
                    }
                })

            findViewById<AutoCompleteTextView>(R.id.searchkey).addTextChangedListener(object :
                TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
                // An empty box hides the suggestion list and sends no request. Otherwise every
                // keystroke sends a request limited to the city in tv_locationCity, and the reply
                // lands in onGetSuggestionResult.
                override fun onTextChanged(cs: CharSequence, start: Int, before: Int, count: Int) {
                    if (cs.length <= 0) {
                        findViewById<ListView>(R.id.sug_list).visibility = View.GONE
                        return
                    }
                    findViewById<ListView>(R.id.sug_list).visibility = View.VISIBLE

                    /**
                     * 使用建议搜索服务获取建议列表，结果在onGetSuggestionResult()中更新
                     */
                    mSuggestionSearch.requestSuggestion(
                        SuggestionSearchOption()
                            .keyword(cs.toString())
                            .city(findViewById<TextView>(R.id.tv_locationCity).text.toString())
                    )
                }

                override fun afterTextChanged(arg0: Editable) {}
            })

            findViewById<ListView>(R.id.sug_list).onItemClickListener =
                object : AdapterView.OnItemClickListener {
                    override fun onItemClick(
                        parent: AdapterView<*>?,
                        view: View?,
                        i: Int,
                        l: Long
                    ) {
                        // i indexes suggest directly. This matches the clicked row because
                        // onGetSuggestionResult builds the list adapter from that same list. The
                        // click only fills the box; searching still needs tv_ser.
                        if (suggest != null && suggest!!.size > 0) {
                            findViewById<AutoCompleteTextView>(R.id.searchkey).setText(suggest!![i]["key"]) //点击建议列表时，取出对应的关键字填入输入框
                            findViewById<ListView>(R.id.sug_list).visibility = View.GONE
                        }
                    }

                }
            // Opens city selection. The choice comes back through onActivityResult.
            findViewById<TextView>(R.id.tv_locationCity).setOnClickListener {
                val intent = Intent()
                intent.setClass(activity, ChooseCityActivity::class.java)
                intent.putExtra("tag", "SearchAddressActivity")
                startActivityForResult(intent, AppConfig.RequestCode_UpdataInfo)
            }
        }
        // Searches for the typed keyword in the displayed city. Results go to onGetPoiResult,
        // which moves the map and then reverse geocodes the first hit.
        findViewById<TextView>(R.id.tv_ser).setOnClickListener {
            val city = findViewById<TextView>(R.id.tv_locationCity).text.toString()
            val Keyword = findViewById<AutoCompleteTextView>(R.id.searchkey).text.toString()
            mPoiSearch.searchInCity(
                PoiCitySearchOption()
                    .city(city)
                    .keyword(Keyword)
            )
            ser_sr="1"
            findViewById<ListView>(R.id.sug_list).visibility = View.GONE

        }
    }


    /**
     * Moves the marker 50 pixels up over 500 ms, then one reverse repeat brings it back down. It
     * therefore ends where it started after 1000 ms in total.
     */
    private fun animation(iv_marker: ImageView) {
        var translateAnimation = TranslateAnimation(0f, 0f, 0f, -50f)
        translateAnimation.duration = 500
        translateAnimation.repeatCount = 1 //循环1次
        translateAnimation.repeatMode = TranslateAnimation.REVERSE //重复
        iv_marker.startAnimation(translateAnimation)
    }


    /**
     * Confirm button. In the homefragment flow the result is returned only after the city lookup.
     * Otherwise the POI at the adapter's select index is returned under "data". Nothing happens if
     * the list has no LocationAdapter or select is out of range.
     */
    override fun onClick(v: View?) {
        super.onClick(v)
        when (v?.id) {
            R.id.tv_config -> {
                if (!TextUtils.isEmpty(tag) && tag == "homefragment") {
                    getCityList()
                } else {
                    val searchAddressAdapter = findViewById<RecyclerView>(
                        R.id.recyclerview
                    ).adapter as? LocationAdapter ?: return
                    val location = searchAddressAdapter.data.getOrNull(searchAddressAdapter.select) ?: return
                    setResult(RESULT_OK, Intent().putExtra("data", location))
                    finish()
                }
            }
        }
    }

    /**
     * Null fixes are ignored. Clears any overlays, shows the fix as the my-location dot and
     * animates to zoom 18 on it. It then reverse geocodes the same point to fill the list. The
     * city name set at the end later scopes suggestions and keyword searches.
     */
    override fun callAddressResult(bdLocation: BDLocation?) {
        if (bdLocation != null) {
            try {
                mBaiduMap.clear()
                val data = MyLocationData.Builder()
                    .accuracy(bdLocation.radius)
                    .direction(100f).latitude(bdLocation.latitude)
                    .longitude(bdLocation.longitude).build()
                mBaiduMap.setMyLocationData(data)
                val lng = LatLng(bdLocation.latitude, bdLocation.longitude)
                val builder = MapStatus.Builder()
                builder.target(lng).zoom(18.0f)
                mBaiduMap.animateMapStatus(
                    MapStatusUpdateFactory.newMapStatus(
                        builder.build()
                    )
                )

                mSearch.reverseGeoCode(
                    ReverseGeoCodeOption().location(
                        LatLng(
                            bdLocation.latitude,
                            bdLocation.longitude
                        )
                    )
                )

                findViewById<TextView>(R.id.tv_locationCity).text = bdLocation.city

            } catch (e: Exception) {
            }
        }
    }

    override fun loadData() {

    }

    override fun setOnLoadingAgainClickListener(): BaseActivity.OnLoadingAgainClickListener {
        return loadingAgainListener
    }

    /**
     * The MapView gets the activity's resume and pause passed on to it, as the Baidu map view
     * needs.
     */
    override fun onResume() {
        super.onResume()
        findViewById<MapView>(R.id.mapview).onResume()
    }

    override fun onPause() {
        super.onPause()
        findViewById<MapView>(R.id.mapview).onPause()
    }

    /**
     * Fetches the server city list and looks for an entry whose city_name is contained in the
     * selected POI's city. For example, a POI city "Xcity" matches an entry "X". On a match it
     * saves the city id to the static HomeFragment.cityID and to ShareUtil. It also stores the
     * POI's latitude and longitude, posts an Event tagged "SearchAddressActivity", and returns the
     * POI and matched name. If nothing matches or the request fails, the activity stays open
     * without a message.
     */
    private fun getCityList() {
        ApiImpl(this).cityList.setiRequestListener(object :
            RequestBean.IRequestListener<Any> {
            override fun onSuccess(what: String?, obj: Any?) {
                val centralCityList: ArrayList<CityBean> =
                    obj as ArrayList<CityBean>
                val searchAddressAdapter = findViewById<RecyclerView>(
                    R.id.recyclerview
                ).adapter as? LocationAdapter ?: return
                // Returns early when no POI is selected, before any matching is done.
                val poiInfo =
                    searchAddressAdapter.data.getOrNull(searchAddressAdapter.select) ?: return
                var cityName =
                    poiInfo.city.toString() + poiInfo.address.toString()
                if (centralCityList != null && centralCityList.isNotEmpty()) {
                    for (i in centralCityList.indices) {
                        if (searchAddressAdapter.data[searchAddressAdapter.select].city.contains(
                                centralCityList[i].city_name.toString()
                            )
                        ) {
                            val intent = Intent()
                            val bundle = Bundle()
                            // The caller receives the POI as the "poiInfo" parcelable and the
                            // matched city name as "cityName".
                            bundle.putParcelable("poiInfo", poiInfo)
                            HomeFragment.cityID =
                                centralCityList[i].city_id.toString()
                            ShareUtil(activity).SetContent(
                                "CITY_ID",
                                HomeFragment.cityID
                            )
                            ShareUtil(activity).SetContent(
                                "latitude",
                                poiInfo.location.latitude.toString()
                            )
                            ShareUtil(activity).SetContent(
                                "longitude",
                                poiInfo.location.longitude.toString()
                            )
                            cityName =
                                centralCityList[i].city_name.toString()
                            bundle.putString(
                                "cityName", cityName
                            )
                            intent.putExtras(bundle)
                            EventBusUtil.sendEvent(Event("SearchAddressActivity", ""))
                            setResult(RESULT_OK, intent)
                            finish()
                        }
                    }
                }
            }

            override fun onError(error: String?) {
            }

            override fun onFailure(errorCode: Int, msg: String?) {
            }
        })
    }

    /**
     * Releases the geocoder, suggestion search, map view and POI search, in that order. The try
     * block keeps a failing release from escaping onDestroy, but any releases after it are then
     * skipped.
     */
    override fun onDestroy() {
        super.onDestroy()
        try {
            if (mSearch != null) {
                mSearch.destroy()
            }
            if (mSuggestionSearch != null) {
                mSuggestionSearch.destroy()
            }

            if (findViewById<MapView>(R.id.mapview) != null) {
                findViewById<MapView>(R.id.mapview).onDestroy()
            }
            if (mPoiSearch != null) {
                mPoiSearch!!.destroy()
            }
            mBaiduMap.clear()
        } catch (e: java.lang.Exception) {
        }
    }

    /**
     * A null or not-found result only shows a toast. On success just the first POI is used: the
     * map zooms to it at level 18 and its location is reverse geocoded, so the list refreshes as
     * it does after a pan. Other error codes besides the ambiguous-keyword case are ignored.
     */
    override fun onGetPoiResult(poiResult: PoiResult?) {
        if (poiResult == null || poiResult.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
            Toast.makeText(this, "未找到结果", Toast.LENGTH_LONG).show()
            return
        }
        if (poiResult.error === SearchResult.ERRORNO.NO_ERROR) { //精确查找服务返回结果
            if (poiResult.getAllPoi() != null && poiResult.getAllPoi().size > 0) {
                mBaiduMap.clear()
                var builder = MapStatus.Builder().target(
                    LatLng(
                        poiResult.getAllPoi()?.get(0)?.location!!.latitude,
                        poiResult.getAllPoi()?.get(0)?.location!!.longitude
                    )
                ).zoom(18.0f)
                mBaiduMap.animateMapStatus(
                    MapStatusUpdateFactory.newMapStatus(
                        builder.build()
                    )
                )
                mSearch.reverseGeoCode(
                    ReverseGeoCodeOption()
                        .location(poiResult.getAllPoi()?.get(0)?.location)
                )
                animation(findViewById(R.id.iv_marker))
            }
            return
        }
        // The ambiguous-keyword case is when the keyword has no match in this city but does in
        // others. The toast then lists those other cities.
        if (poiResult.error === SearchResult.ERRORNO.AMBIGUOUS_KEYWORD) { // 当输入关键字在本市没有找到，但在其他城市找到时，返回包含该关键字信息的城市列表
            // For cities A and B this yields "在A,B,找到结果". The trailing comma after the last city
            // is kept.
            var strInfo = "在"
            for (cityName in poiResult.suggestCityList) {
                strInfo += cityName.city + ","
            }
            strInfo += "找到结果"
            Toast.makeText(this, strInfo, Toast.LENGTH_LONG).show()
        }
    }

    override fun onGetPoiDetailResult(poiDetailResult: PoiDetailResult?) {
    }

    override fun onGetPoiDetailResult(poiDetailSearchResult: PoiDetailSearchResult?) {
    }

    override fun onGetPoiIndoorResult(p0: PoiIndoorResult?) {
    }

    /**
     * Rows behind sug_list, each a map with "key", "city" and "dis". It stays null until the first
     * suggestion result and is reused after that.
     */
    internal var suggest: MutableList<HashMap<String, String>>? = null
    /**
     * A null result leaves the previous suggestions in place. Otherwise suggest is cleared and
     * refilled in order, skipping entries that lack a key, city or district. A fresh SimpleAdapter
     * then binds key, city and dis to the three views of each row.
     */
    override fun onGetSuggestionResult(suggestionResult: SuggestionResult?) {
        if (suggestionResult == null || suggestionResult.getAllSuggestions() == null) {
            return
        }

        if (suggest == null) {
            suggest = ArrayList()
        } else {
            suggest!!.clear()
        }
        val suglist: List<SuggestionResult.SuggestionInfo> = suggestionResult.getAllSuggestions()
        for (i in suglist.indices) {
            var info = suglist[i]
            if (info.key != null && info.district != null && info.city != null) {
                val item = HashMap<String, String>()
                item["key"] = info.key
                item["city"] = info.city
                item["dis"]  = info.district

                suggest!!.add(item)

            }
        }

        var suggestListAdapter =SimpleAdapter(activity, suggest, R.layout.item_layout_s,
            arrayOf("key", "city", "dis"),
            intArrayOf(R.id.sug_key, R.id.sug_city, R.id.sug_dis))

        if (findViewById<ListView>(R.id.sug_list) != null) {
            findViewById<ListView>(R.id.sug_list).adapter = suggestListAdapter
        }
        suggestListAdapter.notifyDataSetChanged() //通知数据发生改变
    }

    /**
     * Reacts to any result whose resultCode equals AppConfig.RequestCode_UpdataInfo; requestCode
     * is not checked. The returned city name is shown and also used as both the search city and
     * the keyword, requesting page 1 with up to 10 POIs. The "cityId" extra is read but not used
     * below.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == AppConfig.RequestCode_UpdataInfo) {
            val SelectSRE=data?.getStringExtra("cityName")
            val SelectId=data?.getStringExtra("cityId")
            findViewById<TextView>(R.id.tv_locationCity).text=SelectSRE
            val city = SelectSRE
            val Keyword = SelectSRE
            mPoiSearch.searchInCity(
                PoiCitySearchOption()
                    .city(city)
                    .keyword(Keyword).
                pageCapacity(10).pageNum(1)
            )
        }
    }
}
