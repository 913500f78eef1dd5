/*
 * Turns share-callback outcomes into toasts. On error it checks whether the matching client app is
 * installed, but only for WeChat, WeChat Moments, QQ and QZone. If that app is missing, it shows a
 * not-installed message. Cancel and success each show a fixed message. Errors for other platforms,
 * or with the app installed, show nothing.
 */
package com.torvenix.pellanix.util;

import android.app.Activity;

import com.pellanix.basecommonlib.utils.BMToast;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

public final class UmengShareUtil {
	
	public static void onShareError(Activity context, SHARE_MEDIA media) {
		//分享安装判断
		if (SHARE_MEDIA.WEIXIN.equals(media)) {
			if( !UMShareAPI.get(context).isInstall(context, SHARE_MEDIA.WEIXIN)) {
				BMToast.show(context, "未安装微信");
			}
		} else if (SHARE_MEDIA.QQ.equals(media)) {
			if( !UMShareAPI.get(context).isInstall(context, SHARE_MEDIA.QQ)) {
				BMToast.show(context, "未安装QQ");
			}
		} else if (SHARE_MEDIA.QZONE.equals(media)) {
			if( !UMShareAPI.get(context).isInstall(context, SHARE_MEDIA.QZONE)) {
				BMToast.show(context, "未安装QQ");
			}
		} else if (SHARE_MEDIA.WEIXIN_CIRCLE.equals(media)) {
			if( !UMShareAPI.get(context).isInstall(context, SHARE_MEDIA.WEIXIN_CIRCLE)) {
				BMToast.show(context, "未安装微信");
			}
		}
	}
	
	public static void onShareCancel(Activity context) {
		BMToast.show(context, "分享取消");
	}
	
	public static void onShareSuccess(Activity context) {
		BMToast.show(context, "分享成功");
	}
	
}
