/*
 * Lists the service projects of one supplier and opens a service's details when a row is tapped.
 * Ids come from the arguments bundle built by newInstance and are read in onCreate. The list is
 * then bound and loaded in onActivityCreated. Loading asks the network layer for the supplier's
 * projects in the city stored under "CITY_ID", and shows either the list or the empty view.
 */
package com.bradano.thirtymin.activity.technician.business_detail

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import com.bradano.common.utils.ShareUtil
import com.bradano.common.utils.decoration.NormalLLRVDecoration
import com.bradano.thirtymin.R
import com.bradano.thirtymin.adapter.ProjectAdapter
import com.bradano.thirtymin.base.BaseRxFragment
import com.bradano.thirtymin.bean.ProjectBean
import com.bradano.thirtymin.businessmodule.home.activity.ServiceDetailsActivity
import com.bradano.thirtyminTechnician.http.callback.RxHttpObserver
import com.bradano.thirtyminTechnician.http.model.NetModel

class BusinessProjectFragment : BaseRxFragment() {

    private lateinit var mSupplierId: String
    private lateinit var mMassageId: String

    override fun setMainView(): Int = R.id.rv_list

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Absent arguments become empty strings, so both lateinit fields are always set before
        // onActivityCreated reads them.
        mSupplierId = arguments?.getString("supplier_id", "") ?: ""
        mMassageId = arguments?.getString("massage_id", "") ?: ""
    }

    /**
     * The adapter lives with the fragment, not its view, so it keeps its rows if the view is
     * rebuilt and the list is reattached.
     */
    private val mProjectAdapter = ProjectAdapter(arrayListOf())

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        requireView().findViewById<RecyclerView>(R.id.rv_list).adapter = mProjectAdapter
        mProjectAdapter.setOnItemClickListener { _, _, position ->
            val bundle = Bundle().apply {
                // The details screen expects the goods id as a string under "id", wrapped in a
                // bundle passed as the "data" extra; getItem must return an item for the tapped
                // position.
                putString("id", mProjectAdapter.getItem(position)!!.goods_id.toString())
            }
            val intent = Intent(getActivityContext(), ServiceDetailsActivity::class.java)
            intent.putExtra("data", bundle)
            startActivity(intent)
        }
        // The guard stops a second divider from being added to a RecyclerView that already has
        // one, which would otherwise double the 8dp gap.
        if ( requireView().findViewById<RecyclerView>(R.id.rv_list).itemDecorationCount == 0) {
            requireView().findViewById<RecyclerView>(R.id.rv_list).addItemDecoration(NormalLLRVDecoration(requireContext(), resources.getDimensionPixelSize(R.dimen.dp_8), R.color.Bg_gray))
        }
        getData()
    }

    private fun getData() {
        val observer = object : RxHttpObserver<ProjectBean>(this@BusinessProjectFragment, ProjectBean::class.java) {
            override fun onResult(result: ProjectBean?) {
                // A null result or an empty list shows the empty view. Otherwise the items
                // replace whatever the adapter already holds.
                if (result != null && result.data.isNotEmpty()) {
                    viewHelper?.showDataView()
                    mProjectAdapter.data.clear()
                    // The change notice after clearing lets the view drop the old rows before
                    // addData inserts the new ones.
                    mProjectAdapter.notifyDataSetChanged()
                    mProjectAdapter.addData(result.data)
                } else {
                    viewHelper?.showEmptyView()
                }
            }

        }.setToast200(false).setLoadStyle(RxHttpObserver.STATUS.LOADING_PAGER).apply { requestStar() }
        // The city id comes from locally stored settings, so the list depends on whatever city was
        // last saved there.
        val cityId = ShareUtil(activity).GetContent("CITY_ID")
        NetModel.getBusinessProject(cityId, mSupplierId).subscribe(observer)
    }

    override fun getContentLayout(): Int = R.layout.fm_business_project

    companion object {

        /**
         * 当前Fragment的工厂
         */
        fun newInstance(massage_id: String, supplier_id: String) : BusinessProjectFragment{
            // The parameter order is massage id first and supplier id second, so swapping the
            // arguments at a call site silently mixes up the ids.
            val mFragment = BusinessProjectFragment()
            val bundle = Bundle().apply {
                putString("supplier_id", supplier_id)
                putString("massage_id", massage_id)
            }
            mFragment.arguments = bundle
            return mFragment
        }
    }
}
