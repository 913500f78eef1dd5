/*
 * ViewModel for the home recommend page that runs its network loads. Most load methods build a
 * parameter map, launch a coroutine in viewModelScope, call a Flow from the lazily created
 * HomeRecommendRepo, send failures to a catch handler and hand results to a collector built with
 * this ViewModel. The screen observes the LiveData fields through the getters. Coroutines are
 * cancelled with viewModelScope, so results arriving after the ViewModel is cleared are not
 * delivered.
 */
package com.torvenix.pellanix.appcenter.vm.homepage

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.torvenix.pellanix.appcenter.data.bean.home.BmHomeActivityInfo
import com.torvenix.pellanix.appcenter.data.bean.home.UserSignInfo
import com.torvenix.pellanix.appcenter.repo.HomeRecommendRepo
import com.torvenix.pellanix.basecommons.bean.AppInfoEntity
import com.torvenix.pellanix.basecommons.bean.SuspensionBallInfo
import com.torvenix.pellanix.basecommons.bean.task.TaskReceiveInfo
import app.util.RequestParams
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

/**
 * 首页推荐页 ViewModel
 *
 * 负责：
 * - 推荐页接口调用
 * - 推荐页专属LiveData管理
 */
class HomeRecommendVM : HomeBaseVM() {

    // 推荐页专属LiveData
    internal val activityInfo = MutableLiveData<BmHomeActivityInfo>()
    /**
     * Has the same type as floatBallInfo, but loadFloatBall writes only to floatBallInfo, so the
     * two can be observed separately.
     */
    internal val ballInfo = MutableLiveData<SuspensionBallInfo>()
    internal val appList = MutableLiveData<List<AppInfoEntity>>()
    internal val userSignInfo = MutableLiveData<UserSignInfo>()
    internal val receiveInfo = MutableLiveData<TaskReceiveInfo>()
    internal val floatBallInfo = MutableLiveData<SuspensionBallInfo>()

    /**
     * Built on first access by HomeRecommendVMRepoClosure2, which is at the first load call. The
     * default lazy mode is synchronized, so concurrent first calls share one instance.
     */
    internal val repo4: HomeRecommendRepo by lazy(HomeRecommendVMRepoClosure2)

    /**
     * Despite its name, this returns the activityInfo LiveData, not the repository.
     */
    fun getRepo(): MutableLiveData<BmHomeActivityInfo>{
        return activityInfo
    }

    fun getBallInfo(): MutableLiveData<SuspensionBallInfo> = ballInfo

    fun getAppList(): MutableLiveData<List<AppInfoEntity>> = appList

    fun getUserSignInfo(): MutableLiveData<UserSignInfo> = userSignInfo

    fun getReceiveInfo(): MutableLiveData<TaskReceiveInfo> = receiveInfo

    fun getFloatBallInfo(): MutableLiveData<SuspensionBallInfo> = floatBallInfo

    /**
     * 加载推荐页悬浮球信息
     */
    fun loadBallInfo(context: Context) {
        // The params are built before launch, so the Context is only used synchronously and is not
        // captured by the coroutine.
        val params = RequestParams.buildBasicStringParams(context)
        viewModelScope.launch {
            repo4.getBallInfo(params)
                .catch(HomeRecommendVMGetBallInfoClosure1x1(this@HomeRecommendVM))
                .collect(BallInfoCollector(this@HomeRecommendVM))
        }
    }

    /**
     * The activity record of params' activityCode (the home page asks after a login).
     */
    fun requestActivityInfo(params: Map<String, String>) {
        viewModelScope.launch {
            repo4.received(params)
                .catch(HomeRecommendVMReceivedClosure1x1(this@HomeRecommendVM))
                .collect(ActivityInfoCollector(this@HomeRecommendVM))
        }
    }

    /**
     * 加载用户签到信息
     */
    fun loadUserSignInfo(params: Map<String, String>) {
        viewModelScope.launch {
            repo4.userSignInfo(params)
                .catch(HomeRecommendVMUserSignInfoClosure1x1(this@HomeRecommendVM))
                .collect(SignInfoCollector(this@HomeRecommendVM))
        }
    }

    /**
     * 领取首页礼包活动
     */
    fun claimReward(context: Context) {
        val params = RequestParams.buildBasicStringParams(context)
        // Fixes activityCode and terminal, then uses the same received call, catch handler and
        // collector types as requestActivityInfo; only the params differ.
        params["activityCode"] = "2018-CSUST"
        params["terminal"] = "android"
        viewModelScope.launch {
            repo4.received(params)
                .catch(HomeRecommendVMReceivedClosure1x1(this@HomeRecommendVM))
                .collect(ActivityInfoCollector(this@HomeRecommendVM))
        }
    }

    /**
     * 加载无限滚动应用列表（推荐页）
     */
    fun loadInfiniteAppList(pageNum: String, dataId: String, context: Context) {
        val params = RequestParams.buildBasicStringParams(context)
        params["pageNum"] = pageNum
        // Page size is fixed at 10; pageNum and dataId are sent as given, so pageNum "3" sends
        // pageNum=3 and pageSize=10.
        params["pageSize"] = "10"
        params["dataId"] = dataId
        viewModelScope.launch {
            repo4.getInfiniteAppList(params)
                .catch(HomeRecommendVMGetInfiniteAppListClosure1x1(this@HomeRecommendVM))
                .collect(AppListCollector(this@HomeRecommendVM))
        }
    }

    /**
     * 请求实名认证信息
     */
    fun loadIdCardNumber(context: Context) {
        // The whole coroutine body is this closure, which holds the Context and this ViewModel
        // until the coroutine ends or the scope is cancelled.
        viewModelScope.launch(block = HomeRecommendVMGetIDCardNumberClosure(context, this))
    }

    /**
     * 请求奖励领取信息
     */
    fun loadReceiveInfo(params: Map<String, String>) {
        viewModelScope.launch {
            repo4.getReceiveInfo(params)
                .catch(HomeRecommendVMGetReceiveInfoClosure1x1(this@HomeRecommendVM))
                .collect(ReceiveInfoCollector(this@HomeRecommendVM))
        }
    }

    /**
     * 上报卸载游戏信息
     */
    fun reportGameUninstall(params: Map<String, String>) {
        viewModelScope.launch {
            // An empty collect only drains the flow so the report request runs; failures go to
            // handlerErrorNoMsg and nothing is posted.
            repo4.gameUnInstallReport(params)
                .catch { throwable -> handlerErrorNoMsg(throwable) }.collect()
        }
    }

    /**
     * 加载首页浮标悬浮球信息
     */
    fun loadFloatBall(context: Context) {
        val params = RequestParams.buildBasicStringParams(context)
        params["activityCode"] = "newUser-Welfare"
        viewModelScope.launch {
            repo4.floatBall(params)
                .catch { throwable ->
                    handlerErrorNoMsg(throwable)
                    // Posting null on failure replaces any earlier value, so observers of
                    // getFloatBallInfo must handle null.
                    getFloatBallInfo().postValue(null)
                }
                .collect { floatInfo -> getFloatBallInfo().postValue(floatInfo) }
        }
    }
}
