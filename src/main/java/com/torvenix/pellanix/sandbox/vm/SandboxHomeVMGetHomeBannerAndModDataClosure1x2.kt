/*
 * Spreads one home recommendation result over the view model's LiveData fields by matching each
 * template's code: "banner" feeds mBanner and mTitleData, and "category" feeds orderStyle,
 * mHotData, mCategoryTitleData and mMoreJump.
 */
package com.torvenix.pellanix.sandbox.vm

import android.util.Log

import com.torvenix.pellanix.sandbox.bean.ModGameRecommendEntity

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class SandboxHomeVMGetHomeBannerAndModDataClosure1x2(
    private val scope: CoroutineScope,
    private val vm: SandboxHomeVM
) : FlowCollector<ModGameRecommendEntity?> {
    override suspend fun emit(value: ModGameRecommendEntity?) {
        // A missing result or a missing template list clears four fields but leaves
        // mCategoryTitleData and orderStyle as they were.
        if (value == null || value.templates == null) {
            vm.mBanner.postValue(null)
            vm.mHotData.postValue(null)
            vm.mTitleData.postValue(null)
            vm.mMoreJump.postValue(null)
            return
        }
        // Templates are handled in list order, so if two templates share a code, the later one's
        // values are posted last and win.
        value.templates?.forEach {
            Log.w("lxy", "code = ${it?.code}")
            // Null templates and codes other than the two below are skipped.
            when (it?.code) {
                "banner" -> {
                    vm.mBanner.postValue(it.data)
                    vm.mTitleData.postValue(it.statisticsType)
                }
                "category" -> {
                    Log.w("lxy", "${it.orderStyle} , ${it.statisticsType}")
                    vm.orderStyle.postValue(it.orderStyle)
                    vm.mHotData.postValue(it.data)
                    vm.mCategoryTitleData.postValue(it.statisticsType)
                    // Only the first entry of the title data becomes the more-jump target; a null
                    // or empty list posts null.
                    if (it.title?.data != null && !it.title?.data.isNullOrEmpty()) {
                        vm.mMoreJump.postValue(it.title?.data?.get(0))
                    } else {
                        vm.mMoreJump.postValue(null)
                    }
                }
            }
        }
    }
}
