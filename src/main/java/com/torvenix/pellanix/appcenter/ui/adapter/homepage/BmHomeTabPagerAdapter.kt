/*
 * Serves ViewPager pages from a fixed fragment list and takes titles from a parallel list by the
 * same index. With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible fragment reaches the
 * resumed state.
 */
package com.torvenix.pellanix.appcenter.ui.adapter.homepage

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

/**Fragment分页适配器，按位置提供页面和标题 */
class BmHomeTabPagerAdapter(
    private val fragmentManager: FragmentManager,
    private val fragments: List<Fragment>,
    private val mTitleList: MutableList<String>,
) : FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * The count comes from the fragments alone, so mTitleList needs an entry at every index below
     * it, or getPageTitle throws.
     */
    override fun getCount(): Int {
        return fragments.size
    }
    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return mTitleList[position]
    }
}
