/*
 * Binds a fixed list of bitmaps to cards, one per position, using the item layout's root view
 * directly as the image.
 */
package com.bradano.thirtymin.businessmodule.shareactivities.adapter

import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bradano.thirtymin.R

/**
 * One card per finished poster bitmap.
 */
class PromotionPosterAdapter(private val data: List<Bitmap>) : RecyclerView.Adapter<PromotionPosterAdapter.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * Returns the same list the adapter shows, so callers can reach each poster by its card
     * position.
     */
    fun getData(): List<Bitmap> = data

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_promotion_poster, parent, false))

    /**
     * The cast requires the root of item_promotion_poster to be an ImageView; any other root type
     * throws here.
     */
    override fun onBindViewHolder(holder: Holder, position: Int) {
        (holder.itemView as ImageView).setImageBitmap(data[position])
    }

    override fun getItemCount(): Int = data.size
}
