/*
 * Shows a two-column grid of massagers for one type, loaded page by page through
 * HomeMassagerPresenter. Loading starts when a home_refresh_data event arrives on the EventBus;
 * that resets to page 1. The presenter answers through getHomeMassagerData or onError. The first
 * page sets the page count and turns on load more when there are several pages; later pages append
 * to the list or end it. After a first-page result or failure, a home_refresh_data_finish event is
 * sent only if the triggering event's data matched this fragment's type.
 */
package com.bradano.thirtymin.businessmodule.home.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.bradano.common.utils.ShareUtil
import com.bradano.common.utils.decoration.NormalVerGLRVDecoration
import com.bradano.thirtymin.R
import com.bradano.thirtymin.businessmodule.base.BaseMvpFragment
import com.bradano.thirtymin.businessmodule.home.activity.MassagistDetailsActivity
import com.bradano.thirtymin.businessmodule.home.adapter.HomeMassagerAdapter
import com.bradano.thirtymin.businessmodule.home.model.bean.HomeMassagerBean
import com.bradano.thirtymin.businessmodule.home.presenter.HomeMassagerPresenter
import com.bradano.thirtymin.businessmodule.home.view.HomeMassagerView
import com.bradano.thirtymin.utils.Event
import com.bradano.thirtymin.utils.EventBusUtil
import com.bradano.thirtymin.utils.HuaWeiAppGalleryUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HomeMassagerFragment : BaseMvpFragment<HomeMassagerPresenter>(), HomeMassagerView {

    companion object {
        fun newInstance(): HomeMassagerFragment {
            return HomeMassagerFragment()
        }
    }

    private lateinit var  mHomeMassagerAdapter: HomeMassagerAdapter

    /**
     * Page to request, counted from 1. loadMoreData raises it before a request, and onError lowers
     * it again after a failed later page, so a retry asks for the same page.
     */
    private var mPage = 1
    /**
     * Set only from the first page's pager.page_count; loadMoreData never requests past it.
     */
    private var mTotalPage = 1
    /**
     * True when the last home_refresh_data event carried this fragment's type; informHome checks
     * it.
     */
    private var isInformHome = false

    private lateinit var mRecyclerView: RecyclerView

    /**
     * Sent to the presenter as the list filter, compared with refresh event data, and used in the
     * click analytics event name.
     */
    var type = "1"


    /**
     * Points the presenter's view back at this fragment, so results arrive in getHomeMassagerData
     * and onError.
     */
    override fun getP(): HomeMassagerPresenter {
        return HomeMassagerPresenter().apply {
            this.view = this@HomeMassagerFragment
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_recycler_view
    }

    override fun onInitView(savedInstanceState: Bundle?, rootView: View) {
        mRecyclerView = requireView().findViewById(R.id.mRecyclerView)
        mHomeMassagerAdapter = HomeMassagerAdapter(null)
        mRecyclerView.run {
            layoutManager = GridLayoutManager(mContext, 2)
         addItemDecoration(
             NormalVerGLRVDecoration(
                 mContext,
                 resources.getDimensionPixelSize(R.dimen.dp_10),
                 R.color.home_page
             ))
            adapter = mHomeMassagerAdapter
        }
    }

    /**
     * No request is made here; the first load comes from onEventReceived.
     */
    override fun onInitData() {
    }

    override fun getHomeMassagerData(bean: HomeMassagerBean?) {
        bean?.let {
            if(it.pager!=null){

                // Only page 1 sets the total. For example, page_count 3 gives mTotalPage 3 and
                // attaches the load-more listener; with 1 or less, no listener is set and the list
                // never pages.
                if(mPage==1){
                    mTotalPage=it.pager!!.page_count
                    if(it.pager!!.page_count>1){
                        setLoadMore()
                    }
                }
            }

            // An empty first page clears the grid, reports to home and shows the empty view. An
            // empty later page just ends load more.
            if(it.lists.isNullOrEmpty()){
                if(mPage==1){
                    mHomeMassagerAdapter.setNewData(null)
                    informHome()
                    addEmptyView()
                }else{
                    mHomeMassagerAdapter.loadMoreModule.loadMoreEnd()
                }
            }else{
                if(mPage==1){
                    mHomeMassagerAdapter.setNewData(it.lists.toMutableList())
                    informHome()
                }else{
                    // The load-more state is completed before the new rows are appended to the
                    // existing list.
                    mHomeMassagerAdapter.loadMoreModule.loadMoreComplete()
                    mHomeMassagerAdapter.addData(it.lists)
                }
            }
        }
    }

    /**
     * A failed first page is handled like an empty one. On later pages, code 202 ends loading; any
     * other code steps mPage back, marks the load as failed and shows msg.
     */
    override fun onError(code: Int, msg: String) {
        if(mPage==1){
            mHomeMassagerAdapter.setNewData(null)
            informHome()
            addEmptyView()
        }else{
            if(code==202){
                mHomeMassagerAdapter.loadMoreModule.loadMoreEnd()
            }else{
                mPage -= 1
                mHomeMassagerAdapter.loadMoreModule.loadMoreFail()
                showToast(msg)
            }
        }
    }

    override fun addListener() {

        mHomeMassagerAdapter.setOnItemClickListener(
            object : OnItemClickListener {
                override fun onItemClick(
                    adapter: BaseQuickAdapter<*, *>,
                    view: View,
                    position: Int
                ) {
                    val bundle = Bundle()
                    bundle.putString("id",(mHomeMassagerAdapter.data[position] as HomeMassagerBean.ListBean ).massage_id)
                    bundle.putString("serviceId","")
                    openActivityData(MassagistDetailsActivity::class.java,bundle)
                    // Only the first ten positions are reported, numbered from 1. For example,
                    // type "2" at position 0 sends "home_massager_2_1".
                    if(position in 0..9){
                        HuaWeiAppGalleryUtils.getInstance().uploadDefaultEvent(mContext,"home_massager_${type}_${position+1}")
                    }
                }
            })
    }

    private  fun addEmptyView(){
        // The view is inflated with no parent and handed to the adapter as its empty view.
        var headView = LayoutInflater.from(mContext).inflate(R.layout.empty_tv_view, null)
        val text = headView.findViewById<AppCompatTextView>(R.id.text)
        text.text = getString(R.string.none_massager)
        mHomeMassagerAdapter.setEmptyView(headView)
    }

    private fun loadData(){
        // City and coordinates are read from ShareUtil storage on every request, and the page is
        // sent as a string.
        val latitude = ShareUtil(activity).GetContent("latitude")
        val longitude = ShareUtil(activity).GetContent("longitude")
        val CITY_ID = ShareUtil(activity).GetContent("CITY_ID")
        mPresenter.getHomeMassager(CITY_ID,type,latitude,longitude, mPage.toString())
    }

   private fun refreshData(){
        mPage = 1
       loadData()
    }

    private fun setLoadMore() {
        mHomeMassagerAdapter.loadMoreModule.setOnLoadMoreListener(object :
            OnLoadMoreListener {
            override fun onLoadMore() {
                loadMoreData()
            }
        })
    }

    private fun loadMoreData() {
        // For example, with mTotalPage 3 and mPage 3, the page becomes 4, which is past the total.
        // It is set back to 3 and loading ends without a request.
        mPage += 1
        if (mPage > mTotalPage) {
            mPage -= 1
            mHomeMassagerAdapter.loadMoreModule.loadMoreEnd()
        } else {
            loadData()
        }
    }

    private fun informHome() {
        if (isInformHome) {
            EventBusUtil.sendEvent(Event("home_refresh_data_finish", ""))
        }
    }

    /**
     * The fragment registers in onCreate and unregisters in onDestroy, so it receives refresh
     * events for its whole lifetime, not only while its view exists.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBusUtil.register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusUtil.unregister(this)
    }

    /**
     * Delivered on the main thread because the handler changes the adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(event: Event<Any>?) {
        if (event != null) {
            when (event.scode) {
                "home_refresh_data" -> {
                    // Every fragment refreshes on this event, but only the one whose type equals
                    // the event data sends the finish event back. The flag is set before
                    // refreshData so the coming response uses it.
                    isInformHome = type == event.data.toString()
                    refreshData()
                }
            }
        }
    }

}
