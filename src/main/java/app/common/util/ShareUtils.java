/*
 * Shows toasts around social sharing through the Umeng share SDK. checkAppInstalled asks
 * UMShareAPI whether the client behind the chosen platform is installed and warns if not; WEIXIN
 * and WEIXIN_CIRCLE share one message, and QQ and QZONE share another. The two callbacks announce
 * success or cancel.
 */
package app.common.util;

import android.app.Activity;

import app.util.ToastUtils;

import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * @Description 分享工具方法
 */

public final class ShareUtils {

    /**
     * 检测应用是否已安装，未安装时提示
     */
    public static void checkAppInstalled(Activity activity, SHARE_MEDIA share_media) {
        // Constant-first equals makes a null share_media fall through every branch, as any other
        // platform does, with no toast.
        if (SHARE_MEDIA.WEIXIN.equals(share_media)) {
            if (!UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.WEIXIN)) {
                ToastUtils.show(activity, "未安装微信");
            }
        } else if (SHARE_MEDIA.QQ.equals(share_media)) {
            if (!UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.QQ)) {
                ToastUtils.show(activity, "未安装QQ");
            }
        } else if (SHARE_MEDIA.QZONE.equals(share_media)) {
            if (!UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.QZONE)) {
                ToastUtils.show(activity, "未安装QQ");
            }
        } else if (SHARE_MEDIA.WEIXIN_CIRCLE.equals(share_media)) {
            if (!UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.WEIXIN_CIRCLE)) {
                ToastUtils.show(activity, "未安装微信");
            }
        }
    }

    public static void onShareSuccess(Activity activity){
        ToastUtils.show(activity, "分享成功");
    }

    public static void onShareCancel(Activity activity){
        ToastUtils.show(activity, "分享取消");
    }
}
