package app.init2

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import androidx.fragment.app.Fragment
import app.config2.event.GameIdEvent
import app.config2.event.MiniGameEvent
import app.util.ChannelUtils
import app.util.JumpRouter
import app.util.QqUtils
import app.util.StatisticsUtils
import app.util.ToastUtils
import app.dialog.DialogFactory
import com.pellanix.basecommonlib.BmConstants
import app.core.base.config.AppConfig
import app.download.util.CommonUtils
import app.config5.prefs.PrefHelper
import com.pellanix.basecommonlib.utils.SystemUserCache
import com.torvenix.pellanix.basecommons.weight.BindPhoneClickListener
import com.pellanix.forum.ui.BoradDetailActivity
import com.pellanix.forum.ui.CommentDetailActivity
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.exception.NoRouteFoundException
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torvenix.accounttransaction.ui.activity.TakeTreasureDetailActivity
import com.torvenix.pellanix.appcenter.ui.activity.BmMoreActivity
import com.torvenix.pellanix.appcenter.ui.activity.MyBillActivity
import com.torvenix.pellanix.basecommons.bean.ApplicationMarketEntity
import com.torvenix.pellanix.basecommons.bean.GameIntentMainBus
import com.torvenix.pellanix.msgcenter.ui.activity.MsgSubListActivity
import com.torvenix.pellanix.mvp.ui.activity.BmWebViewActivity
import com.torvenix.pellanix.mvp.ui.activity.appdetail.BmAppDetailActivity
import com.torvenix.pellanix.mvp.ui.activity.download.DownloadManagerActivity
import com.torvenix.pellanix.mvp.ui.activity.task.ActivityCenter
import com.torvenix.pellanix.mvp.ui.activity.task.EarnBeansCenterActivity
import com.torvenix.pellanix.mvp.ui.activity.task.MyAssetsActivity
import com.torvenix.pellanix.mvp.ui.activity.user.BmRechargeActivity
import com.torvenix.pellanix.mvp.ui.activity.user.CouponPackageActivity
import com.torvenix.pellanix.sandbox.ui.activity.cloud.ArchiveDetailsActivity
import com.torvenix.pellanix.sandbox.ui.activity.cloud.CloudFileListActivity
import com.torvenix.pellanix.sandbox.ui.activity.cloud.MyCloudFileShareActivity
import com.torvenix.pellanix.sandbox.ui.activity.cloud.PlayerArchiveActivity
import com.torvenix.pellanix.usercenter.ui.activity.BindTelActivity
import com.torvenix.pellanix.usercenter.ui.activity.RealNameActivity
import com.torvenix.pellanix.usercenter.ui.activity.UserInfoActivity
import com.torvenix.pellanix.usercenter.ui.fragment.MineFragment
import com.torvenix.forum.user.ui.activity.ForumUserActivity
import com.torvenix.forum.user.ui.activity.ToBePublishedActivity
import com.torvenix.braroria.mvp.view.activity.GVWebViewActivity
import com.torvenix.braroria.mvp.view.activity.MyFansActivity
import com.torvenix.braroria.mvp.view.activity.VideoFromCommentActivity
import com.torvenix.braroria.mvp.view.activity.VideoReleaseActivity
import org.greenrobot.eventbus.EventBus
import app.core.net.UrlConfig
import java.util.regex.Pattern

/**
 * Handles all legacy jump navigation for the `bm://` scheme,
 * web page loading, and app market operations.
 */
object JumpHelper {

    /** Open a URL that may be a `bm://` deep link or external HTTP page. */
    fun openJumpUrl(context: Context?, jumpUrl: String, bundle: Bundle?) {
        // Every path below needs the context to start an activity or show a message, so a null
        // context ends the call with no effect.
        if (context == null) return
        if (TextUtils.isEmpty(jumpUrl)) return

        if (jumpUrl.startsWith("bm://")) {
            // The caller's bundle is filled in place when given, so its existing extras travel
            // with the parsed query values; a query key with the same name overwrites the caller's
            // value.
            var aux = bundle
            if (aux == null) aux = Bundle()
            parseUrlParams(jumpUrl, aux)

            // An appId key that is present but empty (from the query or the caller's bundle)
            // aborts the jump without a message. A literal `appId=null` never reaches here from
            // the query, because parseUrlParams skips it.
            if (aux.containsKey("appId") && TextUtils.isEmpty(aux.getString("appId"))) return

            // manage_dataid is turned from a query string into an Int before launch. The default 0
            // is passed to parseIntOrDefault as the fallback, so `manage_dataid=12` becomes Int
            // 12. An empty value keeps its original string form.
            if (aux.containsKey("manage_dataid")) {
                val dataId = aux.getString("manage_dataid")
                if (!TextUtils.isEmpty(dataId)) {
                    val defaultResId = 0
                    aux.putInt("manage_dataid", CommonUtils.parseIntOrDefault(dataId.orEmpty(), defaultResId))
                }
            }

            val pathOnly  = jumpUrl.split("[?]".toRegex(), limit = 2).toTypedArray()[0]
            val routeTail = pathOnly.split("//".toRegex(), limit = 0).toTypedArray()[1]

            // createJumpIntent may add or rewrite keys in aux, so aux must be attached only after
            // this call for those keys to reach the target.
            val intent = createJumpIntent(context, routeTail, aux)
            // A null intent means the route was handled by a side action, maps to nothing, or is
            // unknown (createJumpIntent already showed a toast), so nothing more is started.
            if (intent != null) {
                intent.putExtras(aux)
                context.startActivity(intent)
            }
        } else {
            // Web defaults: jumpType 1 and an empty title, used when the bundle is null or lacks
            // the keys.
            var pageTitle: String? = ""
            var kind = 1

            if (bundle != null) {
                if (bundle.containsKey("jumpType")) {
                    // Only an explicit jumpType key changes the kind; openWebUrl treats 1 as a
                    // plain page and any other value as the account page variant.
                    kind = bundle.getInt("jumpType", 1)
                }
                // An empty name leaves the empty default title in place.
                if (bundle.containsKey("name") && !TextUtils.isEmpty(bundle.getString("name"))) {
                    pageTitle = bundle.getString("name")
                }
            }
            openWebUrl(context, jumpUrl, kind, pageTitle)
        }
    }

    fun parseUrlParams(jumpUrl: String, bundle: Bundle?): Bundle {
        var params = bundle
        if (params == null) params = Bundle()
        // With no `?` the array stays empty and the bundle is returned unchanged.
        var segments: Array<String?> = arrayOf()
        if (jumpUrl.contains("?")) {
            val queryString = jumpUrl.split("[?]".toRegex(), limit = 3).toTypedArray()[1]
            segments = queryString.split("&".toRegex(), limit = 0).toTypedArray()
        }
        for (i in segments.indices) {
            // Splitting on every `=` means `u=a=b` yields value `a`; only the first two parts are
            // used.
            val pair = segments[i]!!.split("=".toRegex(), limit = 0).toTypedArray()
            // A segment without `=` (such as `flag`) has one part and is skipped.
            if (pair.size < 2) continue
            // The text `null` as appId is treated as absent, so an existing appId in the bundle is
            // not overwritten by it.
            if (TextUtils.equals("appId", pair[0]) && TextUtils.equals("null", pair[1])) {
                continue
            }
            params.putString(pair[0], pair[1])
        }
        return params
    }

    /**
     * Maps a route name to an intent, sometimes writing extra keys into aux that the caller must
     * attach afterwards. Side-action routes (app market, chat, EventBus posts, the phone-bind
     * dialog) and several listed routes return null. So does an ARouter path that no screen
     * declares. Unknown names toast and return null.
     */
    fun createJumpIntent(context: Context, routeTail: String?, aux: Bundle?): Intent? {
        // TextUtils.isEmpty is true for null and "", so both return null here without a toast.
        if (TextUtils.isEmpty(routeTail)) return null
        if (routeTail == null) {
            ToastUtils.show("无此跳转页面")
            return null
        }

        // Every branch either assigns intent or returns early, so the value read at the end is
        // always set.
        var intent: Intent?
        when (routeTail) {
            "account.goods.detail"      -> { intent = routeIntent(context, "/transaction/CommodityDetailsActivity"); aux?.putBoolean("system", true) }
            "account.order.detail"      -> { intent = routeIntent(context, "/transaction/TransactionDetailsActivity") }
            "achievement.center"        -> { intent = routeIntent(context, "/userCenter/LeadingTheWayActivity") }
            "app.comments.details"      -> { intent = Intent(context, CommentDetailActivity::class.java); aux?.let { if (it.containsKey("bmCommentId")) aux.putInt("commentId", CommonUtils.parseIntOrDefault(aux.getString("bmCommentId"), -1)) } }
            "app.details"               -> { intent = Intent(context, BmAppDetailActivity::class.java) }
            "bbs.forum"                 -> { intent = Intent(context, BoradDetailActivity::class.java) }
            "card.voucher"              -> { intent = Intent(context, CouponPackageActivity::class.java) }
            "favorable.comment.encouragement" -> { openAppMarket(context); return null }
            "gift.detail"               -> { return null }
            "gm.details"                -> { return null }
            "goods.treasure.detail"     -> { intent = Intent(context, TakeTreasureDetailActivity::class.java) }
            "h5app.details" -> {
                // The H5 detail route reuses BmAppDetailActivity; the h5_game_page marker in aux
                // is what sets it apart from app.details.
                intent = Intent(context, BmAppDetailActivity::class.java)
                aux?.putString("h5_game_page", "h5_game_page")
            }
            "invitation.friends"        -> { intent = routeIntent(context, "/userCenter/InvitingFriendsActivity") }
            "message.sub.list"          -> { intent = Intent(context, MsgSubListActivity::class.java) }
            "myShare.app.details"       -> { intent = Intent(context, BmAppDetailActivity::class.java) }
            "new.user.welfare.page"     -> { intent = routeIntent(context, "/app/GameFreeActivity") }
            "notice.details"            -> { return null }
            "page.activity"             -> { intent = Intent(context, ActivityCenter::class.java) }
            "page.appH5gameHome"        -> { intent = routeIntent(context, "/appCenter/H5GameHomePageActivity") }
            "page.category"             -> { intent = Intent(context, BmMoreActivity::class.java) }
            "page.download.manager"     -> { return null }
            "page.game.share"           -> { intent = routeIntent(context, "/appCenter/SharingApplicationActivity") }
            "page.invitation"           -> { intent = routeIntent(context, "/userCenter/InvitingFriendsActivity") }
            "page.miniGamePage"         -> { EventBus.getDefault().post(MiniGameEvent()); return null }
            "page.my.bmb"               -> { return null }
            "page.my.share.archive"     -> { intent = Intent(context, MyCloudFileShareActivity::class.java) }
            "page.new.game.publish"     -> { return null }
            "page.new.vip.center"       -> { intent = routeIntent(context, "/userCenter/NewVipUserCenterActivity") }
            "page.newGamePublish"       -> { return null }
            "page.newTab"               -> { intent = routeIntent(context, "/appCenter/ThreeLevelClassificationActivity") }
            "page.openService"          -> { return null }
            "page.playerArchiveDetails" -> { intent = Intent(context, ArchiveDetailsActivity::class.java) }
            "page.playerArchiveList"    -> { intent = Intent(context, PlayerArchiveActivity::class.java) }
            "page.recharge"             -> { intent = Intent(context, BmRechargeActivity::class.java) }
            "page.special.details"      -> { intent = routeIntent(context, "/appCenter/ThematicDetailsActivity") }
            "page.special.list"         -> { intent = routeIntent(context, "/appCenter/AllTopicsActivity") }
            "page.singleGame"           -> { intent = routeIntent(context, "/appCenter/OfficialStandAloneActivity") }
            "page.task.home"            -> { intent = Intent(context, EarnBeansCenterActivity::class.java) }
            "page.video.home"           -> { EventBus.getDefault().post(GameIntentMainBus(0)); return null }
            "page.game.detail"          -> { intent = Intent(context, BmAppDetailActivity::class.java) }
            "page.gameArchiveList"      -> { intent = Intent(context, CloudFileListActivity::class.java) }
            "page.user.avatar.upload", "page.user.info", "page.user.username.modify" -> { intent = Intent(context, UserInfoActivity::class.java) }
            "page.user.bill"            -> { intent = Intent(context, MyBillActivity::class.java) }
            "page.user.community"       -> { intent = Intent(context, ForumUserActivity::class.java) }
            "page.user.dress.up"        -> { intent = routeIntent(context, "/forum/DressUpActivity") }
            "page.user.game"            -> { intent = routeIntent(context, "/appCenter/MyGameActivity") }
            "page.user.gift"            -> { intent = routeIntent(context, "/appCenter/MyGiftActivity") }
            "page.user.phone.bind"      -> { intent = Intent(context, BindTelActivity::class.java) }
            "page.user.realName"        -> {
                // The real-name screen gets a fixed moduleCode. It also gets the cached
                // authentication type as an Int, but only when the cache returns a value and a
                // bundle was passed in.
                intent = Intent(context, RealNameActivity::class.java)
                aux?.putString("moduleCode", "common_real_name_type")
                val uid = SystemUserCache.getAuthenticationType()
                if (uid != null && aux != null) aux.putInt("authentication_type", uid.toInt())
            }
            "page.video.publish" -> {
                // Publishing needs a bound phone: a user with a non-empty phone continues, anyone
                // else (including no cached user) gets the bind dialog instead.
                val account = SystemUserCache.getUser()
                if (!TextUtils.isEmpty(account?.phone)) {
                    val prefs = PrefHelper.getInstance(context)
                    val userId = SystemUserCache.getUser()?.userId
                    // The review flag is stored per user under `is_exam` plus the user id, for
                    // example `is_exam42` for id 42. With no cached user the key becomes
                    // `is_examnull`.
                    val isExam = prefs.getString("is_exam$userId")
                    // With no stored flag the web activity opens, and with any non-empty flag the
                    // release screen opens.
                    intent = if (TextUtils.isEmpty(isExam))
                        Intent(context, GVWebViewActivity::class.java)
                    else
                        Intent(context, VideoReleaseActivity::class.java)
                } else {
                    // The dialog's confirm button is handled by BindPhoneClickListener; returning
                    // null afterwards keeps the caller from starting anything.
                    DialogFactory.showCommonDialog(
                        context,
                        "发布视频需要绑定手机号，以便在视频出现问题时核实角色信息。",
                        "取消", "立即绑定",
                        BindPhoneClickListener()
                    ).show()
                    return null
                }
            }
            "post.details"              -> { return null }
            "post.reply.details"        -> { intent = Intent(context, CommentDetailActivity::class.java) }
            "qq.customer.open" -> {
                // The chat opens only when aux has the AppConfig.qqLoginType key. An empty value
                // falls back to the fixed number below. A missing key or a null aux does nothing.
                aux?.let {
                    if (it.containsKey(AppConfig.qqLoginType)) {
                        val qqNumber = if (!TextUtils.isEmpty(aux.getString(AppConfig.qqLoginType)))
                            aux.getString(AppConfig.qqLoginType) ?: ""
                        else
                            "123456789"
                        QqUtils.openQqChat(context, qqNumber)
                    }
                }
                // This route always returns null because the chat launch replaces a screen launch.
                return null
            }
            "rebate.application.home", "rebate.application.list" -> { intent = routeIntent(context, "/userCenter/RebateActivity") }
            "rebate.giftCode"           -> { intent = routeIntent(context, "/userCenter/RebateGiftCodeActivity") }
            "reward.app"                -> { intent = Intent(context, BmAppDetailActivity::class.java) }
            "shareapp.details"          -> { intent = Intent(context, BmAppDetailActivity::class.java) }
            "user.points"               -> { intent = Intent(context, MyAssetsActivity::class.java) }
            "vip.privilege", "page.vip.center" -> { intent = routeIntent(context, "/userCenter/NewVipUserCenterActivity") }
            "video.home.audit"          -> { intent = Intent(context, ToBePublishedActivity::class.java) }
            "video.my.fans"             -> { intent = Intent(context, MyFansActivity::class.java) }
            "video.play"                -> { intent = Intent(context, VideoFromCommentActivity::class.java) }
            "video.play.comment" -> { intent = Intent(context, VideoFromCommentActivity::class.java); intent.putExtra("pullUpComment", true) }
            "page.h5Category"            -> { intent = Intent(context, BmMoreActivity::class.java); aux?.putString("code", "h5Game"); aux?.putString("jump_common_ohter_list_http", "h5_game") }
            "page.multi.tab", "page.tab" -> {
                // Only the exact title 游戏分类 selects the classify screen. Any other title, a
                // missing title, or a null aux opens the common indicator screen.
                intent = if (aux != null && aux.containsKey("title") && "游戏分类" == aux.getString("title"))
                    routeIntent(context, "/appCenter/GameClassifyActivity")
                else
                    routeIntent(context, "/appCenter/AppCommonIndicatorActivity")
            }

            else -> { intent = null; ToastUtils.show("无此跳转页面")

            }
        }
        // May be null here when the chosen ARouter path has no declared screen.
        return intent
    }

    /**
     * Opens the web view with platform values appended to the URL, then posts GameIdEvent with
     * configId after startActivity is called.
     */
    fun openWebPageWithEvent(context: Context, jumpUrl: String, configId: Long, vararg common: String?) {
        val intent = Intent(context, BmWebViewActivity::class.java)
        val bundle = Bundle()
        bundle.putString("url", appendPlatformParams(context, jumpUrl))
        intent.putExtras(bundle)
        context.startActivity(intent)
        EventBus.getDefault().post(GameIdEvent(configId))
    }

    /**
     * jumpType 1 opens the URL with platform values appended under the key url. Any other value
     * passes the raw URL under userId_url, with no values appended, together with the user id, the
     * user name and jumpType. The pageName argument is not put into either bundle.
     */
    fun openWebUrl(context: Context, jumpUrl: String, jumpType: Int, pageName: String?) {
        if (1 == jumpType) {
            val intent = Intent(context, BmWebViewActivity::class.java)
            val bundle = Bundle()
            bundle.putString("url", appendPlatformParams(context, jumpUrl))
            intent.putExtras(bundle)
            context.startActivity(intent)
        } else {
            val intent = Intent(context, BmWebViewActivity::class.java)
            val bundle = Bundle()
            bundle.putString("userId_url", jumpUrl)
            // Without a cached user, out_id falls back to AppConfig.pageIndex converted to Long.
            bundle.putLong("out_id", SystemUserCache.getUser()?.userId ?: AppConfig.pageIndex.toLong())
            bundle.putString("username", SystemUserCache.getUser()?.username)
            bundle.putInt("jumpType", jumpType)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }

    /** Opens the web page activity with the given extras. */
    fun openWebPage(context: Context, bundle: Bundle?) {
        // The bundle is passed as given, so its url key gets no platform values. A null bundle
        // opens the web view with no extras.
        val intent = Intent(context, BmWebViewActivity::class.java)
        if (bundle != null) {
            intent.putExtras(bundle)
        }
        context.startActivity(intent)
    }

    /**
     * Appends the shared query values to a URL, choosing `&` when it already holds `?` and `?`
     * otherwise. A URL with no query gains
     * `?platformId=1&productId=4&statisticsNo=<channel>&terminal=android`, plus account values for
     * app hosts. An empty URL is returned unchanged.
     */
    fun appendPlatformParams(context: Context, url: String): String {
        if (TextUtils.isEmpty(url)) return url
        val urlBuilder = StringBuilder(url)
        if (url.contains("?")) {
            urlBuilder.append("&platformId=")
            appendCommonQuery(context, urlBuilder)
        } else {
            urlBuilder.append("?platformId=")
            appendCommonQuery(context, urlBuilder)
        }
        return urlBuilder.toString()
    }

    /**
     * Writes the value of platformId first, because the caller has already appended the
     * `platformId=` key.
     */
    private fun appendCommonQuery(context: Context, urlBuilder: StringBuilder) {
        urlBuilder.append(1)
        urlBuilder.append("&productId=")
        urlBuilder.append(4)
        urlBuilder.append("&statisticsNo=")
        urlBuilder.append(ChannelUtils.getChannelType(context))
        urlBuilder.append("&terminal=")
        urlBuilder.append("android")
        // The user's token, access id and id go only to the app's own servers.
        if (!JumpRouter.isAppHost(urlBuilder.toString())) return
        urlBuilder.append("&AccessToken=")
        // Token order: BmConstants.ACCESSTOKEN when non-empty, else the cached user's token, else
        // an empty string, so the key is always present for app hosts.
        urlBuilder.append(
            if (TextUtils.isEmpty(BmConstants.ACCESSTOKEN)) {
                val account = SystemUserCache.getUser()
                if (account?.token != null) account.token else ""
            } else {
                BmConstants.ACCESSTOKEN
            }
        )
        urlBuilder.append("&AccessId=")
        urlBuilder.append(UrlConfig.getValue("ACCESS_ID"))
        urlBuilder.append("&userId=")
        // StringBuilder appends null as the text `null`, so with no cached user this writes
        // `&userId=null`.
        urlBuilder.append(SystemUserCache.getUser()?.userId)
    }

    /**
     * Opens the common indicator screen with a title, a selected-tab value and every query pair as
     * string extras. The URL must contain `?`, because index 1 of the split is read without a
     * check.
     */
    fun openAppCommonIndicator(context: Context, jumpUrl: String?, title: String?, filterTab: String?) {
        if (jumpUrl == null) return
        val queryPart = jumpUrl.split("[?]".toRegex(), limit = 3).toTypedArray()[1]
        val segments = queryPart.split("&".toRegex(), limit = 0).toTypedArray()
        // A path with no declared screen returns before anything is built.
        val intent = routeIntent(context, "/appCenter/AppCommonIndicatorActivity") ?: return
        val bundle = Bundle()
        bundle.putString("title", title)
        bundle.putString("selectSelling", filterTab)
        // Query pairs are put after title and selectSelling, so a `title=` pair in the URL
        // replaces the title argument.
        for (segment in segments) {
            val pair = segment.split("=".toRegex(), limit = 0).toTypedArray()
            if (pair.size < 2) continue
            bundle.putString(pair[0], pair[1])
        }
        intent.putExtras(bundle)
        context.startActivity(intent)
    }

    /** Opens an entry of the "mine" page. */
    @Deprecated("")
    fun openMinePage(context: Context, fragment: Fragment?, jumpUrl: String, vararg common: String?) {
        // Logs an event named `我的-` plus common[0] with common[1] as its value, so callers must
        // pass at least two values.
        StatisticsUtils.onEvent(context, "我的-${common[0]}", common[1])
        if (jumpUrl.contains("http")) {
            openWebUrl(context, jumpUrl, 1, null)
            return
        } else if (!jumpUrl.contains("bm://")) {
            return
        }

        // Route name and query segments are split the same way as parseUrlParams: the path before
        // the first `?`, the text after `//`, and the pairs between the first and second `?`.
        val pathOnly  = jumpUrl.split("[?]".toRegex(), limit = 3).toTypedArray()[0]
        val routeTail = pathOnly.split("//".toRegex(), limit = 0).toTypedArray()[1]
        var queryParams: Array<String?> = arrayOf()
        if (jumpUrl.contains("?")) {
            val queryString = jumpUrl.split("[?]".toRegex(), limit = 3).toTypedArray()[1]
            queryParams = queryString.split("&".toRegex(), limit = 0).toTypedArray()
        }

        val bundle = Bundle()
        val intent: Intent?
        when (routeTail) {
            "bbs.forum"                 -> { if (fragment is MineFragment) fragment.openForum(); return }
            "favorable.comment.encouragement" -> { openAppMarket(context); return }
            "page.activity"             -> { intent = Intent(context, ActivityCenter::class.java) }
            "page.category"             -> { intent = Intent(context, BmMoreActivity::class.java); bundle.putString("title", common[1]) }
            "page.invitation"           -> { intent = routeIntent(context, "/userCenter/InvitingFriendsActivity") }
            "page.share.syvimex"          -> { if (fragment is MineFragment) fragment.shareApp(); return }
            "page.task.home"            -> { intent = Intent(context, EarnBeansCenterActivity::class.java) }
            "page.user.bill"            -> { intent = Intent(context, MyBillActivity::class.java) }
            "page.user.community"       -> { intent = Intent(context, ForumUserActivity::class.java) }
            "page.user.dress.up"        -> { intent = routeIntent(context, "/forum/DressUpActivity") }
            "page.user.game"            -> { intent = routeIntent(context, "/appCenter/MyGameActivity") }
            "page.user.gift"            -> { intent = routeIntent(context, "/appCenter/MyGiftActivity") }
            "page.vip.center"           -> { intent = routeIntent(context, "/userCenter/NewVipUserCenterActivity") }
            "rebate.application.home"   -> { intent = routeIntent(context, "/userCenter/RebateActivity") }
            else -> { intent = null; ToastUtils.showMessage(context, "无此跳转页面") }
        }
        // A null intent here means an unknown route (toast already shown) or an ARouter path with
        // no declared screen.
        if (intent == null) return

        if (queryParams.isNotEmpty()) {
            for (i in queryParams.indices) {
                val pair = queryParams[i]!!.split("=".toRegex(), limit = 0).toTypedArray()
                if (pair.size < 2) continue
                // A query `appId=null` is replaced by common[0]. If common[0] is empty or not all
                // digits, the whole jump is abandoned, even after the intent was built.
                if (TextUtils.equals("appId", pair[0]) && "null" == pair[1]) {
                    if (TextUtils.isEmpty(common[0]) || !isNumeric(common[0].orEmpty())) return
                    bundle.putString(pair[0], common[0])
                } else if (TextUtils.equals("manage_dataid", pair[0])) {
                    // manage_dataid is stored as an Int with 0 when parsing fails, unlike other
                    // keys, which stay strings.
                    bundle.putInt(pair[0], CommonUtils.parseIntOrDefault(pair[1], 0))
                } else {
                    bundle.putString(pair[0], pair[1])
                }
            }
        }
        intent.putExtras(bundle)
        context.startActivity(intent)
    }

    /** Legacy router with request-code support. */
    @Deprecated("")
    fun openJumpPageWithMap(context: Context, jumpUrl: String, map: Map<*, *>?) {
        if (TextUtils.isEmpty(jumpUrl)) return
        val pathOnly   = jumpUrl.split("[?]".toRegex(), limit = 3).toTypedArray()[0]
        val routeTail  = pathOnly.split("//".toRegex(), limit = 0).toTypedArray()[1]
        var queryString: String? = null
        if (jumpUrl.contains("?")) {
            // Only the text between the first and second `?` is kept as the query.
            queryString = jumpUrl.split("[?]".toRegex(), limit = 3).toTypedArray()[1]
        }

        val intent: Intent?
        when (routeTail) {
            "video.play"           -> { intent = Intent(context, VideoFromCommentActivity::class.java); intent.putExtra("at", true) }
            "video.play.comment"   -> { intent = Intent(context, VideoFromCommentActivity::class.java) }
            "vip.privilege"        -> { intent = routeIntent(context, "/userCenter/NewVipUserCenterActivity") }
            "user.points"          -> { intent = Intent(context, MyAssetsActivity::class.java) }
            "card.voucher"         -> { intent = Intent(context, CouponPackageActivity::class.java) }
            "video.my.fans"        -> { intent = Intent(context, MyFansActivity::class.java) }
            "rebate.application.list" -> { intent = routeIntent(context, "/userCenter/RebateActivity") }
            "post.reply.details", "app.comments.details" -> { intent = Intent(context, CommentDetailActivity::class.java) }
            "gift.detail"          -> { intent = routeIntent(context, "/appCenter/GiftDetailsActivity"); intent?.putExtra("type", true); intent?.putExtra("appId", true); intent?.putExtra("giftBagId", true) }
            "invitation.friends"   -> { intent = routeIntent(context, "/userCenter/InvitingFriendsActivity") }
            "myShare.app.details", "reward.app" -> { intent = Intent(context, BmAppDetailActivity::class.java) }
            "video.home.audit"     -> { intent = Intent(context, ToBePublishedActivity::class.java) }
            "app.details"          -> { intent = Intent(context, BmAppDetailActivity::class.java) }
            "account.order.detail", "message.sub.list", "post.details", "page.new.game.publish" -> { intent = null }
            else -> { intent = null; ToastUtils.showMessage(context, "无此跳转页面") }
        }
        if (intent == null) return

        // For comments, only appId, bmCommentId and orderNo are read; other keys are ignored.
        if ("app.comments.details" == routeTail) {
            var queryParams: Array<String?>? = null
            if (queryString != null) queryParams = queryString.split("&".toRegex(), limit = 0).toTypedArray()
            if (queryParams != null) {
                for (i in queryParams.indices) {
                    val pair = queryParams[i]!!.split("=".toRegex(), limit = 0).toTypedArray()
                    if (pair.size < 2) continue
                    if (TextUtils.equals("appId", pair[0])) {
                        intent.putExtra("appId", pair[1])
                    } else if (TextUtils.equals("bmCommentId", pair[0])) {
                        // An empty bmCommentId becomes 0 and an unparsable one becomes the -1
                        // fallback, so `bmCommentId=abc` yields commentId -1.
                        intent.putExtra("commentId", if (TextUtils.isEmpty(pair[1])) 0 else CommonUtils.parseIntOrDefault(pair[1], -1))
                    } else if (TextUtils.equals("orderNo", pair[0])) {
                        intent.putExtra("orderNo", pair[1])
                    }
                }
            }
        } else {
            val bundle = Bundle()
            if (!TextUtils.isEmpty(queryString)) {
                var queryParams: Array<String?>? = null
                if (queryString != null) queryParams = queryString.split("&".toRegex(), limit = 0).toTypedArray()
                if (queryParams != null) {
                    for (i in queryParams.indices) {
                        val pair = queryParams[i]!!.split("=".toRegex(), limit = 0).toTypedArray()
                        if (pair.size < 2) continue
                        bundle.putString(pair[0], pair[1])
                        // The platform=ios check runs after the pair is stored, but returning
                        // drops the whole bundle, so no screen opens.
                        if (TextUtils.equals("platform", pair[0]) && TextUtils.equals("ios", pair[1])) {
                            ToastUtils.showHint(context, "抱歉，该内容仅支持在iOS设备查看")
                            return
                        }
                    }
                }
            }
            intent.putExtras(bundle)
        }

        // The request code is used only when the map holds a non-null value under
        // jump_page_request_code, and it is cast to Int. startActivityForResult needs an Activity,
        // so other contexts start the screen without a result.
        if (map != null && map.containsKey("jump_page_request_code") && map["jump_page_request_code"] != null) {
            if (context is Activity) {
                context.startActivityForResult(intent, map["jump_page_request_code"] as Int)
            } else {
                context.startActivity(intent)
            }
        } else {
            context.startActivity(intent)
        }
    }

    /** Legacy router. */
    @Deprecated("")
    fun openJumpPage(context: Context, jumpUrl: String, map: Map<*, *>?) {
        if (TextUtils.isEmpty(jumpUrl)) return
        val pathOnly   = jumpUrl.split("[?]".toRegex(), limit = 3).toTypedArray()[0]
        val routeTail  = pathOnly.split("//".toRegex(), limit = 0).toTypedArray()[1]
        var queryString: String? = null
        if (jumpUrl.contains("?")) {
            queryString = jumpUrl.split("[?]".toRegex(), limit = 3).toTypedArray()[1]
        }

        val intent: Intent?
        when (routeTail) {
            "invitation.friends"   -> { intent = routeIntent(context, "/userCenter/InvitingFriendsActivity") }
            "video.play"           -> { intent = Intent(context, VideoFromCommentActivity::class.java) }
            "video.play.comment"   -> { intent = Intent(context, VideoFromCommentActivity::class.java); intent.putExtra("pullUpComment", true) }
            "vip.privilege"        -> { intent = routeIntent(context, "/userCenter/NewVipUserCenterActivity") }
            "user.points"          -> { intent = Intent(context, MyAssetsActivity::class.java) }
            "card.voucher"         -> { intent = Intent(context, CouponPackageActivity::class.java) }
            "video.my.fans"        -> { intent = Intent(context, MyFansActivity::class.java) }
            "post.reply.details", "app.comments.details" -> { intent = Intent(context, CommentDetailActivity::class.java) }
            "myShare.app.details", "reward.app" -> { intent = Intent(context, BmAppDetailActivity::class.java) }
            "post.details", "page.new.game.publish", "video.home.audit" -> { intent = null }
            else -> { intent = null; ToastUtils.showMessage(context, "无此跳转页面") }
        }
        if (intent == null) return

        if ("app.comments.details" == routeTail) {
            var queryParams: Array<String?>? = null
            if (queryString != null) queryParams = queryString.split("&".toRegex(), limit = 0).toTypedArray()
            if (queryParams != null) {
                for (i in queryParams.indices) {
                    val pair = queryParams[i]!!.split("=".toRegex(), limit = 0).toTypedArray()
                    if (pair.size < 2) continue
                    if (TextUtils.equals("appId", pair[0])) {
                        intent.putExtra("appId", pair[1])
                    } else if (TextUtils.equals("bmCommentId", pair[0])) {
                        // Same commentId rule as the map variant: empty gives 0 and an unparsable
                        // value gives -1.
                        intent.putExtra("commentId", if (TextUtils.isEmpty(pair[1])) 0 else CommonUtils.parseIntOrDefault(pair[1], -1))
                    }
                }
            }
            // The comments route always gets jumpState true.
            intent.putExtra("jumpState", true)
        } else {
            val bundle = Bundle()
            if (!TextUtils.isEmpty(queryString)) {
                var queryParams: Array<String?>? = null
                if (queryString != null) queryParams = queryString.split("&".toRegex(), limit = 0).toTypedArray()
                if (queryParams != null) {
                    for (i in queryParams.indices) {
                        val pair = queryParams[i]!!.split("=".toRegex(), limit = 0).toTypedArray()
                        if (pair.size < 2) continue
                        // Here the platform check precedes storing the pair; either way a matching
                        // pair cancels the jump.
                        if (TextUtils.equals("platform", pair[0]) && TextUtils.equals("ios", pair[1])) {
                            ToastUtils.showHint(context, "抱歉，该内容仅支持在iOS设备查看")
                            return
                        }
                        bundle.putString(pair[0], pair[1])
                    }
                }
                bundle.putBoolean("jumpState", true)
            }
            intent.putExtras(bundle)
        }

        // Same request-code rule as the map variant.
        if (map != null && map.containsKey("jump_page_request_code") && map["jump_page_request_code"] != null) {
            if (context is Activity) {
                context.startActivityForResult(intent, map["jump_page_request_code"] as Int)
            } else {
                context.startActivity(intent)
            }
        } else {
            context.startActivity(intent)
        }
    }

    /** Opens a `bm://` page, passing extra values to the target. */
    @Deprecated("")
    fun openJumpUrlWithArgs(context: Context, url: String?, vararg common: String?) {
        if (url == null) return
        if (!url.contains("bm://")) return

        val pathOnly   = url.split("[?]".toRegex(), limit = 3).toTypedArray()[0]
        val routeTail  = pathOnly.split("//".toRegex(), limit = 0).toTypedArray()[1]
        var queryParams: Array<String?> = arrayOf()
        if (url.contains("?")) {
            val queryString = url.split("[?]".toRegex(), limit = 3).toTypedArray()[1]
            queryParams = queryString.split("&".toRegex(), limit = 0).toTypedArray()
        }

        val bundle = Bundle()
        val intent: Intent?
        when (routeTail) {
            "page.miniGamePage"      -> { intent = null; EventBus.getDefault().post(MiniGameEvent()) } 
            "page.openService"       -> { intent = null }
            "page.special.details"   -> {
                intent = routeIntent(context, "/appCenter/ThematicDetailsActivity")
                // The six special-topic extras are set only when at least six values are given.
                // With fewer, the screen still opens, just without them.
                if (common.size >= 6 && intent != null) {
                    // These extras go on the intent directly. The bundle is merged later with
                    // putExtras, so a query pair with the same key, such as `title=`, replaces the
                    // value from common.
                    intent.putExtra("manage_dataid", CommonUtils.parseIntOrDefault(common[0], 0))
                    intent.putExtra("jump_common_list_filter", common[1])
                    intent.putExtra("title", common[2])
                    intent.putExtra("tdCodeName", common[3])
                    intent.putExtra("imageurl", common[4])
                    intent.putExtra("specialId", common[5])
                }
            }
            "page.category"         -> { intent = Intent(context, BmMoreActivity::class.java); bundle.putString("title", common[0]); if (common.size >= 3) { bundle.putInt("manage_dataid", CommonUtils.parseIntOrDefault(common[1], 0)); bundle.putString("jump_common_list_filter", common[2]) } }
            "qq.customer.open" -> { if (queryParams.isNotEmpty()) { val pair = queryParams[0]!!.split("=".toRegex(), limit = 0).toTypedArray(); val qqNum = if (pair.size > 1 && !TextUtils.isEmpty(pair[1])) pair[1] else "123456789"; QqUtils.openQqChat(context, qqNum); }; intent = null }
            "bbs.forum"              -> { intent = Intent(context, BoradDetailActivity::class.java); if (!TextUtils.isEmpty(common[0])) bundle.putString("forumName", common[0]) }
            "shareapp.details"       -> { intent = Intent(context, BmAppDetailActivity::class.java) }
            "h5app.details"          -> { intent = Intent(context, BmAppDetailActivity::class.java); bundle.putString("h5_game_page", "h5_game_page") }
            "page.h5Category"        -> { intent = Intent(context, BmMoreActivity::class.java); bundle.putString("title", common[0]); bundle.putString("code", "h5Game"); bundle.putString("jump_common_ohter_list_http", "h5_game"); if (common.size > 1) bundle.putInt("manage_dataid", CommonUtils.parseIntOrDefault(common[1], 0)) }
            "page.special.list"      -> { intent = routeIntent(context, "/appCenter/AllTopicsActivity"); if (common.isNotEmpty()) intent?.putExtra("title", common[0]) }
            "page.multi.tab", "page.tab" -> {
                // The title 游戏分类 in common[0] selects the classify screen; every other title opens
                // the common indicator screen, with the title passed either way.
                intent = if ("游戏分类" == common[0]) routeIntent(context, "/appCenter/GameClassifyActivity")
                else routeIntent(context, "/appCenter/AppCommonIndicatorActivity")
                bundle.putString("title", common[0])
            }
            "app.details"           -> { intent = Intent(context, BmAppDetailActivity::class.java); if (common.size > 1 && "h5_game_page" == common[1]) bundle.putString("h5_game_page", common[1]) }
            "page.task.home"        -> { intent = Intent(context, EarnBeansCenterActivity::class.java) }
            "post.details"          -> { intent = null }
            "page.appH5gameHome"    -> { intent = routeIntent(context, "/appCenter/H5GameHomePageActivity") }
            "page.newGamePublish"   -> { intent = null; if (common.isNotEmpty()) bundle.putString("title", common[0]) }
            "gm.details"            -> return
            else -> { intent = null; ToastUtils.showMessage(context, "无此跳转页面") }
        }
        if (intent == null) return

        if (queryParams.isNotEmpty()) {
            for (i in queryParams.indices) {
                val pair = queryParams[i]!!.split("=".toRegex(), limit = 0).toTypedArray()
                if (pair.size < 2) continue
                // Same appId rule as openMinePage: `appId=null` takes common[0], and an empty or
                // non-digit common[0] cancels the jump.
                if (TextUtils.equals("appId", pair[0]) && "null" == pair[1]) {
                    if (TextUtils.isEmpty(common[0]) || !isNumeric(common[0].orEmpty())) return
                    bundle.putString(pair[0], common[0])
                } else {
                    bundle.putString(pair[0], pair[1])
                }
            }
        }
        intent.putExtras(bundle)
        context.startActivity(intent)
    }

    /** Opens a `bm://` page with extra values, or an http page through the web view. */
    @Deprecated("")
    fun openJumpPageWithArgs(context: Context, jumpUrl: String, vararg common: String?) {
        if (TextUtils.isEmpty(jumpUrl)) return
        if (jumpUrl.contains("bm://")) {
            val pathOnly   = jumpUrl.split("[?]".toRegex(), limit = 3).toTypedArray()[0]
            val routeTail  = pathOnly.split("//".toRegex(), limit = 0).toTypedArray()[1]
            var queryParams: Array<String?> = arrayOf()
            if (jumpUrl.contains("?")) {
                val queryString = jumpUrl.split("[?]".toRegex(), limit = 3).toTypedArray()[1]
                queryParams = queryString.split("&".toRegex(), limit = 0).toTypedArray()
            }

            val bundle = Bundle()
            val intent: Intent?
            when (routeTail) {
                "page.game.share"        -> { intent = routeIntent(context, "/appCenter/SharingApplicationActivity") }
                "page.multi.tab"         -> { intent = routeIntent(context, "/appCenter/GameClassifyActivity"); bundle.putString("title", common[0]) }
                "page.user.username.modify", "page.user.info", "page.user.avatar.upload" -> { intent = Intent(context, UserInfoActivity::class.java) }
                "page.download.manager"  -> { intent = Intent(context, DownloadManagerActivity::class.java) }
                "page.user.realName"     -> { intent = Intent(context, RealNameActivity::class.java); bundle.putString("moduleCode", "common_real_name_type"); val uid = SystemUserCache.getAuthenticationType(); if (uid != null) bundle.putInt("authentication_type", uid.toInt()) }
                "page.game.detail"       -> { intent = Intent(context, BmAppDetailActivity::class.java); if (common.size > 1) bundle.putString("topSellName", common[1]) }
                "page.video.publish" -> {
                    val account = SystemUserCache.getUser()
                    if (!TextUtils.isEmpty(account?.phone)) {
                        val prefs = PrefHelper.getInstance(context)
                        val userId = SystemUserCache.getUser()?.userId
                        // Same rule as createJumpIntent written the other way round: a stored
                        // `is_exam<userId>` flag opens the release screen, and no flag opens the
                        // web activity.
                        intent = if (!TextUtils.isEmpty(prefs.getString("is_exam$userId")))
                            Intent(context, VideoReleaseActivity::class.java)
                        else
                            Intent(context, GVWebViewActivity::class.java)
                    } else {
                        DialogFactory.showCommonDialog(
                            context,
                            "发布视频需要绑定手机号，以便在视频出现问题时核实角色信息。",
                            "取消", "立即绑定",
                            BindPhoneClickListener()
                        ).show()
                        // Without a bound phone the dialog is shown and the null intent ends the
                        // call below.
                        intent = null
                    }
                }
                "page.invitation"        -> { intent = routeIntent(context, "/userCenter/InvitingFriendsActivity") }
                "page.user.game"         -> { intent = routeIntent(context, "/appCenter/MyGameActivity") }
                "page.recharge"          -> { intent = Intent(context, BmRechargeActivity::class.java) }
                "page.newGamePublish"    -> { intent = null }
                "page.user.phone.bind"   -> { intent = Intent(context, BindTelActivity::class.java) }
                "page.video.home"        -> { intent = null; EventBus.getDefault().post(GameIntentMainBus(0)) }
                else -> { intent = null; ToastUtils.showMessage(context, "无此跳转页面") }
            }
            if (intent == null) return

            if (queryParams.isNotEmpty()) {
                for (i in queryParams.indices) {
                    val pair = queryParams[i]!!.split("=".toRegex(), limit = 0).toTypedArray()
                    if (pair.size < 2) continue
                    // Same appId=null replacement and cancel rule as the other deprecated routers.
                    if (TextUtils.equals("appId", pair[0]) && "null" == pair[1]) {
                        if (TextUtils.isEmpty(common[0]) || !isNumeric(common[0].orEmpty())) return
                        bundle.putString(pair[0], common[0])
                    } else {
                        bundle.putString(pair[0], pair[1])
                    }
                }
            }
            intent.putExtras(bundle)
            context.startActivity(intent)
        } else if (jumpUrl.contains("http")) {
            // Only links that contain `http` open in the web view, with type 1 and an empty title;
            // any other text ends with no effect.
            openWebUrl(context, jumpUrl, 1, "")
        }
    }

    // ─── App Market ──────────────────────────

    fun openAppMarket(context: Context) {
        val marketStore = PrefHelper.getInstance(context)
        // With no saved list the method ends silently, with no toast.
        if (marketStore.getString("market_list") == null) return

        val marketList: List<ApplicationMarketEntity> =
            Gson().fromJson(marketStore.getString("market_list"), object : TypeToken<List<ApplicationMarketEntity?>?>() {}.type)
        // An empty list also ends silently; the toast below is only for a list none of whose
        // stores is installed.
        if (marketList.isEmpty()) return

        val installedApps: MutableList<PackageInfo> = context.packageManager.getInstalledPackages(0)
        for (market in marketList) {
            for (pkg in installedApps) {
                // Each market's storePackageName is compared with every installed package; its
                // syvimexPackageName is the app id opened in that store.
                if (TextUtils.equals(market.storePackageName, pkg.packageName)) {
                    openMarketDetail(market.syvimexPackageName, market.storePackageName, context)
                    return
                }
            }
        }
        // Reached only when no listed store matched an installed package.
        ToastUtils.showNotice(context, "您的手机没有安装Android应用市场")
    }

    /**
     * Picks the highest level whose store package is installed, compared case-insensitively. The
     * later a check appears in the list, the higher its level, whatever the install order. For
     * example, stores at levels 2 and 6 both installed give 6. No match leaves 0, which takes the
     * default branch.
     */
    private fun findInstalledMarket(context: Context) {
        val installedApps: MutableList<PackageInfo> = context.packageManager.getInstalledPackages(0)
        var priority = 0
        for (pkg in installedApps) {
            val name = pkg.packageName
            if (name.equals("com.bbk.appstore", true)                   && priority < 1) priority = 1
            if (name.equals("com.xiaomi.market", true)                   && priority < 2) priority = 2
            if (name.equals("com.huawei.appmarket", true)                && priority < 3) priority = 3
            if (name.equals("com.qihoo.appstore", true)                  && priority < 4) priority = 4
            if (name.equals("com.sogou.androidtool", true)               && priority < 5) priority = 5
            if (name.equals("com.tencent.android.qqdownloader", true)    && priority < 6) priority = 6
            if (name.equals("com.yingyonghui.market", true)              && priority < 7) priority = 7
            if (name.equals("com.baidu.appsearch", true)                 && priority < 8) priority = 8
        }
        openMarketByIndex(context, priority)
    }

    /**
     * Levels 1 to 8 open the fixed app id in their store package; any other index, including 0,
     * uses a generic market link.
     */
    private fun openMarketByIndex(context: Context, index: Int) {
        when (index) {
            1 -> openMarketDetail("com.zhangkongapp.joke.pellanix", "com.bbk.appstore",              context)
            2 -> openMarketDetail("com.torvenix.pellanix.forum", "com.xiaomi.market",           context)
            3 -> openMarketDetail("com.torvenix.pellanix.help",  "com.huawei.appmarket",        context)
            4 -> openMarketDetail("com.zhangkongapp.joke.pellanix", "com.qihoo.appstore",            context)
            5 -> openMarketDetail("com.zhangkongapp.joke.pellanix", "com.sogou.androidtool",         context)
            6 -> openMarketDetail("com.zhangkongapp.joke.pellanix", "com.tencent.android.qqdownloader", context)
            7 -> openMarketDetail("cn.mc.sq", "com.yingyonghui.market",                        context)
            8 -> openMarketDetail("cn.mc.sq", "com.baidu.appsearch",                           context)
            else -> {
                // The generic market link goes to whatever app handles it. If starting it throws,
                // the method opens a web page instead, and that second start is not caught.
                try {
                    val intent = Intent("android.intent.action.VIEW")
                    intent.data = Uri.parse("market://details?id=com.zhangkongapp.joke.pellanix")
                    context.startActivity(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                    val intent = Intent("android.intent.action.VIEW")
                    intent.data = Uri.parse("http://app.mi.com/detail/163525?ref=search")
                    context.startActivity(intent)
                }
            }
        }
    }

    private fun openMarketDetail(extra: String?, marketPackage: String?, context: Context) {
        try {
            val uri = Uri.parse("market://details?id=$extra")
            val intent = Intent("android.intent.action.VIEW", uri)
            intent.setPackage(marketPackage)
            // FLAG_ACTIVITY_NEW_TASK lets this start from a non-Activity context such as an
            // application context.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        } catch (e: Exception) {
            ToastUtils.showNotice(context, "您的手机没有安装Android应用市场")
        }
    }

    // ─── Misc ────────────────────────────────

    /**
     * The intent of the screen that declares the route path (the path JumpRouter opens for the same
     * link); null while no screen declares it.
     */
    private fun routeIntent(context: Context, path: String): Intent? {
        // ARouter must already be initialised for getInstance to return a usable router.
        val postcard = ARouter.getInstance().build(path)
        return try {
            // completion fills the postcard's destination class from ARouter's route table and
            // throws NoRouteFoundException for an unknown path.
            LogisticsCenter.completion(postcard)
            // A plain Intent lets callers attach their own extras and choose startActivity or
            // startActivityForResult.
            Intent(context, postcard.destination)
        } catch (e: NoRouteFoundException) {
            // Callers treat null as no jump and start nothing.
            null
        }
    }

    /** Open the gift-application web page. */
    fun openGiftApplyPage(context: Context, type: Int, giftPackageId: Int, appId: Int) {
        // The URL already holds `?`, so openWebUrl with type 1 appends the platform values after
        // `&`. For example, type 2, id 5 and appId 7 give `?type=2&id=5&appId=7&platformId=1…`.
        val url = "${AppConfig.oemApplyH5Url}?type=$type&id=$giftPackageId&appId=$appId"
        openWebUrl(context, url, 1, "礼包申请")
    }

    /**
     * matches needs the whole string to be ASCII digits. "12" and "" pass, while "12a" and "-3"
     * fail, which is why callers also check for emptiness before using the value.
     */
    private fun isNumeric(str: String): Boolean = Pattern.compile("[0-9]*").matcher(str).matches()
}
