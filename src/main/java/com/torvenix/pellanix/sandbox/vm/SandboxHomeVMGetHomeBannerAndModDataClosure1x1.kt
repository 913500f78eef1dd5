/*
 * Handles a failed home banner and mod data load: handlerError gets the throwable, then all five
 * home LiveData fields are posted null.
 */
package com.torvenix.pellanix.sandbox.vm

import com.torvenix.pellanix.sandbox.bean.ModGameRecommendEntity

import kotlinx.coroutines.flow.FlowCollector

/**
 * 加载失败时清空首页数据
 */
class SandboxHomeVMGetHomeBannerAndModDataClosure1x1(private val vm: SandboxHomeVM) :
    suspend (FlowCollector<ModGameRecommendEntity?>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<ModGameRecommendEntity?>, e: Throwable) {
        vm.handlerError(e)
        // Unlike the null-result path in the 1x2 collector, this path also clears
        // mCategoryTitleData.
        vm.mBanner.postValue(null)
        vm.mHotData.postValue(null)
        vm.mTitleData.postValue(null)
        vm.mCategoryTitleData.postValue(null)
        vm.mMoreJump.postValue(null)
    }
}
