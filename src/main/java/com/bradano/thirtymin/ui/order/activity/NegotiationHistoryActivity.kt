/*
 * Shows the negotiation history records for one order. initView sets up a vertical RecyclerView
 * with spacing and the adapter. initData then reads the order id from the "data" bundle extra and
 * requests the history with the current user id. The response fills the adapter, or shows an
 * empty-image view when the list is null or empty. A missing bundle or a blank id shows the error
 * tips dialog and sends no request.
 */
package com.bradano.thirtymin.ui.order.activity

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.bradano.common.weiget.decoration.NormalLinearDecoration
import com.bradano.thirtymin.R
import com.bradano.thirtymin.app.AppApplication
import com.bradano.thirtymin.base.BaseActivity
import com.bradano.thirtymin.databinding.ActivityNegotiationHistoryBinding
import com.bradano.thirtymin.network.model.AppModel
import com.bradano.thirtymin.network.request.encrypt
import com.bradano.thirtymin.network.subscribe.subscribeMultipleStatusLayoutIntactly
import com.bradano.thirtymin.ui.order.adapter.NegotiationHistoryAdapter
import com.bradano.thirtymin.utils.RecyclerViewAdapterUtils

//协商历史
class NegotiationHistoryActivity : BaseActivity<ActivityNegotiationHistoryBinding>() {

    /**
     * Created lazily on first access in initView, so the same instance later receives the fetched
     * list.
     */
    private val negotiationHistoryAdapter by lazy { NegotiationHistoryAdapter() }

    override fun setTitle(): Int {
        return R.string.negotiation_history
    }

    override fun getViewBinding(): ActivityNegotiationHistoryBinding {
        return ActivityNegotiationHistoryBinding.inflate(layoutInflater)
    }

    override fun initView(savedInstanceState: Bundle?) {
        with(binding) {
            rvNegotiationHistory.apply {
                layoutManager = LinearLayoutManager(context)
                addItemDecoration(NormalLinearDecoration(R.dimen.dp_8))
                adapter = negotiationHistoryAdapter
            }
        }
    }

    /**
     * Both a missing bundle (the elvis branch) and an id that is empty or only whitespace end in
     * showErrorTipsDialog. For example, an id of "  " is blank, so no request is sent.
     */
    override fun initData() {
        intent.getBundleExtra("data")?.let {
            it.getString("id", "").let {
                if (it.isNotBlank()) {
                    getNegotiationHistoryData(it)
                } else {
                    showErrorTipsDialog()
                }
            }
        } ?: showErrorTipsDialog()
    }

    //获取协商历史数据
    private fun getNegotiationHistoryData(orderId: String) {
        // user_id is read from AppApplication.userId at call time, and order_id comes from the
        // intent; the map is passed through encrypt() before reaching AppModel.
        mutableMapOf<String, String>().apply {
            put("user_id", AppApplication.userId)
            put("order_id", orderId)
        }.let {
            AppModel().getNegotiationHistoryData(it.encrypt(), this)
                .subscribeMultipleStatusLayoutIntactly(activity, binding.multipleStatusView, onSuccess = {
                    it?.lists.apply {
                        if (!isNullOrEmpty()) {
                            negotiationHistoryAdapter.setList(this)
                        } else {
                            RecyclerViewAdapterUtils.addImageEmptyView(
                                context,
                                negotiationHistoryAdapter
                            )
                        }
                    }
                })
        }
    }

}
