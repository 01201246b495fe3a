/*
 * Shows the technician's orders in five tabs, each backed by a MyOrderFragment filtered by a
 * status code. init clears any fragments the manager already holds and binds the TabLayout, then
 * builds the tabs; building the tabs calls loadData, which adds the first fragment and registers
 * the tab listener. The position field holds the current tab index, starts from the bundle's
 * "position" value and is updated on each selection.
 */
package com.bradano.thirtyminTechnician.activity;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.tabs.TabLayout;
import com.bradano.thirtyminTechnician.R;
import com.bradano.common.base.BaseActivity;
import com.bradano.thirtyminTechnician.fragment.MyOrderFragment;

import java.util.ArrayList;
import java.util.List;

public class MyorderActivity extends BaseActivity {


    /**
     * Tab labels in tab order; their indexes are the positions that getOrderFragment maps to
     * status codes.
     */
    String[] arr={"全部","进行中","待评价","已完成","已取消"};

    List<String> titleLists = new ArrayList<>();

    private TabLayout tablayoutOrder;
    private int position;

    @Override
    public int setLayout() {
        return R.layout.activity_my_order_technician;
    }
    @Override
    public void init() {
        position=bundle.getInt("position",0);
        //***解决fragment重叠
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        // Fragments restored by the manager would otherwise stay in the container under the one
        // that loadData adds.
        if(fragments!=null&&fragments.size()>0) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            for (Fragment fragment : fragments) {
                transaction.remove(fragment);
            }
            transaction.commit();
        }
        loadAagin();
        // initView must run first, since initTabLayout uses tablayoutOrder.
        initView();
        initTabLayout();
    }

    private void initTabLayout() {
        for(int i=0;i<arr.length;i++){
            titleLists.add(arr[i]);
            // Each tab's tag is its index, which onTabSelected reads back. The tab at position is
            // selected while it is added, before any listener exists, so loadData adds its
            // fragment directly.
            if(i==position){
                tablayoutOrder.addTab(tablayoutOrder.newTab().setText(titleLists.get(i)).setTag(i),true);
            }else{
                tablayoutOrder.addTab(tablayoutOrder.newTab().setText(titleLists.get(i)).setTag(i));
            }

        }
        loadData();
    }

    @Override
    public void loadData() {
        MyOrderFragment myOrderFragment = getOrderFragment(position);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.relative_framgent,myOrderFragment);
        fragmentTransaction.commit();
        tablayoutOrder.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
              position=(int)tab.getTag();

                // Each selection replaces the container's fragment with a new one, and reselecting
                // the current tab does nothing.
                FragmentTransaction fragmentTransactions = getSupportFragmentManager().beginTransaction();
                fragmentTransactions.replace(R.id.relative_framgent,getOrderFragment(position));
                fragmentTransactions.commit();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @NonNull
    private MyOrderFragment getOrderFragment(int position) {
        MyOrderFragment myOrderFragment = new MyOrderFragment();
        int status=0;
        // Tab index to status: 0→0, 1→2, 2→3, 3→4, 4→5, so tab 2 (待评价) filters status 3. Code 1 is
        // never produced, and an index outside 0–4 falls back to 0.
        switch (position){
            case 0:
                //---全部
                status=0;
                break;
            case 1:
                //---进行中
                status=2;
                break;
            case 2:
                //---待评价
                status=3;
                break;
            case 3:
                //---已完成
                status=4;
                break;
            case 4:
                //---已取消
                status=5;
                break;
        }
        myOrderFragment.setStatus(status);
        return myOrderFragment;
    }

    @Override
    public OnLoadingAgainClickListener setOnLoadingAgainClickListener() {
        return loadingAgainListener;
    }

    @Override
    public String setTopTitle() {
        return "我的订单";
    }


    private void initView() {
        tablayoutOrder=findViewById(R.id.tablayoutOrder);

    }
}
