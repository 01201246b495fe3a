/*
 * Binds search results of two kinds, massagers and services, through BaseMultiItemQuickAdapter.
 * The init block maps view type 1 to the massager layout and type 2 to the service layout. convert
 * then branches on the holder's view type to fill the matching views from one SearchBean.ListBean.
 * If either the holder or the item is null, nothing is bound. Service rows also register their
 * merchant area as a clickable child, so taps there reach the adapter's child click listener.
 */
package com.bradano.thirtymin.businessmodule.home.adapter

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.bradano.common.newcode.utils.ImageLoaderUtils
import com.bradano.common.weiget.CircleImageView
import com.bradano.thirtymin.R
import com.bradano.thirtymin.businessmodule.home.model.bean.SearchBean

class SearchResultAdapter(data: List<SearchBean.ListBean>?) :
    BaseMultiItemQuickAdapter<SearchBean.ListBean, BaseViewHolder>(data) {
    /**
     * These type numbers must match the ones convert branches on below.
     */
    init {
        addItemType(1, R.layout.item_home_massager)
        addItemType(2, R.layout.item_home_service)
    }

    override fun convert(helper: BaseViewHolder?, item: SearchBean.ListBean?) {
        helper?.let { baseViewHolder ->
            item?.let { listBean ->
                when (baseViewHolder.itemViewType) {
                    1 -> {
                        val massagerAvatar =
                            baseViewHolder.getView<AppCompatImageView>(R.id.iv_massager_avatar)
                        val massagerAvatarCircle =
                            baseViewHolder.getView<CircleImageView>(R.id.civ_massager_avatar)
                        // Both avatar views receive the same headimg, and the layout decides how
                        // each one appears.
                        ImageLoaderUtils.display(mContext, listBean.headimg, massagerAvatar)
                        ImageLoaderUtils.display(
                            mContext,
                            listBean.headimg,
                            massagerAvatarCircle
                        )
                        // The status text comes from status_name, while the colour below is chosen
                        // from the separate status code.
                        baseViewHolder.setText(R.id.tv_massager_desc, listBean.desc)
                            .setText(R.id.tv_massager_name, listBean.name)
                            .setText(R.id.tv_massager_distance, listBean.distance)
                            .setText(R.id.tv_massager_type, listBean.type_name)
                            .setText(R.id.tv_massager_status, listBean.status_name)
                        // "0" and "2" use the online colour, "1" uses the busy colour, and "3" and
                        // "4" use the offline colour. Any other value, including null, also gets
                        // the online colour. Setting a colour in every case stops a recycled row
                        // from keeping the previous item's colour.
                        when (listBean.status) {
                            "0" -> {
                                baseViewHolder.setTextColor(
                                    R.id.tv_massager_status,
                                    ContextCompat.getColor(
                                        mContext,
                                        R.color.home_massager_status_online_color
                                    )
                                )
                            }
                            "1" -> {
                                baseViewHolder.setTextColor(
                                    R.id.tv_massager_status,
                                    ContextCompat.getColor(
                                        mContext,
                                        R.color.home_massager_status_busyline_color
                                    )
                                )
                            }
                            "2" -> {
                                baseViewHolder.setTextColor(
                                    R.id.tv_massager_status,
                                    ContextCompat.getColor(
                                        mContext,
                                        R.color.home_massager_status_online_color
                                    )
                                )
                            }
                            "3" -> {
                                baseViewHolder.setTextColor(
                                    R.id.tv_massager_status,
                                    ContextCompat.getColor(
                                        mContext,
                                        R.color.home_massager_status_offline_color
                                    )
                                )
                            }
                            "4" -> {
                                baseViewHolder.setTextColor(
                                    R.id.tv_massager_status,
                                    ContextCompat.getColor(
                                        mContext,
                                        R.color.home_massager_status_offline_color
                                    )
                                )
                            }
                            else -> {
                                baseViewHolder.setTextColor(
                                    R.id.tv_massager_status,
                                    ContextCompat.getColor(
                                        mContext,
                                        R.color.home_massager_status_online_color
                                    )
                                )
                            }
                        }
                        // Only "0" hides the multiple-photo badge; any other value, including
                        // null, shows it. Both states are set explicitly because rows are
                        // recycled.
                        if ("0" == listBean.has_album) {
                            baseViewHolder.setVisible(R.id.tv_massager_multiple, false)
                        } else {
                            baseViewHolder.setVisible(R.id.tv_massager_multiple, true)
                        }
                    }
                    else -> {
                        val serviceAvatar =
                            baseViewHolder.getView<AppCompatImageView>(R.id.iv_service_avatar)
                        val serviceMerchantAvatar =
                            baseViewHolder.getView<CircleImageView>(R.id.civ_merchant_avatar)
                        // The service image comes from thumbnail and the round merchant image
                        // comes from logo, not from headimg.
                        ImageLoaderUtils.display(mContext, listBean.thumbnail, serviceAvatar)
                        ImageLoaderUtils.display(mContext, listBean.logo, serviceMerchantAvatar)
                        // For example, total_order 35, price 98 and service_time 60 show as
                        // "销量35", "￥98" and "60分钟".
                        baseViewHolder
                            .setText(R.id.tv_service_name, listBean.goods_name)
                            .setText(R.id.tv_service_desc, listBean.post_excerpt)
                            .setText(R.id.tv_service_sold, "销量${listBean.total_order}")
                            .setText(R.id.tv_service_price, "￥${listBean.price}")
                            .setText(R.id.tv_service_time, "${listBean.service_time}分钟")
                            .setText(R.id.tv_merchant_name, listBean.supplier_name)
                        // Only service rows register this child, so merchant-area clicks are never
                        // reported for massager rows.
                        baseViewHolder.addOnClickListener(R.id.ll_merchant)
                    }
                }
            }
        }
    }
}
