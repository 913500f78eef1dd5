/*
 * Keeps pending report records as files under the app's files directory, in infoc_sdk_s/<table>.
 * Each file is named prefix_UUID_millis_retry.ich. writeRecord creates a file with retry 0,
 * bumpRetryCount renames it with retry + 1, and isUploadDue parses the millis and retry back out
 * of the name to decide whether to send it. getUploadDir gives the same table directory that
 * writeRecord writes to. readFileBytes reads a file's whole content back.
 */
package app.report.util;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class LocalFileStore {


    public static boolean writeRecord(Context context, String tableName, String prefix, byte[] data) {
        if (context == null || data == null) {
            return false;
        }
        // Only the last directory level is created here, so this works because the files directory
        // already exists.
        String rootPath = context.getFilesDir() + File.separator + "infoc_sdk_s";
        File file = new File(rootPath);
        if (!file.exists()) {
            file.mkdir();
        }
        File file1 = new File(file, tableName);
        if (!file1.exists()) {
            file1.mkdir();
        }
        FileOutputStream file_out_stream = null;
        // 文件名格式：前缀_UUID_时间戳_重试次数.ich
        file1 = new File(file1, prefix + "_" + UUID.randomUUID().toString() + "_" + System.currentTimeMillis() + "_0.ich");
        try {
            file_out_stream = new FileOutputStream(file1);
            FileChannel file_channel = file_out_stream.getChannel();
            // tryLock returns null at once if another process holds the lock. The method then
            // returns false and leaves an empty file behind.
            FileLock file_lock = file_channel.tryLock();
            boolean written = false;
            if (file_lock != null) {
                file_out_stream.write(data);
                file_lock.release();
                written = true;
            }
            // The stream is closed here and again in finally; the second close has no further
            // effect.
            file_out_stream.close();
            return written;
        } catch (IOException e) {
            InfocLogger.logException(e);
            return false;
        } finally {
            if (file_out_stream != null) {
                try {
                    // Closing the stream also closes its channel, which releases any held lock.
                    file_out_stream.close();
                } catch (IOException e) {
                    InfocLogger.logException(e);
                }
            }
        }

    }

    public static void bumpRetryCount(File retry_file) {
        int retry_count;
        String final_name;
        String file_name;

        try {
            file_name = retry_file.getName();
            // The retry count is the digits just before ".ich", e.g. p_uuid_5000_2.ich is renamed
            // to p_uuid_5000_3.ich. A name without that suffix counts as 0. A failed rename is
            // ignored silently.
            Pattern report_pattern = Pattern.compile(".*_(\\d+).ich");
            Matcher retry_matcher = report_pattern.matcher(file_name);

            retry_count = retry_matcher.matches() ? Integer.parseInt(retry_matcher.group(1)) : 0;
            final_name = file_name.replaceAll("_(\\d+).ich", "_" + (retry_count + 1) + ".ich");

            File new_retry_file = new File(retry_file.getParent() + java.io.File.separator + final_name);
            if (retry_file.renameTo(new_retry_file)) {
                InfocLogger.logDebug("重命名：" + file_name + "  --> " + final_name);
            }
        } catch (Exception e) {
            InfocLogger.logException(e);
            return;
        }

    }

    public static byte[] readFileBytes(File file) throws IOException {
        FileInputStream file_reader;
        int available_byte_count;
        int buf_size;
        byte[] buffer;

        file_reader = new FileInputStream(file);
        // available() sizes the buffer only. The loop still reads to end of stream, so a 3000-byte
        // file uses a 1024-byte buffer over three reads.
        available_byte_count = file_reader.available();
        // 缓冲区大小跟随文件大小变化,但最大不超过1024
        buf_size = 1024;
        if (available_byte_count > buf_size) {
            available_byte_count = buf_size;
        }
        // An empty or unreadable-size file gives null, not an empty array.
        if (available_byte_count <= 0) {
            file_reader.close();
            return null;
        }
        buffer = new byte[available_byte_count];

        int buf_read_bytes_size;
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        while ((buf_read_bytes_size = file_reader.read(buffer)) != -1) {
            bos.write(buffer, 0, buf_read_bytes_size);
        }
        file_reader.close();
        return bos.toByteArray();
    }
    /**
     * 返回指定表在应用内部存储中的目录
     */
    public static File getUploadDir(Context context, String tName) {
        return new File(context.getFilesDir() + File.separator + "infoc_sdk_s" + File.separator + tName);
    }



    /**
     * 决定单个文件是否到达上传时间
     *
     * @param report_per_day 天数阈值
     * @param report_per_file 文件最大重试次数
     * @param service_interval 执行间隔（毫秒）
     * @return 是否已到达上传时间
     */
    public static boolean isUploadDue(File file, int report_per_day, int report_per_file, int service_interval) {

        String file_name = "";
        boolean result = false;
        long file_start_date = 0;
        int file_retry_count = 0;
        // Both thresholds are divided by the interval in whole seconds plus one. For example, 7
        // days with a 60000 ms interval gives 7 / 61 = 0, which is raised to 1. The retry limit
        // never drops below 3.
        report_per_day = report_per_day / ((service_interval / 1000) + 1);
        report_per_day = report_per_day > 0 ? report_per_day : 1;

        report_per_file = report_per_file / ((service_interval / 1000) + 1);
        report_per_file = report_per_file < 3 ? 3 : report_per_file;
        try {
            file_name = file.getName();
            // The two number groups are the creation millis and the retry count that writeRecord
            // and bumpRetryCount put in the name.
            Pattern report_pattern = Pattern.compile(".*_(\\d+)_(\\d+).ich");
            Matcher retry_matcher = report_pattern.matcher(file_name);

            if (retry_matcher.matches()) {
                file_start_date = Long.parseLong(retry_matcher.group(1));
                file_retry_count = Integer.parseInt(retry_matcher.group(2));
                retry_matcher.reset(file_retry_count + 1 + "");
            } else {
                // 文件名不含时间戳时，视为已到上传时间
                file_retry_count = 0;
                file_start_date = 0;
            }

        } catch (Exception e) {
            InfocLogger.logException(e);
        }
        // A file is due once its age in whole days reaches the day threshold, or its retry count
        // reaches the retry threshold. A file with no parsable time, including one whose parse
        // threw, is always due.
        if (file_start_date > 0) {
            long diff_days = (System.currentTimeMillis() - file_start_date) / (24 * 60 * 60 * 1000);
            result = (long) (diff_days + 0.5) < report_per_day && file_retry_count < report_per_file ? false : true;
        } else {
            result = true;
        }
        return result;

    }
}
