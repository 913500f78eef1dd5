/*
 * Drives the download of the Google service apps. showUpdateGoogleDialog asks the user first,
 * unless that version was ignored. downGoogle checks the network type and may ask before using
 * mobile data, and downloadGoogleApps starts one OkHttp download per list entry. The download
 * callbacks share static state: the two progress slots, the start and finish counters, the
 * throttle timestamp and the isGoogleDown flag. They report through EventBus with
 * GoogleProgressEvent, Message objects carrying AppInfo, and a closing GoogleCompleteEvent holding
 * a file or null, and each start, completion and failure is also reported to the server.
 */
package com.torvenix.pellanix.util;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.pellanix.basecommonlib.ImageLoader.BmGlideUtils;
import com.pellanix.basecommonlib.dialog.BMDialogUtils;
import com.pellanix.basecommonlib.dialog.BmCommonDialog;
import com.pellanix.basecommonlib.dialog.BmUpdateGoogleDialog;
import com.pellanix.basecommonlib.utils.BmLogUtils;
import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.torvenix.pellanix.BmApplication;
import com.torvenix.pellanix.data.appdetails.AppInfoEntity;
import com.torvenix.pellanix.data.eventbus.CancleGoogleDownEvent;
import com.torvenix.pellanix.data.eventbus.GoogleCompleteEvent;
import com.torvenix.pellanix.data.eventbus.GoogleProgressEvent;
import com.torvenix.pellanix.data.model.messageCenter.DownloadReportEntity;
import com.torvenix.pellanix.http.SyvimexApiModule;
import com.torvenix.downframework.data.AppCache;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.http.okhttp.OkHttpUtils;
import com.torvenix.downframework.utils.BmSetting;
import com.torvenix.downframework.utils.BuildAppInfoBiz;
import com.torvenix.downframework.utils.PreferencesUtil;
import com.torvenix.forum.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Callback;
import retrofit2.Response;

public class GoogleAppsUtils {


    /**
     * Holds the calls returned by downApk so clearDownList can cancel them; entries are removed
     * only by clearDownList.
     */
    private static List<Call> callList = new ArrayList<>();
    /**
     * Latest percent of the download at index 0, while progress2 holds every other index. Their
     * average is the reported total, and both must reach 100 for the final event to carry a file.
     */
    private static int progress1 = 0;
    private static int progress2 = 0;
    public static final int UNINSTALL = 1;
    public static final int INSTALLED = 2;
    public static final int UPDATE = 3;
    public static final int DOWNINDEX0 = 0;
    public static final int DOWNINDEX1 = 1;
    public static final int DOWNINDEX2 = 2;
    public static final int GOOGLEUPDATE = 101;
    public static final int GOOGLEINSTALL = 102;
    /**
     * Time in milliseconds of the last progress event sent, used to throttle progress events to
     * one per second.
     */
    static long lastClickTime = 0;

    public interface GoogleAppCallback {
        void onProgress(int index, long bytesRead, long contentLength, int process);
        void onComplete(File file);
    }


    /**
     * Set on each progress callback and cleared when a batch ends, when the user declines a mobile
     * download, or by resetDownState.
     */
    private static boolean isGoogleDown ;
    
    /**
     * Counts downloads started in the current batch; completion and failure callbacks compare
     * downCompleteSum to it to detect the end of the batch. Both counters are reset when
     * downloadGoogleApps starts.
     */
    private static int downSum = 0;//开始下载的数量
    private static int downCompleteSum = 0;// 下载完成的数量
    //下载进度通知
    public static void SendProgressEvent(int progress){
        GoogleProgressEvent progressEven = new GoogleProgressEvent();
        progressEven.setType(2);
        progressEven.setProgress(progress);
        EventBus.getDefault().post(progressEven);
    }

    //下载完成通知
    public static void SendCompleteEvent(File file) {
        EventBus.getDefault().post(new GoogleCompleteEvent(file));
    }
    //下载失败或者异常
    public static void SendDownFail(){
        // A null file in GoogleCompleteEvent is the failure signal, the same value sent when a
        // batch ends without both slots at 100.
        EventBus.getDefault().post(new GoogleCompleteEvent(null));
    }

    //不下载
    public static void SendNoDown(){
        CancleGoogleDownEvent cancleGoogleDownEvent = new CancleGoogleDownEvent();
        EventBus.getDefault().post(cancleGoogleDownEvent);
    }
    public static void showUpdateGoogleDialog(int versionCode,int downType, AppInfoEntity serverInfo,Context context,List<AppInfoEntity> downList,boolean isShow) {

       // The dialog appears only for a version above the stored ignored one; with 5 stored,
       // version 5 is skipped and 6 is shown.
       if(versionCode > PreferencesUtil.getInt("google_ignore_version")){//这个版本之前没有被忽略
           BmUpdateGoogleDialog dialog = BmUpdateGoogleDialog.createNewDialog(context,isShow);
           if(downType == GOOGLEUPDATE){
               dialog.setConfirm("立即更新")
                       .setTitleText("谷歌服务框架更新提醒")
                       .setContent("部分游戏（含该游戏）需谷歌服务框架才可正常运行，谷歌服务框架发布更新，为不影响MOD游戏体验，建议您立即更新。");
           }else{
               dialog.setConfirm("立即下载")
                       .setTitleText("谷歌服务框架安装提醒")
                       .setContent("部分游戏（含该游戏）需谷歌服务框架才可正常运行，为不影响MOD游戏体验，建议您立即下载安装。");
           }
           // Builds text of the form "V<version> <size>" from the server package, so serverInfo
           // and its android package must be non-null here.
           dialog.setVersionText(String.format("V%s %s", serverInfo.getAndroidPackage().getVersion(), serverInfo.getAndroidPackage().getSizeStr()));
           dialog.setCancelListener(v -> dialog.dismiss());

           // Confirming starts the network-dependent download flow, then closes the dialog.
           dialog.setConfireListener(v -> {
               downGoogle(downType,serverInfo,context,downList);
               dialog.dismiss();
           });
           // Runs on every dismissal, whether cancelled or confirmed; a checked box stores
           // versionCode as ignored, so later calls with that version or a lower one show nothing.
           dialog.setOnDismissListener(dialog1 -> {
               if(dialog.isChecked()){
                   PreferencesUtil.putInt("google_ignore_version",versionCode);
               }
           });
           // The dialog is shown only when checkContext returns false for this context.
           if(!BmGlideUtils.checkContext(context)){
              dialog.show();
           }

       }



    }


    /**
     * 下载多个谷歌应用
     * @param downList 要下载的应用列表
     *
     */
    public static void downloadGoogleApps(int downType,List<AppInfoEntity> downList) {
        // Lists with fewer than two entries are dropped without posting any event; the two
        // progress slots and the size >= 2 check below work on pairs.
        if(downList == null || downList.size()<2){
            return;
        }
        downSum = 0;
        downCompleteSum = 0;
        List<AppInfo> googleList = new ArrayList<>();
        for (int i=0 ;i<downList.size();i++) {
            int index = i;
            AppInfoEntity appInfoEntity = downList.get(i);
            // An invalid entry ends the loop, but downloads already started for earlier entries
            // keep running, and downSum counts only those.
            if(appInfoEntity == null || appInfoEntity.getAndroidPackage() == null
                    || TextUtils.isEmpty(appInfoEntity.getAndroidPackage().getDownloadUrl())){
                return;
            }
            AppInfo appInfo = BuildAppInfoBiz.initAppInfo(appInfoEntity.getAndroidPackage(), appInfoEntity.getApp().getName(), appInfoEntity.getApp().getIcon(), appInfoEntity.getApp().getStartMode());
            appInfo.setModName("mod");
            downSum++;
            // Files are named by list position, e.g. googleapp0.apk and googleapp1.apk.
            String filename = "googleapp" + index + ".apk";
            // Report flag 1 marks a start; the callbacks send 2 on completion and 5 on failure.
            downloadReport(appInfo,1);
            Call call = OkHttpUtils.getInstance().downApk(filename, appInfoEntity.getAndroidPackage().getDownloadUrl(), new OkHttpUtils.DownloadCallback() {
                @Override
                public void onProgress(long current, long sum, int progress) {
                    if(index == 0){
                        progress1 = progress;
                        Log.i("TKHKFU","progress1:" +progress1);
                    }else{
                        progress2 = progress;
                        Log.i("TKHKFU","progress2:" +progress2);
                    }
                    // Integer average of the two slots, e.g. 80 and 50 give 65.
                    int totalProgress = (progress1 + progress2)/2;
                    Calendar calendar = Calendar.getInstance();
                    long currentTime = calendar.getTimeInMillis();

                    // Events are sent at most once per second through lastClickTime, but a total
                    // of 100 or more is always sent.
                    if ((currentTime - lastClickTime) > 1000 || totalProgress >= 100){
                        lastClickTime = currentTime;
                        SendProgressEvent(totalProgress);
                    }
                    isGoogleDown = true;

                }

                @Override
                public void onComplete(File file) {
                    int versioncode = 0;
                    // A version code that is not a number leaves 0 in the cached AppInfo.
                    try {
                        versioncode = Integer.parseInt(appInfoEntity.getAndroidPackage().getVersionCode());
                    } catch (NumberFormatException e) {
                    }
                    appInfo.setApksavedpath(file.getAbsolutePath());
                    appInfo.setVersioncode(versioncode);
                    AppCache.pushAppInfo(appInfo);
                    // For installs, finished AppInfos collect in the shared googleList, and once
                    // two are present the list is posted as message -1008. For updates, each
                    // AppInfo is posted on its own as -1003.
                    if(downType != GoogleAppsUtils.GOOGLEUPDATE){
                        googleList.add(appInfo);
                        if (googleList.size() >= 2) {
                            Message message = new Message();
                            message.obj = googleList;
                            message.what = -1008;
                            EventBus.getDefault().post(message);
                        }
                    }else{
                        Message message = new Message();
                        message.obj = appInfo;
                        if(downType ==GoogleAppsUtils.GOOGLEUPDATE){
                            //谷歌框架更新
                            message.what = -1003;
                        } else {
                            //游戏安装调起
                            message.what = -3000;
                        }
                        EventBus.getDefault().post(message);
                    }
                    downCompleteSum++;
                    // Once every started download has ended, the completion event carries this
                    // last file only if both slots reached 100, otherwise null. The flag and slots
                    // are then reset for the next batch.
                    if(downCompleteSum == downSum){
                        if(GoogleAppsUtils.progress1 == 100 && GoogleAppsUtils.progress2 == 100){
                            SendCompleteEvent(file);
                        }else{
                            SendCompleteEvent(null);
                        }
                        isGoogleDown = false;
                        GoogleAppsUtils.progress1 = 0;
                        GoogleAppsUtils.progress2 = 0;
                    }
                    downloadReport(appInfo,2);
                }

                @Override
                public void onFail(String msg) {
                    // A failure counts as finished, so the batch can still close; if it is the
                    // last one, the end event carries null.
                    downCompleteSum++;
                    if(downCompleteSum == downSum){
                        SendCompleteEvent(null);
                        isGoogleDown = false;
                        GoogleAppsUtils.progress1 = 0;
                        GoogleAppsUtils.progress2 = 0;
                    }
                    downloadReport(appInfo,5);
                }
            });
            // A null call is not tracked, so clearDownList cannot cancel it.
            if(call != null){
                callList.add(call);
            }

        }
    }


    /**
     * 下载上报
     * @param appinfo
     */
    public static void downloadReport(AppInfo appinfo,int reportFlag){

        // AppInfos with appid -10 are not reported.
        if (appinfo.getAppid() == -10) {
            return;
        }
        // featureFlag is "1" only when the sign field equals "1", otherwise "0".
        String featureFlag = "0";
        if (TextUtils.equals("1",appinfo.getSign())){
            featureFlag = "1";
        }
        // Extends the shared platform params from MD5Util.getPublicParams with the report fields
        // and sends them asynchronously; the outcome is only logged.
        Map<String, Object> params = MD5Util.getPublicParams( BmApplication.getInstance());
        params.put("appId", appinfo.getAppid());
        params.put("reportFlag", reportFlag);
        params.put("userId",SystemUserCache.getSystemUserCache().id);
        params.put("featureFlag",featureFlag);

        SyvimexApiModule.getInstance().getDownloadReport(params)
                .enqueue(new Callback<DownloadReportEntity>() {
                    @Override
                    public void onResponse(retrofit2.Call<DownloadReportEntity> call, Response<DownloadReportEntity> response) {
                        if (response.body() != null) {
                            BmLogUtils.aTag( "lxy_download","上报服务端成功");
                        } else {
                            BmLogUtils.aTag("lxy_download","上报服务端失败");
                        }
                    }

                    @Override
                    public void onFailure(retrofit2.Call<DownloadReportEntity> call, Throwable t) {
                        BmLogUtils.aTag("lxy_download","上报服务端请求失败");
                    }
                });

    }


    public static void clearDownList(){
        // Cancels each tracked call that is not already cancelled, then empties the list.
        if(callList != null && callList.size() > 0){
            for (Call call : callList) {
                if(!call.isCanceled()){
                    call.cancel();
                }
            }
            callList.clear();
        }
    }

    /**
     * 根据网络状态下载谷歌服务，移动网络下先弹框确认
     */
    public static void downGoogle(int downType,AppInfoEntity appInfoEntity, Context context, List<AppInfoEntity> downList){
        // State is reset before validation, so even an early return clears the flag and the
        // progress slots.
        resetDownState();
        if(appInfoEntity ==null || appInfoEntity.getApp() ==null || appInfoEntity.getAndroidPackage() == null){
            return;
        }
        // This local AppInfo is separate from the ones downloadGoogleApps builds; only the dialog
        // handlers below touch it.
        AppInfo appInfo = BuildAppInfoBiz.initAppInfo(appInfoEntity.getAndroidPackage(), appInfoEntity.getApp().getName(), appInfoEntity.getApp().getIcon(), appInfoEntity.getApp().getStartMode());
        appInfo.setModName("mod");
        // On mobile data a confirmation dialog is shown and the method returns, and the download
        // starts only from that dialog's handler.
        if(BmNetWorkUtils.isMobileData()){
            // With Wi-Fi-only on, choosing continue (which == 3) also turns that setting off
            // before downloading.
            if (BmSetting.getIsOnlyWifiDown(context)) {
               //只允许wifi下载

                BMDialogUtils.getDialogTwoBtn(context, "目前处于非WIFI状态,您已开启只允许WIFI下载,是否关闭此开关,并允许数据流量继续下载?",
                        (dialog, which) -> {
                            if (which == 3) {
                                BmSetting.setIsOnlyWifiDown(context, false);
                                // 继续下载
                                appInfo.setIs4GDownload(true);
                                downloadGoogleApps(downType,downList);
                            } else if (which == 2) {

                                // On decline (which == 2), an AppInfo in state 1 or 2 moves to
                                // state 4 and is saved to AppCache. A CancleGoogleDownEvent then
                                // tells listeners that no download will happen.
                                if (appInfo.getState() == 1 || appInfo.getState() == 2) {
                                    appInfo.setIs4GDownload(false);
                                    appInfo.setState(4);
                                    AppCache.updateAppStatus(appInfo);
                                }
                                //用户选择不安装,所以取消安装。
                                isGoogleDown = false;
                                SendNoDown();
                            }

                        }).show();


            } else {
              //允许非wifi下载

                BMDialogUtils.getDialogTwoBtn(context, "检测到当前处于移动网络,继续下载将消耗流量,是否继续?",
                        "取消","继续",
                        (dialog, which) -> {
                            // Same button codes as the dialog above: 3 continues, 2 declines.
                            if (which == 3) {
                                //非Wifi 选择继续下载
                                // 继续下载
                                appInfo.setIs4GDownload(true);
                                downloadGoogleApps(downType,downList);
                            } else if (which == 2) {
                                if (appInfo.getState() == 1 || appInfo.getState() == 2) {
                                    appInfo.setIs4GDownload(false);
                                    appInfo.setState(4);
                                    AppCache.updateAppStatus(appInfo);
                                }
                                //用户选择不安装,所以取消安装。
                                isGoogleDown = false;
                                SendNoDown();
                            }

                        }).show();
            }
            return;
        }
        // Off mobile data, a working network starts the download at once. Otherwise only a
        // one-button notice is shown and no cancel event is posted.
        if (BmNetWorkUtils.isNetwork()){
            downloadGoogleApps(downType,downList);
        }else{
            // The listener is empty, so the notice's button adds no action of its own.
            DialogInterface.OnClickListener listener = (dialog, which) -> {

            };
            BmCommonDialog dialog = BMDialogUtils.getDialogOneBtn(context, context.getString(R.string.warm_prompt), "当前网络不可用，请检查网络后重试", "我知道了", listener);
            dialog.show();
        }

    }


    public static boolean isIsGoogleDown() {
        return isGoogleDown;
    }

    public static void setIsGoogleDown(boolean isGoogleDown) {
        GoogleAppsUtils.isGoogleDown = isGoogleDown;
    }
    /**
     * Clears the flag and both progress slots, but not the counters or callList.
     */
    public static void resetDownState(){
        isGoogleDown = false;
        progress1 = 0;
        progress2 = 0;
    }


}
