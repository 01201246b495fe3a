package com.bradano.common.utils.decoration;

import android.content.Context;
import android.graphics.Rect;

import androidx.annotation.ColorRes;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A box of lines around each cell of a grid: the first row gets one above, the first column one
 * to the left, every cell one to its right and one under it.
 */
public class BoxRVDecoration extends NormalLLRVDecoration {

    public BoxRVDecoration(Context context, int size, @ColorRes int color) {
        super(context, size, color);
    }

    @Override
    protected void offsets(Rect outRect, int position, int count, RecyclerView parent) {
        int span = NormalVerGLRVDecoration.spanCount(parent);
        outRect.set(position % span == 0 ? size : 0, position < span ? size : 0, size, size);
    }
}
