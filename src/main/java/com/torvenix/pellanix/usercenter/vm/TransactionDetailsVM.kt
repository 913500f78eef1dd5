/*
 * Backs a transaction details view with two click handlers and one data load. The handlers take a
 * View and open the coin mall web page or the VIP center through RouterNavigator routes.
 * getUserExtendMore fetches data from MineRepo into peasLiveData.
 */
package com.torvenix.pellanix.usercenter.vm

import android.os.Bundle
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.core.base.config.AppConfig
import com.pellanix.basecommonlib.utils.SystemUserCache
import app.util.RouterNavigator
import com.torvenix.pellanix.basecommons.base.BaseViewModel
import com.torvenix.pellanix.usercenter.bean.SyvimexPeas
import com.torvenix.pellanix.usercenter.repo.MineRepo
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

class TransactionDetailsVM : BaseViewModel() {

    val repo by lazy { MineRepo() }

    val peasLiveData = MutableLiveData<SyvimexPeas>()


    /**
     * Passes the mall URL from AppConfig and a fixed title to the web view route in a Bundle.
     */
    fun openCoinMall(view: View) {
        val bundle = Bundle()
        bundle.putString("url", AppConfig.bmallH5Url)
        bundle.putString("title", "八门币商城")
        RouterNavigator.navigateWithBundle(bundle, "/webModule/WebViewActivity")
    }
    fun openVipCenter(view: View) {
        RouterNavigator.navigate("/userCenter/NewVipUserCenterActivity")
    }

    fun getUserExtendMore() {
        val accessor = SystemUserCache.getInstance()
        // Loads only when a cached user exists and is logged in; otherwise nothing is fetched and
        // peasLiveData keeps its last value.
        if (accessor != null && accessor.isLoginStatus) {
            viewModelScope.launch {
                repo.getUserExtendMore()
                    .catch {
                        // Errors go to the base class's handlerError, and peasLiveData is not
                        // updated.
                        handlerError(it)
                    }.collect {
                        peasLiveData.postValue(it)
                    }
            }
        }
    }


}
