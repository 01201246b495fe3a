package com.bradano.thirtymin.utils;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/** A grid that shows all its rows inside a scrolling parent instead of scrolling itself. */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
