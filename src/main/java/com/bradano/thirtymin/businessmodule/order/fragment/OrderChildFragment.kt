/*
 * Shows one paged list of the user's orders, filtered by type, through an OrderPresenter that
 * answers with getOrderList, deleteSucceed or onError. loadData asks for the current page, and
 * results replace the list on page 1 or are appended on later pages. Deleting goes through a
 * confirm dialog, remembers the row position, and removes that row once the presenter reports
 * success. EventBus is registered from onCreate to onDestroy, and the handled events reload the
 * list from page 1.
 */
package com.bradano.thirtymin.businessmodule.order.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.bradano.common.newcode.utils.DialogUtils
import com.bradano.common.newcode.utils.MLogger
import com.bradano.common.utils.ShareUtil
import com.bradano.thirtymin.R
import com.bradano.thirtymin.activity.order.OrderDetailActivity
import com.bradano.thirtymin.base.BaseApplication
import com.bradano.thirtymin.businessmodule.base.BaseListsMvpFragment
import com.bradano.thirtymin.businessmodule.order.adapter.OrderAdapter
import com.bradano.thirtymin.businessmodule.order.model.bean.OrderListBean
import com.bradano.thirtymin.businessmodule.order.presenter.OrderPresenter
import com.bradano.thirtymin.businessmodule.order.view.OrderView
import com.bradano.thirtymin.utils.Event
import com.bradano.thirtymin.utils.EventBusUtil
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * @desc 子页面
 */
class OrderChildFragment: BaseListsMvpFragment<OrderPresenter>(), OrderView {

    companion object {
        fun newInstance() = OrderChildFragment()
    }

    private lateinit var mOrderAdapter: OrderAdapter

    /**
     * -1 means no delete has been confirmed yet. The dialog callback sets this before calling the
     * presenter, so deleteSucceed knows which row to remove.
     */
    private var mDeletePosition = -1

    private var mHandler:Handler? = null

    /**
     * When true, load errors are shown as toasts and the coupon prompt may appear. It also makes
     * the fragment skip reloading on Order_Delete_Refresh_Data.
     */
    var isRefreshData = false

    /**
     * Sent to the presenter as the order filter; "3" is the only value that can trigger the coupon
     * prompt.
     */
    var type = "-1"

    override fun isRefreshLayout(): Boolean = true

    /**
     * The adapter starts empty, and onInitData casts it back to OrderAdapter, so this must keep
     * returning an OrderAdapter.
     */
    override fun setAdapter(): BaseQuickAdapter<*, *> = OrderAdapter(null)

    override fun isItemDecoration(): Boolean = true

    override fun itemDecorationType(): Int = 10

    override fun loadData() {
        // The page number is sent as a string, so page 2 becomes "2".
        getMPresenter().getOrderList(BaseApplication.user_id, type, getPage().toString())
    }

    override fun getP(): OrderPresenter {
        val orderPresenter = OrderPresenter()
        orderPresenter.setView(this)
        return orderPresenter
    }
    override fun onInitData() {
        super.onInitData()
        // mOrderAdapter is lateinit, so every callback that touches it must run after this
        // assignment.
        mOrderAdapter = getMAdapter() as OrderAdapter
        mHandler = Handler()
        MLogger.d("是否可以刷新 = ${isRefreshData}, type = ${type}")
    }

    override fun getOrderList(bean: OrderListBean?) {
        if (bean != null) {
            val pager = bean.pager
            if (pager != null) {
                // The total page count and load-more are set only from the first page's pager, and
                // only when there is more than one page. A page_count of 3 sets the total to 3 and
                // enables loading more; a page_count of 1 leaves it off.
                if (getPage() == 1) {
                    if (pager.page_count > 1) {
                        setTotalPage(pager.page_count)
                        setLoadMore()
                    }
                }
            }
            val lists = bean.lists
            // An empty first page clears the list and shows the empty view. An empty later page
            // only marks load-more as ended.
            if (lists == null || lists.isEmpty()) {
                if (getPage() == 1) {
                    closeRefreshLayout()
                    showToast("暂无数据")
                    addEmptyView()
                    mOrderAdapter.setNewData(null)
                } else {
                    mOrderAdapter.loadMoreModule.loadMoreEnd()
                }
            } else {
                if (getPage() == 1) {
                    closeRefreshLayout()
                    // The empty view is attached even when rows exist, because it appears only
                    // once the data becomes empty, for example after the last row is deleted.
                    addEmptyView()
                    mOrderAdapter.setNewData(bean.lists)
                    if (isRefreshData) { // 是否刷新数据
                        // The prompt needs an empty saved "is_first_order_coupon" value, type "3"
                        // and show_send_coupon "1". It then stores "false", so later loads skip it
                        // while that value is kept.
                        val isFristOrderCoupon = ShareUtil(activity).GetContent("is_first_order_coupon")
                        if (type == "3") {
                            if (isFristOrderCoupon.isEmpty() && bean.show_send_coupon == "1") { // 第一次弹框
                                ShareUtil(activity).SetContent("is_first_order_coupon", "false")
                                DialogUtils.showDefaultConfirmDialog(mContext, false, "立即评价即可获得5元红包！")
                            }
                        }
                    }
                } else {
                    // Later pages release the load-more state and append their rows.
                    mOrderAdapter.loadMoreModule.loadMoreComplete()
                    mOrderAdapter.addData(bean.lists)
                }
            }
        }
    }

    override fun deleteSucceed() {
        // A success report with no recorded position removes nothing and posts no events.
        if (mDeletePosition != -1) {
            showToast("删除成功")
            getMAdapter().remove(mDeletePosition)
            // This fragment also receives this event, and every instance whose isRefreshData is
            // false reloads its list.
            EventBusUtil.sendEvent(Event("Order_Delete_Refresh_Data", ""))
            EventBusUtil.sendEvent(Event("refresh_mine_data", ""))
        }
    }

    /**
     * On page 1 the list is cleared and the empty view shown. On later pages, code 202 counts as
     * end of data, and any other code as a load-more failure the user can retry.
     */
    override fun onError(code: Int, msg: String) {
        if (getPage() == 1) {
            closeRefreshLayout()
            addEmptyView()
            mOrderAdapter.setNewData(null)
            if (isRefreshData) { // 是否刷新数据
                showToast(msg)
            }
        } else {
            if (code == 202) {
                mOrderAdapter.loadMoreModule.loadMoreEnd()
            } else {
                mOrderAdapter.loadMoreModule.loadMoreFail()
                if (isRefreshData) { // 是否刷新数据
                    showToast(msg)
                }
            }
        }
    }

    override fun onItemClickListener(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val bean = mOrderAdapter.data[position]
        val bundle = Bundle()
        bundle.putString("id", bean.order_id)
        // On return, onActivityResult turns an OK result that carries data into a RefreshOrderData
        // event.
        openActivityForResultData(OrderDetailActivity::class.java, bundle)
    }

    override fun onItemChildClickListener(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val bean = mOrderAdapter.data[position]
        when (view.id) {
            R.id.tv_delete -> {
                val tips = getString(R.string.delete_order_tips)
                DialogUtils.showDefaultDialog(mContext, tips) {
                    // The position is recorded only after the user confirms, so cancelling leaves
                    // the earlier value.
                    mDeletePosition = position
                    getMPresenter().deleteOrder(BaseApplication.user_id, bean.order_id)
                }
            }
        }
    }

    /**
     * 添加 空布局
     */
    private fun addEmptyView() {
        val view = LayoutInflater.from(mContext).inflate(R.layout.empty_tv_view, null)
        val tv_title = view.findViewById<AppCompatTextView>(R.id.text)
        tv_title.text = getString(R.string.none_order)
        mOrderAdapter.setEmptyView(view)
    }

    private fun refreshData() {
        // Going back to page 1 makes getOrderList replace the list instead of appending to it.
        setPage(1)
        loadData()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registering here pairs with unregistering in onDestroy, so events arrive for the
        // fragment's whole lifetime.
        EventBusUtil.register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusUtil.unregister(this)
    }

    /**
     * Delivered on the main thread because the handlers reload data that ends up updating the
     * adapter and views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(event: Event<Any>?) {
        if (event != null) {
            when (event.scode) {
                "Order_Delete_Refresh_Data" -> {
                    // Delete refreshes reload only fragments whose isRefreshData is false, while
                    // RefreshOrderData and RefundActivity reload every registered instance.
                    if (!isRefreshData) {
                        refreshData()
                    }
                }
                "RefreshOrderData",
                "RefundActivity" -> {
                    MLogger.d("是否可以刷新 = ${isRefreshData}, type = ${type}")
                    refreshData()
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result with data for REQUEST_CODE triggers the broadcast, and it reaches
        // every registered OrderChildFragment, including this one.
        if (data != null && resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE) {
            EventBusUtil.sendEvent(Event("RefreshOrderData", ""))
        }
    }

}
