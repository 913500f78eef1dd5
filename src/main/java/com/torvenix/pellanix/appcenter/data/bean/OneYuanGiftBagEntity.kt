/*
 * Holds a gift bag's CDK, texts, end-time string and app info; being Serializable, it can only be
 * written if a non-null appInfo is serializable too.
 */
package com.torvenix.pellanix.appcenter.data.bean

import com.torvenix.pellanix.basecommons.bean.AppInfoEntity

import java.io.Serializable

class OneYuanGiftBagEntity : Serializable {
    var appInfo: AppInfoEntity? = null
    var cdk: String? = null
    var introduction: String? = null
    var name: String? = null
    var remark: String? = null
    var validEndTimeStr: String? = null
}
