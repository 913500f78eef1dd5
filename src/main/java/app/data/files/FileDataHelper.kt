package app.data.files

import android.content.Context
import com.datacollect.bean.UBDataInfo
import java.io.File

/** Reads and writes the user-behaviour record file (ubhdata.txt) that TaskUtils keeps. */
class FileDataHelper private constructor() {

    fun readFile(file: File): String = file.readText()

    fun writeFile(file: File, data: String) {
        file.writeText(data)
    }

    /** The device part of a new record. */
    fun buildUbData(context: Context): UBDataInfo = UBDataInfo()

    companion object {
        private val INSTANCE = FileDataHelper()

        @JvmStatic
        fun getInstance(): FileDataHelper = INSTANCE
    }
}
