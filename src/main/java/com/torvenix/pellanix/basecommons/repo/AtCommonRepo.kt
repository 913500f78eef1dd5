/*
 * Exposes account-verification and goods calls. Each suspend method passes its map or path to the
 * matching AccountVerifyApi endpoint, wrapped in flowWrapper from BaseHttpFlowRepo. The private
 * constructor forces callers through the companion, which builds a single instance lazily under a
 * lock on first access.
 */
package com.torvenix.pellanix.basecommons.repo

import app.network.api.AccountVerifyApi

import com.torvenix.pellanix.basecommons.base.BaseHttpFlowRepo
import com.torvenix.pellanix.basecommons.bean.AccountTransactionVerifyBean
import com.torvenix.pellanix.basecommons.bean.AtHomeBean
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit

import kotlin.LazyThreadSafetyMode

class AtCommonRepo private constructor() : BaseHttpFlowRepo() {

    /**
     * This is resolved once when the singleton is built, so every call shares one service proxy
     * from ApiDomainRetrofit.
     */
    private val apiService: AccountVerifyApi =
        ApiDomainRetrofit.getInstance().getApiService(AccountVerifyApi::class.java)

    /**
     *  获取系统配置
     */
    suspend fun getSystemConfig(map: MutableMap<String, Any>) = flowWrapper {
        apiService.getSystemConfig(map)
    }

    suspend fun switchGoodsConfig(map: MutableMap<String, Any>) = flowWrapper {
        apiService.switchGoodsConfig(map)
    }

    /**
     *  开启/关闭 账号交易校验
     */
    suspend fun enableAccountTransactionVerify(map: MutableMap<String, Any>) = flowWrapper {
        apiService.modifyVerification(map)
    }

    /**
     * Calls the getLatestGoodsInfo endpoint, passing path and options unchanged.
     */
    suspend fun getTransactionList(
        path: String,
        options: Map<String, String>
    ) =
        flowWrapper {
            apiService.getLatestGoodsInfo(path, options)
        }


    companion object {

        private val instanceLazy =
            lazy(LazyThreadSafetyMode.SYNCHRONIZED) { AtCommonRepo() }

        @JvmStatic
        fun getInstance(): AtCommonRepo = instanceLazy.value

        /**
         * Returns the same instance as getInstance, since both read instanceLazy.value.
         */
        @JvmStatic
        fun getInstanceLazy(): AtCommonRepo = instanceLazy.value

    }
}
