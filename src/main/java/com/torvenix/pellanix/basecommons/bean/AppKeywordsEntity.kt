package com.torvenix.pellanix.basecommons.bean

import java.io.Serializable

/**
 * Per the sample above, color is a hex string such as #fff00000.
 */
class AppKeywordsEntity : Serializable {
    /**
     * id : 10001
     * appId : 2
     * word : 词1
     * order : 0
     * color : #fff00000
     */
    var id: Int = 0
    var appId: Int = 0
    var word: String? = null
    var order: Int = 0
    var color: String? = null
}
