/*
 * Fills the map it is given with the selected bean's child user id and indexed complete ids, then
 * passes that same map to submitBatchApply.
 */
package com.torvenix.pellanix.welfarecenter.ui.fragment.rebate

import app.core.base.config.AppConfig

// Fills in the batch-apply request parameters and submits them through the fragment's view model.
class RebateApplyFragmentObserveClosure2x1x1x1(

    private val fragment: RebateApplyFragment

) : (MutableMap<String, Any>) -> Unit {

    override fun invoke(params: MutableMap<String, Any>) {

        // If no bean is selected or it has no child user id, AppConfig.pageIndex is sent instead.
        params["childUserId"] = fragment.getSelectedBean()

            ?.batchApplyChildUserId ?: AppConfig.pageIndex

        val completeIds = fragment.getSelectedBean()

            ?.batchApplyCompleteIds

        // Ids go in as completeIds[0], completeIds[1] and so on, but only when the list is longer
        // than AppConfig.pageIndex.
        if (completeIds != null && completeIds.size > AppConfig.pageIndex) {

            for (index in completeIds.indices) {

                params["completeIds[$index]"] = completeIds[index]

            }

        }

        fragment.obtainViewModel().submitBatchApply(params)

    }

}
