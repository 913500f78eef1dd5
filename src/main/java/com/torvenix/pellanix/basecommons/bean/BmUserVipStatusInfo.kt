package com.torvenix.pellanix.basecommons.bean

class BmUserVipStatusInfo {
    /**
     * @return text: 描述
     * @return condition: 0：不满（ 显示带蓝色会员符号 ）；
     * 1：未设置（ 显示不带蓝色会员符号 ）
     * 2：已设置（ 显示不带蓝色会员符号 ）
     */
    var text: String? = null
    /**
     * Default 0 means the "not full" state, showing the blue member mark.
     */
    var condition: Int = 0
}
