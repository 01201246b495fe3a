/*
 * Lists balance-change records in item_transaction_record rows, showing change_desc, change_time
 * and user_money, each passed through formatNullString. LoadMoreModule lets the host append
 * further pages.
 */
package com.bradano.thirtymin.ui.mine.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bradano.common.extension.formatNullString
import com.bradano.thirtymin.R
import com.bradano.thirtymin.ui.mine.bean.TransactionRecordBean

class TransactionRecordAdapter(list: MutableList<TransactionRecordBean.ListBean>? = null) :
    BaseQuickAdapter<TransactionRecordBean.ListBean, BaseViewHolder>(
        R.layout.item_transaction_record,
        list
    ), LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: TransactionRecordBean.ListBean) {
        holder.setText(R.id.tv_desc,formatNullString(item.change_desc))
            .setText(R.id.tv_time,formatNullString(item.change_time))
            .setText(R.id.tv_money,formatNullString(item.user_money))
    }
}
