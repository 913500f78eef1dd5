package app.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import app.core.net.UrlConfig
import app.config2.event.GameIdEvent
import app.config2.event.MiniGameEvent
import app.core.base.config.AppConfig
import app.dialog.DialogFactory
import com.torvenix.pellanix.basecommons.weight.BindPhoneClickListener
import app.download.task.AppChecks
import app.config5.prefs.PrefHelper
import app.download.util.CommonUtils
import com.pellanix.basecommonlib.utils.SystemUserCache
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torvenix.pellanix.basecommons.bean.ApplicationMarketEntity
import com.torvenix.pellanix.basecommons.bean.GameIntentMainBus
import com.torvenix.pellanix.basecommons.eventbus.app.ModEvent
import org.greenrobot.eventbus.EventBus
import java.util.regex.Pattern

/**
 * Description:跳转页面/链接的通用方法
 */
object JumpRouter {
    /**
     * 路由链接跳转
     * @param context 上下文
     * @param jumpUrl 跳转链接
     * @param extra 跳转参数包含:
     * extraTipOffTargetId  举报参数
     * jumpType 链接类型
     */
    @JvmStatic
    fun openJumpUrl(context: Context?, jumpUrl: String?, extra: Bundle?) {
        // Nothing happens without a context or with a null or empty link; no toast or error is
        // shown.
        if (context == null) return
        if (TextUtils.isEmpty(jumpUrl)) return
        //App内页，必须是bm:// 开头
        if (jumpUrl != null && jumpUrl.startsWith("bm://")) {
            //处理参数
            val b = parseUrlParams(jumpUrl, extra)
            //appId参数存在但为空时不跳转
            if (b.containsKey("appId") && TextUtils.isEmpty(b.getString("appId"))) return

            // The URL gives every value as a String, so this turns manage_dataid into an Int with
            // a default of 0 and overwrites the key under the same name; any later getString on it
            // returns null.
            if (b.containsKey("manage_dataid")) {
                val manageDataid = b.getString("manage_dataid")
                if (!TextUtils.isEmpty(manageDataid)) {
                    b.putInt("manage_dataid", CommonUtils.parseIntOrDefault(manageDataid, 0))
                }
            }
            //获取页面类型
            val pageType = jumpUrl.split("?").toTypedArray()[0].split("//").toTypedArray()[1]
            // The bundle passed on is the caller's extra, if one was given, with the URL
            // parameters written into it.
            openPage(context, pageType, b)
        } else {
            //操作参数：举报的TargetId
            var tipOffJumpTargetId = ""
            //页面链接类型，默认为1
            var jumpType = 1
            //取出Extra数据
            if (extra != null) {
                // Defaults to 1 when the key is absent, which makes openWebView append platform
                // parameters.
                if (extra.containsKey("jumpType")) jumpType = extra.getInt("jumpType", 1)
                if (extra.containsKey("extraTipOffTargetId") && !TextUtils.isEmpty(
                        extra.getString("extraTipOffTargetId")
                    )
                )
                    // Set only when the extra holds a non-empty value, so an empty string is
                    // passed on otherwise.
                    tipOffJumpTargetId = extra.getString("extraTipOffTargetId")!!
            }
            //jumpUrl不能为null
            if (jumpUrl != null) {
                openWebView(context, jumpUrl, jumpType, tipOffJumpTargetId)
            }
        }
    }

    /**
     * url中解析参数
     * @param jumpUrl 跳转链接
     * @param bundle 参数包
     */
    fun parseUrlParams(jumpUrl: String, bundle: Bundle?): Bundle {
        // The caller's bundle is changed in place and returned. URL parameters overwrite extras
        // with the same key, because putString replaces the old value.
        val b = bundle ?: Bundle()
        //根据?解析参数
        var params: List<String> = ArrayList()
        //如果有？则拿出 ?后面的参数
        if (jumpUrl.contains("?")) {
            // Only the text between the first and second "?" is read, so anything after a second
            // "?" is ignored.
            params = jumpUrl.split("?").toTypedArray()[1].split("&")
        }
        //根据&、= 拿出键值对
        for (param in params) {
            // Example: "c=2=3" splits into three parts and stores c="2", dropping the rest; "b"
            // alone gives one part and is skipped below.
            val kvp = param.split("=").toTypedArray()
            //过滤Key,Value
            if (TextUtils.isEmpty(kvp.toString()))
                continue
            //没有=的参数缺少值，跳过
            if (kvp.size < 2)
                continue
            // A literal "appId=null" is treated as no appId at all, so the key is not created and
            // the check in openJumpUrl does not stop navigation.
            if (TextUtils.equals("appId", kvp[0]) && TextUtils.equals("null", kvp[1]))
                continue
            // Values are stored exactly as they appear in the link, with no URL decoding, and
            // always as Strings.
            b.putString(kvp[0], kvp[1])
        }
        return b
    }

    /**
     * @param context 上下文
     * @param pageType 页面类型
     * @param bundle 参数包
     */
    fun openPage(context: Context, pageType: String?, bundle: Bundle) {
        //页面类型为空不处理
        if (TextUtils.isEmpty(pageType)) return
        // Any page type not listed falls to the else branch, which only shows a "no such page"
        // toast. Most branches pass the bundle unchanged to RouterNavigator.navigateWithBundle
        // with a fixed route path.
        when (pageType) {
            "page.tab", "page.multi.tab" ->
                when {
                    //游戏分类、排行榜或通用指示器页面
                    bundle.containsKey("title") && "游戏分类" == bundle.getString("title") -> {
                        // Branch order matters: an exact "游戏分类" title is checked first, then
                        // titles containing "榜单", then "新游榜". Any other title, or none, goes to
                        // the common indicator page.
                        RouterNavigator.navigateWithBundle(bundle, "/appCenter/GameClassifyActivity")
                    }
                    bundle.getString("title")?.contains("榜单") == true -> {
                        RouterNavigator.navigateWithBundle(bundle, "/appCenter/GameRankActivity")
                    }
                    bundle.getString("title")?.contains("新游榜") == true -> {
                        RouterNavigator.navigateWithBundle(bundle, "/appCenter/GameRankActivity")
                    }
                    else -> {
                        RouterNavigator.navigateWithBundle(
                            bundle,
                            "/appCenter/AppCommonIndicatorActivity"
                        )
                    }
                }
            //app详情页面
            "app.details" -> RouterNavigator.navigateWithBundle(
                bundle,
                "/appCenter/BmAppDetailActivity"
            )
            //app H5详情页面 -- 游戏列表--游戏详情
            "h5app.details" -> {
                // Same detail screen as "app.details", with an extra marker key telling it to show
                // the H5 game variant.
                bundle.putString("h5_game_page", "h5_game_page")
                RouterNavigator.navigateWithBundle(bundle, "/appCenter/BmAppDetailActivity")
            }
            // 分享用户app详情
            "shareapp.details" -> RouterNavigator.navigateWithBundle(
                bundle,
                "/appCenter/BmAppDetailActivity"
            )
            // 游戏库
            "page.classification" -> RouterNavigator.navigateWithBundle(
                bundle,
                "/appCenter/CommonGameCategoryActivity"
            )
            // 礼包详情
            "gift.detail" -> {
                // Adds a Boolean "type" flag to whatever the link supplied before opening gift
                // details.
                bundle.putBoolean("type", true)
                RouterNavigator.navigateWithBundle(bundle, "/appCenter/GiftDetailsActivity")
            }
            //奖励游戏详情页
            "reward.app" -> {
                RouterNavigator.navigateWithBundle(bundle, "/appCenter/BmAppDetailActivity")
            }
            "myShare.app.details" -> RouterNavigator.navigateWithBundle(
                bundle,
                "/appCenter/BmAppDetailActivity"
            )
            //分享游戏
            "page.game.share" -> RouterNavigator.navigateWithBundle(
                bundle,
                "/appCenter/SharingApplicationActivity"
            )

            //新游推送页面
            "notice.details" -> RouterNavigator.navigateWithBundle(
                bundle,
                "/appCenter/GoodGamePushActivity"
            )

            "page.video.home" -> {
                // Does not open a screen; it posts GameIntentMainBus(0) on the default EventBus
                // for a subscriber to act on.
                EventBus.getDefault().post(GameIntentMainBus(0))
            }
            //开服表页面
            "page.openService" -> RouterNavigator.navigateWithBundle(
                bundle,
                "/appCenter/OpenServiceActivity"
            )
            //绑定手机号
            "page.user.phone.bind" -> RouterNavigator.navigateWithBundle(
                bundle,
                "/userCenter/BindTelActivity"
            )
            //用户信息
            "page.user.info" -> RouterNavigator.navigateWithBundle(
                bundle,
                "/userCenter/UserInfoActivity"
            )
            //玩家存档列表页
            "page.playerArchiveList" -> RouterNavigator.navigateWithBundle(
                bundle,
                "/modManager/PlayerArchiveActivity"
            )
            //玩家存档详情页
            "page.playerArchiveDetails" -> RouterNavigator.navigateWithBundle(
                bundle,
                "/modManager/ArchiveDetailsActivity"
            )
            "page.custom" -> RouterNavigator.navigateWithBundle(
                bundle,
                "/appCenter/OfficialStandAloneActivity"
            )
            //邀请好友
            "invitation.friends" -> RouterNavigator.navigateWithBundle(
                bundle,
                "/userCenter/InvitingFriendsActivity"
            )
            //h5游戏页
            "page.h5Category" -> {
                // These two keys are set here rather than taken from the link, so they overwrite
                // any same-named link parameters.
                bundle.putString("code", "h5Game")
                bundle.putString("jump_common_ohter_list_http", "h5_game")
                RouterNavigator.navigateWithBundle(bundle, "/appCenter/BmMoreActivity")
            }
            //游戏玩家视频
            "video.play" -> RouterNavigator.navigateWithBundle(
                bundle,
                "/braroRia/VideoFromCommentActivity"
            )
            //游戏视频 -- 游戏视频分类
            "page.videoCategory" -> RouterNavigator.navigateWithBundle(
                bundle,
                "/appCenter/BraroRiaMoreActivity"
            )
            //    论坛版块详情页
            "bbs.forum" -> RouterNavigator.navigateWithBundle(
                bundle,
                "/forum/BoradDetailActivity"
            )
            //    帖子详情页
            "post.details" -> RouterNavigator.navigateWithBundle(
                bundle,
                "/forum/TopicActivity"
            )
            //    回复详情页
            "post.reply.details" -> RouterNavigator.navigateWithBundle(
                bundle,
                "/forum/CommentDetailActivity"
            )
            //    三级分类页面
            "page.newTab" -> RouterNavigator.navigateWithBundle(
                bundle,
                "/appCenter/ThreeLevelClassificationActivity"
            )

            //    vip特权页面
            "vip.privilege" -> RouterNavigator.navigateWithBundle(
                bundle,
                "/userCenter/NewVipUserCenterActivity"
            )
            //    会员中心
            "page.new.vip.center" -> RouterNavigator.navigateWithBundle(
                bundle,
                "/userCenter/NewVipUserCenterActivity"
            )
            //    会员中心
            "page.vip.center" -> RouterNavigator.navigateWithBundle(
                bundle,
                "/userCenter/NewVipUserCenterActivity"
            )
            //    开通会员特权，打开QQ
            "vip.privilege.open" -> {
                // Opens a QQ chat only when the link supplied a non-empty "qq" value; otherwise a
                // toast reports the number as empty.
                if (!TextUtils.isEmpty(bundle.getString("qq"))) QqUtils.openQqChat(
                    context,
                    bundle.getString("qq")!!
                )
                else ToastUtils.showToast(context, "QQ号码为空")
            }
            //    我的币页面
            "page.my.bmb" -> RouterNavigator.navigateWithBundle(
                bundle,
                "/userCenter/MyEightGateCoinActivity"
            )
            //    实名认证
            "page.user.realName" -> {
                // moduleCode is always forced. authentication_type is added only when a cached
                // real-name type exists, and it is converted with toInt.
                bundle.putString("moduleCode", "common_real_name_type")
                val commonRealNameType = SystemUserCache.getCommonRealNameType()
                if (commonRealNameType != null) {
                    bundle.putInt("authentication_type", commonRealNameType.toInt())
                }
                RouterNavigator.navigateWithBundle(
                    bundle,
                    "/userCenter/RealNameActivity"
                )
            }
            //    用户头像上传
            "page.user.avatar.upload" -> RouterNavigator.navigateWithBundle(
                bundle,
                "/userCenter/UserInfoActivity"
            )
            //    用户名修改
            "page.user.username.modify" -> RouterNavigator.navigateWithBundle(
                bundle,
                "/userCenter/UserInfoActivity"
            )
            //    高赞评论激励
            "favorable.comment.encouragement" -> jumpToMarket(context)
            //    卡券包
            "card.voucher" -> RouterNavigator.navigateWithBundle(
                bundle,
                "/userCenter/CouponPackageActivity"
            )
            //    我的账单
            "page.user.bill" -> RouterNavigator.navigateWithBundle(
                bundle,
                "/appCenter/MyBillActivity"
            )
            //    我的游戏
            "page.user.game" -> RouterNavigator.navigateWithBundle(
                bundle,
                "/appCenter/MyGameActivity"
            )
            //    我的礼包
            "page.user.gift" -> RouterNavigator.navigateWithBundle(
                bundle,
                "/appCenter/MyGiftActivity"
            )
            //    任务中心
            "page.task.home" -> RouterNavigator.navigateWithBundle(
                bundle,
                "/userCenter/EarnBeansCenterActivity"
            )
            //我的资产
            "user.points" -> RouterNavigator.navigateWithBundle(
                bundle,
                "/userCenter/MyAssetsActivity"
            )
            //邀请好友
            "page.invitation" -> RouterNavigator.navigateWithBundle(
                bundle,
                "/userCenter/InvitingFriendsActivity"
            )
            //充值
            "page.recharge" -> RouterNavigator.navigateWithBundle(
                bundle,
                "/userCenter/BmRechargeActivity"
            )
            //分类更多列表
            "page.category" -> RouterNavigator.navigateWithBundle(
                bundle,
                "/appCenter/BmMoreActivity"
            )
            //mod分类
            "page.modCategory" -> RouterNavigator.navigateWithBundle(
                bundle,
                "/appCenter/GameModActivity"
            )
            "page.appH5gameHome" -> RouterNavigator.navigateWithBundle(
                bundle,
                "/appCenter/H5GameHomePageActivity"
            )
            "page.find.game" -> {  //    找游戏
                RouterNavigator.navigateWithBundle(
                    bundle,
                    "/appCenter/FindGameActivity"
                )
            }
            "page.special.details" -> {  //    app专题
                RouterNavigator.navigateWithBundle(
                    bundle,
                    "/appCenter/ThematicDetailsActivity"
                )
            }
            "page.amway.wall" -> {  //    app安利墙
                RouterNavigator.navigateWithBundle(
                    bundle,
                    "/appCenter/HomeAmwayWallActivity"
                )
            }
            "new.user.welfare.page" -> {  //    新用户福利
                RouterNavigator.navigateWithBundle(
                    bundle,
                    "/app/GameFreeActivity"
                )
            }
            "page.special.list" -> {  //    app专题列表
                RouterNavigator.navigateWithBundle(
                    bundle,
                    "/appCenter/AllTopicsActivity"
                )
            }
            "video.play.comment" -> {
                // Same video screen as "video.play", with a flag asking it to open the comment
                // panel.
                bundle.putBoolean("pullUpComment", true)
                RouterNavigator.navigateWithBundle(
                    bundle,
                    "/braroRia/VideoFromCommentActivity"
                )
            }
            "video.home.audit" -> RouterNavigator.navigateWithBundle(
                bundle,
                "/forum/ToBePublishedActivity"
            ) //待发布界面
            "video.my.fans" -> RouterNavigator.navigateWithBundle(
                bundle,
                "/braroRia/MyFansActivity"
            )
            //跳转到我的粉丝界面
            "account.order.detail" -> RouterNavigator.navigateWithBundle(
                bundle,
                "/transaction/TransactionDetailsActivity"
            )
            //订单详情
            "account.goods.detail" -> {       //商品详情页
                // Marks the goods detail request with system=true before opening the commodity
                // screen.
                bundle.putBoolean("system", true)
                RouterNavigator.navigateWithBundle(
                    bundle,
                    "/transaction/CommodityDetailsActivity"
                )
            }
            "page.recycle" -> RouterNavigator.navigateWithBundle(bundle, "/transaction/TrumpetRecoveryActivity")
            "goods.treasure.detail" -> RouterNavigator.navigateWithBundle(bundle, "/transaction/TakeTreasureDetailActivity")

            "page.download.manager" -> RouterNavigator.navigateWithBundle(
                bundle,
                "/downloadFramework/DownloadManagerActivity"
            )
            "qq.customer.open" -> if (bundle.containsKey(AppConfig.qqLoginType)) {
                // Runs only when the bundle holds the AppConfig.qqLoginType key; a null value
                // under that key falls back to a fixed string.
                QqUtils.openQqChat(
                    context,
                    bundle.getString(AppConfig.qqLoginType) ?: "123456789"
                )
            }
            "rebate.application.home" -> RouterNavigator.navigateWithBundle(
                bundle,
                "/userCenter/RebateActivity"
            )
            "rebate.application.list" -> RouterNavigator.navigate(
                "/userCenter/RebateActivity"
            )
            "rebate.giftCode" -> RouterNavigator.navigateWithBundle(
                bundle,
                "/userCenter/RebateGiftCodeActivity"
            )
            "app.comments.details" -> {
                // Copies the String bmCommentId into an Int commentId, with -1 when it cannot be
                // parsed; the original key is kept.
                if (bundle.containsKey("bmCommentId")) {
                    bundle.putInt(
                        "commentId",
                        CommonUtils.parseIntOrDefault(bundle.getString("bmCommentId"), -1)
                    )
                }
                RouterNavigator.navigateWithBundle(bundle, "/appCenter/CommentDetailsActivity")
            }

            "page.video.publish" -> {   //视频发布
                //通过手机号是否为空判断用户是否绑定手机号
                if (TextUtils.isEmpty(SystemUserCache.getSystemUserCache()?.tel)) {
                    // An empty or missing cached phone number, including having no cached user,
                    // shows a bind-phone dialog instead of navigating.
                    DialogFactory.showCommonDialog(
                        context,
                        "发布视频需要绑定手机号，以便在视频出现问题时核实角色信息。",
                        "取消",
                        "立即绑定",
                        BindPhoneClickListener()
                    ).show()
                } else {
                    //根据本地记录的is_exam决定进入发布页还是网页
                    val isExam: String? = PrefHelper.getInstance(context)
                        .getString("is_exam" + SystemUserCache.getSystemUserCache()?.userId)
                    // The preference key is "is_exam" followed by the user id. Any non-empty
                    // stored value opens the release screen, and an empty or missing one opens the
                    // web page.
                    if (!TextUtils.isEmpty(isExam)) {
                        RouterNavigator.navigateWithBundle(
                            bundle,
                            "/braroRia/VideoReleaseActivity"
                        )
                    } else {
                        RouterNavigator.navigateWithBundle(bundle, "/braroRia/GVWebViewActivity")
                    }
                }
            }
            "page.newGamePublish" -> RouterNavigator.navigateWithBundle(
                bundle,
                "/appCenter/NewGameActivity"
            ) //新游 (the first generation's PageJumpUtil opened its NewGameActivity)
            "page.new.game.publish" -> {
                // Forces the title to "新游预约", overwriting any title from the link, then opens the
                // same screen as "page.newGamePublish".
                bundle.putString("title", "新游预约")
                RouterNavigator.navigateWithBundle(bundle, "/appCenter/NewGameActivity")
            }
            "page.new.game.appointment" -> RouterNavigator.navigateWithBundle(
                bundle,
                "/appCenter/NewGameAppointmentActivity"
            ) //新游预约列表

            "gm.details" -> { //专服详情
                RouterNavigator.navigateWithBundle(bundle, "/app/BmAppGmDetailActivity")
            }
            "mod.manager.page" -> {  //跳转mod管理页面
                (context as Activity).finish()
                EventBus.getDefault().post(ModEvent())
            }
            //消息子列表
            "message.sub.list" -> {
                RouterNavigator.navigateWithBundle(bundle, "/userCenter/MsgSubListActivity")
            }
            "page.user.community" -> {
                RouterNavigator.navigateWithBundle(bundle, "/forum/ForumUserActivity")
            }

            "page.game.detail" -> {//游戏详情
                RouterNavigator.navigateWithBundle(bundle, "/appCenter/BmAppDetailActivity")
            }

            "page.popular.categories" -> RouterNavigator.navigateWithBundle(
                bundle,
                "/appCenter/HomeHotClassifyActivity"
            )
            "page.new.game.starting" ->  {//新游开服專区
                RouterNavigator.navigateWithBundle(bundle, "/appCenter/NewGameActivity")
            }
            "page.bannerCategory" ->  {//通用栏目模版
                RouterNavigator.navigateWithBundle(bundle, "/appCenter/ColumnTemplateActivity")
            }
            "page.gameArchiveList" ->  {//游戏存档列表
                RouterNavigator.navigateWithBundle(bundle, "/modManager/CloudFileListActivity")
            }
            "page.modChooseGame" ->  {//模组--选游戏--游戏列表
                RouterNavigator.navigateWithBundle(bundle, "/appCenter/ModChooseGameActivity")
            }
            "page.activity" ->  {//活动中心--活动列表
                RouterNavigator.navigateWithBundle(bundle, "/appCenter/ActivityCenter")
            }
            "page.new.tour.launch" ->  {//新游发布会
                RouterNavigator.navigateWithBundle(bundle, "/appCenter/NewTourLaunchActivity")
            }
            "page.singleGame" ->  {//单机游戏
                RouterNavigator.navigateWithBundle(bundle, "/appCenter/OfficialStandAloneActivity")
            }
            "page.miniGamePage" -> {//小游戏
                // Like "page.video.home", this only posts an event and leaves showing the page to
                // its subscriber.
                EventBus.getDefault().post(MiniGameEvent())
            }
            "page.user.dress.up" -> {//装扮中心
                RouterNavigator.navigateWithBundle(bundle, "/forum/DressUpActivity")
            }
            "page.my.share.archive" -> {//我共享的存档
                RouterNavigator.navigateWithBundle(bundle, "/modManager/MyCloudFileShareActivity")
            }
            "achievement.center" -> {//成就中心
                RouterNavigator.navigateWithBundle(bundle, "/userCenter/LeadingTheWayActivity")
            }
            else -> ToastUtils.showToast(context, "无此跳转页面")
        }
    }

    /**
     * 使用WebView访问网页
     * @param context 上下文
     * @param jumpUrl 跳转链接
     * @param jumpType 跳转链接类型
     * @param tipOffJumpTargetId 举报ID参数
     */
    fun openWebView(
        context: Context?,
        jumpUrl: String,
        jumpType: Int,
        tipOffJumpTargetId: String?
    ) {
        // Type 1 sends the URL with platform parameters and the tip-off id. Any other type sends
        // the raw URL under a different key, with the user's id, name and the type.
        if (1 == jumpType) {
            val bundle = Bundle()
            // appendPlatformParams tolerates a null context here because it only passes the
            // context on to ChannelUtils.
            bundle.putString("url", appendPlatformParams(context, jumpUrl))
            bundle.putString("extraTipOffTargetId", tipOffJumpTargetId)
            RouterNavigator.navigateWithBundle(bundle, "/webModule/WebViewActivity")
        } else {
            val bundle = Bundle()
            bundle.putString("userId_url", jumpUrl)
            // out_id is added only when a cached user exists; username may be stored as null.
            SystemUserCache.getSystemUserCache()?.let {
                bundle.putLong("out_id", it.userId)
            }
            bundle.putString("username", SystemUserCache.getSystemUserCache()?.userName)
            bundle.putInt("jumpType", jumpType)
            RouterNavigator.navigateWithBundle(bundle, "/webModule/WebViewActivity")
        }
    }

    /**
     * 打开网页并发送游戏id事件
     */
    fun openWebViewWithEvent(context: Context?, url: String?, id: Long, vararg common: String) {
        val bundle = Bundle()
        // A null url is stored as null, with no parameters appended.
        bundle.putString("url", url?.let { appendPlatformParams(context, it) })
        RouterNavigator.navigateWithBundle(bundle, "/webModule/WebViewActivity")
        // The GameIdEvent is posted right after the navigation request, carrying the id given by
        // the caller.
        EventBus.getDefault().post(GameIdEvent(id))
    }

    /**
     * 使用WebView访问网页
     * @param bundle URL对应的Bundle参数
     */
    @JvmStatic
    fun openWebViewFromBundle(bundle: Bundle?) {
        // A null bundle is ignored without any feedback.
        bundle?.let {
            RouterNavigator.navigateWithBundle(it, "/webModule/WebViewActivity")
        }
    }

    /**
     * 为网页加载进行URL公共参数拼接，需要拼接的参数为：
     * platformId  固定值1
     * productId   固定值4
     * statisticsNo    渠道统计号
     * terminal    固定值android
     * AccessToken 缓存值为空时使用用户的token
     * AccessId    ACCESS_ID配置值
     * userId      用户ID（未登录为null）
     * AccessToken、AccessId、userId 只拼接给应用自己的域名（isAppHost）
     */
    fun appendPlatformParams(context: Context?, targetUrl: String): String {
        //不为空才进行拼接
        if (!TextUtils.isEmpty(targetUrl)) {
            // An empty target is returned as it is, with no parameters added.
            val urlBuilder = StringBuilder(targetUrl)
            // Picks "&" when the URL already has a query and "?" when it does not, so platformId
            // always starts the added part.
            if (targetUrl.contains("?")) {
                urlBuilder.append("&platformId=")
                appendCommonParams(context, urlBuilder)
            } else {
                urlBuilder.append("?platformId=")
                appendCommonParams(context, urlBuilder)
            }
            return urlBuilder.toString()
        }
        return targetUrl
    }

    private fun appendCommonParams(context: Context?, urlBuilder: StringBuilder) {
        // Fixed values in order: platformId=1, productId=4, then the channel number and
        // terminal=android. These are added for every host.
        urlBuilder.append(1)
        urlBuilder.append("&productId=")
        urlBuilder.append(4)
        urlBuilder.append("&statisticsNo=")
        urlBuilder.append(ChannelUtils.getChannelType(context))
        urlBuilder.append("&terminal=")
        urlBuilder.append("android")
        // The host is read from the partly built string. Only query text has been appended, so it
        // is the target URL's host, and for outside hosts the builder stops here without any
        // credentials.
        if (!isAppHost(urlBuilder.toString())) return
        urlBuilder.append("&AccessToken=")
        urlBuilder.append(
            if (TextUtils.isEmpty(AppConfig.cachedDeviceId)) {
                SystemUserCache.getSystemUserCache()?.token ?: ""
            } else {
                AppConfig.cachedDeviceId
            }
        )
        urlBuilder.append("&AccessId=")
        urlBuilder.append(UrlConfig.getConfig("ACCESS_ID"))
        urlBuilder.append("&userId=")
        // With no cached user, StringBuilder.append writes the text "null" as the user id.
        urlBuilder.append(SystemUserCache.getSystemUserCache()?.userId)
    }

    /**
     * 链接是否指向应用自己的服务器（配置中的各个域名）
     */
    @JvmStatic
    fun isAppHost(url: String): Boolean {
        // A URL with no parsable host never counts as an app host.
        val host = Uri.parse(url).host ?: return false
        // Each configured domain key is resolved through UrlConfig.getDomain and compared by host
        // only, ignoring case. A key with no configured domain parses to a null host and matches
        // nothing.
        return arrayOf("API_DOMAIN", "SYVIMEX_USER_DOMAIN", "SYVIMEX_LAYOUT_DOMAIN", "SYVIMEX_FORUM_DOMAIN",
            "SYVIMEX_AUTH_DOMAIN", "SYVIMEX_MESSAGE_DOMAIN", "SYVIMEX_H5_DOMAIN", "TAURUS_DOMAIN")
            .any { host.equals(Uri.parse(UrlConfig.getDomain(it) ?: "").host, ignoreCase = true) }
    }

    /**
     * 解析链接参数并打开通用指示器页面
     * @param urlString 网页链接
     * @param title 标题
     * @param select 选中框
     */
    fun openAppIndicator(context: Context?, urlString: String?, title: String?, select: String?) {

        // The URL must contain "?" and every parameter must contain "=", because index 1 is read
        // on both splits without a size check.
        if (urlString == null) return
        val params = urlString.split("[?]".toRegex())
            .toTypedArray()[1].split("&".toRegex())
            .toTypedArray()
        // title and selectSelling are stored before the URL pairs, so a URL parameter with either
        // name replaces them.
        val bundle = Bundle()
        bundle.putString("title", title)
        bundle.putString("selectSelling", select)
        for (param in params) {
            val kvp = param.split("=".toRegex()).toTypedArray()
            bundle.putString(kvp[0], kvp[1])
        }
        RouterNavigator.navigateWithBundle(bundle, "/appCenter/AppCommonIndicatorActivity")
    }

    private fun isNumeric(str: String): Boolean {
        // "*" lets the empty string match, so "" counts as numeric, and so does any run of ASCII
        // digits.
        val pattern = Pattern.compile("[0-9]*")
        val isNum = pattern.matcher(str)
        return isNum.matches()
    }

    /**
     * 跳转到应用市场
     * @param context 上下文
     */
    private fun jumpToMarket(context: Context) {
        // The market list is a JSON array cached in preferences under "market_list"; with no
        // cached value, nothing happens and no toast is shown.
        if (PrefHelper.getInstance(context).getString("market_list") == null) return

        val list = Gson().fromJson<List<ApplicationMarketEntity>>(
            PrefHelper.getInstance(context).getString("market_list"),
            object : TypeToken<List<ApplicationMarketEntity>>() {}.type
        )
        // An empty decoded list also returns silently, before any package lookup.
        if (AppChecks.EntityChecker.isEmpty(list)) return

        val pm = context.packageManager
        // Flag 0 asks for basic package info only; the list is used just to compare package names.
        val installedPackageList: List<PackageInfo> = pm.getInstalledPackages(0)

        // The cached list order decides priority: the first entry whose store package is installed
        // is used, and the search stops there.
        for (info in list) {
            for (packageInfo in installedPackageList) {
                if (TextUtils.equals(info.storePackageName, packageInfo.packageName)) {
                    // Passes the package to show in the store and the store's own package, which
                    // pins the intent to that store.
                    startMarketIntent(info.syvimexPackageName, info.storePackageName, context)
                    return
                }
            }
        }
        // Reached only when no cached store is installed on the device.
        ToastUtils.showLongToast(context, "您的手机没有安装Android应用市场")
    }

    private fun startMarketIntent(
        syvimexPackageName: String?,
        storePackageName: String?,
        context: Context
    ) {
        try {
            val uri = Uri.parse("market://details?id=$syvimexPackageName")
            val intent = Intent(Intent.ACTION_VIEW, uri)
            // setPackage limits resolution to the matched store, so other stores or a chooser are
            // not offered.
            intent.setPackage(storePackageName)
            // NEW_TASK is set so the intent can start from a non-Activity context.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        } catch (e: Exception) {
            ToastUtils.showLongToast(context, "您的手机没有安装Android应用市场")
        }

    }

    /**
     * 打开礼包申请页面
     */
    fun openGiftPackageApply(context: Context?, giftType: Int, giftId: Int, appId: Int) {
        // Calls with jumpType 1, so platform parameters are appended with "&" after the built
        // query. The fourth argument fills the tip-off id field of the web view bundle.
        openWebView(
            context,
            AppConfig.oemApplyH5Url + "?type=" + giftType + "&id=" + giftId + "&appId=" + appId,
            1,
            "礼包申请"
        )
    }
}
