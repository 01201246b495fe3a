/*
 * Stand-in for the BRVAH 2 holder (com.chad.library.adapter.base.BaseViewHolder; the build has
 * BRVAH 3.0.14, whose holder is viewholder.BaseViewHolder): BRVAH 3's holder with the two BRVAH 2
 * calls the older adapters make. addOnClickListener hands a click on the view to the adapter's
 * item child click listener, with the item's position in the data. setText answers this holder,
 * as BRVAH 2's did, so a chain of setText calls can end in addOnClickListener.
 */
package com.chad.library.adapter.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder extends com.chad.library.adapter.base.viewholder.BaseViewHolder {

    public BaseViewHolder(View view) {
        super(view);
    }

    public BaseViewHolder addOnClickListener(int... viewIds) {
        for (int viewId : viewIds) {
            getView(viewId).setOnClickListener(v -> {
                RecyclerView.Adapter<?> adapter = getBindingAdapter();
                int position = getBindingAdapterPosition();
                if (adapter instanceof BaseQuickAdapter && position != RecyclerView.NO_POSITION) {
                    BaseQuickAdapter<?, ?> quickAdapter = (BaseQuickAdapter<?, ?>) adapter;
                    quickAdapter.setOnItemChildClick(v, position - quickAdapter.getHeaderLayoutCount());
                }
            });
        }
        return this;
    }

    @Override
    public BaseViewHolder setText(int viewId, CharSequence value) {
        super.setText(viewId, value);
        return this;
    }

    public BaseViewHolder setBackgroundRes(int viewId, int backgroundRes) {
        getView(viewId).setBackgroundResource(backgroundRes);
        return this;
    }
}
