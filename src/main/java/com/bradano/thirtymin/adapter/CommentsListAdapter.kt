/*
 * Binds one customer comment per row: add_time, content, the commenter's mobile as the name, and
 * comment_rank as the star rating.
 */
package com.bradano.thirtymin.adapter

import android.content.Context
import com.bradano.action.bean.CommentsBean
import com.bradano.common.adapter.PullRecylerBaseAdapter
import com.bradano.common.adapter.PullRecylerViewHolder
import com.bradano.thirtymin.widget.CustomRatingBar
import com.bradano.thirtyminTechnician.R

class CommentsListAdapter (context : Context, layoutID: Int, datas: List<CommentsBean>) :
        PullRecylerBaseAdapter<CommentsBean>(context,layoutID,datas){

    override fun convert(holder: PullRecylerViewHolder?, bean: CommentsBean?) {

        // Rows with a null holder or a null bean are left unbound instead of failing.
        if(holder != null && bean != null){

            // tv_times uses the com.bradano.thirtymin R class, while the other ids use the imported
            // thirtyminTechnician R.
            holder.setText(com.bradano.thirtymin.R.id.tv_times,bean.add_time)
                    .setText(R.id.tv_content,bean.content)
                    .setText(R.id.tv_name,bean.mobile)

            val rb_rant = holder.getView(R.id.rb_rant) as CustomRatingBar
            // comment_rank is passed unchanged as the number of selected items on the custom
            // rating bar.
            rb_rant.setItemSelectedNumber(bean.comment_rank)
        }

    }
}
