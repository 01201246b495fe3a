/*
 * Puts each string of the list into the blank_name text view of its row; the raw list must hold
 * only strings.
 */
package com.bradano.thirtymin.adapter.my;

import android.content.Context;

import com.bradano.thirtymin.R;

import java.util.List;

public class BlankListAdapter extends BaseAppAdapter<String> {

    public BlankListAdapter(List mList, Context mContext, int layoutId) {
        super(mList, mContext, layoutId);
    }

    @Override
    public void convert(BaseViewHolder viewHolder, String item, int position) {

        viewHolder.setText(R.id.blank_name, item);
    }

}
