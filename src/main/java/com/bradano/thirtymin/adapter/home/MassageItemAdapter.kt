/*
 * Binds each MassageBean to a massagist row with a sex icon beside the name, name, type, distance,
 * status with a colored background, order count, starting price, a multi-image marker and a head
 * image loaded through ImageUtil. createShape builds a GradientDrawable from width, radius, shape
 * and color arguments, where -1 means to leave that property at its default.
 */
package com.bradano.thirtymin.adapter.home

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.bradano.action.bean.MassageBean
import com.bradano.common.utils.ImageUtil
import com.bradano.thirtymin.R

class MassageItemAdapter(data: MutableList<MassageBean>) : BaseQuickAdapter<MassageBean, BaseViewHolder>(R.layout.adapter_massage_item,data){

    override fun convert(helper: BaseViewHolder, item: MassageBean) {
        if (helper != null && item != null){
            var view = helper.getView<TextView>(R.id.tv_name)
            // Drawable arguments run left, top, right, bottom, so the icon sits right of the name.
            // A sex of "1" picks the man icon, and any other value, null included, picks the women
            // icon.
            view.setCompoundDrawablesWithIntrinsicBounds(0, 0, if("1" == item!!.sex) R.mipmap.man_icon else R.mipmap.women_icon, 0)
            // Each text field is cleared when empty, so a reused row shows nothing of the previous massagist.
            if (!TextUtils.isEmpty(item.name))
                helper.setText(R.id.tv_name, item.name)
            else
                helper.setText(R.id.tv_name, "")
            if (!TextUtils.isEmpty(item.type_name))
                helper.setText(R.id.tv_type,item.type_name)
            else
                helper.setText(R.id.tv_type, "")
            if (!TextUtils.isEmpty(item.distance))
                helper.setText(R.id.tv_distance,item.distance)
            else
                helper.setText(R.id.tv_distance, "")
            if (!TextUtils.isEmpty(item!!.status_name)){
                // Four known status strings each map to their own background shape. Any other
                // status falls back to the same background as the last one.
                var bg = when(item!!.status_name){
                    "在线接单中"->R.drawable.shape_status_bg_1
                    "忙线可预约"->R.drawable.shape_status_bg_2
                    "离线可预约"->R.drawable.shape_status_bg_3
                    "停止接单"->R.drawable.shape_status_bg_4
                    else-> R.drawable.shape_status_bg_4
                }
                var drawable = ContextCompat.getDrawable(context,bg)
                helper.setText(R.id.tv_status,item.status_name)
                view = helper.getView<TextView>(R.id.tv_status)
                view.setBackground(drawable)
            } else {
                helper.setText(R.id.tv_status, "")
                // An empty status also drops the background, so a reused row does not keep the
                // previous status color.
                helper.getView<TextView>(R.id.tv_status).setBackground(null)
            }
            if (!TextUtils.isEmpty(item.order_count))
                helper.setText(R.id.tv_order_count,item.order_count+"单")
            else
                helper.setText(R.id.tv_order_count, "")
            if (!TextUtils.isEmpty(item.start_price))
                helper.setText(R.id.tv_price,"¥"+item.start_price+"起")
            else
                helper.setText(R.id.tv_price, "")
            // Only "0" hides the multi-image marker; any other value, null included, shows it.
            if ("0" == item.has_album) {
                helper.setVisible(R.id.iv_multiple_img, false)
            } else {
                helper.setVisible(R.id.iv_multiple_img, true)
            }
            var imageView = helper.getView<ImageView>(R.id.iv_head_img)
            ImageUtil.getInstance().loadListImage(item.headimg, imageView, true);

        }
    }

    /**
     * For example, createShape(2, 8, -1, null, "#FF0000") gives a red rectangle with 8-pixel
     * corners and a 2-pixel white stroke.
     */
    fun createShape(_strokeWidth: Int, _roundRadius: Int, _shape: Int, _strokeColor: String?, _fillColor: String?): GradientDrawable? {
        // A null or empty stroke color falls back to white. The fill color has no such fallback,
        // so it must be a string Color.parseColor accepts, or the call throws.
        val strokeColor = if (null == _strokeColor || _strokeColor == "") {
            Color.WHITE
        } else {
            Color.parseColor(_strokeColor)
        }
        val fillColor = Color.parseColor(_fillColor)
        val gd = GradientDrawable()//创建drawable
        gd.setColor(fillColor)
        // -1 selects a rectangle; any other value is passed straight to setShape as a
        // GradientDrawable shape constant.
        if (-1 == _shape) {
            gd.setShape(GradientDrawable.RECTANGLE)
        } else {
            gd.setShape(_shape)
        }
        if (-1 != _roundRadius) {
            gd.setCornerRadius(_roundRadius.toFloat())
        }
        if (-1 != _strokeWidth) {
            gd.setStroke(_strokeWidth, strokeColor)
        }
        return gd
    }
}
