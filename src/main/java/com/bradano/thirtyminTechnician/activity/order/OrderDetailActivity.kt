package com.bradano.thirtyminTechnician.activity.order

import android.widget.TextView
import com.bradano.action.bean.OrderBean
import com.bradano.common.base.BaseActivity
import com.bradano.thirtymin.bean.OrderDetailBean
import com.bradano.thirtyminTechnician.R
import com.bradano.thirtyminTechnician.http.RxBaseObserver
import com.bradano.thirtyminTechnician.http.model.NetModel
import com.bradano.thirtyminTechnician.utils.TechnicianLoginUtil

/**
 * One order of the technician, opened from the order list with its "order_id": what the technician
 * needs to go to it (number and state, the customer, the address, the booked time, the services,
 * the amount and the note).
 */
class OrderDetailActivity : BaseActivity() {

    override fun setLayout(): Int = R.layout.act_order_detail_technician

    override fun setTopTitle(): String = getString(R.string.order_detail)

    override fun init() {
        loadAagin()
        loadData()
    }

    override fun loadData() {
        NetModel.getOrderDetail(TechnicianLoginUtil.getUserId(this), bundle?.getString("order_id").orEmpty(), "1")
            .subscribe(object : RxBaseObserver<OrderDetailBean>(this, OrderDetailBean::class.java) {
                override fun onResult(result: OrderDetailBean?) {
                    // The answer may come after the screen is closed.
                    if (result != null && !isDestroyed) show(result.data)
                }
            })
    }

    private fun show(order: OrderBean) {
        findViewById<TextView>(R.id.tv_order_sn).text = "订单号：" + order.order_sn
        findViewById<TextView>(R.id.tv_status).text = order.format_status
        findViewById<TextView>(R.id.tv_consignee).text = "联系人：" + order.consignee
        findViewById<TextView>(R.id.tv_mobile).text = "手机：" + order.mobile
        findViewById<TextView>(R.id.tv_address).text = "服务地址：" + order.address
        findViewById<TextView>(R.id.tv_best_time).text = "服务预约时间：" + order.best_time
        findViewById<TextView>(R.id.tv_goods).text =
            order.goods_list.joinToString("\n") { "${it.goods_name} × ${it.goods_number}  ￥${it.goods_price}" }
        findViewById<TextView>(R.id.tv_amount).text = "订单金额：￥" + order.order_amount
        findViewById<TextView>(R.id.tv_postscript).text = "下单备注：" + order.postscript
    }

    override fun setOnLoadingAgainClickListener(): OnLoadingAgainClickListener = loadingAgainListener
}
