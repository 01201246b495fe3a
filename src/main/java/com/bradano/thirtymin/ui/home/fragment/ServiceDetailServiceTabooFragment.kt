/*
 * Shows the taboo items for one service. newInstance stores a service id under "service_id", and
 * initData reads it into serviceId. Only a non-blank id leads to the request made through
 * AppModel; otherwise the error dialog is shown. The success callback sets the title and replaces
 * the adapter's list, while the failure callback does nothing, so the screen keeps its current
 * content.
 */
package com.bradano.thirtymin.ui.home.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.bradano.common.extension.formatNullString
import com.bradano.common.weiget.decoration.NormalLinearDecoration
import com.bradano.thirtymin.R
import com.bradano.thirtymin.base.BaseFragment
import com.bradano.thirtymin.databinding.FragmentServiceDetailServiceTabooBinding
import com.bradano.thirtymin.network.model.AppModel
import com.bradano.thirtymin.network.subscribe.subscribeDefault
import com.bradano.thirtymin.ui.home.adapter.ServiceDetailServiceTabooAdapter

/**
 * 服务详情-服务禁忌
 */
class ServiceDetailServiceTabooFragment : BaseFragment<FragmentServiceDetailServiceTabooBinding>() {

    override fun getViewBinding() =
        FragmentServiceDetailServiceTabooBinding.inflate(layoutInflater)

    /**
     * This starts empty and is set only in initData from the arguments.
     */
    private var serviceId = ""

    private val serviceTabooAdapter by lazy { ServiceDetailServiceTabooAdapter() }

    override fun initView(savedInstanceState: Bundle?) {
        binding.apply {
            rvServiceTaboo.layoutManager = LinearLayoutManager(rvServiceTaboo.context)
            // Items are spaced with the 15dp dimension and the transparent colour resource.
            rvServiceTaboo.addItemDecoration(NormalLinearDecoration(R.dimen.dp_15, R.color.transparent))
            rvServiceTaboo.adapter = serviceTabooAdapter
        }
    }

    override fun initData() {
        if (arguments != null) {
            serviceId = requireArguments().getString("service_id", "")
            if (serviceId.isNotBlank()) {
                getServiceTabooData()
            } else {
                showErrorTipsDialog(false)
            }
        } else {
            showErrorTipsDialog(false)
        }
    }

    private fun getServiceTabooData() {
        // The fragment and its activity are passed to the request. A null result leaves both the
        // title and the list as they were.
        AppModel().getServiceDetailsTabooData(this).subscribeDefault(requireActivity(), { serviceTabooData ->
            if (serviceTabooData != null) {
                binding.apply {
                    tvServiceTabooTitle.text =
                        serviceTabooData.title.formatNullString()
                    // This replaces the whole list with the returned items.
                    serviceTabooAdapter.setList(serviceTabooData.items)
                }
            }
        }, { _, _ ->

        })
    }

    override fun isHideTitleBar() = true

    companion object {

        /**
         * The key written here must match the one initData reads.
         */
        fun newInstance(serviceId: String): Fragment {
            val args = Bundle()
            args.putString("service_id", serviceId)
            val fragment = ServiceDetailServiceTabooFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
