/*
 * Stand-in for SmartRefreshLayout 1.x's RefreshFooter (not served): a view that
 * SmartRefreshLayout shows below the content while it loads more.
 */
package com.scwang.smartrefresh.layout.api;

public interface RefreshFooter {
}
