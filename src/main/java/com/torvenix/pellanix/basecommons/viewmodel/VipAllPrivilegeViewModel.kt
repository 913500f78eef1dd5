/*
 * Loads the signed-in user's VIP privilege data over the network, derives the current level and
 * formatted growth, recharge and upgrade amounts, and drives an upgrade dialog from them. Results
 * reach observers through vipPrivilegeLiveData, and currentVipLevelLiveData re-reads
 * currentVipLevel on each emission. loadPrivileges should finish before showRechargeDialog,
 * because the dialog and its recharge callback read amountToNextLevel, vipValueText and
 * totalRechargeText, which keep their defaults ("0" and empty) until updatePrivilegeInfo runs.
 * Dialog buttons lead to a recharge screen, a configured web page, or simply close the dialog.
 */
package com.torvenix.pellanix.basecommons.viewmodel

import android.app.Application
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.core.base.config.AppConfig
import app.download.util.CommonUtils
import com.pellanix.basecommonlib.utils.SystemUserCache
import app.network.api.VipApi
import app.util.JumpRouter
import app.util.RequestParams
import app.util.RouterNavigator
import app.util.ToastUtils
import app.util.UpgradeVipDialog
import app.util.VipDayManager
import com.torvenix.pellanix.basecommons.R
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.base.BaseViewModel
import com.torvenix.pellanix.basecommons.bean.VipPricilegeBean
import com.torvenix.pellanix.basecommons.network.TaurusDomainRetrofit
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import java.math.BigDecimal
import java.text.DecimalFormat

class VipAllPrivilegeViewModel : BaseViewModel() {
    
    /**
     * The application context is used for request signing and toasts, so no screen Context is kept
     * as a field.
     */
    private val application: Application = BaseApplication.getBaseApplication()
    
    private val apiService: VipApi = TaurusDomainRetrofit.getInstance().getApiService(VipApi::class.java)
    
    // VIP权益数据LiveData
    val vipPrivilegeLiveData = MutableLiveData<VipPricilegeBean?>()
    
    // 当前VIP等级LiveData
    val currentVipLevelLiveData: LiveData<Int> = vipPrivilegeLiveData.map { bean: VipPricilegeBean? ->
        currentVipLevel
    }
    
    // 下一级VIP所需金额
    private var amountToNextLevel: String = "0"
    
    // VIP成长值（元）
    private var vipValueText: String = ""
    
    // 累计充值金额
    private var totalRechargeText: String = ""
    
    // 当前VIP等级
    var currentVipLevel: Int = 0
    
    /**
     * Exposes the same MutableLiveData as read-only LiveData.
     */
    fun privilegeData(): LiveData<VipPricilegeBean?> = vipPrivilegeLiveData

    /**
     * Returns the level from the last successful load, or 0 before any load.
     */
    fun getUserVipLevel(): Int = currentVipLevel

    /**
     * 加载VIP权益数据
     */
    fun loadPrivileges() {
        val account = SystemUserCache.getSystemUserCache()
        // A logged-out user gets a null post so observers can clear their state.
        if (account != null && account.loginStatus) {
            viewModelScope.launch {
                // The cache is read again inside the coroutine, and if it is null by then, nothing
                // is posted at all.
                val userInfo = SystemUserCache.getSystemUserCache()
                if (userInfo != null) {
                    val params = RequestParams.buildSignedParamsWithContext(application, userInfo)
                    
                    flow {
                        // A null response or null data is emitted as null, which collect posts
                        // without touching the cached fields.
                        val result = apiService.getVipPrivileges(params)?.data()
                        emit(result)
                    }.catch { throwable ->
                        throwable.printStackTrace()
                        // Failures from the request are caught here and reported as a null value
                        // instead of reaching collect.
                        handlerError(throwable)
                        vipPrivilegeLiveData.postValue(null)
                    }.collect { vipPrivilegeBean ->
                        if (vipPrivilegeBean != null) {
                            // The level is set before postValue, so the mapped
                            // currentVipLevelLiveData reads the new level when the post is
                            // delivered.
                            currentVipLevel = getLevelForVipValue(
                                vipPrivilegeBean.userExtend?.vipValue ?: 0,
                                vipPrivilegeBean.userVipLevels
                            )
                            updatePrivilegeInfo(vipPrivilegeBean)
                        }
                        vipPrivilegeLiveData.postValue(vipPrivilegeBean)
                    }
                }
            }
        } else {
            vipPrivilegeLiveData.postValue(null)
        }
    }
    
    /**
     * 更新权益相关信息
     */
    private fun updatePrivilegeInfo(bean: VipPricilegeBean) {
        // "#.##" drops trailing zeros, so 12.50 becomes "12.5" and 12.00 becomes "12".
        val df = DecimalFormat("#.##")
        
        if (bean.userExtend != null) {
            val vipValueYuan = bean.userExtend?.vipValue ?: 0
            // vipValue is divided by 100 and truncated to two places, so 1234 becomes 12.34 and is
            // shown as "12.34".
            vipValueText = df.format(
                BigDecimal.valueOf(vipValueYuan.toLong())
                    .divide(BigDecimal.valueOf(100), 2, BigDecimal.ROUND_DOWN)
            )
            
            // A missing totalRechargeStr falls back to "0".
            totalRechargeText = bean.userExtend?.totalRechargeStr ?: "0"
        }
        
        // 计算当前VIP等级
        val vipValue = bean.userExtend?.vipValue ?: 0
        currentVipLevel = getLevelForVipValue(vipValue, bean.userVipLevels)
        
        // 计算升级所需金额
        bean.userVipLevels?.let {
            // The entry at index currentVipLevel is treated as the next tier. If the level reaches
            // the list size, amountToNextLevel keeps its previous value. Example: vipValue 1500
            // and neededAmount 5000 give 50.00 - 15.00, shown as "35".
            if (currentVipLevel < it.size) {
                val neededAmount = it[currentVipLevel].neededAmount
                val leftAmount = BigDecimal.valueOf(vipValue.toLong())
                    .divide(BigDecimal.valueOf(100), 2, BigDecimal.ROUND_DOWN)
                
                amountToNextLevel = df.format(
                    BigDecimal.valueOf(neededAmount.toLong())
                        .divide(BigDecimal.valueOf(100), 2, BigDecimal.ROUND_DOWN)
                        .subtract(leftAmount)
                )
            }
        }
    }
    
    /**
     * 根据VIP值计算等级
     */
    private fun getLevelForVipValue(vipValue: Int, userVipLevels: List<VipPricilegeBean.UserVipLevelsEntity>?): Int {
        // This keeps the highest level whose neededAmount is at most vipValue, whatever the list
        // order. For tiers (1, 1000) and (2, 5000) with vipValue 3000, the result is 1. A null
        // list or no qualifying tier gives 0.
        var level = 0
        userVipLevels?.forEach { vipLevel ->
            if (vipValue >= vipLevel.neededAmount && level < vipLevel.level) {
                level = vipLevel.level
            }
        }
        return level
    }
    
    /**
     * 显示充值对话框
     */
    fun showRechargeDialog(context: Context,  ) {
        val account = SystemUserCache.getSystemUserCache()
        // Logged-out users get a toast and are sent to the login route instead of the dialog.
        if (account != null && account.loginStatus) {
            val builder = UpgradeVipDialog.Builder(context)
            val chargeUserInfo = SystemUserCache.getSystemUserCache()
            // If the cache became null after the login check, no dialog is shown.
            chargeUserInfo?.let { userInfo ->
                builder.setAvatarUrl(userInfo.headUrl)
                    .setNickname(userInfo.nikeName)
                    .setCumulativeRecharge(
                        CommonUtils.htmlToSpanned(context.getString(R.string.cumulative_recharge, totalRechargeText,vipValueText)), vipValueText
                    )
                    .setUpgradeVip(context.getString(R.string.upgrade_vip), amountToNextLevel)
                    .setBuyCardListener { dialog: DialogInterface, which: Int ->
                        onLoginDialogConfirm(context, dialog, which)
                    }
                    .setRechargeListener { dialog: DialogInterface, which: Int ->
                        onRechargeDialogConfirm(dialog, which)
                    }
                    .setCancelListener { dialog: DialogInterface, which: Int ->
                        onDialogDismiss(dialog, which)
                    }
                    .create()
                    .show()
            }
        } else {
            ToastUtils.show(application, application.getString(R.string.not_logged_in))
            RouterNavigator.navigate("/userCenter/LoginActivity")
        }
    }
    
    /**
     * 对话框消失回调
     */
    private fun onDialogDismiss(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
    
    /**
     * 充值对话框确认回调
     */
    private fun onRechargeDialogConfirm(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        val bundle = Bundle()
        
        val vipDayManager = VipDayManager()
        // During an active VIP-day event, the value passed as "growthValue" comes from
        // VipDayManager based on vipValueText. Otherwise the computed amountToNextLevel is passed.
        if (vipDayManager.isActivityActive()) {
            bundle.putString("growthValue", vipDayManager.getRemainingValue(vipValueText))
        } else {
            bundle.putString("growthValue", amountToNextLevel)
        }
       
        RouterNavigator.navigateWithBundle(bundle, "/userCenter/BmRechargeActivity")
    }
    
    /**
     * 登录对话框确认回调
     */
    private fun onLoginDialogConfirm(context: Context,  dialog: DialogInterface, which: Int) {
        // This opens the configured weekly H5 page and then closes the dialog.
        JumpRouter.openJumpUrl(context, AppConfig.specialWeeklyH5Url, null)
        dialog.dismiss()
    }
}
