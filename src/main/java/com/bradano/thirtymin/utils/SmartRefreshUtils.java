/*
 * Sets up a SmartRefreshLayout for pull-to-refresh and load-more and tracks the current page.
 * Callers set the listeners and totalPager, then call commit, which uses the listeners set at that
 * moment to decide whether each gesture is enabled. Refresh resets the page to 1. Load-more moves
 * forward only while totalPager is larger than the current page. After the data arrives, the
 * caller calls onComplete to end the animations.
 */
package com.bradano.thirtymin.utils;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.bradano.common.utils.ToastUtil;
import com.bradano.thirtymin.base.BaseApplication;
import com.bradano.thirtymin.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshUtils {
    private SmartRefreshLayout smartRefreshLayout;
    private CallRefreshListener callRefreshListener;
    private CallLoadmoreListener callLoadmoreListener;
    /**
     * Starts at 1; refresh, init and the load-more path reset or advance it, and setCurrentPager
     * may overwrite it.
     */
    private int currentPager = 1;
    /**
     * The default of 1 means load-more reports no more data until setTotalPager is called with a
     * larger value.
     */
    private int totalPager = 1;

    public SmartRefreshUtils(SmartRefreshLayout smartRefreshLayout) {
        this.smartRefreshLayout = smartRefreshLayout;
    }

    public SmartRefreshUtils commit() {
        if (null != callRefreshListener) {
            smartRefreshLayout.setEnableRefresh(true);
            smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                    // The page is reset before the listener is called, so the listener always
                    // receives 1; the no-more-data flag is cleared afterwards so load-more works
                    // again.
                    currentPager = 1;
                    callRefreshListener.onRefresh(refreshlayout, currentPager);
                    smartRefreshLayout.setNoMoreData(false);
                }
            });
            ClassicsHeader classicsHeader = new ClassicsHeader(smartRefreshLayout.getContext());
            classicsHeader.setTextSizeTitle(14);
            classicsHeader.setArrowDrawable(ContextCompat.getDrawable(smartRefreshLayout.getContext(), R.mipmap.ic_refresh_arrow_down));

            smartRefreshLayout.setRefreshHeader(classicsHeader);
            // Ends any refresh still running, with no delay.
            smartRefreshLayout.finishRefresh(0);

        } else {
            smartRefreshLayout.setEnableRefresh(false);
        }
        if (null != callLoadmoreListener) {
            smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                    boolean isNext = true;
                    // With totalPager 3 and currentPager 2, the page becomes 3 and isNext is true.
                    // With currentPager 3, the page stays 3, the footer shows no more data, a
                    // toast appears and isNext is false. The listener is called in both cases.
                    if (totalPager > currentPager) {
                        currentPager++;
                    } else {
                        onComplete();
                        smartRefreshLayout.setNoMoreData(true);
                        isNext = false;
                        ToastUtil.showToast(BaseApplication.getInstance(), BaseApplication.getInstance().getString(R.string.no_more_data));
                    }
                    callLoadmoreListener.onRefresh(refreshLayout, currentPager, isNext);
                }
            });
            smartRefreshLayout.finishLoadMore(0);
            ClassicsFooter classicsFooter = new ClassicsFooter(smartRefreshLayout.getContext());
            classicsFooter.setTextSizeTitle(14);
            classicsFooter.setArrowDrawable(ContextCompat.getDrawable(smartRefreshLayout.getContext(), R.mipmap.ic_refresh_arrow_up));
            smartRefreshLayout.setRefreshFooter(classicsFooter);
        } else {
            smartRefreshLayout.setEnableLoadMore(false);
        }

        return this;
    }

    /**
     * Finishes only the animation that is running, so calling it when neither is running does
     * nothing.
     */
    public void onComplete() {
        if (smartRefreshLayout.isRefreshing()) {
            smartRefreshLayout.finishRefresh();
        }
        if (smartRefreshLayout.isLoading()) {
            smartRefreshLayout.finishLoadMore();
        }
    }

    /**
     * Resets the page and the no-more-data flag without starting a refresh or calling any
     * listener.
     */
    public void init() {
        currentPager = 1;
        smartRefreshLayout.setNoMoreData(false);
    }

    public SmartRefreshUtils setTotalPager(int totalPager) {
        this.totalPager = totalPager;
        return this;
    }

    public interface CallRefreshListener {
        void onRefresh(@NonNull RefreshLayout refreshLayout, int currentPager);
    }

    public interface CallLoadmoreListener {
        void onRefresh(@NonNull RefreshLayout refreshLayout, int currentPager, boolean isNext);
    }

    /**
     * Must be called before commit to enable refresh; a listener set after commit is used only if
     * one was already set at commit.
     */
    public SmartRefreshUtils setCallRefreshListener(CallRefreshListener callRefreshListener) {
        this.callRefreshListener = callRefreshListener;
        return this;
    }

    public SmartRefreshUtils setCallLoadMoreListener(CallLoadmoreListener callLoadmoreListener) {
        this.callLoadmoreListener = callLoadmoreListener;
        return this;
    }

    public int getCurrentPager() {
        return currentPager;
    }

    public void setCurrentPager(int currentPager) {
        this.currentPager = currentPager;
    }
}
