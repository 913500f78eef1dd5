/*
 * Bridges the mini-app SDK's share requests to the UMeng share library. share stores the activity
 * and data in public fields, and only target 0 is sent, as a web card to QQ. The instance is also
 * the UMeng listener, so its callbacks post to the UI thread and report through notifyShareResult:
 * 0 for success, 1 for failure, 2 for cancel, each with a toast. Results apply to whatever the
 * latest share call stored.
 */
package app.miniapp.proxy;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.torvenix.pellanix.basecommons.R;
import com.tencent.qqmini.sdk.annotation.ProxyService;
import com.tencent.qqmini.sdk.launcher.core.IMiniAppContext;
import com.tencent.qqmini.sdk.launcher.core.proxy.ShareProxy;
import com.tencent.qqmini.sdk.launcher.core.utils.AppBrandTask;
import com.tencent.qqmini.sdk.launcher.log.QMLog;
import com.tencent.qqmini.sdk.launcher.model.ShareData;
import com.tencent.qqmini.sdk.ui.MorePanel;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import org.jetbrains.annotations.Nullable;

import app.util.ToastUtils;

@ProxyService(proxy = ShareProxy.class)
public final class ShareProxyImpl implements ShareProxy ,UMShareListener {

    /**
     * Null until share runs. It is used for result notification and for the UMShareAPI lookup in
     * onShareActivityResult.
     */
    @Nullable
    public Context hostContext;
    @Nullable
    public ShareData shareData;

    @Override
    public boolean isShareTargetAvailable(@Nullable Context context, int shareTarget) {
        // Claims every share target is available, whatever the context.
        return true;
    }

    @Override
    public int getDefaultShareTarget() {
        return 0;
    }

    @Override
    public void share(@Nullable final Activity activity, @Nullable final ShareData data) {
        // Both fields are overwritten even when data is null or the target is not 0.
        this.hostContext = activity;
        this.shareData = data;
        // Any target other than 0 produces no share, no callback and no result notification.
        if(data != null && data.shareTarget == 0) {
            shareWeb(activity, data);
        }
    }

    /**
     * Any exception while building or starting the share is caught and reported as a failure
     * through the same path as onError.
     */
    private final void shareWeb(Activity activity, ShareData data) {
        try {
            UMWeb web = new UMWeb("https://m.sharehub.example");
            //分享的标题
            web.setTitle(data.title);
            // The thumbnail comes from the share picture path on the data.
            web.setThumb(new UMImage(activity, data.sharePicPath));
            //分享的描述
            web.setDescription(data.summary);
            ShareAction share = new ShareAction(activity);
            // When the activity is null, withFollow gets null instead of the app name.
            share.withFollow(activity == null ? null : activity.getString(R.string.app_name))
                    .withMedia(web)
                    .setPlatform(SHARE_MEDIA.QQ)
                    .setCallback(this).share();


        } catch (Exception e) {
            String message = e.getMessage();
            // Falls back to a fixed failure text when the exception carries no message.
            if (message == null) message = "分享失败";
            Log.d("Better.Tan", message);
            AppBrandTask.runTaskOnUiThread(()->onShareFailed(this));
        }
    }

    @Override
    public void sharePic(@Nullable Activity activity, @Nullable ShareData data) {
    }

    @Override
    public void showSharePanel(@Nullable IMiniAppContext miniappContext) {
        MorePanel.show(miniappContext);
    }

    @Override
    public void onShareActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        QMLog.d("Better.Tan","requestCode="+requestCode+",resultCode="+resultCode);
        // Passes the activity result to UMShareAPI, using the context stored by the most recent
        // share call.
        UMShareAPI.get(hostContext).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onJsShareAppMessage(@Nullable Object o) {

    }

    @Override
    public void onJsShareAppPictureMessage(@Nullable Object o) {

    }

    @Override
    public void onStart(@Nullable SHARE_MEDIA share_media) {

    }

    @Override
    public void onResult(@Nullable SHARE_MEDIA platform) {
         // The platform argument is ignored; success is reported for any platform.
         AppBrandTask.runTaskOnUiThread(()->onShareSucceeded(this));
    }

    @Override
    public void onError(@Nullable SHARE_MEDIA share_media, @Nullable Throwable throwable) {
        AppBrandTask.runTaskOnUiThread(()->onShareFailed(this));
    }

    @Override
    public void onCancel(@Nullable SHARE_MEDIA share_media) {
        AppBrandTask.runTaskOnUiThread(()->onShareCancelled(this));
    }

    /**
     * Notifies code 0 when data is present. The toast is shown even when no data was stored.
     */
    public final static void onShareSucceeded(final ShareProxyImpl shareProxy) {
        ShareData data = shareProxy.shareData;
        if (data != null) {
            data.notifyShareResult(shareProxy.hostContext, 0);
        }

        ToastUtils.show("分享成功");
    }

    /**
     * Code 1 marks failure; reached from onError and from the exception path in shareWeb.
     */
    public final static void onShareFailed(final ShareProxyImpl shareProxy) {
        ShareData data = shareProxy.shareData;
        if (data != null) {
            data.notifyShareResult(shareProxy.hostContext, 1);
        }

        ToastUtils.show("分享失败");
    }

    /**
     * Code 2 marks a cancelled share, again with a toast regardless of data.
     */
    public final static void onShareCancelled(final ShareProxyImpl shareProxy) {
        ShareData data = shareProxy.shareData;
        if (data != null) {
            data.notifyShareResult(shareProxy.hostContext, 2);
        }

        ToastUtils.show("分享取消");
    }
}
