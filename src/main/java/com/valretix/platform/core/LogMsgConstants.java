package com.valretix.platform.core;

/**
 * Log messages that the platforms share.
 */
public class LogMsgConstants {
    /** The message logged when a platform's required parameter (app key, secret, ...) is empty. */
    public static String getParameterEmptyLogger(String parameterName) {
        return "Parameter '" + parameterName + "' is empty, the platform cannot load.";
    }
}
