/*
 * Shows each string in the list as one image row: the string goes unchanged to ImageLoaderUtils,
 * which loads it into the row's image view with the adapter's context.
 */
package com.bradano.thirtymin.businessmodule.mine.adapter

import androidx.appcompat.widget.AppCompatImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.bradano.common.newcode.utils.ImageLoaderUtils
import com.bradano.thirtymin.R

class ComplaintUploadEnclosureImagesAdapter(data: MutableList<String>?) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_imageview, data) {
    override fun convert(helper: BaseViewHolder, item: String) {
        if (helper == null || item == null)
            return
        val getView = helper.getView<AppCompatImageView>(R.id.iv_image)
        ImageLoaderUtils.display(context, item, getView)
    }
}
