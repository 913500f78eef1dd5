/*
 * Holds one server-opening date as a string; it is Serializable so it can be stored in
 * OpenServiceTodayEntity.
 */
package com.torvenix.pellanix.appcenter.data.bean.openservice

import java.io.Serializable

class OpenServiceTimeEntity:Serializable {
    /**
     * 开服时间
     */
    var openServiceDate: String? = null

}
