/*
 * Pairs a page size with a nullable list of home template sections.
 */
package com.torvenix.pellanix.sandbox.bean

class ModGameRecommendEntity {
    var pageSize = 0
    var templates: List<HomeNewTemplates>? = null
}
