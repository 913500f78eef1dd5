/*
 * Turns any set-password flow emission into the string "success".
 */
package com.torvenix.pellanix.usercenter.vm

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.flow.FlowCollector

class SetPasswordCollector(
    private val liveData: MutableLiveData<String>,
) : FlowCollector<String?> {
    /**
     * The emitted value, even null, is ignored; only its arrival matters.
     */
    override suspend fun emit(value: String?) {
        liveData.postValue("success")
    }
}
