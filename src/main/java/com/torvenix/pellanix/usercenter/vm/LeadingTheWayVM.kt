/*
 * Loads the data for an achievement screen through UserInfoRepo flows launched in viewModelScope,
 * and exposes the results as LiveData for the UI to observe. achievementTaskList fetches the main
 * entity and derives the VIP state, month text, limited-time banner and monthly and accumulated
 * flags from it before publishing the entity itself. monthlyTask and accumulatedTask forward maps
 * the caller has built, while myAchievement sends a request only for a logged-in cached user.
 * Failures in the inline handlers go to handlerError from BaseViewModel.
 */
package com.torvenix.pellanix.usercenter.vm

import android.app.Application
import android.text.Spanned
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.core.base.config.AppConfig
import app.download.util.CommonUtils
import com.pellanix.basecommonlib.utils.SystemUserCache
import app.util.RequestParams
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.base.BaseViewModel
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.usercenter.bean.AccumulatedAchievementEntity
import com.torvenix.pellanix.usercenter.bean.LeadingTheWayEntity
import com.torvenix.pellanix.usercenter.bean.MonthlyAchievementEntity
import com.torvenix.pellanix.usercenter.repo.UserInfoRepo
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

class LeadingTheWayVM : BaseViewModel() {

    var lastUpdateTime = 0L
    private val userInfoRepo = UserInfoRepo.getInstance()
    private val application = BaseApplication.getInstance()
    val leadingTheWayData = MutableLiveData<LeadingTheWayEntity>()
    val vipState = MutableLiveData<Boolean>()
    val monthStr = MutableLiveData<String>()
    val timeRangeText = MutableLiveData<Spanned>()
    val hasMonthlyAchievement = MutableLiveData<Boolean>()
    val hasAccumulatedAchievement = MutableLiveData<Boolean>()
    val limitedTimeVisible = MutableLiveData<Boolean>()
    val errorMessage = MutableLiveData<String>()
    //每月成就
    val monthlyAchievementData = MutableLiveData<MonthlyAchievementEntity>()
    //我的成就（累计成就）
    val accumulatedAchievementData = MutableLiveData<AccumulatedAchievementEntity>()

    /**
     * Recomputed from scratch on every updateLimitedTime call, so a previous true value never
     * lingers.
     */
    private var hasLimitedTime = false
    /**
     * When false, the limited-time banner stays hidden even if both times are present.
     */
    var taskEnabled = true

    val achievementMap = MutableLiveData<Map<String, String>>()


    fun getAchievementActivity() {
        viewModelScope.launch {
            flow(LeadingTheWayVMGetAchievementActivityClosure1x1())
                .catch(LeadingTheWayVMGetAchievementActivityClosure1x2(this@LeadingTheWayVM))
                .collect(AchievementActivityCollector(this, this@LeadingTheWayVM))
        }

    }


    fun myAchievement() {
        // Comparing with true treats a missing cached user or a null loginStatus as logged out.
        if (SystemUserCache.getSystemUserEntity()?.loginStatus == true) {
            viewModelScope.launch {

                userInfoRepo.myAchievement(RequestParams.buildBasicParams(application))
                    .catch(LeadingTheWayVMMyAchievementClosure1x1(this@LeadingTheWayVM))
                    .collect(MyAchievementCollector(this@LeadingTheWayVM))
            }
        } else {
            // With no login, the current page index is written to errorMessage as a string instead
            // of making a request.
            errorMessage.value = AppConfig.pageIndex.toString()
        }
    }

    fun updateLimitedTime(entity: LeadingTheWayEntity) {
        // The banner needs both times to be non-empty and tasks to be enabled: a start of "10:00"
        // with an empty end gives false.
        hasLimitedTime = !TextUtils.isEmpty(entity.multipleStartTime) &&
                !TextUtils.isEmpty(entity.multipleEndTime) &&
                taskEnabled
        limitedTimeVisible.value = hasLimitedTime
        // When the check fails, timeRangeText keeps its old text and only the visibility flag
        // changes.
        if (hasLimitedTime) {
            hasLimitedTime = true
            // The two times are formatted into the limited_time resource, and the result is parsed
            // as HTML into a Spanned.
            timeRangeText.value = CommonUtils.htmlToSpanned(
                application.getString(
                    R.string.limited_time,
                    entity.multipleStartTime,
                    entity.multipleEndTime
                )
            )
        }
    }

    fun updateMonthlyFlag(entity: LeadingTheWayEntity) {
        // The elvis operator binds tighter than the comparison, so this reads as (size ?: 0) > 0:
        // a null or empty list gives false and three entries give true.
        hasMonthlyAchievement.value =
            entity.monthlyAchievement != null && entity.monthlyAchievement?.size ?: 0 > 0
    }

    fun monthlyTask(params :Map<String,@JvmSuppressWildcards Any>) {
        viewModelScope.launch {
                userInfoRepo.monthlyTask(params)
                .catch(LeadingTheWayVMMonthlyTaskClosure1x1(this@LeadingTheWayVM))
                .collect(MonthlyTaskCollector(this@LeadingTheWayVM))
            }
    }

    fun updateAccumulatedFlag(entity: LeadingTheWayEntity) {
        hasAccumulatedAchievement.value =
            entity.accumulatedAchievement != null && entity.accumulatedAchievement?.size ?: 0 > 0
    }


    fun achievementTaskList() {
        val map = RequestParams.buildBasicParams(application)
        viewModelScope.launch {
                userInfoRepo.achievementTaskList(map)
                .catch {
                    handlerError(it)
                    // Publishing null on failure lets observers of the entity tell a failed load
                    // apart from a load that is still pending.
                    leadingTheWayData.value = null
                }
                .collect {
                    if (it != null) {
                        // Users with vipLevel 0 or below get true and level 2 gets false, so true
                        // marks a non-VIP user.
                        vipState.value = it.vipLevel <= 0
                        monthStr.value = it.monthStr
                        // The derived LiveData are set before the entity, so observers of
                        // leadingTheWayData find them already up to date.
                        updateLimitedTime(it)
                        updateMonthlyFlag(it)
                        updateAccumulatedFlag(it)
                    }
                    // A null result is still published, but the derived values keep their previous
                    // state.
                    leadingTheWayData.value = it
                }
        }

    }

    fun accumulatedTask(params :Map<String,@JvmSuppressWildcards Any>) {
        viewModelScope.launch {
                userInfoRepo.fetchAccumulatedTask(params)
                .catch {
                    // On failure accumulatedAchievementData is left alone and keeps its last
                    // value.
                    handlerError(it)
                }
                .collect {
                    // postValue delivers on the main thread later, so results posted back to back
                    // may collapse into the last one.
                    accumulatedAchievementData.postValue(it)
                }
        }
    }

}
