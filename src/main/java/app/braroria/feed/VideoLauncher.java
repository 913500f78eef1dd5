package app.braroria.feed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torvenix.pellanix.download.utils.BmNetWorkUtils;
import com.torvenix.braroria.mvp.view.activity.VideoPlayOnlyActivity;
import com.torvenix.braroria.mvp.view.fragment.VideoFragment;
import com.torvenix.braroria.weiget.dialog.WifiCheckDialog;

import app.util.ToastUtils;

/**
 * 视频与路由跳转辅助入口
 *
 * 职责：
 *   - 启动 VideoPlayOnlyActivity（含 WiFi 提示 + 揭示动画转场）
 *   - 解析 bm://shareapp.details / app.details / gm.details 路由并跳转 ARouter
 */
public class VideoLauncher {

    /**
     * 启动 VideoPlayOnlyActivity，并根据网络状态决定是否提示
     *
     * @param from 起点 View（用于转场动画）
     */
    public static void launchVideo(Activity activity, String videoId, String state, String playUrl,
                                   String isPlay, View from, int width, int height, long resumePosition,
                                   String shareId, String shareTitle, String shareContent, String shareImg, String shareUrl) {
        // A null or empty URL stops with a toast before the network is checked.
        if (TextUtils.isEmpty(playUrl)) {
            ToastUtils.show(activity, "视频播放链接错误");
            return;
        }

        // On WiFi the activity starts without any prompt.
        if (BmNetWorkUtils.Companion.isWifiConnected()) {
            // This set of extra keys is repeated in all three launch branches, so a key change
            // must be made in each of them.
            Intent intent = new Intent(activity, VideoPlayOnlyActivity.class);
            intent.putExtra("video_id", videoId);
            intent.putExtra("state", state);
            intent.putExtra("share_id", shareId);
            intent.putExtra("share_title", shareTitle);
            intent.putExtra("share_content", shareContent);
            intent.putExtra("share_img", shareImg);
            intent.putExtra("share_url", shareUrl);
            intent.putExtra("intent_play_url", playUrl);
            intent.putExtra("intent_is_play", isPlay);
            intent.putExtra("intent_is_width", width);
            intent.putExtra("intent_is_height", height);
            intent.putExtra("last_position", resumePosition);
            if (from != null) {
                // The clip reveal starts from the origin view's full bounds, from (0,0) to its
                // width and height.
                ContextCompat.startActivity(activity, intent,
                        ActivityOptionsCompat.makeClipRevealAnimation(from, 0, 0, from.getWidth(), from.getHeight()).toBundle());
            } else {
                activity.startActivity(intent);
            }
            return;
        }

        // 非 WiFi：未允许流量时弹提示
        if (!BmNetWorkUtils.isMobileData() || VideoFragment.allowMobileData) {
            Intent intent = new Intent(activity, VideoPlayOnlyActivity.class);
            intent.putExtra("video_id", videoId);
            intent.putExtra("state", state);
            intent.putExtra("share_id", shareId);
            intent.putExtra("share_title", shareTitle);
            intent.putExtra("share_content", shareContent);
            intent.putExtra("share_img", shareImg);
            intent.putExtra("share_url", shareUrl);
            intent.putExtra("intent_play_url", playUrl);
            intent.putExtra("intent_is_play", isPlay);
            intent.putExtra("intent_is_width", width);
            intent.putExtra("intent_is_height", height);
            intent.putExtra("last_position", resumePosition);
            if (from != null) {
                ContextCompat.startActivity(activity, intent,
                        ActivityOptionsCompat.makeClipRevealAnimation(from, 0, 0, from.getWidth(), from.getHeight()).toBundle());
            } else {
                activity.startActivity(intent);
            }
            return;
        }

        // Otherwise a dialog is shown: the left button does nothing, and the right button sets the
        // static flag, so later launches in the same process skip the dialog, and then launches.
        new WifiCheckDialog(activity, new WifiCheckDialog.Callback() {
            @Override public void leftClick() {}

            @Override
            public void rightClick() {
                VideoFragment.allowMobileData = true;
                Intent intent = new Intent(activity, VideoPlayOnlyActivity.class);
                intent.putExtra("video_id", videoId);
                intent.putExtra("state", state);
                intent.putExtra("share_id", shareId);
                intent.putExtra("share_title", shareTitle);
                intent.putExtra("share_content", shareContent);
                intent.putExtra("share_img", shareImg);
                intent.putExtra("share_url", shareUrl);
                intent.putExtra("intent_play_url", playUrl);
                intent.putExtra("intent_is_play", isPlay);
                intent.putExtra("intent_is_width", width);
                intent.putExtra("intent_is_height", height);
                intent.putExtra("last_position", resumePosition);
                if (from != null) {
                    ActivityOptionsCompat opt = ActivityOptionsCompat.makeClipRevealAnimation(
                            from, 0, 0, from.getWidth(), from.getHeight());
                    ContextCompat.startActivity(activity, intent, opt.toBundle());
                } else {
                    activity.startActivity(intent);
                }
            }
        }, new String[0]).show();
    }

    /**
     * 路由解析入口（带可选游戏位、视频 id）
     *
     * @param gvPosition 游戏位 position
     * @param videoId    视频 id
     */
    public static void openRoute(Activity activity, String url, String appId, String gvPosition, String videoId) {
        // Passes the arguments through to routeBmUrl unchanged.
        routeBmUrl(activity, url, appId, gvPosition, videoId);
    }

    /**
     * 同 launchVideo，但不带分享信息
     */
    public static void launchVideoWithView(Activity activity, String videoId, String state, String playUrl,
                                           String isPlay, View from, int width, int height) {
        // No resume position (0) and no share details (all null).
        launchVideo(activity, videoId, state, playUrl, isPlay, from, width, height, 0,
                null, null, null, null, null);
    }

    /**
     * 同 launchVideo，但接受完整分享信息
     */
    public static void launchVideoWithShare(Activity activity, String videoId, String state, String playUrl,
                                            String isPlay, View from, int width, int height,
                                            String shareId, String shareTitle, String shareContent,
                                            String shareImg, String shareUrl) {
        launchVideo(activity, videoId, state, playUrl, isPlay, from, width, height, 0,
                shareId, shareTitle, shareContent, shareImg, shareUrl);
    }

    /**
     * 简化版路由解析（gvPosition / videoId 均为空）
     */
    public static void openRouteSimple(Activity activity, String url, String appId) {
        routeBmUrl(activity, url, appId, null, null);
    }

    /**
     * 解析 bm:// 协议并执行路由跳转
     * 当前仅支持 shareapp.details / app.details / gm.details 三类跳转
     */
    public static void routeBmUrl(Activity activity, String url, String appId, String gvPosition, String videoId) {
        if (url == null) {
            return;
        }
        if (!url.contains("bm://")) {
            return;
        }
        String rawUrl = url.split("[?]")[0];
        String path = rawUrl.split("//")[1];
        String[] params = new String[0];
        if (url.contains("?")) {
            params = url.split("[?]")[1].split("&");
        }
        Bundle bundle = new Bundle();
        String target;
        // An unknown path shows a toast and leaves target empty; parameters are still parsed, but
        // the check before navigation then returns.
        switch (path) {
            case "shareapp.details":
            case "app.details":
                target = "/appCenter/BmAppDetailActivity";
                break;
            case "gm.details":
                target = "/app/BmAppGmDetailActivity";
                break;
            default:
                ToastUtils.show(activity, "无此跳转页面");
                target = "";
                break;
        }
        if (params.length > 0) {
            for (int i = 0; i < params.length; i++) {
                // split drops trailing empty strings, so "key=" gives ["key"] and an empty value;
                // "a=b=c" keeps only "b".
                String[] keyValue = params[i].split("=");
                String value = keyValue.length > 1 ? keyValue[1] : "";
                // The literal appId=null is replaced by the appId argument; if that argument is
                // empty, the whole navigation is abandoned.
                if (TextUtils.equals("appId", keyValue[0]) && value.equals("null")) {
                    if (TextUtils.isEmpty(appId)) {
                        return;
                    }
                    bundle.putString(keyValue[0], appId);
                } else {
                    bundle.putString(keyValue[0], value);
                }
            }
        }
        // These keys are written after the query pairs, so they override query parameters with the
        // same name.
        if (!TextUtils.isEmpty(gvPosition)) {
            bundle.putString("gvPosition", gvPosition);
        }
        if (!TextUtils.isEmpty(videoId)) {
            bundle.putString("videoId", videoId);
        }
        if (TextUtils.isEmpty(target)) {
            return;
        }
        // Opens the target page through ARouter with the collected Bundle as its extras.
        ARouter.getInstance().build(target).with(bundle).navigation();
    }
}
