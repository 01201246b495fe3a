/*
 * Stand-in for zhy flowlayout's TagFlowLayout (com.zhy.view.flowlayout, not served): a FlowLayout
 * of its TagAdapter's views. A tap chooses the tag (or lets a chosen one go) and tells the adapter
 * and the OnTagClickListener; with max_select="1" in the layout a new choice lets the old one go,
 * with a higher max_select no more are chosen past it (unset: no limit). onChanged() rebuilds the
 * tags from the adapter with none chosen.
 */
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.LinkedHashSet;
import java.util.Set;

public class TagFlowLayout extends FlowLayout {

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    private TagAdapter adapter;
    private OnTagClickListener onTagClickListener;
    private final Set<Integer> selected = new LinkedHashSet<>();
    private int maxSelect = -1;

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            if ("max_select".equals(attrs.getAttributeName(i))) maxSelect = attrs.getAttributeIntValue(i, -1);
        }
    }

    public void setAdapter(TagAdapter adapter) {
        this.adapter = adapter;
        onChanged();
    }

    public TagAdapter getAdapter() {
        return adapter;
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        this.onTagClickListener = onTagClickListener;
    }

    @SuppressWarnings("unchecked")
    public void onChanged() {
        removeAllViews();
        selected.clear();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            final int position = i;
            View tag = adapter.getView(this, i, adapter.getItem(i));
            tag.setOnClickListener(v -> click(v, position));
            addView(tag);
        }
    }

    private void click(View tag, int position) {
        if (selected.remove(position)) {
            adapter.unSelected(position, tag);
        } else if (maxSelect == 1 && !selected.isEmpty()) {
            int old = selected.iterator().next();
            selected.clear();
            adapter.unSelected(old, getChildAt(old));
            choose(tag, position);
        } else if (maxSelect <= 0 || selected.size() < maxSelect) {
            choose(tag, position);
        }
        if (onTagClickListener != null) onTagClickListener.onTagClick(tag, position, this);
    }

    private void choose(View tag, int position) {
        selected.add(position);
        adapter.onSelected(position, tag);
    }
}
