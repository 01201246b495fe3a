/*
 * Binds each recommended massagist to a name label and an avatar image, one row per list entry. It
 * registers no child click views of its own.
 */
package com.bradano.thirtymin.ui.home.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bradano.common.extension.formatNullString
import com.bradano.common.extension.loadImage
import com.bradano.thirtymin.R
import com.bradano.thirtymin.ui.home.bean.MassagistDetailRecommendMassagistBean

class MassagistDetailRecommendMassagistAdapter(
    data: MutableList<MassagistDetailRecommendMassagistBean.ListBean>? = null
) : BaseQuickAdapter<MassagistDetailRecommendMassagistBean.ListBean, BaseViewHolder>(
    R.layout.item_massagist_detail_recommend_massagist,
    data
) {
    override fun convert(holder: BaseViewHolder, item: MassagistDetailRecommendMassagistBean.ListBean) {
        // The name goes through formatNullString before display, while the avatar URL is passed to
        // loadImage as it is.
        holder.setText(R.id.tv_massagist_name, formatNullString(item.name))
            .getView<ImageView>(R.id.riv_massagist_avatar)
            .loadImage(item.headimg)
    }
}
