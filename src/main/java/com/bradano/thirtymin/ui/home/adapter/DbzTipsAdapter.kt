/*
 * Binds each DbzTipsBean.ListBean to an item_dbz_tips row, putting the title and text into two
 * views.
 */
package com.bradano.thirtymin.ui.home.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bradano.common.extension.formatNullString
import com.bradano.thirtymin.R
import com.bradano.thirtymin.ui.home.bean.DbzTipsBean

class DbzTipsAdapter(data: MutableList<DbzTipsBean.ListBean>? = null) :
    BaseQuickAdapter<DbzTipsBean.ListBean, BaseViewHolder>(
        R.layout.item_dbz_tips,
        data
    ) {
    override fun convert(holder: BaseViewHolder, item: DbzTipsBean.ListBean) {
        // The title goes through formatNullString, but the text is set as it is.
        holder.setText(R.id.tv_title, item.title.formatNullString())
            .setText(R.id.tv_content, item.text)
    }
}
