/*
 * Shows the detail of one complaint against an order. The order id comes from the launch bundle, a
 * single request fetches the complaint, and the reply fills labelled text views plus a list of
 * attached files. init builds the RecyclerView and its adapter around the shared mUpFileBeanData
 * list before calling loadData, so the adapter already exists when initViewData pushes attachments
 * into it. Every outcome of the request closes the progress dialog and toggles the no-content
 * view, and a successful result from a launched screen is passed back to the caller.
 */
package com.bradano.thirtymin.activity.user

import android.annotation.SuppressLint
import android.content.Intent
import android.text.TextUtils

import androidx.recyclerview.widget.LinearLayoutManager

import com.bradano.action.base.ApiImpl
import com.bradano.action.bean.ComplaintsDetailBean
import com.bradano.action.bean.ComplaintsDetailBean.DataBean
import com.bradano.action.bean.ComplaintsDetailBean.DataBean.UpfileBean
import com.bradano.common.utils.decoration.NormalLLRVDecoration
import com.bradano.httpapi.http.RequestBean.IRequestListener
import com.bradano.thirtymin.R
import com.bradano.thirtymin.adapter.ComplaintsReportDetailAdapter
import com.bradano.common.base.BaseActivity
import com.bradano.thirtymin.base.BaseApplication

import kotlinx.android.synthetic.main.activity_complaints_report_order_detail.*

class ComplaintsReportOrderDetailActivity : BaseActivity() {
    // Stays empty until init reads the "id" entry; it is sent as the order id in the detail
    // request.
    private var orderId: String = ""
    var mUpFileBeanData: ArrayList<UpfileBean> = ArrayList()
    var mReportDetailAdapter: ComplaintsReportDetailAdapter? = null

    override fun init() {
        // Without a bundle no request is made and the no-content view shows the json_error text
        // instead.
        if (null != bundle) {
            orderId = bundle!!.getString("id", "")

            recyclerview.layoutManager = LinearLayoutManager(activity)
            val itemDecoration = NormalLLRVDecoration(
                activity!!,
                resources.getDimension(R.dimen.padding_middle).toInt(),
                R.color.Bg_gray
            )
            recyclerview.addItemDecoration(itemDecoration)//Bg_gray

            // A fresh list is created just before the adapter, so the field and the adapter share
            // this one instance; initViewData later refills it in place rather than replacing it.
            mUpFileBeanData = ArrayList()
            mReportDetailAdapter = ComplaintsReportDetailAdapter(this, activity!!, mUpFileBeanData)
            recyclerview.adapter = mReportDetailAdapter
            // Loading starts only after the adapter is attached, since the success path writes
            // into it with a non-null assertion.
            loadData()
        } else setNoContentVisible(true, getString(R.string.json_error))
    }

    override fun loadData() {
        onDialogStart()
        ApiImpl(this).getComplaintsReportOrderDetail(BaseApplication.user_id, orderId)
            .setiRequestListener(object : IRequestListener<Any> {
                override fun onSuccess(flag: String?, result: Any?) {
                    // The listener is typed to Any, so the result is cast to the complaint detail
                    // bean here.
                    val mapleSyrupBean = result as ComplaintsDetailBean
                    initViewData(mapleSyrupBean.data)
                    setNoContentVisible(false)
                    onDialogEnd()
                }

                // Both the error and failure paths leave the screen on the no-content view and
                // drop the message.
                override fun onError(errorMsg: String?) {
                    setNoContentVisible(true)
                    onDialogEnd()
                }

                override fun onFailure(errorCode: Int, errorMsg: String?) {
                    setNoContentVisible(true)
                    onDialogEnd()
                }
            })
    }

    @SuppressLint("SetTextI18n")
    private fun initViewData(orderBean: DataBean) {
        // 订单编号
        if (!TextUtils.isEmpty(orderBean.order_sn)) {
            tv_order_sn.text = "订单编号：" + orderBean.order_sn
        }
        // 商家名称
        if (!TextUtils.isEmpty(orderBean.supplier_name)) {
            tv_order_name_s.text = "商家名称：" + orderBean.supplier_name
        }
        // 技师名称
        if (!TextUtils.isEmpty(orderBean.massage_name)) {
            tv_order_name_t.text = "技师名称：" + orderBean.massage_name
        }
        // 投诉时间
        if (!TextUtils.isEmpty(orderBean.add_time)) {
            tv_order_complaint_time.text = "投诉时间：" + orderBean.add_time
        }
        // 投诉原因
        if (!TextUtils.isEmpty(orderBean.type_name)) {
            tv_order_complaint_cause.text = "投诉原因：" + orderBean.type_name
        }
        // 投诉内容
        if (!TextUtils.isEmpty(orderBean.desc)) {
            tv_order_complaint_content.text = "投诉内容：" + orderBean.desc
        }
        // 受理时间
        if (!TextUtils.isEmpty(orderBean.reply_time)) {
            tv_order_acceptance_time.text = "受理时间：" + orderBean.reply_time
        }
        // 回复内容
        if (!TextUtils.isEmpty(orderBean.reply_opinion)) {
            tv_order_acceptance_content.text = "回复内容：" + orderBean.reply_opinion
        }
        // 图片
        if (null != orderBean.upfile && orderBean.upfile.size > 0) {
            mUpFileBeanData.clear()
            mUpFileBeanData.addAll(orderBean.upfile)
            mReportDetailAdapter!!.updatalist(mUpFileBeanData)
        }

    }

    override fun setTopTitle(): String {
        return "投诉详情"
    }

    override fun setLayout(): Int {
        return R.layout.activity_complaints_report_order_detail
    }

    override fun setOnLoadingAgainClickListener(): OnLoadingAgainClickListener {
        return loadingAgainListener
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result without data is ignored, even when it is RESULT_OK.
        if (data == null) return

        // On RESULT_OK this screen forwards RESULT_OK with an empty Intent to its own caller and
        // closes.
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK, Intent())
            finish()
        }
    }
}
