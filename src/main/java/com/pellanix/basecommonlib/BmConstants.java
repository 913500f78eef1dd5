/*
 * Holds the app's shared string keys, request codes and numeric status codes as static constants,
 * plus mutable static fields for server addresses that stay unset until init runs. init takes one
 * of the four environment numbers (PRODUCT, TEST, JOIN or RELEASE) and stores it here and in
 * BaseConstants. It then tells Provider which environment to use, configures logging, picks the
 * video hosts and builds the page address fields from domains that Provider returns.
 * getCurrentNetworkUrl later reads the stored environment to choose between a test and a product
 * address, so init must run before it and before any URL field is read. The nested BmColor
 * interface groups hex color strings.
 */
package com.pellanix.basecommonlib;

import android.app.Application;
import android.os.Environment;

import com.pellanix.basecommonlib.utils.BaseConstants;
import com.pellanix.basecommonlib.utils.BmLogUtils;
import com.torvenix.resource.Provider;

/**
 * 全局变量类
 */
public class BmConstants {

    public static final String TERMINAL = "android";
    public static final String BASE64_APP_LIST = "base64_app_list";

    /**
     * Appointment results use 1 for success and 2 for failure; neither is zero, so an int field
     * left at its default of 0 matches neither constant.
     */
    public static final int NEW_GAME_APPOINTMENT_TRUE = 1;          //成功
    public static final int NEW_GAME_APPOINTMENT_FALSE = 2;         //失败
    /**
     * These four numbers are the only values init acts on. getCurrentNetworkUrl maps TEST and JOIN
     * to the test address, and PRODUCT, RELEASE or any other value to the product address.
     */
    public static final int PRODUCT = 1;              //产品服
    public static final int TEST = 2;                 //测试服
    public static final int JOIN = 3;                 //联调服
    public static final int RELEASE = 4;              //预览服

    public static final int WEB_OVERDUE = 1;          //web过期

    //**************** update value ****************//
    public static final String FORCE_UPDATE = "1"; //强制更新
    /**
     * These update flags arrive as strings, so compare them with equals rather than ==.
     * GUANFANG_SIGN and JIASU_SIGN differ only by "0" versus "1".
     */
    public static final String GUANFANG_SIGN = "0"; //官方
    public static final String JIASU_SIGN = "1"; //加速
    public static final String FLAG_SHARESWITCH_START_SHARE = "1"; //分享游戏入口开关-开启

    /**
     * Not final, so any code may overwrite it at runtime. It starts at 1, meaning the app has the
     * mod property; 0 means it has none.
     */
    public static int FLAG_APP_MOD = 1; //应用是否有mod属性    1 有  0 没有
    /**
     * Starts as an empty string and is not final, so callers reading it before it is filled in get
     * "" rather than null.
     */
    public static String CustomerServiceQQ = ""; //客服qq
    /**
     * The string pair REAL_NAME/NON_REAL_NAME and the int pair COMMON_REAL_NAME_STATUS_* use the
     * same 1 and 0 split in different types. A value must be compared against the constant of its
     * own type: "1" never equals the int 1.
     */
    public static final String REAL_NAME = "1"; //实名验证
    public static final String NON_REAL_NAME = "0"; //非实名验证
    // 实名认证状态
    public static final int COMMON_REAL_NAME_STATUS_FALSE = 0;//未认证
    public static final int COMMON_REAL_NAME_STATUS_TRUE = 1;//已认证

    // 实名认证类型
    public static final int REAL_TYPE_TWO = 2;  //游戏账号
    /**
     * The value does not follow the name. REAL_TYPE_THREE holds 1 and REAL_TYPE_TWO holds 2, so
     * match on the numbers rather than the words.
     */
    public static final int REAL_TYPE_THREE = 1;  //实名认证
    //实名认证字段名(公共)
    public static final String AUTHENTICATION_TYPE = "authentication_type";
    //身份实名证字段
    public static final String ISIDAUTHENTICATION = "isIdAuthentication";

    // 授权登陆，QQ登陆，微信登陆，微博登陆
    public static String ACCESSTOKEN = "";
    /**
     * These login type strings are not final and can be reassigned at runtime, unlike
     * TYPE_NAME_OR_TEL_TEL below, which is fixed.
     */
    public static String TYPE_QQ = "qq";
    public static String TYPE_WECHAT = "wechat";
    public static String TYPE_WEIBO = "weibo";
    public static final String TYPE_NAME_OR_TEL_TEL = "tel";

    /**
     * Package names the app compares against. MGDX4 is the only entry in this group that is not in
     * dotted package form.
     */
    public static final String MA_JIA_BAO = "com.torvenix.pellanix.help"; //马甲包
    public static final String SHE_QU = "com.torvenix.pellanix.forum"; //社区
    public static final String MGDX4 = "mgdx4";                   //闪电玩
    public static final String JOKE = "com.zhangkongapp.joke.pellanix"; //07pk 逗游

    /**
     * Store and channel package names; each must match the installer or channel package text
     * exactly, since a package-name comparison is case-sensitive.
     */
    public static final String APPLICATION_SINK = "com.yingyonghui.market";  //应用汇渠道
    public static final String APPLICATION_TREASURE = "com.tencent.android.qqdownloader"; //应用宝渠道
    public final static String COM_PKFUN_BOXCLOUD = "com.pkfun.boxcloud";// 云启渠道
    public static final String BAI_DU_MOBILE_ASSISTANT = "com.baidu.appsearch";// 百度手机助手
    public static final String BAI_DU = "cn.mc.sq";
    // 应用市场包名
    public static final String MARKET_360 = "com.qihoo.appstore";
    /**
     * Further app market package names, grouped with MARKET_360 above; each is a plain package
     * string with no version or activity part.
     */
    public static final String MARKET_HUAWEI = "com.huawei.appmarket";
    public static final String MARKET_KUAN = "com.coolapk.market";
    public static final String MARKET_MEIZU = "com.flyme.meizu.store";
    public static final String MARKET_SOUGOU = "com.sogou.androidtool";
    public static final String MARKET_VIVO = "com.bbk.appstore";
    public static final String MARKET_XIAOMI = "com.xiaomi.market";
    // google框架
    public static final String GOOGLE_PACKAGE_NAME = "com.google.android.gms";
    /**
     * Together with GOOGLE_PACKAGE_NAME, this gives the package names of the Google services
     * framework and the Play Store.
     */
    public static final String GOOGLE_SHOP_PACKAGE_NAME = "com.android.vending";

    public static final String INTENT_SHAREDETAILS = "myShare.app.details";//分享详情通用key

    /**
     * 分支跳转的页面
     */
    public static final String JUMP_SELECTSELLING = "selectSelling";//开服，即将开服
    /**
     * The dotted values in this group, such as "user.points", name target pages. The undotted
     * ones, such as "tdCodeName" or "code", are extra keys that carry parameters to those pages.
     */
    public static final String JUMP_COMMON_PLAY_ONLINE = "playOnline";//在线试玩
    public static final String JUMP_MY_BMDOU_PAGE = "user.points"; //我的神骑豆
    public static final String JUMP_INVITATION_PAGE = "invitation.friends"; //邀请有礼
    public static final String JUMP_VIP_PAGE = "vip.privilege"; //VIP
    public static final String JUMP_CRADVOUCHER_PAGE = "card.voucher"; //卡券
    public static final String JUMP_TOPIC_PAGE = "post.details";//帖子详情页面
    public static final String JUMP_TOPIC_REPLY_DETAILS_PAGE = "post.reply.details";//帖子回复详情页面
    public static final String JUMP_ACCOUNT_ORDER_DETAIL = "account.order.detail";//账号交易订单详情
    public static final String JUMP_PAGE_TAB = "tab"; //tab
    public static final String JUMP_COMMENT_PAGE = "app.comments.details"; //评论详情页面
    public static final String JUMP_COMMON_LIST_TDCODENAME = "tdCodeName"; //列表主题
    public static final String JUMP_COMMON_LIST_TDCODE = "code"; //列表代号
    public static final String JUMP_COMMON_LIST_DETAID = "manage_dataid"; //独家专享，专属专区type
    public static final String JUMP_COMMON_LIST_SOURCE = "source"; //独家专享 来源
    /**
     * JUMP_COMMON_LIST_FILTER and JUMP_COMMON_LIST_ARRAY share the same note but hold different
     * key strings. The sender and the receiver of a filter list must use the same constant.
     */
    public static final String JUMP_COMMON_LIST_FILTER = "jump_common_list_filter"; //筛选，数组的list
    public static final String JUMP_COMMON_LIST_ARRAY = "listarry"; //筛选，数组的list
    public static final String JUMP_COMMON_LIST_KEYWORD = "jump_common_list_keyword"; //分类关键字
    //  通用分类列表的参数
    public static final String JUMP_COMMON_OHTER_LIST_HTTP = "jump_common_ohter_list_http";
    public static final String JUMP_TAB_COMMONINSICATOR = "jump_tab_commoninsicator";//分类类型
    public static final String JUMP_TAB_NAME = "tab_name";
    /**
     * JUMP_TAB_COMMONINSICATOR and this key carry the same note but are distinct strings, so they
     * address different extras.
     */
    public static final String JUMP_TAB_PAGECODE = "pageCode";//分类类型
    public static final String JUMP_NEW_GAME_PUBLISH = "page.new.game.publish";//新游首测
    public static final String REBATE_HOME = "rebate.application.list";//返利应用列表

    /**
     * Only "0" (stay put) and "2" (open a page) are defined here; no constant holds "1".
     */
    public static final String MSG_JUMP_TYPE_NOT = "0"; //不跳转
    public static final String MSG_JUMP_TYPE_PAGE = "2"; //跳转页面

    /**
     * Comment sort modes run 1 to 3, with 1 as the default ordering.
     */
    public static final int COMMENT_DEFAULT = 1;//默认评论模式
    public static final int COMMENT_NEWEST = 2;//最新评论模式
    public static final int COMMENT_HOTTEST = 3;//最热评论模式

    /**
     * The extra key is "specialId" even though the constant is named for a details id; senders and
     * readers must both use this constant.
     */
    public static final String JUMP_DETAILS_ID = "specialId";

    public static final String JUMP_TITLE = "title";
    public static final String JUMP_IMAGE_URL = "imageurl";
    public static final String JUMP_COMMON_NO_REFRESH = "jump_common_no_refresh";
    public static final String JUMP_REWARD_APP = "reward.app";
    public static final String JUMP_ISMODE_PAGE = "jump_ismode_page";
    public static final String JUMP_PAGE_REQUEST_CODE = "jump_page_request_code";

    //新游专属定制
    public static final String JUMP_NEW_GAME_SUBSCRIPTION = "subscriptionDataId";
    public static final String JUMP_NEW_GAME_RANK = "rankDateId";

    /**
     * Short platform tags compared as plain strings: "h5" for web pages and "ios" for the other
     * mobile platform.
     */
    public static final String H5 = "h5";                                     // h5地址
    public static final String IOS = "ios";                                     // ios

    // 消息提示类型
    public static final int MSG_PROMPT_TYPE_READ_POINT = 1;          //红点提示
    /**
     * Prompt style 1 shows a dot and 2 shows a count; this pairs with MSG_PROMPT_TYPE_READ_POINT
     * above.
     */
    public static final int MSG_PROMPT_TYPE_READ_NUM = 2;           //数字提示

    // 消息中心消息状态
    public static final int MSG_STATE_READ = 1;          //已读
    /**
     * Read is 1 and unread is 2, so a state of 0 means neither.
     */
    public static final int MSG_STATE_UNREAD = 2;//未读

    /**
     * Preference keys; each is the name under which a flag is stored, not the flag's value.
     */
    public final static String FLAG_SP_SDK_IN_MAIN_ACTIVITY = "sdk_in_main_activity";
    public static final String FLAG_SP_MOD_APP_INSTALL_TIME = "flag_sp_mod_app_install_time";
    public static final String FLAG_CREAT_SHORTCUT_NO_MORE_REMINDERS = "flag_creat_shortcut_no_more_reminders";//创建快捷方式后不再提示

    /**
     * Written by init together with BaseConstants.CURRENT_NETWORK. getCurrentNetworkUrl reads the
     * BaseConstants copy, not this one, so reassigning only this field does not change which URL
     * it returns.
     */
    public static int CURRENT_NETWORK;
    /**
     * Not assigned anywhere in this class, so it stays null until other code sets it.
     */
    public static Application APPLICATION;
    /**
     * Set by init from the SYVIMEX_H5_DOMAIN property. It is null before init runs, and the URLs
     * built from it rely on it ending in a path separator.
     */
    public static String BMH5_DOMAIN_NAME;//h5地址

    /**
     * Ends in an underscore, so anything appended to it stays visibly separated from the fixed
     * prefix.
     */
    public static final String FLAG_CLOUD_FILE_SAVE = "flag_cloud_file_save_";
    /**
     * Support for cloud archiving is marked by 1; any other value means unsupported.
     */
    public static final int FLAG_SUPPORT_CLOUD_ARCHIVING = 1; //支持云存档

    /**
     * Filled by init with the H5 domain plus "syvimex-h5/". Most page URLs in init append only a
     * page path to this base.
     */
    public static String BMBEAN_SHOPPING_URL;//神奇商城h5地址
    /**
     * Fixed platform and product identifiers; they do not change with the environment chosen in
     * init.
     */
    public static final int PLATFORM_ID = 1;
    public static final int PRODUCT_ID = 4;
    public static final String APP_DETAILS = "app.details";//详情页面
    public static final String MYAPP = "myapp";//我的应用
    /**
     * Card kinds as the strings "1" to "3"; compare them with equals.
     */
    public static final String SYVIMEX_CARD_ONE = "1";
    public static final String SYVIMEX_CARD_TWO = "2";
    public static final String SYVIMEX_CARD_FREE = "3";

    public static final String EXCLUSIV_FOR_NEW_USERS = "exclusiv_for_new_users";//专区人群
    /**
     * Cache keys for the home page; each names a separate cached block, so reusing one key for two
     * blocks would overwrite the first.
     */
    public static final String HOMECACHE = "homeOneData"; //缓存
    public static final String HOME_COLLECTION_CACHE = "homeCollectionData";//首页游戏大全缓存
    public static final String HOME_BOUTIQUE_CACHE = "homeBoutiqueData";//首页精品游戏缓存
    /**
     * Banner actions run 0 to 4. 0 means no jump, and only 4 needs the user id before the
     * community page can open.
     */
    public static final int SYVIMEX_BANNER_WEBVIEW = 1;                   //banner 跳转
    public static final int SYVIMEX_BANNER_DETAIL_LISTS = 2;              //banner 跳转列表
    public static final int SYVIMEX_BANNER_DOWNLOAD = 3;                  //banner 直接下载
    public static final int SYVIMEX_BANNER_WEBVIEWBYUSERID = 4;           //banner 跳转社区活动  需要userid

    public static final int SYVIMEX_BANNER_NOACTION = 0;                  //banner 不跳转
    /**
     * A custom-scheme link string, not an HTTP address, so it is handled by the app's own link
     * routing rather than a browser.
     */
    public static final String VIP_PRIVILEGE_OPEN = "bm://vip.privilege.open";//立即开通入口
    public static final String PELLANIX = "pellanix";//pellanix

    public static final String BM_MYAPP = "bmmyapp";//应用市场游戏详情页面我的应用
    /**
     * The literal "APP_MOD" is what the server receives for an app that cannot be accelerated;
     * MOD_NAME below is the separate field name "mod".
     */
    public static final String APP_MOD = "APP_MOD";//  能否加速的标识 不能加速发送给服务器的值
    public static final String MOD_NAME = "mod";//mod字段

    public static final String BM_H5_GAME_PAGE = "h5_game_page";//H5页面
    /**
     * Short tags for list sources: H5 games, server openings, shared apps, search and common
     * lists.
     */
    public static final String JUMP_HTTP_H5_GAME = "h5_game";
    public static final String JUMP_HTTP_KAIFU = "kaifu";
    public static final String JUMP_HTTP_SHREAPP = "shareapp";
    public static final String JUMP_HTTP_SEARCH = "search";
    public static final String JUMP_HTTP_COMMON = "common";
    public static final String JUMP_HTTP_SEARCH_H5_GAME = "search_h5_game";

    /**
     * Holds 3003, the same number as REWARD_COMMENT_REQUEST_CODE below, so a result handler that
     * gets both must tell them apart by more than the code.
     */
    public static final int POSTACTIVITYRESULT_CODE = 3003;
    /**
     * Reward request codes run 3001 to 3007 in order; each action has its own code within this
     * group.
     */
    public static final int REWARD_TOPIC_REQUEST_CODE = 3001;           // 打赏话题
    public static final int REWARD_TOPIC_COMMENT_REQUEST_CODE = 3002;    // 打赏一级评论
    public static final int REWARD_COMMENT_REQUEST_CODE = 3003;    // 打赏游戏评论
    public static final int REWARD_REPLY_COMMENT_REQUEST_CODE = 3004;    // 打赏二级评论
    public static final int REWARD_GVVIDEO_REQUEST_CODE = 3005;    // 打赏点赞视频
    public static final int REWARD_GVVIDEO_SCROLL_REQUEST_CODE = 3006;    // 下上滑点赞视频
    public static final int REWARD_APP_SHARE_REQUEST_CODE = 3007;    //  应用市场游戏详情页 分享
    /**
     * WELFARE_RETCODE repeats 3001 and WEBVIEW_RESULT_CODE_MALL repeats 3002, the values of the
     * first two reward codes above.
     */
    public static final int WELFARE_RETCODE = 3001;
    public static final int WEBVIEW_RESULT_CODE_MALL = 3002;
    /**
     * Extra keys passed with a reward request. Several are generic strings like "position" or
     * "user_state", so they only have meaning inside that request.
     */
    public static final String REWARD_REPLY_COMMENT_OBJECT_KEY = "reply_comment";    // 打赏评论对象key
    public static final String REWARD_TOPIC_ID = "b_foreign_id";          //话题id
    public static final String REWARD_TOPIC_USER_STATE = "user_state";      //话题所属用户的状态
    public static final String REWARD_TOPIC_REWARD_TYPE = "reward_type";
    public static final String REWARD_REAL_NAME_TYPE = "reward_real_name_type";   //打赏实名制提示
    public static final String REWARD_GVVIDEO_POSITION = "position";              //打赏视频播放位置
    public static final String REWARD_GVVIDEO_SHANG_TYPE = "shangType";              //打赏类型
    public static final String REWARD_GVVIDEO_HEAD_FRAGME_URL = "head_fragme_url";//头像挂件url
    public static final String REWARD_GVVIDEO_HEAD_URL = "head_url";        //头像url
    public static final String REWARD_GVVIDEO_ID = "video_id";
    public static final String REWARD_GVVIDEO_USER_ID = "video_user_id";    //视频所属用户id
    public static final String REWARD_GVVIDEO_USER_NICK = "user_nick";      //视频所属用户昵称
    // 打赏应用
    public static final String REWARD_APP_TARGETID = "targetId";
    /**
     * These app-reward keys are read together with REWARD_APP_TARGETID; the key strings must match
     * on both sides exactly as written.
     */
    public static final String REWARD_APP_TARGETUSERID = "targetUserId";
    public static final String REWARD_APP_USER_HEAD_UEL = "headUrl";
    public static final String REWARD_APP_USER_NICK = "nikeName";
    public static final String EXPERIENCE = "experience";
    public static final String BAIDU = "baidu"; //百度
    public static final String CARD = "card"; //月卡
    public static final String RENCENT_START_APPPID = "rencent_start_apppid"; // 最近启动app的列表
    /**
     * Key for the message-center platform id; the value itself is supplied by the caller.
     */
    public static final String MESSAGE_PLATFORM = "platform"; //消息中心平台id
    public static final String EXTRA_JUMP_TYPE = "jumpType";    //跳转类型
    public static final String EXTRA_JUMP_NAME = "name";       //消息一级列表对象
    public static final String EXTRA_JUMP_APP_ID = "appId";       //游戏id
    /**
     * The "type" extra takes TYPE_TAB_MSG_SUB_LIST ("1") or TYPE_SYS_MSG_SUB_LIST ("2") to pick
     * the second-level list kind.
     */
    public static final String EXTRA_TYPE_MSG_SUB_LIST = "type";         // 消息二级列表参数列表类型
    public static final String TYPE_TAB_MSG_SUB_LIST = "1";         // 消息二级列表参数列表类型tab
    public static final String TYPE_SYS_MSG_SUB_LIST = "2";         // 消息二级列表参数列表类型sys
    /**
     * Uses the same string "targetId" as REWARD_APP_TARGETID, so both constants address the same
     * bundle entry. Its values here are "1" for replies and "2" for likes.
     */
    public static final String EXTRA_TARGET_ID_MSG_SUB_LIST = "targetId";         // 消息二级列表点赞和评论类型
    public static final String TARGET_ID_REPLY_SUB_LIST = "1";         // 消息二级列表参数评论列表
    public static final String TARGET_ID_LIKE_SUB_LIST = "2";         // 消息二级列表参数点赞列表
    /**
     * Message home types run 1 to 4; 4 is the second-level like-and-reply list, not a home tab.
     */
    public static final int MSG_TYPE_REPLYANDLIKE = 1;    //消息首页 点赞与评论
    public static final int MSG_TYPE_NOTICE = 2;    //消息首页 通知
    public static final int MSG_TYPE_SYSTEM = 3;    //消息首页 系统消息
    public static final int MSG_TYPE_SUB_REPLYANDLIKE = 4;    //消息二级列表 点赞与评论
    public static final String GIFT_DETAIL = "gift.detail";    //礼包中心 礼包详情
    // 礼包领取状态
    public static final int TYPE_CAN_RECEIVE = 1;    //可领取
    /**
     * Gift states run 1 to 3, with no zero state defined.
     */
    public static final int TYPE_CANT_RECEIVE = 2;   //不可领取
    public static final int TYPE_RECEIVED = 3;       //已领取
    // 自定义banner数据类型
    public static final int MULTIPLE_TYPE_ZERO = 0;    //广告type
    /**
     * Layout types run 0 to 7; MULTIPLE_TYPE_FIVE has no note, so use its number as it stands.
     */
    public static final int MULTIPLE_TYPE_ONE = 1;     //双列+单列广告
    public static final int MULTIPLE_TYPE_TWO = 2;     //单列广告
    public static final int MULTIPLE_TYPE_THREE = 3;   //双列+双列广告
    public static final int MULTIPLE_TYPE_FOUR = 4;   //单列广告没游戏
    public static final int MULTIPLE_TYPE_FIVE = 5;
    public static final int MULTIPLE_TYPE_SIX = 6; //四列广告
    public static final int MULTIPLE_TYPE_SEVEN = 7; //五列广告
    // 游戏开服状态
    public static final int OPEN_SERVICE_GAME_STATE_OPENED = 1;      //已开服
    /**
     * States 2 and 3 both mean not yet opened; they differ only in whether a reminder was set.
     */
    public static final int OPEN_SERVICE_GAME_STATE_NOT_REMINDED = 2;//未开服，没有提醒开服
    public static final int OPEN_SERVICE_GAME_STATE_REMINDED = 3;    //未开服，已提醒开服
    //跳转到个人页面，打开模块详情
    public static final String MODULECODE = "moduleCode";
    /**
     * Reply request codes run 4001 to 4008 with no 4005; they sit apart from the 3001 to 3007
     * reward codes.
     */
    public static final int POST_REPLY_FORUM_REQUEST_CODE = 4001;//回复板块
    public static final int POST_REPLY_APP_DETAIL_REQUEST_CODE = 4002;//评论游戏
    public static final int POST_REPLY_TOPIC_EDIT_REQUEST_CODE = 4003;//分享动态编辑页
    public static final int POST_REPLY_BOARD_DETAIL_REQUEST_CODE = 4004;//回复游戏详情页
    public static final int POST_REPLY_TOPIC_COMMENT_REQUEST_CODE = 4006;//回复话题
    public static final int POST_REPLY_COMMENT_REPLY_REQUEST_CODE = 4007;//回复回复

    public static final int POST_REPLY_REPLY_REPLY_REQUEST_CODE = 4008;//回复回复
    /**
     * Extras carried with a reply request, naming the board, the replied-to user and the first- or
     * second-level comment ids.
     */
    public static final String POST_REPLY_STATE = "state";
    public static final String POST_REPLY_TOPIC = "topic";
    public static final String POST_REPLY_FORUM_ID = "forumId";//板块id
    public static final String POST_REPLY_FORUM_NAME = "forumName";//板块名称
    public static final String POST_REPLY_USER_NICK = "by_user_nick";//被回复人
    public static final String POST_REPLY_USER_ID = "by_user_id";//被回复人id
    public static final String POST_REPLY_COMMENTS_ID = "b_comment_id";//一级评论的id
    public static final String POST_REPLY_REPLY_COMMENTS_ID = "b_reply_comments_id";//二级评论的id

    // 许愿
    public static final int VOW_SEARCH_REQUEST_CODE = 5001;
    /**
     * Wish-feature request codes, kept in their own 5000 range apart from the reply and reward
     * codes.
     */
    public static final int VOW_GAME_CLASSIFY_REQUEST_CODE = 5002;

    public static final String ACTIVITYCODE = "2018-CSUST";
    public static final String LOWER_CODE = "20401010";
    /**
     * Reason code sent with a report.
     */
    public static final String REPORT_REASON = "COMMENT_ACCUSATION";//举报
    /**
     * The cloud archive tag groups each reuse the values 0, 1 and 2. For example, 1 means shared
     * upload, download started or own-archive download depending on the group, so a value is
     * meaningful only inside its own group.
     */
    public static final int TAG_NO_CLOUD_ARCHIVE_SHARING = 0; //上传成功没有分享
    public static final int TAG_CLOUD_ARCHIVE_SHARING = 1; //上传成功分享
    public static final int TAG_CLOUD_FILE_DOWN_SUCCESS = 2; //下载调接口成功
    public static final int TAG_CLOUD_FILE_DOWN_REQUEST = 1;//开始下载
    public static final int TAG_MY_CLOUD_FILE_DOWN = 1; //点击我的云存档下载数据
    public static final int TAG_PLAYER_CLOUD_FILE_DOWN = 2; //点击别人的云存档下载数据
    public static final String NEW_USER_WELFARE = "newUser-Welfare";
    /**
     * Keys choosing which real-name prompt to show: exchange, forum or general.
     */
    public static final String EXCHANGE_REAL_NAME_TYPE = "exchange_real_name_type";   //兑换实名制提示
    public static final String COMMUNITY_REAL_NAME_TYPE = "community_real_name_type";   //论坛实名制提示
    public static final String COMMON_REAL_NAME_TYPE = "common_real_name_type";   //通用实名制提示
    public static final String AUDIT_UN_PASS = "AUDIT_UN_PASS";  //审核未通过

    public static final String SPECIAL_TOPIC = "special-topic"; //专题

    public static final String LOST_USER_FEEDBACK = "2020-LostUserFeedback"; //断层用户
    public static final String GOOGLE_IGNORE_VERSION = "google_ignore_version";//忽略google框架升级版本号
    /**
     * Non-final display strings in Chinese, which can be replaced at runtime.
     */
    public static String EARN_BEANS = "赚豆";
    public static String GUIDE_REBATES = "返利指南";
    /**
     * Record type strings: recharge, income, expenditure and voucher.
     */
    public static final String RECHARGE = "recharge"; //充值
    public static final String IN = "income"; //收入
    public static final String OUT = "expenditure"; //支出
    public static final String VOUCHER = "voucher"; //神骑豆券
    public static final String ACCOUNT_TRANSACTION_RETURN_BMD = "account-transaction-return-bmd";
    //免费获取神骑豆
    public final static String MODIFYING_HEAD = "task_custom_user_avatar";
    /**
     * Task code strings; each must match the task identifier text exactly as written.
     */
    public final static String SET_NICKNAME = "task_user_setting_nickname";
    public final static String PERFECT_INFORMATION = "task_user_perfecting_personal";
    public final static String DAILY_RECHARGE = "task_daily_recharge_enough_amount";//每日累计充值
    public final static String TOTAL_RECHARGE = "total_recharge"; //累计充值
    public final static String TOTAL_SIGN = "total_sign"; //累计签到
    public final static String TASK_EXPERIENCE_APP = "task_experience_app"; //体验指定应用
    public final static String TASK_SHARE_APP = "task_share_app";//分享应用
    //免费玩游戏
    public final static String TASK_WATCH_VIDEO = "task_watch_video";//观看影片
    public final static String TASK_DAILY_LOGIN_GAME = "task_daily_login_game";//每日登陆指定游戏

    /**
     * Module names used as plain string tags.
     */
    public static final String POINT = "point"; //神骑豆
    public static final String INVITER = "inviter"; //邀请有礼
    public static final String XITONGMOKUAI = "APP_SHARE";

    public static final String JUMP_MESSAGE_SUB_LIST = "message.sub.list"; //跳转消息二级列表
    //成就详情
    public static String DETAILS_OF_ACHIEVEMENTS;
    //视频
    public static final String VIDEO_HOME_AUDIT = "video.home.audit";
    /**
     * Video page codes. Position "0" is the list page and "1" is the detail page, while type "1"
     * is a short video and "2" is a post; the same strings mean different things in each pair.
     */
    public static final String VIDEO_PLAY = "video.play";
    public static final String VIDEO_PLAY_COMMENT = "video.play.comment";
    public static final String VIDEO_PLAY_POSITION_LIST_PAGE = "0";
    public static final String VIDEO_PLAY_POSITION_DETAIL_PAGE = "1";
    public static final String VIDEO_PLAY_TYPE_SHORT = "1";
    public static final String VIDEO_PLAY_TYPE_POST = "2";
    //我的粉丝
    public static final String VIDEO_MY_FANS = "video.my.fans";
    /**
     * Not final; 1 means usable and can be changed at runtime.
     */
    public static int PRIVILEGED_STATE_USE = 1;                  //可用
    /**
     * A fixed 1 compared against channel settings to decide whether extra buttons are hidden.
     */
    public static final int ChannelSwitches = 1;//区别渠道、市场的相关设置 控制是否屏蔽多余按钮的固定值
    public static final String PLAY_REVIEW = "playReview";
    /**
     * Non-final string "1", so code elsewhere can switch patch loading off by assigning another
     * value.
     */
    public static String switch_open = "1";//补丁包加载开关
    public static String STR_APPLY_GUILD = "申请指南";
    public static String STR_CHANGE_GAME_GUILD = "转游指南";
    /**
     * A request code of 125 kept apart from the 3000, 4000 and 5000 groups.
     */
    public static final int RC_SETTINGS_SCREEN = 125;
    public static final int REQUEST_SUCCESS = 1;
    public static final int TOKENFAIL = 40100;
    public static final int REPEAT_CHECK = 21401003;
    /**
     * Pages start at 1 with 10 items each. For example, page 2 covers items 11 to 20.
     */
    public static final int PAGE_SIZE = 10;          //每页条数
    public static final int PAGE_START_NUM = 1;      //起始页码
    /**
     * Many of these flags are 1; the value only means something together with the field it is
     * compared against.
     */
    public static final int ISBIND = 1;
    public static final int BIUZHU = 1;
    public static final int GOLIST = 2;
    public static final int YIDAHUI = 4;
    public static final int WEBVIEW = 1;
    public static final int WEBVIEW_LOGIN_H5 = 4;
    public static final int SHARE_TYPE = 2;
    public static final int DOWNLOAD_STATUS = 1;
    public static final int PAY_VIVI_STATUS = 1;
    // 审核状态
    public static final int SHENHEZHONG = 1;         //审核中
    /**
     * Review states run 1 to 3: in review, passed and failed.
     */
    public static final int SHENHETONGGUO = 2;       //审核通过
    public static final int SHENHEWEITONGGUO = 3;    //审核未通过
    //上传
    public static final int UPLOADAPK_STATUS_START = 1;//上传开始
    /**
     * Upload states run 1 to 3: started, paused and finished.
     */
    public static final int UPLOADAPK_STATUS_STOP = 2;//上传暂停
    public static final int UPLOADAPK_STATUS_UPOVER = 3;//上传完成
    /**
     * Report flags run 1 to 8, then jump to 10 with no 9 defined.
     */
    public static final int REPORTFLAG_START = 1;           //开始
    public static final int REPORTFLAG_SUCCESSFULLY = 2;    //成功
    public static final int REPORTFLAG_INSTALL = 3;         //安装
    public static final int REPORTFLAG_RETRY = 4;           //重试
    public static final int REPORTFLAG_INSTALL_FAILURE = 5; //安装失败
    public static final int REPORTFLAG_INSTALL_MOD = 6;     //安装Mod
    public static final int REPORTFLAG_UNINSTALL = 7;       //卸载
    public static final int REPORTFLAG_PLAYING = 8;         //玩游戏
    public static final int REPORTFLAG_BROADCASTINSTALL = 10; //没有详情页广播安装
    /**
     * Event status uses -1 for an empty response, so it cannot be stored in an unsigned field or
     * treated as a count.
     */
    public static final int EVENT_STATUS_FAILURE = 0;// 失败
    public static final int EVENT_STATUS_SUCCESS = 1;// 成功
    public static final int EVENT_STATUS_FAILURE_BECAUSE_NETWORK_ERR = 2;// 网络错误
    public static final int EVENT_STATUS_FAILURE_BECAUSE_EMPTY_RESPONSE = -1;// 空响应

    /**
     * Plain static booleans that start false until code sets them.
     */
    public static boolean TASK_SEX;
    public static boolean TASK_BIRTHDAY;

    /**
     * Start as empty strings rather than null, so they can be concatenated before they are filled
     * in.
     */
    public  static String PlayOfOnlineURL = "";

    public  static String PlayOfMiniGameURL = "";


    /**
     * Set only by init for environments 1 to 4; with any other number it stays null.
     */
    public static String VIDEO_HTTP_ADDER; // 视频地址头地址

    public static String VIDEO_HTTP_ADDER_IMAGE; // 图片地址头地址
    /**
     * Defaults to false when nothing sets it.
     */
    public static boolean springFestivalSkin;//春节皮肤

    /**
     * Same hex value as BmColor.MAIN_COLOR.
     */
    public static final String main_color = "#0089FF";

    /**
     * This and the address fields below are null until init assigns them. Read before init, they
     * make any string built from them start with "null".
     */
    public static String MESSAGE_DATEAIL_WEBVIEW_LINK; // 消息详情的连接地址

    public static String NO_CODE_GIFT_APPLY_URL;            // 无码分包申请页面地址

    public static String ETIQUWTTE; // 视频礼仪页面
    public static String VOW_ETIQUWTTE; // 许愿答题页面

    public static String NEW_APPLY_GUILD; // 新游申请指南

    public static String NEW_CHANGE_GAME_GUILD; // 新转游指南

    public static String CARDINTR_URL; // 月卡介绍

    public static String NEW_CARDINTR_URL; // 月卡介绍

    /**
     * Non-final key strings used to hand payment results back to a web page.
     */
    public static String PAY_FROM_STATUS = "payformstatus"; // 支付跳回webview

    public static String PAY_APPID = "pay_appid"; // 支付跳回webview

    public static String VIPINTR_URL; // VIP介绍

    public static String INVITERULE_URL; // 邀请规则

    public static String BMDOU_DETAIL_URL; // 【帮豆商城】详情

    public static String CUSTOMER_SERVICE; // 客服界面

    public static String BMB_URL; // 【神奇币】获取神奇币

    public static String BMDOU_URL; // 【帮豆】获取帮豆

    public static String NEW_BMDOU_URL; // 【帮豆】获取帮豆

    public static String NEW_BMB_URL; // 【神奇币】获取神奇币

    public static String BMDOUJIESHAO_URL; // 【帮豆】介绍

    public static String ZK_DISCOUNTGAME; // 【折扣游戏】介绍

    public static String BAMENDOU_URL; // 【帮豆】介绍h5界面

    public static String BM_DOU_MALL; // 【帮豆商城】跳转

    public static String CLOUD_PHONE_APPOINTMENT; // 【云手机预约】跳转

    public static String LIANXIWOMEN_URL; // 【帮豆】联系我们

    public static String MIANZE_URL; // 【帮豆】免责声明

    public static String YONGHUXIEYI_URL; // 【帮豆】用户协议

    public static String YUNDIANNAO_URL; // 【帮豆】云电脑

    /**
     * Holds 2, the same number as TEST; init does not change it.
     */
    public static int ENVIRONMENT_TYPE=2;
    public static String DISCLAIMER_URL; // 【帮豆】免责声明H5界面

    public static String SHARE_SERVICE_URL; // 【分享服务条款】界面

    public static String TRANSFER_APPLY_TEST; // 【转游申请跳转测试地址】

    public static String TRANSFER_APPLY; // 【转游申请跳转地址】

    public static String PURCHASE_MONTHLY_CARD; // 【月卡会员页面地址】

    public static String CARD_EXCHANGE_CENTER; // 【月卡成就兑换中心】

    public static String COPYWRITE; // 【转游流程json】

    public static String SHARING_AGREEMENT; // 【云存档 — 分享服务条款】

    public static String GUIDE_REBATES_URL; // 【云手机返利指南】

    public static String TRANSACTION_DETAILS; // 【转游交易流程图】

    public static String TRADING_INSTRUCTIONS; // 【交易说明】

    public static String VIDEO_PROTOCOL; // 【用户协议跟隐私权政策】

    public static String SHARING_AGREEMENT_URL; // 【分享协议及条款H5】

    /**
     * 区别测试服／联调服／产品服
     */
    public static void init(int testType) {
        // Both copies are written before anything else, so getCurrentNetworkUrl sees the new
        // environment even if a later step in this method throws.
        CURRENT_NETWORK = testType;
        BaseConstants.CURRENT_NETWORK = testType;
        // Each case names the environment to Provider, sets logging and chooses video hosts. Only
        // PRODUCT turns logging off.
        switch (testType) {
            case PRODUCT:// 产品服
                Provider.initEnv("PRODUCT");

                // Production is the only environment that runs with logging disabled.
                logType(false);
                VIDEO_HTTP_ADDER = "http://dl.video.mediahub.example/"; // 视频地址
                VIDEO_HTTP_ADDER_IMAGE = "http://public.video.mediahub.example/"; // 图片地址
                break;

            // Test setup: logging on and test video hosts.
            case TEST:// 测试服
                Provider.initEnv("TEST");
                logType(true);
                VIDEO_HTTP_ADDER = "https://media-test.mediahub.example/"; // 视频地址测试地址
                VIDEO_HTTP_ADDER_IMAGE = "https://media-test.mediahub.example/"; // 图片地址测试地址
                break;

            // Joint testing is set up exactly like TEST.
            case JOIN:              //联调服
                Provider.initEnv("JOIN");
                logType(true);
                VIDEO_HTTP_ADDER = "https://media-test.mediahub.example/"; // 视频地址测试地址
                VIDEO_HTTP_ADDER_IMAGE = "https://media-test.mediahub.example/"; // 图片地址测试地址
                break;

            // Preview keeps logging on but uses the production video hosts.
            case RELEASE: // 预览服
                Provider.initEnv("RELEASE");
                logType(true);
                VIDEO_HTTP_ADDER = "http://dl.video.mediahub.example/"; // 视频地址
                VIDEO_HTTP_ADDER_IMAGE = "http://public.video.mediahub.example/"; // 图片地址
                break;

            // Any other number skips Provider.initEnv, logging setup and the video hosts, but the
            // property lookups below still run.
            default:
                break;
        }

        // The lookups follow the switch, so for a matched environment they run after
        // Provider.initEnv has been told which environment to use.
        BMH5_DOMAIN_NAME = Provider.getProperty("SYVIMEX_H5_DOMAIN");
        // This base is already "<domain>syvimex-h5/", so the URLs built on it below append only the
        // page path. For example "<domain>syvimex-h5/" + "bmdsc/vipintr.html" gives
        // "<domain>syvimex-h5/bmdsc/vipintr.html". The URLs built on BMH5_DOMAIN_NAME add
        // "syvimex-h5/" themselves.
        BMBEAN_SHOPPING_URL = Provider.getProperty("SYVIMEX_H5_DOMAIN") + "syvimex-h5/";
        // These URLs add "syvimex-h5/" to the domain themselves. For example, domain "D/" gives
        // "D/syvimex-h5/bmbmall/".
        BMB_URL = BMH5_DOMAIN_NAME + "syvimex-h5/bmbmall/";
        BMDOU_URL = BMH5_DOMAIN_NAME + "syvimex-h5/bmdmall/";
        BMDOU_DETAIL_URL = BMH5_DOMAIN_NAME + "syvimex-h5/bmdmall/detail.html";
        // Built on the shopping base, so domain "D/" gives "D/syvimex-h5/bmdsc/cardintr.html".
        CARDINTR_URL = BMBEAN_SHOPPING_URL + "bmdsc/cardintr.html"; // 月卡介绍
        VIPINTR_URL = BMBEAN_SHOPPING_URL + "bmdsc/vipintr.html"; // VIP介绍
        INVITERULE_URL = BMBEAN_SHOPPING_URL + "bmdsc/inviterule.html"; // 邀请规则
        BMDOUJIESHAO_URL = BMBEAN_SHOPPING_URL + "help/bamendou.html"; // 帮豆介绍
        LIANXIWOMEN_URL = BMBEAN_SHOPPING_URL + "help/lianxi.html"; // 联系我们
        MIANZE_URL = BMBEAN_SHOPPING_URL + "help/mianze.html"; // 免责声明
        YONGHUXIEYI_URL = BMBEAN_SHOPPING_URL + "help/yonghu.html"; // 用户协议
        // Unlike most entries, this address has neither a file extension nor a trailing slash.
        SHARE_SERVICE_URL = BMBEAN_SHOPPING_URL + "cloud-archive/share-agreement"; // 分享服务条款
        // SHARING_AGREEMENT and VIDEO_PROTOCOL resolve to the same "xieyi/" address in every
        // environment.
        SHARING_AGREEMENT = BMBEAN_SHOPPING_URL + "xieyi/";
        NO_CODE_GIFT_APPLY_URL = BMH5_DOMAIN_NAME + "syvimex-h5/oem/apply.html";
        NEW_APPLY_GUILD = BMH5_DOMAIN_NAME + "syvimex-h5/oem/guide.html";
        NEW_CHANGE_GAME_GUILD = BMH5_DOMAIN_NAME + "syvimex-h5/transference/guide.html";
        // Sits directly under the H5 domain, with no "syvimex-h5/" segment.
        YUNDIANNAO_URL = BMH5_DOMAIN_NAME + "yundiannao/";
        // These two come from the API_DOMAIN property instead of the H5 domain.
        BAMENDOU_URL = Provider.getProperty("API_DOMAIN") + "v3571/api/static/bamendou";
        DISCLAIMER_URL = Provider.getProperty("API_DOMAIN")  + "v3571/api/static/mianze";
        // Ends in "?id=", so the caller appends the id. For example, adding "42" gives
        // "...message_detail.html?id=42".
        MESSAGE_DATEAIL_WEBVIEW_LINK = BMH5_DOMAIN_NAME + "syvimex/message/message_detail.html?id=";
        BM_DOU_MALL = BMBEAN_SHOPPING_URL + "bmdmall/";
        ETIQUWTTE = BMH5_DOMAIN_NAME + "syvimex/video/etiquette/index.html";
        VOW_ETIQUWTTE = BMBEAN_SHOPPING_URL + "vow/answer/";
        CUSTOMER_SERVICE = BMBEAN_SHOPPING_URL + "help/lianxi_transaction/index.html";// 客服界面
        ZK_DISCOUNTGAME = BMBEAN_SHOPPING_URL + "h5-static/discountgame";// 折扣游戏H5界面
        CLOUD_PHONE_APPOINTMENT = BMBEAN_SHOPPING_URL + "reserves/index.html"; // 云手机预约
        // TRANSFER_APPLY_TEST and TRANSFER_APPLY get the same string. Both end in "?inAppId=", so
        // callers append the app id.
        TRANSFER_APPLY_TEST = BMBEAN_SHOPPING_URL + "transference/newscheme.html?inAppId="; // 转游申请
        TRANSFER_APPLY = BMBEAN_SHOPPING_URL + "transference/newscheme.html?inAppId="; // 转游申请
        // Built on the bare domain, giving "D/activity/yueka/ka.html" for domain "D/".
        PURCHASE_MONTHLY_CARD = BMH5_DOMAIN_NAME + "activity/yueka/ka.html"; // 【月卡会员页面地址】
        CARD_EXCHANGE_CENTER = BMBEAN_SHOPPING_URL + "exchange/list"; // 【兑换中心】
        DETAILS_OF_ACHIEVEMENTS= BMBEAN_SHOPPING_URL + "achievement/rule"; // 【成就规则】
        // Ends in a folder path, so callers append an image file name.
        TRANSACTION_DETAILS= BMH5_DOMAIN_NAME + "transaction/wenan/images/"; //【转游交易流程图】
        GUIDE_REBATES_URL= BMBEAN_SHOPPING_URL + "sdk/selfrebate/guide.html"; //【云手机返利指南】
        VIDEO_PROTOCOL= BMBEAN_SHOPPING_URL + "xieyi/"; //【用户协议跟隐私权政策】
        TRADING_INSTRUCTIONS= BMBEAN_SHOPPING_URL + "help/instructions/index.html"; //【交易说明】
        // Points at a JSON file, not a page.
        COPYWRITE= BMBEAN_SHOPPING_URL + "transaction/wenan/account_transaction_text.json"; //【转游流程Json】
        SHARING_AGREEMENT_URL = BMBEAN_SHOPPING_URL + "biu/"; //【BIU 分享服务条款】
    }

    /**
     * Called only from init, once per matched environment.
     */
    private static void logType(boolean logSwitch) {
        // The one switch drives the main, header and console output together. Writing to a file is
        // always off here, although a directory under external Downloads, a "syvimex" prefix and a
        // one-day lifetime are still set.
        BmLogUtils.getConfig()
                .setLogSwitch(logSwitch)// 设置log总开关
                .setLog2FileSwitch(false)// 打印log到文件的开关
                .setLogHeadSwitch(logSwitch)// 设置是否显示log日志头
                .setConsoleSwitch(logSwitch)// 设置是否, 显示在console
                .setDir(Environment.getExternalStorageDirectory().getPath() + "/" + Environment.DIRECTORY_DOWNLOADS)
                .setFilePrefix("syvimex")// 当文件前缀为空时，默认为"util"，即写入文件为"util-yyyy...txt"
                .setGlobalTag("syvimex")// 全局的TAG
                .setBorderSwitch(false) // 输出日志是否带边框开关
                .setSaveDays(1);// log 文件存活时间  1 天
    }

    /**
     * Chooses by the environment that init stored: TEST (2) or JOIN (3) returns testUrl, and
     * anything else returns productUlr. For example, after init(3) it returns testUrl.
     */
    public static String getCurrentNetworkUrl(String testUrl, String productUlr) {
        // Every branch below assigns currentUrl again, so this initial value never reaches the
        // return on its own.
        String currentUrl = productUlr;
        // Reads BaseConstants.CURRENT_NETWORK, which init sets; calling this before init uses
        // whatever that field already holds.
        switch (BaseConstants.CURRENT_NETWORK) {
            case BmConstants.TEST:
            case BmConstants.JOIN://联调服
                currentUrl = testUrl;
                break;
            case BmConstants.PRODUCT:// 产品服
            case BmConstants.RELEASE://预发服
            // Any unrecognized environment number falls back to the product address.
            default:
                currentUrl = productUlr;
                break;
        }
        return currentUrl;
    }

    /**
     * <p/>
     * 项目颜色
     */
    public interface BmColor {
        /**
         * Interface fields are implicitly public, static and final; MAIN_COLOR repeats the
         * main_color value above.
         */
        String MAIN_COLOR = "#0089FF";      //主色
        String COLOR_BLACK = "#000000";    //黑色
        String COLOR_WHITE = "#ffffff";    //白色
        String COLOR_909090 = "#909090";    //灰色
    }



}
