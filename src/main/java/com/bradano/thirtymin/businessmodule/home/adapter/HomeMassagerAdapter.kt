/*
 * Binds each HomeMassagerBean.ListBean to an item_home_massager row: the avatar image, cleaned
 * description, name, distance, type and status text. The status code picks the status text color,
 * and has_album toggles the multiple indicator. Implementing LoadMoreModule turns on the library's
 * load-more support for this adapter.
 */
package com.bradano.thirtymin.businessmodule.home.adapter

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.module.LoadMoreModule
import com.bradano.common.newcode.utils.ImageLoaderUtils
import com.bradano.common.weiget.CircleImageView
import com.bradano.thirtymin.R
import com.bradano.thirtymin.businessmodule.home.model.bean.HomeMassagerBean

class HomeMassagerAdapter(data: MutableList<HomeMassagerBean.ListBean>?) :
    BaseQuickAdapter<HomeMassagerBean.ListBean, BaseViewHolder>(R.layout.item_home_massager, data), LoadMoreModule {

    override fun convert(helper: BaseViewHolder, item: HomeMassagerBean.ListBean) {
        helper ?: return
        item ?: return

        // Both the plain and the circular avatar view receive the same headimg image.
        val massagerAvatar = helper.getView<AppCompatImageView>(R.id.iv_massager_avatar)
        val civMassagerAvatar = helper.getView<CircleImageView>(R.id.civ_massager_avatar)

        ImageLoaderUtils.display(context, item.headimg, massagerAvatar)
        ImageLoaderUtils.display(context, item.headimg, civMassagerAvatar)

        // Every Unicode punctuation character (\pP), the curly quotes and ~ are each replaced by a
        // space. For example, "推拿,按摩~" becomes "推拿 按摩 ".
        helper.setText(
            R.id.tv_massager_desc,
            item.desc.replace("[\\pP‘’“”~]".toRegex(), " ")
        )
            .setText(R.id.tv_massager_name, item.name)
            .setText(R.id.tv_massager_distance, item.distance)
            .setText(R.id.tv_massager_type, item.type_name)
            .setText(R.id.tv_massager_status, item.status_name)
        // "1" uses the busy color and "3" or "4" use the offline color. "0", "2" and any other
        // value fall back to the online color.
        when (item.status) {
            "0" -> helper.setTextColor(
                R.id.tv_massager_status,
                ContextCompat.getColor(context, R.color.home_massager_status_online_color)
            )

            "1" -> helper.setTextColor(
                R.id.tv_massager_status,
                ContextCompat.getColor(context, R.color.home_massager_status_busyline_color)
            )

            "2" -> helper.setTextColor(
                R.id.tv_massager_status,
                ContextCompat.getColor(context, R.color.home_massager_status_online_color)
            )

            "3" -> helper.setTextColor(
                R.id.tv_massager_status,
                ContextCompat.getColor(context, R.color.home_massager_status_offline_color)
            )

            "4" -> helper.setTextColor(
                R.id.tv_massager_status,
                ContextCompat.getColor(context, R.color.home_massager_status_offline_color)
            )

            else -> helper.setTextColor(
                R.id.tv_massager_status,
                ContextCompat.getColor(context, R.color.home_massager_status_online_color)
            )

        }


        // Only an exact "0" hides tv_massager_multiple, and any other value shows it.
        if (item.has_album == "0"){
            helper.setVisible(R.id.tv_massager_multiple,false)
        }else{
            helper.setVisible(R.id.tv_massager_multiple,true)
        }
    }
}
