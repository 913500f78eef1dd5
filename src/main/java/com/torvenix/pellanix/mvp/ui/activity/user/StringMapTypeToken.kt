/*
 * Gives Gson the full Map<String, String> type for deserializing string maps.
 */
package com.torvenix.pellanix.mvp.ui.activity.user

import com.google.gson.reflect.TypeToken

class StringMapTypeToken : TypeToken<Map<String, String>>()
