/*
 * Adds the uploaded screenshot paths to the request map and submits the map by one of two routes.
 */
package com.torvenix.accounttransaction.viewModel

/**
 * 截图上传完成回调，根据是否委托提交对应请求
 */
class IWantSellViewModelUploadClosure1x1(
    private val map: MutableMap<String, Any?>,
    private val viewModel: IWantSellViewModel,
) : (List<String>) -> Unit {
    override fun invoke(paths: List<String>) {
        // Replaces any earlier screenshots value.
        map.put("screenshots", paths)
        if (viewModel.getEntrust()) viewModel.flattenScreenshotsWith(map)
        else viewModel.applyTransactionRealWith(map)
    }
}
