package com.bradano.common.utils.decoration;

import android.content.Context;
import android.graphics.Rect;

import androidx.annotation.ColorRes;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Lines above the first item and under every item of a list.
 */
public class FullLLRVDecoration extends NormalLLRVDecoration {

    public FullLLRVDecoration(Context context, int size, @ColorRes int color) {
        super(context, size, color);
    }

    @Override
    protected void offsets(Rect outRect, int position, int count, RecyclerView parent) {
        outRect.set(0, position == 0 ? size : 0, 0, size);
    }
}
