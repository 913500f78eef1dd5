/*
 * Mutable holder of three integer values, each zero until assigned.
 */
package com.torvenix.pellanix.usercenter.bean

class MyAchievementEntity {

    var amount: Int = 0

    var totalAmount: Int = 0

    var userId: Int = 0

}
