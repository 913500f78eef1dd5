/*
 * Posts each emitted UpdateVersion to the caller's LiveData and marks it as a successful request
 * first.
 */
package com.torvenix.pellanix.basecommons.viewmodel

import androidx.lifecycle.MutableLiveData
import com.torvenix.pellanix.basecommons.bean.UpdateVersion
import kotlinx.coroutines.flow.FlowCollector

internal class VersionUpdateCollector(
	private val data: MutableLiveData<UpdateVersion>
) : FlowCollector<UpdateVersion?> {
	override suspend fun emit(value: UpdateVersion?) {
		postVersion(value)
	}
	
	private suspend fun postVersion(version: UpdateVersion?) {
		// A null emission skips the flag and is posted as null.
		version?.isRequestSuccess = true
		data.postValue(version)
	}
}
