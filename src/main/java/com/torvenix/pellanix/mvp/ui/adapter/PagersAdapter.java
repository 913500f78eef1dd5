/*
 * Supplies ViewPager pages by position from a fragment list and a parallel title list. The page
 * count is taken from the fragment list's size at construction and changes only through setCount.
 */
package com.torvenix.pellanix.mvp.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.torvenix.pellanix.mvp.ui.fragment.base.SyvimexFragment;

import java.util.List;

/**
 * Fragment适配器
 */
public class PagersAdapter extends FragmentPagerAdapter {
    private List<SyvimexFragment> mFragmentList;
    /**
     * Indexed in parallel with mFragmentList, so it must hold a title for every position below
     * mCount.
     */
    private List<String> mTitleList;
    private int mCount= 0;

    public PagersAdapter(FragmentManager fm , List<SyvimexFragment> data , List<String> title) {
        super(fm);
        this.mFragmentList = data;
        this.mTitleList = title;
        setCount(data.size());
    }

    @Override
    public Fragment getItem(int position) {
        return mFragmentList.get(position);
    }

    @Override
    public int getCount(){
        // Returns the stored count rather than the list size, so the two can differ after a
        // setCount call.
        return mCount;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitleList.get(position);
    }

    public void setCount(int count){
        // Counts of zero or less are ignored, so the count never drops to zero this way. Raising
        // the count past the fragment list's size makes getItem fail for the new positions.
        if(count > 0) {
            mCount= count;
            notifyDataSetChanged();
        }
    }

}
