/*
 * Opens a full-screen image viewer when an album thumbnail is tapped, using the detail activity's
 * shared Transferee instance. The whole album list from the adapter becomes the viewer's source,
 * and the tapped position selects which image is shown first.
 */
package com.bradano.thirtymin.activity.technician

import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.hitomi.tilibrary.transfer.TransferConfig
import com.bradano.action.bean.TechnicianBean
import com.bradano.common.newcode.loader.TransfereeImageLoader
import com.bradano.thirtymin.R

class TechnicianDetailAlbumItemClickListener : OnItemClickListener {

    private val albumAdapter: AlbumAdapter
    private val activity : TechnicianDetailActivity
    private val techinicianBean : TechnicianBean
    constructor(albumAdapter: AlbumAdapter, activity : TechnicianDetailActivity, techinicianBean : TechnicianBean){
        this.albumAdapter = albumAdapter
        this.activity = activity
        this.techinicianBean = techinicianBean
    }
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Position indexes albumAdapter.data directly, so a tap on the third thumbnail (position
        // 2) opens the third URL. Binding to recycler_album and R.id.iv lets the viewer match each
        // index to its thumbnail view, and default_image covers missing or failed loads.
        activity.mTransfer.apply(TransferConfig.build()
            .setMissPlaceHolder(R.drawable.default_image)
            .setImageLoader(TransfereeImageLoader.with(activity.applicationContext))
            .setErrorPlaceHolder(R.drawable.default_image)
            .setSourceUrlList(albumAdapter.data)
            .setNowThumbnailIndex(position)
            .bindRecyclerView(activity.findViewById(R.id.recycler_album), R.id.iv)
        ).show()
    }
}
