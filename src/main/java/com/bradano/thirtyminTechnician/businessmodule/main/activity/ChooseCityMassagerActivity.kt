/*
 * Shows the open cities as a lettered list with a hot-city grid header, a letter index bar and a
 * text search, and returns the picked city to the caller as an activity result. getP builds the
 * presenter and binds this activity as its view, and onInitData starts the load; the three view
 * callbacks then fill the hot-city grid, the main list and the index bar. The main adapter's data
 * is shared by the index bar, the scroll listener and the search filter, and each shifts positions
 * by one for the header. Every selection path ends in selectCity.
 */
package com.bradano.thirtyminTechnician.businessmodule.main.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bradano.common.utils.decoration.NormalLLRVDecoration
import com.bradano.thirtyminTechnician.R
import com.bradano.thirtymin.businessmodule.base.BaseMvpActivity
import com.bradano.thirtymin.businessmodule.home.adapter.ChooseOpenCityAdapter
import com.bradano.thirtymin.businessmodule.home.adapter.ChooseCityHotCityAdapter
import com.bradano.thirtymin.businessmodule.home.adapter.ChooseOpenCitySearchResultAdapter
import com.bradano.thirtymin.ui.home.bean.OpenHotCityBean
import com.bradano.thirtymin.ui.home.bean.OpenCityItemBean
import com.bradano.thirtymin.businessmodule.home.presenter.ChooseOpenCityPresenter
import com.bradano.thirtymin.businessmodule.home.view.ChooseOpenCityView
import com.bradano.thirtymin.widget.IndexView
import com.jakewharton.rxbinding2.widget.RxTextView
import com.luck.picture.lib.utils.DensityUtil
import kotlinx.android.synthetic.main.activity_massager_choose_city.*

/**
 * 城市选择页面，
 */
class ChooseCityMassagerActivity : BaseMvpActivity<ChooseOpenCityPresenter>(), ChooseOpenCityView {

    /**
     * 城市选择adapter
     */
    private val mChooseOpenCityAdapter by lazy { ChooseOpenCityAdapter() }
    // Kept as a field so that taps on the index bar can scroll rv_city through this same instance,
    // which onInitView assigns to that list.
    private val mChooseOpenCityLayoutManager by lazy { LinearLayoutManager(this@ChooseCityMassagerActivity) }

    /**
     * 搜索结果adapter
     */
    private val mChooseCitySearchResultAdapter by lazy { ChooseOpenCitySearchResultAdapter() }
    // Feeds the four-column grid inside the header view of the main list, not a list of its own.
    private val mChooseCityHotCityAdapter by lazy { ChooseCityHotCityAdapter() }

    override fun getLayoutId(): Int = R.layout.activity_massager_choose_city

    override fun onCreate(savedInstanceState: Bundle?) {
        // ADJUST_PAN makes the window pan instead of resizing the layout when the keyboard opens
        // for the search box. It is set before super.onCreate runs.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        super.onCreate(savedInstanceState)
    }

    // Attaching this activity as the view lets the presenter reach the getHotCityData,
    // getOpenCityItemData and getCityIndexData callbacks.
    override fun getP(): ChooseOpenCityPresenter = ChooseOpenCityPresenter()
            .apply {
                setView(this@ChooseCityMassagerActivity)
            }

    override fun onInitView(savedInstanceState: Bundle?) {
        // 城市选择页面
        findViewById<RecyclerView>(R.id.rv_city).apply {
            layoutManager = mChooseOpenCityLayoutManager
            addItemDecoration(
                NormalLLRVDecoration(
                    mContext,
                    resources.getDimensionPixelSize(R.dimen.dp_1),
                    R.color.Bg_gray
                )
            )
            adapter = mChooseOpenCityAdapter
        }
        // 搜索结果页面
        findViewById<RecyclerView>(R.id.rv_search).apply {
            layoutManager = LinearLayoutManager(mContext)
            addItemDecoration(
                NormalLLRVDecoration(
                    mContext,
                    resources.getDimensionPixelSize(R.dimen.dp_1),
                    R.color.Bg_gray
                )
            )
            adapter = mChooseCitySearchResultAdapter
        }
        // 热门城市View
        val hotCityHeaderView =
            LayoutInflater.from(mContext).inflate(R.layout.view_hot_city_rv, null)
        // The header is inflated with no parent. Its inner RecyclerView lays out the hot cities
        // four to a row.
        hotCityHeaderView.findViewById<RecyclerView>(R.id.recycler_view)
            .apply {
                layoutManager = GridLayoutManager(mContext, 4)
                adapter = mChooseCityHotCityAdapter
            }
        // Adding the header puts it at adapter position 0, so data index i shows at position i +
        // 1. The index bar and the scroll listener both depend on this offset.
        mChooseOpenCityAdapter.addHeaderView(hotCityHeaderView)
    }

    override fun onInitData() {
        super.onInitData()
        mPresenter.getOpenCityIndex()
    }

    override fun getHotCityData(list: MutableList<OpenHotCityBean>) {
        mChooseCityHotCityAdapter.setNewData(list)
    }

    override fun getOpenCityItemData(list: MutableList<OpenCityItemBean>?) {
        // Replaces the whole main list. The nullable list is passed straight to the adapter.
        mChooseOpenCityAdapter.setNewData(list)
    }

    override fun getCityIndexData(list: MutableList<String>) {
        // 字母收拾栏
        findViewById<IndexView>(R.id.index_view_letter).data = list
        // The bar is sized to fit its letters exactly at 25dp each. For example, 27 entries at
        // density 2 give 27 × 50 = 1350 px.
        findViewById<IndexView>(R.id.index_view_letter).layoutParams.height =
            list.size * DensityUtil.dip2px(mContext, 25f)
    }

    override fun onError(code: Int, msg: String) {
        showToast(msg)
    }

    @SuppressLint("CheckResult")
    override fun addListener() {
        findViewById<AppCompatImageView>(R.id.iv_back).setOnClickListener { back() }
        // 城市选择-点击事件
        mChooseOpenCityAdapter.setOnItemClickListener { adapter, view, i ->
            val bean = mChooseOpenCityAdapter.data[i]
            // Only city rows return a result. Taps on letter-header rows are ignored.
            if (OpenCityItemBean.TYPE_CITY_NAME == bean.item_type) {
                selectCity(bean.cityId, bean.cityName)
            }
        }
        // 热门城市-点击事件
        mChooseCityHotCityAdapter.setOnItemClickListener { adapter, view, i ->
            selectCity(mChooseCityHotCityAdapter.data[i].cityId, mChooseCityHotCityAdapter.data[i].cityName)
        }
        // 字母栏-点击事件
        findViewById<IndexView>(R.id.index_view_letter).setOnSideBarTouchListener { s, i ->
            if (getString(R.string.city_index_hot) == s) {
                // The hot entry jumps to position 0, which is the hot-city header.
                mChooseOpenCityLayoutManager.scrollToPositionWithOffset(
                    0, 0
                )
            } else {
                // 定位到某个字母Header
                var targetIndex = -1
                // The loop does not stop at the first match. If a letter header appeared twice,
                // the last one would win, and an unknown letter leaves -1, so no scroll happens.
                mChooseOpenCityAdapter.data.forEachIndexed { index, bean ->
                    if (OpenCityItemBean.TYPE_CITY_INDEX == bean.item_type && s == bean.cityIndex) {
                        targetIndex = index
                    }
                }
                if (targetIndex != -1) {
                    // Adds one for the header. A letter header at data index 5 is scrolled to
                    // adapter position 6 and placed at the top with no offset.
                    mChooseOpenCityLayoutManager.scrollToPositionWithOffset(
                        // 列表头部偏移
                        targetIndex + 1, 0
                    )
                }
            }
        }
        // 城市选择
        // 滑动联动-字母定位
        findViewById<RecyclerView>(R.id.rv_city).addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val firstVisibleItemPosition =
                    (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                // Position 0 is the header, so the label shows the hotspot text. Otherwise the
                // item at position p is data[p - 1], and its cityIndex becomes the sticky letter
                // label.
                if (firstVisibleItemPosition != 0) {
                    val cityItemBean = mChooseOpenCityAdapter.data[firstVisibleItemPosition - 1]
                    tv_city_index.text = cityItemBean.cityIndex
                } else {
                    // 热门城市Header View
                    tv_city_index.text = getString(R.string.city_index_hotspot)
                }
            }
        })

        // 搜索城市相关事件
        // 输入框-文本监听
        RxTextView.textChanges(et_search)
            .subscribe {
                // RxTextView.textChanges emits the current text as soon as it is subscribed. This
                // branch therefore also sets the starting state: city list shown, search results
                // and clear button hidden.
                if (it.toString().isEmpty()) {
                    // 隐藏Empty View按钮
                    iv_bad_symbol.visibility = View.GONE
                    // 显示城市
                    cl_city.visibility = View.VISIBLE
                    // 隐藏搜索结果
                    rv_search.visibility = View.GONE
                } else {
                    // 显示Empty View按钮
                    iv_bad_symbol.visibility = View.VISIBLE
                    // 隐藏城市
                    cl_city.visibility = View.GONE
                    // 显示搜索结果
                    rv_search.visibility = View.VISIBLE
                    // 进行筛选
                    val searchResult =
                        mChooseOpenCityAdapter.data.filter { bean -> bean.cityName.contains(it.toString()) }
                    // The filter is a plain substring match on cityName over every row of the main
                    // list. With no match, a single placeholder row carrying the
                    // none_search_result text is shown instead of an empty list.
                    if (searchResult.isNotEmpty()) {
                        // 进行结果展示
                        mChooseCitySearchResultAdapter.setNewData(searchResult.toMutableList())
                    } else {
                        // 没有查找到相应的城市
                        mChooseCitySearchResultAdapter.setNewData(
                            arrayListOf<OpenCityItemBean>().apply {
                                // The placeholder sets only cityName and leaves every other field
                                // at its default.
                                add(OpenCityItemBean(cityName = getString(R.string.none_search_result)))
                            }
                        )
                    }
                }
            }

        // Empty按钮-函数事件
        iv_bad_symbol.setOnClickListener { et_search.setText("") }

        // 城市选择-点击事件
        mChooseCitySearchResultAdapter.setOnItemClickListener { adapter, view, i ->
            val bean = mChooseCitySearchResultAdapter.data[i]
            // 没有搜索到数据时显示的占位项不可选择
            if (getString(R.string.none_search_result) != bean.cityName && bean.cityName.isNotEmpty()) {
                // Rejects the placeholder and any row with an empty name, so only real matches
                // return a result.
                selectCity(bean.cityId, bean.cityName)
            }
        }
    }

    /**
     * 选择城市
     *
     * @param cityId String?
     * @param cityName String
     */
    private fun selectCity(cityId: String?, cityName: String) {
        // The caller reads the choice under the keys "cityId" and "cityName". cityId may be null.
        val intent = Intent().apply {
            putExtra("cityId", cityId)
            putExtra("cityName", cityName)
        }
        // The result is set before finish so that it is delivered to the activity that started
        // this screen.
        setResult(RESULT_OK, intent)
        finish()
    }
}
