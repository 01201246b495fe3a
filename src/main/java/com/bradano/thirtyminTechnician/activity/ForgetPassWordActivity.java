/*
 * Supplies the forgot-password screen's layout and title to BaseActivity. init calls loadAagin
 * before loadData, which does nothing here, and the reload listener is the inherited one.
 */
package com.bradano.thirtyminTechnician.activity;

import com.bradano.thirtyminTechnician.R;
import com.bradano.common.base.BaseActivity;

public class ForgetPassWordActivity extends BaseActivity {
    @Override
    public int setLayout() {
        return R.layout.act_forget_psw;
    }

    @Override
    public String setTopTitle() {
        return getString(R.string.forget_psw);
    }

    @Override
    public void init() {
        loadAagin();
        loadData();
    }

    @Override
    public void loadData() {

    }

    @Override
    public OnLoadingAgainClickListener setOnLoadingAgainClickListener() {
        return loadingAgainListener;
    }
}
