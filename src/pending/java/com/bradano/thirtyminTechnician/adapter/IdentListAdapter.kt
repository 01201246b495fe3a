/*
 * Lists technician certification items using the item_ident_technician layout, which is fixed in
 * the constructor. Each row shows the IdentBean's name in tv_rz and loads its url image into iv_rz
 * through the shared ImageUtil.
 */
package com.bradano.thirtyminTechnician.adapter

import android.content.Context
import android.widget.ImageView

import com.bradano.action.bean.IdentBean
import com.bradano.common.adapter.PullRecylerBaseAdapter
import com.bradano.common.adapter.PullRecylerViewHolder
import com.bradano.common.utils.ImageUtil
import com.bradano.thirtyminTechnician.R

/**
 * 技师认证列表
 * @param context
 * @param datas
 */
class IdentListAdapter(context: Context, datas: List<IdentBean>) :
        PullRecylerBaseAdapter<IdentBean>(context, R.layout.item_ident_technician, datas) {


    override fun convert(holder: PullRecylerViewHolder, bean: IdentBean) {

        holder.setText(R.id.tv_rz, bean.name)

        val ivItem: ImageView = holder.getView(R.id.iv_rz)

        ImageUtil.getInstance().loadImage(bean.url, ivItem)
    }


}
