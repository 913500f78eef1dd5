/*
 * Shares a web link through the Umeng social SDK and passes the result to an optional
 * ShareListener. One lazily created instance is reused through getInstance. shareWeb fills blank
 * texts, picks a thumbnail, checks the link and then launches a ShareAction on the given Activity.
 * handleActivityResult hands the hosting activity's results to UMShareAPI so the SDK receives
 * them.
 */
package app.common.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.torvenix.pellanix.basecommons.R;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import app.util.AppBrand;
import app.util.ToastUtils;

public class ShareHelper {
    public static ShareHelper instance;

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static ShareHelper getInstance() {
        if (instance == null) {
            instance = new ShareHelper();
        }
        return instance;
    }

    /**
     * 分享网页（链接）
     *
     * @param context     上下文，必须是 Activity
     * @param shareType   分享平台
     * @param title       标题
     * @param description 描述
     * @param pic         缩略图地址，为空时使用应用图标
     * @param url         web链接
     * @param listener    分享结果回调，可为空
     */
    public void shareWeb(Context context, SHARE_MEDIA shareType, String title, String
            description, String pic, String url, final ShareListener listener) {
        // An empty title or description is replaced by a single space, so the share always carries
        // a non-empty text.
        if (TextUtils.isEmpty(title)) {
            title = " ";
        }
        if (TextUtils.isEmpty(description)) {
            description = " ";
        }
        // The thumbnail falls back to the app's logo resource when no picture address is given.
        UMImage image = TextUtils.isEmpty(pic) ? new UMImage(context, AppBrand.INSTANCE.getLogoIconRes(context)) : new UMImage(context, pic);
        if (TextUtils.isEmpty(url)) {
            ToastUtils.show(context, "错误的分享链接");
            return;
        }
        if (url != null && !url.contains("http")) {
            ToastUtils.show(context, "错误的分享链接");
            return;
        }
        UMWeb web = new UMWeb(url);
        web.setTitle(title);//标题
        web.setThumb(image);  //缩略图
        web.setDescription(description);//描述

        // The context is cast to Activity, so any other Context throws ClassCastException here.
        // The SDK callbacks map to the listener, and onStart is ignored: onResult goes to
        // onSuccess, onError to onError2 (the throwable is dropped), and onCancel to onCancel2.
        new ShareAction((Activity) context).setPlatform(shareType).setCallback(new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onResult(SHARE_MEDIA shareMedia) {
                if (listener != null) {
                    listener.onSuccess(shareMedia);
                }
            }

            @Override
            public void onError(SHARE_MEDIA shareMedia, Throwable throwable) {
                if (listener != null) {
                    listener.onError2(shareMedia);
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA shareMedia) {
                if (listener != null) {
                    listener.onCancel2(shareMedia);
                }
            }
        }).withFollow(context.getString(R.string.app_name)).withMedia(web).share();
    }


    public static void handleActivityResult(int requestCode, int resultCode, Intent data,Context context) {
        UMShareAPI.get(context).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Receives the outcome of shareWeb, with the platform that reported it.
     */
    public interface ShareListener {
        void onSuccess(SHARE_MEDIA shareMedia);

        void onError2(SHARE_MEDIA shareMedia);

        void onCancel2(SHARE_MEDIA shareMedia);
    }
}
