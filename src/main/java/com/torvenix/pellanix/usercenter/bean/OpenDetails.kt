package com.torvenix.pellanix.usercenter.bean

/**
 * Only currentVipLevel is var, so it can change after construction; other fields stay fixed.
 */
data class OpenDetails(
    val code: String,//特权code
    val id: Int,//特权ID
    val jumpUrl: String,//跳转地址
    val newJumpUrl: String,//新跳转地址
    val level: Int,//特权等级
    val openIntroduce: String,//开通说明
    val openTitle: String,//开通标题
    val privilegeName: String,//特权名称
    val tableViews: List<TableView>, //特权说明表格
    var currentVipLevel: Int, //当前VIP等级
)
