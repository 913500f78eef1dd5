package com.torvenix.pellanix.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.pellanix.basecommonlib.utils.ChannelUtils;
import com.qq.e.R;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareUtils {
    private static ShareUtils shareUtils;

    private ShareUtils() {
    }


    public static ShareUtils getInstance() {
        if (shareUtils == null) {
            shareUtils = new ShareUtils();
        }

        return shareUtils;
    }


    /**
     *
     * @param activity 需要传Activity，不然调不起分享面板
     * @param platform 分享平台
     * @param t 标题
     * @param content 分享的内容
     * @param bitmap_url 缩略图地址，为空时使用应用图标
     * @param targetUrl 唤起的url
     */

    public void share(Context activity, SHARE_MEDIA platform, String t, String content, String bitmap_url, String targetUrl, ShareResult result) {

        String title = TextUtils.isEmpty(t) ? " " : t;
        String share_content =TextUtils.isEmpty(content)?" ":content;
        UMImage share_image ;
         if (TextUtils.isEmpty(bitmap_url)){
            share_image = new UMImage(activity, ChannelUtils.getLogoIcon(activity));
        }else {
            share_image = new UMImage(activity, bitmap_url);
        }
        UMWeb web = new UMWeb(targetUrl);
        //标题
        web.setTitle(title);
        //缩略图
        web.setThumb(share_image);
        //描述
        web.setDescription(share_content);

        new ShareAction((Activity) activity).setPlatform(platform).setCallback(new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
                if (result != null) {
                    result.success(share_media);
                }

            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                if (result != null) {
                    result.fail(share_media);
                }

            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                if (result != null) {
                    result.cancel(share_media);
                }

            }
        })
                .withFollow(activity.getString(R.string.app_name))
                .withMedia(web)
                .share();
    }


    /**
     *  回调接口
     */
    public interface ShareResult {
        void success(SHARE_MEDIA share_media);

        void cancel(SHARE_MEDIA share_media);

        void fail(SHARE_MEDIA share_media);

    }


    public static void onActivityResult(int requestCode, int resultCode, Intent data,Context context) {
        UMShareAPI.get(context).onActivityResult(requestCode, resultCode, data);
    }

}
