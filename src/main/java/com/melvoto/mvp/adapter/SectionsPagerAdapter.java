/*
 * Pages a list of fragments that are hidden, not torn down, when they leave the pager and shown
 * again when they come back. The fragment manager passed to the constructor is kept so that
 * destroyItem and instantiateItem can run their own hide and show transactions.
 */
package com.melvoto.mvp.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.melvoto.mvp.view.fragment.base.AtBaseFragment;

import java.util.List;

public class SectionsPagerAdapter extends FragmentStatePagerAdapter {
   private FragmentManager fm;
    private List<AtBaseFragment> fragmentList;

    public SectionsPagerAdapter(FragmentManager fm) {
        super(fm);
        this.fm = fm;
    }

    public void setFragmentList(List<AtBaseFragment> fragmentList){
        this.fragmentList = fragmentList;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        // A position past the end, or any position before setFragmentList is called, returns null
        // instead of throwing.
        if (fragmentList != null && position < fragmentList.size()){
            return fragmentList.get(position);
        }else{
            return null;
        }
    }

    @Override
    public int getCount() {
        return fragmentList == null ? 0 : fragmentList.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // super.destroyItem is not called, so the base adapter does not remove the fragment. Any
        // failure here, such as a null list, is swallowed.
        try {
            //不销毁,仅隐藏
            fm.beginTransaction().hide(fragmentList.get(position)).commitAllowingStateLoss();
        } catch (Exception e) {

        }
    }

    @NonNull
    @Override
    public Fragment instantiateItem(@NonNull ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        try {
            fm.beginTransaction().show(fragment).commitAllowingStateLoss();
        } catch (Exception e) {
        }
        return fragment;
    }
}
