/*
 * Lets the user pick a city, either from a letter-grouped list with a side index or from a text
 * search, and then either saves the choice and opens MainActivity or returns it to the caller.
 * initView calls init, which reads the "tag" extra, wires both RecyclerViews and the search
 * listeners, and then calls loadData. loadData fetches the city index once and fills the grouped
 * list, the header grid of popular cities, the side index and mCityList. Search filtering only
 * works once mCityList has been filled. Every click path ends in one of the two clickCity
 * overloads, whose behaviour depends on tag.
 */
package com.bradano.thirtymin.activity.home

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.baidu.location.BDLocation
import com.bradano.action.bean.CityBean
import com.bradano.common.utils.decoration.BoxRVDecoration
import com.bradano.common.utils.decoration.NormalLLRVDecoration
import com.bradano.thirtymin.R
import com.bradano.thirtymin.activity.MainActivity
import com.bradano.thirtymin.adapter.home.CityListAdapter
import com.bradano.thirtymin.base.BaseRXActivity
import com.bradano.thirtymin.bean.IndexCityBean
import com.bradano.thirtymin.businessmodule.home.adapter.ChooseCitySearchResultAdapter
import com.bradano.thirtymin.businessmodule.home.model.bean.OpenServiceCityItemBean
import com.bradano.thirtymin.utils.AppConfig
import com.bradano.thirtymin.utils.GetLocationHelper
import com.bradano.common.utils.ShareUtil
import com.bradano.thirtyminTechnician.adapter.CityHeaderAdapter
import com.bradano.thirtyminTechnician.http.callback.RxHttpObserver
import com.bradano.thirtyminTechnician.http.model.NetModel
import com.bradano.thirtymin.widget.IndexView
import com.jakewharton.rxbinding2.widget.RxTextView
import com.luck.picture.lib.tools.ScreenUtils

import org.pelnolia.location.LocationUtils

/**
 * Implements LocationUtils.CallAddressResult so it can receive the one-off location request
 * started in init.
 */
class ChooseCityActivity : BaseRXActivity(), LocationUtils.CallAddressResult {
    /**
     * Grouped list data in display order: one title row (itemType 2) per letter group, followed by
     * that group's city rows (itemType 1).
     */
    val rvAdapter by lazy { CityListAdapter(arrayListOf()) }
    private val mSearchResult by lazy { ChooseCitySearchResultAdapter(null) }
    val linearLayoutManager: LinearLayoutManager by lazy {
        LinearLayoutManager(this)
    }
    /**
     * Holds the "tag" intent extra. Only the value "WelcomeAct" changes behaviour, in init and in
     * both clickCity overloads.
     */
    var tag = ""
    /**
     * Every city from the index response, whether popular or not. Both search listeners filter
     * this list, so they find nothing until loadData has filled it.
     */
    var mCityList: ArrayList<CityBean> = arrayListOf()
    override fun getContentViewId(): Int {
        return R.layout.activity_choose_city
    }

    override fun setMainView(): Int {
        return R.id.ll_main
    }

    override fun initView(savedInstanceState: Bundle?) {
        findViewById<AppCompatTextView>(R.id.tv_title).text = resources.getString(R.string.choose_city)

        init()

    }

    /**
     * A null location is ignored. Otherwise the location is handed to GetLocationHelper, and
     * latitude and longitude are stored as strings under "latitude" and "longitude".
     */
    override fun callAddressResult(location: BDLocation?) {
        if (location != null) {
            GetLocationHelper.getInstance(this, "0").setMyBDlocations(location)
            //存储当前经纬度
            ShareUtil(this).SetContent("latitude", location?.latitude.toString())
            ShareUtil(this).SetContent("longitude", location?.longitude.toString())
        }
    }

    @SuppressLint("CheckResult")
    fun init() {
        // A location request is made only when the screen was opened with tag "WelcomeAct".
        if (intent != null && !TextUtils.isEmpty(intent.getStringExtra("tag"))) {
            tag = intent.getStringExtra("tag")
            if (tag == "WelcomeAct") {
                LocationUtils.getLocationOnce(this, this)
            }
        }

        findViewById<RecyclerView>(R.id.recyclerview).apply {
            layoutManager = linearLayoutManager
            adapter = rvAdapter
            val boxRVDecoration = BoxRVDecoration(
                    this@ChooseCityActivity,
                    resources.getDimension(R.dimen.spacing_line).toInt(),
                    R.color.Bg_gray
            )
            boxRVDecoration.setMargin(resources.getDimension(R.dimen.activity_vertical_margin))//margin
            addItemDecoration(
                    boxRVDecoration
            )
        }

        // Letter title rows have no city to choose, so clicks on them return early.
        rvAdapter.setOnItemClickListener { adapter, view, position ->
            val item = rvAdapter.data[position]
            // letter title rows are not clickable
            if (item.itemType == 2)
                return@setOnItemClickListener
            clickCity(item)
        }
        findViewById<AppCompatImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }

        findViewById<RecyclerView>(R.id.rv_search).apply {
            layoutManager = LinearLayoutManager(this@ChooseCityActivity)
            addItemDecoration(
                    NormalLLRVDecoration(
                            this@ChooseCityActivity,
                            resources.getDimensionPixelSize(R.dimen.dp_1),
                            R.color.Bg_gray))
            adapter = mSearchResult

        }
        mSearchResult.setOnItemClickListener { adapter, view, position ->
            var city = mSearchResult.data[position]
            // Skips the placeholder row built below when nothing matches, recognised by its "暂无结果"
            // name and city_id -1.
            if ("暂无结果" != city.city_name && city.city_id != -1) {
                clickCity(city)
            }
        }

        /**
         * 搜索监听
         */
        RxTextView.textChanges(findViewById<AppCompatEditText>(R.id.et_search)).subscribe {
            // RxBinding's textChanges also emits the current text on subscribe, so the grouped
            // list and index are shown at start. Empty text restores them and clears the search
            // results.
            if (it.toString().isEmpty()) {
                findViewById<RecyclerView>(R.id.recyclerview).visibility = View.VISIBLE
                findViewById<FrameLayout>(R.id.fl_index_view).visibility = View.VISIBLE
                findViewById<LinearLayoutCompat>(R.id.ll_search).visibility = View.GONE
                mSearchResult.setNewData(null)
            } else {
                findViewById<RecyclerView>(R.id.recyclerview).visibility = View.GONE
                findViewById<FrameLayout>(R.id.fl_index_view).visibility = View.GONE
                findViewById<LinearLayoutCompat>(R.id.ll_search).visibility = View.VISIBLE
                // Matching is a case-sensitive substring test on city_name. When the list is still
                // empty, the previous results are left as they are.
                if (mCityList.size > 0) {
                    var cityList = arrayListOf<CityBean>()
                    for (bean in mCityList) {
                        if (bean.city_name.contains(it.toString())) {
                            cityList.add(bean)
                        }
                    }
                    if (cityList.isNotEmpty()) {
                        mSearchResult.setNewData(cityList)
                    } else {
                        // When nothing matches, a single placeholder city is shown so the result
                        // area is not blank. The click listener above ignores it.
                        var cityList = arrayListOf<CityBean>()
                        var tempCity = CityBean()
                        tempCity.city_name = "暂无结果"
                        tempCity.city_id = -1
                        cityList.add(tempCity)
                        mSearchResult.setNewData(cityList)
                    }
                }
            }
        }
        /**
         * 键盘搜索监听
         */
        findViewById<AppCompatEditText>(R.id.et_search).setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(tv: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // Reacts to the keyboard's search action, or to a hardware Enter key-down.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN)) {
                    closeKeyBoard()
                    if (mCityList.size > 0) {
                        var cityList = arrayListOf<CityBean>()
                        for (bean in mCityList) {
                            if (bean.city_name.contains(findViewById<AppCompatEditText>(R.id.et_search).text.toString().trim())) {
                                cityList.add(bean)
                            }
                        }
                        // Unlike the text-change path, this filters on trimmed text and can set an
                        // empty list, with no placeholder row.
                        mSearchResult.setNewData(cityList)
                    }
                }
                // Returning false leaves the event unconsumed, so default editor handling still
                // runs.
                return false
            }
        })

        loadData()
    }

    /**
     * Each call appends to rvAdapter and mCityList rather than replacing their contents. netError
     * calls this again after a failure.
     */
    fun loadData() {
        val observer = object : RxHttpObserver<IndexCityBean>(this, IndexCityBean::class.java) {
            override fun onResult(bean: IndexCityBean?) {
                bean?.let {
                    val indexList = arrayListOf<String>()
                    // "热" is a fixed first index entry that jumps to the header grid of popular
                    // cities. The server's index letters follow it.
                    indexList.add("热")
                    indexList.addAll(it.data.index_lists)
                    findViewById<IndexView>(R.id.indexView).data = indexList
                    findViewById<IndexView>(R.id.indexView).setOnSideBarTouchListener(object : (String, Boolean) -> Unit {
                        override fun invoke(character: String, flag: Boolean) {
                            if (character == "热") {
                                linearLayoutManager.scrollToPositionWithOffset(0, 0)
                            } else {
                                // Counts the groups before the touched letter. If no group's
                                // city_char matches, number ends up equal to lists.size.
                                var number = 0
                                for (indexCityItem in it.data.lists) {
                                    if (indexCityItem.city_char == character) {
                                        break
                                    }
                                    number++
                                }
                                // Adapter position 0 is the header, and each earlier group takes
                                // one title row plus its cities. For example, if group A has 3
                                // cities, touching "B" gives 1 + 1 + 3 = 5, which is B's title
                                // row.
                                var allCount = 1
                                for (i in 0 until number) {
                                    allCount++
                                    allCount += it.data.lists[i].cities.size
                                }
                                linearLayoutManager.scrollToPositionWithOffset(allCount, 0)
                            }

                        }
                    })
                    // Each index entry gets a height of 25dp. With "热" plus 20 letters, the view
                    // is 21 × 25dp tall.
                    findViewById<IndexView>(R.id.indexView).layoutParams.height = indexList.size * ScreenUtils.dip2px(activityContext, 25.0f)
                    var list = arrayListOf<OpenServiceCityItemBean>()
                    for (bean in it.data.lists) {
                        // One title row per group (type 2) holding the letter, then one type-1 row
                        // per city with its id converted to a string.
                        list.add(OpenServiceCityItemBean(2, bean.city_char))
                        if (bean.cities != null && bean.cities.isNotEmpty()) {
                            for (bean in bean.cities) {
                                list.add(OpenServiceCityItemBean(1, bean.city_name, bean.city_id.toString()))
                            }
                        }
                    }
                    val temp = arrayListOf<CityBean>()
                    for (city in it.data.city_lists) {
                        // Only cities with popular == 2 go into the header grid, but every city is
                        // added to mCityList for search.
                        if (city.popular == 2)
                            temp.add(city)
                        mCityList.add(city)
                    }

                    val header = LayoutInflater.from(activityContext).inflate(R.layout.layout_city_header, null)
                    val recyclerHeader = header.findViewById<RecyclerView>(R.id.recycler_header)
                    recyclerHeader.layoutManager = GridLayoutManager(activityContext, 3)
                    // Header cities are CityBean objects, so their clicks use the CityBean
                    // overload of clickCity.
                    val adapter = CityHeaderAdapter(temp)
                    recyclerHeader.adapter = adapter
                    adapter.setOnItemClickListener { _, _, position ->
                        val item = adapter.data[position]
                        clickCity(item)

                    }
                    // The header is set after the rows are added. It sits above them, which the
                    // scroll arithmetic above depends on.
                    rvAdapter?.addData(list)
                    rvAdapter?.setHeaderView(header)
                }
            }
        }.setToast200(false).setLoadStyle(RxHttpObserver.STATUS.LOADING_PAGER)

        // requestStar is called on the observer before it is subscribed to NetModel.cityIndex.
        observer.requestStar()
        NetModel.cityIndex.subscribe(observer)

    }

    /**
     * A network error simply repeats the whole load.
     */
    override fun netError() {
        loadData()
    }

    /**
     * Handles search results and header cities. From the welcome flow, it stores "CITY_ID" and
     * "city_name", opens MainActivity and closes this screen. Otherwise it closes with
     * AppConfig.RequestCode_UpdataInfo as the result code and "cityId"/"cityName" string extras.
     */
    private fun clickCity(item: CityBean) {
        if (tag == "WelcomeAct") {
            ShareUtil(activityContext).SetContent("CITY_ID", item.city_id.toString())
            ShareUtil(activityContext).SetContent("city_name", item.city_name.toString())
            openActivity(MainActivity::class.java)
            finish()
        } else {
            val intent = Intent()
            intent.putExtra("cityId", item.city_id.toString())
            intent.putExtra("cityName", item.city_name.toString())
            setResult(AppConfig.RequestCode_UpdataInfo, intent)
            finish()
        }
    }
    /**
     * Does the same for grouped-list rows, whose id and text are stored and returned unchanged.
     */
    private fun clickCity(item: OpenServiceCityItemBean) {
        if (tag == "WelcomeAct") {
            ShareUtil(activityContext).SetContent("CITY_ID", item.id)
            ShareUtil(activityContext).SetContent("city_name", item.text)
            openActivity(MainActivity::class.java)
            finish()
        } else {
            val intent = Intent()
            intent.putExtra("cityId", item.id)
            intent.putExtra("cityName", item.text)
            setResult(AppConfig.RequestCode_UpdataInfo, intent)
            finish()
        }
    }


}
