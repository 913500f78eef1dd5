/*
 * Pairs a string key with a nullable template list; both can be reassigned.
 */
package com.torvenix.pellanix.appcenter.data.bean.home

class HomeCacheDataWrapper(var key: String, var templates: List<BmHomeNewTemplates>?)
