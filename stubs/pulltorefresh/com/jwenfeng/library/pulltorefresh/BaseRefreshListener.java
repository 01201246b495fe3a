/*
 * Stand-in for the jwenfeng pull-to-refresh library (not served by any registry): the listener of
 * PullToRefreshLayout. Only the members that the app calls.
 */
package com.jwenfeng.library.pulltorefresh;

public interface BaseRefreshListener {

    /** Pulled down at the top of the content. */
    void refresh();

    /** Pulled up at the end of the content. */
    void loadMore();
}
