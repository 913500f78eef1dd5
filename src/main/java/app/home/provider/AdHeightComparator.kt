/*
 * Orders home entries by adHeight, largest first, because the arguments to compareValues are
 * swapped.
 */
package app.home.provider

import com.torvenix.pellanix.appcenter.data.bean.home.BmHomeAppInfoEntity

class AdHeightComparator : Comparator<BmHomeAppInfoEntity> {
    override fun compare(o1: BmHomeAppInfoEntity, o2: BmHomeAppInfoEntity): Int {
        return compareValues(o2.adHeight, o1.adHeight)
    }
}
