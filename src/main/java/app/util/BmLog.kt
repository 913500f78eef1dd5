package app.util

import android.os.Environment
import com.torvenix.pellanix.basecommons.base.BaseApplication
import java.text.SimpleDateFormat
import java.util.Locale
import u.p.a.d_2
import u.p.a.h_2
import u.p.a.m.g.a
import u.p.a.m.g.b.f_2
import u.p.a.m.g.d.b

class BmLog {


    companion object {
        val tag = "BmLog"

        private val DATE_FORMAT = SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.CHINA)

        /**
         * Log files go under "bmsq/log" on external storage; 432000000 ms is 5 × 86,400,000 ms, so
         * five days.
         */
        private val fileAppender = a.b(Environment.getExternalStorageDirectory().absolutePath + "/bmsq/log")
            .a(object : b() {
                override fun a(level: Int, time: Long): String {
                    // File names are the base name from the superclass with ".log" appended.
                    return "${super.a(level, time)}.${"log"}"
                }
            })
            .a(f_2())
            // log files older than five days are cleaned up
            .a(u.p.a.m.g.c.b(432000000L))
            .a(::formartLog2File)
            .a()

        /**
         * Companion initializers run in textual order, so this runs after fileAppender is built
         * and before consoleLogger is created.
         */
        init {
            h_2.a(u.p.a.b.a().b(Int.MIN_VALUE).a(tag).b(), u.p.a.m.a(true))
        }

        // console output is only enabled when the "syvimex_log" switch is on
        private val consoleLogger = h_2.c(
            if (!ConfigStore.getBoolean(BaseApplication.getContext(), "syvimex_log", false)) {
                Int.MAX_VALUE
            } else {
                Int.MIN_VALUE
            })
        private val fileLogger = h_2.b(fileAppender)

        /**
         * Builds lines of the form "yyyy-MM-dd-HH-mm-ss / level / tag / msg"; a null tag or msg is
         * written as "null".
         */
        private fun formartLog2File(timeSts: Long, level: Int, tag: String?, msg: String?): CharSequence {
            val log = "${DATE_FORMAT.format(timeSts)} / ${d_2.a(level)} / $tag / $msg"
            return log
        }

        @JvmStatic
        fun logMessage(source: String?, msg: String?) {
            consoleLogger.e(source).a(msg)
        }

        @JvmStatic
        fun logInfo(msg: String?) {
            // msg.toString() turns a null message into the text "null".
            consoleLogger.e(tag).b(msg.toString())
        }

        @JvmStatic
        fun logAssert(msg: String?) {
            consoleLogger.e(tag).a(msg.toString())
        }

        @JvmStatic
        fun logDebug(msg: String?) {
            consoleLogger.e(tag).c(msg.toString())
        }

        @JvmStatic
        fun logWarn(msg: String?) {
            consoleLogger.e(tag).f(msg.toString())
        }

        @JvmStatic
        fun logWarnWithTag(source: String?, msg: String?) {
            consoleLogger.e(source).f(msg.toString())
        }

        @JvmStatic
        fun logError(msg: String?) {
            consoleLogger.e(tag).d(msg.toString())
        }

        @JvmStatic
        fun logErrorWithTag(tag: String, msg: String?) {
            consoleLogger.e(tag).d(msg.toString())
        }

        @JvmStatic
        fun logVerboseWithTag(source: String?, msg: String?) {
            consoleLogger.e(source).b(msg.toString())
        }

        @JvmStatic
        fun logDebugWithSource(source: String?, msg: String?) {
            consoleLogger.c(source, msg.toString())
        }

        @JvmStatic
        fun logVerbose(msg: String?) {
            consoleLogger.e(tag).g(msg.toString())
        }

        @JvmStatic
        fun logException(source: String?, exception: Throwable, msg: String = "") {
            // The methods from here to logObject write only through fileLogger, never to the
            // console.
            fileLogger.e(source).b(msg, exception)
        }

        @JvmStatic
        fun logToFile(tag: String, msg: String?) {
            fileLogger.e(tag).a(msg)
        }

        @JvmStatic
        fun logObject(source: String?, obj: Any?) {
            // The object is serialized to JSON before it is logged.
            fileLogger.e(source).d(GsonHolder.toJson2(obj))
        }

        @JvmStatic
        fun logFatal(source: String?, msg: String?) {
            consoleLogger.e(source).g(msg.toString())
        }
    }
}
