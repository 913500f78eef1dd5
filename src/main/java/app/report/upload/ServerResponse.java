/*
 * Parses the server's plain-text reply: a first line containing "[common]", then a "result=" line
 * and a "time=" line, separated by CRLF. parse returns null for an empty reply, a wrong header or
 * a missing key. It returns a default object with result 0 when there are fewer than three lines,
 * and otherwise the parsed values.
 */
package app.report.upload;

import android.text.TextUtils;

import app.report.util.InfocLogger;

public final class ServerResponse {
    public int result;
    public long time;

    public ServerResponse() {
        this.time = 0;
        this.result = 0;
    }

    public static ServerResponse parse(String value) {
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        String[] split = value.split("\r\n");
        ServerResponse serverResponse = new ServerResponse();
        // Example: "[common]\r\nresult=1" splits into two parts, so result stays 0 and the callers
        // count it as failure.
        if (split == null || split.length < 3) {
            return serverResponse;
        }
        if (!split[0].contains("[common]")) {
            return null;
        }
        if (split[1].startsWith("result=")) {
            String substring = split[1].substring(7);
            try {
                // A non-numeric result is logged and left at 0, and parsing still goes on to the
                // time line.
                serverResponse.result =Integer.parseInt(substring.trim());
            } catch (NumberFormatException e) {
                InfocLogger.logException(e);
            }
            if (!split[2].startsWith("time=")) {
                return null;
            }

            String substring2 = split[2].substring(5);
            try {
                serverResponse.time =Long.parseLong(substring2.trim());
            } catch (NumberFormatException e2) {
                InfocLogger.logException(e2);
                return serverResponse;
            }
        } else {
            return null;
        }

        return serverResponse;
    }
}
