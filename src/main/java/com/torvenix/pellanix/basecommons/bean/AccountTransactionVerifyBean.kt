package com.torvenix.pellanix.basecommons.bean

/**
 * 账号权限显示标签Bean (判断账号交易相关功能是否显示)
 */
class AccountTransactionVerifyBean {
    /**
     * The flag is 1 when any item has it on and 0 otherwise, so a single item's state cannot be
     * read from it.
     */
    var goodsBargain = 0//商品捡漏: 1-有商品开启了商品捡漏功能，0-无
    var goodsDepreciate = 0//商品降价: 1-有商品开启了商品降价功能，0-无
    var recycleSwitch = 0//回收: 1-显示回收模块
    /**
     * The user id is a Long, so ids beyond the Int range stay intact.
     */
    var userId: Long = 0L
}
