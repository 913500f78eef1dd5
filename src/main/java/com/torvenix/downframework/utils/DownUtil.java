/*
 * Classifies a download record by state and app status: every completed-download test needs state
 * 5, and status tells them apart (0 downloaded, 1 installed, 2 startable, 3 update downloaded).
 */
package com.torvenix.downframework.utils;

public class DownUtil {


   /**
    * 是否显示下载进度条
    */
   public static boolean showDownLoadBar(int state,int appStatus){
       // True for states 1 to 4 with status 0 or below, or 3; e.g. state 3 with status 3 is true,
       // while state 5 never is.
       return state < 5 && state >=1 && (appStatus <= 0 || appStatus == 3);
   }
    
    /**
     * 是否安装成功
     */
    public static boolean isInstalled(int state,int appStatus){
        return state == 5 && appStatus == 1;
    }
    
    /**
     * 是否下载完毕
     */
    public static boolean isDownloaded(int state,int appStatus){
        return state == 5 && appStatus == 0;
    }
    
    /**
     * 是否更新下载完毕
     */
    public static boolean isUpdateDownloaded(int state,int appStatus){
        return state == 5 && appStatus == 3;
    }
    
    /**
     * 是否可以启动
     */
    public static boolean isStartable(int state,int appStatus){
        return state == 5 && appStatus == 2;
    }


}
