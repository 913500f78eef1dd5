/*
 * Drives a two-level expandable list. TrumpetNodeProvider renders TrumpetOneEntity nodes and
 * receives the expand listener, and TrumpetTwoProvider renders TrumpetTwoEntity nodes.
 */
package com.torvenix.accounttransaction.ui.rvadapter

import com.chad.library.adapter.base.BaseNodeAdapter
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.module.LoadMoreModule
import com.torvenix.accounttransaction.bean.TrumpetOneEntity
import com.torvenix.accounttransaction.bean.TrumpetTwoEntity

import app.treasure.adapter.TrumpetNodeProvider
import app.treasure.adapter.TrumpetNodeProvider.OnExpandListener
import app.treasure.adapter.TrumpetTwoProvider

/**
 * 两级节点的可展开列表Adapter
 */
class TrumpetExpandableItemAdapter(listener: OnExpandListener?) : BaseNodeAdapter(), LoadMoreModule {
    companion object {
        const val TYPE_ONE: Int = 0
        const val TYPE_TWO: Int = 1
        const val TYPE_EXTRA: Int = 110
    }

    init {
        addNodeProvider(TrumpetNodeProvider(listener))
        addNodeProvider(TrumpetTwoProvider())
    }

    /**
     * Maps each node class to the type constant that picks its provider; any other node gets -1.
     */
    override fun getItemType(data: List<BaseNode>, position: Int): Int {
        val node = data[position]
        return if (node is TrumpetOneEntity) {
            TYPE_ONE
        } else if (node is TrumpetTwoEntity) {
            TYPE_TWO
        } else {
            -1 //default item
        }
    }
}
