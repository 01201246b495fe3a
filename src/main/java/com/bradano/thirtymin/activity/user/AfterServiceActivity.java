/*
 * Shows three tabbed pages of MyAfterOrderFragment, one for each type constant, with tab labels
 * taken from arr. init must look up the ViewPager and TabLayout before loadData runs, because
 * loadData sets the FPagerAdapter on the pager and then links the tabs to it. Swapping that order
 * would reach null view fields.
 */
package com.bradano.thirtymin.activity.user;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.bradano.thirtymin.R;
import com.bradano.thirtymin.adapter.FPagerAdapter;
import com.bradano.common.base.BaseActivity;
import com.bradano.thirtymin.fragment.MyAfterOrderFragment;

import java.util.ArrayList;

/**
 * description ：售后服务
 */
public class AfterServiceActivity extends BaseActivity {

    TabLayout tablayout;
    ViewPager viewpager;

    private ArrayList<Fragment> fragments;
    /**
     * Labels passed to FPagerAdapter together with the fragments, with three entries for the three
     * pages added in loadData.
     */
    String[] arr={"全部", "受理中", "已受理"};

    @Override
    public String setTopTitle() {
        return getString(R.string.complain_service);
    }

    @Override
    public void init() {
        this.viewpager=(ViewPager)findViewById(R.id.viewpager);
        this.tablayout=(TabLayout)findViewById(R.id.tablayout);
        loadAagin();
        loadData();
    }

    @Override
    public OnLoadingAgainClickListener setOnLoadingAgainClickListener() {
        return loadingAgainListener;
    }

    @Override
    public void loadData() {
       fragments=new ArrayList<>();
       fragments.add(MyAfterOrderFragment.Companion.getInstance(MyAfterOrderFragment.Companion.getTYPE_ONE()));
        fragments.add(MyAfterOrderFragment.Companion.getInstance(MyAfterOrderFragment.Companion.getTYPE_TWO()));
        fragments.add(MyAfterOrderFragment.Companion.getInstance(MyAfterOrderFragment.Companion.getTYPE_THREE()));
        viewpager.setAdapter(new FPagerAdapter(getSupportFragmentManager(), fragments,arr));
        // Called after setAdapter so the tabs are built from an adapter that already has its
        // pages.
        tablayout.setupWithViewPager(viewpager);
        // A limit of 2 keeps both other pages alive beside the visible one, so all three fragments
        // stay attached while the user switches tabs.
        viewpager.setOffscreenPageLimit(2);
    }

    @Override
    public int setLayout() {
        return R.layout.activity_after_service;
    }
}
