package com.bradano.common.utils.decoration;

import android.content.Context;
import android.graphics.Rect;

import androidx.annotation.ColorRes;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Gaps between the cells of a vertical grid: right of each cell but the row's last, under each
 * row but the last.
 */
public class NormalVerGLRVDecoration extends NormalLLRVDecoration {

    public NormalVerGLRVDecoration(Context context, int size, @ColorRes int color) {
        super(context, size, color);
    }

    @Override
    protected void offsets(Rect outRect, int position, int count, RecyclerView parent) {
        int span = spanCount(parent);
        boolean lastColumn = position % span == span - 1;
        boolean lastRow = position >= count - 1 - (count - 1) % span;
        outRect.set(0, 0, lastColumn ? 0 : size, lastRow ? 0 : size);
    }

    static int spanCount(RecyclerView parent) {
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        return manager instanceof GridLayoutManager ? ((GridLayoutManager) manager).getSpanCount() : 1;
    }
}
