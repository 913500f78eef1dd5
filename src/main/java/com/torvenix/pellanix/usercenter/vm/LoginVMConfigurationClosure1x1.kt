package com.torvenix.pellanix.usercenter.vm

import androidx.lifecycle.MutableLiveData
import com.pellanix.basecommonlib.entity.ConfigurationInformationInfo
import kotlinx.coroutines.flow.FlowCollector

// Catch handler of the configuration flow: reports the error and posts an empty result.
class LoginVMConfigurationClosure1x1(
    private val viewModel: LoginVM,
    private val configurationLD: MutableLiveData<ConfigurationInformationInfo>,
) : suspend (FlowCollector<ConfigurationInformationInfo?>, Throwable) -> Unit {
    /**
     * The collector is unused; the failure is signalled only through the live data below.
     */
    override suspend fun invoke(collector: FlowCollector<ConfigurationInformationInfo?>, e: Throwable) {
        viewModel.handlerError(e)
        // Posting null after the error lets observers tell a failed load apart from waiting.
        configurationLD.postValue(null)
    }
}
