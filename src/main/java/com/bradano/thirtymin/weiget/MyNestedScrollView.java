/*
 * Passes each new vertical scroll offset to a single optional listener, from onScrollChanged.
 */
package com.bradano.thirtymin.weiget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

/**
 * A NestedScrollView that tells its listener how far it has scrolled down.
 */
public class MyNestedScrollView extends NestedScrollView {

    public interface OnScrollListener {
        void onScroll(int scrollY);
    }

    private OnScrollListener onScrollListener;

    public MyNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Called for any scroll change, so the listener can receive the same t again after a
        // purely horizontal change.
        if (onScrollListener != null) onScrollListener.onScroll(t);
    }
}
