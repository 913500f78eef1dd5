/*
 * Carries an index and a total, both mutable after construction.
 */
package com.torvenix.pellanix.appcenter.data.bean

class ReceiveEvent(var index: Int, var total: Int)
