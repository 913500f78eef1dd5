/*
 * Pages through a caller-supplied list of fragments, showing and hiding them instead of removing
 * them. instantiateItem adds a fragment through the base adapter only the first time and then
 * shows it. destroyItem only hides it, so each page once visited stays added to the fragment
 * manager after it leaves the screen.
 */
package com.pellanix.forum.ui.adapter;

import android.os.Parcelable;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class SectionsForumPagerAdapter extends FragmentStatePagerAdapter {
    public FragmentManager fragmentManager;
    public List<Fragment> fragments;

    public SectionsForumPagerAdapter(FragmentManager fm) {
        super(fm);
        fragmentManager = fm;
    }

    public void setFragments(List<Fragment> fragments) {
        this.fragments = fragments;
        // Notifying makes the pager read getCount and its pages again after the list is replaced.
        notifyDataSetChanged();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        try {
            // The base destroyItem is not called, so the adapter neither removes the fragment nor
            // saves its state; exceptions here are ignored.
            fragmentManager.beginTransaction().hide(fragments.get(position)).commitAllowingStateLoss();
        } catch (Exception e) {
        }
    }

    @Override
    public int getCount() {
        if (fragments == null) {
            return 0;
        }
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        if (fragments == null)
            return null;
        if (position < fragments.size())
            return fragments.get(position);
        else
            return null;
    }

    @Override
    public void restoreState(@Nullable Parcelable state, @Nullable ClassLoader loader) {
        try {
            super.restoreState(state, loader);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public Fragment instantiateItem(ViewGroup container, int position) {
        Fragment fragment = fragments.get(position);
        if (!fragment.isAdded()) { // 如果fragment还没有added
            // The base call adds the fragment. Once it is added, later calls skip this step, so
            // the same fragment is not added twice.
            super.instantiateItem(container, position);
        }
        try {
            fragmentManager.beginTransaction().show(fragment).commitAllowingStateLoss();
        } catch (Exception e) {
        }
        return fragment;
    }
}
