/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh, not served): a FrameLayout around
 * the content that refreshes on a pull down past 64dp from the top, or on autoRefresh(), and loads
 * more on a pull up past 64dp at the bottom; it shows the header or footer while busy and calls
 * the listeners, until finishRefresh() or finishLoadMore(). After setNoMoreData(true) it loads no
 * more. No animation.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final int touchSlop;
    private final float pullDistance;
    private boolean enableRefresh = true;
    private boolean enableLoadMore = true;
    private boolean refreshing;
    private boolean loading;
    private boolean noMoreData;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private View header;
    private View footer;
    private float downY;
    private int pulling;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        pullDistance = 64 * context.getResources().getDisplayMetrics().density;
    }

    public void setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
    }

    public void setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void setNoMoreData(boolean noMoreData) {
        // Only blocks pull-up loads; SmartRefreshLayout also passes the flag to the footer, which
        // can then show that no more data is left.
        this.noMoreData = noMoreData;
    }

    public void setRefreshHeader(RefreshHeader header) {
        this.header = place(this.header, (View) header, Gravity.TOP, refreshing);
    }

    public void setRefreshFooter(RefreshFooter footer) {
        this.footer = place(this.footer, (View) footer, Gravity.BOTTOM, loading);
    }

    private View place(View old, View view, int gravity, boolean shown) {
        if (old != null) removeView(old);
        view.setVisibility(shown ? VISIBLE : GONE);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
                gravity | Gravity.CENTER_HORIZONTAL));
        return view;
    }

    /** Starts a refresh as a pull would; false when refreshing is off or something is already running. */
    public boolean autoRefresh() {
        if (!enableRefresh || refreshing || loading) return false;
        refreshing = true;
        if (header != null) header.setVisibility(VISIBLE);
        // The listener runs right here, inside the call; SmartRefreshLayout first animates the
        // header open and only then calls onRefresh.
        if (refreshListener != null) refreshListener.onRefresh(this);
        return true;
    }

    private void loadMore() {
        if (!enableLoadMore || noMoreData || refreshing || loading) return;
        loading = true;
        if (footer != null) footer.setVisibility(VISIBLE);
        if (loadMoreListener != null) loadMoreListener.onLoadMore(this);
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public boolean isLoading() {
        return loading;
    }

    public void finishRefresh() {
        // Ends at once; SmartRefreshLayout's no-argument finishRefresh first waits out a short
        // minimum time with the header shown.
        finishRefresh(0);
    }

    public void finishRefresh(int delayed) {
        later(delayed, () -> {
            refreshing = false;
            if (header != null) header.setVisibility(GONE);
        });
    }

    public void finishLoadMore() {
        finishLoadMore(0);
    }

    public void finishLoadMore(int delayed) {
        later(delayed, () -> {
            loading = false;
            if (footer != null) footer.setVisibility(GONE);
        });
    }

    private void later(int delayed, Runnable action) {
        if (delayed <= 0) action.run();
        else handler.postDelayed(action, delayed);
    }

    /** The content: the first child that is neither the header nor the footer. */
    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header && child != footer) return child;
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
            pulling = 0;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dy = event.getY() - downY;
            View content = content();
            if (dy > touchSlop && enableRefresh && (content == null || !content.canScrollVertically(-1))) {
                pulling = 1;
            } else if (dy < -touchSlop && enableLoadMore && (content == null || !content.canScrollVertically(1))) {
                pulling = -1;
            }
        }
        return pulling != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (pulling == 0) return super.onTouchEvent(event);
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP) {
            float dy = event.getY() - downY;
            if (pulling > 0 && dy >= pullDistance) autoRefresh();
            else if (pulling < 0 && -dy >= pullDistance) loadMore();
        }
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) pulling = 0;
        return true;
    }
}
