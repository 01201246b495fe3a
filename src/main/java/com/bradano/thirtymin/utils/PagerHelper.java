/*
 * Tracks the page number for a paged RecyclerView list. rvRefresh starts over at page 1 in replace
 * mode. rvLoadMore moves to the next page in append mode, or refuses once pageTotal is passed.
 * setRvAdapterList and setRvStatus then read isLoadmore to replace or append the data and to
 * choose the status view. Callers must update pageTotal from each response with setPageTotal.
 */
package com.bradano.thirtymin.utils;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bradano.common.adapter.PullRecylerBaseAdapter;
import com.bradano.common.utils.ToastUtil;
import com.bradano.thirtymin.R;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import java.util.List;

public class PagerHelper {
    private int page = 1;
    private int pageTotal = 1;
    private boolean isLoadmore = false;
    private RecyclerView recyclerView;
    private Context context;
    //是否提示没有更多数据
    private boolean tip = true;

    /**
     * Leaves context null, so rvLoadMore needs tip set false or a page still left.
     */
    public PagerHelper() {

    }

    public PagerHelper(Context context, RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        this.context = context;
    }

    public PagerHelper(Context context, RecyclerView recyclerView, Boolean tip) {
        this.recyclerView = recyclerView;
        this.context = context;
        this.tip = tip;
    }


    /**
     * With page 3 and pageTotal 3, page becomes 4, exceeds the total, returns to 3, and the call
     * returns false. On true, the caller fetches getPage() in append mode.
     */
    public boolean rvLoadMore() {
        page++;
        isLoadmore = true;
        if (page > pageTotal) {
            page--;
            isLoadmore = false;
            if (tip) {
                ToastUtil.showToast(context, context.getString(R.string.no_more_content));
            }
            return false;
        }

        return true;
    }


    public void setRvAdapterList(PullRecylerBaseAdapter pullRecylerBaseAdapter, List list) {

        if (!isLoadmore) {
            pullRecylerBaseAdapter.updatalist(list);
        } else {
            pullRecylerBaseAdapter.addDataList(list);
        }

    }


    public void setRvAdapterList(BaseQuickAdapter baseQuickAdapter, List list) {

        if (!isLoadmore) {
            baseQuickAdapter.setNewData(list);
        } else {
            baseQuickAdapter.addData(list);
        }

    }



    public void setRvStatus(PullToRefreshLayout pullToRefreshLayout, List list) {
        // On load-more, an empty list only shows a toast. A null list does nothing.
        if (isLoadmore) {
            if (list != null) {
                if (list.isEmpty()) {
                    ToastUtil.showToast(context, context.getString(R.string.no_more_content));
                }
            }
        } else {
            // On refresh, an empty list shows view 2; a null or non-empty list shows view 0.
            if (list != null && list.isEmpty()) {
                pullToRefreshLayout.showView(2);
            } else {
                pullToRefreshLayout.showView(0);
            }
        }
    }




    public void rvRefresh() {
        page = 1;
        isLoadmore = false;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getPageTotal() {
        return pageTotal;
    }

    public void setPageTotal(int pageTotal) {
        this.pageTotal = pageTotal;
    }

    public boolean isLoadmore() {
        return isLoadmore;
    }

    public void setLoadmore(boolean loadmore) {
        isLoadmore = loadmore;
    }
}
