/*
 * Binds a dynamic-post list row: the author header, an optional video block and an optional photo
 * block. A single photo fills one view; two or more go to a nested grid whose adapter, columns and
 * spacing are rebuilt on every bind. Taps on the avatar, video, single photo and merchant go to
 * the child-click listener registered in init. Taps on grid photos go to listener with the tapped
 * index and that row's full-size URLs.
 */
package com.bradano.thirtymin.ui.dynamic.adapter

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bradano.common.extension.formatNullString
import com.bradano.common.extension.loadImage
import com.bradano.common.extension.resIdToString
import com.bradano.common.weiget.decoration.NormalGridDecoration
import com.bradano.thirtymin.R
import com.bradano.thirtymin.ui.dynamic.bean.DynamicStateBean
import com.bradano.thirtymin.ui.previewimage.bean.PreviewImageBean

class DynamicStateAdapter(data: MutableList<DynamicStateBean.ListBean>? = null) :
    BaseQuickAdapter<DynamicStateBean.ListBean, BaseViewHolder>(R.layout.item_dynamic_state, data), LoadMoreModule {
    init {
        // Grid photos are not registered here; their taps reach listener through the nested photo
        // adapter.
        addChildClickViewIds(
            R.id.riv_massagist_avatar,
            R.id.riv_video,
            R.id.riv_one_photo,
            R.id.ll_merchant
        )
    }

    override fun convert(holder: BaseViewHolder, item: DynamicStateBean.ListBean) {
        // The setters are chained and the avatar view from the end of the chain gets headimg. The
        // real-name tag stays visible only when name_type equals "1", so null or any other value
        // hides it.
        loadImage(
            holder
                .setText(R.id.tv_massagist_name, formatNullString(item.massage_name))
                .setText(
                    R.id.tv_time,
                    formatNullString(item.update_time_text) + " " + resIdToString(R.string.announce)
                )
                .setText(R.id.tv_city, "·" + formatNullString(item.city_name))
                .setText(R.id.tv_merchant_name, formatNullString(item.supplier_name))
                .setGone(R.id.iv_real_name_tag, "1" != item.name_type)
                .getView(R.id.riv_massagist_avatar),
            formatNullString(item.headimg)
        )
        val videoUrl = item.video_url
        // The video block shows only for a non-empty video_url. With no cover URL, the video URL
        // itself is passed to loadImage.
        if (!videoUrl.isNullOrEmpty()) {
            holder.setGone(R.id.cl_video, false)
            if (!item.video_cover_url.isNullOrEmpty()) {
                loadImage(
                    holder.getView(R.id.riv_video),
                    formatNullString(item.video_cover_url)
                )
            } else {
                loadImage(
                    holder.getView(R.id.riv_video),
                    formatNullString(videoUrl)
                )
            }
        } else {
            holder.setGone(R.id.cl_video, true)
        }
        val imageLists = item.imageLists
        if (!imageLists.isNullOrEmpty()) {
            holder.setGone(R.id.cl_photo, false)
            // One image uses the large single view and hides the grid, so the grid code below runs
            // only for two or more.
            if (imageLists.size == 1) {
                loadImage(
                    holder
                        .setGone(R.id.riv_one_photo, false)
                        .setGone(R.id.rv_photo, true)
                        .getView(R.id.riv_one_photo),
                    formatNullString(imageLists[0].image_url)
                )
            } else {
                holder
                    .setGone(R.id.riv_one_photo, true)
                    .setGone(R.id.rv_photo, false)
                val rv = holder.getView<RecyclerView>(R.id.rv_photo)
                // A fresh photo adapter is made on each bind, so a recycled row never shows the
                // previous item's images.
                val photoAdapter = DynamicStatePhotoAdapter(imageLists.toMutableList())
                // Clearing every decoration stops spacing from piling up when a row is rebound.
                while (rv.itemDecorationCount > 0) {
                    rv.removeItemDecorationAt(0)
                }
                // Exactly 2 images give 2 columns with dp_8 spacing; 3 or more give 3 columns with
                // dp_5.
                if (imageLists.size == 2) {
                    rv.layoutManager = GridLayoutManager(rv.context, 2)
                    // Decorations from an earlier bind are cleared above, so a recycled
                    // RecyclerView gets the spacing for this item's grid.
                    if (rv.itemDecorationCount == 0) {
                        rv.addItemDecoration(NormalGridDecoration(R.dimen.dp_8, R.color.white))
                    }
                } else {
                    rv.layoutManager = GridLayoutManager(rv.context, 3)
                    if (rv.itemDecorationCount == 0) {
                        rv.addItemDecoration(NormalGridDecoration(R.dimen.dp_5, R.color.white))
                    }
                }
                rv.adapter = photoAdapter
                // The grid shows image_url while the preview uses image_url_big, and both lists
                // keep the same order. Grid position 1 therefore maps to the second big image.
                val previewImageLists: ArrayList<PreviewImageBean> = arrayListOf()
                for (imageBean in imageLists) {
                    previewImageLists.add(
                        PreviewImageBean(
                            formatNullString(imageBean.image_url_big)
                        )
                    )
                }
                // listener is read when the tap happens, so a listener set after binding still
                // receives it.
                photoAdapter.setOnItemClickListener { _, _, position ->
                    listener?.invoke(position, previewImageLists)
                }
            }
        } else {
            holder.setGone(R.id.cl_photo, true)
        }
    }

    /**
     * When listener is null, grid photo taps do nothing.
     */
    var listener: ((Int, ArrayList<PreviewImageBean>) -> Unit)? = null

    fun setOnPhotoClickListener(listener: (Int, ArrayList<PreviewImageBean>) -> Unit) {
        this.listener = listener
    }
}
