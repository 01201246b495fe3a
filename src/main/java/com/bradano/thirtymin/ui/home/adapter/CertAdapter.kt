/*
 * Binds certificate rows, showing the title text and an image loaded from item.image.
 */
package com.bradano.thirtymin.ui.home.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bradano.common.extension.loadImage
import com.bradano.thirtymin.R
import com.bradano.thirtymin.ui.home.bean.CertItemBean

class CertAdapter(data: MutableList<CertItemBean>? = null) :
    BaseQuickAdapter<CertItemBean, BaseViewHolder>(R.layout.item_cert, data) {
    override fun convert(holder: BaseViewHolder, item: CertItemBean) {
        // setText returns the holder, so the image view is fetched and loaded in the same chain.
        holder.setText(R.id.tv_title,item.title)
            .getView<ImageView>(R.id.riv_image).loadImage(item.image)
    }
}
