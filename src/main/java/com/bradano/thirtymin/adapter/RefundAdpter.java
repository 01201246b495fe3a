/*
 * Supplies rows from the given layout and list through the shared recycler base adapter; convert
 * binds nothing, so each row shows its layout as inflated.
 */
package com.bradano.thirtymin.adapter;

import android.content.Context;

import com.bradano.common.base.BaseRecyclerAdapter;
import com.bradano.common.base.BaseRecyclerViewHolder;

import java.util.List;

public class RefundAdpter extends BaseRecyclerAdapter {
    public RefundAdpter(Context mContext, int mLayoutId, List mDatas) {
        super(mContext, mLayoutId, mDatas);
    }

    @Override
    protected void convert(BaseRecyclerViewHolder holder, Object obj, final int position) {
    }
}
