package com.bradano.common.adapter;

import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

/**
 * A row of PullRecylerBaseAdapter: finds its views once and sets them; the setters chain.
 */
public class PullRecylerViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> views = new SparseArray<>();

    public PullRecylerViewHolder(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int id) {
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        return (T) view;
    }

    public PullRecylerViewHolder setText(int id, CharSequence text) {
        ((TextView) getView(id)).setText(text);
        return this;
    }

    /** Loads the picture at url into the image view. */
    public PullRecylerViewHolder setImgUrl(int id, String url) {
        ImageView image = getView(id);
        Glide.with(image).load(url).into(image);
        return this;
    }

    public PullRecylerViewHolder setViewVisiable(int id, int visibility) {
        getView(id).setVisibility(visibility);
        return this;
    }

    public PullRecylerViewHolder setOnclickListener(int id, View.OnClickListener listener) {
        getView(id).setOnClickListener(listener);
        return this;
    }
}
