package com.bradano.common.base;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * BaseRecyclerAdapter's row: its view, with the adapter's context.
 */
public class BaseRecyclerViewHolder extends RecyclerView.ViewHolder {

    protected final Context context;

    public BaseRecyclerViewHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;
    }
}
