package com.torvenix.pellanix.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.melvoto.mvp.view.activity.CommodityDetailsActivity;
import com.melvoto.mvp.view.activity.TransactionDetailsActivity;
import com.pellanix.basecommonlib.BmConstants;
import com.pellanix.basecommonlib.dialog.BMDialogUtils;
import com.pellanix.basecommonlib.utils.ACache;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.CheckVersionUtil;
import com.pellanix.basecommonlib.utils.CommonUtils;
import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.pellanix.forum.ui.BoradDetailActivity;
import com.pellanix.forum.ui.DressUpActivity;
import com.pellanix.forum.ui.TopicActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torvenix.pellanix.data.model.ApplicationMarketEntity;
import com.torvenix.pellanix.mvp.ui.activity.BmMoreActivity;
import com.torvenix.pellanix.mvp.ui.activity.BmWebViewActivity;
import com.torvenix.pellanix.mvp.ui.activity.GiftDetailActivity;
import com.torvenix.pellanix.appcenter.ui.activity.AllTopicsActivity;
import com.torvenix.pellanix.mvp.ui.activity.appdetail.BmAppDetailActivity;
import com.torvenix.pellanix.mvp.ui.activity.appdetail.CommentDetailActivity;
import com.torvenix.pellanix.mvp.ui.activity.appdetail.ThematicDetailsActivity;
import com.torvenix.pellanix.mvp.ui.activity.appgmdetail.BmAppGmDetailActivity;
import com.torvenix.pellanix.mvp.ui.activity.appsharedetail.BmAppShareDetailActivity;
import com.torvenix.pellanix.sandbox.ui.activity.cloud.PlayerArchiveActivity;
import com.torvenix.pellanix.mvp.ui.activity.appsharedetail.SharingApplicationActivity;
import com.torvenix.pellanix.mvp.ui.activity.download.DownloadManagerActivity;
import com.torvenix.pellanix.mvp.ui.activity.homepage.AppCommonIndicatorActivity;
import com.torvenix.pellanix.mvp.ui.activity.homepage.GameClassifyActivity;
import com.torvenix.pellanix.mvp.ui.activity.homepage.H5GameHomePageActivity;
import com.torvenix.pellanix.mvp.ui.activity.homepage.OfficialStandAloneActivity;
import com.torvenix.pellanix.mvp.ui.activity.homepage.ThreeLevelClassificationActivity;
import com.torvenix.pellanix.mvp.ui.activity.messageCenter.GoodGamePushActivity;
import com.torvenix.pellanix.mvp.ui.activity.messageCenter.MsgSubListActivity;
import com.torvenix.pellanix.mvp.ui.activity.newGame.NewGameActivity;
import com.torvenix.pellanix.mvp.ui.activity.openService.OpenServiceActivity;
import com.torvenix.pellanix.mvp.ui.activity.rebate.RebateActivity;
import com.torvenix.pellanix.mvp.ui.activity.rebate.RebateGiftCodeActivity;
import com.torvenix.pellanix.mvp.ui.activity.task.ActivityCenter;
import com.torvenix.pellanix.mvp.ui.activity.task.EarnBeansCenterActivity;
import com.torvenix.pellanix.mvp.ui.activity.task.MyAssetsActivity;
import com.torvenix.pellanix.usercenter.ui.activity.BindTelActivity;
import com.torvenix.pellanix.mvp.ui.activity.user.BmAppMybmbActivity;
import com.torvenix.pellanix.mvp.ui.activity.user.BmRechargeActivity;
import com.torvenix.pellanix.mvp.ui.activity.user.CouponPackageActivity;
import com.torvenix.pellanix.welfarecenter.ui.activity.InvitingFriendsActivity;
import com.torvenix.pellanix.mvp.ui.activity.user.LeadingTheWayActivity;
import com.torvenix.pellanix.appcenter.ui.activity.MyBillActivity;
import com.torvenix.pellanix.mvp.ui.activity.user.MyGameActivity;
import com.torvenix.pellanix.mvp.ui.activity.user.MyGiftActivity;
import com.torvenix.pellanix.mvp.ui.activity.user.NewVipUserCenterActivity;
import com.torvenix.pellanix.mvp.ui.activity.user.RealNameActivity;
import com.torvenix.pellanix.mvp.ui.activity.user.UserInfoActivity;
import com.torvenix.pellanix.mvp.ui.activity.user.VipCenterActivity;
import com.torvenix.pellanix.mvp.ui.fragment.home.BmMyFragment;
import com.torvenix.basecommonres.event.PlayingEvent;
import com.torvenix.forum.user.ui.activity.ForumUserActivity;
import com.torvenix.forum.user.ui.activity.ToBePublishedActivity;
import com.torvenix.pellanix.basecommons.bean.GameIntentMainBus;
import com.torvenix.braroria.mvp.view.activity.GVWebViewActivity;
import com.torvenix.braroria.mvp.view.activity.MyFansActivity;
import com.torvenix.braroria.mvp.view.activity.MyPlayActivity;
import com.torvenix.braroria.mvp.view.activity.VideoFromCommentActivity;
import com.torvenix.braroria.mvp.view.activity.VideoReleaseActivity;
import com.torvenix.resource.Provider;
import app.util.JumpRouter;
import com.vallavan.lib.leto.Leto;
import com.fennonor.home.mvp.ui.activity.CloudFileListActivity;
import com.fennonor.home.mvp.ui.activity.MyCloudFileShareActivity;
import com.tendcloud.tenddata.TCAgent;

import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

/**
 * Holds only static helpers and keeps no fields, so every call works from its arguments plus the
 * global caches it reads.
 */
public class PageJumpUtil {

    /**
     * 对外提供跳转页面的函数
     *
     * @param context
     * @param url
     * @param bundle  其中包含所跳转页面所需的参数
     */
    public static void jumpToPage(Context context, String url, @Nullable Bundle bundle) {
        // A null context or an empty url makes the call a silent no-op, with no toast and no
        // fallback page.
        if (context == null) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // The test is a case-sensitive prefix match, so anything else, including an upper-case
        // scheme, is sent to the web view unchanged.
        if (url.startsWith("bm://")) {
            // When the caller passes a bundle, query pairs are written into that same object, so a
            // same-named key already in it is overwritten by the query value.
            Bundle jumpBundle = parseJumpParams(url, bundle);
            //如果跳转中appId为空则返回
            if (jumpBundle.containsKey("appId")
                    && TextUtils.isEmpty(jumpBundle.getString("appId"))) {
                return;
            }
            // Query values are always Strings, so manage_dataid is retyped to int, matching the
            // int the deprecated entry points store. Example: "12" becomes 12, and a non-numeric
            // value becomes the fallback 0. An empty value is skipped and stays an empty String.
            if (jumpBundle.containsKey("manage_dataid")) {
                String tempStr = jumpBundle.getString("manage_dataid");
                if (!TextUtils.isEmpty(tempStr)) {
                    jumpBundle.putInt("manage_dataid", CommonUtils.getStringToInt(tempStr, 0));
                }
            }

            Intent intent = parseJumpIntent(context, url.split("[?]")[0].split("//")[1], jumpBundle);
            // Null covers unknown routes (parseJumpIntent has already toasted) and routes that act
            // directly, such as the mini-game center, the video-home event, the store rating page
            // and the phone-binding dialog.
            if (intent != null) {
                // This runs after parseJumpIntent, so keys that method added to jumpBundle are
                // carried along. Any extra it set directly on the Intent is replaced when the
                // query has a key with the same name.
                intent.putExtras(jumpBundle);
                context.startActivity(intent);
            }
        } else {//跳转到webView
            // The defaults are jumpType 1 and an empty title; a bundle lacking jumpType, or
            // holding an empty name, keeps these defaults.
            String webTitle = "";
            int jumpType = 1;
            if (bundle != null) {
                if (bundle.containsKey("jumpType")) {
                    jumpType = bundle.getInt("jumpType", 1);
                }
                if (bundle.containsKey("name")
                        && !TextUtils.isEmpty(bundle.getString("name"))) {
                    webTitle = bundle.getString("name");
                }
            }
            goWebView(context, url, jumpType, webTitle);
        }
    }

    /**
     * 对跳转中所带的参数进行解析
     *
     * @param url
     * @param jumpBundle
     * @return
     */
    public static Bundle parseJumpParams(String url, @Nullable Bundle jumpBundle) {
        // A null bundle is replaced so the result is never null; a non-null one is filled in place
        // and returned.
        if (jumpBundle == null) {
            jumpBundle = new Bundle();
        }
        //分离跳转地址参数
        String[] parts = new String[]{};
        //url中是否包含参数
        if (url.contains("?")) {
            String curName = url.split("[?]")[1];
            parts = curName.split("&");
        }
        for (String part : parts) {
            // String.split drops trailing empty strings, so "b=" gives ["b"] and is stored as "".
            // A pair like "a=1=2" keeps only "1". Values are not URL-decoded, and a repeated key
            // keeps its last value.
            String[] keyValue = part.split("=");
            //值为空时split只返回键
            jumpBundle.putString(keyValue[0], keyValue.length > 1 ? keyValue[1] : "");
        }
        return jumpBundle;
    }

    /**
     * 获取跳转intent
     *
     * @param context
     * @param jumpUrl
     * @param bundle
     * @return
     */
    public static Intent parseJumpIntent(Context context, String jumpUrl, Bundle bundle) {

        // An empty route returns null without the toast that unknown routes get.
        if (TextUtils.isEmpty(jumpUrl)) {
            return null;
        }

        // Stays null for routes that perform an action instead of opening a screen, so callers
        // must null-check the result.
        Intent intent = null;
        // Matching is exact and case-sensitive on the route name. Several names share a target,
        // either through grouped cases or separate cases naming the same class.
        switch (jumpUrl) {
            case "app.details"://应用游戏详情
                intent = new Intent(context, BmAppDetailActivity.class);
                break;
            case "gm.details"://GM游戏详情
                intent = new Intent(context, BmAppGmDetailActivity.class);
                break;
            case "h5app.details"://H5详情
                intent = new Intent(context, BmAppDetailActivity.class);
                // This writes into the caller's bundle rather than the Intent, so the marker
                // reaches the screen only because jumpToPage adds the bundle afterwards. The same
                // holds for the other bundle.put calls below, and all of them need a non-null
                // bundle.
                bundle.putString("h5_game_page", "h5_game_page");
                break;
            case "shareapp.details":// 游戏大本营的分享游戏详情
            case "myShare.app.details":// 分享游戏的分享详情
            case "reward.app": //悬赏详情
                intent = new Intent(context, BmAppShareDetailActivity.class);
                break;
            case "page.category"://全部分类
                intent = new Intent(context, BmMoreActivity.class);
                break;
            case "page.h5Category"://H5游戏分类
                intent = new Intent(context, BmMoreActivity.class);
                // These two keys set the shared list screen to H5 mode; they are put before
                // jumpToPage merges the bundle, so a query pair with the same name has already
                // been written and is overwritten here.
                bundle.putString("code", "h5Game");
                bundle.putString("jump_common_ohter_list_http", "h5_game");
                break;
            case "page.newGamePublish"://新游预约
                intent = new Intent(context, NewGameActivity.class);
                break;
            case "page.openService"://游戏开服日历
                intent = new Intent(context, OpenServiceActivity.class);
                break;
            case "page.multi.tab"://首页-排行榜、独家、最新游戏
            case "page.tab":
                // Only a title exactly equal to the category literal opens GameClassifyActivity; a
                // missing or different title opens the tabbed indicator list.
                if (bundle.containsKey("title") && "游戏分类".equals(bundle.getString("title"))) {
                    intent = new Intent(context, GameClassifyActivity.class);
                } else {
                    intent = new Intent(context, AppCommonIndicatorActivity.class);
                }
                break;
            case "bbs.forum"://社区一级页面
                intent = new Intent(context, BoradDetailActivity.class);
                break;
            case "post.details"://社区二级页面
                intent = new Intent(context, TopicActivity.class);
                break;
            case "page.task.home"://开服任务中心
                intent = new Intent(context, EarnBeansCenterActivity.class);
                break;
            case "page.special.details"://专题详情
                intent = new Intent(context, ThematicDetailsActivity.class);
                break;
            case "page.special.list"://专题列表
                intent = new Intent(context, AllTopicsActivity.class);
                break;
            case "page.appH5gameHome"://H5游戏入口
                intent = new Intent(context, H5GameHomePageActivity.class);
                break;
            case "page.miniGamePage"://小游戏入口
                //游戏直接跳转到leto小程序
                Leto.getInstance().startGameCenter(context);
                break;
            case "page.user.avatar.upload"://修改头像
            case "page.user.username.modify"://修改用户名
            case "page.user.info"://用户信息
                intent = new Intent(context, UserInfoActivity.class);
                break;
            case "page.user.phone.bind"://绑定手机号
                intent = new Intent(context, BindTelActivity.class);
                break;
            case "page.game.share"://应用分享
                intent = new Intent(context, SharingApplicationActivity.class);
                break;
            case "page.video.publish"://视频发布
                //校验手机号
                if (!TextUtils.isEmpty(SystemUserCache.getSystemUserCache().tel)) {
                    if ((!TextUtils.isEmpty(ACache.get(context).getAsString("is_exam" + SystemUserCache.getSystemUserCache().id)))) {
                        intent = new Intent(context, VideoReleaseActivity.class);
                    } else {
                        intent = new Intent(context, GVWebViewActivity.class);
                    }

                } else {
                    // The dialog replaces navigation: the intent stays null, so jumpToPage starts
                    // nothing for this link.
                    BMDialogUtils.getDialogTwoBtn(context,
                            "\u53d1\u5e03\u89c6\u9891\u9700\u8981\u7ed1\u5b9a\u624b\u673a\u53f7\uff0c\u4ee5\u4fbf\u5728\u89c6\u9891\u51fa\u73b0\u95ee\u9898\u65f6\u6838\u5b9e\u89d2\u8272\u4fe1\u606f\u3002",
                            "取消", "立即绑定", (dialog, which) -> {
                        // Only a which value of 3 posts GameIntentMainBus(1) on the default
                        // EventBus; any other value posts nothing.
                        switch (which) {
                            case 3:
                                EventBus.getDefault().post(new GameIntentMainBus(1));
                                break;
                        }
                    }).show();
                }
                break;
            case "page.video.home"://视频首页
                // Nothing is launched here; the jump is signalled only by posting
                // GameIntentMainBus(0).
                EventBus.getDefault().post(new GameIntentMainBus(0));
                break;
            case "page.download.manager"://缓存列表
                intent = new Intent(context, DownloadManagerActivity.class);
                break;
            case "page.recharge"://充值
                intent = new Intent(context, BmRechargeActivity.class);
                break;
            case "page.user.game"://我的游戏
                intent = new Intent(context, MyGameActivity.class);
                break;
            case "page.game.detail"://游戏详情
                intent = new Intent(context, BmAppDetailActivity.class);
                break;
            case "page.user.realName"://实名认证
                intent =  new Intent(context, RealNameActivity.class);
                // The real-name type is read from SystemUserCache at jump time, so it reflects the
                // cached value of that moment.
                bundle.putString("moduleCode", "common_real_name_type");
                bundle.putInt("authentication_type", SystemUserCache.getCommonRealNameType());
                break;
            case "page.invitation"://邀请好友
                intent = new Intent(context, InvitingFriendsActivity.class);
                break;
            case "page.activity"://活动中心
                intent = new Intent(context, ActivityCenter.class);
                break;
            case "page.user.bill"://我的账单
                intent = new Intent(context, MyBillActivity.class);
                break;
            case "page.user.community"://社区
                intent = new Intent(context, ForumUserActivity.class);
                break;
            case "page.user.dress.up"://头饰
                intent = new Intent(context, DressUpActivity.class);
                break;
            case "vip.privilege"://vip特权
            case "page.vip.center"://VIP中心
                // Only a discountPlan of exactly 0 selects VipCenterActivity; any other value,
                // negative included, selects the new VIP center.
                if (SystemUserCache.getSystemUserCache().discountPlan == 0) {//老用户
                    intent = new Intent(context, VipCenterActivity.class);
                } else {// 新用户
                    intent = new Intent(context, NewVipUserCenterActivity.class);
                }
                break;
            case "rebate.application.home"://返利申请首页
                intent = new Intent(context, RebateActivity.class);
                break;
            case "favorable.comment.encouragement"://好评鼓励
                // Delegates to the cached-store lookup and leaves the intent null, so no Activity
                // is started from here.
                goMarket(context);
                break;
            case "page.user.gift"://礼包
                intent = new Intent(context, MyGiftActivity.class);
                break;
            case "app.comments.details"://评论详情
                intent = new Intent(context, CommentDetailActivity.class);
                // The String bmCommentId is copied to an int commentId, with -1 when it does not
                // parse, while the original String key also stays in the bundle.
                if (bundle.containsKey("bmCommentId")) {
                    bundle.putInt("commentId", CommonUtils.getStringToInt(bundle.getString("bmCommentId"), -1));
                }
                break;
            case "post.reply.details"://回复评论
                intent = new Intent(context, com.pellanix.forum.ui.CommentDetailActivity.class);
                break;
            case "user.points"://用户中心-个人资产-点券余额
                intent = new Intent(context, MyAssetsActivity.class);
                break;
            case "card.voucher"://用戶中心-個人資產-禮券
                intent = new Intent(context, CouponPackageActivity.class);
                break;

            case "invitation.friends"://邀请好友

                intent = new Intent(context, InvitingFriendsActivity.class);

                break;
            case "video.play"://视频播放

                intent = new Intent(context, VideoFromCommentActivity.class);


                break;

            case "video.play.comment"://视频播放（带评论）
                intent = new Intent(context, VideoFromCommentActivity.class);
                // Set on the Intent before jumpToPage adds the bundle, so a pullUpComment pair in
                // the query would replace this boolean with a String.
                intent.putExtra("pullUpComment", true);
                break;
            case "video.my.fans"://视频-我的粉丝
                intent = new Intent(context, MyFansActivity.class);
                break;
            case "video.home.audit"://视频-视频编辑（待发布）
                intent = new Intent(context, ToBePublishedActivity.class);
                break;
            case "page.new.game.publish"://新游预约
                intent = new Intent(context, NewGameActivity.class);
                // A title pair in the query replaces this fixed title, because the bundle is
                // merged later.
                intent.putExtra("title", "新游预约");
                break;
            case "gift.detail"://礼包详情
                intent = new Intent(context, GiftDetailActivity.class);
                // These three keys are put as boolean true; when the query carries type, appId or
                // giftBagId, the later bundle merge replaces them with the String values.
                intent.putExtra("type", true);
                intent.putExtra("appId", true);
                intent.putExtra("giftBagId", true);
                break;
            case "rebate.application.list"://返利申请列表
                intent = new Intent(context, RebateActivity.class);
                // Index 1 is passed so the rebate screen opens on a specific tab rather than its
                // default.
                intent.putExtra("indicator_index", 1);
                break;
            case "message.sub.list"://订阅消息
                intent = new Intent(context, MsgSubListActivity.class);
                break;
            case "account.order.detail"://交易详情
                intent = new Intent(context, TransactionDetailsActivity.class);
                break;
            case "notice.details"://游戏推送
                intent = new Intent(context, GoodGamePushActivity.class);
                break;
            case "page.my.share.archive"://我的共享游戏存档
                intent = new Intent(context, MyCloudFileShareActivity.class);
                break;
            case "page.my.bmb": //我的八门币
                intent = new Intent(context, BmAppMybmbActivity.class);
                break;
            case "account.goods.detail"://账号商品详情
                intent = new Intent(context, CommodityDetailsActivity.class);
                // Marks the goods detail with a boolean system flag in the bundle, which reaches
                // the screen through the caller's later merge.
                bundle.putBoolean("system", true);
                break;
            case "page.new.vip.center"://VIP中心（新）
                intent = new Intent(context, NewVipUserCenterActivity.class);
                break;
            case "achievement.center"://成就中心
                intent = new Intent(context, LeadingTheWayActivity.class);
                break;
            case "page.singleGame"://单机页面
                intent = new Intent(context, OfficialStandAloneActivity.class);
                break;
            case "page.playerArchiveList"://玩家存档列表
                intent = new Intent(context, PlayerArchiveActivity.class);
                break;
            case "page.playerArchiveDetails"://存档详情
                intent = new Intent(context, CloudFileListActivity.class);
                break;
            case "page.newTab": //三级分类页
                intent = new Intent(context, ThreeLevelClassificationActivity.class);
                break;
            case "rebate.giftCode"://无码礼包页
                intent = new Intent(context, RebateGiftCodeActivity.class);
                break;
            default:
                // Unknown routes show a toast and return null, so the caller launches nothing.
                BMToast.show(context, "无此跳转页面");
                break;
        }
        return intent;
    }

    /**
     * 处理后台返给客户端的跳转链接
     *
     * @param context
     * @param url
     */
    @Deprecated
    public static void goWantPage(Context context, String url, String... params) {
        if (url == null) {
            return;
        }

        if (url.contains("bm://")) {
            String curName = url.split("[?]")[0];
            String[] split = curName.split("//");

            //分离跳转地址参数
            String[] parts = new String[]{};
            //url中是否包含参数
            if (url.contains("?")) {
                curName = url.split("[?]")[1];
                parts = curName.split("&");
            }
            //获取页面映射的实体类
            String curType = split[1];
            // clazz is only recorded; the Intent built beside it is what decides whether anything
            // launches.
            Class clazz = null;
            Intent intent = null;
            Bundle bundle = new Bundle();
            switch (curType) {
                //分享游戏详情
                case "shareapp.details":
                    clazz = BmAppShareDetailActivity.class;
                    intent = new Intent(context, clazz);
                    break;
                // 应用详情
                case "app.details":
                    clazz = BmAppDetailActivity.class;
                    intent = new Intent(context, clazz);
                    // Here the H5 marker comes from the second vararg rather than the route name;
                    // it is copied only when that value equals the marker exactly.
                    if (params.length > 1 && "h5_game_page".equals(params[1])) {
                        bundle.putString("h5_game_page", params[1]);
                    }
                    break;
                case "h5app.details":
                    clazz = BmAppDetailActivity.class;
                    intent = new Intent(context, clazz);
                    bundle.putString("h5_game_page", "h5_game_page");
                    break;
                // GM应用详情
                case "gm.details":
                    clazz = BmAppGmDetailActivity.class;
                    intent = new Intent(context, clazz);
                    break;
                // 游戏分类
                case "page.category":
                    intent = new Intent(context, BmMoreActivity.class);
                    // params[0] is read unguarded, so callers must pass at least one vararg for
                    // this route. With three or more, params[1] becomes an int manage_dataid (0 if
                    // it does not parse) and params[2] becomes the list filter.
                    bundle.putString("title", params[0]);
                    if (params.length >= 3) {
                        bundle.putInt("manage_dataid", CommonUtils.getStringToInt(params[1], 0));
                        bundle.putString("jump_common_list_filter", params[2]);
                    }
                    break;
                // H5游戏分类
                case "page.h5Category":
                    intent = new Intent(context, BmMoreActivity.class);
                    bundle.putString("title", params[0]);
                    bundle.putString("code", "h5Game");
                    bundle.putString("jump_common_ohter_list_http", "h5_game");
                    // With two or more varargs, params[1] supplies manage_dataid as an int.
                    if (params.length > 1) {
                        bundle.putInt("manage_dataid", CommonUtils.getStringToInt(params[1], 0));
                    }
                    break;
                // 新游预约
                case "page.newGamePublish":
                    intent = new Intent(context, NewGameActivity.class);
                    if (params.length > 0) {
                        bundle.putString("title", params[0]);
                    }
                    break;
                // 开服表
                case "page.openService":
                    intent = new Intent(context, OpenServiceActivity.class);
                    break;
                // 首页-排行榜、独家、最新游戏
                case "page.multi.tab":
                case "page.tab":
                    //游戏分类
                    if ("游戏分类".equals(params[0])) {
                        intent = new Intent(context, GameClassifyActivity.class);
                    } else {
                        intent = new Intent(context, AppCommonIndicatorActivity.class);
                    }
                    bundle.putString("title", params[0]);
                    break;
                // 社区一级页面
                case "bbs.forum":
                    clazz = BoradDetailActivity.class;
                    intent = new Intent(context, clazz);
                    // forumName is added only for a non-empty first vararg.
                    if (!TextUtils.isEmpty(params[0])) {
                        bundle.putString("forumName", params[0]);
                    }
                    break;
                // 社区二级页面
                case "post.details":
                    clazz = TopicActivity.class;
                    intent = new Intent(context, clazz);
                    break;
                //开服任务中心
                case "page.task.home":
                    clazz = EarnBeansCenterActivity.class;
                    intent = new Intent(context, clazz);
                    break;
                //专题详情
                case "page.special.details":
                    clazz = ThematicDetailsActivity.class;
                    intent = new Intent(context, clazz);
                    // Six positional values are expected in fixed order: data id, filter, title,
                    // tdCodeName, image URL, special id; with fewer than six none is set. They go
                    // straight onto the Intent, so a same-named query key added later replaces
                    // them.
                    if (params.length >= 6) {
                        intent.putExtra("manage_dataid", CommonUtils.getStringToInt(params[0], 0));
                        intent.putExtra("jump_common_list_filter", params[1]);
                        intent.putExtra("title", params[2]);
                        intent.putExtra("tdCodeName", params[3]);
                        intent.putExtra("imageurl", params[4]);
                        intent.putExtra("specialId", params[5]);
                    }
                    break;
                //专题列表
                case "page.special.list":
                    clazz = AllTopicsActivity.class;
                    intent = new Intent(context, clazz);
                    // The title is optional; with no varargs the list opens with none set.
                    if (params.length == 0) {
                        break;
                    }
                    intent.putExtra("title", params[0]);
                    break;
                //H5游戏
                case "page.appH5gameHome":
                    intent = new Intent(context, H5GameHomePageActivity.class);
                    break;
                //游戏小程序
                case "page.miniGamePage":
                    //游戏直接跳转到leto小程序
                    Leto.getInstance().startGameCenter(context);
                    break;
                case "qq.customer.open"://客服
                    // Only the first query pair is read, whatever its key; its value goes to
                    // TecentUtil.addQQFriend, with the literal default used when the value is
                    // empty. The intent stays null, so nothing else follows.
                    if (parts.length > 0) {
                        String[] kv = parts[0].split("=");
                        TecentUtil.addQQFriend(context, TextUtils.isEmpty(kv[1]) ? "800000000" : kv[1]);
                    }
                    break;
                default:
                    BMToast.show(context, "无此跳转页面");
                    break;
            }

            // Routes without an intent end here, so their query pairs are never read.
            if (intent == null) return;
            if (parts.length > 0) {
                for (int i = 0; i < parts.length; i++) {
                    // An appId whose value is the text "null" is replaced by params[0] if that is
                    // non-empty and all digits (e.g. "1024"); otherwise the whole jump is dropped.
                    // Other pairs are stored as Strings and override same-named keys set above,
                    // such as an int manage_dataid.
                    String[] keyValue = parts[i].split("=");
                    //处理通过不同解析方式跳转时出现的应用详情页面中appId=null的问题
                    if (TextUtils.equals("appId", keyValue[0]) && keyValue[1].equals("null")) {

                        //如果appId为null，设置为传入参数中的appId
                        if (TextUtils.isEmpty(params[0]) || !isNumeric(params[0])) return;
                        bundle.putString(keyValue[0], params[0]);

                    } else {

                        bundle.putString(keyValue[0], keyValue[1]);
                    }
                }
            }

            // Extras are merged only after all query pairs are stored, so the launched screen sees
            // the final values.
            intent.putExtras(bundle);
            context.startActivity(intent);
        }
    }

    /**
     * 通过链接跳转到webView
     *
     * @param context
     * @param url
     */
    public static void goWebView(Context context, String url, int jumpType, String name) {
        // Mode 1 sends the URL with the spliced query string under "url". Any other jumpType sends
        // the raw URL under "userId_url", plus user id, user name and the jumpType itself, leaving
        // the web screen to use them.
        if (1 == jumpType) {//拼接基本参数后直接打开链接
            Intent intent = new Intent(context, BmWebViewActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("url", setParameterSplicing(context, url));
            intent.putExtras(bundle);
            context.startActivity(intent);
        } else {//传系统用户信息
            Intent intent = new Intent(context, BmWebViewActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("userId_url", url);
            bundle.putLong("out_id", SystemUserCache.getSystemUserCache().id);
            bundle.putString("username", SystemUserCache.getSystemUserCache().userName);
            bundle.putInt("jumpType", jumpType);
            intent.putExtras(bundle);
            context.startActivity(intent);
        }
    }

    /**
     * 通过链接跳转到正在玩webview
     *
     * @param context
     * @param url
     */
    public static void goToPlayingWebView(Context context, String url, long  id, String... name) {
        // Always uses the spliced URL; the PlayingEvent carrying id is posted after startActivity
        // is called.
        Intent intent = new Intent(context, BmWebViewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("url", setParameterSplicing(context, url));
        intent.putExtras(bundle);
        context.startActivity(intent);
        PlayingEvent playingEvent = new PlayingEvent(id);
        EventBus.getDefault().post(playingEvent);
    }

    /**
     * 通过链接跳转到webView
     *
     * @param context
     * @param bundle
     */
    public static void goNewWebView(Context context, Bundle bundle) {

        // No splicing or key checks: the caller's bundle becomes the extras exactly as given.
        Intent intent = new Intent(context, BmWebViewActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);

    }

    /**
     * jdWebView url参数拼接 不需要签名，只将基本信息拼接成链接后拼接到页面url后面
     *
     * @param context
     * @param url
     * @return
     */
    public static String setParameterSplicing(Context context, String url) {
        if (!TextUtils.isEmpty(url)) {
            StringBuilder params = new StringBuilder(url);
            if (url.contains("?")) {//如果有参数传值形式为“&xx=xxx”
                params.append("&platformId=");
                setParamsSplicing(context, params);
            } else {//如果没有参数传值形式为“?xx=xxx”
                params.append("?platformId=");
                setParamsSplicing(context, params);
            }
            return params.toString();
        }
        return url;
    }

    /**
     * Continues after the "platformId=" already appended. Values are appended without
     * URL-encoding, so the token and ids must already be URL-safe.
     */
    private static void setParamsSplicing(Context context, StringBuilder params) {
        params.append(1);
        params.append("&productId=");
        params.append(4);
        params.append("&statisticsNo=");
        params.append(CheckVersionUtil.getTjId(context));
        params.append("&terminal=");
        params.append("android");//android or ios
        // The host check runs on the URL built so far; for hosts it rejects, only the four basic
        // parameters are added, and the token, access id and user id are withheld.
        if (!JumpRouter.isAppHost(params.toString())) {//token、AccessId、userId只拼接给应用自己的域名
            return;
        }
        params.append("&AccessToken=");
        // A non-empty BmConstants.ACCESSTOKEN wins; otherwise the cached user token is used, and a
        // null token becomes an empty value.
        String accessToken;
        if (TextUtils.isEmpty(BmConstants.ACCESSTOKEN)) {
            SystemUserCache mSystemUserCache = SystemUserCache.getSystemUserCache();
            accessToken = mSystemUserCache.token == null ? "" : mSystemUserCache.token;
        } else {
            accessToken = BmConstants.ACCESSTOKEN;
        }
        params.append(accessToken);
        params.append("&AccessId=");
        params.append(Provider.getProperty("ACCESS_ID"));
        params.append("&userId=");
        params.append(SystemUserCache.getSystemUserCache().id);
    }

    /**
     * 将url中的参数连同标题和卖点一起传给列表页
     */
    public static void selling(Context context, String url, String title, String selectSelling) {
        // Only null is rejected; the URL is expected to contain "?" followed by key=value pairs,
        // each with a value after "=".
        if (url == null) {
            return;
        }
        String[] split;
        String curName;
        curName = url.split("[?]")[1];
        split = curName.split("&");

        Intent intent = new Intent(context, AppCommonIndicatorActivity.class);
        Bundle bundle = new Bundle();
        // Title and selling point go in first, so query pairs with the same names override them.
        bundle.putString("title", title);
        bundle.putString("selectSelling", selectSelling);
        for (int i = 0; i < split.length; i++) {
            String[] split2 = split[i].split("=");
            bundle.putString(split2[0], split2[1]);
        }
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Deprecated
    public static void taskGoPage(Context context, String url, String... params) {

        if (TextUtils.isEmpty(url)) return;

        if (url.contains("bm://")) {

            String curName = url.split("[?]")[0];
            String[] split = curName.split("//");

            //分离跳转地址参数
            String[] parts = new String[]{};
            //url中是否包含参数
            if (url.contains("?")) {
                curName = url.split("[?]")[1];
                parts = curName.split("&");
            }
            //获取页面映射的实体类
            String curType = split[1];
            Intent intent = null;
            Bundle bundle = new Bundle();
            // The route table is limited to task, profile and account pages; other routes get the
            // not-found toast.
            switch (curType) {
                // 修改头像
                case "page.user.avatar.upload":
                case "page.user.username.modify":
                case "page.user.info":
                    intent = new Intent(context, UserInfoActivity.class);
                    break;
                // 绑定手机
                case "page.user.phone.bind":
                    intent = new Intent(context, BindTelActivity.class);
                    break;
                //应用分享
                case "page.game.share":
                    intent = new Intent(context, SharingApplicationActivity.class);
                    break;
                //视频发布
                case "page.video.publish":
                    //校验手机号
                    if (!TextUtils.isEmpty(SystemUserCache.getSystemUserCache().tel)) {
                        if ((!TextUtils.isEmpty(ACache.get(context).getAsString("is_exam" + SystemUserCache.getSystemUserCache().id)))) {
                            intent = new Intent(context, VideoReleaseActivity.class);
                        } else {
                            intent = new Intent(context, GVWebViewActivity.class);
                        }

                    } else {
                        BMDialogUtils.getDialogTwoBtn(context,
                                "\u53d1\u5e03\u89c6\u9891\u9700\u8981\u7ed1\u5b9a\u624b\u673a\u53f7\uff0c\u4ee5\u4fbf\u5728\u89c6\u9891\u51fa\u73b0\u95ee\u9898\u65f6\u6838\u5b9e\u89d2\u8272\u4fe1\u606f\u3002",
                                "取消", "立即绑定", (dialog, which) -> {
                            switch (which) {
                                case 3:
                                    EventBus.getDefault().post(new GameIntentMainBus(1));
                                    break;
                            }
                        }).show();
                    }
                    break;
                //视频首页
                case "page.video.home":
                    EventBus.getDefault().post(new GameIntentMainBus(0));
                    break;
                // 缓存列表
                case "page.download.manager":
                    intent = new Intent(context, DownloadManagerActivity.class);
                    break;
                // 充值
                case "page.recharge":
                    intent = new Intent(context, BmRechargeActivity.class);
                    break;
                // 我的游戏
                case "page.user.game":
                    intent = new Intent(context, MyGameActivity.class);
                    break;
                // 游戏详情
                case "page.game.detail":
                    intent = new Intent(context, BmAppDetailActivity.class);
                    // An optional second vararg is forwarded as topSellName.
                    if (params.length > 1) {
                        bundle.putString("topSellName", params[1]);
                    }
                    break;
                //实名认证
                case "page.user.realName":
                    intent =  new Intent(context, RealNameActivity.class);
                    bundle.putString("moduleCode", "common_real_name_type");
                    bundle.putInt("authentication_type", SystemUserCache.getCommonRealNameType());
                    break;
                //游戏分类
                case "page.multi.tab":
                    // Unlike goWantPage, this route always opens the category screen and reads
                    // params[0] unguarded.
                    intent = new Intent(context, GameClassifyActivity.class);
                    bundle.putString("title", params[0]);
                    break;
                case "page.invitation"://邀请好友
                    intent = new Intent(context, InvitingFriendsActivity.class);
                    break;
                case "page.newGamePublish":
                    intent = new Intent(context, NewGameActivity.class);
                    break;
                default:
                    BMToast.show(context, "无此跳转页面");
                    break;
            }
            if (intent == null) return;
            if (parts.length > 0) {
                for (int i = 0; i < parts.length; i++) {
                    // The same appId "null" substitution as goWantPage: params[0] must be
                    // non-empty and all digits, or the jump is dropped.
                    String[] keyValue = parts[i].split("=");
                    //处理通过不同解析方式跳转时出现的应用详情页面中appId=null的问题
                    if (TextUtils.equals("appId", keyValue[0]) && keyValue[1].equals("null")) {
                        //如果appId为null，设置为传入参数中的appId
                        if (TextUtils.isEmpty(params[0]) || !isNumeric(params[0])) return;
                        bundle.putString(keyValue[0], params[0]);
                    } else {
                        bundle.putString(keyValue[0], keyValue[1]);
                    }
                }
            }

            intent.putExtras(bundle);
            context.startActivity(intent);

        } else if (url.contains("http")) {//跳转到webView
            // Any URL containing "http" opens the web view with spliced parameters; other strings
            // are ignored.
            goWebView(context, url, 1, "");
        }
    }

    /**
     * 我的界面点击跳转方法
     */
    @Deprecated
    public static void myFragmentGoPage(Context context, Fragment fragment, String url, String... params) {
        // The analytics event is sent before any check, so params needs at least two entries; the
        // event name joins a fixed prefix, "-" and params[0], with params[1] as the label.
        TCAgent.onEvent(context, "我的" + "-" + params[0], params[1]);
        if (url.contains("http")) {
            goWebView(context, url, 1, null);
        } else if (url.contains("bm://")) {
            String curName = url.split("[?]")[0];
            String[] split = curName.split("//");

            //分离跳转地址参数
            String[] parts = new String[]{};
            //url中是否包含参数
            if (url.contains("?")) {
                curName = url.split("[?]")[1];
                parts = curName.split("&");
            }
            //获取页面映射的实体类
            String curType = split[1];
            Intent intent = null;
            Bundle bundle = new Bundle();
            switch (curType) {
                //我的活动
                case "page.activity":
                    intent = new Intent(context, ActivityCenter.class);
                    break;
                //我的游戏
                case "page.user.game":
                    intent = new Intent(context, MyGameActivity.class);
                    break;
                //我的账单
                case "page.user.bill":
                    intent = new Intent(context, MyBillActivity.class);
                    break;
                //社区
                case "page.user.community":
                    intent = new Intent(context, ForumUserActivity.class);
                    break;
                //头饰
                case "page.user.dress.up":
                    intent = new Intent(context, DressUpActivity.class);
                    break;
                // 我的VIP
                case "page.vip.center":
                    if (SystemUserCache.getSystemUserCache().discountPlan == 0) {//老用户
                        intent = new Intent(context, VipCenterActivity.class);
                    } else {// 新用户
                        intent = new Intent(context, NewVipUserCenterActivity.class);
                    }
                    break;
                // 返利申请
                case "rebate.application.home":
                    intent = new Intent(context, RebateActivity.class);
                    break;
                // 好评鼓励
                case "favorable.comment.encouragement":
                    goMarket(context);
                    break;
                //开服任务中心
                case "page.task.home":
                    intent = new Intent(context, EarnBeansCenterActivity.class);
                    break;
                //邀请好友
                case "page.invitation":
                    intent = new Intent(context, InvitingFriendsActivity.class);
                    break;
                //意见反馈
                case "bbs.forum":
                    // This route opens no screen; it calls feedBack on the hosting BmMyFragment,
                    // and does nothing for any other fragment type.
                    if (fragment instanceof BmMyFragment) ((BmMyFragment) fragment).feedBack();
                    break;
                //分享八门
                case "page.share.syvimex":
                    // Likewise calls share on a BmMyFragment host only, leaving intent null.
                    if (fragment instanceof BmMyFragment) ((BmMyFragment) fragment).share();
                    break;
                //游戏分类更多
                case "page.category":
                    intent = new Intent(context, BmMoreActivity.class);
                    // The category title comes from params[1] here, not params[0] as in
                    // goWantPage.
                    bundle.putString("title", params[1]);
                    intent.putExtras(bundle);
                    break;
                // 礼包
                case "page.user.gift":
                    intent = new Intent(context, MyGiftActivity.class);
                    break;
                default:
                    BMToast.show(context, "无此跳转页面");
                    break;
            }
            if (intent == null) return;
            if (parts.length > 0) {
                for (int i = 0; i < parts.length; i++) {
                    // Pairs are stored as Strings except manage_dataid, which becomes an int (0 if
                    // it does not parse); an appId of "null" is substituted from params[0] as in
                    // the other deprecated helpers.
                    String[] keyValue = parts[i].split("=");
                    //处理通过不同解析方式跳转时出现的应用详情页面中appId=null的问题
                    if (TextUtils.equals("appId", keyValue[0]) && keyValue[1].equals("null")) {
                        //如果appId为null，设置为传入参数中的appId
                        if (TextUtils.isEmpty(params[0]) || !isNumeric(params[0])) return;
                        bundle.putString(keyValue[0], params[0]);
                    } else if (TextUtils.equals("manage_dataid", keyValue[0])) {
                        //游戏分类更多使用
                        bundle.putInt(keyValue[0], CommonUtils.getStringToInt(keyValue[1], 0));
                    } else {
                        bundle.putString(keyValue[0], keyValue[1]);
                    }
                }
            }
            intent.putExtras(bundle);
            context.startActivity(intent);
        }
    }

    @Deprecated
    public static void gotoMsgReplyLikePage(Context context, String jumpToUrl,
                                            Map map) {
        if (TextUtils.isEmpty(jumpToUrl)) return;

        String curName = jumpToUrl.split("[?]")[0];
        String[] split = curName.split("//");
        String curType = split[1];

        // strParams stays null when the link has no "?", so the loops below read it only after an
        // emptiness check or for the comment route.
        String strParams = null;
        if (jumpToUrl.contains("?")) {
            curName = jumpToUrl.split("[?]")[1];
            strParams = curName;
        }
        Intent intent = null;
        switch (curType) {
            case "app.comments.details":// 评论详情
                intent = new Intent(context, CommentDetailActivity.class);
                break;
            case "post.details":// 社区帖子详情
                intent = new Intent(context, TopicActivity.class);
                break;
            case "post.reply.details":// 回复评论
                intent = new Intent(context, com.pellanix.forum.ui.CommentDetailActivity.class);
                break;
            case "user.points":// 用户中心-个人资产-点券余额
                intent = new Intent(context, MyAssetsActivity.class);
                break;
            case "vip.privilege":// 我的VIP
                if (SystemUserCache.getSystemUserCache().discountPlan == 0) {//老用户
                    intent = new Intent(context, VipCenterActivity.class);
                } else {// 新用户
                    intent = new Intent(context, NewVipUserCenterActivity.class);
                }
                break;
            case "card.voucher":// 用戶中心 —— 個人資產 —— 禮券
                intent = new Intent(context, CouponPackageActivity.class);
                break;
            case "invitation.friends":// 分享八门-邀请好友
                intent = new Intent(context, InvitingFriendsActivity.class);
                break;
            case "myShare.app.details":// 游戏大本营的分享游戏详情
            case "reward.app":// 悬赏分享详情
                intent = new Intent(context, BmAppShareDetailActivity.class);
                break;
            case "video.play":// 跳转至某个视频
                intent = new Intent(context, VideoFromCommentActivity.class);
                break;
            case "video.play.comment":// 跳转至某个视频并弹出评论框
                intent = new Intent(context, VideoFromCommentActivity.class);
                intent.putExtra("pullUpComment", true);
                break;
            case "video.my.fans":// 我的粉丝
                intent = new Intent(context, MyFansActivity.class);
                break;
            case "video.home.audit":// 视频审核
                intent = new Intent(context, MyPlayActivity.class);
                intent.putExtra("playReview", "playReview");
                break;
            case "page.new.game.publish":
                intent = new Intent(context, NewGameActivity.class);
                intent.putExtra("title", "新游预约");
                break;
            default:
                BMToast.show(context, "无此跳转页面");
                break;
        }
        if (intent == null) return;
        // 评论详情处理--应用详情需要

        if ("app.comments.details".equals(curType)) {
            // Only appId, as a String, and bmCommentId, as int commentId, are copied; other keys
            // are dropped. An empty id gives 0 and a non-numeric one gives -1. This branch reads
            // strParams directly, so comment links must carry a query.
            String[] split2 = strParams.split("&");
            for (String key : split2) {
                split = key.split("=");
                if (TextUtils.equals("appId", split[0])) {
                    intent.putExtra("appId", String.valueOf(split[1]));
                } else if (TextUtils.equals("bmCommentId", split[0])) {
                    intent.putExtra("commentId", TextUtils.isEmpty(split[1]) ? 0 : CommonUtils.getStringToInt(split[1], -1));
                }
            }
            intent.putExtra("jumpState", true);
        } else {// 其他需要参数的跳转
            Bundle bundle = new Bundle();
            // Every pair is copied as a String, but a platform=ios pair aborts the whole jump with
            // a toast, even after earlier pairs were stored.
            if (!TextUtils.isEmpty(strParams)) {
                String[] split2 = strParams.split("&");
                for (String key : split2) {
                    split = key.split("=");
                    bundle.putString(split[0], split[1]);
                    if (TextUtils.equals("platform", split[0]) && TextUtils.equals("ios", split[1])) {
                        BMToast.showToast(context, "抱歉，该内容仅支持在iOS设备查看");
                        return;
                    }
                }
                // jumpState is set only when the link has a query.
                bundle.putBoolean("jumpState", true);
            }
            intent.putExtras(bundle);
        }
        // 是否需要响应onActivityResult
        if (map == null || !map.containsKey("jump_page_request_code")
                || map.get("jump_page_request_code") == null) {
            // A plain start is used when the map is null or has no non-null request code;
            // otherwise only an Activity context can return a result.
            context.startActivity(intent);
        } else {
            if (context instanceof Activity) {
                // The map value must be an Integer, because it is cast before use as the request
                // code.
                int requestCode = (Integer) map.get("jump_page_request_code");
                ((Activity) context).startActivityForResult(intent, requestCode);
            } else {
                context.startActivity(intent);
            }
        }

    }

    @Deprecated
    public static void gotoMsgSystemPage(Context context, String jumpToUrl, Map map) {
        // Matches gotoMsgReplyLikePage in parsing; the differences are in the route table and the
        // extras.
        if (TextUtils.isEmpty(jumpToUrl)) return;
        String curName = jumpToUrl.split("[?]")[0];
        String[] split = curName.split("//");
        String curType = split[1];

        String strParams = null;
        if (jumpToUrl.contains("?")) {
            curName = jumpToUrl.split("[?]")[1];
            strParams = curName;
        }
        Intent intent = null;
        switch (curType) {
            case "app.comments.details":// 评论详情
                intent = new Intent(context, CommentDetailActivity.class);
                break;
            case "post.details":// 社区帖子详情
                intent = new Intent(context, TopicActivity.class);
                break;
            case "post.reply.details":// 回复评论
                intent = new Intent(context, com.pellanix.forum.ui.CommentDetailActivity.class);
                break;
            case "user.points":// 用户中心-个人资产-点券余额
                intent = new Intent(context, MyAssetsActivity.class);
                break;
            case "vip.privilege":// 我的VIP
                if (SystemUserCache.getSystemUserCache().discountPlan == 0) {//老用户
                    intent = new Intent(context, VipCenterActivity.class);
                } else {// 新用户
                    intent = new Intent(context, NewVipUserCenterActivity.class);
                }
                break;
            case "card.voucher":// 用戶中心 —— 個人資產 —— 禮券
                intent = new Intent(context, CouponPackageActivity.class);
                break;
            case "invitation.friends":// 分享八门-邀请好友
                intent = new Intent(context, InvitingFriendsActivity.class);
                break;
            case "myShare.app.details":// 游戏大本营的分享游戏详情
            case "reward.app":// 悬赏分享详情
                intent = new Intent(context, BmAppShareDetailActivity.class);
                break;
            case "video.play":// 跳转至某个视频
                intent = new Intent(context, VideoFromCommentActivity.class);
                // Here plain video.play carries the boolean "at" flag and video.play.comment
                // carries no pullUpComment, the opposite pattern from gotoMsgReplyLikePage.
                intent.putExtra("at", true);
                break;
            case "video.play.comment":// 跳转至某个视频并弹出评论框
                intent = new Intent(context, VideoFromCommentActivity.class);
                break;
            case "gift.detail":// 礼包详情
                intent = new Intent(context, GiftDetailActivity.class);
                intent.putExtra("type", true);
                intent.putExtra("appId", true);
                intent.putExtra("giftBagId", true);
                break;
            case "video.my.fans":// 我的粉丝
                intent = new Intent(context, MyFansActivity.class);
                break;
            case "video.home.audit":// 视频审核
                intent = new Intent(context, ToBePublishedActivity.class);
                break;
            //应用详情
            case "app.details":
                intent = new Intent(context, BmAppDetailActivity.class);
                break;
            // 返利申请列表
            case "rebate.application.list":
                intent = new Intent(context, RebateActivity.class);
                intent.putExtra("indicator_index", 1);
                break;
            case "page.new.game.publish":// 新游预约
                intent = new Intent(context, NewGameActivity.class);
                intent.putExtra("title", "新游预约");
                break;
            case "message.sub.list":// 订阅消息列表详情
                intent = new Intent(context, NewGameActivity.class);
                break;
            case "account.order.detail":// 交易详情
                // This case leaves intent null, so the method returns below with neither a toast
                // nor a launch.
                break;
            default:
                BMToast.show(context, "无此跳转页面");
                break;
        }

        if (intent == null) return;
        // For comment links, appId, bmCommentId and orderNo are copied as Strings; commentId stays
        // a String here, unlike the int used in gotoMsgReplyLikePage.
        if ("app.comments.details".equals(curType)) {
            String[] split2 = strParams.split("&");

            for (int i = 0; i < split2.length; i++) {
                split = split2[i].split("=");
                if (TextUtils.equals("appId", split[0])) {
                    intent.putExtra("appId", String.valueOf(split[1]));
                } else if (TextUtils.equals("bmCommentId", split[0])) {
                    intent.putExtra("commentId", String.valueOf(split[1]));
                } else if (TextUtils.equals("orderNo", split[0])) {
                    intent.putExtra("orderNo", String.valueOf(split[1]));
                }
            }
        } else {
            // Other routes copy every pair as a String and abort on platform=ios, but no jumpState
            // flag is set.
            Bundle bundle = new Bundle();
            if (!TextUtils.isEmpty(strParams)) {
                String[] split2 = strParams.split("&");
                for (int i = 0; i < split2.length; i++) {
                    split = split2[i].split("=");
                    bundle.putString(split[0], split[1]);
                    if (TextUtils.equals("platform", split[0]) && TextUtils.equals("ios", split[1])) {
                        BMToast.showToast(context, "抱歉，该内容仅支持在iOS设备查看");
                        return;
                    }
                }
            }
            intent.putExtras(bundle);
        }

        // 是否需要响应onActivityResult
        if (map == null || !map.containsKey("jump_page_request_code")
                || map.get("jump_page_request_code") == null) {
            // Same request-code rule as gotoMsgReplyLikePage: startActivityForResult only with an
            // Activity context and an Integer code in the map.
            context.startActivity(intent);
        } else {
            if (context instanceof Activity) {
                int requestCode = (Integer) map.get("jump_page_request_code");
                ((Activity) context).startActivityForResult(intent, requestCode);
            } else {
                context.startActivity(intent);
            }
        }
    }

    /**
     * 判断字符串是否为纯数字
     *
     * @param str
     * @return
     */
    private static boolean isNumeric(String str) {
        // matches() needs the whole string to be digits, so "123" passes and "12a" or "-1" fail;
        // an empty string passes, which is why the callers test emptiness first.
        Pattern pattern = Pattern.compile("[0-9]*");
        if (!pattern.matcher(str).matches()) {
            return false;
        }
        return true;
    }

    /**
     * 跳转到已安装的应用市场评分
     */
    public static void goMarket(Context context) {
        // The "market_list" entry holds a JSON list of store entries; with no cached entry the
        // call returns quietly, and it also returns when the list parses empty.
        if (ACache.get(context).getAsString("market_list") == null) {
            return;
        }
        Gson gson = new Gson();
        List<ApplicationMarketEntity> cacheMarkets = gson.fromJson
                (ACache.get(context).getAsString("market_list"), new
                        TypeToken<List<ApplicationMarketEntity>>() {
                        }.getType());
        if (ObjectUtils.isEmpty(cacheMarkets)) {
            return;
        }
        // The installed-package list is subject to the platform's package-visibility filtering, so
        // a store may be installed yet absent from this list.
        PackageManager packageManager = context.getPackageManager();
        //获取手机安装的应用列表
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
        //循环判断手机上应用市场与优先级中应用市场包名是否相同
        for (ApplicationMarketEntity storeMarket : cacheMarkets) {
            // The cached list is the outer loop, so its order is the priority: the first cached
            // store found installed is used, whatever order the device reports packages in.
            for (PackageInfo installPackage : packageInfos) {
                if (TextUtils.equals(storeMarket.getStorePackageName(),
                        installPackage.packageName)) {
                    goMarket(storeMarket.getSyvimexPackageName(),
                            storeMarket.getStorePackageName(), context);
                    return;
                }
            }
        }
        // Reached only when no cached store package matches an installed package.
        BMToast.showSingleToast(context, "您的手机没有安装Android应用市场");
    }

    //排序反向，先最低优先级再依次
    private static void praise(Context context) {
        // appStore ends as the highest rank, 1 to 8, among the known store packages installed; the
        // guards make the result independent of package order. Example: with ranks 2 and 6
        // installed, 6 wins; with none, 0 leads to the default branch.
        int appStore = 0;
        PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
        for (PackageInfo installPackage : packageInfos) {
            //循环判断手机上所有应用中是否有应用市场
            String packageName = installPackage.packageName;

            //VIVO
            if (packageName.equalsIgnoreCase("com.bbk.appstore")) {
                if (appStore < 1) appStore = 1;
            }

            //小米
            if (packageName.equalsIgnoreCase("com.xiaomi.market")) {
                if (appStore < 2) appStore = 2;
            }

            //华为
            if (packageName.equalsIgnoreCase("com.huawei.appmarket")) {
                if (appStore < 3) appStore = 3;
            }

            //360
            if (packageName.equalsIgnoreCase("com.qihoo.appstore")) {
                if (appStore < 4) appStore = 4;
            }

            //搜狗
            if (packageName.equalsIgnoreCase("com.sogou.androidtool")) {
                if (appStore < 5) appStore = 5;
            }

            //腾讯
            if (packageName.equalsIgnoreCase("com.tencent.android.qqdownloader")) {
                if (appStore < 6) appStore = 6;
            }

            //应用汇
            if (packageName.equalsIgnoreCase("com.yingyonghui.market")) {
                if (appStore < 7) appStore = 7;
            }

            //百度
            if (packageName.equalsIgnoreCase("com.baidu.appsearch")) {
                if (appStore < 8) appStore = 8;
            }
        }

        goParticularMarket(context, appStore);
    }

    private static void goParticularMarket(Context context, int appStore) {
        // Each rank fixes both the app package to rate and the store package to open.
        switch (appStore) {
            case 1:
                goMarket("com.zhangkongapp.joke.pellanix", "com.bbk.appstore", context);
                break;
            case 2:
                goMarket("com.torvenix.pellanix.forum", "com.xiaomi.market", context);
                break;
            case 3:
                goMarket("com.torvenix.pellanix.help", "com.huawei.appmarket", context);
                break;
            case 4:
                goMarket("com.zhangkongapp.joke.pellanix", "com.qihoo.appstore", context);
                break;
            case 5:
                goMarket("com.zhangkongapp.joke.pellanix", "com.sogou.androidtool", context);
                break;
            case 6:
                goMarket("com.zhangkongapp.joke.pellanix", "com.tencent.android" +
                        ".qqdownloader", context);
                break;
            case 7:
                goMarket("cn.mc.sq", "com.yingyonghui.market", context);
                break;
            case 8:
                goMarket("cn.mc.sq", "com.baidu.appsearch", context);
                break;
            default:
                // With no ranked store, a generic market URI is tried without choosing a store; if
                // starting it throws, a fixed web page is opened in a browser instead.
                try {
                    Intent intent = new Intent("android.intent.action.VIEW");
                    Uri uri = Uri.parse("market://details?id=" + "com.zhangkongapp.joke.pellanix");
                    intent.setData(uri);
                    context.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    //没有可用的应用市场时打开网页
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setData(Uri.parse("http://app.mi" +
                            ".com/detail/163525?ref=search"));
                    context.startActivity(intent);
                }
                break;
        }
    }

    private static void goMarket(String bmPackageName,
                                 String storePackageName, Context context) {
        // setPackage limits resolution to the named store. NEW_TASK lets a non-Activity context
        // start it, and any exception, such as the store not handling the URI, becomes a toast.
        try {
            Uri uri = Uri.parse("market://details?id=" + bmPackageName);
            Intent intent = new Intent("android.intent.action.VIEW", uri);
            intent.setPackage(storePackageName);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            BMToast.showSingleToast(context, "您的手机没有安装Android应用市场");
        }
    }

    /**
     * 打开webview申请无码礼包
     *
     * @param context
     * @param type
     * @param giftId
     * @param appId
     */
    public static void applyRebateWebview(Context context, int type,
                                          int giftId, int appId) {
        // The query is appended with "?", so the configured base URL is expected to have none.
        // Example: type 2, gift 7, app 100 gives base?type=2&id=7&appId=100. goWebView then adds
        // "&platformId=…" because a "?" is now present.
        String reason = BmConstants.NO_CODE_GIFT_APPLY_URL;
        StringBuilder applyReasonUrl = new StringBuilder();
        applyReasonUrl.append(reason)
                .append("?type=")
                .append(type)
                .append("&id=")
                .append(giftId)
                .append("&appId=")
                .append(appId);

        goWebView(context, applyReasonUrl.toString(), 1, "礼包申请");

    }


}
