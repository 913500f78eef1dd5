package com.torvenix.braroria.mvp.view.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.torvenix.braroria.mvp.view.fragment.base.BaseBraroRiaFragment;

import java.util.List;

/**
 * The pages of a player's home (published, liked, comments): one fragment a tab, in the order of
 * the list it is given.
 */
public class BraroRiaContainVpAdapter extends FragmentPagerAdapter {
    private final List<BaseBraroRiaFragment> fragments;

    public BraroRiaContainVpAdapter(FragmentManager fm, List<BaseBraroRiaFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
