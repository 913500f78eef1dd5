package com.torvenix.pellanix.usercenter.bean

/**
 * type holds codes as a string: 0 for time-limited privileges, 1 for VIP-exclusive, 2 for
 * recommended.
 */
data class VipPrivilegeBean(
    val type: String, // 类型 0,限时特权 1,VIP专享 2 推荐
    val datas:List<VipPrivilegeContentBean>
)
