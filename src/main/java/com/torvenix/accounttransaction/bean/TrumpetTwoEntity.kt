package com.torvenix.accounttransaction.bean

import com.chad.library.adapter.base.entity.node.BaseExpandNode
import com.chad.library.adapter.base.entity.node.BaseNode

/**
 * 号子列表
 */
class TrumpetTwoEntity() : BaseExpandNode() {
    var name //号子名称
            : String? = null
    var childUserId //号子id
            = 0
    var totalRecharge //历史累计充值
            = 0
    var currentTotalRecharge //当前累计充值
            = 0
    var activationStatus //是否激活
            = 0
    var createDate //创建时间
            : String? = null
    var buyDate //购买时间
            : String? = null
    var sourceType //来源类型
            = 0
    var roleName: String? = null
    var tips //购买标签
            : String? = null
    var availableness //是否可用
            = 0
    /**
     * This flag is inverted: true means disabled.
     */
    var isFlag = false // false = 启用  true = 禁用
    /**
     * Also inverted: true means not bound.
     */
    var isNoBind = false // false = 已绑定  true = 未绑定
    var position: String? = null
    var parentId = 0

    var isShowMore = false
    /**
     * Makes a row with every field at its default and only isShowMore set.
     */
    constructor(isShowMore: Boolean) : this() {
        this.isShowMore = isShowMore
    }

    /**
     * Always null, so a row made from this class is a leaf and has nothing to expand.
     */
    override val childNode: MutableList<BaseNode>?
        get() = null
}
