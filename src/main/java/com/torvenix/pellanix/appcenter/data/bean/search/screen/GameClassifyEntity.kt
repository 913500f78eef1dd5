/*
 * Tag record whose rules list nests TagListEntity items, with flag starting false.
 */
package com.torvenix.pellanix.appcenter.data.bean.search.screen

/**
 * 游戏标签(分类)
 */
class GameClassifyEntity {

    var id = 0
    var name: String? = null
    var flag = false
    var rules: List<TagListEntity>? = null
}
