/*
 * Simple pair of a name and a code, both required and mutable.
 */
package com.torvenix.pellanix.usercenter.bean

class UserInfoBean(var name:String,var code:String)
