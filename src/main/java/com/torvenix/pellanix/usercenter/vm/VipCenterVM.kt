package com.torvenix.pellanix.usercenter.vm

import android.content.Context
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.usercenter.api.UserCenterApi
import app.util.RequestParams
import app.util.RouterNavigator
import com.pellanix.basecommonlib.utils.SystemUserCache
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.base.BaseViewModel
import com.torvenix.pellanix.basecommons.bean.VipPricilegeBean
import com.torvenix.pellanix.basecommons.network.TaurusDomainRetrofit
import com.torvenix.pellanix.usercenter.bean.AccumulatedAchievementEntity
import com.torvenix.pellanix.usercenter.bean.AchievementTaskLevelBean
import com.torvenix.pellanix.usercenter.bean.LeadingTheWayEntity
import com.torvenix.pellanix.usercenter.bean.OpenDetails
import com.torvenix.pellanix.usercenter.bean.UpgradeTipsBean
import com.torvenix.pellanix.usercenter.bean.VipCenterSection
import com.torvenix.pellanix.usercenter.bean.VipPrivilegeBean
import com.torvenix.pellanix.usercenter.bean.VipPrivilegeContentBean
import com.torvenix.pellanix.usercenter.repo.MineRepo
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers

/**
 * VIP中心: the head (level, growth towards the next level), the privileges of the level browsed,
 * their open details, the upgrade tips and, for achievement VIPs, the monthly and accumulated
 * achievement tasks. Written from VipCenterActivity, its bindings and this package's collectors.
 */
class VipCenterVM : BaseViewModel() {

    private val repo = MineRepo()
    private val api: UserCenterApi =
        TaurusDomainRetrofit.getInstance().getApiService(UserCenterApi::class.java)

    // the head (layout_vip_center_head)
    val title = MutableLiveData<CharSequence>()
    val desc = MutableLiveData<CharSequence>()
    val subtitle = MutableLiveData<CharSequence>()
    val tagText = MutableLiveData<String>()
    val level = MutableLiveData<Int>()
    val progress = MutableLiveData<Int>()
    val max = MutableLiveData<Int>()
    private val userName = MutableLiveData<String>()

    val vipListLiveData = MutableLiveData<MutableList<VipPrivilegeBean>?>()
    val upgradeTipsLiveData = MutableLiveData<UpgradeTipsBean?>()
    val openDetailsLiveData = MutableLiveData<OpenDetails?>()
    val achievementTaskLiveData = MutableLiveData<LeadingTheWayEntity?>()
    val userTaskListLiveData = MutableLiveData<MutableList<AchievementTaskLevelBean>?>()
    val accumulatedTaskLiveData = MutableLiveData<AccumulatedAchievementEntity?>()

    private var userExtend: VipPricilegeBean.UserExtendEntity? = null

    fun userNameData(): MutableLiveData<String> = userName
    fun privilegeListData(): LiveData<MutableList<VipPrivilegeBean>?> = vipListLiveData
    fun upgradeTipsData(): LiveData<UpgradeTipsBean?> = upgradeTipsLiveData
    fun openDetailsData(): LiveData<OpenDetails?> = openDetailsLiveData
    fun leadingTheWayData(): LiveData<LeadingTheWayEntity?> = achievementTaskLiveData
    fun achievementTaskData(): LiveData<MutableList<AchievementTaskLevelBean>?> = userTaskListLiveData
    fun accumulatedAchievementData(): LiveData<AccumulatedAchievementEntity?> = accumulatedTaskLiveData

    private fun params(): MutableMap<String, Any> =
        RequestParams.buildBasicParams(BaseApplication.getContext()).also {
            it["token"] = SystemUserCache.getSystemUserCache()?.token ?: ""
        }

    private fun stringParams(): Map<String, String> = params().mapValues { it.value.toString() }

    /** The privileges of one level, grouped by their type (VipListCollector). */
    fun loadLevelPrivileges(level: Int) {
        val map = params()
        map["level"] = level
        viewModelScope.launch {
            repo.getVipPrivilege(map)
                .map { it?.mapValues { entry -> entry.value.toMutableList() } }
                .catch(VipCenterVMGetVipListDataClosure1x1(this@VipCenterVM))
                .collect(VipListCollector(this@VipCenterVM))
        }
    }

    fun refreshPrivilege(level: Int) = loadLevelPrivileges(level)

    /** 开通详情 of a privilege: its dialog opens when they arrive. */
    fun receivePrivilege(id: Int) {
        val map = params()
        map["id"] = id
        viewModelScope.launch {
            repo.openDetails(map)
                .catch(VipCenterVMOpenDetailsClosure1x1(this@VipCenterVM))
                .collect(OpenDetailsCollector(this@VipCenterVM))
        }
    }

    fun loadUpgradeTips() {
        if (!isLogin()) return
        viewModelScope.launch {
            repo.getUpgradeTips(stringParams())
                .catch(VipCenterVMGetUpgradeTipsClosure1x1(this@VipCenterVM))
                .collect(UpgradeTipsCollector(this@VipCenterVM))
        }
    }

    /** 每月成就 (the achievement task list of the month). */
    fun loadLeadingTheWay() {
        if (!isLogin()) return
        viewModelScope.launch {
            flow { emit(api.getAchievementTasks(params()).data()) }.flowOn(Dispatchers.IO)
                .catch(VipCenterVMAchievementTaskListClosure1x1(this@VipCenterVM))
                .collect(AchievementTaskCollector(this@VipCenterVM))
        }
    }

    /** 累充成就之路 (the user's accumulated-recharge tasks). */
    fun loadAchievementTasks() {
        if (!isLogin()) return
        viewModelScope.launch {
            flow { emit(api.getUserTaskList(params()).data()?.toMutableList()) }.flowOn(Dispatchers.IO)
                .catch(VipCenterVMUserTaskListClosure1x1(this@VipCenterVM))
                .collect(UserTaskListCollector(this@VipCenterVM))
        }
    }

    fun receiveAchievementReward(map: Map<String, Any>) {
        viewModelScope.launch(block = VipCenterVMAccumulatedTaskClosure(map, this))
    }

    /** A privilege of the name list: its red point goes, then its open details are asked for. */
    fun onPrivilegeContentClick(context: Context, item: VipPrivilegeContentBean, open: () -> Unit, refresh: () -> Unit) {
        if (!isLogin()) {
            RouterNavigator.navigate("/userCenter/LoginActivity")
            return
        }
        open()
        refresh()
    }

    /** A privilege of the achievement VIP's grid: the popup's page moves to it, its row is redrawn. */
    fun onPrivilegeSectionClick(context: Context, item: VipCenterSection?, select: () -> Unit, refresh: () -> Unit) {
        if (item?.entity == null) return
        select()
        refresh()
    }

    fun updateUserExtend(extend: VipPricilegeBean.UserExtendEntity?) {
        userExtend = extend
    }

    /**
     * The head: the current level, the growth value (cents) against the next level's need; at the
     * top level the bar is full.
     */
    fun updateVipLevels(levels: List<VipPricilegeBean.UserVipLevelsEntity>?, currentLevel: Int) {
        val value = userExtend?.vipValue ?: 0
        val next = levels?.firstOrNull { it.level == currentLevel + 1 }
        val current = levels?.firstOrNull { it.level == currentLevel }
        level.value = currentLevel
        tagText.value = current?.name ?: "VIP$currentLevel"
        title.value = userName.value ?: SystemUserCache.getSystemUserCache()?.nickname
        if (next == null) {
            max.value = 1
            progress.value = 1
            subtitle.value = "已达最高等级"
        } else {
            max.value = next.neededAmount
            progress.value = value.coerceAtMost(next.neededAmount)
            subtitle.value = "${value / 100}/${next.neededAmount / 100}"
        }
        desc.value = if (next == null) "" else "再充值${(next.neededAmount - value).coerceAtLeast(0) / 100}元升级为VIP${next.level}"
    }

    fun onLayoutClick(v: View) {
        if (!isLogin()) RouterNavigator.navigate("/userCenter/LoginActivity")
    }

    fun onVipClick(v: View) = onLayoutClick(v)

    private fun isLogin() = SystemUserCache.getSystemUserCache()?.loginStatus == true
}
