/*
 * Shows a filter pop-up with tag rows for sex, technician type, travel fee and price range, each
 * backed by its own FilterPopAdapter. initPop must run first, because it binds every lateinit view
 * and adapter that onClick, onConfirm and reset read. On Enter, onConfirm turns each row's
 * selected position into a request code and passes the codes to iPopItemClickListener, then
 * dismisses the window. On Reset, every row's selection goes back to -1.
 */
package com.bradano.thirtymin.weiget.popwin

import android.content.Context
import android.view.View
import android.widget.TextView

import com.bradano.action.bean.SupplierBean
import com.bradano.thirtymin.R
import com.bradano.thirtymin.adapter.my.FilterPopAdapter
import com.bradano.thirtymin.myinterface.IPopItemClickLister
import com.zhy.view.flowlayout.TagFlowLayout

class FilterPopWin : KTPublicPopwin(R.layout.popwin_filter), View.OnClickListener {


    private lateinit var tvEnter: TextView
    private lateinit var flowlayoutSex: TagFlowLayout
    private lateinit var flowlayoutTechnicianType: TagFlowLayout
    private lateinit var flowlayoutTrafficType: TagFlowLayout
    private lateinit var flowlayoutPrice: TagFlowLayout
    private lateinit var flowlayoutService: TagFlowLayout
    private lateinit var adapterSex: FilterPopAdapter
    private lateinit var adapterTechnicianType: FilterPopAdapter
    private lateinit var adapterTrafficType: FilterPopAdapter
    private lateinit var adapterPrice: FilterPopAdapter
    private lateinit var adapterService: FilterPopAdapter
    /**
     * Gets the view and the five filter codes on confirm; while null, confirm only dismisses the
     * window.
     */
    var iPopItemClickListener: IPopItemClickLister?=null
    var serviceList: List<SupplierBean>?=null

    var status: Int = 0

    /**
     * initView reads getView() and context, so it runs only after super.initPop.
     */
    override fun initPop(context: Context, isDismiss: Boolean) {
        super.initPop(context, isDismiss)
        initView()
    }

    private fun initView() {
        setAlpha(false)
        // A tap on the root view closes the window, while Enter and Reset get their own listener
        // below.
        getView().setOnClickListener { dismiss() }
        tvEnter = getView().findViewById(R.id.tv_enter)
        tvEnter.setOnClickListener(this)
        getView().findViewById<TextView>(R.id.tv_reset).setOnClickListener(this)
        flowlayoutSex = getView().findViewById(R.id.tfl_sex)
        flowlayoutTechnicianType = getView().findViewById(R.id.tfl_technician_type)
        flowlayoutTrafficType = getView().findViewById(R.id.tfl_traffic_type)
        flowlayoutPrice = getView().findViewById(R.id.tfl_price)
        flowlayoutService = getView().findViewById(R.id.tfl_service)
        adapterSex = FilterPopAdapter(context, listOf("男", "女"))
        flowlayoutSex.adapter = adapterSex
        adapterTechnicianType = FilterPopAdapter(context, listOf("中医按摩师", "保健按摩师"))
        flowlayoutTechnicianType.adapter = adapterTechnicianType
        adapterTrafficType = FilterPopAdapter(
            context,
            listOf("免收车费", "单程车费", "双程车费"))
        flowlayoutTrafficType.adapter = adapterTrafficType
        // The second list is shown with the price ranges and must line up with them index by
        // index, as must the price cases in onConfirm.
        adapterPrice = FilterPopAdapter(
            context, listOf("0-249", "250-349", "350-449", "450以上"),
            listOf("28%的选择", "36%的选择", "42%的选择", "19%的选择")
        )
        flowlayoutPrice.adapter = adapterPrice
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

    /**
     * Each code comes from a when on the selected position, and any unmatched position keeps the
     * default. Sex gives "1" or "2", or "0" when nothing is picked, and technician type gives "1"
     * or "2", or "". The travel fee position passes through as its own digit, or "" when nothing
     * is picked.
     */
    fun onConfirm() {
        var sid_sex = "0"
        when (adapterSex.selectPosition) {
            0 -> sid_sex = "1"
            1 -> sid_sex = "2"
        }
        var tec_position_id = ""
        when (adapterTechnicianType.selectPosition) {
            0 -> tec_position_id = "1"
            1 -> tec_position_id = "2"
        }
        var if_work_cail = ""
        when (adapterTrafficType.selectPosition) {
            0 -> if_work_cail = "0"
            1 -> if_work_cail = "1"
            2 -> if_work_cail = "2"
        }
        // No price selected means the full range 0-9999
        var tec_shistar1 = "0"
        var tec_shistar2 = "9999"
        // Cases follow the order of the price labels, so position 1 ("250-349") yields "250" and
        // "349", and the last range is capped at "9999".
        when(adapterPrice.selectPosition){
            0->{
                tec_shistar1="0"
                tec_shistar2="249"
            }
            1->{
                tec_shistar1="250"
                tec_shistar2="349"
            }
            2->{
                tec_shistar1="350"
                tec_shistar2="449"
            }
            3->{
                tec_shistar1="450"
                tec_shistar2="9999"
            }
        }

        // The listener is called before dismiss, and it still gets getView().
        iPopItemClickListener?.onItemClick(getView(), sid_sex, tec_position_id, if_work_cail,tec_shistar1,tec_shistar2)
        dismiss()
    }




    /**
     * Each layout is told its data changed, and each position is set to -1, which matches no case
     * in onConfirm and so sends the defaults.
     */
    fun reset() {
        flowlayoutSex.onChanged()
        flowlayoutTechnicianType.onChanged()
        flowlayoutTrafficType.onChanged()
        flowlayoutPrice.onChanged()
        adapterSex.selectPosition = -1
        adapterTechnicianType.selectPosition = -1
        adapterTrafficType.selectPosition = -1
        adapterPrice.selectPosition=-1
    }
}
