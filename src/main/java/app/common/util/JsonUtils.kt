package app.common.util

import org.json.JSONObject
import java.io.File

/** Reads the small JSON files the app writes beside its archives. */
object JsonUtils {

    /**
     * The JSON object in the file at [path] as a map of its keys to their values as text (the
     * readme.txt of a multi-folder cloud archive: target path -> zip name); empty when the file
     * is missing or holds no object.
     */
    @JvmStatic
    fun readJsonMap(path: String): Map<String, String> {
        val file = File(path)
        if (!file.isFile) {
            return emptyMap()
        }
        return try {
            val json = JSONObject(file.readText())
            json.keys().asSequence().associateWith { json.optString(it) }
        } catch (e: org.json.JSONException) {
            emptyMap()
        }
    }
}
