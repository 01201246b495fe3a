/*
 * Copies one recommended massagist item onto RecommendMassagistDetailFragment's setters. A null
 * item leaves the view unchanged. Each field is passed through formatNullString or joined with
 * string resources to build a label, and the comment score falls back to 5 when it is missing or
 * cannot be parsed.
 */
package com.bradano.thirtymin.ui.home.presenter

import com.bradano.common.extension.formatNullString
import com.bradano.common.extension.resIdToString
import com.bradano.httpapi.utils.LogUtils
import com.bradano.thirtymin.R
import com.bradano.thirtymin.base.BasePresenter
import com.bradano.thirtymin.ui.home.bean.RecommendMassagistDetailBean
import com.bradano.thirtymin.ui.home.fragment.RecommendMassagistDetailFragment

class RecommendMassagistDetailsPresenter : BasePresenter<RecommendMassagistDetailFragment>() {

    fun composeRecommendMassagistDetails(data: RecommendMassagistDetailBean.ListBean?) {
        data?.let {
            with(view) {
                setMassagistAvatar(formatNullString(it.headimg))
                setMassagistName(formatNullString(it.name))
                // Only "1" selects the male icon; every other value, null included, selects the
                // female icon.
                if ("1" == it.sex) {
                    setMassagistSex(R.drawable.ic_male)
                } else {
                    setMassagistSex(R.drawable.ic_female)
                }
                // The real-name flag is true only when name_type is exactly "1".
                setIsRealName("1" == it.name_type)
                setMassagistDistance(formatNullString(it.distance))
                setMassagistSimilar(resIdToString(R.string.similarity_tips_n_colon) + it.similar_num)
                setMerchantName(formatNullString(it.supplier_name))
                setMassagistOrderNumber(resIdToString(R.string.immediate_service) + it.order_count + resIdToString(R.string.ci_text))
                setMassagistCommentNumber(it.comment_count + resIdToString(R.string.comment_text))
                // A null comment_score becomes "5"; a value such as "4.5" fails toInt, and the
                // catch block logs the error and sets the rating to 5.
                try {
                    setMassagistRating((it.comment_score?: "5").toInt())
                } catch (e: Exception) {
                    LogUtils.e("设置技师评分 装换错误 = $e")
                    setMassagistRating(5)
                }
                setMassagistIntro(formatNullString(it.desc))
            }
        }
    }

}
