/*
 * Bundles the game entries with opening servers and their opening dates. Java serialization
 * succeeds only if the list elements are Serializable too.
 */
package com.torvenix.pellanix.appcenter.data.bean.openservice

import com.torvenix.pellanix.basecommons.bean.AppInfoEntity
import java.io.Serializable

class OpenServiceTodayEntity:Serializable {
    /**
     * 游戏信息列表
     */
    var openServiceVoList: List<AppInfoEntity>? = null

    /**
     * 日期列表
     */
    var openTimeVoList: List<OpenServiceTimeEntity>? = null

}
