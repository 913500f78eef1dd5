/*
 * Shows a supplied list of fragments as pager pages. Pages that leave the pager are hidden with a
 * fragment transaction instead of being destroyed, and shown again when they come back, so a
 * fragment stays added once it has been added. Until setFragmentList is called there are no pages,
 * and getCount reports zero.
 */
package com.torvenix.pellanix.mvp.ui.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * A {@link FragmentStatePagerAdapter} that returns a fragment corresponding to
 * one of the sections/tabs/pages.
 */
public class SectionsPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Null until setFragmentList is called, and null counts as zero pages; instantiateItem and
     * destroyItem index into it directly.
     */
    private List<Fragment> fragmentList;

    /**
     * Kept so destroyItem and instantiateItem can run their own hide and show transactions
     * alongside the superclass.
     */
    private FragmentManager fm;

    public SectionsPagerAdapter(FragmentManager fm) {
        super(fm);
        this.fm = fm;
    }

    public void setFragmentList(List<Fragment> fragmentList){
        this.fragmentList = fragmentList;
        // Makes the pager ask for getCount again, so a new or replaced list takes effect.
        this.notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        // A position past the end of the list returns null instead of throwing.
        if(fragmentList == null || position >= fragmentList.size())
            return null;
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList == null ? 0 : fragmentList.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        try {
            // Hides the fragment instead of calling super.destroyItem, so it stays attached and
            // keeps its views; commitAllowingStateLoss lets this run even after state has been
            // saved, and any exception is ignored.
            fm.beginTransaction().hide(fragmentList.get(position)).commitAllowingStateLoss();
        } catch (Exception e){

        }
    }

    @Override
    public Fragment instantiateItem(ViewGroup container, int position) {

        Fragment fragment = fragmentList.get(position);
        // Only a fragment that has not been added yet goes through the superclass, which adds it
        // through getItem; on later visits it is only shown again.
        if(!fragment.isAdded()) {
            super.instantiateItem(container, position);
        }
        try {
            // Undoes the hide from destroyItem, so a page that was scrolled away becomes visible
            // again.
            fm.beginTransaction().show(fragment).commitAllowingStateLoss();
        } catch (Exception e){

        }
        return fragment;
    }

}
