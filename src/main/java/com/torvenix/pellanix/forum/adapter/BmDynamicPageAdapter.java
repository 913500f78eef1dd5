/*
 * A FragmentStatePagerAdapter whose page list can change at runtime. fragments and itemIds are
 * kept as parallel lists: each add or remove changes both lists at the same index and then calls
 * notifyDataSetChanged. getItemPosition reports each fragment's current index, so the pager moves
 * or drops pages after a change.
 */
package com.torvenix.pellanix.forum.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class BmDynamicPageAdapter extends FragmentStatePagerAdapter {
    public List<Fragment> fragments =new ArrayList<>();
    public List<Integer> itemIds =new ArrayList<>();
    /**
     * Only grows, so ids are not reused after clears or removals. Being an int, it wraps after
     * Integer.MAX_VALUE additions.
     */
    public int nextId =0; //用于生成唯一的ID

    public BmDynamicPageAdapter(FragmentManager fm) {
        super(fm);
    }

    public BmDynamicPageAdapter(FragmentManager fm, @NonNull List<Fragment> fragments) {
        super(fm);
        // The elements are copied, so later changes to the caller's list don't reach the adapter.
        for (Fragment fragment : fragments) {
            this.fragments.add(fragment);
            itemIds.add(nextId++);
        }
    }

    public void setFragments(List<Fragment> fragments){
        this.fragments.clear();
        itemIds.clear();
        for (int i=0;i<fragments.size();i++){
            this.fragments.add(fragments.get(i));
            itemIds.add(nextId++);
        }
        notifyDataSetChanged();
    }

    public void addFragment(Fragment fragment){
        fragments.add(fragment);
        itemIds.add(nextId++);
        notifyDataSetChanged();
    }

    public void addFragment(int position,Fragment fragment){
        fragments.add(position,fragment);
        itemIds.add(position,nextId++);
        notifyDataSetChanged();
    }

    public void removeFragment(int position){
        fragments.remove(position);
        itemIds.remove(position);
        notifyDataSetChanged();
    }

    public void clearFragments(){
        fragments.clear();
        itemIds.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int i) {
        return fragments.get(i);
    }

    public List<Fragment> getFragments(){
        return fragments;
    }

    @Override
    public int getItemPosition(Object object) {
        if (object instanceof Fragment){
            // A fragment no longer in the list returns POSITION_NONE and is destroyed by the
            // pager. For example, with [A, B, C] after removeFragment(1), B gives POSITION_NONE
            // and C gives 1.
            if (fragments.contains(object)){
                return fragments.indexOf(object);
            }else{
                return POSITION_NONE;
            }
        }
        return super.getItemPosition(object);
    }
}
