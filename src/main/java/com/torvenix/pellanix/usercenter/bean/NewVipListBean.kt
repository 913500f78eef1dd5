/*
 * Holds one VIP privilege entry with its display texts, icon addresses, level, order and flags.
 * Every field except parent has a private setter, so code outside this class can read but not
 * assign it.
 */
package com.torvenix.pellanix.usercenter.bean

class NewVipListBean {

    var code: String? = null
        private set
    var desc: String? = null
        private set
    var detailsImage: String? = null
        private set
    /**
     * Int fields start at 0 and string fields at null until a value is set.
     */
    var functionFlag: Int = 0
        private set
    var icon: String? = null
        private set
    var id: Int = 0
        private set
    var introduce: String? = null
        private set
    var jumpUrl: String? = null
        private set
    var level: Int = 0
        private set
    var order: Int = 0
        private set
    var permissionMark:Int = 0
        private set
    /**
     * The only field writable from outside; it links this entry to another NewVipListBean and
     * stays null otherwise.
     */
    var parent: NewVipListBean? = null
    var privilegeIcon: String? = null
        private set
    var privilegeName: String? = null
        private set
    var smallIcon: String? = null
        private set
    var titleColor: String? = null
        private set
    var unPrivilegeIcon: String? = null
        private set
}
