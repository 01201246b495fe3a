/*
 * Backs a photo picker grid of up to three pictures, where an empty string stands for the
 * add-photo tile. convert draws either that tile or the picture. addData keeps the tile last and
 * drops it once three real pictures are present.
 */
package com.bradano.thirtyminTechnician.adapter

import android.text.TextUtils
import android.view.View

import androidx.appcompat.widget.AppCompatImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bradano.thirtyminTechnician.R

import java.io.File

/**
 *
 * 描述：选择相册
 */
class PhotoAlbumAdapter(data: MutableList<String>) : BaseQuickAdapter<String, BaseViewHolder>
    (R.layout.adapter_photo_album, data) {
    init {
        // Both the delete icon and the picture report their taps through the adapter's child-click
        // listener.
        addChildClickViewIds(R.id.iv_delete, R.id.iv_item)
    }

    override fun convert(helper: BaseViewHolder, item: String) {
        val aciv_icon = helper.getView<AppCompatImageView>(R.id.iv_item)
        val aciv_delete = helper.getView<AppCompatImageView>(R.id.iv_delete)
        if (TextUtils.isEmpty(item)) {
            aciv_icon.setImageResource(R.mipmap.ic_add_photo)
            aciv_delete.visibility = View.GONE
        } else {
            aciv_delete.visibility = View.VISIBLE
            // A string beginning with http loads as a remote URL, and anything else is read as a
            // local file path.
            if (item.startsWith("http")) {
                Glide.with(context)
                    .load(item)
                    .apply(RequestOptions().centerCrop())
                    .into(aciv_icon)
            } else {
                Glide.with(context)
                    .load(File(item))
                    .apply(RequestOptions().centerCrop())
                    .into(aciv_icon)
            }
        }
    }

    /**
     * For example, adding b to [a, ""] removes the tile, appends b and then a new tile, giving [a,
     * b, ""]. Adding c then gives [a, b, c] with no tile, and further adds return early. A list
     * longer than three ignores the call.
     */
    override fun addData(data: String) {
        when (this.data.size) {
            0, 1, 2, 3 -> {
                if (this.data.size == 3 && !TextUtils.isEmpty(getItem(2))) return
                if (this.data.size > 0 && TextUtils.isEmpty(getItem(this.data.size - 1))){
                    removeAt(this.data.size -1)
                }
                super.addData(data)
                if (!TextUtils.isEmpty(data) && this.data.size != 3) super.addData("")
            }
            else -> {}
        }
    }

    override fun addData(newData: Collection<String>) {
        for (i in newData) {
            addData(i)
        }
    }
}
