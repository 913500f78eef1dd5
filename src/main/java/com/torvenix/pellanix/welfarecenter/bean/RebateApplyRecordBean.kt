/*
 * Mutable data holder for one rebate application record: the app it belongs to, the application's
 * status, amount, date and CDK list, and the app's corner marks. Every field defaults to zero or
 * null until something assigns it.
 */
package com.torvenix.pellanix.welfarecenter.bean

import com.torvenix.pellanix.basecommons.bean.AppCornerMarkEntity

class RebateApplyRecordBean {

    var app: AppBean? = null
    var rebateApplication: RebateApplicationBean? = null
    // 应用角标
    var appCornerMarks :List<AppCornerMarkEntity>? = null


    class AppBean {

        var id = 0
        var name: String? = null
        var icon: String? = null
        var taurusGameId = 0
    }

    class RebateApplicationBean {

        var id = 0
        var status = 0
        var statusStr: String? = null
        var rebateAmount = 0
        var rebateApplicationStr: String? = null
        var rebateDate: String? =
            null
        var cdks: List<CdksBean>? = null
    }

    class CdksBean {
        var cdk: String? = null
    }
}
