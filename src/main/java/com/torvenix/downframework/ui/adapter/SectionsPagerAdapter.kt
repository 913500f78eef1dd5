/*
 * Pages a fixed, externally supplied list of fragments through a FragmentStatePagerAdapter while
 * keeping each fragment alive. Pages that leave are hidden rather than removed, and pages that
 * return are shown again. The count is 0 while the list is null, so setFragments has to be called
 * before the pager has anything to show. Most overrides swallow exceptions coming from the
 * fragment manager and from state restore.
 */
package com.torvenix.downframework.ui.adapter

import android.os.Parcelable
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.fragment.app.FragmentTransaction
import app.config3.AppConfig

class SectionsPagerAdapter : FragmentStatePagerAdapter {
    @JvmField
    var fragments: List<Fragment>? = null
    @JvmField
    var fragmentManager: FragmentManager? = null

    /**
     * The behavior flag comes from AppConfig.defaultMode, while the second constructor lets a
     * caller pass its own.
     */
    constructor(fm: FragmentManager) : super(fm, AppConfig.defaultMode) {
        this.fragmentManager = fm
    }

    fun setFragments(fragments: List<Fragment>) {
        this.fragments = fragments
        // Notifies the pager so it rereads the count and the pages after the list is replaced.
        notifyDataSetChanged()
    }


    /**
     * super is never called, so the base class neither removes the fragment nor saves its state.
     * Instead a hide transaction is committed with state loss allowed, and any exception, such as
     * an index outside the list, is dropped.
     */
    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        try {
            val fragments = fragments ?: return
            var transaction: FragmentTransaction? = null
            val fm = fragmentManager
            if (fm != null && null != fragments[position]) {
                transaction = fm.beginTransaction()
                transaction?.hide(fragments[position])
                transaction?.commitAllowingStateLoss()
            }
        } catch (e: Exception) {
        }
    }

    override fun getCount(): Int {
        val fragment = fragments
        return if (null != fragment) {
            if (null != fragments)
                fragments?.size ?: 0
            else
                0
        } else
            0
    }

    override fun getItem(position: Int): Fragment {
        val fragment = fragments
        // A position outside the list, or a missing list, gets a new empty Fragment rather than an
        // exception.
        if (null != fragment && position < if (null == fragment) 0 else fragment.size) {
            val fragmentTmp = if (null == fragments)
                null
            else
                fragments!!.get(position)
            return fragmentTmp ?: Fragment()
        }
        return Fragment()
    }

    override fun restoreState(state: Parcelable?, loader: ClassLoader?) {
        try {
            super.restoreState(state, loader)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun setPrimaryItem(container: ViewGroup, position: Int, `object`: Any) {
        try {
            // Forwards to the base class only when the fragment is attached to a manager. A
            // non-Fragment object, or any exception from the base class, is only printed.
            if ((`object` as Fragment).fragmentManager != null) {
                super.setPrimaryItem(container, position, `object`)
            }
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun instantiateItem(container: ViewGroup, position: Int): Fragment {
        val fragmentTmp = if (fragments == null) null else fragments!![position]
        // The base class is asked to attach the fragment only when it is not added yet, and its
        // return value is not used. The show transaction then undoes the hide done in destroyItem.
        if (fragmentTmp == null || !fragmentTmp.isAdded) {
            super.instantiateItem(container, position)
        }
        try {
            fragmentTmp?.let { fragmentManager?.beginTransaction()?.show(it)?.commitAllowingStateLoss() }
        } catch (e: Exception) {

        }

        // Returns the list's own instance, or a new empty Fragment when no list is set.
        return fragmentTmp ?: return Fragment()
    }

    constructor(fm: FragmentManager, config: Int) : super(fm, config) {
        this.fragmentManager = fm
    }
}
