/*
 * A PagerAdapter whose pages are ready-made GridViews from the caller's list, and each page view
 * also serves as its own key object.
 */
package com.torvenix.pellanix.forum.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class EmotionViewPagerAdapter extends PagerAdapter {

    public List<GridView> gridViews;
    public Context context;

    public EmotionViewPagerAdapter(Context context, List<GridView> lists) {
        this.context = context;
        // Stores the caller's list itself, not a copy.
        this.gridViews = lists;
    }

    //获取当前有多少个界面
    @Override
    public int getCount() {
        return gridViews.size();
    }

    //确定页卡视图与初始化是否来自同一个对象
    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    //初始化要显示的页卡
    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Adds the view and returns it as the page key, which isViewFromObject then matches by
        // identity.
        container.addView(gridViews.get(position));
        return gridViews.get(position);
    }

    //销毁对应页卡
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Removes the view found at the same list position rather than the object that was passed
        // in.
        container.removeView(gridViews.get(position));
    }
}
