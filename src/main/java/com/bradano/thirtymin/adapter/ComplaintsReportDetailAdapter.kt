/*
 * Shows the uploaded files of one complaint as thumbnails in a fixed item layout. Glide loads each
 * url with a 300 ms cross-fade and uses a default image while loading or on error. Rows whose type
 * is "video" also show a play icon. That icon hands the url to PictureSelector's external video
 * playback, with the detail activity as the context.
 */
package com.bradano.thirtymin.adapter

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import com.bradano.action.bean.ComplaintsDetailBean
import com.bradano.common.adapter.PullRecylerBaseAdapter
import com.bradano.common.adapter.PullRecylerViewHolder
import com.bradano.thirtymin.R
import com.bradano.thirtymin.activity.user.ComplaintsReportOrderDetailActivity
import com.luck.picture.lib.PictureSelector

class ComplaintsReportDetailAdapter(var vActivity: ComplaintsReportOrderDetailActivity?,
                                    context: Context, data: List<ComplaintsDetailBean.DataBean.UpfileBean>) :
    PullRecylerBaseAdapter<ComplaintsDetailBean.DataBean.UpfileBean>(
        context,
        R.layout.item_my_detail_complaints_report,
        data
    ) {
    /**
     * Only holder is null-checked. The bean!! below throws if bean is null.
     */
    override fun convert(holder: PullRecylerViewHolder?, bean: ComplaintsDetailBean.DataBean.UpfileBean?) {

        if (holder != null) {
            val ivVideo = holder.getView(com.bradano.common.R.id.iv_video) as ImageView
            val durationTextView = holder.getView(R.id.tv_duration) as TextView
            val imageview = holder.getView(R.id.iv) as ImageView

            val fadeDrawable = DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build()
            Glide.with(context)
                .load(bean!!.url)
                .apply(
                    RequestOptions()
                        .placeholder(R.mipmap.ic_big_img_default)
                        .error(R.mipmap.ic_big_img_default)
                )
                .transition(DrawableTransitionOptions.with(fadeDrawable))
                .into(imageview)

            // Only the exact type string "video" shows the icon; any other value hides it.
            if (bean.type.equals("video")) {
                ivVideo.visibility = View.VISIBLE
            } else {
                ivVideo.visibility = View.GONE
            }
            // The listener is set on every row, but a GONE icon takes no clicks, so playback can
            // only start from video rows.
            ivVideo.setOnClickListener(View.OnClickListener {
                // vActivity is cast to Activity for PictureSelector; a null vActivity is passed on
                // as null.
                PictureSelector.create(
                        vActivity as Activity?
                    )
                    .externalPictureVideo(bean.url)
            })
        }



    }

}
