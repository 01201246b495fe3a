/*
 * Shows a masseur's album, where each item is an image address string loaded into a rounded image
 * view. The adapter holds no other state and registers no clicks.
 */
package com.bradano.thirtymin.businessmodule.home.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.bradano.common.newcode.utils.ImageLoaderUtils
import com.bradano.thirtymin.R
import com.bradano.common.weiget.RoundImageView

/**
 * 按摩师主页-相册
 */
class MassagistInfoAlbumAdapter(data: MutableList<String>?) :
    BaseQuickAdapter<String, BaseViewHolder>(
        R.layout.item_massagist_info_album,
        data
    ) {
    override fun convert(helper: BaseViewHolder, item: String) {
        if (helper != null && item != null) {
            val roundImgView = helper.getView<RoundImageView>(R.id.iv)
            ImageLoaderUtils.display(context, item, roundImgView)
        }
    }
}
