/*
 * Root holder: a nullable list of templates, each carrying its own data items.
 */
package com.torvenix.pellanix.appcenter.data.bean.thematic

class TopicEntity {
    var templates: List<TopicTemplatesEntity>? = null
}
