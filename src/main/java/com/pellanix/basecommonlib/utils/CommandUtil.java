/*
 * Reads device information through one lazily created shared instance. getProperty looks up a
 * system property by reflection. exec starts a fresh sh process, writes the command and a newline
 * to its stdin, closes stdin, reads stdout to end of stream through getStrFromBufferInputSteam,
 * then waits for the process and destroys it.
 */
package com.pellanix.basecommonlib.utils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;

/*获取build.prop信息的工具类*/
public class CommandUtil {

    /**
     * The holder class is loaded only on the first call to getSingleInstance, so INSTANCE is built
     * once and lazily, with class initialization preventing a second concurrent construction.
     */
    private static class SingletonHolder {
        private static final CommandUtil INSTANCE = new CommandUtil();
    }

    public static final CommandUtil getSingleInstance() {
        return CommandUtil.SingletonHolder.INSTANCE;
    }

    private CommandUtil() {
    }

    /**
     * Looks up the hidden android.os.SystemProperties class by name and calls its static
     * get(String). Any failure, including the class or method being absent, is swallowed and null
     * returned.
     */
    public String getProperty(String prop) {
        String result = null;
        try {
            Class systemPropertyClazz = Class.forName("android.os.SystemProperties");
            Object obj = systemPropertyClazz.getMethod("get", String.class).invoke(null, prop);
            if (obj != null) {
                result = (String) obj;
            }
        } catch (Throwable t) {

        }
        return result;
    }

    /**
     * 执行shell命令
     */
    public String exec(String command) {
        Process process = null;
        BufferedOutputStream os = null;
        BufferedInputStream is = null;
        String result = null;
        try {
            // Only the shell is started here; the command goes in through stdin, so pipes and
            // other shell syntax in it are interpreted by sh.
            process = Runtime.getRuntime().exec("sh");
            os = new BufferedOutputStream(process.getOutputStream());
            is = new BufferedInputStream(process.getInputStream());
            os.write(command.getBytes());
            os.write('\n');
            os.flush();
            // Closing stdin gives the shell end of input, so it exits after this one command;
            // without it the read below would never see end of stream.
            os.close();
            // Output is read to end of stream before waiting, so the shell never blocks on a
            // full pipe.
            result = getStrFromBufferInputSteam(is);
            process.waitFor();
        } catch (Exception e) {
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (process != null) {
                process.destroy();
            }
        }
        // Null when starting the shell or writing the command throws before the read; otherwise
        // the collected stdout, which may be empty.
        return result;
    }

    /**
     * 从BufferInputSteam读取byte流并转成String
     */
    private static String getStrFromBufferInputSteam(BufferedInputStream is) {
        if (null == is) {
            return "";
        }
        int BUFFER_SIZE = 512;
        byte[] buffer = new byte[BUFFER_SIZE];
        StringBuilder builder = new StringBuilder();
        try {
            int len;
            // Reads until end of stream, so output that arrives in smaller chunks is kept whole.
            do {
                // read returns -1 at end of stream, which ends the loop. Each positive count is
                // decoded and appended, so partial reads accumulate in order.
                len = is.read(buffer);
                if (len > 0) {
                    builder.append(new String(buffer, 0, len));
                }
            } while (len != -1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return builder.toString();
    }
}
