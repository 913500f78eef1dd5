/*
 * Writes lists to preferences under string keys, reads them back, and hands four keyed lists to
 * the home list cache. Saves are launched in the view model's coroutine scope, but reads run
 * directly on the caller's thread, so a read right after a save may not see it yet.
 */
package com.torvenix.pellanix.appcenter.appcache

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.appcenter.cache.HomeListCache
import app.config5.prefs.PrefHelper
import java.io.Serializable

class CacheManagerVM : ViewModel() {

    //缓存数据
    fun <T> saveCacheData(context: Context, key: String, list: List<T>?){
        viewModelScope.launch {
            // A null list stores a null string under the key instead of an object.
            if (list == null) PrefHelper.getInstance(context).putString(key, null)
            else PrefHelper.getInstance(context).putObject(key, list as Serializable)
        }
    }

    //获取缓存数据
    fun <T> getCacheData(context: Context, key: String): List<T>? {
        var list: List<T>? = null
        // The as? cast gives null when nothing is stored or the value isn't a list; element types
        // are not checked.
        list = PrefHelper.getInstance(context).getObject(key) as? MutableList<T>
        return list
    }

    fun distributeCacheData(context: Context) {
        HomeListCache.INSTANCE.setModChooseGames(getCacheData(context, "modChooseGame"))
        HomeListCache.INSTANCE.setCollectCouponApps(getCacheData(context, "collectCoupons"))
        HomeListCache.INSTANCE.setCountingCouponApps(getCacheData(context, "countingCoupons"))
        HomeListCache.INSTANCE.setOneYuanApps(getCacheData(context, "oneYuan"))
    }

}
