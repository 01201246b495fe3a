package com.bradano.thirtymin.adapter;

import android.content.Context;

import com.bradano.common.adapter.AppAdapter;
import com.bradano.common.adapter.ViewHolder;
import com.bradano.thirtymin.R;

import java.util.ArrayList;
import java.util.List;

public class HistoryAdapter extends AppAdapter<String>{
    /**
     * This is a private copy that hides the inherited list; rows are counted and bound from the
     * inherited list, the caller's, so later changes to it show up.
     */
    List<String> mList = new ArrayList<>();

    public HistoryAdapter(List<String> mList, Context mContext, int layoutId) {
        super(mList, mContext, layoutId);
        this.mList.addAll(mList);
    }

    @Override
    public void convert(ViewHolder viewHolder, String item, int position) {
       // Shows the item supplied by the base adapter for this position.
       viewHolder.setText(R.id.search_tv,item);
    }
}
