/*
 * An empty class with no fields or methods, so an instance carries only its type.
 */
package com.torvenix.pellanix.usercenter.event

class HeKaSuccessEvent
