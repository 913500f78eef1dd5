/*
 * Holds one read-only Boolean, isFlag, set at construction and never changed.
 */
package com.torvenix.pellanix.usercenter.event

class LoginOrRegisterFailEvent(val isFlag: Boolean)
