/*
 * Subclasses the com.igexin.sdk PushService as is, adding and overriding nothing.
 */
package com.torvenix.pellanix.push

import com.igexin.sdk.PushService

class BmPushService : PushService()
