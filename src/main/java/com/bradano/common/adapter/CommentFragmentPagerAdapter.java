package com.bradano.common.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

/**
 * The comment tabs' pages: ViewPagerAdapter with the manager first.
 */
public class CommentFragmentPagerAdapter extends ViewPagerAdapter {

    public CommentFragmentPagerAdapter(FragmentManager manager, List<? extends Fragment> fragments, List<String> titles) {
        super(fragments, manager, titles);
    }
}
