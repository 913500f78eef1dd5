/*
 * Forwards each commodity-details emission, null included, to the view model's shop-details data.
 */
package com.torvenix.accounttransaction.viewModel

import com.melvoto.mvp.bean.CommodityBean
import kotlinx.coroutines.flow.FlowCollector

/**
 * @Description : 商品详情收集器
 */
internal class ShopDetailsCollector(private val viewModel: CommodityDetailsViewModel) : FlowCollector<CommodityBean?> {

    /**
     * 发布商品详情
     * @param bean 商品详情实体
     */
    private suspend fun publishShopDetails(bean: CommodityBean?) {
        // postValue delivers the bean on the main thread. A null bean is posted as is, so
        // observers must handle null.
        viewModel.shopDetailsLiveData.postValue(bean)
    }

    override suspend fun emit(value: CommodityBean?) {
        publishShopDetails(value)
    }
    
}
