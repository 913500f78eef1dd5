/*
 * Feeds a ViewPager from a list of prebuilt Views, and each page object is the View itself.
 * setDataSource, addView and clear change the list and then call notifyDataSetChanged so the pager
 * counts its pages again. instantiateItem attaches a page's View to the container and destroyItem
 * detaches it.
 */
package com.torvenix.pellanix.mvp.ui.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class GeneralPagerAdapter extends PagerAdapter {

    /**
     * Null until setDataSource or addView is called, and getCount reports zero pages while it is
     * null. getView and instantiateItem expect the list to hold the requested position.
     */
    private List<View> mListViews;

    /**
     * 加载数据源
     * @param listViews 数据源
     */
    public void setDataSource(List<View> listViews) {
        mListViews = listViews;
        notifyDataSetChanged();
    }

    /**
     * 增加单页View
     * @param view
     */
    public void addView(View view) {
        if (mListViews == null) {
            mListViews = new ArrayList<>();
        }
        mListViews.add(view);
        notifyDataSetChanged();
    }


    /**
     * 根据position获取对应的View
     *
     * @param position 页面的Position
     * @return position对应的View
     */
    public View getView(int position) {
        return mListViews.get(position);
    }

    /**
     * 清空数据
     */
    public void clear() {
        if (mListViews != null) {
            mListViews.clear();
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mListViews ==null ? 0 : mListViews.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(mListViews.get(position), 0);
        // The returned View becomes the page key, and isViewFromObject matches it by identity.
        return mListViews.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
