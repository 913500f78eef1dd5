/*
 * Pairs a gift bag count with a red-dot status, both defaulting to 0.
 */
package com.torvenix.pellanix.appcenter.data.bean.appdetails

class GiftBagCountEntity {
    var redDotStatus = 0
    var count = 0
}
