/*
 * Stand-in for IndexableRecyclerView's IndexableAdapter (not served): the entries of an
 * IndexableLayout, with the holders of their letter titles and of the entries themselves.
 */
package me.yokeyword.indexablerv;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class IndexableAdapter<T extends IndexableEntity> {
    List<T> datas = new ArrayList<>();
    OnItemContentClickListener<T> contentClickListener;
    Runnable onChanged;

    public abstract RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent);

    public abstract RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent);

    public abstract void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String indexTitle);

    public abstract void onBindContentViewHolder(RecyclerView.ViewHolder holder, T entity);

    public void setDatas(List<T> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    public void setOnItemContentClickListener(OnItemContentClickListener<T> listener) {
        contentClickListener = listener;
    }

    /** Lists the entries again in the layout that shows them. */
    public void notifyDataSetChanged() {
        if (onChanged != null) onChanged.run();
    }

    public interface OnItemContentClickListener<T> {
        /** originalPosition: the entry's place in the data, or -1 for an entry of a header. */
        void onItemClick(View v, int originalPosition, int currentPosition, T entity);
    }
}
