/*
 * Wraps the advList list of home app info entries, which is null if absent.
 */
package com.torvenix.pellanix.appcenter.data.bean.home

class AdvListEntity {


    var advList: List<BmHomeAppInfoEntity>? = null



}
