/*
 * Shows IdentBean entries, each with a name and an image that ImageUtil loads from the bean's url.
 * A tap on the image or the name reports code 0, and a tap on the camera label reports code 1.
 * Every tap also passes the row's cl_main view to an optional OnItemClickListener.
 */
package com.bradano.thirtymin.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bradano.action.bean.IdentBean
import com.bradano.common.adapter.PullRecylerBaseAdapter
import com.bradano.common.adapter.PullRecylerViewHolder
import com.bradano.common.utils.ImageUtil
import com.bradano.thirtymin.R
import com.bradano.thirtymin.utils.OnItemClickListener

class IdentListAdapter (context : Context,datas: List<IdentBean>)  :
        PullRecylerBaseAdapter<IdentBean>(context,R.layout.item_ident,datas){

    /**
     * Stays null until setOnItemClickListener is called, so taps made before that do nothing.
     */
    private var onItemClickListener: OnItemClickListener? = null

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        this.onItemClickListener = onItemClickListener
    }

    override fun convert(holder: PullRecylerViewHolder, bean: IdentBean) {

        holder.setText(R.id.tv_rz,bean.name)
        val iv = holder.getView(R.id.iv_rz) as ImageView

        ImageUtil.getInstance().loadImage(bean.url, iv)
        val main = holder.getView(R.id.cl_main) as ConstraintLayout
        val tvAdd = holder.getView(R.id.tv_rz) as TextView
        val tvCamera = holder.getView(R.id.tv_camera) as TextView
        // The second argument is an action code, 0 or 1, not the adapter position. The listener
        // must therefore tell rows apart by the passed cl_main view.
        iv.setOnClickListener{
            if(null != onItemClickListener)
                onItemClickListener!!.itemClick(main,0)
        }

        tvAdd.setOnClickListener{
            if(null != onItemClickListener)
                onItemClickListener!!.itemClick(main,0)
        }

        tvCamera.setOnClickListener{
            if(null != onItemClickListener)
                onItemClickListener!!.itemClick(main,1)
        }
    }
}
