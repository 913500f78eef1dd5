package com.torvenix.pellanix.usercenter.bean

/**
 * 会员等级特权内容
 */
data class VipPrivilegeContentBean(
    val bubbleTitle: String,
    val code: String,
    val createTime: String,
    val desc: String,
    val detailsImage: String,
    val functionFlag: Int,
    val icon: String,
    val id: Int,
    val introduce: String,
    val jumpUrl: String,
    val newJumpUrl: String,
    val lastModifiedTime: String,
    val level: Int,
    val order: Int,
    val permissionMark: Int,
    //特权有效icon
    val privilegeIcon: String,
    val privilegeName: String,
    //小icon
    val smallIcon: String,
    //备用特权有效icon
    val sparePrivilegeIcon: String,
    //备用特权无效
    val spareUnPrivilegeIcon: String,
    val titleColor: String,
    val type: Int,
    //特权无效icon
    val unPrivilegeIcon: String,
    var privilegeTitle : String,
    //等级
    var currentLevel : Int  = 0
)
