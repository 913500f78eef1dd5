package com.torvenix.pellanix.basecommons.utils

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

/** Shows the fragments as the pager's pages, in their order. */
fun ViewPager.setupViewPager(fragmentManager: FragmentManager, fragments: List<Fragment>) {
    adapter = object : FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        override fun getCount() = fragments.size
        override fun getItem(position: Int) = fragments[position]
    }
}
