/*
 * Pages a fragment list supplied through setFragmentList, and until then the count is 0. Leaving
 * pages are hidden rather than removed, and instantiateItem shows them again. Each of these runs
 * through its own transaction on the manager kept from the constructor.
 */
package com.torvenix.pellanix.mvp.ui.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class MyGiftViewPagerAdapter extends FragmentStatePagerAdapter {

    private FragmentManager fragmentManager;

    private List<Fragment> fragmentList;

    public MyGiftViewPagerAdapter(FragmentManager fm){
        super(fm);
        this.fragmentManager = fm;
    }

    @Override
    public Fragment getItem(int position) {
        // Positions past the list's end return null instead of throwing.
        return (fragmentList != null && position < fragmentList.size())? fragmentList.get(position): null;
    }

    @Override
    public int getCount() {
        return fragmentList == null? 0: fragmentList.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, @NonNull Object object) {
        // super.destroyItem is never called, so the fragment is only hidden; any failure in the
        // transaction, such as a bad index, is swallowed.
        try {
            fragmentManager.beginTransaction().hide(fragmentList.get(position)).commit();
        } catch (Exception e) {
        }
    }


    @NonNull
    @Override
    public Fragment instantiateItem(@NonNull ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        try {
            fragmentManager.beginTransaction().show(fragment).commit();
        } catch (Exception e) {
        }
        return fragment;
    }
    public void setFragmentList(List<Fragment> fragmentList){
        this.fragmentList = fragmentList;
        notifyDataSetChanged();
    }

}
