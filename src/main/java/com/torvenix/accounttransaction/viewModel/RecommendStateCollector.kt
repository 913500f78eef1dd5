/*
 * Forwards each recommend-state emission, null included, to the view model's recommend-state data.
 */
package com.torvenix.accounttransaction.viewModel

import com.melvoto.mvp.bean.GoodsRecommendBean
import kotlinx.coroutines.flow.FlowCollector

/**
 * @Description : 推荐状态收集器
 */
internal class RecommendStateCollector(private val viewModel: CommodityDetailsViewModel) : FlowCollector<GoodsRecommendBean?> {

    /**
     * 发布推荐状态
     * @param bean 推荐状态实体
     */
    private suspend fun publishRecommendState(bean: GoodsRecommendBean?) {
        // postValue hands the value to the main thread. If several values are posted before it
        // runs, only the last one is delivered.
        viewModel.recommendStateLiveData.postValue(bean)
    }
    
    override suspend fun emit(value: GoodsRecommendBean?) {
        publishRecommendState(value)
    }
}
