package com.pellanix.basecommonlib.utils;

import android.util.Log;

/**
 * The app's log: messages go to logcat under the global tag (or the tag given), only while the
 * log switch and the console switch are on (BmConstants.init sets them per environment). With the
 * head switch on, each message starts with the caller's class, method and line.
 */
public final class BmLogUtils {

    private static final Config CONFIG = new Config();

    private BmLogUtils() {
    }

    public static Config getConfig() {
        return CONFIG;
    }

    public static void d(Object... contents) {
        log(Log.DEBUG, null, contents);
    }

    public static void i(Object... contents) {
        log(Log.INFO, null, contents);
    }

    public static void e(Object... contents) {
        log(Log.ERROR, null, contents);
    }

    public static void iTag(String tag, Object... contents) {
        log(Log.INFO, tag, contents);
    }

    public static void eTag(String tag, Object... contents) {
        log(Log.ERROR, tag, contents);
    }

    public static void aTag(String tag, Object... contents) {
        log(Log.ASSERT, tag, contents);
    }

    private static void log(int priority, String tag, Object... contents) {
        if (!CONFIG.logSwitch || !CONFIG.consoleSwitch) {
            return;
        }
        StringBuilder msg = new StringBuilder();
        if (CONFIG.logHeadSwitch) {
            StackTraceElement caller = new Throwable().getStackTrace()[2];
            msg.append(caller.getClassName()).append('.').append(caller.getMethodName())
                    .append('(').append(caller.getFileName()).append(':').append(caller.getLineNumber()).append(") ");
        }
        if (contents != null) {
            for (int i = 0; i < contents.length; i++) {
                if (i > 0) {
                    msg.append(CONFIG.borderSwitch ? "\n" : " ");
                }
                msg.append(contents[i]);
            }
        }
        Log.println(priority, tag == null || tag.isEmpty() ? CONFIG.globalTag : tag, msg.toString());
    }

    /** The log's switches, set together by BmConstants.init. */
    public static final class Config {
        private boolean logSwitch = true;
        private boolean log2FileSwitch;
        private boolean logHeadSwitch;
        private boolean consoleSwitch = true;
        private boolean borderSwitch;
        private String dir;
        private String filePrefix = "util";
        private String globalTag = "BmLogUtils";
        private int saveDays = -1;

        public Config setLogSwitch(boolean logSwitch) {
            this.logSwitch = logSwitch;
            return this;
        }

        public Config setLog2FileSwitch(boolean log2FileSwitch) {
            this.log2FileSwitch = log2FileSwitch;
            return this;
        }

        public Config setLogHeadSwitch(boolean logHeadSwitch) {
            this.logHeadSwitch = logHeadSwitch;
            return this;
        }

        public Config setConsoleSwitch(boolean consoleSwitch) {
            this.consoleSwitch = consoleSwitch;
            return this;
        }

        public Config setDir(String dir) {
            this.dir = dir;
            return this;
        }

        public Config setFilePrefix(String filePrefix) {
            this.filePrefix = filePrefix;
            return this;
        }

        public Config setGlobalTag(String globalTag) {
            this.globalTag = globalTag;
            return this;
        }

        public Config setBorderSwitch(boolean borderSwitch) {
            this.borderSwitch = borderSwitch;
            return this;
        }

        public Config setSaveDays(int saveDays) {
            this.saveDays = saveDays;
            return this;
        }
    }
}
