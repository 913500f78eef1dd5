/*
 * Downloads a URL's body as text with a blocking GET, retrying by recursion until a non-empty body
 * arrives or attempts run out. Each attempt opens a fresh connection and reads the whole body into
 * a string when the status code is in the 200–207 range. It closes the connection and reader
 * before deciding whether to retry.
 */
package com.cmcm.cmgame.base.util;

import com.cmcm.cmgame.common.log.GameLog;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class NetUtil {

    /**
     * 阻塞式读取文本内容
     *
     * @param urlStr
     * @return
     */
    public static String fetchText(String urlStr, int connectTimeoutMills, int retryCount) {
        // retryCount is the total number of attempts: each failure recurses with one less, and
        // reaching 0 returns null here, so 3 allows up to 3 tries with no pause between them.
        if (urlStr == null || connectTimeoutMills <= 0 || retryCount <= 0) {
            return null;
        }

        String text = null;
        HttpURLConnection conn = null;
        BufferedReader reader = null;
        try {
            URL url2 = new URL(urlStr);
            conn = (HttpURLConnection) url2.openConnection();
            conn.setConnectTimeout(connectTimeoutMills);
            // The same limit covers connecting and each read, so a slow body can still time out.
            conn.setReadTimeout(connectTimeoutMills);
            conn.setRequestMethod("GET");
            conn.setRequestProperty("Charset", "utf8");
            conn.setUseCaches(false);
            conn.setDoInput(true);
            conn.setDoOutput(false);
            conn.connect();

            int resCode = conn.getResponseCode();
            GameLog.debug("NetUtil", "resCode : " + resCode);
            // Other status codes leave text null, which counts as a failure and triggers a retry.
            if (resCode >= 200 && resCode <= 207) {
                StringBuilder sb = new StringBuilder();
                char[] temp = new char[1024];
                reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                int len;
                while ((len = reader.read(temp)) >= 0) {
                    if (len > 0) {
                        sb.append(temp, 0, len);
                    }
                }
                // An empty body is also treated as a failure and retried.
                if (sb.length() > 0) {
                    text = sb.toString();
                }
            }
        } catch (Exception e) {
            // Exceptions, including a malformed URL, are logged at warn level and fall through to
            // the retry.
            GameLog.warn("NetUtil", e.getMessage());
        } finally {
            if (conn != null) {
                try {
                    conn.disconnect();
                } catch (Exception ignore) {
                }
            }
            if (reader != null) {
                try {
                    reader.close();
                } catch (Exception ignore) {
                }
            }
        }

        if (text == null) {
            text = fetchText(urlStr, connectTimeoutMills, retryCount - 1);
        }
        return text;
    }


}
