/*
 * Holds rebate-application settings for one game: whether contact details are required, the rebate
 * days, the app ID with its role-ID flag, and rebate applications grouped by child account.
 * RebateInfosBean pairs one child account with its applications and gives a picker that account's
 * nickname.
 */
package com.torvenix.pellanix.welfarecenter.bean

import com.contrarywind.interfaces.IPickerViewData

class RebateApplyGameInfosBean {
    class RebateInfosBean : IPickerViewData {
        var rebateApplications: List<RebateApplicationsBean>? = null
        var childUserInfo: ChildUserInfoBean? = null

        /**
         * Returns an empty string when childUserInfo or its nickname is null.
         */
        override fun getPickerViewText(): String {
            return childUserInfo?.nickname ?: ""
        }

        class RebateApplicationsBean {
            /**
             * rebateAmount : 2000
             * rebateDate : 2020-02-01
             */
            var rebateAmount = 0
            var rebateDate: String? = null
            var gameServiceName: String? = null
            var gameRoleName: String? = null
        }

        class ChildUserInfoBean {
            var childUserId = 0
            var nickname: String? = null
        }
    }

    class AppDetailBean {
        /**
         * needRoleId : 0
         * appId : 20358
         */
        var needRoleId = 0
        var appId = 0
    }

    /**
     * isContactRequired : true
     * rebateDays : 3
     * appDetail : {"needRoleId":0,"appId":20358}
     */
    var isContactRequired = false
    var rebateDays = 0
    var appDetail: AppDetailBean? = null
    var rebateInfos: List<RebateInfosBean>? = null
}
