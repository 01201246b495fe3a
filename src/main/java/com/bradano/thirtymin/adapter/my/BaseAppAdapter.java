/*
 * Base for ListView adapters: getView gets a holder for the row, has the subclass's convert fill
 * it from the list item at that position, and returns the holder's root view. The list is kept by
 * reference, so the adapter and the caller share one list.
 */
package com.bradano.thirtymin.adapter.my;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class BaseAppAdapter<T> extends BaseAdapter {

    public Context mContext;
    public List<T> mList;

    public LayoutInflater mInflater;
    private int layoutId;


    public BaseAppAdapter(List<T> mList, Context mContext, int layoutId) {
        this.mList = mList;
        this.mContext = mContext;
        mInflater = LayoutInflater.from(mContext);
        this.layoutId = layoutId;
    }

    @Override
    public int getCount() {
        // mList must be non-null; its size is the row count.
        return mList.size();
    }


    @Override
    public T getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they change when rows move.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        BaseViewHolder viewHolder = BaseViewHolder.getViewHolder(mContext, convertView, parent, layoutId, position);
        convert(viewHolder, getItem(position), position);
        return viewHolder.getConventView();
    }

    public abstract void convert(BaseViewHolder viewHolder, T item, int position);

    /**
     * 移除全部
     */
    public void clearList() {
        // This clears the caller's own list, since it is shared, not copied.
        mList.clear();
        notifyDataSetChanged();
    }

    /**
     * 仅刷新列表，不改动数据
     */
    public void addNewList(List<T> list) {
        notifyDataSetChanged();
    }

    /**
     * 覆盖原数据
     */
    public void setNewList(List<T> list) {
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }
}
