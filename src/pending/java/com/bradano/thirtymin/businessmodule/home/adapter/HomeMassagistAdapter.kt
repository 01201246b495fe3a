/*
 * Binds each HomeMassagistBean.MassagesBean to an item_home_massagist row showing the avatar, text
 * fields and suffixed counts. It also sets the album indicator, a sex icon and a status background
 * chosen from the status text. A null holder or item leaves the row unbound.
 */
package com.bradano.thirtymin.businessmodule.home.adapter

import android.graphics.drawable.Drawable
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.bradano.common.newcode.utils.ImageLoaderUtils
import com.bradano.thirtymin.R
import com.bradano.thirtymin.businessmodule.home.model.bean.HomeMassagistBean

class HomeMassagistAdapter(data: List<HomeMassagistBean.MassagesBean>?) :
    BaseQuickAdapter<HomeMassagistBean.MassagesBean, BaseViewHolder>(R.layout.item_home_massagist, data) {

    override fun convert(helper: BaseViewHolder?, item: HomeMassagistBean.MassagesBean?) {
        helper ?: return
        item ?: return

        val img = helper.getView<AppCompatImageView>(R.id.iv_massagist_avatar)
        //头像
        ImageLoaderUtils.display(mContext, item.headimg, img)
        helper.setText(R.id.tv_massagist_name, item.name)
            .setText(R.id.tv_massagist_type, item.type_name)
            .setText(R.id.tv_massagist_distance, item.distance)
            .setText(R.id.tv_massagist_status, item.status_name)
            .setText(R.id.tv_massagist_onlyone, item.order_count.toString() + "单")
            .setText(R.id.tv_massagist_price, item.start_price.toString() + "起")
        // Only an exact "0" hides iv_multiple_img, and any other value shows it.
        if ("0" == item.has_album) {
            helper.setVisible(R.id.iv_multiple_img, false)
        } else {
            helper.setVisible(R.id.iv_multiple_img, true)
        }
        // A sex of "1" shows the man icon, and any other value, null included, shows the women
        // icon.
        if ("1" == item.sex) {
            helper.setImageResource(R.id.iv_massagist_sex, R.mipmap.man_icon)
        } else {
            helper.setImageResource(R.id.iv_massagist_sex, R.mipmap.women_icon)
        }

        // The background is matched on the status_name text, not on a status code. Unknown text
        // gets the same background as "停止接单".
        val drawable: Drawable? = when (item.status_name) {
            "在线接单中" -> ContextCompat.getDrawable(mContext, R.drawable.shape_status_bg_1)
            "忙线可预约" -> ContextCompat.getDrawable(mContext, R.drawable.shape_status_bg_2)
            "离线可预约" -> ContextCompat.getDrawable(mContext, R.drawable.shape_status_bg_3)
            "停止接单" -> ContextCompat.getDrawable(mContext, R.drawable.shape_status_bg_4)
            else -> ContextCompat.getDrawable(mContext, R.drawable.shape_status_bg_4)
        }

        val tvMassagistStatus = helper.getView<AppCompatTextView>(R.id.tv_massagist_status)
        tvMassagistStatus.background = drawable
    }
}
