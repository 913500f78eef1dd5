/*
 * Wraps one getDataByPageCode call on SandboxRepo's bmLayoutRetrofitService as a no-argument
 * suspend function, returning the full ApiResponse instead of emitting data() to a collector.
 */
package com.torvenix.pellanix.sandbox.repo

import com.torvenix.pellanix.basecommons.network.ApiResponse
import com.torvenix.pellanix.sandbox.bean.ModGameRecommendEntity

/**
 * 按页面编码获取布局推荐位游戏数据
 */
class SandboxRepoModGameRecommendClosure2(
    private val pageCode: String,
    private val map: Map<String, String>
) : suspend () -> ApiResponse<ModGameRecommendEntity> {
    override suspend fun invoke(): ApiResponse<ModGameRecommendEntity> {
        return SandboxRepo.bmLayoutRetrofitService.getDataByPageCode(pageCode, map)
    }
}
