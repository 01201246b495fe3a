/*
 * Stand-in for the jwenfeng pull-to-refresh library (not served by any registry): a FrameLayout
 * around a scrolling view. Pulled down while its content is at the top, or up while it is at the
 * end, further than 60dp, it calls the listener's refresh() or loadMore() once until
 * finishRefresh() or finishLoadMore(). showView(status) shows the content (0) or, over it, a plain
 * text for loading (1), nothing to show (2) or a failure (3). No header or footer animation. Only
 * the members that the app calls.
 */
package com.jwenfeng.library.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

public class PullToRefreshLayout extends FrameLayout {

    private static final String[] STATUS_TEXT = {null, "加载中…", "暂无数据", "加载失败"};

    private BaseRefreshListener listener;
    private final int touchSlop;
    private final float threshold;
    private float downY;
    private boolean refreshing, loadingMore;
    private TextView statusView;

    public PullToRefreshLayout(Context context) {
        this(context, null);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        threshold = 60 * getResources().getDisplayMetrics().density;
    }

    public void setRefreshListener(BaseRefreshListener listener) {
        this.listener = listener;
    }

    public void finishRefresh() {
        refreshing = false;
    }

    public void finishLoadMore() {
        loadingMore = false;
    }

    public void showView(int status) {
        String text = status > 0 && status < STATUS_TEXT.length ? STATUS_TEXT[status] : null;
        if (text != null && statusView == null) {
            statusView = new TextView(getContext());
            statusView.setGravity(Gravity.CENTER);
            addView(statusView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setVisibility((child == statusView) == (text != null) ? VISIBLE : GONE);
        }
        if (text != null) statusView.setText(text);
    }

    private View content() {
        return getChildCount() > 0 && getChildAt(0) != statusView ? getChildAt(0) : null;
    }

    /** +1 for a pull down at the top, -1 for a pull up at the end, 0 for neither. */
    private int pull(float dy) {
        View content = content();
        if (content == null) return 0;
        if (dy > touchSlop && !content.canScrollVertically(-1)) return 1;
        if (dy < -touchSlop && !content.canScrollVertically(1)) return -1;
        return 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) downY = ev.getY();
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && pull(ev.getY() - downY) != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_MOVE:
                if (content() != null) content().setTranslationY(pull(dy) != 0 ? dy / 2 : 0);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (content() != null) content().setTranslationY(0);
                if (ev.getActionMasked() == MotionEvent.ACTION_UP && listener != null && Math.abs(dy) > threshold) {
                    int direction = pull(dy);
                    if (direction > 0 && !refreshing) {
                        refreshing = true;
                        listener.refresh();
                    } else if (direction < 0 && !loadingMore) {
                        loadingMore = true;
                        listener.loadMore();
                    }
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }
}
