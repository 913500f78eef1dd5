/*
 * Sends app logging through xLog: the console methods use consoleLogger, which prints through the
 * AndroidPrinter given to XLog.init, while logException, logToFile and logObject use fileLogger,
 * which writes only to fileAppender. The companion's initializers run once, in declaration order,
 * on first use of any member, and methods without a tag parameter use the fixed tag.
 */
package app.util

import android.os.Environment
import com.torvenix.pellanix.basecommons.base.BaseApplication
import java.text.SimpleDateFormat
import java.util.Locale
import com.elvishew.xlog.LogConfiguration
import com.elvishew.xlog.LogLevel
import com.elvishew.xlog.XLog
import com.elvishew.xlog.printer.AndroidPrinter
import com.elvishew.xlog.printer.file.FilePrinter
import com.elvishew.xlog.printer.file.backup.NeverBackupStrategy
import com.elvishew.xlog.printer.file.clean.FileLastModifiedCleanStrategy
import com.elvishew.xlog.printer.file.naming.DateFileNameGenerator

class BmLog {


    companion object {
        val tag = "BmLog"

        private val DATE_FORMAT = SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.CHINA)

        private val fileAppender = FilePrinter.Builder(Environment.getExternalStorageDirectory().absolutePath + "/bmsq/log")
            .fileNameGenerator(object : DateFileNameGenerator() {
                // Appends ".log" to the date-based name, so entries from the same day share one
                // file.
                override fun generateFileName(level: Int, time: Long): String {
                    return "${super.generateFileName(level, time)}.log"
                }
            })
            .backupStrategy(NeverBackupStrategy())
            // log files older than five days are cleaned up
            .cleanStrategy(FileLastModifiedCleanStrategy(432000000L))
            .flattener(::formatLog2File)
            .build()

        /**
         * Placed before consoleLogger and fileLogger so the global level, which lets every level
         * through, and the Android printer are set before those builders are made.
         */
        init {
            XLog.init(LogConfiguration.Builder().logLevel(Int.MIN_VALUE).tag(tag).build(), AndroidPrinter(true))
        }

        // console output is only enabled when the "syvimex_log" switch is on
        private val consoleLogger = XLog.logLevel(
            if (!PreferenceHelper.getBooleanPref(BaseApplication.appContext, "syvimex_log", false)) {
                // Read once at companion initialization, so changing the preference takes effect
                // only in a new process; Int.MAX_VALUE filters out every level.
                Int.MAX_VALUE
            } else {
                Int.MIN_VALUE
            })
        /**
         * Sets no level of its own, so file output follows the global level rather than the
         * console switch.
         */
        private val fileLogger = XLog.printers(fileAppender)

        /**
         * Example: a debug call tagged "Net" with "ok" becomes "<time> / DEBUG / Net / ok"; a null
         * tag or msg appears as "null".
         */
        private fun formatLog2File(timeSts: Long, level: Int, tag: String?, msg: String?): CharSequence {
            return "${DATE_FORMAT.format(timeSts)} / ${LogLevel.getLevelName(level)} / $tag / $msg"
        }

        @JvmStatic
        fun logMessage(source: String?, msg: String?) {
            consoleLogger.tag(source).d(msg)
        }

        @JvmStatic
        fun logInfo(msg: String?) {
            // A null msg becomes the text "null" through toString().
            consoleLogger.tag(tag).i(msg.toString())
        }

        @JvmStatic
        fun logAssert(msg: String?) {
            consoleLogger.tag(tag).d(msg.toString())
        }

        @JvmStatic
        fun logDebug(msg: String?) {
            consoleLogger.tag(tag).d(msg.toString())
        }

        @JvmStatic
        fun logWarn(msg: String?) {
            consoleLogger.tag(tag).w(msg.toString())
        }

        @JvmStatic
        fun logWarnWithTag(source: String?, msg: String?) {
            consoleLogger.tag(source).w(msg.toString())
        }

        @JvmStatic
        fun logError(msg: String?) {
            consoleLogger.tag(tag).e(msg.toString())
        }

        @JvmStatic
        fun logErrorWithTag(tag: String, msg: String?) {
            consoleLogger.tag(tag).e(msg.toString())
        }

        @JvmStatic
        fun logVerboseWithTag(source: String?, msg: String?) {
            consoleLogger.tag(source).i(msg.toString())
        }

        @JvmStatic
        fun logDebugWithSource(source: String?, msg: String?) {
            consoleLogger.tag(source).d(msg.toString())
        }

        @JvmStatic
        fun logVerbose(msg: String?) {
            consoleLogger.tag(tag).v(msg.toString())
        }

        @JvmStatic
        fun logException(source: String?, exception: Throwable, msg: String = "") {
            // msg defaults to empty; the throwable goes to the file only, at info level.
            fileLogger.tag(source).i(msg, exception)
        }

        @JvmStatic
        fun logToFile(tag: String, msg: String?) {
            fileLogger.tag(tag).d(msg)
        }

        @JvmStatic
        fun logObject(source: String?, obj: Any?) {
            fileLogger.tag(source).e(GsonHolder.toJson2(obj))
        }

        @JvmStatic
        fun logFatal(source: String?, msg: String?) {
            consoleLogger.tag(source).v(msg.toString())
        }
    }
}
