/*
 * Shows a paged list of technicians for one supplier and opens a technician's detail screen when a
 * row is tapped. newInstance puts the supplier id in the arguments, and onCreate reads it back.
 * onActivityCreated runs init, which wires the list, the filter popup and the refresh helper, and
 * then makes the first loadData call. Refresh, load-more and the first load copy the city id and
 * coordinates from ShareUtil into fields and then call loadData. loadData requests the page that
 * smartRefreshUtils reports as current. Page 1 replaces the rows and later pages are appended.
 */
package com.bradano.thirtymin.activity.technician.business_detail

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.BaseViewHolder
import com.bradano.action.base.ApiImpl
import com.bradano.action.bean.JsonListBean
import com.bradano.action.bean.TechnicianBean
import com.bradano.common.app.ActivityManager
import com.bradano.common.base.BaseFragment
import com.bradano.httpapi.http.RequestBean
import com.bradano.thirtymin.R
import com.bradano.thirtymin.activity.technician.TechnicianDetailActivity
import com.bradano.thirtymin.adapter.TechnicianAdapter
import com.bradano.thirtymin.myinterface.IPopItemClickLister
import com.bradano.thirtymin.utils.GetLocationHelper
import com.bradano.common.utils.ShareUtil
import com.bradano.thirtymin.utils.SmartRefreshUtils
import com.bradano.thirtymin.weiget.popwin.FilterPopWin
import com.scwang.smartrefresh.layout.api.RefreshLayout
import kotlinx.android.synthetic.main.fm_business_technician.*

class BusinessTechnicianFragment : BaseFragment() {
    // Set in init. Any use before init throws because the property is lateinit.
    lateinit var filterPopWin: FilterPopWin
    // Starts with an empty list so init can attach it to rv_list straight away. loadData later
    // clears and appends its data.
    var rvAdapter: TechnicianAdapter = TechnicianAdapter(ArrayList())
    // Assigned only in init. loadData and loadMore call it, so init must run before either of
    // them.
    private lateinit var smartRefreshUtils: SmartRefreshUtils
    var status = "0"
    // The filter popup callback writes sex, massageType, trafficType, minPrice and maxPrice.
    var sex = ""
    var massageType = ""
    var trafficType = ""
    var cityID = ""
    // An empty string means the coordinate is unknown. loadData checks lat and lon for this before
    // it requests.
    var lat = ""
    var lon = ""
    var minPrice = ""
    var maxPrice = ""
    // Stays empty until onCreate reads the fragment arguments. It is passed as the last argument
    // of the list request.
    var supplierId = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A fragment built without newInstance has null arguments, and the elvis operator turns
        // that into an empty id.
        supplierId = arguments?.getString("supplier_id", "") ?: ""
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.fm_business_technician, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // init has to come first because loadData uses smartRefreshUtils, which init assigns.
        init()
        // Coordinates are copied only when a city id is stored and both latitude and longitude are
        // non-empty. Otherwise lat and lon keep their current values.
        if (!TextUtils.isEmpty(ShareUtil(activity).GetContent("CITY_ID"))) {
            cityID = ShareUtil(activity).GetContent("CITY_ID")
            if (!TextUtils.isEmpty(ShareUtil(activity).GetContent("latitude")) && !TextUtils.isEmpty(
                    ShareUtil(activity).GetContent("longitude"))
            ) {
                lat = ShareUtil(activity).GetContent("latitude")
                lon = ShareUtil(activity).GetContent("longitude")
            }
        }
        loadData()
    }

    override fun init() {
        // rv_list comes from the fm_business_technician layout inflated in onCreateView, so it can
        // only be used after the view exists.
        rv_list.adapter = rvAdapter
        rv_list.layoutManager = LinearLayoutManager(activity)
        rvAdapter.setOnItemClickListener(object : OnItemClickListener{
            override fun onItemClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int,
            ) {
                val bundle = Bundle()
                // The tapped row's massage_id becomes the "id" extra. A null item gives the text
                // "null", because toString is applied after the safe call.
                bundle.putString("id", rvAdapter.getItem(position)?.massage_id.toString())
                bundle.putString("serviceId", "")
                openActivity(TechnicianDetailActivity::class.java, bundle)
                ActivityManager.getInstance()
                    .RemoveActivityForName(TechnicianDetailActivity::class.java.simpleName)
            }
        })
        filterPopWin = FilterPopWin()
        // The !! throws if the fragment has no activity. init runs from onActivityCreated, where
        // an activity is attached.
        filterPopWin.initPop(activity!!, true)
        filterPopWin.iPopItemClickListener = (object : IPopItemClickLister {
            override fun onItemClick(
                view: View,
                sex: String,
                massageType: String,
                trafficType: String,
                minPrice: String,
                maxPrice: String,
            ) {
                // The qualified this is needed because the callback parameters have the same names
                // as the fields.
                this@BusinessTechnicianFragment.sex = sex
                this@BusinessTechnicianFragment.massageType = massageType
                this@BusinessTechnicianFragment.trafficType = trafficType
                this@BusinessTechnicianFragment.minPrice = minPrice
                this@BusinessTechnicianFragment.maxPrice = maxPrice
                // Refreshes the city and coordinates from ShareUtil in the same way
                // onActivityCreated does.
                if (!TextUtils.isEmpty(ShareUtil(activity).GetContent("CITY_ID"))) {
                    cityID = ShareUtil(activity).GetContent("CITY_ID")
                    if (!TextUtils.isEmpty(ShareUtil(activity).GetContent("latitude")) && !TextUtils.isEmpty(
                            ShareUtil(activity).GetContent("longitude"))
                    ) {
                        lat = ShareUtil(activity).GetContent("latitude")
                        lon = ShareUtil(activity).GetContent("longitude")
                    }
                }
                // Starts a refresh through the layout instead of calling loadData directly, so the
                // refresh indicator is shown.
                mRefreshLayout.autoRefresh()
            }
        })

        smartRefreshUtils = SmartRefreshUtils(mRefreshLayout)
            .setCallRefreshListener(object : SmartRefreshUtils.CallRefreshListener {
                override fun onRefresh(refreshLayout: RefreshLayout, currentPage: Int) {
                    refresh()
                }
            })
            .setCallLoadMoreListener(object : SmartRefreshUtils.CallLoadmoreListener {
                override fun onRefresh(
                    refreshLayout: RefreshLayout,
                    currentPage: Int,
                    isRefresh: Boolean,
                ) {
                    // A new page is requested only when the helper passes isRefresh as true.
                    // Otherwise the callback does nothing.
                    if (isRefresh) loadMore()
                }
            })
            .commit()
    }


    // A request is sent when lat or lon already holds a value and a latitude is stored in
    // ShareUtil, or when neither holds one and the device's location is known, which they then
    // take. In the other exits, onComplete() is called first so the refresh or load-more
    // indicator stops.
    override fun loadData() {
        if (TextUtils.isEmpty(lat) && TextUtils.isEmpty(lon)) {
            val location = GetLocationHelper.getInstance(activity)
            if (location.getMyBDLocations() == null) {
                smartRefreshUtils.onComplete()
                return
            }
            // The location is fetched again for each coordinate and stored as text. From then on
            // the else-if branches handle later calls, because lat and lon are no longer empty.
            lat = location.getMyBDLocations().latitude.toString()
            lon = location.getMyBDLocations().longitude.toString()
        } else if (!TextUtils.isEmpty(ShareUtil(activity).GetContent("latitude"))) {
            if (!TextUtils.isEmpty(ShareUtil(activity).GetContent("latitude"))) {
                if (!TextUtils.isEmpty(ShareUtil(activity).GetContent("latitude")) && !TextUtils.isEmpty(
                        ShareUtil(activity).GetContent("longitude"))
                ) {
                    lat = ShareUtil(activity).GetContent("latitude")
                    lon = ShareUtil(activity).GetContent("longitude")
                }
            } else {
                smartRefreshUtils.onComplete()
                return
            }
        } else {
            smartRefreshUtils.onComplete()
            return
        }
        // Guards against both coordinates still being empty before a request is sent.
        if (TextUtils.isEmpty(lat) && TextUtils.isEmpty(lon)) return
        ApiImpl(activity!!).getTechnicianList(lat, lon, cityID,
            "",
            smartRefreshUtils.getCurrentPager().toString(),
            "", "", "",
            "", "", "", "", supplierId)
            .setiRequestListener(object : RequestBean.IRequestListener<Any> {
                override fun onError(errorStr: String?) {
                    // Errors only show a toast. This branch does not call onComplete.
                    showToast(activity, errorStr)
                }

                override fun onFailure(errCode: Int, errorStr: String?) {
                    showToast(activity, errorStr)
                }

                override fun onSuccess(successStr: String?, `object`: Any?) {
                    // The cast checks only that the object is a JsonListBean. The element type is
                    // erased at runtime.
                    val bean = `object` as JsonListBean<TechnicianBean>
                    // Stores the page count from the response in the refresh helper.
                    smartRefreshUtils.setTotalPager(bean.pager.page_count)
                    // Page 1 means a fresh load, so old rows are cleared first. With 10 rows
                    // shown, a page 1 response replaces them all, while a page 2 response adds to
                    // them.
                    if (smartRefreshUtils.getCurrentPager() == 1) {
                        rvAdapter.data.clear()
                    }
                    rvAdapter.addData(bean.list)
                    // Stops the refresh or load-more indicator once the new rows are in the
                    // adapter.
                    smartRefreshUtils.onComplete()
                }
            })
    }

    fun loadMore() {
        if (!TextUtils.isEmpty(ShareUtil(activity).GetContent("CITY_ID"))) {
            cityID = ShareUtil(activity).GetContent("CITY_ID")
            // Both operands test latitude. With a city stored but no stored latitude, load-more
            // stops without a request.
            if (TextUtils.isEmpty(ShareUtil(activity).GetContent("latitude")) && TextUtils.isEmpty(
                    ShareUtil(activity).GetContent("latitude"))
            ) {
                smartRefreshUtils.onComplete()
                return
            } else if (!TextUtils.isEmpty(ShareUtil(activity).GetContent("latitude")) && !TextUtils.isEmpty(
                    ShareUtil(activity).GetContent("longitude"))
            ) {
                lat = ShareUtil(activity).GetContent("latitude")
                lon = ShareUtil(activity).GetContent("longitude")
            }
        }
        // When no city id is stored, the fields keep their values and loadData decides whether to
        // request.
        loadData()
    }

    fun refresh() {
        // Uses the same ShareUtil lookup as onActivityCreated, so a pull-to-refresh picks up a
        // changed city or location before reloading.
        if (!TextUtils.isEmpty(ShareUtil(activity).GetContent("CITY_ID"))) {
            cityID = ShareUtil(activity).GetContent("CITY_ID")
            if (!TextUtils.isEmpty(ShareUtil(activity).GetContent("latitude")) && !TextUtils.isEmpty(
                    ShareUtil(activity).GetContent("longitude"))
            ) {
                lat = ShareUtil(activity).GetContent("latitude")
                lon = ShareUtil(activity).GetContent("longitude")
            }
        }
        loadData()
    }

    companion object {
        /**
         * Stores the id under "supplier_id", the key that onCreate reads back.
         */
        fun newInstance(supplier_id: String): BusinessTechnicianFragment {
            val args = Bundle()
            args.putString("supplier_id", supplier_id)
            val fragment =
                BusinessTechnicianFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
