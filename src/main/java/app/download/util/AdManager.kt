package app.download.util

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.util.Properties

/**
 * The download cache's record, kept in the download folder, of which app id each package name
 * was downloaded for (file "package_ids.properties"), so an installed package can be traced back
 * to its task.
 */
class AdManager private constructor(private val file: File) {

    private val ids = Properties()

    init {
        if (file.isFile) {
            try {
                FileInputStream(file).use { ids.load(it) }
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    /** Records [appId] for [packageName] and writes the record to its file. */
    @Synchronized
    fun putPackageId(packageName: String, appId: String) {
        ids.setProperty(packageName, appId)
        try {
            FileOutputStream(file).use { ids.store(it, null) }
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /** The app id recorded for [packageName], or null. */
    fun getPackageId(packageName: String): String? = ids.getProperty(packageName)

    object PrefHelper {
        /** The record kept in folder [dir] (which must exist). */
        @JvmStatic
        fun create(dir: File): AdManager = AdManager(File(dir, "package_ids.properties"))
    }
}
