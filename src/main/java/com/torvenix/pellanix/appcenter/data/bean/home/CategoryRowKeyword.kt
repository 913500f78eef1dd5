/*
 * Wraps the single keyword string held in rowKeyword.
 */
package com.torvenix.pellanix.appcenter.data.bean.home

import java.io.Serializable

/**
 * 标签详情 关键词
 */
class CategoryRowKeyword : Serializable {

    var word: String? = null
}
