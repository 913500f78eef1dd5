/*
 * Loads an app's gift list and redeems gift codes through `AppRepo` flows, publishing results as
 * LiveData. Each public method starts a coroutine in `viewModelScope`, collects one repository
 * flow, and posts either the result or null on failure. `bmdExchange` and `getCdk` both post to
 * `_cdkData`, so observers see whichever call finished last. On a successful exchange, the cached
 * user points are also lowered by the price.
 */
package com.torvenix.pellanix.appcenter.vm.appdetails

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.core.base.config.AppConfig
import com.pellanix.basecommonlib.utils.SystemUserCache
import app.util.ToastUtils
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.appdetails.GameGiftEntity
import com.torvenix.pellanix.appcenter.repo.AppRepo
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.base.BaseViewModel
import com.torvenix.pellanix.basecommons.network.ApiException
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

class AppGiftVM : BaseViewModel() {

    private val _giftData: MutableLiveData<GameGiftEntity> = MutableLiveData()
    val giftData: MutableLiveData<GameGiftEntity>
        get() = _giftData

    private val _cdkData: MutableLiveData<String> = MutableLiveData()
    val cdkData: MutableLiveData<String>
        get() = _cdkData

    private val repo by lazy {
        AppRepo()
    }

    fun getAppGiftList(map: Map<String, Any>) {
        viewModelScope.launch {
            repo.listByAppId(map)
                .catch { e ->
                    e.printStackTrace()
                    // Posting null replaces any earlier list, so observers must treat null as a
                    // failed load.
                    _giftData.postValue(null)
                }.collect {
                    _giftData.postValue(it)
                }
        }
    }

    /**
     * `price` is only used locally, to lower the cached points after the server accepts the
     * exchange.
     */
    fun bmdExchange(map: Map<String, @JvmSuppressWildcards Any>, price: Int) {
        viewModelScope.launch {
            repo.bmdExchange(map)
                .catch { e ->
                    e.printStackTrace()
                    // The server's message is shown only when it is non-empty; otherwise the
                    // generic network error string is used.
                    if (e is ApiException && !TextUtils.isEmpty(e.errorMsg)) {
                        ToastUtils.show(BaseApplication.getBaseApplication(), e.errorMsg)
                    } else {
                        ToastUtils.showRes(BaseApplication.getBaseApplication(), R.string.network_err)
                    }
                    _cdkData.postValue(null)
                }
                .collect {
                    // The exchanged `goodsContent` goes into the same LiveData as `getCdk`
                    // results.
                    _cdkData.postValue(it?.goodsContent)
                    //更新余额
                    val userInfo: SystemUserCache? = SystemUserCache.accessor.getSystemUserCache()
                    val points = userInfo?.points ?: AppConfig.pageIndex
                    // Points drop only when they cover the price, so the cache never goes
                    // negative: 100 points with price 30 becomes 70, while 20 points with price 30
                    // stays 20.
                    if (points >= price) {
                        SystemUserCache.accessor.updatePoints(points - price)
                    }
                }
        }
    }


    fun getCdk(map: Map<String, Any>) {
        viewModelScope.launch {
            repo.getCdk(map)
                .catch { e ->
                    e.printStackTrace()
                    // Here any `ApiException` shows its `errorMsg`, even an empty one.
                    if (e is ApiException) {
                        ToastUtils.show(BaseApplication.getBaseApplication(), e.errorMsg)
                    } else {
                        ToastUtils.showRes(BaseApplication.getBaseApplication(), R.string.network_err)
                    }
                    _cdkData.postValue(null)
                }.collect {
                    // If the response itself is null, the safe call posts null, the same value
                    // used for failure.
                    _cdkData.postValue(it?.cdk)
                }
        }
    }
}
