/*
 * Binds sign-in records for a paged list: each row shows the massagist's name, merchant, prefixed
 * sign-in time, city and avatar, with every field passed through formatNullString first.
 * LoadMoreModule gives the adapter load-more paging support, and taps on the merchant area reach
 * the host through the child click listener.
 */
package com.bradano.thirtymin.ui.home.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bradano.common.extension.formatNullString
import com.bradano.common.extension.loadImage
import com.bradano.common.extension.resIdToString
import com.bradano.thirtymin.R
import com.bradano.thirtymin.ui.home.bean.MassagistSignInBean

class MassagistSignInAdapter(
    data: MutableList<MassagistSignInBean.ListBean>? = null
) : BaseQuickAdapter<MassagistSignInBean.ListBean, BaseViewHolder>(
    R.layout.item_massagist_sign_in,
    data
), LoadMoreModule {

    init {
        addChildClickViewIds(R.id.ll_merchant)
    }

    override fun convert(holder: BaseViewHolder, item: MassagistSignInBean.ListBean) {
        // The sign-in time is the localized label followed directly by the time text, with no
        // separator added.
        holder.setText(R.id.tv_massagist_name, formatNullString(item.name))
            .setText(R.id.tv_merchant_name, formatNullString(item.supplier_name))
            .setText(R.id.tv_sign_in_time, "${resIdToString(R.string.sign_in_time_colon)}${formatNullString(item.add_time)}")
            .setText(R.id.tv_city, formatNullString(item.city_name))
            .getView<ImageView>(R.id.riv_massagist_avatar)
            .loadImage(formatNullString(item.headimg))
    }
}
