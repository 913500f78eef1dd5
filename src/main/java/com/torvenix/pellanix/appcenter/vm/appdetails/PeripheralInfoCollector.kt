/*
 * Collector that stores each emitted peripheral information, null included, in the peripheralInfo
 * field of the shared GameInfoEntity. A later emission overwrites an earlier one.
 */
package com.torvenix.pellanix.appcenter.vm.appdetails

import com.torvenix.pellanix.basecommons.bean.GameInfoEntity
import com.torvenix.pellanix.basecommons.bean.PeripheralInformationEntity
import kotlinx.coroutines.flow.FlowCollector

internal class PeripheralInfoCollector(private val entity: GameInfoEntity) :
    FlowCollector<PeripheralInformationEntity?> {

    override suspend fun emit(value: PeripheralInformationEntity?) {
        applyPeripheralInfo(value)
    }

    suspend fun applyPeripheralInfo(info: PeripheralInformationEntity?) {
        // A null emission clears any value stored earlier.
        entity.peripheralInfo = info
    }
}
