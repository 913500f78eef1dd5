package com.torvenix.accounttransaction.bean

import com.chad.library.adapter.base.entity.node.BaseExpandNode
import com.chad.library.adapter.base.entity.node.BaseNode

/**
 * 游戏名称
 */
class TrumpetOneEntity(override val childNode: MutableList<BaseNode>?) : BaseExpandNode() {
    var gameName: String? = null
    var gameId //游戏id
            = 0
    var bindGameId //是否为绑定游戏id
            = 0
    var numberOfChildUser = 0
    var status // 是否激活
            = 0
    /**
     * Only 0 and 1 are described; other values have no stated meaning.
     */
    var sysFlag //是否为系统号子 0 不是 1 是
            = 0

    /**
     * Groups start collapsed, so only game rows show until the user expands one.
     */
    init {
        this.isExpanded = false
    }
}
