/*
 * Carries a count and a noCdkTotal value together as one event object.
 */
package com.torvenix.pellanix.appcenter.data.event

class GiftReceiveCountEvent(var count: Int, var noCdkTotal: Int)
