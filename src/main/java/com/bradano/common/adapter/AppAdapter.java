package com.bradano.common.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * A ListView adapter of one row layout, bound in convert.
 */
public abstract class AppAdapter<T> extends BaseAdapter {

    protected List<T> mList;
    protected Context mContext;
    protected int layoutId;

    public AppAdapter(List<T> list, Context context, int layoutId) {
        this.mList = list;
        this.mContext = context;
        this.layoutId = layoutId;
    }

    public abstract void convert(ViewHolder viewHolder, T item, int position);

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public T getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.get(mContext, convertView, parent, layoutId);
        convert(holder, getItem(position), position);
        return holder.getConvertView();
    }
}
