/*
 * Runs shell commands and reads Android system properties through a lazily created shared
 * instance. getSystemProperty calls android.os.SystemProperties.get by reflection and returns null
 * on any failure. execShell pipes one command into a fresh sh process, closes its input so the
 * shell ends, and collects standard output with readStream. It returns that output, or null if
 * anything throws.
 */
package app.common.util;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;

/**
 * 通过Java运行Shell命令，获取系统属性
 *
 */

public class ShellUtils {

    /**
     * The holder class is initialised on the first getInstance call, so instance is built lazily
     * and only once.
     */
    public static class SingletonHolder {
        public static final ShellUtils instance = new ShellUtils();

        public static ShellUtils getInstance() {
            return instance;
        }
    }

    public ShellUtils() {
    }

    public static final ShellUtils getInstance() {
        return SingletonHolder.getInstance();
    }

    public String getSystemProperty(String key) {
        String value = null;

        try {
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = c.getMethod("get", String.class);
            Object ret = get.invoke(null, key);
            if(null != ret) {
                value = (String)ret;
            }
        } catch (Throwable e) {
        }

        return value;
    }

    // 使用Java执行Linux命令
    public String execShell(String cmd) {
        Process process = null;
        BufferedOutputStream bos = null;
        BufferedInputStream bis = null;
        try {
            process = Runtime.getRuntime().exec("sh");

            bos = new BufferedOutputStream(process.getOutputStream());
            bis = new BufferedInputStream(process.getInputStream());
            bos.write(cmd.getBytes());
            bos.write('\n');
            bos.flush();
            // Closing stdin sends end-of-file, so sh exits after the command and readStream can
            // reach -1.
            bos.close();
            // Output is read before waiting for the process to end, so output larger than the
            // pipe buffer does not block the child.
            String output = readStream(bis);
            process.waitFor();
            return output;

        } catch (Exception e) {
            return null;
        } finally {

            // The closes in finally also cover an exception thrown before the in-try close, and
            // destroy runs on every path.
            if(null != bos) {
                try {
                    bos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if(null != bis) {
                try {
                    bis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if (null != process) {
                process.destroy();
            }
        }
    }

    public static String readStream(BufferedInputStream is) {
        if(null == is) {
            return "";
        }

        byte[] buf = new byte[512];

        StringBuilder sb = new StringBuilder();

        try {
            int ret = 0;
            do {
                // Loops until read returns -1; each chunk of up to 512 bytes is decoded with the
                // platform charset.
                ret = is.read(buf);
                if(ret > 0) {
                    sb.append(new String(buf, 0, ret));
                }
            } while (ret != -1);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return sb.toString();
    }

}
