package com.torvenix.pellanix.usercenter.dialog;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class PrivilegedPagerAdapter extends PagerAdapter {

    public List<View> pages;

    public void setPages(List<View> views) {
        this.pages = views;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return pages == null ? 0 : pages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(pages.get(position),0);
        return pages.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public void addPage(View view) {
        if (pages == null) {
            pages = new ArrayList<>();
        }
        pages.add(view);
        notifyDataSetChanged();
    }

    public View getPage(int position){
        return pages.get(position);
    }
    public void clearPages(){
        if(pages!=null){
            pages.clear();
        }
        notifyDataSetChanged();
    }

}
