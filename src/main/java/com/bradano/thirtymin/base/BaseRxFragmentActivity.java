/*
 * Activity base that hosts a fixed array of fragments from getFragments in the replaceLayout
 * container. It switches between them by hiding the current one and then adding or showing the
 * next. currentSelect holds the index of the shown fragment, or -1 when none is shown, and is
 * saved and restored across recreation under "position".
 */
package com.bradano.thirtymin.base;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import java.util.Arrays;
import java.util.List;

public abstract class BaseRxFragmentActivity extends BaseRXActivity{

    public Fragment[] fragments;
    public int currentSelect = -1;
    private int defaultSelect = 0;

    public void setDefaultSelect(int position) {
        this.defaultSelect = position;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        // Any fragments the manager already holds, such as those restored after recreation, are
        // removed first. Only the new instances from getFragments are then shown, and no
        // duplicates are stacked in the container.
        List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
        if (0 != fragmentList.size()) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            for (Fragment fragment : fragmentList) {
                fragmentTransaction.remove(fragment);
            }
            fragmentTransaction.commitAllowingStateLoss();
        }
        fragments = getFragments();
        // When isShowNow is true, which is the default, a saved position takes precedence over
        // defaultSelect. For example, with defaultSelect 0 and a saved 2, fragments[2] is added.
        if (isShowNow()) {
            currentSelect = defaultSelect;
            if (savedInstanceState != null) {
                currentSelect = savedInstanceState.getInt("position", currentSelect);
            }
            FragmentTransaction ftTransaction = getSupportFragmentManager().beginTransaction();
            ftTransaction.add(replaceLayout(), fragments[currentSelect]);
            ftTransaction.commitAllowingStateLoss();
        } else {
            currentSelect = -1;
        }
    }

    public boolean chooseFragment(int position) {
        // Choosing the index already shown does nothing and returns false. Otherwise a fragment is
        // added on first use and only shown afterwards, so each fragment keeps its state while
        // hidden.
        if (position == currentSelect) {
            return false;
        }
        FragmentTransaction ftTransaction = getSupportFragmentManager().beginTransaction();
        if (currentSelect >= 0) {
            // The -1 guard skips hiding when nothing is shown yet, for example when isShowNow
            // returned false.
            ftTransaction.hide(fragments[currentSelect]);
        }
        if (!getSupportFragmentManager().getFragments().contains(fragments[position])) {
            ftTransaction.add(replaceLayout(), fragments[position]);
        } else {
            ftTransaction.show(fragments[position]);
        }
        ftTransaction.commitAllowingStateLoss();
        currentSelect = position;
        return true;
    }

    public boolean chooseFragment(Fragment fragment) {

        // Compares against a fresh getFragments() call rather than the fragments field.
        // The index is only read when currentSelect is 0 or more.
        if (currentSelect >= 0 && fragment == getFragments()[currentSelect]) {
            return false;
        }
        FragmentTransaction ftTransaction = getSupportFragmentManager().beginTransaction();
        if (currentSelect >= 0) {
            ftTransaction.hide(fragments[currentSelect]);
        }
        List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
        if (!fragmentList.contains(fragment)) {
            ftTransaction.add(replaceLayout(), fragment);
        } else {
            ftTransaction.show(fragment);
        }
        ftTransaction.commitAllowingStateLoss();
        // The index is the fragment's position in the fragments array, or -1 when it is not in it.
        currentSelect = Arrays.asList(fragments).indexOf(fragment);
        return true;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // initView reads this back to pick the same fragment after recreation.
        outState.putInt("position", currentSelect);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        fragments = null;
    }

    public boolean isShowNow() {
        return true;
    }

    public abstract int replaceLayout();

    public abstract Fragment[] getFragments();


}
