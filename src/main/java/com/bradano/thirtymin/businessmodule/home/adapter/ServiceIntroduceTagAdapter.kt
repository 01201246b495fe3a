/*
 * Shows a list of plain strings as tags, writing each one into the tag_text view of an
 * item_service_introduce_tag row.
 */
package com.bradano.thirtymin.businessmodule.home.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.bradano.thirtymin.R

class ServiceIntroduceTagAdapter(data: MutableList<String>?) : BaseQuickAdapter<String, BaseViewHolder>(
    R.layout.item_service_introduce_tag,data) {

    override fun convert(helper: BaseViewHolder, str: String) {
        if(helper!=null){
            helper.setText(R.id.tag_text,str)
        }
    }
}
