/*
 * Groups the filter options into three nullable lists: size ranges, tags and feature properties,
 * each null until set.
 */
package com.torvenix.pellanix.appcenter.data.bean.search.screen

import com.torvenix.pellanix.basecommons.bean.GameCharacteristicEntity

/**
 * 筛选所有条件在这里
 */
class FilterCriteriaCollectionEntity {
    var filterSizes: List<GameSizeEntity>? = null
    /**
     * Each tag can carry its own nested rules as TagListEntity items.
     */
    var gameTags: List<GameClassifyEntity>? = null
    var featureProperties: List<GameCharacteristicEntity>? = null
}
