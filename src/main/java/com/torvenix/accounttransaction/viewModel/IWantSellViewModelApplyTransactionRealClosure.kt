package com.torvenix.accounttransaction.viewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch

/** Body of `applyTransactionReal`: turns the screenshots list into
 * indexed `screenshots[i]` entries, submits the request and posts the
 * resulting id, or null on error. */
class IWantSellViewModelApplyTransactionRealClosure(
    private val map: MutableMap<String, Any?>,
    private val viewModel: IWantSellViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // When the key is present, an empty list or null value is dropped without any indexed
        // entries being added, so "screenshots" never reaches the request.
        if (map.containsKey("screenshots")) {
            (map["screenshots"] as List<*>?)
                ?.takeIf { it.isNotEmpty() }
                ?.let { list ->
                    for (i in list.indices) {
                        // Three screenshots become keys "screenshots[0]", "screenshots[1]" and
                        // "screenshots[2]", each holding one element.
                        map["screenshots[$i]"] = list[i]
                    }
                    map.remove("screenshots")
                } ?: run { map.remove("screenshots") }
        }
        viewModel.getRepo().applyTransaction(map)
            .catch { e ->
                viewModel.handlerError(e)
                // Null marks failure, while success posts an id or "", so observers can tell the
                // two apart.
                viewModel.getStatusMessage().postValue(null)
            }
            .collect(ApplyTransactionIdCollector(viewModel))
    }
}
