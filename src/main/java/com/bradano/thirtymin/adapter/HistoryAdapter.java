package com.bradano.thirtymin.adapter;

import android.content.Context;

import com.bradano.common.adapter.AppAdapter;
import com.bradano.common.adapter.ViewHolder;
import com.bradano.thirtymin.R;

import java.util.ArrayList;
import java.util.List;

public class HistoryAdapter extends AppAdapter<String>{
    /**
     * This is a private copy that hides the inherited list. Later changes to the caller's list do
     * not show up here.
     */
    List<String> mList = new ArrayList<>();

    public HistoryAdapter(List<String> mList, Context mContext, int layoutId) {
        super(mList, mContext, layoutId);
        this.mList.addAll(mList);
    }

    @Override
    public void convert(ViewHolder viewHolder, String item, int position) {
       // Reads the copy by position and ignores item, so both lists must keep the same size.
       viewHolder.setText(R.id.search_tv,mList.get(position));
    }
}
