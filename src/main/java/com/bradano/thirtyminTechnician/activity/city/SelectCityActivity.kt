/*
 * Lets the user pick a city and hands it back to the calling screen as an activity result. On
 * start it fetches the city index from the network, then builds a grouped list of letter rows and
 * city rows, a three-column grid of hot cities as a list header, and a side letter bar that
 * scrolls the list. Typing in the search box hides the grouped list and filters mCityList, which
 * only fills once that request succeeds. Any chosen city, from the list, the grid or the search
 * results, leads to setResult with "cityId" and "cityName" extras and then finish.
 */
package com.bradano.thirtyminTechnician.activity.city

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.bradano.action.bean.CityBean
import com.bradano.common.utils.ScreenUtils
import com.bradano.common.utils.decoration.BoxRVDecoration
import com.bradano.common.utils.decoration.NormalLLRVDecoration
import com.bradano.thirtymin.businessmodule.home.adapter.ChooseCitySearchResultAdapter
import com.bradano.thirtymin.businessmodule.home.model.bean.OpenServiceCityItemBean
import com.bradano.thirtyminTechnician.R
import com.bradano.thirtyminTechnician.adapter.CityHeaderAdapter
import com.bradano.thirtymin.base.BaseRXActivity
import com.bradano.thirtyminTechnician.bean.IndexBean
import com.bradano.thirtyminTechnician.http.callback.RxHttpObserver
import com.bradano.thirtyminTechnician.http.model.NetModel
import com.bradano.thirtyminTechnician.utils.TechnicianShareUtil
import com.bradano.thirtymin.widget.IndexView
import com.jakewharton.rxbinding2.widget.RxTextView

import io.reactivex.Observable

import kotlinx.android.synthetic.main.activity_select_city.*

class SelectCityActivity: BaseRXActivity() {
    // Assigned in init before loadData runs, so the side-bar touch handler set up in loadData can
    // always use it to scroll.
    lateinit var linearLayoutManager: LinearLayoutManager//RecyclerView的LinearLayoutManager

    val rvAdapter: SelectCityAdapter by lazy {
         SelectCityAdapter(ArrayList())
    }

    var tag = ""

    // Every city from the response is appended here in loadData. Both search paths filter only
    // this list, so typing before the load finishes changes which views are visible but shows no
    // results.
    var mCityList = ArrayList<CityBean>()

    override fun getContentViewId(): Int = R.layout.activity_select_city

    override fun setMainView(): Int = R.id.recyclerview

    override fun initView(savedInstanceState: Bundle?) {
        findViewById<AppCompatTextView>(R.id.tv_title).text = resources.getString(R.string.choose_city)
        init()
    }

    @SuppressLint("CheckResult")
    fun init(){
        linearLayoutManager = LinearLayoutManager(this)
        recyclerview.layoutManager = linearLayoutManager
        val dividerDecorationPro = BoxRVDecoration(this, resources.getDimension(R.dimen.spacing_line).toInt(), R.color.Bg_gray)
        dividerDecorationPro.setMargin(resources.getDimension(R.dimen.activity_vertical_margin))
        recyclerview.addItemDecoration(dividerDecorationPro)
        recyclerview.adapter = rvAdapter
        // Letter rows are headings, not cities, so clicks on them are ignored and only city rows
        // return a result.
        rvAdapter.setOnItemClickListener { _, _, i ->
            val bean: OpenServiceCityItemBean = rvAdapter.data[i]
            if (bean.itemType==OpenServiceCityItemBean.TYPE_CITY_INDEX){
                return@setOnItemClickListener
            }
            clickCity(bean)
        }

        findViewById<AppCompatImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }
        rv_search.layoutManager = LinearLayoutManager(this)
        rv_search.addItemDecoration(NormalLLRVDecoration(this, resources.getDimensionPixelSize(R.dimen.dp_1), R.color.Bg_gray))
        rv_search.adapter = mSearchResult

        mSearchResult.setOnItemClickListener { _, _, i ->
            var cityBean: CityBean = mSearchResult.data.get(i)
            // Skips the placeholder row that the text watcher adds when nothing matches, which
            // carries city_id -1.
            if ("暂无结果"!=cityBean.city_name&&cityBean.city_id!=-1){
                clickCity(cityBean)
            }
        }
        val textChange: Observable<CharSequence> = RxTextView.textChanges(et_search)
        textChange.subscribe {
            // Empty text restores the grouped list and the index bar and clears any earlier search
            // results.
            if (it.toString().isEmpty()) {
                recyclerview.visibility = View.VISIBLE
                fl_index_view.visibility = View.VISIBLE
                ll_search.visibility = View.GONE
                mSearchResult.setNewData(null)
            } else {
                recyclerview.visibility = View.GONE
                fl_index_view.visibility = View.GONE
                ll_search.visibility = View.VISIBLE
                // The match is a plain substring test on city_name, so any part of a name matches,
                // not just its start.
                if (mCityList.size>0){
                    val filter = mCityList.filter { city ->
                        city.city_name.contains(it.toString())
                    }
                    // With no match, one placeholder CityBean with id -1 is shown instead of an
                    // empty list, so the user still sees a row.
                    if (filter.isEmpty()){
                        val newData = ArrayList<CityBean>()
                        val cityBean = CityBean()
                        cityBean.city_name = "暂无结果"
                        cityBean.city_id = -1
                        newData.add(cityBean)
                        mSearchResult.setNewData(newData)
                    }else{
                        mSearchResult.setNewData(filter as ArrayList<CityBean>)
                    }
                }

            }

        }

        et_search.setOnEditorActionListener { _, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH || event != null && event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN) {
                closeKeyBoard()
                if (mCityList.size>0){
                    val filter = mCityList.filter {
                        it.city_name.contains(et_search.text.toString().trim())
                    }
                    mSearchResult.setNewData(filter as ArrayList<CityBean>)
                }
            }
            // Returning false leaves the event unconsumed, so the editor's default handling still
            // runs after the filter.
            false
        }
        loadData()
    }

    private val mSearchResult by lazy {
        ChooseCitySearchResultAdapter(null)
    }

    // Stores the id as a string so callers read both extras as strings.
    private fun clickCity(item: CityBean) {
        val intent = Intent()
        intent.putExtra("cityId", item.city_id.toString())
        intent.putExtra("cityName", item.city_name.toString())
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    // Uses the same extra keys as the CityBean overload, so callers read one result format
    // whichever list was tapped.
    private fun clickCity(item: OpenServiceCityItemBean) {
        val intent = Intent()
        intent.putExtra("cityId", item.id)
        intent.putExtra("cityName", item.text)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    fun loadData(){
        val rxHttpObserver = object : RxHttpObserver<IndexBean>(this, IndexBean::class.java) {
            override fun onResult(result: IndexBean?) {
                if (result != null) {
                    val indexLetters: ArrayList<String> = ArrayList()
                    // The first index entry jumps to the top, where the hot-city header sits, and
                    // is followed by the server's letters.
                    indexLetters.add("热")
                    indexLetters.addAll(result.data.index_lists)
                    indexView.data = indexLetters

                    indexView.setOnSideBarTouchListener { s, b ->
                        run {
                            if (s == "热") {
                                linearLayoutManager.scrollToPositionWithOffset(0, 0)
                            } else {
                                // Counts the groups that come before the touched letter. If no
                                // group matches, offset ends at the list size.
                                var offset = 0
                                for (index in result.data.lists.indices) {
                                    if (result.data.lists[index].city_char == s) {
                                        break
                                    }
                                    offset++
                                }
                                // The position starts at 1 because the header view takes position
                                // 0. Each earlier group adds its letter row plus its cities.
                                // Example: group A with 3 cities and group B with 2; touching B
                                // gives offset 1 and 1 + 1 + 3 = 5, which is B's letter row
                                // (header 0, A 1, A's cities 2–4).
                                var shuliang = 1
                                for (index in 0 until offset) {
                                    shuliang += 1//字母
                                    shuliang += result.data.lists[index].cities.size
                                }
                                linearLayoutManager.scrollToPositionWithOffset(shuliang, 0)
                            }
                        }
                    }

                    // Each letter gets 25dp of height, so 27 entries make the bar 675dp tall.
                    indexView.layoutParams.height =
                        indexLetters.size * ScreenUtils.dip2px(25, getActivityContext())
                    // Flattens the groups into one adapter list: a TYPE_CITY_INDEX row for each
                    // letter, followed by that group's cities as TYPE_CITY rows whose third
                    // argument is the id as a string.
                    val temp = ArrayList<OpenServiceCityItemBean>()
                    result.data.lists.forEachIndexed { index, indexCityBean ->
                        temp.add(OpenServiceCityItemBean(OpenServiceCityItemBean.TYPE_CITY_INDEX, indexCityBean.city_char))
                        if (indexCityBean.cities != null && indexCityBean.cities.isNotEmpty()) {
                            indexCityBean.cities.forEachIndexed { index1, it ->
                                temp.add(OpenServiceCityItemBean(OpenServiceCityItemBean.TYPE_CITY,
                                    "${it.city_name}",
                                    "${it.city_id}"))
                            }
                        }
                    }
                    val tempHot = ArrayList<CityBean>()
                    // Only cities whose popular equals 2 go into the hot grid, but every city is
                    // appended to mCityList for searching.
                    result.data.city_lists.forEachIndexed { index, cityBean ->
                            if(cityBean.popular==2){
                                tempHot.add(cityBean)
                            }
                        mCityList.add(cityBean)
                    }
                    // The header is added before the grouped rows, which puts it at adapter
                    // position 0. The scroll offset above depends on this.
                    LayoutInflater.from(getActivityContext()).inflate(R.layout.layout_city_header,null)?.run {
                        val rvHeader: RecyclerView = findViewById(R.id.recycler_header)
                        rvHeader?.run {
                            layoutManager = GridLayoutManager(getActivityContext(),3)
                            var mHeaderAdapter = CityHeaderAdapter(tempHot)
                            adapter = mHeaderAdapter

                            mHeaderAdapter.setOnItemClickListener { adapter, _, i ->
                                clickCity(adapter.data[i] as CityBean)
                            }
                        }

                        this@SelectCityActivity.rvAdapter.addHeaderView(this)
                    }
                    this@SelectCityActivity.rvAdapter.addData(temp)
                    val cityList = result.data.city_lists
                    val shareUtil = TechnicianShareUtil(getActivityContext())
                    // Saves the full city list as JSON under "CITY_LIST_JSON" in
                    // TechnicianShareUtil, for code that reads that key.
                    shareUtil.SetContent(
                            "CITY_LIST_JSON",
                            Gson().toJson(cityList)
                    )
                }
            }
        }
            .setToast200(false)
            .setLoadStyle(RxHttpObserver.STATUS.LOADING_PAGER)

        rxHttpObserver.requestStar()

        NetModel.cityIndex
            .subscribe(rxHttpObserver)
    }

    override fun netError() {
        // Repeats the whole request after a network error.
        loadData()
    }
}
