/*
 * Pages a caller-supplied list of fragments. destroyItem does not call super, so a page leaving
 * range is only hidden and its fragment stays in the manager. instantiateItem shows the fragment
 * again when its page returns.
 */
package com.pellanix.forum.ui.base;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class PersonalFragmentAdapter extends FragmentStatePagerAdapter {

    public List<Fragment> fragments;
    public FragmentManager fragmentManager;

    public PersonalFragmentAdapter(FragmentManager fm) {
        super(fm);
        this.fragmentManager=fm;
    }

    public void setFragments(List<Fragment> fragments) {
        // The list is stored as passed. Until this is called, getCount reports 0.
        this.fragments = fragments;
        notifyDataSetChanged();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        try {
            // Any exception is swallowed, for example an index past a shortened list or a null
            // list, so page teardown does not throw.
            fragmentManager.beginTransaction().hide(fragments.get(position)).commitAllowingStateLoss();
        }catch (Exception e){
        }
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        // A null list or a position at or past the end gives null. With 3 fragments, position 3
        // returns null.
        return fragments != null && position < fragments.size()? fragments.get(position): null;
    }

    @Override
    public Fragment instantiateItem(ViewGroup container, int position) {
        // super returns the fragment already added for this position or asks getItem. show undoes
        // the hide applied in destroyItem.
        Fragment fragment = (Fragment) super.instantiateItem(container,position);
        try {
            fragmentManager.beginTransaction().show(fragment).commitAllowingStateLoss();
        }catch (Exception e){
        }
        return fragment;
    }
}
