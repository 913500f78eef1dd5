package com.torvenix.pellanix.util;

import android.annotation.SuppressLint;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.torvenix.pellanix.BmApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class SdcardConfig {

	public static final String SDCARD_FOLDER = Environment.getExternalStorageDirectory().toString();	// 扩展存储卡路径	
	public static final String ROOT_FOLDER = SDCARD_FOLDER + "/bmExceptionCollection/";
	public static final String LOG_FOLDER=ROOT_FOLDER+"log/";

	private static SdcardConfig sSdcardConfig = null;

	@SuppressLint("SimpleDateFormat")
	private DateFormat mFormatter = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");	


	/**
	 * 实例化sSdcardConfig
	 * @return sSdcardConfig
	 */
	public static synchronized SdcardConfig getInstance() {
		if (sSdcardConfig == null) {
			sSdcardConfig = new SdcardConfig();
		}
		return sSdcardConfig;
	}
	
	/**
	 * 初始化SDCard 不存在则新建文件夹
	 */
	public void initSdcard(){
		if(!hasSDCard())
			return;
		// 若不存在则创建文件夹
		File file=new File(LOG_FOLDER);
		if(!file.exists()){
			file.mkdirs();
		}		
	}
	/**
	 * 判断SDCard是否存在
	 * @return	读取到的是true 否则为false
	 */
	public boolean hasSDCard() {
		 String status = Environment.getExternalStorageState();		
		 if (status.equals(Environment.MEDIA_MOUNTED)) {
			 return true;
		 } else{
			 return false;
		 }	
	}
	
	public String  getCrashReport(Throwable ex) {		
		StringBuilder throwable=new StringBuilder();
		PackageInfo packageInfo =BmApplication.getInstance().getLocalPackageInfo ();
		if( packageInfo== null){
			return "";
		}
		if(ex==null){
			throwable.append("no exception. Throwable is null\n");
			return throwable.toString();
		}
		throwable.append("App Version："+packageInfo.versionName+"_"+packageInfo.versionCode+"\n");  
		throwable.append("OS Version："+Build.VERSION.RELEASE+"_"+Build.VERSION.SDK_INT+"\n");  
		throwable.append("Vendor: "+Build.MANUFACTURER+"\n");  
		throwable.append("Model: "+Build.MODEL+"\n");
		
		String message= ex.getLocalizedMessage();
		if(TextUtils.isEmpty(message)){
			message=ex.getMessage();
		}
		if(TextUtils.isEmpty(message)){
			message= ex.toString();
		}
		throwable.append("Exception: "+message+"\n");
		StackTraceElement[] elements = ex.getStackTrace();
		for (int i = 0; i < elements.length; i++) {
			throwable.append(elements[i].toString()+"\n");	
		}
		return throwable.toString();
	}
	
	public void saveExceptionToSdcard(String crashReport) {
		try {

			Log.e("pellanix", "AppUncaughtExceptionHandler执行了一次");
			String time = mFormatter.format(new Date());
			String tinyFileName = "Crash-" + time + ".log";

			if (SdcardConfig.getInstance().hasSDCard()) {
				String path = SdcardConfig.LOG_FOLDER;
				File dir = new File(path);
				if (!dir.exists()) {
					dir.mkdirs();
				}
				path = path + tinyFileName;
				FileOutputStream fos = new FileOutputStream(path);
				try {
					fos.write(crashReport.getBytes());
				} finally {
					fos.close();
				}

			}
		} catch (Exception e) {
			Log.e("pellanix", "an error occured while writing file..." + e.getMessage());
		}

	}
}
