/*
 * Wraps one of four filter option beans as a single multi-type list item. Each constructor stores
 * its argument and fixes the label whose code becomes itemType; the other three fields stay null.
 */
package com.torvenix.pellanix.appcenter.data.bean.gameLibrary

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.torvenix.pellanix.appcenter.data.bean.search.screen.GameCategoryEntity
import com.torvenix.pellanix.appcenter.data.bean.search.screen.GameClassifyEntity
import com.torvenix.pellanix.appcenter.data.bean.search.screen.GameSizeEntity
import com.torvenix.pellanix.basecommons.bean.GameCharacteristicEntity

class GameLabelEntity : MultiItemEntity {
    private var gameLabel: GameLabel = GameLabel.CATEGORY
    var category: GameCategoryEntity? = null
    var classify: GameClassifyEntity? = null
    var size: GameSizeEntity? = null
    var characteristic: GameCharacteristicEntity? = null

    /**
     * Each constructor first sets CATEGORY and then its own label, so only the last assignment
     * decides itemType.
     */
    constructor(classify: GameClassifyEntity) {
        gameLabel = GameLabel.CATEGORY
        this.classify = classify
        gameLabel = GameLabel.CLASSIFY
    }

    constructor(category: GameCategoryEntity?) {
        gameLabel = GameLabel.CATEGORY
        this.category = category
        gameLabel = GameLabel.CATEGORY
    }

    constructor(characteristic: GameCharacteristicEntity?) {
        gameLabel = GameLabel.CATEGORY
        this.characteristic = characteristic
        gameLabel = GameLabel.CHARACTERISTIC
    }

    constructor(size: GameSizeEntity?) {
        gameLabel = GameLabel.CATEGORY
        this.size = size
        gameLabel = GameLabel.SIZE
    }

    /**
     * Read from gameLabel on each access: classify gives 0, category 1, characteristic 2 and size
     * 3.
     */
    override val itemType: Int
        get() = gameLabel.code

}
