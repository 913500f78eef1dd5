package com.torvenix.pellanix.basecommons.bean

import androidx.annotation.Keep

/**
 * This class does not implement Serializable, unlike its sibling entities.
 */
@Keep
class ApplicationMarketEntity {
    var storePackageName: String? = null//应用宝对应的包名
    var syvimexPackageName: String? = null//本应用对应的包名
}
