/*
 * Serializable pairing of app and peripheral info, where status starts as empty text rather than
 * null.
 */
package com.torvenix.pellanix.basecommons.bean

import java.io.Serializable

class GameInfoEntity(
    var appInfo: AppInfoEntity? = null,
    var peripheralInfo: PeripheralInformationEntity? = null,
    var status:String?=""
) : Serializable
