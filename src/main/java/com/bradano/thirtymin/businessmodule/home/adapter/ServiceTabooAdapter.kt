/*
 * Shows each string of a list as one item_service_taboo row, written into its taboo_text view.
 */
package com.bradano.thirtymin.businessmodule.home.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.bradano.thirtymin.R

class ServiceTabooAdapter(data: MutableList<String>?) : BaseQuickAdapter<String, BaseViewHolder>(
R.layout.item_service_taboo,data) {

override fun convert(helper: BaseViewHolder, str: String) {
if(helper!=null){
helper.setText(R.id.taboo_text,str)
}
}
}
