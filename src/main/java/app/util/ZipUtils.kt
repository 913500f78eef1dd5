package app.util

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.zip.ZipFile

/**
 * Unpacks the cloud-archive zips (saves of games) into a folder, keeping the folders inside the
 * zip. An entry whose path would leave the target folder is skipped.
 */
object ZipUtils {

    /**
     * Unpacks [zipFile] into [targetDir]; false when the zip can't be read or written out. An
     * encoded archive ([encoded]) is zipped with the key the upload side uses, which the tree
     * doesn't give: java.util.zip opens no encrypted entry, so such an archive gives false.
     */
    @JvmStatic
    fun unzipFile(zipFile: File, targetDir: String?, encoded: Boolean): Boolean {
        if (targetDir == null || !zipFile.isFile) {
            return false
        }
        return try {
            val root = File(targetDir)
            root.mkdirs()
            val rootPath = root.canonicalPath + File.separator
            ZipFile(zipFile).use { zip ->
                for (entry in zip.entries()) {
                    val out = File(root, entry.name)
                    if (!out.canonicalPath.startsWith(rootPath)) {
                        continue
                    }
                    if (entry.isDirectory) {
                        out.mkdirs()
                    } else {
                        out.parentFile?.mkdirs()
                        zip.getInputStream(entry).use { input -> FileOutputStream(out).use { input.copyTo(it) } }
                    }
                }
            }
            true
        } catch (e: IOException) {
            e.printStackTrace()
            false
        }
    }

    @JvmStatic
    fun unzipFile(zipFile: File, targetDir: String): Boolean = unzipFile(zipFile, targetDir, false)

    @JvmStatic
    fun unzip(zipFile: File, targetDir: String?, encoded: Boolean): Boolean = unzipFile(zipFile, targetDir, encoded)

    @JvmStatic
    fun unzipTo(zipFile: File, targetDir: String): Boolean = unzipFile(zipFile, targetDir, false)
}
