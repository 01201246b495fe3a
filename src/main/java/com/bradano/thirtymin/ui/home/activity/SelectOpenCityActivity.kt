/*
 * Lets the user pick a city from a list of open cities grouped under index titles, a hot-city grid
 * shown as that list's header, a side letter index, or a text search, and hands the choice back to
 * the caller. The adapters are exposed through the view properties, and the presenter is asked to
 * load the index data. The scroll listener and the index clicks keep the index and the list in
 * step. Both rely on the header being layout position 0, so list data index i sits at layout
 * position i + 1. A chosen city is either geocoded and cached as the current location when
 * launched from "HomeFragment", or returned as intent extras. The location prompt leads to a
 * permission request or to app settings, and a grant closes the screen through backHome.
 */
package com.bradano.thirtymin.ui.home.activity

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.baidu.mapapi.search.geocode.GeoCodeOption
import com.baidu.mapapi.search.geocode.GeoCodeResult
import com.baidu.mapapi.search.geocode.GeoCoder
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.bradano.common.app.ActivityManager
import com.bradano.common.extension.gone
import com.bradano.common.extension.invisible
import com.bradano.common.extension.resIdToString
import com.bradano.common.extension.setOnClickListener
import com.bradano.common.extension.visible
import com.bradano.common.utils.GlobalUtils
import com.bradano.common.utils.PermissionsUtils
import com.bradano.common.weiget.decoration.NormalGridDecoration
import com.bradano.common.weiget.decoration.NormalLinearDecoration
import com.bradano.thirtymin.R
import com.bradano.thirtymin.base.BaseMvpActivity
import com.bradano.thirtymin.bean.LocationInfoBean
import com.bradano.thirtymin.databinding.ActivitySelectOpenCityBinding
import com.bradano.thirtymin.databinding.ViewHotCityBinding
import com.bradano.thirtymin.ui.home.adapter.LetterIndexAdapter
import com.bradano.thirtymin.ui.home.adapter.SelectHotCityAdapter
import com.bradano.thirtymin.ui.home.adapter.SelectOpenCityAdapter
import com.bradano.thirtymin.ui.home.adapter.SelectOpenCitySearchResultAdapter
import com.bradano.thirtymin.ui.home.bean.OpenCityItemBean
import com.bradano.thirtymin.ui.home.presenter.SelectOpenCityPresenter
import com.bradano.thirtymin.ui.home.view.SelectOpenCityView
import com.bradano.thirtymin.utils.DialogUtils
import com.bradano.thirtymin.utils.EventTrackingUtils
import com.bradano.thirtymin.utils.KVCacheUtils

/**
 * 选择城市
 */
class SelectOpenCityActivity : BaseMvpActivity<SelectOpenCityPresenter, ActivitySelectOpenCityBinding>(),
    SelectOpenCityView, View.OnClickListener, OnItemClickListener {

    /**
     * Attached to rvOpenCity in initView, so the index-click scrolling that goes through this same
     * instance moves that list.
     */
    private val layoutManager by lazy { LinearLayoutManager(context) }

    //热门城市适配器
    private val hotCityAdapter by lazy { SelectHotCityAdapter() }

    //索引适配器
    internal val letterIndexAdapter by lazy { LetterIndexAdapter() }

    /**
     * Filled from the "data" bundle extra in initData; the value "HomeFragment" selects the
     * geocoding path in selectCity, and anything else, including the empty default, returns the
     * choice as intent extras.
     */
    private var launchSource = ""

    //开通城市适配器
    internal val selectOpenCityRecyclerViewAdapter by lazy { SelectOpenCityAdapter() }

    //搜索城市适配器
    private val searchResultAdapter by lazy { SelectOpenCitySearchResultAdapter() }

    override fun getViewBinding(): ActivitySelectOpenCityBinding = ActivitySelectOpenCityBinding.inflate(layoutInflater)

    /**
     * The presenter receives this activity as its view before any call reaches it.
     */
    override fun getPresenter() = SelectOpenCityPresenter().apply {
        setView(this@SelectOpenCityActivity)
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The hot-city grid is inflated on its own and added as the open-city adapter's header, so
        // it scrolls with the list and takes layout position 0.
        val rvHotCityBinding = ViewHotCityBinding.inflate(LayoutInflater.from(context))
        //初始化热门城市列表
        rvHotCityBinding.rvHotCity.run {
            // Four hot cities per row.
            layoutManager = GridLayoutManager(context, 4)
            addItemDecoration(NormalGridDecoration(R.dimen.dp_10, R.color.transparent))
            adapter = hotCityAdapter
        }
        //开通城市列表
        selectOpenCityRecyclerViewAdapter.addHeaderView(rvHotCityBinding.root)
        binding.rvOpenCity.let {
            it.layoutManager = layoutManager
            it.adapter = selectOpenCityRecyclerViewAdapter
        }
        //搜索城市列表
        binding.rvSearch.let {
            it.layoutManager = LinearLayoutManager(it.context)
            it.adapter = searchResultAdapter
        }
        //索引列表
        binding.rvLetterIndex.let {
            it.layoutManager = LinearLayoutManager(it.context)
            it.addItemDecoration(NormalLinearDecoration(R.dimen.dp_12, R.color.transparent, false))
            it.adapter = letterIndexAdapter
        }
    }

    override fun initData() {
        // If the bundle or the key is missing, launchSource stays empty and the intent-result path
        // is used.
        intent.getBundleExtra("data")?.let {
            launchSource = it.getString("launch_source", "")
        }
        // A missing cached location or a blank city name shows the enable-location prompt instead
        // of the current city line.
        if (KVCacheUtils.locationData?.cityName.isNullOrBlank()) {
            binding.tvCurrentLocation.invisible()
            binding.llOpenLocationView.visible()
        } else {
            binding.tvCurrentLocation.let {
                it.text = "${resIdToString(R.string.current_city_colon)}${KVCacheUtils.locationData?.cityName}"
                it.visible()
            }
            binding.llOpenLocationView.gone()
        }

        // The error layout's retry below repeats this same load.
        activityPresenter.getOpenCityIndexData()

        EventTrackingUtils.uploadEventTracking("EnterCitySelectList")
    }

    override fun addListener() {
        //错误层点击
        binding.multipleStatusLayout.setOnRetryClickListener {
            activityPresenter.getOpenCityIndexData()
        }
        // Both views are handled by onClick, which tells them apart by id.
        setOnClickListener(binding.ivBadSymbol, binding.tvOpenLocationText, listener = this)
        //开通城市列表滑动联动索引
        binding.rvOpenCity.addOnScrollListener(onScrollListener)
        //索引点击
        letterIndexAdapter.setOnItemClickListener { _, _, position ->
            letterIndexAdapter.getItem(position).run {
                //回到顶部
                if (resIdToString(R.string.city_index_hot) == letterIndex)
                    // The hot entry goes to the header grid. Otherwise the loop scrolls to each
                    // type-1 title row whose cityIndex matches, at data index + 1 because of the
                    // header, so the last match wins; for example, a title at data index 5 goes to
                    // layout position 6.
                    layoutManager.scrollToPositionWithOffset(0, 0)
                else
                    selectOpenCityRecyclerViewAdapter.data.forEachIndexed { index, openCityItemBean ->
                        if (1 == openCityItemBean.item_type && letterIndex == openCityItemBean.cityIndex) {
                            //悬浮索引要滑动header.+1
                            layoutManager.scrollToPositionWithOffset(index+1, 0)
                        }
                    }
            }
            //选择完设置选中
            letterIndexAdapter.data.forEachIndexed { index, letterIndexBean ->
                letterIndexBean.selected = index == position
                // Every row is refreshed, so the previous selection is cleared as well as the
                // tapped one set.
                letterIndexAdapter.notifyItemChanged(index)
            }
        }

        //搜索
        binding.etSearch.addTextChangedListener(object :TextWatcher{
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Runs on every edit with the trimmed text, so a query of only spaces counts as
                // empty and restores the normal list.
                s.toString().trim().let {
                    if (it.isNotBlank()) {
                        binding.run {
                            rvSearch.visible()
                            ivBadSymbol.visible()
                            rvOpenCity.gone()
                            rvLetterIndex.gone()
                        }
                        // Case-sensitive substring match over the full open-city data. With no
                        // match, a single placeholder with isEmptyData = true is shown, and
                        // onItemClick ignores it.
                        selectOpenCityRecyclerViewAdapter.data.filter { bean ->
                            bean.cityName.contains(it)
                        }.apply {
                            if (this.isEmpty())
                                searchResultAdapter.setList(mutableListOf(OpenCityItemBean(isEmptyData = true)))
                            else
                                searchResultAdapter.setList(this)

                        }
                    } else {
                        binding.run {
                            rvSearch.gone()
                            ivBadSymbol.gone()
                            rvOpenCity.visible()
                            rvLetterIndex.visible()
                        }
                        // Clearing the results means the next search starts from an empty list.
                        searchResultAdapter.setList(arrayListOf())
                    }
                }
            }
        })

        // All three lists share onItemClick, which dispatches on the adapter's type.
        hotCityAdapter.setOnItemClickListener(this)
        selectOpenCityRecyclerViewAdapter.setOnItemClickListener(this)
        searchResultAdapter.setOnItemClickListener(this)
    }

    /**
     * 开通城市列表滑动监听
     * 1.开通城市列表滑动时,对应索引列表联动
     */
    private val onScrollListener by lazy {
        object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // The cast holds because rvOpenCity is given a LinearLayoutManager in initView.
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                val position = layoutManager.findFirstVisibleItemPosition()
                // Position 0 is the hot-city header, so only the first index entry is marked
                // selected.
                if (position == 0) {
                    letterIndexAdapter.data.forEachIndexed { index, letterIndexBean ->
                        letterIndexBean.selected = index == 0
                        letterIndexAdapter.notifyItemChanged(index)
                    }
                } else {
                    // The header shifts positions by one, so the first visible row is data item
                    // position - 1. For example, first visible position 6 reads data item 5, and
                    // every index entry whose letterIndex equals that item's cityIndex is selected
                    // while the others are cleared.
                    letterIndexAdapter.data.forEachIndexed { index, letterIndexBean ->
                        letterIndexBean.selected =
                            selectOpenCityRecyclerViewAdapter.getItem(position - 1).cityIndex == letterIndexBean.letterIndex
                        letterIndexAdapter.notifyItemChanged(index)
                    }
                }
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Setting empty text triggers onTextChanged's empty branch, which hides the results
            // and shows the list and the index again.
            R.id.iv_bad_symbol -> {
                //取消
                binding.etSearch.setText("")
            }
            R.id.tv_open_location_text -> {
                //开启定位
                //已请求过权限时跳转系统设置页面
                if (KVCacheUtils.isRequestLocationPermissions) {
                    // Once permissions have been requested, this dialog sends the user to the
                    // app's details page in system settings; systemSettingsForResult checks the
                    // permissions again on return.
                    DialogUtils.showNormalDialog(context,
                        resIdToString(R.string.location_tips_3),
                        sureBtnText = resIdToString(R.string.go_open),
                        cancelBtnText = resIdToString(R.string.standing_off),
                        sureClick = {
                            systemSettingsForResult.launch(Intent().apply {
                                this.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                                this.data = Uri.parse("package:" + GlobalUtils.getAppPackageName())
                            })
                        })
                } else {
                    // First time: the flag is set whether the user agrees or refuses, so any later
                    // tap takes the settings branch above.
                    DialogUtils.showRequestLocationDialog(
                        context, requestPermissions = {
                            PermissionsUtils.requestPermissions(this, arrayOf(
                                ACCESS_FINE_LOCATION,
                                ACCESS_COARSE_LOCATION
                            )) {
                                // Only a granted result closes the screen; a denial leaves it
                                // open.
                                if (it) backHome()
                            }
                            KVCacheUtils.isRequestLocationPermissions = true
                        }, refusePermissions = {
                            KVCacheUtils.isRequestLocationPermissions = true
                        })
                }
            }
            else -> {}
        }
    }

    /**
     * 注册权限设置页面回调
     */
    private val systemSettingsForResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // Runs for any result code, because the settings page returns no meaningful result;
            // only the permission check decides whether to close.
            if (PermissionsUtils.checkPermission(
                    context,
                    ACCESS_FINE_LOCATION,
                    ACCESS_COARSE_LOCATION
                )
            ) backHome()
        }

    /**
     * Title resource for the screen.
     */
    override fun setTitle() = R.string.select_city

    /**
     * These overrides hand the view interface the same status layout and adapter instances that
     * the lists here display.
     */
    override val multipleStatusLayout get() = binding.multipleStatusLayout

    override val selectHotCityAdapter get() = hotCityAdapter

    override val selectOpenCityAdapter get() = selectOpenCityRecyclerViewAdapter

    override val letterIndexAdapterAdapter get() = letterIndexAdapter

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (adapter) {
            is SelectHotCityAdapter -> hotCityAdapter.getItem(position).run {
                selectCity(cityId, cityName, cityType)
            }
            is SelectOpenCityAdapter -> selectOpenCityRecyclerViewAdapter.getItem(position).run {
                //只有城市条目可点击,索引标题不能点击
                if (2 == item_type)
                    // Only item_type 2 rows are cities; type 1 rows are index titles and do
                    // nothing when tapped.
                    selectCity(cityId, cityName, cityType)
            }
            is SelectOpenCitySearchResultAdapter -> searchResultAdapter.getItem(position).run {
                // Skips the no-match placeholder and rows without a name.
                if (!isEmptyData && !cityName.isNullOrEmpty())
                    selectCity(cityId, cityName, cityType)
            }
            else -> {}
        }
    }

    /**
     * 回首页
     */
    internal fun backHome() {
        // SelectLocationAddressActivity is removed from the task through ActivityManager before
        // this screen finishes with RESULT_OK and no extras.
        ActivityManager.removeTaskForActivity(SelectLocationAddressActivity::class.java)
        setResult(RESULT_OK)
        back()
    }

    /**
     * 选择城市
     * cityId: 城市id
     * cityName: 城市名称
     * cityType: 城市类型
     */
    private fun selectCity(cityId: String?, cityName: String?, cityType: String?) {
        // Geocodes the city name, used as both city and address. The screen closes only when a
        // location comes back; on a null result or location, nothing is cached and the screen
        // stays open.
        if ("HomeFragment" == launchSource) {
            //创建地址解析器实例
            val mCoder = GeoCoder.newInstance()
            //添加监听
            mCoder.setOnGetGeoCodeResultListener(object : OnGetGeoCoderResultListener {
                override fun onGetGeoCodeResult(result: GeoCodeResult?) {
                    // The coder is destroyed as soon as its result arrives, before the result is
                    // checked, so each selection's coder is released once.
                    mCoder.destroy()
                    //geoCodeResult为地址编码结果集
                    if (null != result && null != result.location) {
                        //result.getLocation()获取地址位置信息
                        KVCacheUtils.locationData = (
                            LocationInfoBean(
                                cityName.orEmpty(), cityId.orEmpty(), result.location.latitude.toString(),
                                result.location.longitude.toString()
                            )
                        )

                        // The new location is carried only in KVCacheUtils.locationData, not in
                        // the result intent.
                        setResult(RESULT_OK)
                        back()
                    }
                }

                // Only forward geocoding is requested, so this callback is left empty.
                override fun onGetReverseGeoCodeResult(reverseGeoCodeResult: ReverseGeoCodeResult?) {
                    //该方法用于将经纬度坐标转换为地址的方法
                }
            })
            //发起地址解析
            mCoder.geocode(GeoCodeOption().city(cityName).address(cityName))
        } else {
            // Returns the choice under the keys "id", "name" and "type"; any of these may be null.
            val intent = Intent()
            intent.putExtra("id", cityId)
            intent.putExtra("name", cityName)
            intent.putExtra("type", cityType)
            setResult(RESULT_OK,intent)
            back()
        }
    }
}
