/*
 * Gathers the app's main-screen network calls into one repository, exposing each request as a
 * Kotlin flow. Each method forwards its arguments to a single Retrofit service method, and most
 * hand that call to flowWrapper, inherited from BaseHttpFlowRepo. The other three build a flow
 * directly, emit one result and move upstream work to Dispatchers.IO. Service proxies are created
 * once per repository instance from four Retrofit holders, so the same interface type can be
 * reached through different Retrofit instances depending on which field a method uses.
 */
package com.torvenix.pellanix.repo

import app.network.api.AppConfigApi
import app.platform.api.PlatformApi
import app.usercenter.api.UserApi
import com.torvenix.pellanix.basecommons.base.BaseHttpFlowRepo
import com.torvenix.pellanix.basecommons.bean.BmNewbieExpireWelfareActiveEntity
import com.torvenix.pellanix.basecommons.bean.UpdateVersion
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import com.torvenix.pellanix.basecommons.network.BmLayoutDomainRetrofit
import com.torvenix.pellanix.basecommons.network.BmUserDomanRetrofit
import com.torvenix.pellanix.basecommons.network.TaurusDomainRetrofit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class MainRepo : BaseHttpFlowRepo() {
    /**
     * The layout-domain Retrofit instance is kept in a field because it backs two proxies:
     * PlatformApi here and AppConfigApi in layoutConfigService.
     */
    private val layoutRetrofit = BmLayoutDomainRetrofit.instance
    private val layoutApiService: PlatformApi = layoutRetrofit.getApiService(PlatformApi::class.java)

    /**
     * Also backs two proxies, apiService and apiConfigService; apiService serves most methods
     * below.
     */
    private val apiRetrofit = ApiDomainRetrofit.getInstance()
    private val apiService: PlatformApi = apiRetrofit.getApiService(PlatformApi::class.java)

    private val userRetrofit = BmUserDomanRetrofit.getInstance()
    private val userApiService: UserApi = userRetrofit.getApiService(UserApi::class.java)

    private val layoutConfigService: AppConfigApi = layoutRetrofit.getApiService(AppConfigApi::class.java)
    private val apiConfigService: AppConfigApi = apiRetrofit.getApiService(AppConfigApi::class.java)

    /**
     * Only upGradeData and receiveUpGradeReward go through this proxy.
     */
    private val taurusApiService: PlatformApi =
        TaurusDomainRetrofit.getInstance().getApiService(PlatformApi::class.java)


    /**
     * Startup content is read through the layout-domain AppConfigApi, whereas
     * getCommonSingleConfig reads through the api-domain one.
     */
    suspend fun advOpen(map: Map<String, String>) = flowWrapper {
        layoutConfigService.getStartupAdvContent(map)
    }

    suspend fun getExitDialog() = flowWrapper {
        layoutApiService.getExitAdvContent()
    }

    suspend fun getCustomerInfo(map: Map<String, String>) = flowWrapper {
        apiService.getVipCustomerInfo(map)
    }

    suspend fun startReport(map: Map<String, String>) = flowWrapper {
        apiService.reportStartApp(map)
    }

    /**
     * The app version travels as its own argument next to the query map rather than inside it.
     */
    suspend fun antiAddictionSwitch(map: Map<String, String>, appVersion: Int) =
        flowWrapper {
            apiService.getGameDownloadSwitch(map,appVersion)
        }

    suspend fun versionUpdateReport(map: Map<String, String>) = flowWrapper {
        apiService.reportVersionUpdate(map)
    }

    suspend fun advReport(map: Map<String, String>) = flowWrapper {
        apiService.advReport(map)
    }

    /**
     * Requests the last unread notice from apiService rather than customer info; getCustomerInfo
     * is the method that calls getVipCustomerInfo.
     */
    suspend fun vipCustomerInfo(map: Map<String, String>) = flowWrapper {
        apiService.getLastUnreadNotice(map)
    }

    suspend fun getCommonSingleConfig(key: String) = flowWrapper {
        apiConfigService.getConfigByKey(key)
    }

    suspend fun newbieExpireWelfare(map: Map<String, String>) = flowWrapper {
        apiService.getNewUserWelfareQualification(map)
    }

    suspend fun checkReceive(map: Map<String, String>) = flowWrapper {
        apiService.checkNewUserWelfareReceive(map)
    }

    /**
     * Bypasses flowWrapper and emits the raw entity. The flow is cold, so the activation request
     * runs once per collection, not when this function returns. flowOn makes it run on the IO
     * dispatcher whatever context the collector uses, and any exception from the call reaches the
     * collector unchanged.
     */
    suspend fun receiveNewbieExpireWelfare(map: Map<String, String>) =
        flow<BmNewbieExpireWelfareActiveEntity> {
            emit(apiService.activateNewUserWelfareQualification(map))
        }.flowOn(Dispatchers.IO)

    suspend fun rewardInfo(map: Map<String, String>) = flowWrapper {
        apiService.getNewUserWelfareRewardInfo(map)
    }

    suspend fun receiveGiftBag(map: Map<String, String>) = flowWrapper {
        apiService.receiveNewUserGiftBag(map)
    }

    suspend fun getAppInfo(map: Map<String, String>) = flowWrapper {
        apiService.getApkIdentificationAppInfo(map)
    }

    suspend fun recurringUser(map: Map<String, String>) = flowWrapper {
        apiService.getLostUserFeedbackInfo(map)
    }

    suspend fun errorInfo(map: Map<String, String>) = flowWrapper {
        apiService.getSystemErrorInfo(map)
    }

    suspend fun sendPushClientId(map: Map<String, String>) = flowWrapper {
        userApiService.saveGetuiClient(map)
    }

    suspend fun getAppColumnList(map: Map<String, String>) = flowWrapper {
        apiService.getAppDataList(map)
    }

    suspend fun getReturningBeans(map: Map<String, String>) = flowWrapper {
        apiService.getAccountTransConfig(map)
    }

    /**
     * Built the same way as receiveNewbieExpireWelfare, emitting the UpdateVersion response
     * directly. The package name, channel and version number are passed as separate arguments
     * ahead of the map.
     */
    suspend fun checkAppVersion(packageName: String, channel: String, versionNo: Int, map: Map<String, String>) =
        flow<UpdateVersion> {
            emit(apiService.getPackageVersion(packageName, channel, versionNo, map))
        }.flowOn(Dispatchers.IO)

    suspend fun commentLimit(map: Map<String, String>) = flowWrapper {
        apiService.getCommentLimitCondition(map)
    }

    suspend fun gameSwitch(map: Map<String, String>) = flowWrapper {
        apiService.getSandboxBlacklistSwitch(map)
    }

    suspend fun checkSandboxEnvironment(map: Map<String, String>) = flowWrapper {
        apiService.checkSandboxBlacklist(map)
    }

    suspend fun getVipStatus(map: Map<String, String>) = flowWrapper {
        apiService.getVipStatus(map)
    }

    suspend fun upGradeData(map: Map<String, String>) = flowWrapper {
        taurusApiService.getVipUpgradeData(map)
    }

    suspend fun receiveUpGradeReward(map: Map<String, String>) = flowWrapper {
        taurusApiService.receiveVipUpgradeReward(map)
    }

    suspend fun getVowSwitch(map: Map<String, String>) = flowWrapper {
        apiService.getPublicConfigByKeys(map)
    }

    /**
     * Unlike the other direct flows, this one emits the result of data() on the response rather
     * than the response object itself.
     */
    suspend fun getModuleUserAuthentication(map: Map<String, String>) = flow<com.pellanix.basecommonlib.entity.ModuleUserAuthenBean> {
        emit(apiService.getModuleUserAuthentication(map).data())
    }.flowOn(Dispatchers.IO)
}
