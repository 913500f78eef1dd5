/*
 * Recently played entry that nests an AppEntity with icon, name, jump URL and ids, next to corner
 * marks and a string gameId; all are nullable except the numeric ids.
 */
package com.torvenix.accounttransaction.bean

import com.torvenix.pellanix.basecommons.bean.AppCornerMarkEntity

class RecentPlayBean {

    class AppEntity {
        var icon: String? = null
        var id = 0
        var jumpUrl: String? = null
        var name: String? = null
        var taurusGameId: Long = 0
    }

    var appCornerMarks: List<AppCornerMarkEntity>? = null
    var app: AppEntity? = null
    var gameId: String? = null
}
