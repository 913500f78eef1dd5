/*
 * Reads build and install facts from the package manager and the manifest meta-data, and turns the
 * install channel into statistics ids. getChannel is the hub: getTestStatistical, getStatistical,
 * isDxCps and ChannelUtils all start from its result. getTjId uses the value of
 * BaseConstants.CURRENT_NETWORK to choose between the test and production id tables. The version
 * name, version code and channel lookups catch their failures and return "", 0 or null instead of
 * throwing, so callers must treat those values as unknown. install hands a downloaded APK to the
 * system installer.
 */
package com.pellanix.basecommonlib.utils;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.pellanix.basecommonlib.BaseApplication;

import java.io.File;

public class CheckVersionUtil {

	/**
	 * 
	 * 获取当前应用程序的版本名
	 * 
	 * @param context
	 *            上下文
	 * @return 版本名
	 */
	public static String getAppVersionName(Context context) {
		// An empty string is also the result when the lookup throws, for instance on a null
		// context, because the exception is only logged.
		String versionName = ""; // 声明一个变量
		try {
			// 获得包管理器
			PackageManager pm = context.getPackageManager();
			// 获得packageInfo对象
			PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
			versionName = packageInfo.versionName; // 获取版本名
			// A missing or empty version name is turned into "", so together with the initial
			// value this method never returns null.
			if (versionName == null || versionName.length() <= 0) {
				return "";
			}
		} catch (Exception e) {
			BmLogUtils.e("VersionInfo", "Exception" + e);
		}
		return versionName;
	}

	/**
     * 获取应用程序的版本号
     * @param context 上下文
     * @return 版本号
     */
    public static int getVersionCode(Context context) {
        // Zero is also the result when the package is not found or the context is null, because
        // both exceptions are caught.
        int versionCode = 0;
        try {
            // 获APK包的信息
            versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException |NullPointerException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
	 * 获取渠道号
	 * 
	 * @return 渠道号
	 */
	public static String getChannel(Context context) {
		String channelId = null;
		try {
			PackageManager pm = null;
			ApplicationInfo appInfo = null;
			// Without a context the channel is read through the BaseApplication singleton. If that
			// is also null, the method returns null.
			if (context == null) {
				Application application = BaseApplication.getInstance();
				if (application != null) {
					pm = application.getPackageManager();
					appInfo = pm.getApplicationInfo(application.getPackageName(), PackageManager.GET_META_DATA);
					// A manifest with no meta-data leaves metaData null. The resulting
					// NullPointerException is a RuntimeException, so it is caught below and null
					// is returned.
					channelId = appInfo.metaData.getString("UMENG_CHANNEL");
				}
			} else {
				pm = context.getPackageManager();
				appInfo = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
				channelId = appInfo.metaData.getString("UMENG_CHANNEL");
			}

		} catch (PackageManager.NameNotFoundException | RuntimeException e) {
			e.printStackTrace();
		}
		return channelId ;
	}
	
	/**
	 * 获取 TD_APP_ID
	 * 
	 * @return TD_APP_ID
	 */
	public static String getTDkey(Context context) {
		// A null context short-circuits to the fixed value "joke" rather than null. A context
		// whose meta-data lacks the key yields null.
		if (context == null ) return "joke" ;
		String TDKey = null;
		try {
			PackageManager pm = context.getPackageManager();
			ApplicationInfo appInfo = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			TDKey = appInfo.metaData.getString("TD_APP_ID");
		} catch (PackageManager.NameNotFoundException e) {
		}
		return TDKey;
	}

	/**
	 * 安装APK
	 * 
	 * @param apkPath
	 */
	public static void install(Context context, String apkPath) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// from API 24 a file: URI can't leave the app: the installer reads the APK through the FileProvider
		File file = new File(apkPath);
		// The authority must equal the package name plus ".FileProvider" as declared for the
		// provider in the manifest, otherwise getUriForFile throws IllegalArgumentException.
		Uri uri = Build.VERSION.SDK_INT >= 24
				? FileProvider.getUriForFile(context.getApplicationContext(), context.getPackageName() + ".FileProvider", file)
				: Uri.fromFile(file);
		// NEW_TASK lets this start from a non-Activity context, and the read grant lets the
		// installer open the content URI served by the FileProvider.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
		intent.setDataAndType(uri, "application/vnd.android.package-archive");
		context.startActivity(intent);
	}

	/**
	 * 测试版内部 统计测试
	 */
	public static String getTestStatistical(Context context) {
        String channel = getChannel(context);
        // An empty or null channel and any channel not listed in the switch both give 21, the same
        // id as "joke". For example, "kuan" gives "36", while an unlisted "foo" gives "21".
        if (TextUtils.isEmpty(channel)) return String.valueOf(21);
        int tjId = 21;
           switch (channel) {
               case "joke":  tjId = 21;break;    // 测试
               case "3GAndroid":  tjId = 1;break;
               case "bmsq":   tjId = 19;break;  //测试
               case "baidu" : tjId = 2;break;
               case "appChina": tjId = 3;break;
               case "nduo": tjId = 4;break;
               case "gfan": tjId = 5;break;
               case "lenovo":tjId = 6; break;
               case "myapp" :tjId = 7; break;
               case "xiaomi": tjId = 8; break;
               case "common": tjId = 9; break;
               case "huawei": tjId = 10; break;
               case "meizu": tjId = 11; break;
               case "vivo": tjId = 12; break;
               case "qihu360" : tjId = 13; break;
               case "oppo": tjId = 14;break;
               case "chuizi":tjId = 15; break;
               case "zol": tjId = 16; break;
               case "tpy": tjId = 17; break;
               case "uc"  : tjId = 18; break;
               case "goapk": tjId = 20; break;
               case "yunpc": tjId = 22; break;
               case "kuan": tjId = 36; break;
               case "eoe": tjId = 56;break;
               case "leidian":  tjId = 33; break;
           }
       return String.valueOf(tjId);
    }



	/*渠道统计id*/
	public static String getStatistical(Context context) {
		String channel = getChannel(context);
		// Same pattern as the test table, but the default is 1. For example, "helphw" gives "325",
		// while "kuan" gives "1" because it is only listed in the test table.
		if (TextUtils.isEmpty(channel)) return String.valueOf(1);
		int tjId = 1;
		  switch (channel) {			   	                   
			case "ts360": tjId = 375; break;
			case "tsuc": tjId = 374; break;
			case "tsvivo": tjId = 781; break;


			case "bmfmyapp": tjId = 114; break;
			case "bmfxiaomi":  tjId = 136; break;
			
			case "meizu": tjId = 11; break;   
			case "bmfbaidu": tjId = 115; break;
			case "helphw": tjId = 325 ; break;
			}
		return String.valueOf(tjId);
	}
	
    public static String getTjId(Context  context){
    	// The test table is the default, so any CURRENT_NETWORK value outside 0 to 4 reports the
    	// test id. Only 1 and 4 switch to the production table.
    	String tjId = getTestStatistical(context);   // test
    	switch (BaseConstants.CURRENT_NETWORK) {
		case 0: tjId = getTestStatistical(context); break; // test
	    case 1: tjId = getStatistical(context); break;	  //生产
	    case 2: tjId = getTestStatistical(context); break; // test
	    case 3: tjId = getTestStatistical(context); break; // test
	    case 4: tjId = getStatistical(context); break; //生产加密
		}
    	return tjId;
	}
	

   
  	 /** 
     * 获取当前进程号对应的进程名 
     *  
     * @param context 上下文 
     * @return 进程名 
     */  
    public static String getAppProcessName(Context context) {  
        // Walks the running processes looking for this pid, so in an app with several processes
        // the name is that of the calling process. If no entry matches, the method returns "".
        int pid = android.os.Process.myPid();  
        ActivityManager manager = (ActivityManager) context  
                .getSystemService(Context.ACTIVITY_SERVICE);  
        for (ActivityManager.RunningAppProcessInfo process : manager.getRunningAppProcesses()) {  
            if (process.pid == pid) {  
                return process.processName;  
            }  
        }  
        return "";  
    }
    /**
     * 兼容电信包
     */
    public static boolean isDxCps(Context context) {
        String channel = getChannel(context);
        // This null guard is needed because a switch on a null String throws NullPointerException.
        // An empty channel reaches the switch and gives false.
        if (channel == null) {
            return false;
        }
        // The match is exact and case-sensitive, and only the listed channel names return true.
        // For example, "dx3" and "DX1" both return false.
        switch (channel) {
            case "dx1":
            case "dx2":
            case "dx9":
            case "dx58":
            case "dx68":
            case "dx69":
            case "dx70":
            case "dx71":
            case "dx72":
            case "dx73":
            case "dx74":
            case "dx75":
            case "dx76":
            case "dx77":
            case "dx78":
            case "dx79":
            case "dx80":
            case "dx81":
            case "dx82":
            case "dx83":
            case "dx84":
            case "dx85":
            case "dx86":
            case "dx87":
            case "dx88":
            case "dx89":
            case "dx90":
            case "dx91":
            case "dx92":
            case "dx93":
            case "dx94":
            case "dx95":
            case "dx96":
            case "dx97":
            case "dx98":
            case "dx99":
            case "dx100":
            case "dx101":
            case "dx102":
            case "dx103":
            case "dx104":
            case "dx105":
            case "dx106":
            case "dx107":
            case "dx108":
            case "dx109":
            case "dx110":
            case "mgdx4"://九游渠道的电信数据包
            case "pellanix1"://九游渠道
            case "myapptg"://应用宝推广网址
                return true;
            default:
                return false;
        }
    }


}
