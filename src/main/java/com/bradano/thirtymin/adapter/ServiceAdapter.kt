/*
 * Binds each ServiceBean into a selectable row with a checkbox, an amount stepper and a logo that
 * opens ServiceDetailsActivity. The checkbox, the row tap, the amount stepper and the preselected
 * id from setCheck all write the same selection state: the row's isChoose and set_mun, and the
 * stepper's text. Checkbox and stepper changes are reported through onItemClickListener. The code
 * indexes datas with layoutPosition minus one, so the row at layout position 3 updates datas[2].
 */
package com.bradano.thirtymin.adapter

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView

import com.bradano.action.bean.ServiceBean
import com.bradano.common.adapter.PullRecylerBaseAdapter
import com.bradano.common.adapter.PullRecylerViewHolder
import com.bradano.common.newcode.utils.ImageLoaderUtils
import com.bradano.thirtymin.R
import com.bradano.thirtymin.businessmodule.home.activity.ServiceDetailsActivity
import com.bradano.thirtymin.utils.AmountView
import com.bradano.thirtymin.utils.OnItemClickListener

class ServiceAdapter(context: Context, datas: List<ServiceBean>) : PullRecylerBaseAdapter<ServiceBean>(context, R.layout.item_service_buy, datas) {
    private var onItemClickListener: OnItemClickListener? = null
    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        this.onItemClickListener = onItemClickListener
    }

    /**
     * Holds the goods_id, as a string, of the service to show as checked; it starts as "0", and
     * setCheck redraws every row so convert can compare it again.
     */
    private var serviceID = "0"
    fun setCheck(id: String) {
        serviceID = id
        this@ServiceAdapter.notifyDataSetChanged()
    }


    override fun convert(helper: PullRecylerViewHolder, item: ServiceBean) {
        val tvOrderCount1 = helper.getView<TextView>(R.id.tv_order_count1)
        val amountView = helper.getView<AmountView>(R.id.amount_view)
        val tvDesc = helper.getView<TextView>(R.id.tv_desc)
        val tvComment = helper.getView<TextView>(R.id.tv_comment)
        val goods_name = item.goods_name
        helper.setText(R.id.tv_goods_name, goods_name.trim().toString())
        // Builds the price label from the price and the duration in minutes, so a price of 88 with
        // a service_time of 30 shows as "¥88/30分钟".
        helper.setText(R.id.tv_goods_price, "¥" + item.price + "/" + item.service_time + "分钟")
        helper.setText(R.id.tv_order_count, "")
        if (!TextUtils.isEmpty(item.post_excerpt)) {
            tvDesc.visibility = View.VISIBLE
            helper.setText(R.id.tv_desc, item.post_excerpt)
        } else {
            tvDesc.visibility = View.GONE
        }
        if (!TextUtils.isEmpty(item.comment_scale)) {
            tvComment.visibility = View.VISIBLE
            helper.setText(R.id.tv_comment, "好评：" + item.comment_scale)
        } else {
            tvComment.visibility = View.GONE
        }
        var order_count = item.order_count
        helper.setText(R.id.tv_order_count1, "订单总数：" + item.order_count.toString() + "")
        val ivLogo = helper.getView<ImageView>(R.id.iv_logo)
        ImageLoaderUtils.display(context, item.thumbnail, ivLogo)
        // Sends goods_id as text under "id" in a Bundle, and puts that Bundle in the intent under
        // the "data" extra.
        ivLogo.setOnClickListener {
            val bundle = Bundle()
            bundle.putString("id", item.goods_id.toString())
            val intent = Intent(context, ServiceDetailsActivity::class.java)
            intent.putExtra("data", bundle)
            context.startActivity(intent)
        }
        val contentLayout = helper.getView<View>(R.id.content_layout)
        val cbCheckService = helper.getView<CheckBox>(R.id.cb_checkService)
        // The listener is cleared first because setting isChecked on a reused view would otherwise
        // fire the previous row's listener and rewrite that row's data.
        cbCheckService.setOnCheckedChangeListener(null)
        cbCheckService.isChecked = item.isChoose
        // A check sets the amount to 1 and an uncheck sets it to 0. A check passes the checkbox to
        // itemClick, while an uncheck passes null.
        cbCheckService.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                datas.get(helper.layoutPosition - 1).isChoose = true
                amountView.etAmount.setText("1")
                item.set_mun = 1
                if (onItemClickListener != null) {
                    onItemClickListener?.itemClick(buttonView, helper.layoutPosition - 1)
                }
            } else {
                amountView.etAmount.setText("0")
                item.set_mun = 0
                datas.get(helper.layoutPosition - 1).isChoose = false
                if (onItemClickListener != null) {
                    onItemClickListener?.itemClick(null, helper.layoutPosition - 1)
                }
            }
        }

        // Tapping the row only flips the checkbox state. Because setting isChecked fires the
        // listener above, that listener also updates the stepper text and set_mun and notifies
        // onItemClickListener.
        contentLayout.setOnClickListener(View.OnClickListener {
            if (cbCheckService.isChecked) {
                amountView.etAmount.setText("0")
                item.set_mun = 0
                cbCheckService.isChecked = false
                datas.get(helper.layoutPosition - 1).isChoose = false
            } else {
                amountView.etAmount.setText("1")
                item.set_mun = 1
                cbCheckService.isChecked = true
                datas.get(helper.layoutPosition - 1).isChoose = true
            }
        })




        // Runs after the listener is attached, so if this row was not already checked, the
        // listener also sets the amount to 1 and notifies.
        if (serviceID.equals(item.goods_id.toString())) {
            cbCheckService.isChecked = true
            datas.get(helper.layoutPosition - 1).isChoose = true
        }
        amountView.goods_storage = 50
            // A positive amount checks the box, and its listener can set set_mun to 1 first.
            // set_mun is then set to the reported amount. An amount of 0 does not uncheck the box.
            amountView.setOnAmountChangeListener(object : AmountView.OnAmountChangeListener {
                override fun onAmountChange(view: View?, amount: Int) {
                    if (amount > 0) {
                        cbCheckService.isChecked = true
                    }
                    item.set_mun = amount
                    if (onItemClickListener != null) {
                        onItemClickListener?.itemClick(null, helper.layoutPosition - 1)
                    }
                }
            })
    }
}
