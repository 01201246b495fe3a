/*
 * Shows each message's title, body and sent time in a pull-to-refresh recycler row, and lets
 * callers delete a row by position.
 */
package com.bradano.thirtymin.adapter;

import android.content.Context;

import com.bradano.action.bean.MessageBean;
import com.bradano.common.adapter.PullRecylerBaseAdapter;
import com.bradano.common.adapter.PullRecylerViewHolder;
import com.bradano.thirtymin.R;

import java.util.List;

public class MyMessageAdapter extends PullRecylerBaseAdapter<MessageBean> {

    public MyMessageAdapter(Context cxt, int resId, List<MessageBean> datas) {
        super(cxt, resId, datas);
    }

    @Override
    public void convert(PullRecylerViewHolder holder, MessageBean item) {
        holder.setText(R.id.title, item.getTitle())
                .setText(R.id.message, item.getMessage())
                .setText(R.id.time, item.getSent_time());
    }

    /**
     * pos must lie in 0..size-1 or List.remove throws IndexOutOfBoundsException; afterwards every
     * row is rebound, with no single-item removal animation.
     */
    @Override
    public void removeItem(int pos) {
        datas.remove(pos);
        notifyDataSetChanged();
    }
}
