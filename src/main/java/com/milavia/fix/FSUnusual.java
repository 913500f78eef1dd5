/*
 * Captures uncaught exceptions into zipped crash reports and uploads them later. init wraps the
 * current default handler in a DumpHandler. On a crash, the DumpHandler writes a zip into
 * ConstantString.DOWNLOAD_PATH_CRASH, calls FileUtil.rollBack and then hands the exception to the
 * wrapped handler. upload() queues an UploadTask on FSExecutor, which posts every regular file
 * whose name starts with "crash_" to the configured dump URL. Each file's UploadHandler deletes
 * that file once its post succeeds. ConstantString.init must run before a crash is written,
 * because the crash directory path is only set there.
 */
package com.milavia.fix;

import android.content.Context;

import com.milavia.fix.utils.ConstantString;
import com.milavia.fix.utils.FileUtil;
import com.milavia.xm.ad.FSAD;
import com.obrilor.http.FSHttp;
import com.obrilor.http.FSHttpHandler;
import com.obrilor.http.FSHttpRequest;
import com.obrilor.http.FSHttpResponse;
import com.obrilor.video.ad.FSAdRequestSupplyUtil;
import com.obrilor.video.config.FSConfig;
import com.obrilor.video.fudid.FSUdid;
import com.obrilor.video.logger.FSLogcat;
import com.obrilor.video.task.FSExecutor;
import com.obrilor.video.task.FSTask;
import com.obrilor.video.util.FSDevice;
import com.obrilor.video.util.FSDir;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class FSUnusual {

	public static final String TAG = "FSUnusual";
	public static DumpHandler dumpHandler;
	public static FSUnusual instance;

	/**
	 * Creates the shared instance on the first call and returns that same object on every later
	 * call.
	 */
	public static FSUnusual getInstance() {
		if (null == instance) {
			instance = new FSUnusual();
		}
		return instance;
	}

	public static void init(Context applicationContext) {

		try {
			// Captures whatever handler was installed before, which may be null, so each crash is
			// still forwarded to it after this handler has written its report.
			dumpHandler = new DumpHandler(Thread.getDefaultUncaughtExceptionHandler());
			Thread.setDefaultUncaughtExceptionHandler(dumpHandler);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Formats epoch milliseconds as year-month-day hour:minute:second in the default time zone,
	 * and supplies the time field of the crash header.
	 */
	public static String stampToTime(long s) {
		String res;
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date date = new Date(s);
		res = simpleDateFormat.format(date);
		return res;
	}

	public static class DumpUtil {
		public static String currentTime() {
			// Produces fourteen digits, year through second. Two crashes in the same second
			// therefore get the same name, and FileOutputStream overwrites the earlier zip.
			return new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).format(Calendar.getInstance(Locale.getDefault()).getTime());
		}

		/**
		 * Builds "crash_adsdk_" + SDK version + "_" + VERSION_NAME + "_" + timestamp +
		 * ".sdk.crash". The "crash_" prefix is what UploadTask.isCrashFile later filters on.
		 */
		public static String generateAppFileName() {
			StringBuilder stringBuilder = new StringBuilder();
			stringBuilder.append("crash_adsdk_");
			stringBuilder.append(FSAdRequestSupplyUtil.getSDKVersionName());
			stringBuilder.append("_" + ConstantString.VERSION_NAME + "_");
			stringBuilder.append(currentTime());
			stringBuilder.append(".sdk.crash");
			return stringBuilder.toString();
		}
	}

	public void upload() {
		FSExecutor.getInstance().submit(new UploadTask());
	}

	public static class DumpHandler implements Thread.UncaughtExceptionHandler {

		public Thread.UncaughtExceptionHandler previousHandler = null;

		public DumpHandler(Thread.UncaughtExceptionHandler previousHandler) {
			this.previousHandler = previousHandler;
		}

		private void writeCrashLog(Throwable throwable) {
			PrintWriter printWriter = null;
			ZipOutputStream zos = null;

			try {
				// The crash directory may not exist at the first crash, so it is created before
				// the zip file is opened.
				FSDir.createDirs(ConstantString.DOWNLOAD_PATH_CRASH);
				String fileName = DumpUtil.generateAppFileName();
				// The zip holds one entry named fileName, while the zip on disk is fileName plus
				// ".zip", so both names start with "crash_".
				String zipFileName = ConstantString.DOWNLOAD_PATH_CRASH + "/" + fileName;
				zipFileName += ".zip";
				File f = new File(zipFileName);
				zos = new ZipOutputStream(new FileOutputStream(f));
				zos.putNextEntry(new ZipEntry(fileName));
				// Closing the writer also finishes and closes the zip and the file stream. If an
				// exception occurs before this line, the zip stream is closed directly instead.
				printWriter = new PrintWriter(zos);
				// 写入sdk版本、dex版本、时间及设备信息，随后写入异常堆栈
				printWriter.append("SDKVersion:").append(FSAdRequestSupplyUtil.getSDKVersionName()).append("\t");
				printWriter.append("dexVersion:").append(ConstantString.VERSION_NAME).append("\t");
				printWriter.append("time:").append(stampToTime(System.currentTimeMillis())).append("\t");
				printWriter.append("udid:").append(FSUdid.getInstance().get()).append("\t");
				printWriter.append("oaid:").append(FSAD.getOaid()).append("\t");
				printWriter.append("Brand:").append(FSDevice.OS.getBrand()).append("\t");
				printWriter.append("Version:").append(FSDevice.OS.getVersion()).append("\t");
				printWriter.append("Type:").append("adsdk").append("\n");
				// The stack trace follows the single tab-separated header line, which the newline
				// after the Type field ends.
				throwable.printStackTrace(printWriter);
				printWriter.flush();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (null != printWriter) {
					printWriter.close();
				} else if (null != zos) {
					try {
						zos.close();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}

		@Override
		public void uncaughtException(Thread t, Throwable e) {
			// Writes the report before the previous handler runs, since that handler may end the
			// process. rollBack comes next, and forwarding is skipped when there was no previous
			// handler.
			writeCrashLog(e);
			FileUtil.rollBack();
			if (null != previousHandler) {
				previousHandler.uncaughtException(t, e);
			}
		}
	}

	public void destroy() {
		dumpHandler = null;
	}

	public static class UploadTask extends FSTask {

		private UploadTask() {}

		@Override
		public void proc() {
			try {
				// The URL is read once per run and reused for every file in the directory.
				String url = FSConfig.getInstance().getString(FSConfig.ConfigID.URL_POST_DUMP_FILE);
				File dir = new File(ConstantString.DOWNLOAD_PATH_CRASH);
				// listFiles returns null when the directory is missing or is not a directory, in
				// which case nothing is sent.
				File[] files = dir.listFiles();
				if (files != null) {
					for (File file : files) {
						// Subdirectories are skipped, so only regular files are considered.
						if (!file.isFile()){
							continue;
						}
						String fileName = file.getName();
						if (isCrashFile(fileName)) {
							// Each post gets its own handler carrying its File, so a success
							// deletes exactly that file. Failures leave the file in place for the
							// next upload() call.
							FSHttp.defaultHttpClient().post(url, file.getAbsolutePath(), new UploadHandler(file));
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		private boolean isCrashFile(String fileName) {
			// 只上传崩溃日志文件
			return fileName.startsWith("crash_");
		}
	}

	public static class UploadHandler extends FSHttpHandler {
		public UploadHandler(Object obj) {
			super(obj);
		}

		@Override
		public void onRetry(FSHttpRequest request, String msg) {
			FSLogcat.e(TAG, msg);
		}

		@Override
		public void onFailed(FSHttpRequest request, FSHttpResponse response) {
			try {
				FSLogcat.e(TAG, response.getMsg());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		public void onError(FSHttpRequest request, String error) {
			try {
				FSLogcat.e(TAG, error);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		public void onSuccess(FSHttpRequest request, FSHttpResponse response) {
			try {
				// obj is the File that UploadTask passed to the constructor.
				File file = ((File) obj);
				if (file.exists()){
					file.delete();
				}
			} catch (Exception e) {
				FSLogcat.e(TAG, e.getMessage());
			}
		}
	}

}
