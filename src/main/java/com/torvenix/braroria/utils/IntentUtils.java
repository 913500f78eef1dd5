package com.torvenix.braroria.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.torvenix.braroria.mvp.view.activity.VideoPlayOnlyActivity;
import com.torvenix.braroria.mvp.view.fragment.VideoFragment;
import com.torvenix.braroria.weiget.dialog.WifiCheckDialog;

public class IntentUtils {
    /**
     * An empty or null url only shows a toast and opens nothing. On Wi-Fi, or with no network, the
     * player opens at once. On another connection the player opens only after the user confirms in
     * WifiCheckDialog, and only until VideoFragment.allowMobileData is set. Each of the three
     * branches fills the same extras, so a new extra must be added to all three.
     */
    public static void gotoVideoDetailsActivity(final Activity activity, final String videoId, final String reportState,
                                                final String url, final String isPlay, final View animationView,
                                                final int width, final int height, final long lastPosition,
                                                final String shareId, final String shareTitle, final String shareContent, final String shareImg, final String shareUrl) {

        // An empty url stops here, so no player screen ever gets an empty play url.
        if (TextUtils.isEmpty(url)) {
            BMToast.show(activity, "视频播放链接错误");
        } else {
            // Wi-Fi is tested first, so a Wi-Fi connection starts playback without a prompt
            // whatever the mobile-data flag holds.
            if (BmNetWorkUtils.isWifiConnected()) {
                Intent intent = new Intent(activity, VideoPlayOnlyActivity.class);
                intent.putExtra("video_id", videoId);
                intent.putExtra("state", reportState);
                intent.putExtra("share_id", shareId);
                intent.putExtra("share_title", shareTitle);
                intent.putExtra("share_content", shareContent);
                intent.putExtra("share_img", shareImg);
                intent.putExtra("share_url", shareUrl);
                intent.putExtra("intent_play_url", url);
                intent.putExtra("intent_is_play", isPlay);
                intent.putExtra("intent_is_width", width);
                intent.putExtra("intent_is_height", height);
                intent.putExtra("last_position", lastPosition);
                if (animationView != null) {
                    // The clip reveal starts from the tapped view's own bounds, from 0,0 to its
                    // current width and height, so the player seems to grow out of that view.
                    ActivityOptionsCompat options = ActivityOptionsCompat.makeClipRevealAnimation(animationView, 0, 0, animationView.getWidth(), animationView.getHeight());
                    ActivityCompat.startActivity(activity, intent, options.toBundle());
                } else {
                    activity.startActivity(intent);
                }
            } else if (BmNetWorkUtils.isNetworkAvailable() && !VideoFragment.allowMobileData) {
                WifiCheckDialog.Callback callback = new WifiCheckDialog.Callback() {
                    @Override
                    public void leftClick() {
                    }

                    @Override
                    public void rightClick() {
                        // The static flag is set before the player starts, so every later call in
                        // the same process skips the dialog and goes straight to the last branch.
                        VideoFragment.allowMobileData = true;
                        Intent intent = new Intent(activity, VideoPlayOnlyActivity.class);
                        intent.putExtra("video_id", videoId);
                        intent.putExtra("state", reportState);
                        intent.putExtra("share_id", shareId);
                        intent.putExtra("share_title", shareTitle);
                        intent.putExtra("share_content", shareContent);
                        intent.putExtra("share_img", shareImg);
                        intent.putExtra("share_url", shareUrl);
                        intent.putExtra("intent_play_url", url);
                        intent.putExtra("intent_is_play", isPlay);
                        intent.putExtra("intent_is_width", width);
                        intent.putExtra("intent_is_height", height);
                        intent.putExtra("last_position", lastPosition);
                        if (animationView != null) {
                            ActivityOptionsCompat options = ActivityOptionsCompat.makeClipRevealAnimation(animationView, 0, 0, animationView.getWidth(), animationView.getHeight());
                            ActivityCompat.startActivity(activity, intent, options.toBundle());
                        } else {
                            activity.startActivity(intent);
                        }
                    }
                };
                // The dialog gets an empty message array.
                String[] messageInfos = {};
                new WifiCheckDialog(activity, callback, messageInfos).show();

            } else {
                // Reached with no network at all, or once mobile data has been allowed.
                Intent intent = new Intent(activity, VideoPlayOnlyActivity.class);
                intent.putExtra("video_id", videoId);
                intent.putExtra("state", reportState);
                intent.putExtra("share_id", shareId);
                intent.putExtra("share_title", shareTitle);
                intent.putExtra("share_content", shareContent);
                intent.putExtra("share_img", shareImg);
                intent.putExtra("share_url", shareUrl);
                intent.putExtra("intent_play_url", url);
                intent.putExtra("intent_is_play", isPlay);
                intent.putExtra("intent_is_width", width);
                intent.putExtra("intent_is_height", height);
                intent.putExtra("last_position", lastPosition);
                if (animationView != null) {
                    ActivityOptionsCompat options = ActivityOptionsCompat.makeClipRevealAnimation(animationView, 0, 0, animationView.getWidth(), animationView.getHeight());
                    ActivityCompat.startActivity(activity, intent, options.toBundle());
                } else {
                    activity.startActivity(intent);
                }
            }
        }
    }

    /**
     * Starts from the beginning (lastPosition 0) and passes null for all five share fields.
     */
    public static void gotoVideoDetailsActivity(final Activity activity, final String videoId, final String reportState,
                                                final String url, final String isPlay, final View animationView,
                                                final int width, final int height) {
        gotoVideoDetailsActivity(activity, videoId, reportState, url, isPlay, animationView, width, height, 0, null, null, null, null, null);
    }

    /**
     * Opens the same player screen as the detail variant, with a start position of 0 and the given
     * share fields.
     */
    public static void gotoVideoFullScreenActivity(final Activity activity, final String videoId, final String reportState,
                                                   final String url, final String isPlay, final View animationView,
                                                   final int width, final int height, final String shareId, final String shareTitle,
                                                   final String shareContent, final String shareImg, final String shareUrl) {
        gotoVideoDetailsActivity(activity, videoId, reportState, url, isPlay, animationView, width, height, 0, shareId, shareTitle, shareContent, shareImg, shareUrl);
    }

    /**
     * 前往游戏详情页面
     */
    public static void gotoGameDetailsActivity(final Activity activity, String url, String appId) {
        goWantPage(activity, url, appId, null, null);
    }

    public static void gotoGameDetailsActivity(final Activity activity, String url, String appId, String gvPosition, String id) {
        // Same routing as the shorter overload, but gvPosition and id are added to the Bundle when
        // they are not empty.
        goWantPage(activity, url, appId, gvPosition, id);
    }

    private static void goWantPage(final Activity activity, String url, String appId, String gvPosition, String id) {
        if (url == null) return;
        if (url.contains("bm://")) {
            String page = url.split("[?]")[0].split("//")[1];
            String[] params = new String[0];
            if (url.contains("?")) {
                params = url.split("[?]")[1].split("&");
            }
            String path = "";
            Bundle bundle = new Bundle();
            // Each known page maps to one ARouter path; any other page shows a toast and returns
            // before navigation.
            switch (page) {
                case "app.details"://app
                    path = "/appCenter/BmAppDetailActivity";
                    break;
                case "gm.details"://关于链接跳转到游戏
                    path = "/app/BmAppGmDetailActivity";
                    break;
                case "shareapp.details":
                    path = "/app/BmAppShareDetailActivity";
                    break;
                default:
                    BMToast.show(activity, "无此跳转页面");
                    return;
            }
            if (params.length > 0) {
                for (int i = 0; i < params.length; i++) {
                    // Each parameter has the form key=value; a parameter without '=' gets an
                    // empty value. Text after a second '=' is dropped.
                    String[] strings = params[i].split("=");
                    if (strings.length < 2) {
                        strings = new String[]{strings[0], ""};
                    }
                    // An appId of the literal text "null" in the link is swapped for the appId
                    // argument; when that argument is empty, the whole navigation is dropped. For
                    // "appId=null" with argument "77", the Bundle gets appId "77".
                    if (TextUtils.equals("appId", strings[0])) {
                        if (strings[1].equals("null")) {
                            if (TextUtils.isEmpty(appId)) {
                                return;
                            } else {
                                bundle.putString(strings[0], appId);
                            }
                        } else {
                            bundle.putString(strings[0], strings[1]);
                        }
                    } else {
                        bundle.putString(strings[0], strings[1]);
                    }
                }
            }

            // These keys are written after the query pairs, so they replace any query pair that
            // has the same key.
            if (!TextUtils.isEmpty(gvPosition)) {
                bundle.putString("gvPosition", gvPosition);
            }
            if (!TextUtils.isEmpty(id)) {
                bundle.putString("videoId", id);
            }
            // Later duplicate keys win, so "a=1&a=2" reaches the target as a=2.
            ARouter.getInstance().build(path).with(bundle).navigation();
        }
    }
}
