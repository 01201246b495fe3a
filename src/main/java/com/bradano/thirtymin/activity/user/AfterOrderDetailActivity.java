/*
 * Activity that gives the base class its title from R.string.refund, its layout and the inherited
 * retry listener, and whose init calls loadAagin and then loadData.
 */
package com.bradano.thirtymin.activity.user;

import com.bradano.thirtymin.R;
import com.bradano.common.base.BaseActivity;

/**
 * description ：售后详情
 */
public class AfterOrderDetailActivity extends BaseActivity {
    @Override
    public String setTopTitle() {
        return getString(R.string.refund);
    }

    @Override
    public void init() {
        loadAagin();
        loadData();
    }

    @Override
    public OnLoadingAgainClickListener setOnLoadingAgainClickListener() {
        // Hands back the loadingAgainListener inherited from BaseActivity rather than a listener
        // of its own.
        return loadingAgainListener;
    }

    @Override
    public void loadData() {

    }

    @Override
    public int setLayout() {
        return R.layout.activity_afterorder_detail;
    }
}
