package com.torvenix.pellanix.basecommons.bean

import java.io.Serializable

class AppDetailEntity : Serializable {
    /**
     * appId : 381333
     * betaContent : 限时免费替换配置游戏-按准备修改等等
     * betaType : 1
     * content : <p><img alt="gif" originHeight="64" originWidth="32">abcdefghijkl</p>
     * existAutoRebated : 1
     * existRechargeRebated : 1
     * features : 卡金币,\n绑游戏替换
     * frameworkSign : 1
     * googleFrameworkText : 完整版=Google_Play
     * highestRebate : 最高元宝：100                       最高折扣：0                     福利截止：2021-12-31
     * id : 1
     * introduction : 应用管家人人都玩
     * needGoogleFramework : 1
     * needNetwork : 1
     * needSixtyFourSign : 1
     * rechargeRebate : 1
     * recommend : 1
     * supportCloudArchive : 1
     * supportUserCloudArchive : -1
     * supportUserCloudArchiveText : ssdfhasydfhuads
     * tips : 123
     * welfare : 1
     */
    var appId = 0
    var betaContent: String? = null
    var betaType = 0
    var content: String? = null
    var existAutoRebated = 0
    var existRechargeRebated = 0
    /**
     * In the sample, entries are separated by a comma and a newline escape.
     */
    var features: String? = null
    var frameworkSign = 0
    var googleFrameworkText: String? = null
    /**
     * This is one display string holding several values, so show it as it is rather than parsing
     * it.
     */
    var highestRebate: String? = null
    var id = 0
    var introduction: String? = null
    var needGoogleFramework = 0
    var needNetwork = 0
    var needSixtyFourSign = 0
    /**
     * These fields are Strings although the samples hold numbers like 1, so compare them as text.
     */
    var rechargeRebate: String? = null
    var recommend: String? = null
    var supportCloudArchive = 0
    /**
     * The sample shows -1, so this field is not limited to 0 and 1.
     */
    var supportUserCloudArchive = 0
    var supportUserCloudArchiveText: String? = null
    var tips: String? = null
    var welfare: String? = null
}
