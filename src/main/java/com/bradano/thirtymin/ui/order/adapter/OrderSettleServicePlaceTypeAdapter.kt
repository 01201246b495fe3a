/*
 * Renders the service-place choices on the settle screen, one item per place type. Each item's id
 * picks one of two icon families, its status picks between the normal and forbidden look, and its
 * selected flag changes only the border background. Selection is read from each bean on every
 * bind, so whoever toggles it must refresh the adapter for the border to change.
 */
package com.bradano.thirtymin.ui.order.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bradano.common.extension.formatNullString
import com.bradano.common.extension.resIdToColorId
import com.bradano.thirtymin.R
import com.bradano.thirtymin.ui.order.bean.OrderSettleDataBean

/**
 * @description 结算页面服务场地适配器
 */
class OrderSettleServicePlaceTypeAdapter(data: MutableList<OrderSettleDataBean.ServicePlaceTypeBean>? = null) :
    BaseQuickAdapter<OrderSettleDataBean.ServicePlaceTypeBean, BaseViewHolder>(
        R.layout.item_order_settle_service_place_type,
        data
    ) {
    override fun convert(holder: BaseViewHolder, item: OrderSettleDataBean.ServicePlaceTypeBean) {
        // The title is set before the branch, so it is filled for every id, including ids that
        // match neither case below.
        holder.setText(R.id.iv_title, item.name)

        // Only "0" and "1" are matched after formatNullString; any other id skips all icon, colour
        // and background styling.
        when (formatNullString(item.id)) {
            "0" -> {
                // Only a status of exactly "1" gets the usable look; every other status, such as
                // "0" or "2", falls to the forbidden drawables and the pale E3E3E3 title.
                when (item.status) {
                    "1" -> {
                        // Both selected branches share the same icon and title colour; only the
                        // border differs, red ff3d32 when selected and gray cccccc otherwise.
                        if (item.selected) {
                            holder.setImageResource(R.id.iv_icon, R.drawable.ic_os_service_place_type_1)
                                .setTextColor(R.id.iv_title, resIdToColorId(R.color.gray_666666))
                                .setBackgroundResource(
                                    R.id.ll_service_place_type_view,
                                    R.drawable.shape_radius_d6_red_ff3d32
                                )
                        } else {
                            holder.setImageResource(R.id.iv_icon, R.drawable.ic_os_service_place_type_1)
                                .setTextColor(R.id.iv_title, resIdToColorId(R.color.gray_666666))
                                .setBackgroundResource(
                                    R.id.ll_service_place_type_view,
                                    R.drawable.shape_radius_d6_gray_cccccc
                                )
                        }
                    }
                    else -> {
                        // The forbidden look ignores selected, so a disabled place shows the same
                        // gray ebebeb background whether or not its flag is set.
                        holder.setImageResource(R.id.iv_icon, R.drawable.ic_os_service_place_type_forbidden_1)
                            .setTextColor(R.id.iv_title, resIdToColorId(R.color.gray_E3E3E3))
                            .setBackgroundResource(R.id.ll_service_place_type_view, R.drawable.shape_radius_d6_gray_ebebeb)
                    }
                }
            }
            "1" -> {
                // Same status and selection rules as the "0" branch, but using the type_2 icon
                // set.
                when (item.status) {
                    "1" -> {
                        if (item.selected) {
                            holder.setImageResource(R.id.iv_icon, R.drawable.ic_os_service_place_type_2)
                                .setTextColor(R.id.iv_title, resIdToColorId(R.color.gray_666666))
                                .setBackgroundResource(
                                    R.id.ll_service_place_type_view,
                                    R.drawable.shape_radius_d6_red_ff3d32
                                )
                        } else {
                            holder.setImageResource(R.id.iv_icon, R.drawable.ic_os_service_place_type_2)
                                .setTextColor(R.id.iv_title, resIdToColorId(R.color.gray_666666))
                                .setBackgroundResource(
                                    R.id.ll_service_place_type_view,
                                    R.drawable.shape_radius_d6_gray_cccccc
                                )
                        }
                    }
                    else -> {
                        holder.setImageResource(R.id.iv_icon, R.drawable.ic_os_service_place_type_forbidden_2)
                            .setTextColor(R.id.iv_title, resIdToColorId(R.color.gray_E3E3E3))
                            .setBackgroundResource(R.id.ll_service_place_type_view, R.drawable.shape_radius_d6_gray_ebebeb)

                    }
                }
            }
        }
    }
}
