/*
 * Loads rebate notices, rebate details and app activity lists for an app details screen, and sends
 * read marks and update requests. Each public method launches a coroutine in viewModelScope,
 * passes its request map to the repository, handles errors with catch, and collects the resulting
 * flow. Results reach observers through the LiveData fields or appear as toasts. Apart from those
 * fields and the lazily created repository, no state is shared between the calls.
 */
package com.torvenix.pellanix.appcenter.vm.view

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.pellanix.basecommonlib.utils.SystemUserCache
import app.util.ToastUtils
import com.torvenix.pellanix.appcenter.data.bean.rebate.NoticeRebateBean
import com.torvenix.pellanix.appcenter.repo.AppRepo
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.base.BaseViewModel
import com.torvenix.pellanix.basecommons.bean.GameActivityEntity
import com.torvenix.pellanix.basecommons.bean.GameActivityVosEntity
import com.torvenix.pellanix.basecommons.bean.RebateDetailsEntity
import com.torvenix.pellanix.basecommons.network.ApiException
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

class AppDetailsTailVM : BaseViewModel() {
    //返利消息列表通知数据
    val rebateNotice : MutableLiveData<NoticeRebateBean> = MutableLiveData()
    //返利详情
    val rebateDetails:MutableLiveData<RebateDetailsEntity> = MutableLiveData()
    //应用活动
    val activityList = MutableLiveData<List<GameActivityEntity>>()
    val activityVos=MutableLiveData<GameActivityVosEntity>()
    /**
     * The repository is built on first access by the given lazy initializer, so a view model that
     * never issues a request never creates it.
     */
    private val repo: AppRepo by lazy(AppDetailsTailVMRepoClosure2)

    /**
     * 返利消息列表变更为已读
     */
    fun updateReadMark(map: Map<String, Any>) {
        viewModelScope.launch {
            repo.updateReadMark(map)
                .catch(AppDetailsTailVMUpdateReadMarkClosure1x1())
                .collect(ReadMarkCollector.instance)
        }
    }

    /**
     * 返利通知提示信息（仅登录状态下请求）
     */
    fun getRebateUnreadInfo(map:Map<String, Any>) {
        // A null user cache or a logged-out user sends no request, and rebateNotice keeps its
        // previous value.
        if (SystemUserCache.getSystemUserCache()?.isLoginStatus == true) {
            viewModelScope.launch {
                repo.getRebateUnreadInfo(map)
                    .catch {
                        // Errors are only printed, so observers get no update on failure.
                        it.printStackTrace()
                    }
                    .collect(object : FlowCollector<NoticeRebateBean?> {
                        override suspend fun emit(value: NoticeRebateBean?) {
                            // postValue is used because the collector may run off the main thread;
                            // a null result is posted as null.
                            rebateNotice.postValue(value)
                        }
                    })
            }
        }
    }

    fun listActivityByAppId(map:MutableMap<String, Any>) {
        viewModelScope.launch {
            // The caller's map is copied into a new HashMap<String, Any?> because the repository
            // takes that type.
            repo.listActivityByAppId(HashMap<String, Any?>(map))
                .catch {
                    it.printStackTrace()
                }
                .collect(ActivityEntityCollector(this@AppDetailsTailVM))
	    }
    }

    fun listHistoryActivityByAppId(map:MutableMap<String, Any>) {
        viewModelScope.launch {
            repo.listHistoryActivityByAppId(HashMap<String, Any?>(map))
                .catch(AppDetailsTailVMListHistoryActivityByAppIdClosure1x1(this@AppDetailsTailVM))
                .collect(HistoryActivityCollector(this@AppDetailsTailVM))
        }
    }

    /**
     * 活动详情
     */
    fun rebateActivityDetails(map: MutableMap<String, Any>) {
        viewModelScope.launch {
            repo.rebateActivityDetails(HashMap<String, Any?>(map))
                .catch(AppDetailsTailVMRebateActivityDetailsClosure1x1())
                .collect(RebateDetailsCollector(this@AppDetailsTailVM))
        }
    }

    fun askUpdate(map: Map<String, Any>) {
        viewModelScope.launch {
            repo.askUpdate(map)
                .catch {
                    it.printStackTrace()
                    // A server error that carries a non-empty message is shown as is; any other
                    // failure shows the fixed retry-later text.
                    if (it is ApiException && !TextUtils.isEmpty(it.errorMsg)) {
                        ToastUtils.show(
                            BaseApplication.getApplication(),
                            it.errorMsg
                        )
                    } else {
                        ToastUtils.show(
                            BaseApplication.getApplication(),
                            "求更新失败，请稍后再试~"
                        )
                    }
                }
                .collect(object : FlowCollector<String?> {
                    override suspend fun emit(value: String?) {
                        // The emitted value is ignored, so each emission shows the success toast.
                        ToastUtils.show(BaseApplication.getApplication(), "提交成功~")
                    }
                })
        }
    }
}
