/*
 * Binds each image URL string in the list to the row's image view, loading it through
 * ImageLoaderUtils.
 */
package com.bradano.thirtymin.activity.technician

import androidx.appcompat.widget.AppCompatImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.bradano.common.newcode.utils.ImageLoaderUtils
import com.bradano.thirtymin.R

class AlbumAdapter(data: MutableList<String>) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.adapter_album, data) {
    override fun convert(helper: BaseViewHolder, item: String) {
        val iv = helper.getView<AppCompatImageView>(R.id.iv)
        // The item string is passed straight to the loader as the image source.
        ImageLoaderUtils.display(context, item, iv)
    }
}
