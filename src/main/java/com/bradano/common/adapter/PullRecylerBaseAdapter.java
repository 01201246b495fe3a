package com.bradano.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * A list of one row layout, bound in convert; the rows' data is the list given (datas), which the
 * adapter shares with its caller.
 */
public abstract class PullRecylerBaseAdapter<T> extends RecyclerView.Adapter<PullRecylerViewHolder> {

    protected Context context;
    protected int layoutId;
    public List<T> datas;

    public PullRecylerBaseAdapter(Context context, int layoutId, List<T> datas) {
        this.context = context;
        this.layoutId = layoutId;
        this.datas = datas;
    }

    public abstract void convert(PullRecylerViewHolder holder, T t);

    @Override
    public PullRecylerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PullRecylerViewHolder(LayoutInflater.from(context).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(PullRecylerViewHolder holder, int position) {
        convert(holder, datas.get(position));
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    /** Shows list instead (a first page). */
    public void updatalist(List<T> list) {
        datas = list;
        notifyDataSetChanged();
    }

    /** Adds list at the end (a next page). */
    public void addDataList(List<T> list) {
        datas.addAll(list);
        notifyDataSetChanged();
    }

    public List<T> getDatas() {
        return datas;
    }

    public void clearDatas() {
        datas.clear();
        notifyDataSetChanged();
    }

    public void removeItem(int position) {
        datas.remove(position);
        notifyDataSetChanged();
    }
}
