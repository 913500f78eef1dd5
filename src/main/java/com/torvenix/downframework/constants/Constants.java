/*
 * Groups int and String constants into nested static classes: app install states, handler message
 * kinds, user notice texts, download states and download file paths. DownloadStatus mixes small
 * state codes from -1 to 8, with 6 unassigned, and failure codes 301 to 311. Its values are not in
 * declaration order: CANCEL is 4 and FAILURE is 3.
 */
package com.torvenix.downframework.constants;

import android.os.Environment;

public class Constants {


	/**
	 * States ORIGINAL to PLAYING use 0 to 4. FLAG_ONE to FLAG_THREE reuse 1 to 3, so a number only
	 * has meaning together with the field it was read from.
	 */
	public static class AppStatus {
		/**
		 * 原始状态, 下载
		 */
		public static final int ORIGINAL = 0;
		/**
		 * 已安装, 确定打开按钮
		 */
		public static final int INSTALL = 1;
		/**
		 * 已启动，启动按钮
		 */
		public static final int START = 2;
		/**
		 * 有更新，升级
		 */
		public static final int UPDATE = 3;
		/**
		 * 第一次从下载完成状态恢复打开游戏 开始游戏开关
		 */
		public static final int PLAYING = 4;

		/**
		 * 1操作中
		 */
		public static final int FLAG_ONE = 1;
		/**
		 * 2検査中
		 */
		public static final int FLAG_TWO = 2;

		/**
		 * 3已检查
		 */
		public static final int FLAG_THREE = 3;

	}



	/**
	 * Message kinds are 0 to 4, then 6 and 7. No constant in this group has the value 5.
	 */
	public static class MessageStatus {

		public static final int PROGRESS_UPDATE = 0;
		public static final int PROGRESS_EXCEPTION = 1;
		public static final int APP_INSTALL = 2;
		public static final int APP_START = 3;
		public static final int POINT_SUCCESS = 4;
		public static final int POINT_CHECK = 6;
		public static final int TOAST = 7;

	}

	public static class MessageNotify {
		public static final String ISTALL_ING = "正在安装，请稍后";
		public static final String PACKAGE_NOT_FOUND = "发现您已经卸载该应用，请重新安装";
		public static final String FILE_NOT_FOUND = "安装文件不存在，尝试重新下载安装";
	}

	/**
	 * 下载状态
	 */
	public static class DownloadStatus {
		/**
		 * 1.等待状态
		 */
		public static final int WAITING = 0;
		/**
		 * 2.暂停状态
		 */
		public static final int STATED = 1;
		/**
		 * 3.下载状态
		 */
		public static final int LOADING = 2;
		/**
		 * 4.删除 取消
		 */
		public static final int CANCEL = 4;
		/**
		 * 4.下载失败
		 */
		public static final int FAILURE = 3;
		/**
		 * 5.下载完成
		 */
		public static final int SUCCESS = 5;
		
		/**
		 * 7.更新
		 */
		public static final int UPDATE = 7;
		/**
		 * 8.暂停或等待状态直接到下载 状态-1
		 */
		public static final int STATEGAME = -1;

		/**
		 * 正在下载
		 */
		public static final int DOWNLOAD = 8;

		/**
		 * 情况1 缺少 ILLEGAL_ARGUMENT_EXCEPTION(IllegalArgumentException ) 异常
		 */
		public static final int FAILURE_ILLEGAL_ARGUMENT_EXCEPTION = 301;

		/**
		 * 情况2  RESPONSE_NOT_SUCCESSFUL(返回code != 200)
		 */
		public static final int FAILURE_RESPONSE_NOT_SUCCESSFUL = 302;

		/**
		 * 情况3 ResponseBody为null
		 */
		public static final int FAILURE_RESPONSE_BODY_IS_NULL = 303;

		/**
		 * 情况1 FileNotFoundException异常
		 */
		public static final int FAILURE_FILE_NOT_FOUND_EXCEPTION = 304;

		/**
		 * 情况2 ContentType响应体类型
		 */
		public static final int FAILURE_CONTENT_TYPE_ERROR = 305;

		/**
		 * 情况3 IOException异常
		 */
		public static final int FAILURE_IO_EXCEPTION = 306;

		/**
		 * 情况6 线程开启异常,需回到loading
		 */
		public static final int FAILURE_LOADING = 307;

		/**
		 * 失败416
		 */
		public static final int FAILURE_CODE_416 = 308;

		/**
		 * 失败Socket超时异常
		 */
		public static final int FAILURE_SOCKET_TIME_OUT_EXCEPTION = 309;

		/**
		 * 失败Socket异常
		 */
		public static final int FAILURE_SOCKET_EXCEPTION = 310;

		/**
		 * 失败UnknownHost异常
		 */
		public static final int FAILURE_UNKNOWN_HOST_EXCEPTION = 311;

	}

	/**
	 * 下载文件路径
	 */
	public static class DownloadFileConstant {
		/**
		 * SAVED_PATH is the same folder name that DOWNLOAD_PATH appends to the external storage
		 * root.
		 */
		public static final String SAVED_PATH = "/SyvimexDownload";
		public static final String SUFFIX_TMP = ".tmp";
		/**
		 * Computed once, when DownloadFileConstant is first loaded, so a later change of storage
		 * root is not picked up. With a root of /storage/emulated/0 the result is
		 * /storage/emulated/0/SyvimexDownload.
		 */
		public static final String DOWNLOAD_PATH = Environment.getExternalStorageDirectory().getPath()
				+ "/SyvimexDownload";
	}

}
