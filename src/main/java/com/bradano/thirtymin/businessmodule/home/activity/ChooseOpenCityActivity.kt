/*
 * Lets the user pick an open city from a lettered list, a grid of hot cities shown as the list's
 * header, a side letter index, or a text search, and returns the chosen city to the caller.
 * onInitView sets up the lists, onInitData asks the presenter to load, and the presenter fills the
 * screen through getHotCityData, getOpenCityItemData and getCityIndexData. The listeners in
 * addListener all read the main adapter's data. The index jump, the sticky letter label and the
 * search all depend on that list, so they only work once it has loaded. Every selection path ends
 * in selectCity, which sets the result and finishes.
 */
package com.bradano.thirtymin.businessmodule.home.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bradano.common.utils.decoration.NormalLLRVDecoration
import com.bradano.thirtymin.R
import com.bradano.thirtymin.businessmodule.base.BaseMvpActivity
import com.bradano.thirtymin.businessmodule.home.adapter.ChooseCityHotCityAdapter
import com.bradano.thirtymin.businessmodule.home.adapter.ChooseOpenCityAdapter
import com.bradano.thirtymin.businessmodule.home.adapter.ChooseOpenCitySearchResultAdapter
import com.bradano.thirtymin.ui.home.bean.OpenCityItemBean
import com.bradano.thirtymin.ui.home.bean.OpenHotCityBean
import com.bradano.thirtymin.businessmodule.home.presenter.ChooseOpenCityPresenter
import com.bradano.thirtymin.businessmodule.home.view.ChooseOpenCityView
import com.bradano.thirtymin.utils.AppConfig
import com.bradano.thirtymin.widget.IndexView
import com.jakewharton.rxbinding2.widget.RxTextView
import com.luck.picture.lib.utils.DensityUtil
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.activity_choose_open_city.*

/**
 * description ：开通城市
 */

class ChooseOpenCityActivity : BaseMvpActivity<ChooseOpenCityPresenter>(), ChooseOpenCityView {

    // Main list adapter. Its data mixes letter rows (item_type 1) and city rows (item_type 2). The
    // index jump, the top label and the search all read this one list.
    private val mChooseOpenCityAdapter: ChooseOpenCityAdapter by lazy { ChooseOpenCityAdapter(null) }
    // Kept as a field so the index bar and the hot-city jump can scroll the list to an exact
    // position.
    private val mChooseOpenCityLayoutManager: LinearLayoutManager by lazy { LinearLayoutManager(this) }
    private val mChooseCitySearchResultAdapter:ChooseOpenCitySearchResultAdapter by lazy { ChooseOpenCitySearchResultAdapter(null) }
    private val mChooseCityHotCityAdapter:ChooseCityHotCityAdapter by lazy { ChooseCityHotCityAdapter(null) }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Makes the window pan instead of resizing when the keyboard opens for the search field.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        super.onCreate(savedInstanceState)
    }

    // The view is attached here so the presenter's callbacks reach this activity.
    override fun getP(): ChooseOpenCityPresenter {
        return ChooseOpenCityPresenter().apply {
            setView(this@ChooseOpenCityActivity)
        }
    }


    override fun getLayoutId(): Int {
        return R.layout.activity_choose_open_city
    }


    override fun onInitView(savedInstanceState: Bundle?) {
        mContext.run {
            rv_city.layoutManager = mChooseOpenCityLayoutManager
            // Draws a dp_1-thick Bg_gray divider between rows. The same decoration is reused for
            // the search results.
            rv_city.addItemDecoration(
                NormalLLRVDecoration(
                    mContext,
                    rv_city.resources.getDimensionPixelSize(R.dimen.dp_1),
                    R.color.Bg_gray
                )
            )
            rv_city.adapter = mChooseOpenCityAdapter


            //搜索结果
            rv_search.layoutManager = LinearLayoutManager(mContext)
            rv_search.addItemDecoration(
                NormalLLRVDecoration(
                    mContext,
                    rv_search.resources.getDimensionPixelSize(R.dimen.dp_1),
                    R.color.Bg_gray
                )
            )
            rv_search.adapter = mChooseCitySearchResultAdapter

            //热门城市header
            val headerView = LayoutInflater.from(mContext).inflate(R.layout.view_hot_city_rv, null)
            (headerView.findViewById(R.id.recycler_view) as RecyclerView).run {
                layoutManager = GridLayoutManager(mContext,4)
                adapter = mChooseCityHotCityAdapter
            }
            // The hot-city grid becomes adapter position 0. This shifts each data row down by one
            // position, which the scroll listener and the index jump both correct for.
            mChooseOpenCityAdapter.addHeaderView(headerView)

        }

    }

    override fun onInitData() {
        super.onInitData()
        // Starts loading. The results come back through the three view callbacks below.
        mPresenter.getOpenCityIndex()
    }

    override fun getHotCityData(list: MutableList<OpenHotCityBean>) {
        mChooseCityHotCityAdapter.setNewData(list)
    }


    override fun getOpenCityItemData(list: MutableList<OpenCityItemBean>?) {
        mChooseOpenCityAdapter.setNewData(list)
    }

    override fun getCityIndexData(list: MutableList<String>) {
        index_view_letter.data = list
        // Sizes the index bar at 25dp per letter. For example, 20 letters give a height of 500dp,
        // converted to pixels.
        index_view_letter.layoutParams.height =
            list.size * DensityUtil.dip2px(mContext, 25f)
    }

    override fun onError(code: Int, msg: String) {
        showToast(msg)
    }

    @SuppressLint("CheckResult")
    override fun addListener() {
        iv_back.setOnClickListener {
            back()
        }
        // Only city rows select a city. Taps on letter rows are ignored.
        mChooseOpenCityAdapter.setOnItemClickListener{ adapter, view, position ->
            with(mChooseOpenCityAdapter.data[position]) {
                // 2: city row
                if (2 == item_type) {
                    selectCity(cityId, cityName)
                }
            }
        }

        mChooseCityHotCityAdapter.setOnItemClickListener{ adapter, view, position ->
            with(mChooseCityHotCityAdapter.data[position]) {
                selectCity(cityId, cityName)
            }
        }

        index_view_letter.setOnSideBarTouchListener { s, b ->
            run {
                // The hot label scrolls to position 0, which is the hot-city header.
                if (getString(R.string.city_index_hot) == s) {
                    mChooseOpenCityLayoutManager.scrollToPositionWithOffset(0, 0)
                } else {
                    // Stays at -1 when no letter row matches the touched letter. If several rows
                    // match, the loop keeps the last one.
                    var position = -1
                    //因为有一行常见城市数据，所以要先插入一行
                    mChooseOpenCityAdapter.data.forEachIndexed { index, any ->
                        with(any) {
                            // 1: index letter row
                            if (1 == item_type) {
                                if (s == this.cityIndex) {
                                    position = index
                                }
                            }
                        }
                    }
                    if (-1 != position) {
                        // The header view shifts each data index by one adapter position. For
                        // example, a letter row at data index 5 scrolls to adapter position 6.
                        mChooseOpenCityLayoutManager.scrollToPositionWithOffset(position+1, 0)
                    }
                }
            }
        }

        rv_city.addOnScrollListener(object :RecyclerView.OnScrollListener(){
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // This is an adapter position, so 0 means the hot-city header is at the top.
                var firstVisibleItemPosition = ((recyclerView.layoutManager)as LinearLayoutManager).findFirstVisibleItemPosition()
                //滑动到顶部
                if (firstVisibleItemPosition == 0) {
                    tv_city_index.text = getString(R.string.city_index_hotspot)
                } else {
                    // Subtracts one to skip the header. For example, adapter position 3 reads data
                    // index 2. The label shows that row's cityIndex, whether it is a letter row or
                    // a city row.
                    val cityItem = mChooseOpenCityAdapter.data[firstVisibleItemPosition - 1]
                    tv_city_index.text = cityItem.cityIndex
                }
            }
        })

        // RxBinding emits the current text on subscribe and then on each edit, so the visibility
        // state below is also set at startup.
        RxTextView.textChanges(et_search)
            .subscribe(object : Consumer<CharSequence> {
                override fun accept(t: CharSequence?) {
                    // Empty text shows the full city list again and hides the clear button and the
                    // results.
                    if (t.toString().isEmpty()) {
                        iv_bad_symbol.visibility = View.GONE
                        cl_city.visibility = View.VISIBLE
                        rv_search.visibility = View.GONE
                    } else {
                        iv_bad_symbol.visibility = View.VISIBLE
                        cl_city.visibility = View.GONE
                        rv_search.visibility = View.VISIBLE
                        val searchResultData =
                            mChooseOpenCityAdapter.data.filter { it.cityName.contains(t.toString()) }
                        if (searchResultData.isNotEmpty()) {
                            searchResultData.let {
                                mChooseCitySearchResultAdapter.setNewData(it.toMutableList())
                            }
                        } else {
                            // When nothing matches, a single placeholder row holding the "no
                            // result" text is shown instead.
                            val noneResultData = mutableListOf<OpenCityItemBean>()
                            noneResultData.add(OpenCityItemBean(cityName = getString(R.string.none_search_result)))
                            mChooseCitySearchResultAdapter.setNewData(noneResultData)
                        }
                    }
                }
            })


        iv_bad_symbol.setOnClickListener {
            // Clearing the text fires the empty branch of the listener above, which restores the
            // full list.
            et_search.setText("")
        }

        mChooseCitySearchResultAdapter.setOnItemClickListener { adapter, view, position ->
            with(mChooseCitySearchResultAdapter.data[position]) {
                // Skips the placeholder row and any row with an empty name, so tapping them
                // selects nothing.
                if (getString(R.string.none_search_result) != this.cityName) {
                    if (this.cityName.isNotEmpty()) {
                        selectCity(cityId, cityName)
                    }
                }
            }
        }
    }

    private fun selectCity(cityId: String?, cityName: String?) {
        val intent = Intent()
        intent.putExtra("cityId", cityId)
        intent.putExtra("cityName",cityName )
        // The result code is AppConfig.RequestCode_UpdataInfo, not RESULT_OK, so the caller must
        // check for that code. It then reads the "cityId" and "cityName" extras, and either value
        // may be null.
        setResult(AppConfig.RequestCode_UpdataInfo, intent)
        finish()
    }
}
