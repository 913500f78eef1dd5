/*
 * Holds one mutable integer, stauts, set through the constructor.
 */
package com.torvenix.pellanix.basecommons.bean

class GameIntentMainBus(var stauts:Int)
