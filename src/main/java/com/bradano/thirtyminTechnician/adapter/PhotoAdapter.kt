/*
 * Shows uploaded certification photos, one image per IdentBean, using the fixed item_img layout.
 * Each row loads bean.url into its iv_img view through the shared ImageUtil instance.
 */
package com.bradano.thirtyminTechnician.adapter

import android.content.Context

import com.bradano.action.bean.IdentBean
import com.bradano.common.adapter.PullRecylerBaseAdapter
import com.bradano.common.adapter.PullRecylerViewHolder
import com.bradano.common.utils.ImageUtil
import com.bradano.thirtyminTechnician.R

/**
 * 上传认证照列表
 * @param context
 * @param datas
 */
class PhotoAdapter(context: Context, datas: List<IdentBean>) :
        PullRecylerBaseAdapter<IdentBean>(context, R.layout.item_img, datas) {


    override fun convert(holder: PullRecylerViewHolder, bean: IdentBean) {


        ImageUtil.getInstance().loadImage(bean.url, holder.getView(R.id.iv_img))
    }


}
