/*
 * Keeps the grid's item count and its trailing add tile in step with the list. getItemCount adds
 * one slot while the list is below selectMax, and onBindViewHolder treats the slot at index
 * list.size() as that tile.
 */
package com.bradano.thirtymin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bradano.thirtymin.R;
import com.bumptech.glide.Glide;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * The chosen pictures and videos in a grid (the caller's list: a picture's delete button takes it
 * out), then an add tile while fewer than the most allowed (setSelectMax) are chosen. A tap on the
 * add tile asks its listener to add more; a tap on a picture goes to the item listener.
 */
public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.Holder> {

    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView image, delete;

        Holder(View view) {
            super(view);
            image = view.findViewById(R.id.iv_image);
            delete = view.findViewById(R.id.iv_del);
        }
    }

    private final LayoutInflater inflater;
    private final onAddPicClickListener onAddPicClickListener;
    private OnItemClickListener onItemClickListener;
    private List<LocalMedia> list = new ArrayList<>();
    /**
     * Nine until setSelectMax changes it. setSelectMax calls no notify method, so a new value
     * shows only when the grid is next refreshed.
     */
    private int selectMax = 9;

    public GridImageAdapter(Context context, onAddPicClickListener onAddPicClickListener) {
        inflater = LayoutInflater.from(context);
        this.onAddPicClickListener = onAddPicClickListener;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    public void setList(List<LocalMedia> list) {
        // The caller's list is kept, not copied, so deletes made here change the caller's list
        // too, and getData returns that same object.
        this.list = list;
        notifyDataSetChanged();
    }

    public List<LocalMedia> getData() {
        return list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        // With selectMax 9 and 3 items there are 4 slots, the last being the add tile. With 9
        // items there are 9 slots and no add tile.
        return list.size() < selectMax ? list.size() + 1 : list.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(inflater.inflate(R.layout.item_grid_image, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // Only the add-tile slot has this index, because getItemCount creates that slot only while
        // list.size() is below selectMax.
        if (position == list.size()) {
            holder.image.setImageResource(android.R.drawable.ic_input_add);
            holder.delete.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(v -> onAddPicClickListener.onAddPicClick());
            // Returning here skips the picture binding below, which would read past the end of the
            // list.
            return;
        }
        Glide.with(holder.image).load(list.get(position).getAvailablePath()).into(holder.image);
        holder.delete.setVisibility(View.VISIBLE);
        holder.delete.setOnClickListener(v -> {
            // The position is read at tap time rather than captured at bind, because earlier
            // deletes shift items; NO_POSITION or a stale index past the end is ignored.
            int at = holder.getAdapterPosition();
            if (at == RecyclerView.NO_POSITION || at >= list.size()) return;
            list.remove(at);
            // A full refresh also rebinds the add tile, which reappears once the count drops below
            // selectMax.
            notifyDataSetChanged();
        });
        holder.itemView.setOnClickListener(v -> {
            // The position can be NO_POSITION while the holder is being removed, and it is passed
            // on unchecked.
            if (onItemClickListener != null) onItemClickListener.onItemClick(holder.getAdapterPosition(), v);
        });
    }
}
