/*
 * Event carrying a single mutable, nullable status string.
 */
package com.torvenix.pellanix.appcenter.data.event

class RewardSuccessEvent(var status:String?)
