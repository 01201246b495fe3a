/*
 * Shows search strings, one per row, in the search_tv text view.
 */
package com.bradano.thirtymin.adapter;

import android.content.Context;

import com.bradano.common.adapter.AppAdapter;
import com.bradano.common.adapter.ViewHolder;
import com.bradano.thirtymin.R;

import java.util.ArrayList;
import java.util.List;

public class SearchAdapter extends AppAdapter<String> {
    /**
     * Hides the inherited list; convert reads text from this constructor-time copy, so later
     * changes to the caller's list don't change the row text.
     */
    List<String> mList = new ArrayList<>();

    public SearchAdapter(List<String> mList, Context mContext, int layoutId) {
        super(mList, mContext, layoutId);
        this.mList.addAll(mList);
    }

    @Override
    public void convert(ViewHolder viewHolder, String item, int position) {
        viewHolder.setText(R.id.search_tv,mList.get(position));
    }
}
