/*
 * Two sign-in counters, both 0 until set: points awarded and consecutive sign days.
 */
package com.torvenix.pellanix.appcenter.data.bean.home

class UserSignInfo {
    var pointAmount: Int = 0//签到后返回的牛币
    var continueSignDay: Int = 0
}
