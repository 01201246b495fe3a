package com.bradano.thirtymin.ui.home.adapter

import androidx.appcompat.widget.AppCompatTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bradano.common.extension.formatNullString
import com.bradano.common.extension.resIdToColorId
import com.bradano.thirtymin.R
import com.bradano.thirtymin.ui.home.bean.PoiInfoBean

/**
 * Lists place results by name and address, marking selected entries with two icons and a blue name
 * while the others stay black with both icons hidden.
 */
class PoiInfoAdapter(data: MutableList<PoiInfoBean>? = null) :
    BaseQuickAdapter<PoiInfoBean, BaseViewHolder>(R.layout.item_poi_info, data) {

    override fun convert(holder: BaseViewHolder, item: PoiInfoBean) {
        // Every bind sets both icons and the text color from item.selected, so a recycled row
        // never keeps another entry's highlight, and a change to selected shows only after the row
        // is rebound.
        holder.setText(R.id.tv_name, formatNullString(item.poiInfo.name))
            .setText(R.id.tv_address, formatNullString(item.poiInfo.address))
            .setGone(R.id.iv_select, !item.selected)
            .setGone(R.id.iv_location, !item.selected)
            .getView<AppCompatTextView>(R.id.tv_name)
            .setTextColor(
                if (item.selected) {
                    resIdToColorId(R.color.blue_478AFF)
                } else {
                    resIdToColorId(
                        R.color.black_333333
                    )
                }
            )
    }
}
