/*
 * Shows the service projects of one supplier as a list and opens a project's detail screen when a
 * row is tapped. The supplier id comes in through the fragment arguments, and the city id is read
 * from shared storage when the fragment initializes. loadData sends both ids to the presenter. The
 * presenter reports back through getBusinessServiceProjectList or onError. A non-empty result
 * replaces the adapter data, while an empty or missing list installs an empty-state view instead.
 */
package com.bradano.thirtymin.businessmodule.business.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.bradano.common.utils.ShareUtil
import com.bradano.thirtymin.R
import com.bradano.thirtymin.businessmodule.base.BaseListsMvpFragment
import com.bradano.thirtymin.businessmodule.business.adapter.BusinessServiceProjectAdapter
import com.bradano.thirtymin.businessmodule.business.model.bean.BusinessServiceProjectBean
import com.bradano.thirtymin.businessmodule.business.presenter.BusinessServiceProjectPresenter
import com.bradano.thirtymin.businessmodule.business.view.BusinessServiceProjectView
import com.bradano.thirtymin.businessmodule.home.activity.ServiceDetailsActivity

class BusinessServiceProjectFragment :
    BaseListsMvpFragment<BusinessServiceProjectPresenter>(),
    BusinessServiceProjectView {

    /**
     * Binds the new presenter to this fragment so that its results come back through the view
     * callbacks below.
     */
    override fun getP(): BusinessServiceProjectPresenter
        = BusinessServiceProjectPresenter().apply {
            setView(this@BusinessServiceProjectFragment)
        }

    companion object {
        /**
         * Stores the id under "supplier_id", the key that onInitData reads back.
         */
        fun newInstance(supplierId: String): Fragment {
            return BusinessServiceProjectFragment().apply {
                val bundle = Bundle()
                bundle.putString("supplier_id", supplierId)
                arguments = bundle
            }
        }
    }

    /**
     * Both ids stay empty strings until onInitData fills them, so a load made before that sends
     * empty values.
     */
    private var mSupplierId: String = ""
    private var mCityID: String = ""

    private lateinit var mBusinessServiceProjectAdapter: BusinessServiceProjectAdapter

    override fun isItemDecoration() = true

    override fun isRefreshLayout() = false

    /**
     * Starts with null data, so the list stays blank until a result arrives.
     */
    override fun setAdapter(): BaseQuickAdapter<*, *> {
        return BusinessServiceProjectAdapter(null)
    }

    override fun loadData() {
        mPresenter.getBusinessServiceProjectList(mSupplierId, mCityID)
    }

    override fun onInitData() {
        super.onInitData()
        // The cast succeeds only while mAdapter holds the BusinessServiceProjectAdapter that
        // setAdapter returns. The lateinit field must be set here before addListener or any result
        // callback uses it.
        mBusinessServiceProjectAdapter = mAdapter as BusinessServiceProjectAdapter
        mCityID = ShareUtil(mContext).GetContent("CITY_ID")
        // Falls back to "" both when there are no arguments and when the key is absent.
        mSupplierId = arguments?.getString("supplier_id", "") ?: ""
    }

    override fun addListener() {
        mBusinessServiceProjectAdapter.setOnItemClickListener { _, _, position ->
            val bean = mBusinessServiceProjectAdapter.data[position]
            val bundle = Bundle()
            // The detail screen receives the row's goods_id under the key "id".
            bundle.putString("id", bean.goods_id)
            openActivityData(ServiceDetailsActivity::class.java, bundle)
        }
    }

    override fun getBusinessServiceProjectList(bean: BusinessServiceProjectBean?) {
        // A null bean is ignored entirely, which leaves the current list and empty view unchanged.
        bean?.let {
            // Both a null list and a zero-length list take the empty-view branch, and the old data
            // is kept.
            if (it.lists != null && it.lists.isNotEmpty()) {
                mBusinessServiceProjectAdapter.setNewData(it.lists)
            } else addEmptyView()
        }
    }

    override fun onError(code: Int, msg: String) {
        showToast(msg)
    }

    /**
     * Inflates the view with no parent and sets the no-service-project text before handing it to
     * the adapter as its empty view.
     */
    private fun addEmptyView() {
        val inflate = LayoutInflater.from(mContext).inflate(R.layout.empty_tv_view, null)
        val textView = inflate.findViewById<AppCompatTextView>(R.id.text)
        textView.text = getString(R.string.none_service_project)
        mBusinessServiceProjectAdapter.setEmptyView(inflate)
    }

}
