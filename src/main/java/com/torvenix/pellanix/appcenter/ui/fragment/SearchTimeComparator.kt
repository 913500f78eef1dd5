/*
 * Sorts items by SearchEntity searchTime, smallest first; each item must be a non-null
 * SearchEntity.
 */
package com.torvenix.pellanix.appcenter.ui.fragment

import com.pellanix.greendaolib.bean.SearchEntity

class SearchTimeComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        return compareValues(
            (o1 as SearchEntity?)!!.searchTime,
            (o2 as SearchEntity?)!!.searchTime
        )
    }
}
