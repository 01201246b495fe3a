/*
 * Lists map search results by name and address with a single-choice check mark, where select holds
 * the chosen row's layout position.
 */
package com.bradano.thirtymin.adapter.mine

import android.widget.ImageView

import com.baidu.mapapi.search.core.PoiInfo
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.bradano.thirtymin.R

class LocationAdapter(data: MutableList<PoiInfo>) :
    BaseQuickAdapter<PoiInfo, BaseViewHolder>(R.layout.adapter_location, data) {

    /**
     * Starts at 0, so the first result is checked before the user taps anything.
     */
    var select=0

    override fun convert(helper: BaseViewHolder, item: PoiInfo) {
        helper?.setText(R.id.tv_title, item?.name)
        helper?.setText(R.id.tv_location, item?.address)
        val iv: ImageView? = helper?.getView(R.id.iv_choose)
        if (select == helper?.layoutPosition) {
            iv?.setImageResource(R.mipmap.ic_check)
        } else {
            iv?.setImageResource(R.mipmap.ic_un_check)
        }
        // A tap stores the row's position and redraws all rows, so the old mark clears; tapping
        // row 3 sets select to 3.
        helper?.itemView?.setOnClickListener {
            select=helper!!.layoutPosition
            notifyDataSetChanged()
        }
    }

}
