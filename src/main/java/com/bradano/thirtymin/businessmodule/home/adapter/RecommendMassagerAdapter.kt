/*
 * Binds each recommended masseur row by loading the headimg URL into the head view through
 * ImageLoaderUtils and setting the name text. It has no click or load-more handling of its own, so
 * any such wiring belongs to whoever holds the adapter.
 */
package com.bradano.thirtymin.businessmodule.home.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.bradano.common.newcode.utils.ImageLoaderUtils
import com.bradano.thirtymin.R
import com.bradano.thirtymin.businessmodule.home.model.bean.RecommendMassagerBean

/**
 * @Purpose    推荐按摩师适配器
 */
class RecommendMassagerAdapter(data: MutableList<RecommendMassagerBean.ListBean>?) :
        BaseQuickAdapter<RecommendMassagerBean.ListBean, BaseViewHolder>(R.layout.item_recommend_massager, data) {
    override fun convert(helper: BaseViewHolder, item: RecommendMassagerBean.ListBean) {
        if (helper == null || item == null) return
        ImageLoaderUtils.display(context ,item.headimg,
                helper.getView(R.id.cov_item_recommend_massager_head))
        helper.setText(R.id.tv_item_recommend_massager_name,item.name)
    }

}
