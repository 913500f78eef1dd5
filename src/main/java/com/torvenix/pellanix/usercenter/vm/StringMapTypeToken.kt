/*
 * Subclassing TypeToken keeps the generic Map<String, String> type available to Gson at runtime.
 */
package com.torvenix.pellanix.usercenter.vm

import com.google.gson.reflect.TypeToken

class StringMapTypeToken : TypeToken<Map<String, String>>()
