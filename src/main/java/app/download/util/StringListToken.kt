/*
 * Hands Gson the full List<String> type through a TypeToken subclass.
 */
package app.download.util

import com.google.gson.reflect.TypeToken

class StringListToken : TypeToken<List<String>>()
