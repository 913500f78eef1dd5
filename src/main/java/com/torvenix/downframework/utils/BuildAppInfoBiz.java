/*
 * Builds AppInfo download records from list items, package entities or raw fields, reusing the
 * AppCache entry when the app id is already cached, and drives the download-or-install decision
 * for them. startDownload stores a jump URL and refreshes an optional button. download() then
 * either hands the record to DownManage or, for a finished download, may show an install tip
 * dialog before checkFile. checkFile chooses a plain APK install, a mod install message on
 * EventBus, or the mod install screen, and resets the record when the APK file is gone.
 */
package com.torvenix.downframework.utils;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torvenix.pellanix.download.bean.AppListInfo;
import com.torvenix.pellanix.download.bean.AppTag;
import com.torvenix.pellanix.basecommons.bean.AppPackageEntity;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.BmLogUtils;
import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.pellanix.basecommonlib.utils.CheckVersionUtil;
import com.pellanix.basecommonlib.utils.CommonUtils;
import com.pellanix.basecommonlib.utils.SPUtils;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.torvenix.downframework.android.interfaces.IUpdateDownloadButton;
import com.torvenix.downframework.android.interfaces.NotifyAppInstallEvent;
import com.torvenix.downframework.data.AppCache;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.manage.AppManage;
import com.torvenix.downframework.manage.DownManage;
import com.torvenix.downframework.manage.MessageManage;
import com.tendcloud.tenddata.TCAgent;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

/**
 * Describe:创建AppInfo实体对象
 */

public class BuildAppInfoBiz {


	/**
	 * 获取AppInfo对象
	 */
	public static AppInfo getAppInfo(AppListInfo info) {
		return initAppInfo(info);
	}

	/**
	 * @param packageName   包名
	 * @param downloadUrl   下载地址
	 * @param appMd5		app的MD5值
	 * @param appId			appID
	 * @param appName		app名字
	 * @param versionCode	版本号
	 * @param icon			应用图标
	 * @param sign			签名
	 */
	public static AppInfo initAppInfo(long id, String downloadUrl,String appName,String icon,long appId,String packageName,String 
			versionCode,String appMd5,String sign) {

		// A null version string yields 0 without calling the parser; otherwise
		// CommonUtils.getStringToInt gets 0 as its fallback.
		int version = 0;
		if (versionCode != null) {
			version = CommonUtils.getStringToInt(versionCode,0);
		}

		AppInfo appinfo;

		// A cached entry is returned as it is apart from the MD5 set below, so the other arguments
		// only shape records for apps not yet in AppCache.
		if (AppCache.isContainId(appId)) {
			appinfo = AppCache.getAppInfoById(appId);
		} else {
			appinfo = new AppInfo();
			appinfo.setDownloadUrl(downloadUrl);
			appinfo.setAppname(appName);
			// The save path is SAVED_PATH plus the sanitized name and offset id, e.g. name "Go Go"
			// with id 120 gives "GoGo100.apk".
			appinfo.setApksavedpath(FileUtil.SAVED_PATH + getSaveApkName(appName, appId) + ".apk");
			appinfo.setIcon(icon);
			appinfo.setAppid(appId);
			appinfo.setApppackagename(packageName);
			appinfo.setSign(sign);
			appinfo.setVersioncode(version);
		}
		appinfo.setAppMd5(appMd5);
		return appinfo;
	}


	/**
	 * Builds from a list item. When a speed-up URL is present it replaces the download URL and
	 * sign becomes "1", which checkFile later reports as a speed-up package install; otherwise
	 * sign is "0". A cached record gets no field updates except the mod flag from isAppMOD.
	 */
	public static AppInfo initAppInfo(AppListInfo info) {
		int versionCode = 0;
		if (info.getVersionCode() != null) {
			versionCode = CommonUtils.getStringToInt(info.getVersionCode(),0);
		}
		AppInfo appinfo;

		if (AppCache.isContainId(info.getId())) {
			appinfo = AppCache.getAppInfoById(info.getId());
		} else {
			appinfo = new AppInfo();
			appinfo.setDownloadUrl(TextUtils.isEmpty(info.getSpeedUpUrl())?info.getDownloadUrl():info.getSpeedUpUrl());
			appinfo.setAppname(info.getName());
			appinfo.setApksavedpath(FileUtil.SAVED_PATH + getSaveApkName(info.getName(), info.getId()) + ".apk");
			appinfo.setIcon(info.getIcon());
			appinfo.setAppid(info.getId());
			appinfo.setApppackagename(info.getPackageName());
			appinfo.setSign(TextUtils.isEmpty(info.getSpeedUpUrl())?"0":"1");
			appinfo.setVersioncode(versionCode);
			appinfo.setAppMd5(info.getAppMd5());
			appinfo.setVersion(info.getVersion());
			appinfo.setGameSize(info.getSize());
		}
		isAppMOD(info, appinfo);
		return appinfo;
	}

	/**
	 * Builds from a package entity: the entity's signature is stored as the MD5, sign is "0" for
	 * new records, and modName is "mod" only when isMod is 1. Unlike the list-item overload, a
	 * cached record is returned untouched.
	 */
	public static AppInfo initAppInfo(AppPackageEntity packageEntity,String appName,String icon,int isMod) {
		int versionCode = 0;
		if (packageEntity.getVersionCode() != null) {
			versionCode = CommonUtils.getStringToInt(packageEntity.getVersionCode(),0);
		}
		AppInfo appinfo;

		if (AppCache.isContainId(packageEntity.getAppId())) {
			appinfo = AppCache.getAppInfoById(packageEntity.getAppId());
		} else {
			appinfo = new AppInfo();
			appinfo.setDownloadUrl(packageEntity.getDownloadUrl());
			appinfo.setAppname(appName);
			appinfo.setApksavedpath(FileUtil.SAVED_PATH + getSaveApkName(appName, packageEntity.getAppId()) + ".apk");
			appinfo.setIcon(icon);
			appinfo.setAppid(packageEntity.getAppId());
			appinfo.setApppackagename(packageEntity.getPackageName());
			appinfo.setSign("0");
			appinfo.setVersioncode(versionCode);
			appinfo.setAppMd5(packageEntity.getSignature());
			appinfo.setVersion(packageEntity.getVersion());
			appinfo.setGameSize(packageEntity.getSize());
			appinfo.setModName(isMod==1?"mod":"");
		}
		return appinfo;
	}

	/**
	 * Removes whitespace and the characters \ / : * ? " < > | from the name, then appends id minus
	 * 20; e.g. "My Game?" with id 125 gives "MyGame105", and id 5 gives a "-15" suffix. A null
	 * name is concatenated as the text "null", and an empty one leaves just the number.
	 */
	public static String getSaveApkName(String appName, long id) {
		if (!TextUtils.isEmpty(appName)) {
			Pattern pattern = Pattern.compile("[\\s\\\\/:\\*\\?\\\"<>\\|]");
			Matcher matcher = pattern.matcher(appName);
			appName = matcher.replaceAll(""); // 将非法字符移除
		}
		return appName + (id - 20);
	}
	/**
	 * 开始下载
	 */
	public static void startDownload(Context context, AppInfo appinfo,IUpdateDownloadButton DownloadButton,String trailUrl) {
		// The jump URL is stored per package name; without a trail URL it falls back to an in-app
		// details link built from the app id.
		if(!TextUtils.isEmpty(trailUrl)){
			SPUtils.putJumpUrl(appinfo.getApppackagename(),trailUrl);
		}else{
			SPUtils.putJumpUrl(appinfo.getApppackagename(),"bm://app.details?pageCode=details&appId=" + appinfo.getAppid());
		}
		startDownload(context, appinfo ,DownloadButton);
	}


	public static void startDownload(Context context, AppInfo appinfo,IUpdateDownloadButton DownloadButton) {

		TCAgent.onEvent(context,"全部应用-开始下载" , appinfo.getAppname());

        // The decision below uses the state and status of the record returned from AppCache, while
        // the caller's object is still passed on for its file path, name and sign.
        AppInfo appInfo = AppCache.updateAppInfoDownStatus(appinfo);//判断该应用是否是更新的应用
        int appstatus = appInfo.getAppstatus();
        int state = appInfo.getState();
        if (BmNetWorkUtils.isNetwork()) {
            if (DownloadButton != null) {

                (DownloadButton).updateStatus(appInfo);

                if (DownUtil.showDownLoadBar(state, appstatus)) {
                    DownloadButton.updateStatus(appInfo);
                }
            }
        }
        download(state, appstatus, context, appinfo, appInfo);
	}


	/**
	 * 开始下载(无单独页面的下载按钮)
	 */
	public static void startDownload(Context context , AppInfo appInfo){
		TCAgent.onEvent(context ,CheckVersionUtil.getAppVersionName(context)+" 所有开始下载的应用" , appInfo.getAppname()+"开始下载了");

		// Unlike the overload above, state and status are read from the passed record before
		// AppCache.updateAppInfoDownStatus is evaluated; the cache-returned record is only passed
		// on as the second record.
		int appStatus = appInfo.getAppstatus();
		int state = appInfo.getState();
        download(state ,appStatus , context , appInfo , AppCache.updateAppInfoDownStatus(appInfo));
	}

	/**
	 * appinfo is the caller's record and appInfo the cached one. A finished download (state 5 with
	 * status 0 or 3) leads to installation; anything else goes to DownManage.
	 */
	private static void download( int state ,int appstatus , final Context context,final AppInfo appinfo , final AppInfo appInfo) {

		if (DownUtil.isDownloaded(state, appstatus) || DownUtil.isUpdateDownloaded(state, appstatus)) {
			boolean alertBamencoins = PreferencesUtil.getBooleanSharePreference(context, "alert_bamencoins",
					"gain_coins_tips");
			SystemUserCache userCache = SystemUserCache.getSystemUserCache();
			BmLogUtils.i("buildappinfo", "userTaskTimes: " + userCache.userTaskTimes + " upLimit: " + userCache.upLimit);

			//未选择不再提醒且任务次数未达上限时先弹出安装提示
			if (!alertBamencoins && userCache.userTaskTimes < userCache.upLimit) {
				// The tip dialog appears only when the user has not opted out and the cached task
				// count is below its limit; otherwise installation proceeds at once.
				final InstallAppTipsDialog dialog = new InstallAppTipsDialog(context);
				dialog.getCheckBox().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton button, boolean isChecked) {
						// The opt-out flag is written as soon as the box changes, before the
						// dialog is confirmed.
						if (isChecked) {
							PreferencesUtil.setBooleanSharePreference(context, "alert_bamencoins", "gain_coins_tips",
									true);
							TCAgent.onEvent(context, "全部应用-下载完成点击提示不再提醒进行安装", appinfo.getAppname());
						}
						else {
							PreferencesUtil.setBooleanSharePreference(context, "alert_bamencoins", "gain_coins_tips",
									false);
							TCAgent.onEvent(context, "全部应用-下载完成点击提示知道了进行安装", appinfo.getAppname());
						}
					}
				});
				dialog.getRightButton().setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
						checkFile( appinfo, context, appInfo);
					}
				});
				dialog.show();
			} else {
				checkFile( appinfo, context, appInfo);
			}
		} else {
			DownManage.getInstance().down(context, appInfo);
		}
	}

	/**
	 * 检测安装包是否存在
	 */
	private static void checkFile(final AppInfo appinfo ,final Context context , final AppInfo appInfo){
		// Existence is checked on the caller's record path, while mod name, list id and state are
		// read from the cached record.
		File downApk = new File(appinfo.getApksavedpath());
		if (downApk.exists()) {
			if (TextUtils.equals(appinfo.getSign(),"1")) {
				TCAgent.onEvent(context,"游戏加速包点击安装",appinfo.getAppname());
			}else {//mod应用不需要再检测安装
				// Mod apps skip the install notification; other apps post it sticky, so a
				// subscriber that registers later still receives it.
				if (!"mod".equals(appInfo.getModName())){
					TCAgent.onEvent(context,"全部应用-下载完成直接点击了安装按钮",appinfo.getAppname());
					EventBus.getDefault().postSticky(new NotifyAppInstallEvent(appinfo));
				}

			}

			if ("mod".equals(appInfo.getModName())){//区分安装方式
				// A mod with list id 1, 2 or 3 and state 5 installs here: through the -1003
				// EventBus message when the caller's record has auto resume set, otherwise as a
				// normal APK. Every other mod opens the mod install screen with the record and
				// download URL in a Bundle.
				if ((appInfo.getModListId() == 1 ||appInfo.getModListId() == 2  || appInfo.getModListId() == 3) && appInfo.getState() ==5 ){
					if ("mod".equals(appInfo.getModName())&&appinfo.isAutoResume()){
						installMod(appInfo , context);
					}else{
						AppManage.getInstance().installApk(context, appinfo.getApksavedpath(), appinfo.getApppackagename(), appinfo.getDownloadUrl(), appinfo.getAppid());
					}

				}else {
					Bundle bundle = new Bundle();
					bundle.putSerializable("apk_info",appinfo);
					bundle.putString("apk_downloadurl",appinfo.getDownloadUrl());
					ARouter.getInstance().build("/modManager/InstallModAppActivity").with(bundle).navigation();
				}
			}else {
				AppManage.getInstance().installApk(context, appinfo.getApksavedpath(), appinfo.getApppackagename(), appinfo.getDownloadUrl(), appinfo.getAppid());
			}

		} else {
			// A missing APK resets the cached record to status 0 and state 8, stores it, then
			// sends it as message 0 through MessageManage after initializing that with the
			// context.
			appInfo.setAppstatus(0);
			appInfo.setState(8);
			AppCache.updateAppStatus(appInfo);
			MessageManage.getInstance().init(context);
			MessageManage.getInstance().sendMessage(0, appInfo);
			BMToast.show(context, "文件不存在，请重新下载");
		}
	}

	/**
	 * Posts a non-sticky Message with what -1003 and the record as obj, so only subscribers
	 * registered at that moment receive it.
	 */
	public static void installMod(final AppInfo appinfo ,final Context context){
		Message message = new Message() ;
		message.what = -1003 ;
		message.obj = appinfo ;
		EventBus.getDefault().post(message);
	}

	/**
	 * Marks the record as a mod at the first tag whose start way is "mod". It never clears an
	 * existing mod name, and a null item or a null or empty tag list leaves the record unchanged.
	 */
	public static void isAppMOD(AppListInfo info , AppInfo appinfo){
		if (info == null || info.getTagList() == null || info.getTagList().size() == 0){
			return;
		}
		int size = info.getTagList().size() ;
		for (int i = 0 ; i< size ; i++){
			if ("mod".equals(((AppTag) info.getTagList().get(i)).getStartWay())){
				appinfo.setModName("mod");
				return;
			}
		}
	}
}
