/*
 * Shares one Gson instance through the JsonHelper companion for parsing JSON into lists, maps or
 * untyped values and for writing objects as JSON. Parse failures are printed and give null.
 */
package app.util

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken

class GsonHolder {

    companion object JsonHelper {
        /**
         * This is a var, so replacing it changes the Gson used by every helper below.
         */
        var gson: Gson = Gson()

        @JvmStatic
        inline fun <reified T> fromJsonList(str: String?): List<T>? {
            var list: List<T>? = null
            try {
                val list_i = object : TypeToken<List<T>?>() {}.type
                list = gson.fromJson(str, list_i)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return list
        }

        inline fun <reified T> fromJsonMap(str: String?): Map<String, T>? {
            var list: Map<String, T>? = null
            try {
                val list_i = object : TypeToken<Map<String?, T>?>() {}.type
                list = gson.fromJson(str, list_i)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return list
        }

        /**
         * The token is for Any?, so Gson builds its default forms (maps, lists, numbers as Double)
         * whatever T is, and the cast to T is unchecked.
         */
        fun <T> fromJsonObject(content: JsonObject): T? {
            var o: T? = null
            try {
                val type = object : TypeToken<Any?>() {}.type
                o = gson.fromJson(content, type)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return o
        }

        /**
         * Does the same untyped parsing as fromJsonObject, but takes a string.
         */
        fun <T> fromJson2(str: String?): T? {
            try {
                val type = object : TypeToken<Any?>() {}.type
                return gson.fromJson(str, type)
            } catch (e: Exception) {
                e.printStackTrace()
                return null
            }
        }

        fun toJson2(obj: Any?): String {
            return gson.toJson(obj)
        }
    }
}
