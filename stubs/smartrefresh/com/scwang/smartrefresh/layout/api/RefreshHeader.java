/*
 * Stand-in for SmartRefreshLayout 1.x's RefreshHeader (not served): a view that
 * SmartRefreshLayout shows above the content while it refreshes.
 */
package com.scwang.smartrefresh.layout.api;

public interface RefreshHeader {
}
