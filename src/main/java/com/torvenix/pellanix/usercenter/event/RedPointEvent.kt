/*
 * Carries whether the red dot shows and a message count, both mutable.
 */
package com.torvenix.pellanix.usercenter.event

class RedPointEvent(
    var isRedPoint :Boolean,
    var msgNum:Int
){

}
