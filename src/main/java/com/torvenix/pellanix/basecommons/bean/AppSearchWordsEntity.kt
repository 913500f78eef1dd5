/*
 * Serializable search word tied to an app id, with a numeric type code.
 */
package com.torvenix.pellanix.basecommons.bean

import androidx.annotation.Keep
import java.io.Serializable

@Keep
class AppSearchWordsEntity : Serializable {
    var appId = 0
    var content: String? = null
    var type = 0 //搜索词类型 1-发现，2-精彩
}
