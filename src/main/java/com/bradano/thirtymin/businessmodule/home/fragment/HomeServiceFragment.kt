/*
 * Shows home-page service items in a two-column grid, requesting them from HomeServicePresenter
 * one page at a time and handling the results in getHomeServiceData and onError. Nothing loads at
 * startup: an EventBus "home_refresh_data" event resets to page 1 and starts the first request.
 * The fragment registers with EventBus in onCreate and unregisters in onDestroy. A first-page
 * response stores the total page count and turns on load-more if there is more than one page. When
 * the triggering event's data was "Service", first-page results also post
 * "home_refresh_data_finish" so the home screen knows the refresh ended.
 */
package com.bradano.thirtymin.businessmodule.home.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.bradano.common.utils.ShareUtil
import com.bradano.common.utils.decoration.NormalVerGLRVDecoration
import com.bradano.thirtymin.R
import com.bradano.thirtymin.activity.technician.business_detail.BusinessDetailActivity
import com.bradano.thirtymin.businessmodule.base.BaseMvpFragment
import com.bradano.thirtymin.businessmodule.home.activity.ServiceDetailsActivity
import com.bradano.thirtymin.businessmodule.home.adapter.HomeServiceAdapter
import com.bradano.thirtymin.businessmodule.home.model.bean.HomeServiceBean
import com.bradano.thirtymin.businessmodule.home.presenter.HomeServicePresenter
import com.bradano.thirtymin.businessmodule.home.view.HomeServiceView
import com.bradano.thirtymin.utils.Event
import com.bradano.thirtymin.utils.EventBusUtil
import com.bradano.thirtymin.utils.HuaWeiAppGalleryUtils

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 *  首页服务 商品 推荐
 */
class HomeServiceFragment : BaseMvpFragment<HomeServicePresenter>(),
    HomeServiceView {

    /**
     * mPage is 1-based. mTotalPage is only updated from a first-page response.
     */
    private lateinit var mHomeServiceAdapter: HomeServiceAdapter
    private var mPage = 1
    private var mTotalPage = 1
    /**
     * Set again by every refresh event, so only the refresh that came from the service item
     * reports completion through informHome.
     */
    private var isInformHome = false

    /**
     * The presenter is created with this fragment already attached as its view, so its callbacks
     * reach getHomeServiceData and onError.
     */
    override fun getP() = HomeServicePresenter().apply { setView(this@HomeServiceFragment) }

    companion object {

        /**
         * 获取fragment
         */
        fun newInstance(): Fragment =
            HomeServiceFragment()
    }

    override fun getLayoutId() = R.layout.fragment_recycler_view

    override fun onInitView(savedInstanceState: Bundle?, rootView: View) {

        // Uses the fragment's view rather than rootView, so the !! throws if the fragment's view
        // is not set yet.
        val mRecyclerView = view!!.findViewById<RecyclerView>(R.id.mRecyclerView)
        // Starts with no data; the list is filled only by getHomeServiceData.
        mHomeServiceAdapter = HomeServiceAdapter(null)
        mRecyclerView.layoutManager = GridLayoutManager(mContext, 2)
        mRecyclerView.addItemDecoration(
            NormalVerGLRVDecoration(
                mContext,
                mRecyclerView.resources.getDimensionPixelSize(R.dimen.dp_10),
                R.color.home_page
            )
        )
        mRecyclerView.adapter = mHomeServiceAdapter
    }

    /**
     * Left empty on purpose: the first load comes from refreshData when the home_refresh_data
     * event arrives.
     */
    override fun onInitData() {
    }

    /**
     * A null bean changes nothing. For example, page 1 with page_count 3 and a non-empty list
     * replaces the items and attaches the load-more listener. An empty or null list on a later
     * page ends load-more.
     */
    override fun getHomeServiceData(bean: HomeServiceBean?) {
        bean?.run {

            //分页数据
            pager?.run {
                // The total is taken only on page 1, so later pages cannot change it in the middle
                // of paging.
                if (mPage == 1) {
                    //总页数赋值
                    mTotalPage = pager!!.page_count
                    //设置加载更多
                    if (mTotalPage > 1) setLoadMore()
                }
            }
            //数据
            lists?.takeIf { it.isNotEmpty() }?.run {

                //第一页
                if (mPage == 1) {
                    //赋值
                    mHomeServiceAdapter.setNewData(bean.lists)

                    //刷新界面
                    informHome()

                } else { //不是第一页
                    //处理加载更多
                    mHomeServiceAdapter.loadMoreModule.loadMoreComplete()
                    //增加数据
                    mHomeServiceAdapter.addData(bean.lists)
                }

            } ?: let { //说明没有数据

                //第一页
                if (mPage == 1) {
                    //这里也要清空数据
                    mHomeServiceAdapter.setNewData(null)
                    //刷新界面
                    informHome()

                    // The empty view is only added when page 1 has no items, so the cleared list
                    // shows the none_service text.
                    addEmptyView()

                } else { //不是第一页
                    //处理加载更多
                    mHomeServiceAdapter.loadMoreModule.loadMoreEnd()
                }
            }
        }
    }

    /**
     * On page 1, an error is handled like an empty result. On later pages, code 202 counts as no
     * more data. Any other code undoes the increment, so the next load-more asks for the same page
     * again: a failure on page 3 puts mPage back to 2, and the retry requests 3.
     */
    override fun onError(code: Int, msg: String) {

        //第一页
        if (mPage == 1) {
            //这里也要清空数据
            mHomeServiceAdapter.setNewData(null)
            //刷新界面
            informHome()

            addEmptyView()

        } else if (code == 202) { //不是第一页
            //处理加载更多
            mHomeServiceAdapter.loadMoreModule.loadMoreEnd()
        } else {
            mPage--
            mHomeServiceAdapter.loadMoreModule.loadMoreFail()
            showToast(msg)
        }

    }

    override fun addListener() {

        //item侧点击
        mHomeServiceAdapter.setOnItemClickListener { adapter, view, position ->
            val mData = mHomeServiceAdapter.data[position]
            //跳转到详情  服务
            val bundle = Bundle()
            // The detail screen gets the item's goods_id under the key "id".
            bundle.putString("id", mData.goods_id)
            openActivityData(ServiceDetailsActivity::class.java, bundle)

            // Only the first ten positions are tracked, and the event name uses a 1-based index,
            // so position 0 sends home_service_1.
            if (position in 0..9){
                //取值1 2 3 4 5 6 7 8 9 10
                val index=position+1
                HuaWeiAppGalleryUtils.getInstance().uploadDefaultEvent(activity!!, "home_service_${index}")
            }

        }

        mHomeServiceAdapter.setOnItemChildClickListener { adapter, view, position ->
            when(view.id) {
                R.id.ll_merchant -> { //跳转到门店详情


                    val mData = mHomeServiceAdapter.data[position]

                    // Only register_type "1" opens the store detail; any other value just shows a
                    // toast.
                    if (mData.register_type !="1"){ //1为自营门店

                        showToast("此店铺不支持查看")
                    }else{

                        val bundle = Bundle()
                        bundle.putInt("supplier_id", mData.supplier_id.toInt())
                        openActivityData(BusinessDetailActivity::class.java, bundle)
                    }


                    // This tracking event is sent whether or not the store screen opened.
                    if (position in 0..9){
                        //取值1 2 3 4 5 6 7 8 9 10
                        val index=position+1
                        HuaWeiAppGalleryUtils.getInstance().uploadDefaultEvent(activity!!, "home_service_merchant_${index}")
                    }
                }
            }
        }
    }


    /**
     * 加入没有数据界面
     */
    private fun addEmptyView() {
        //rlv设置数据没有数据
        val noDataView: View = LayoutInflater.from(activity!!).inflate(R.layout.empty_tv_view, null)
        val textView = noDataView.findViewById<AppCompatTextView>(R.id.text)
        textView.text=getString(R.string.none_service)
        // Replaces any previous empty view with the newly inflated one.
        mHomeServiceAdapter.setEmptyView(noDataView)
    }

    /**
     * 加载数据
     */
    private fun loadData() {

        //纬度
        val lat = ShareUtil(activity).GetContent("latitude")
        //经度
        val lng = ShareUtil(activity).GetContent("longitude")
        //城市id
        val cityId = ShareUtil(activity).GetContent("CITY_ID")
        // The request carries the city id and the current page as a string.
        mPresenter.getHomeService(cityId, mPage.toString())
    }

    /**
     * 刷新数据
     */
    private fun refreshData() {
        // Going back to page 1 makes the response replace the list and take a new total page
        // count.
        mPage = 1
        loadData()
    }

    /**
     * 设置加载更多
     */
    private fun setLoadMore() {
        //加载更多
        mHomeServiceAdapter.loadMoreModule.setOnLoadMoreListener {
                // This listener is attached only when the first page reports more than one page.
                loadMoreData()
            }
    }

    /**
     * 加载更多数据
     */
    private fun loadMoreData() {
        // The page is raised before the check. With mTotalPage 2 and mPage 2, it becomes 3, which
        // is over the total, so it goes back to 2 and load-more is marked ended without a request.
        mPage++
        if (mPage > mTotalPage) {
            mPage--
            mHomeServiceAdapter.loadMoreModule.loadMoreEnd()

        } else {
            loadData()
        }
    }

    /**
     * 首页刷新
     */
    private fun informHome() {
        // Sent only for a refresh started by an event whose data was "Service".
        if (isInformHome) {
            EventBusUtil.sendEvent(
                Event(
                    "home_refresh_data_finish",
                    null
                )
            )
        }
    }

    /**
     * EventBus 发送过来的事件
     * [event] 发送过来的事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = false)
    fun onEventReceived(event: Event<Any>?) {
        event?.run {
            // Every other code is ignored.
            when (scode) {
                "home_refresh_data" -> {
                    //判断是否是item_home_service
                    isInformHome = ("Service" == event.data.toString())
                    refreshData()
                }
                else ->{

                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registering in onCreate means refresh events can arrive until onDestroy unregisters the
        // fragment.
        EventBusUtil.register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusUtil.unregister(this)
    }


}
