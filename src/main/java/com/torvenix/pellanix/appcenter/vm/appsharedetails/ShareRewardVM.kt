/*
 * Runs three reward requests through AppRepo inside viewModelScope and publishes each result to
 * its own LiveData for the UI to observe. Each method collects a flow from the repo. Any failure
 * is caught, printed and turned into null or false, so no exception reaches the caller. The three
 * calls do not depend on each other and can be made in any order.
 */
package com.torvenix.pellanix.appcenter.vm.appsharedetails

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.torvenix.pellanix.appcenter.data.bean.appsharedetails.ARewardBean
import com.torvenix.pellanix.appcenter.data.bean.appsharedetails.RewardInformationBean
import com.torvenix.pellanix.appcenter.repo.AppRepo
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.base.BaseViewModel
import com.torvenix.pellanix.basecommons.network.ApiException
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import android.text.TextUtils
import app.util.ToastUtils

class ShareRewardVM : BaseViewModel() {
    private val rewardInfo = MutableLiveData<RewardInformationBean?>()
    val rewardSuccess = MutableLiveData<Boolean>()
    val rewardComment = MutableLiveData<ARewardBean?>()

    /**
     * Created on first access and then shared by all three requests and by getRepo.
     */
    private val repo by lazy {
        AppRepo()
    }

    fun getRepo(): AppRepo {
        return repo
    }


    fun getRewardInfo(): MutableLiveData<RewardInformationBean?> {
        return rewardInfo
    }

    fun getRewardInfo(map: Map<String, Any>) {
        viewModelScope.launch {
            repo.getRewardInfo(map)
                .catch { e: Throwable ->
                    e.printStackTrace()
                    // Observers get null both on failure and when the flow emits null, so they
                    // cannot tell the two apart.
                    rewardInfo.postValue(null)
                }.collect {
                    rewardInfo.postValue(it)
                }
        }

    }

    fun userReward(map: Map<String, Any>) {
        viewModelScope.launch {
            repo.userReward(map)
                .catch { e: Throwable ->
                    e.printStackTrace()
                    // A toast is shown only for an ApiException with a non-empty errorMsg. Any
                    // other error still posts false, but without a message.
                    when (e) {
                        is ApiException -> {
                            if (!TextUtils.isEmpty(e.errorMsg))
                                ToastUtils.show(BaseApplication.getBaseApplication(), e.errorMsg)
                        }
                    }
                    rewardSuccess.postValue(false)
                }.collect {
                    // True is posted once for each emitted item, so a flow that completes without
                    // emitting posts nothing.
                    rewardSuccess.postValue(true)
                }
        }
    }

    fun getRewardComment(map: Map<String, Any>) {
        viewModelScope.launch {
            repo.getRewardComment(map)
                .catch { e: Throwable ->
                    run {
                        e.printStackTrace()
                        // Uses the same null-on-failure rule as getRewardInfo.
                        rewardComment.postValue(null)
                    }
                }.collect {
                    rewardComment.postValue(it)
                }
        }
    }
}
