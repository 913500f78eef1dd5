/*
 * Wraps the list of games that have applicable activities, with two counters.
 */
package com.torvenix.pellanix.welfarecenter.bean

class RebateAvailableListInfo {
    /**
     * ignoreActivityNum : 2
     * remindTotal : 3
     */
    var ignoreActivityNum = 0
    var remindTotal = 0
    var apps: List<ApplicableActivitiesBean>? = null
}
