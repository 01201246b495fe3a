/*
 * Lets the user pick one merchant from serviceList and reports that merchant's supplier_id to
 * iPopItemClickListener. The caller sets serviceList and calls initServiceList after initPop,
 * which builds tag labels from the supplier names. Confirm looks up the id at the selected
 * position and then dismisses the window, and reset clears the selection.
 */
package com.bradano.thirtymin.weiget.popwin

import android.content.Context
import android.view.View
import android.widget.TextView

import com.bradano.action.bean.SupplierBean
import com.bradano.thirtymin.R
import com.bradano.thirtymin.adapter.my.PreferredMerchantsPopAdapter
import com.bradano.thirtymin.myinterface.IPopPreferredMerchantsItemClickLister
import com.zhy.view.flowlayout.TagFlowLayout

class PreferredMerchantsPopWin : KTPublicPopwin(R.layout.popwin_preferred_merchants),View.OnClickListener {

    lateinit var adapterService: PreferredMerchantsPopAdapter
    lateinit var flowlayoutService: TagFlowLayout
    var iPopItemClickListener: IPopPreferredMerchantsItemClickLister?=null
    var serviceList: List<SupplierBean>?=null

    override fun initPop(context: Context, isDismiss: Boolean) {
        super.initPop(context, isDismiss)
        initView()
    }

    private fun initView() {
        setAlpha(false)
        getView().setOnClickListener { dismiss() }
        val tvEnter = getView().findViewById<TextView>(R.id.tv_enter)
        val tvReset = getView().findViewById<TextView>(R.id.tv_reset)
        tvEnter.setOnClickListener(this)
        tvReset.setOnClickListener(this)
        flowlayoutService=getView().findViewById(R.id.tfl_service)
    }

    /**
     * Names are added in list order, so adapter position i stands for serviceList[i], and
     * onConfirm relies on this. The method does nothing while serviceList is null, and reset reads
     * adapterService, so this must run first with a non-null list.
     */
    fun initServiceList(){

        serviceList?.let {
            val names= mutableListOf<String>()
            for (service in it){
                names.add(service.supplier_name)
            }
            adapterService= PreferredMerchantsPopAdapter(context,names)
            flowlayoutService.adapter=adapterService
        }



    }



    override fun onClick(view: View) {
        when (view.id) {
            R.id.tv_enter -> {
                onConfirm()
            }
            R.id.tv_reset -> {
                reset()
            }
        }
    }

    fun onConfirm() {
        // "0" when no merchant is selected
        var id="0"
        serviceList?.let {
            // A negative position, such as the -1 that reset leaves, skips the lookup.
            val selectPosition = adapterService.selectPosition
            if(selectPosition>=0){
                id=it[selectPosition].supplier_id
            }
        }
        iPopItemClickListener?.onItemClick(getView(), id)
        dismiss()
    }

    /**
     * -1 matches no entry, so the next confirm sends "0".
     */
    fun reset() {
        flowlayoutService.onChanged()
        adapterService.selectPosition=-1
    }
}
