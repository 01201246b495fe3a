/*
 * Shows one type of order in a paged, pull-to-refresh list and sends each item button to a screen
 * or a presenter call. The order type comes from the fragment arguments. The presenter reads the
 * type, page and list widgets back through the OrderView getters. `page` starts at 1 on a first
 * load, refresh or reload, goes up on load-more, and the presenter can step it back with
 * setPageSubtract. `superHidden` and `activityActive` together decide when onResume or a
 * visibility event fetches page 1 again, so a list that is hidden or paused is not reloaded.
 */
package com.bradano.thirtymin.ui.order.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.bradano.common.event.MessageEvent
import com.bradano.common.extension.formatNullString
import com.bradano.common.weiget.decoration.NormalLinearDecoration
import com.bradano.thirtymin.R
import com.bradano.thirtymin.base.BaseMvpFragment
import com.bradano.thirtymin.databinding.FragmentOrderListBinding
import com.bradano.thirtymin.event.OrderFragmentVisibleMessageEvent
import com.bradano.thirtymin.ui.order.activity.CommentActivity
import com.bradano.thirtymin.ui.order.activity.NegotiationHistoryActivity
import com.bradano.thirtymin.ui.order.activity.OrderAddClockActivity
import com.bradano.thirtymin.ui.order.activity.OrderDetailActivity
import com.bradano.thirtymin.ui.order.activity.PaymentPatternActivity
import com.bradano.thirtymin.ui.order.adapter.OrderAdapter
import com.bradano.thirtymin.ui.order.bean.OrderBean
import com.bradano.thirtymin.ui.order.presenter.OrderPresenter
import com.bradano.thirtymin.ui.order.view.OrderView
import com.bradano.thirtymin.widget.MultipleStatusLayout

class OrderListFragment : BaseMvpFragment<OrderPresenter, FragmentOrderListBinding>(), OrderView,
    SwipeRefreshLayout.OnRefreshListener, OnLoadMoreListener, OnItemClickListener, OnItemChildClickListener {
    /**
     * True between onResume and onPause; a visibility event only reloads while this is true.
     */
    private var activityActive: Boolean = false
    private var type: String = ""
    /**
     * One-based page number that the presenter reads through getPage; each getOrderData call
     * passes a different integer code depending on which path triggered it.
     */
    private var page: Int = 1
    private val orderRecyclerViewAdapter: OrderAdapter by lazy { OrderAdapter() }
    /**
     * Starts true so that an onResume before the first load does not fetch; loadDataOnce clears
     * it, and OrderFragmentVisibleMessageEvent overwrites it.
     */
    private var superHidden: Boolean = true

    companion object {
        /**
         * Stores the type under the "type" key, which initData reads back.
         */
        fun newInstance(type: String): Fragment {
            val fragment = OrderListFragment()
            val bundle = Bundle().apply {
                putString("type", type)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun isHideTitleBar(): Boolean = true

    override fun getViewBinding(): FragmentOrderListBinding =
        FragmentOrderListBinding.inflate(layoutInflater)

    override fun getPresenter(): OrderPresenter = OrderPresenter().apply {
        setView(this@OrderListFragment)
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.swipeRefreshLayout.setColorSchemeResources(R.color.main_color)

        binding.rvOrder.apply {
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(
                NormalLinearDecoration(
                    R.dimen.dp_8
                )
            )
            adapter = orderRecyclerViewAdapter
        }
    }

    override fun initData() {
        // A missing or null argument becomes an empty string, so a blank type always ends in the
        // error dialog.
        type = arguments?.getString("type", "") ?: ""
        if (type.isBlank()) {
            showErrorTipsDialog(false)
        }
    }

    /**
     * Resets the page before the first fetch, then marks the list visible so later onResume calls
     * can reload it.
     */
    override fun loadDataOnce() {
        page = 1
        fragmentPresenter.getOrderData(2000)
        superHidden = false
    }

    override fun addListener() {
        // Retry does not reset the page, so it requests whatever page was last set.
        binding.multipleStatusLayout.setOnRetryClickListener {
            fragmentPresenter.getOrderData(2000)
        }
        binding.swipeRefreshLayout.setOnRefreshListener(this)
        orderRecyclerViewAdapter.loadMoreModule.setOnLoadMoreListener(this)
        orderRecyclerViewAdapter.setOnItemClickListener(this)
        orderRecyclerViewAdapter.setOnItemChildClickListener(this)
    }

    override fun onRefresh() {
        page = 1
        fragmentPresenter.getOrderData(3000)
    }

    /**
     * The page goes up before the request, so the presenter can undo it with setPageSubtract.
     */
    override fun onLoadMore() {
        page++
        fragmentPresenter.getOrderData(4000)
    }

    /**
     * 点击订单
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val orderListBean = orderRecyclerViewAdapter.data[position] as OrderBean.ListBean
        val bundle = Bundle().apply {
            putString("id", orderListBean.order_id.formatNullString())
        }
        startToActivity(OrderDetailActivity::class.java, bundle)
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val orderListBean = orderRecyclerViewAdapter.getItem(position)
        val orderId = orderListBean.order_id.formatNullString()
        when (view.id) {
            R.id.iv_delete -> { // 删除订单
                // Passes the adapter position rather than the order id, so the presenter works on
                // the item at that position.
                fragmentPresenter.deleteOrder(position)
            }
            R.id.tv_add_clock -> { // 添加钟
                val bundle = Bundle().apply {
                    putString("id", orderId)
                }
                startToActivity(OrderAddClockActivity::class.java, bundle)
            }
            R.id.tv_contact_merchant -> { // 联系商家
                fragmentPresenter.contactMerchant(orderListBean.mobile.formatNullString(), orderId)
            }
            R.id.tv_evaluate -> { // 评论
                val bundle = Bundle().apply {
                    putString("id", orderId)
                }
                startToActivity(CommentActivity::class.java, bundle)
            }
            R.id.tv_finish_service -> { // 结束服务
                fragmentPresenter.finishService(orderId)
            }
            R.id.tv_negotiation_history -> { // 协商历史
                val bundle = Bundle().apply {
                    putString("id", orderId)
                }
                startToActivity(NegotiationHistoryActivity::class.java, bundle)
            }
            R.id.tv_pay -> { // 去支付
                val bundle = Bundle().apply {
                    // The payment screen reads the key "order_id", unlike the other screens here,
                    // which read "id".
                    putString("order_id", orderId)
                }
                startToActivity(PaymentPatternActivity::class.java, bundle)
            }
            R.id.tv_start_service -> { // 开始服务
                fragmentPresenter.startService(orderId)
            }
        }
    }

    override fun getSwipeRefreshLayout(): SwipeRefreshLayout = binding.swipeRefreshLayout

    override fun getMultipleStatusLayout(): MultipleStatusLayout = binding.multipleStatusLayout

    override fun getType(): String = type

    override fun getPage(): Int = page

    override fun setPageSubtract() {
        page--
    }

    override fun getOrderAdapter(): OrderAdapter = orderRecyclerViewAdapter

    override fun onResume() {
        // Reloads page 1 only after the first load has happened and while not hidden. The fetch is
        // issued before super.onResume, and activityActive is set only after it.
        if (hasLoadedData && !superHidden) {
            page = 1
            fragmentPresenter.getOrderData(1000)
        }
        super.onResume()
        activityActive = true
    }

    override fun onPause() {
        super.onPause()
        activityActive = false
    }

    override fun onMessageEvent(messageEvent: MessageEvent) {
        if (messageEvent is OrderFragmentVisibleMessageEvent) {
            superHidden = messageEvent.hidden
            // Reloads only when the event says visible and the fragment is resumed; otherwise it
            // just records the hidden state for the next onResume.
            if (!superHidden && activityActive) {
                page = 1
                fragmentPresenter.getOrderData(1000)
            }
        }
    }
}
