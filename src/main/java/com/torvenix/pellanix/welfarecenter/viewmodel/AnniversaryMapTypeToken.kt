/*
 * Keeps the generic type Map<String, String> at runtime so Gson can deserialize into it despite
 * type erasure.
 */
package com.torvenix.pellanix.welfarecenter.viewmodel

import com.google.gson.reflect.TypeToken

class AnniversaryMapTypeToken : TypeToken<Map<String, String>>()
