/*
 * Pages over a plain list of ready-made Views. Each page object is the View itself, which is added
 * to the container when instantiated and removed when destroyed. Methods that change the list call
 * notifyDataSetChanged.
 */
package com.torvenix.pellanix.mvp.ui.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.torvenix.pellanix.mvp.ui.interfaces.RealPagerAdapterImp;

import java.util.ArrayList;
import java.util.List;

public class PrivilegedPagerAdapter extends RealPagerAdapterImp {

    private List<View> mListViews;

    /**
     * The caller's list is stored, not copied, so later changes to it show up after the next
     * notify.
     */
    public void setDataSource(List<View> dataSource) {
        mListViews = dataSource;
        notifyDataSetChanged();
    }

    public void addView(View view) {
        if (mListViews == null) {
            mListViews = new ArrayList<View>();
        }
        mListViews.add(view);
        notifyDataSetChanged();
    }

    /**
     * Throws when no list has been set or added yet, or when position is out of range.
     */
    public View getView(int position) {
        return mListViews.get(position);
    }

    public void clear() {
        if (mListViews != null)
            mListViews.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mListViews == null ? 0 : mListViews.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The View is inserted at index 0 and returned as the page key, which is why
        // isViewFromObject compares by identity.
        container.addView(mListViews.get(position), 0);
        return mListViews.get(position);
    }

    @Override
    public int getRealCount() {
        return mListViews == null ? 0 : mListViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
