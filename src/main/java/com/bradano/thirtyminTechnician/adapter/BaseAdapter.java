/*
 * Inflates one layout per row into a ViewHolder and passes each row with its item to the
 * subclass's bindData. setDatas swaps in a whole new list and redraws it. The list starts empty,
 * so the count is zero until setDatas is called.
 */
package com.bradano.thirtyminTechnician.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of one row layout, each row bound by bindData.
 */
public abstract class BaseAdapter<T> extends RecyclerView.Adapter<ViewHolder> {
    protected Context mContext;
    private final int layoutId;
    private List<T> datas = new ArrayList<>();

    public BaseAdapter(Context context, int layoutId) {
        this.mContext = context;
        this.layoutId = layoutId;
    }

    protected abstract void bindData(ViewHolder holder, T item);

    public void setDatas(List<T> datas) {
        // The caller's list is kept as it is rather than copied, and every row is redrawn.
        this.datas = datas;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing false for attachToRoot lets RecyclerView add the row itself, while the parent
        // still supplies the layout params.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        bindData(holder, datas.get(position));
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }
}
