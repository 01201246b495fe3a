/*
 * Shows IdentBean items in adapter_indent rows, putting each item's name into tv_name and passing
 * its url, together with the adapter's context and the iv_image view, to ImageLoaderUtils.display.
 */
package com.bradano.thirtymin.adapter

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.bradano.action.bean.IdentBean
import com.bradano.common.newcode.utils.ImageLoaderUtils
import com.bradano.thirtymin.R

class IdentAdapter(data: MutableList<IdentBean>) :
    BaseQuickAdapter<IdentBean, BaseViewHolder>(R.layout.adapter_indent, data) {
    override fun convert(helper: BaseViewHolder, item: IdentBean) {
        helper.setText(R.id.tv_name, item.name)
        var imageView = helper.getView<ImageView>(R.id.iv_image)
        ImageLoaderUtils.display(context, item.url, imageView)
    }
}
