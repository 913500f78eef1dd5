/*
 * Stores the form's contact, trimmed, in the user cache each time the flow emits, then writes a
 * log line.
 */
package com.torvenix.pellanix.welfarecenter.viewmodel

import com.pellanix.basecommonlib.utils.SystemUserCache
import app.util.BmLog
import com.torvenix.pellanix.welfarecenter.viewmodel.observable.RebateApplySubmitObservable
import kotlinx.coroutines.flow.FlowCollector

class SubmitContactCollector(private val observable: RebateApplySubmitObservable) : FlowCollector<String?>{

    override suspend fun emit(value: String?) {
        saveContact(value)
    }

    private suspend fun saveContact(s : String?){
        // The emitted string is not read; the contact comes from the observable, with characters
        // at or below space stripped from both ends.
        SystemUserCache.updateContactInformation(observable.getContact()?.trim { it <= ' ' }?.toString())
        BmLog.i("用户联系方式已更新~")
    }
}
