/*
 * Collects the init-parameters flow: each emitted bean is posted to initParametersLiveData, then
 * some of its fields are written into SystemUserCache. A null bean is still posted but skips every
 * cache write.
 */
package com.torvenix.accounttransaction.viewModel

import android.text.TextUtils
import app.download.util.CommonUtils
import com.pellanix.basecommonlib.utils.SystemUserCache
import com.torvenix.accounttransaction.bean.InitParametersBean
import kotlinx.coroutines.flow.FlowCollector

/** 初始化参数配置 - 实际收集器 */
class InitParametersCollector(
    private val model: BmTransactionViewModel
) : FlowCollector<InitParametersBean?> {

    override suspend fun emit(value: InitParametersBean?) {
        applyInitParameters(value)
    }

    suspend fun applyInitParameters(bean: InitParametersBean?) {
        model.initParametersLiveData.postValue(bean)
        if (bean == null) {
            return
        }
        // 最低充值金额解析为整数后除以 100 保存
        if (!TextUtils.isEmpty(bean.chargeMinAmount)) {
            // The division is integer division and truncates, e.g. 1999 stores 19.
            val n: Int = CommonUtils.parseIntOrDefault(bean.chargeMinAmount, 0)
            SystemUserCache.setNotReceivedRecordNum(n / 100)
        }
        // chargeProportion is written whenever the bean is non-null, even if it is empty.
        SystemUserCache.setEmail(bean.chargeProportion)
        val switchVo = bean.switchVo
        // When switchVo is null, both switch values already in the cache are left unchanged.
        if (switchVo != null) {
            // 账号回收开关
            SystemUserCache.setAccountRecycle(switchVo.accountRecycle)
            SystemUserCache.setMoney(switchVo.insteadOfUpload)
        }
    }
}
