/*
 * Holds the app's shared global values: bundle and preference key strings, numeric type and state
 * codes, mutable runtime flags and caches, and the H5 and API addresses that screens open.
 * initEnvironment is the only method here with side effects. It records the environment id here
 * and in EnvConfig, switches UrlConfig to the matching environment, picks a static resource base,
 * and then rebuilds the derived address fields from the domains UrlConfig reports. Those address
 * fields stay null until it runs, so it has to be called before any screen reads them.
 * selectByEnvironment reads EnvConfig.currentEnv, so its answer follows the last environment
 * written there. Every member is static and no field uses synchronization or volatile, so all
 * threads share one unguarded copy.
 */
package app.core.base.config;

import android.app.Application;
import android.graphics.PointF;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.core.base.env.EnvConfig;
import app.core.net.UrlConfig;

/**
 * All members are static, so the class acts as a global namespace with no instance state. The
 * final primitive and String fields with constant initializers are compile-time constants that
 * javac inlines into every class that reads them, so changing one means recompiling those readers.
 */
public class AppConfig {
    /**
     * Stays null until some caller stores the Application. Nothing in this class assigns it, so
     * code that reads it before application startup has stored it gets null.
     */
    public static Application appContext;
    public static boolean isFirstOpen;
    /**
     * Copies ColorPalette.blueHex, a "#RRGGBB" string of the form that Color.parseColor accepts.
     */
    public static final String primaryColor = ColorPalette.blueHex;

    /**
     * Starts false, and neither method here sets it, including initEnvironment, so it reflects
     * only what other code records.
     */
    public static boolean isInitialized = false;

    public static final String TAG = "Casey.Lin";

    /**
     * Null until initEnvironment runs, and its value ends in a slash, so paths are appended
     * without a leading slash. If UrlConfig.getDomain returned null, Java string concatenation
     * would give "nullsyvimex-h5/" instead of throwing, and every address built from it would
     * inherit that prefix.
     */
    public static String h5BaseUrl;
    /**
     * Each of these fields is assigned by initEnvironment and rebuilt on every call, so switching
     * environment at runtime updates them together.
     */
    public static String bmallH5Url;
    public static String bmdMallH5Url;
    public static String bmdDetailH5Url;
    public static String cardIntroH5Url;
    public static String inviteRuleH5Url;
    public static String vipIntroH5Url;
    public static String syvimexDouH5Url;
    public static String helpLianxiH5Url;
    public static String mianzeH5Url;
    public static String userAgreementH5Url;
    public static String cloudShareAgreementH5Url;
    public static String agreementH5Url;
    public static String oemApplyH5Url;
    public static String helpKefuH5Url;
    public static String oemGuideH5Url;
    public static String transferenceGuideH5Url;
    public static String yundiannaoH5Url;

    /**
     * Built from UrlConfig's "API_DOMAIN" rather than the H5 domain, so these can point at a
     * different host from the pages above while still following the same environment switch.
     */
    public static String syvimexDouApiUrl;
    public static String mianzeApiUrl;


    /**
     * Assigned a value ending in "?id=", so callers append only the message id. For id 42 the
     * result ends in "message_detail.html?id=42".
     */
    public static String messageDetailH5Url;

    public static String kefuSmrzH5Url;
    /**
     * Assigned h5BaseUrl + "bmdmall/". That yields the same text as bmdMallH5Url, because
     * h5BaseUrl is the H5 domain plus "syvimex-h5/".
     */
    public static String bmdMallPath;

    /**
     * Mutable defaults shared by all screens: appMode and sortMode start at 1 and pageIndex at 0.
     * Nothing here resets them, so a value one screen writes is what the next reader sees.
     */
    public static int appMode = 1;
    public static int sortMode = 1;
    public static int pageIndex = 0;

    /**
     * Static ints with no initializer, so both start at 0.
     */
    public static int modTab;
    public static int gameSizeIndex;
    /**
     * Non-final key strings whose text equals the final customCategoryIdKey and
     * featurePropertyIdKey and the *Value constants further down. Because the text matches, a
     * value stored under one is found under the other, as long as these non-final copies are not
     * reassigned.
     */
    public static String gameTagId = "gameTagId";
    public static String customCategoryId = "customCategoryId";
    public static String featurePropertyId = "featurePropertyId";
    public static String ruleKey = "rule";
    public static String payFormStatusKey = "payformstatus";
    public static String packageSizeStartKey = "packageSizeStart";
    public static String packageSizeEndKey = "packageSizeEnd";

    /**
     * Named small integers that are not final. Unlike the constants, they are not inlined, so a
     * reassignment is seen by every reader.
     */
    public static int pageCountThree = 3;
    public static int versionTwo = 2;
    public static int fourCount = 4;
    public static int threeCount = 3;
    public static int fiveCount = 5;
    public static int sixCount = 6;
    public static int sevenCount = 7;
    public static int eightCount = 8;

    /**
     * A stored value is found again only through exactly the same key text.
     */
    public static final String googleIgnoreVersionKey = "google_ignore_version";
    public static final String googleStartAppIgnoreKey = "google_startApp_ignore";

    /**
     * Both flags start false. pendingPayload starts as the empty string rather than null, so
     * readers can call string methods on it before anything is stored.
     */
    public static boolean isLaunchedFlag = false;

    public static boolean isPendingUpdate = false;
    public static String pendingPayload = "";

    public static boolean isRegistered = false;
    /**
     * Each Alt constant has the same value as its partner (3001, 3002, 3003), so a result handler
     * cannot tell which of a pair started a request. Putting both of a pair as case labels in one
     * switch fails to compile as a duplicate label.
     */
    public static final int reqCode3001 = 3001;
    public static final int reqCode3001Alt = 3001;
    public static final int reqCode3002 = 3002;
    public static final int reqCode3002Alt = 3002;
    public static final int reqCode3003 = 3003;
    public static final int reqCode3003Alt = 3003;
    public static final int reqCode125 = 125;
    public static final int reqCode3004 = 3004;
    public static final int reqCode3005 = 3005;
    public static final int reqCode3006 = 3006;
    public static final int reqCode3007 = 3007;

    /**
     * Within the 4000 and 5000 series every value is distinct, and none equals a 3000-series code
     * or 125.
     */
    public static final int reqCode4001 = 4001;
    public static final int reqCode4002 = 4002;
    public static final int reqCode4003 = 4003;
    public static final int reqCode4004 = 4004;
    public static final int reqCode4006 = 4006;
    public static final int reqCode4007 = 4007;
    public static final int reqCode4008 = 4008;
    public static final int reqCode5001 = 5001;
    public static final int reqCode5002 = 5002;
    /**
     * These hold key text only: appId is the string "appId", not an id value.
     */
    public static final String appId = "appId";
    public static final String by_user_nick = "by_user_nick";
    public static final String by_user_id = "by_user_id";
    /**
     * Unassigned longs start at 0. If compared against System.currentTimeMillis(), the first
     * elapsed-time check sees a gap of the whole epoch offset and so passes any interval
     * threshold.
     */
    public static long lastClickTime;
    public static long lastCheckTime;
    public static long lastRefreshTime;

    /**
     * The cached strings default to "". cachedLongId and cachedLongValue are boxed Longs that
     * start null, so unboxing either into a long before assignment throws NullPointerException.
     */
    public static String cachedUserId = "";
    public static String cachedChannel = "";
    public static String cachedAppTitle = "";
    public static Long cachedLongId ;
    public static Long cachedLongValue;
    public static String cachedCategory = "";
    public static String cachedDeviceId = "";
    public static String cachedGameId = "";
    public static String cachedApkPath = "";
    public static String gameSizeIndexKey = "gameSizeIndex";
    /**
     * Starts true, so caching stays on unless some caller turns it off.
     */
    public static boolean isCacheEnabled = true ;

    public static final String targetUserIdKey = "targetUserId";
    public static final String forumIdKey = "forumId";
    public static final String forumNameKey = "forumName";
    /**
     * The stored and read text is "head_fragme_url" exactly as written, so a literal retyped from
     * the field name would not match.
     */
    public static final String headFragmentUrlKey = "head_fragme_url";
    public static final String idKey = "id";


    public static final String videoIdKey = "video_id";
    public static final String videoUserIdKey = "video_user_id";
    public static final String appBlackWhiteSwitchKey = "app_black_white_switch";

    /**
     * Starts at 1 and is independent of appMode and of mode (which starts at 2); each can be
     * changed without affecting the others.
     */
    public static int modeCode = 1;
    public static final String PLATFORM = "android";
    /**
     * Each constant equals the position its name spells, from 0 to 4.
     */
    public static final int INDEXZERO = 0;
    public static final int INDEXONE = 1;
    public static final int INDEXTWO = 2;
    public static final int INDEXTHREE = 3;
    public static final int INDEXFOUR = 4;
    public static final String KEYMOD = "mod";




    /**
     * Numeric codes held as strings, so they compare with equals and "01" would not match
     * ONE_WRITE_UP. FOUR_WRITE_UP and FIVE_WRITE_UP are declared further down.
     */
    public static final String ONE_WRITE_UP = "1";
    public static final String TWO_WRITE_UP = "2";
    public static final String THREE_WRITE_UP = "3";
    public static final String ZERO_WRITE_UP = "0";
    public static final int DEFAULT_CODE_INT = 0;

    /**
     * initEnvironment sets this to the same text as agreementH5Url.
     */
    public static String agreementSecondUrl;

    public static String instructionsH5Url;

    /**
     * The product is computed in int arithmetic: 1024*1024*1024 = 1,073,741,824, which is below
     * Integer.MAX_VALUE (2,147,483,647) before widening to long. One more factor of 2 would
     * overflow int, so larger products need a long operand such as 1024L.
     */
    public static final long oneGigabyte = 1024 * 1024 * 1024;
    /**
     * 419,430,400 is 400 × 1,048,576, written directly as a long literal.
     */
    public static final long fourHundredMegabytes = 419430400L;

    public static String accountTransactionJsonH5Url;

    /**
     * Boxed Boolean that starts true. If some code stores null, an if test on it unboxes and
     * throws NullPointerException.
     */
    public static Boolean showWelfareDialog = true;
    public static String biuH5Url;
    public static String festival2021H5Url;

    public static String kefuSmrzHfcmH5Url;
    public static String sandboxHelpH5Url;
    /**
     * Fields of an interface are implicitly public static final, so the modifiers here add
     * nothing. Each value is a "#RRGGBB" colour string.
     */
    public interface ColorPalette {
        public static final String whiteHex = "#ffffff";
        public static final String blackHex = "#000000";
        public static final String blueHex = "#0089FF";
        public static final String greyHex = "#909090";
    }

    /**
     * Set by initEnvironment to the raw H5 domain; URLs built from it add "syvimex-h5/" themselves,
     * while h5BaseUrl already contains that segment.
     */
    public static String h5Domain;
    /**
     * Chosen by initEnvironment: ids 1 and 4 get one base, and ids 2, 3 and 5 share the other. An
     * id outside 1..5 leaves this field untouched, so it stays null if the first call uses such an
     * id.
     */
    public static String h5ResourceBaseUrl;
    /**
     * Neither method here assigns these three, so they stay null unless other code sets them.
     */
    public static String h5AssetDomain;
    public static String h5AssetPath;
    public static String h5AssetUrl;

    /**
     * Assigned by initEnvironment like the address fields above, and null before it runs.
     */
    public static String exchangeListH5Url;
    public static String achievementRuleH5Url;
    public static String discountGameH5Url;
    public static String reservesH5Url;
    public static String transferenceNewSchemeH5Url;

    public static String snatchTreasureRuleH5Url;
    public static String wenanImagesH5Url;

    public static String specificationH5Url;
    public static String transactionLianxiH5Url;
    public static String vowAnswerH5Url;
    public static String videoEtiquetteH5Url;
    public static String transferenceSchemeUrl;

    /**
     * Built from h5Domain with "h5/activity/" rather than under h5BaseUrl.
     */
    public static String specialWeeklyH5Url;


    public static final String recentStartAppPidKey = "rencent_start_apppid";
    /**
     * The text "load_type" is a prefix of each of the four keys after it, so a
     * startsWith("load_type") test matches all five.
     */
    public static final String loadTypeKey = "load_type";
    public static final String loadTypeDownloadKey = "load_type_download";
    public static final String loadTypeAddLocalAcceleratedKey = "load_type_add_local_accelerated";
    public static final String loadTypeAddLocalAcceleratedListKey = "load_type_add_local_accelerated_list";

    public static final String loadTypeStartKey = "load_type_start";
    /**
     * A plain mutable string. Nothing here reads it from the package manifest, so it changes only
     * when code assigns it; appVersion further down works the same way.
     */
    public static String libVersion = "1.1.0";
    /**
     * Cached text defaults to the empty string rather than null.
     */
    public static String cachedImageUrl = "";
    public static String cachedDescription = "";
    public static String cachedExtraText = "";
    public static String cachedBeansValue ="";

    public static final String csjAdAppIdKey = "csj_ad_appid";
    public static final String gdtAdAppIdKey = "gdt_ad_appid";


    public static final String isIdAuthenticationKey = "isIdAuthentication";
    public static final String h5GameKey = "h5_game";
    public static final String h5GamePageKey = "h5_game_page";

    /**
     * Tab and channel names are compared as exact text, so "First" with its capital F differs from
     * "first".
     */
    public static final String commonChannel = "common";
    public static final String leto = "leto";
    public static final String voucherTab = "voucher";
    public static final String firstTab = "First";
    public static final String exclusiveNewUsersTab = "exclusiv_for_new_users";
    public static final String forumTab = "forum";
    /**
     * All five real-name keys share the suffix "_real_name_type" and differ only in their first
     * word.
     */
    public static final String commonRealNameTypeKey = "common_real_name_type";
    public static final String rewardRealNameTypeKey = "reward_real_name_type";
    public static final String treasureRealNameTypeKey = "treasure_real_name_type";
    public static final String communityRealNameTypeKey = "community_real_name_type";
    public static final String exchangeRealNameTypeKey = "exchange_real_name_type";


    /**
     * Most task keys start with "task_", but dailyGameOneHourKey does not, so a "task_" prefix
     * filter would skip it.
     */
    public static final String dailyLoginGameTaskKey = "task_daily_login_game";
    public static final String dailyGameOneHourKey = "daily_game_one_hour";

    public static final String customAvatarTaskKey = "task_custom_user_avatar";
    public static final String settingNicknameTaskKey = "task_user_setting_nickname";

    public static final String voucherReceiveStatusKey = "voucher_receive_status";
    public static final String appCommentsDetailsApi = "app.comments.details";
    public static final String h5Tab = "h5";
    /**
     * Android package names. PackageManager lookups match only the exact, case-sensitive text.
     */
    public static final String mcSqPackage = "cn.mc.sq";
    public static final String sogouToolPackage = "com.sogou.androidtool";
    public static final String baiduAppSearchPackage = "com.baidu.appsearch";
    public static final String bbkAppstorePackage = "com.bbk.appstore";
    public static final String qihooAppstorePackage = "com.qihoo.appstore";
    public static final String huaweiMarketPackage = "com.huawei.appmarket";
    public static final String xiaomiMarketPackage = "com.xiaomi.market";
    public static final String yingyonghuiPackage = "com.yingyonghui.market";
    public static final String qqDownloaderPackage = "com.tencent.android.qqdownloader";
    public static final String syvimexVirtualPackage = "com.pellanix.virtual";
    public static final String googlePlayStorePackage = "com.android.vending";
    public static final String googlePlayServicesPackage = "com.google.android.gms";
    public static final String googleServicesFrameworkPackage = "com.google.android.gsf";
    public static final String helpPackage = "com.torvenix.pellanix.help";
    public static final String forumPackage = "com.torvenix.pellanix.forum";
    public static final String xdgamePackage = "com.aderbao.xdgame";
    public static final String jokePellanixPackage = "com.zhangkongapp.joke.pellanix";
    public static final String virtualAiboxPackage = "com.virtual.aibox";
    public static final String boxCloudPackage = "com.pkfun.boxcloud";
    /**
     * Unlike the package constants around it, this one is not final, so it is not inlined and can
     * be reassigned at runtime.
     */
    public  static  String gameAcceleratorPackage = "com.zhangkongapp.joke.gameaccelerator";
    /**
     * Declared in the order 1, 4, 2, and there is no 3 among them.
     */
    public static final int loadFlagOne = 1;
    public static final int loadFlagFour = 4;
    public static final int loadFlagTwo = 2;
    public static final int downloadStateOne = 1;
    public static final int downloadStateTwo = 2;
    public static final int authStateOne = 1;
    public static final int authStateTwo = 2;
    public static final int stateOne = 1;
    public static final int stateTwo = 2;
    public static final int stateThree = 3;

    public static final String moduleCodeKey = "moduleCode";
    public static final String standAloneGameRealNameKey = "stand_alone_game_real_name";
    public static final String dailyRechargeTaskKey = "task_daily_recharge_enough_amount";
    public static final String invitationFriendsApi = "invitation.friends";
    public static final String shareAppTaskKey = "task_share_app";
    public static final String perfectingPersonalTaskKey = "task_user_perfecting_personal";
    public static final String watchVideoTaskKey = "task_watch_video";
    public static final String experienceAppTaskKey = "task_experience_app";
    /**
     * Task states run from 1 to 4 with no 0, so an unset int field (0) matches none of them.
     */
    public static final int taskStateOne = 1;
    public static final int taskStateTwo = 2;
    public static final int taskStateThree = 3;
    public static final int taskStateFour = 4;
    public static final String sdkInMainActivityKey = "sdk_in_main_activity";
    public static final String rankDateIdKey = "rankDateId";
    public static final String subscriptionDataIdKey = "subscriptionDataId";
    public static final String jumpTypeKey = "jumpType";
    public static final String targetIdKey = "targetId";
    public static final String pageCodeKey = "pageCode";
    public static final String platformKey = "platform";
    public static final String homeBoutiqueDataKey = "homeBoutiqueData";
    public static final String homeCollectionDataKey = "homeCollectionData";
    public static final String singleNewProductDataKey = "singleNewProductData";
    public static final String gameLibraryDataKey = "gameLibraryData";
    public static final String newOnlineGameDataKey = "newOnlineGameData";
    public static final String homeOneDataKey = "homeOneData";
    public static final String jumpIsModePageKey = "jump_ismode_page";
    public static final String messageSubListApi = "message.sub.list";
    public static final String customCategoryIdKey = "customCategoryId";
    /**
     * The tags are mostly upper case with underscores, but experienceTag and closeServiceTag are
     * not, so case matters when matching.
     */
    public static final String experienceTag = "experience";
    public static final String shareAppTag = "APP_SHARE";
    public static final String appModTag = "APP_MOD";
    public static final String commentAccusationTag = "COMMENT_ACCUSATION";
    public static final String messageAccusationTag = "MESSAGE_ACCUSATION";
    public static final String closeServiceTag = "closeService";

    public static final String auditUnPassTag = "AUDIT_UN_PASS";
    public static final String appSavePathKey = "app_save_path";
    public static final String loadAppIconDrawableKey = "load_app_icon_drawable";
    public static final String loadAppIconUrlKey = "load_app_icon_url";
    public static final String loadAppNameKey = "load_app_name";
    public static final String exclusiveNoviceTab = "newUser-Welfare";
    public static final String appInfoIdKey = "appInfo_Id";
    public static final String appInfoPackageNameKey = "appInfo_package_name";
    /**
     * These flag keys share the "flag_" prefix used by the cloud-file keys further down.
     */
    public static final String modAppInstallTimeFlagKey = "flag_sp_mod_app_install_time";
    public static final String creatShortcutNoMoreRemindersKey = "flag_creat_shortcut_no_more_reminders";

    public static final String receiveNewExpireWelfareKey = "flag_receive_new_expire_welfare";
    public static final String paymentCode = "20401010";
    public static final String pointTab = "point";
    public static final String accountOrderDetailApi = "account.order.detail";
    public static final String vipPrivilegeApi = "vip.privilege";
    /**
     * Uri.parse on this text gives the scheme "bm" and the host "vip.privilege.open".
     */
    public static final String vipPrivilegeBmScheme = "bm://vip.privilege.open";

    // 当前运行环境：1-PRODUCT，2-TEST，3-JOIN，4-RELEASE，5-RAP
    public static int currentEnvironmentId;
    public static final String base64AppListKey = "base64_app_list";
    public static final String baiduChannel = "baidu";
    public static final String baidu2Channel = "baidu2";
    public static final String inviterChannel = "inviter";
    public static final String shareAppChannel = "shareapp";
    public static final String mgdx4Channel = "mgdx4";
    /**
     * The login type names are non-final, unlike the channel constants around them, so they can be
     * reassigned. The third one has the same text as TYPE_WECHAT.
     */
    public static String weiboLoginType = "weibo";

    public static String qqLoginType = "qq";
    public static String wechatChannel = "wechat";

    /**
     * Starts at 1 and is mutable, shared by every reader.
     */
    public static  int shareModeIndex = 1;
    public static final String dx73Channel = "dx73";

    public static final String manageDataIdKey = "manage_dataid";
    public static final String daolianChannel = "daolian";
    /**
     * All three flags equal 1, so the value alone cannot tell which one was meant.
     */
    public static final int firstChannelFlag = 1;
    public static final int secondChannelFlag = 1;
    public static final int thirdChannelFlag = 1;
    /**
     * The key text is "nikeName" as written, so readers must use this constant.
     */
    public static final String nickNameKey = "nikeName";
    public static final String imageUrlKey = "imageurl";

    //jump跳转参数
    public static final String jumpTabCommonIndicatorKey = "jump_tab_commoninsicator";
    public static final String tabNameKey = "tab_name";
    public static final String jumpCommonListFilterKey = "jump_common_list_filter";
    public static final String jumpCommonListKeywordKey = "jump_common_list_keyword";
    public static final String jumpCommonOtherListHttpKey = "jump_common_ohter_list_http";
    public static final String jumpCommonNoRefreshKey = "jump_common_no_refresh";
    public static final String jumpPageRequestCodeKey = "jump_page_request_code";

    /**
     * Mutable defaults: currentTab starts at 1 and mode at 2.
     */
    public static int currentTab = 1;
    public static int mode = 2;


    /**
     * All four tip-off keys share the "extraTipOff" prefix.
     */
    public static final String tipOffUserAvatarKey = "extraTipOffUserAvatar";
    public static final String tipOffNickNameKey = "extraTipOffNickName";
    public static final String tipOffSourceKey = "extraTipOffSource";
    public static final String tipOffTargetIdKey = "extraTipOffTargetId";//目标ID
    public static final String listArrayKey = "listarry";
    public static final String titleKey = "title";
    public static final String stateKey = "state";
    public static final String tagIdKey = "tagId";
    public static final String nameKey = "name";
    public static final String tagCodeKey = "tagCode";
    public static final String featurePropertyIdKey = "featurePropertyId";
    public static final String currentIndexKey = "currentIndex";
    public static final String gameListPageKey = "gameListPage";
    public static final String gameDetailsPageKey = "gameDetailsPage";
    public static final String specialIdKey = "specialId";

    public static final String modSecondTab = "mod_second";
    public static final String accountTransactionReturnTab = "account-transaction-return-bmd";
    public static final String postDetailsApi = "post.details";
    public static final String postReplyDetailsApi = "post.reply.details";
    public static final String videoMyFansApi = "video.my.fans";
    public static final String videoHomeAuditApi = "video.home.audit";
    public static final String videoPlayApi = "video.play";
    public static final String videoPlayCommentApi = "video.play.comment";
    public static final String userPointsApi = "user.points";
    public static final String giftDetailApi = "gift.detail";
    public static final String cardVoucherApi = "card.voucher";
    public static final String myShareAppDetailsApi = "myShare.app.details";
    public static final String newGamePublishApi = "page.new.game.publish";
    public static final String searchH5GameKey = "search_h5_game";
    public static final String tdCodeNameKey = "tdCodeName";
    public static final String replyCommentsIdKey = "b_reply_comments_id";
    public static final String sourceNoticeKey = "source_notice";
    public static final String noticeIdKey = "noticeId";
    public static final String filterRuleKey = "filterRule";
    /**
     * Not final, unlike the key constants around it, so its text can change at runtime.
     */
    public static String payAppIdKey = "pay_appid";
    public static final String foreignIdKey = "b_foreign_id";
    public static final String commentIdKey = "b_comment_id";
    public static final String FIVE_WRITE_UP = "5";
    public static final String tabKey = "tab";
    public static final String topicTab = "topic";


    public static final String rewardAppApi = "reward.app";
    public static final String appDetailsApi = "app.details";
    public static final String headUrlParamKey = "headUrl";
    public static final String targetIdParamKey = "targetId";
    public static final String positionParamKey = "position";
    public static final String codeKey = "code";

    public static final String specialTopicTab = "special-topic";

    /**
     * Starts true, and nothing here sets it false, so code that needs a one-time first-entry
     * branch must clear it itself.
     */
    public static boolean isDetailFirstEnter = true;
    public static final int appCode21401003 = 21401003;
    public static final int errorCode20902002 = 20902002;
    public static final int errorCode40100 = 40100;

    public static final String rebateAppListApi = "rebate.application.list";
    /**
     * A page size of 7, separate from defaultPageSize (10) further down.
     */
    public static final int rebatePageSize = 7;
    public static final String is64ApkKey = "is_64apk";
    public static final String csustDate = "2018-CSUST";
    /**
     * gameLibIndex starts at 0 and sdkContent as the empty string.
     */
    public static int gameLibIndex;
    public static String sdkContent = "";
    /**
     * These have the same text as ONE_WRITE_UP, TWO_WRITE_UP and THREE_WRITE_UP, so equals treats
     * them as interchangeable.
     */
    public static final String stringOne = "1";
    public static final String stringTwo = "2";
    public static final String stringThree = "3";
    public static final String noRouteGameLibKey = "no_route_gamelib";
    public static final String iosPlatform = "ios";
    public static final String replyCommentKey = "reply_comment";
    public static final String sourceOtherKey = "source_other";
    public static final String sourceKey = "source";
    public static final String selectSellingKey = "selectSelling";
    public static final String rewardTypeKey = "reward_type";
    public static final String totalRechargeKey = "total_recharge";
    public static final String totalSignKey = "total_sign";
    public static final String installToSandboxKey = "installToSandbox";
    public static final String pellanixTab = "pellanix";
    public static final String bmmyAppTab = "bmmyapp";
    public static final String cardTab = "card";
    public static final String rechargeTab = "recharge";
    public static final String serviceTab = "service";
    public static final String myAppTab = "myapp";
    public static final String searchTab = "search";
    public static final String newGameTab = "new_game";
    public static final String kaifuTab ="kaifu";

    public static String selfRebateGuideH5Url;

    /**
     * The first prefix is also the start of the second. For example, "flag_cloud_file_save_" +
     * "id_5" equals "flag_cloud_file_save_id_" + "5", so the suffixes appended to the shorter
     * prefix must never start with "id_". A startsWith scan on the shorter prefix also matches
     * keys built from the longer one.
     */
    public static final String cloudFileSaveFlagPrefix =  "flag_cloud_file_save_";
    public static final String cloudFileSaveIdFlagPrefix = "flag_cloud_file_save_id_";


    /**
     * final fixes only the reference. The HashMap and the ArrayList of mutable PointF objects are
     * unsynchronized and shared across the process, so entries persist until removed, and
     * concurrent writers need outside locking.
     */
    public static final Map<String, String> paramMap = new HashMap<>();
    public static final List<PointF> pointList = new ArrayList<>();

    public static final String SHANGTYPE = "shangType";

    /**
     * The value -1 differs from DEFAULT_CODE_INT (0), so the two are not interchangeable.
     */
    public static final int errorCode = -1;

    public static final String FOUR_WRITE_UP = "4";
    public static String appVersion = "3.8.8";

    public static final String userStateKey = "user_state";

    public static final int CODE_ONE = 1;
    public static final int VALUE_ONE = 1;
    public static final int VALUE_TWO = 2;
    public static final String telKey = "tel";
    public static final int modTypeOne = 1;
    public static final String typeKey = "type";
    public static final String targetTypeOne = "1";
    public static final String targetTypeTwo = "2";
    public static final String orderTypeOne = "1";
    public static final String orderTypeTwo = "2";
    public static final int listTypeOne = 1;
    public static final int listTypeTwo = 2;
    public static final int listTypeThree = 3;
    public static final String commentTypeZero = "0";
    public static final String commentTypeTwo = "2";
    public static final String playOnlineKey = "playOnline";
    public static final String orderStyleKey = "orderStyle";
    public static final int pageTypeOne = 1;
    public static final int pageTypeTwo = 2;
    public static final int pageTypeThree = 3;
    public static final int pageTypeFour = 4;
    public static final int pageTypeFive = 5;
    public static final int pageTypeSix = 6;
    public static final int pageTypeEight = 8;
    public static final int pageTypeTen = 10;
    public static final String playReviewKey = "playReview";
    public static final String incomeType = "income";
    public static final String expenditureType = "expenditure";
    /**
     * Held as text "1", while defaultPageNum and defaultPageSize below are ints.
     */
    public static final String defaultTypeText = "1";
    public static final int defaultPageNum = 1;
    public static final int defaultPageSize = 10;
    /**
     * "1,2,5,7".split(",") gives four strings, "1", "2", "5" and "7", which each need parsing to
     * get int codes.
     */
    public static final String defaultTypeList = "1,2,5,7";
    public static final int voucherStatusOne = 1;
    public static final int voucherStatusTwo = 2;
    public static final int voucherStatusThree = 3;
    /**
     * Not final, so it can be changed at runtime, unlike the status ints around it.
     */
    public static String defaultStatusText = "1";
    public static final int levelOne = 1;
    public static final int levelTwo = 2;
    public static final int levelThree = 3;
    public static final int levelFour = 4;
    public static final int levelFive = 5;
    public static final int categoryOne = 1;
    public static final int categoryTwo = 2;
    public static final int categoryThree = 3;
    public static final int categoryFour = 4;
    /**
     * defaultCategory has the same value as categoryThree, and defaultSubCategory the same as
     * categoryOne.
     */
    public static final int defaultCategory = 3;
    public static final int defaultSubCategory = 1;
    public static final String birthdayKey = "birthday";
    public static final int h5TypeOne = 1;
    public static final int h5TypeFour = 4;

    // 赚豆
    public static String earnBeansTitle = "\u8d5a\u8c46";
    // 返利指南
    public static String rebateGuideTitle = "\u8fd4\u5229\u6307\u5357";
    // 申请指南
    public static String applyGuideTitle = "\u7533\u8bf7\u6307\u5357";
    // 转游指南
    public static String transferGuideTitle = "\u8f6c\u6e38\u6307\u5357";
    // 记录
    public static String recordTitle = "\u8bb0\u5f55";
    // 举报
    public static String reportTitle = "\u4e3e\u62a5";

    public static final int payTypeOne = 1;
    public static final String lostUserFeedbackTab = "2020-LostUserFeedback";
    public static final String authenticationTypeKey = "authentication_type";
    public static final int realNameTypeOne = 1;
    public static final int realNameTypeTwo = 2;
    public static final String userNickKey = "user_nick";
    public static final String headUrlKey = "head_url";
    /**
     * Message types run without gaps from 0 to 7.
     */
    public static final int messageTypeZero = 0;
    public static final int messageTypeOne = 1;
    public static final int messageTypeTwo = 2;
    public static final int messageTypeThree = 3;
    public static final int messageTypeFour = 4;
    public static final int messageTypeFive = 5;
    public static final int messageTypeSix = 6;
    public static final int messageTypeSeven = 7;
    /**
     * Status codes held as strings "0", "1" and "2", compared with equals.
     */
    public static final String shareStatusOne = "1";
    public static final String shareStatusTwo = "2";
    public static final String shareStatusZero = "0";
    public static final String auditStatusOne = "1";
    public static final String ignoreStateOne = "1";
    public static final String ignoreStateZero = "0";
    public static final int gradeOne = 1;
    public static final int gradeTwo = 2;
    public static final int gradeThree = 3;
    public static final int tabIndexZero = 0;
    public static final int tabIndexOne = 1;
    public static final int tabIndexTwo = 2;
    public static final int sizeTypeOne = 1;
    public static final int sizeTypeTwo = 2;
    public static final int cloudTypeOne = 1;
    public static final int cloudTypeTwo = 2;
    public static final int payStateOne = 1;
    public static final int payStateTwo = 2;
    /**
     * Archive states run from 0 to 3, with the zero state declared last.
     */
    public static final int archiveStateOne = 1;
    public static final int archiveStateTwo = 2;
    public static final int archiveStateThree = 3;
    public static final int archiveStateZero = 0;
    public static final int archiveTypeOne = 1;
    public static final int shareTypeOne = 1;
    public static final int shareTypeTwo = 2;
    public static final int saveTypeOne = 1;
    public static final int saveTypeTwo = 2;
    public static final String saveTypeText = "1";
    public static final int installTypeOne = 1;
    public static final int signStateZero = 0;
    public static final int signStateOne = 1;
    public static final int signStateTwo = 2;
    public static final int accelerateStateZero = 0;
    public static final int accelerateStateOne = 1;
    public static final int accelerateStateTwo = 2;
    public static final String shareArchiveIdKey = "shareArchiveId";
    public static final String forumTypeZero = "0";
    public static final String gameTypeOne = "1";
    public static final String gameTypeTwo = "2";
    public static final String gameTypeThree = "3";
    public static final String gameTypeSix = "6";
    /**
     * The item types are not contiguous: 11, 16, 17, 20 and 21 are absent, so a range check cannot
     * replace a lookup of the named values.
     */
    public static final int itemTypeOne = 1;
    public static final int itemTypeTwo = 2;
    public static final int itemTypeThree = 3;
    public static final int itemTypeFour = 4;
    public static final int itemTypeFive = 5;
    public static final int itemTypeSix = 6;
    public static final int itemTypeSeven = 7;
    public static final int itemTypeEight = 8;
    public static final int itemTypeNine = 9;
    public static final int itemTypeTen = 10;
    public static final int itemTypeTwelve = 12;
    public static final int itemTypeThirteen = 13;
    public static final int itemTypeFourteen = 14;
    public static final int itemTypeFifteen = 15;
    public static final int itemTypeEighteen = 18;
    public static final int itemTypeNineteen = 19;
    public static final int itemTypeTwentyTwo = 22;
    /**
     * View styles are 1, 2 and 4, with no 3.
     */
    public static final int viewStyleOne = 1;
    public static final int viewStyleTwo = 2;
    public static final int viewStyleFour = 4;
    public static final int columnCountTwo = 2;
    public static final int rowCountTwo = 2;
    public static final int maxCountSeven = 7;
    public static final int spanCountFour = 4;
    /**
     * All four flags equal 1, so the value alone cannot tell them apart.
     */
    public static final int clickFlag = 1;
    public static final int showFlag = 1;
    public static final int loadFlag = 1;
    public static final int openFlag = 1;
    public static final int stepTwo = 2;
    public static final int stepThree = 3;
    public static final int stepFour = 4;
    public static final int stepFive = 5;
    /**
     * Each default equals 1, the same as defaultPageNum.
     */
    public static final int defaultPage = 1;
    public static final int defaultTab = 1;
    public static final int defaultType = 1;
    public static final int defaultState = 1;
    public static final int secondTab = 2;
    public static final int markOne = 1;
    public static final int markZero = 0;
    public static final int markTypeOne = 1;
    public static final int markTypeTwo = 2;
    public static final int orderStateOne = 1;
    public static final int orderStateTwo = 2;
    public static final int refundStateZero = 0;
    public static final int refundStateOne = 1;
    public static final int rechargeStateOne = 1;
    public static final int withdrawStateOne = 1;
    public static final int withdrawStateTwo = 2;
    public static final String dealTypeOne = "1";
    public static final String dealTypeTwo = "2";
    public static final int rankOne = 1;
    public static final int rankTwo = 2;
    public static final int rankThree = 3;
    /**
     * Positions run from 0 to 3, matching tabIndexZero through tabIndexTwo for the first three.
     */
    public static final int positionZero = 0;
    public static final int positionOne = 1;
    public static final int positionTwo = 2;
    public static final int positionThree = 3;
    public static final int spanTwo = 2;
    public static final int spanThree = 3;
    public static final int spanFour = 4;
    public static final int spanFive = 5;
    public static final int spanEight = 8;
    public static final int weightOne = 1;
    public static final int weightThree = 3;
    public static final int versionTypeOne = 1;
    public static final int versionTypeTwo = 2;
    public static final int versionTypeThree = 3;
    public static final int platformTypeOne = 1;
    public static final int platformTypeTwo = 2;
    public static final int platformTypeThree = 3;
    /**
     * platformTypeDefault has the same value as platformTypeOne.
     */
    public static final int platformTypeEight = 8;
    public static final int platformTypeDefault = 1;
    /**
     * videoFlagOne has the same value as videoStateOne, so code reading an int cannot tell which
     * of the two was meant.
     */
    public static final int videoStateZero = 0;
    public static final int videoStateOne = 1;
    public static final int videoFlagOne = 1;
    public static final int videoStateTwo = 2;
    public static final int videoStateThree = 3;
    public static final int reportTypeOne = 1;
    public static final int reportTypeTwo = 2;
    public static final int replyTypeOne = 1;
    public static final int replyTypeTwo = 2;
    // 待安装
    public static final String statusToInstall = "\u5f85\u5b89\u88c5";
    // 进行中
    public static final String statusInProgress = "\u8fdb\u884c\u4e2d";
    // 已安装
    public static final String statusInstalled = "\u5df2\u5b89\u88c5";

    /**
     * 测试(2)与联调(3)环境返回第一个值，其他环境返回第二个值
     */
    public static String selectByEnvironment(String testValue, String releaseValue) {
        // Reads EnvConfig.currentEnv, not currentEnvironmentId. initEnvironment writes both, but
        // code that sets EnvConfig.currentEnv directly changes this result without touching
        // currentEnvironmentId.
        int environment = EnvConfig.currentEnv;
        // Worked cases: 2 or 3 returns testValue. 1, 4, 5 or any other number, including one never
        // passed to initEnvironment, returns releaseValue, so unknown environments fall to the
        // release side.
        return environment != 2 && environment != 3 ? releaseValue : testValue;
    }

    /**
     * 设置运行环境，并据此初始化各H5与接口地址
     */
    // Constants and state the screens read under these names.
    public static final int ZERO = 0;
    public static final int ONE = 1;
    /** Column counts of a multi-column text. */
    public static final int P0_MODE = 0;
    public static final int P1_MODE = 1;
    public static final int P3_MODE = 3;
    public static final int P4_MODE = 4;
    /** A received count is shown only above this. */
    public static final int APP_MODE = 0;
    /**
     * All of these equal 0, so their values are interchangeable and only the name at each use
     * tells them apart.
     */
    public static final int DEFAULT_NUMBER = 0;
    public static final int DEFAULT_PAGE_INDEX = 0;
    public static final int DEFAULT_SIZE = 0;
    public static final int defaultCount = 0;
    public static final int defaultIntValue = 0;
    /**
     * A long 0, so id comparisons with long fields need no widening at the call site.
     */
    public static final long defaultUserId = 0L;
    public static final int emptyCount = 0;
    public static final int incrementValue = 1;
    /** The tabs of "my games". */
    public static final int TAB_PLAYED = 0;
    public static final int TAB_COLLECT = 1;
    /** The first tabs of the home screen's strip that are fixed. */
    public static final int fourTabs = 4;
    /** Kinds of a plug-in download, and the subscription type of an update. */
    public static final int TYPE_DOWNLOAD = 1;
    public static final int TYPE_UPDATE = 2;
    /**
     * Same text as the non-final channel string among the login types declared earlier; this copy
     * is final.
     */
    public static final String TYPE_WECHAT = "wechat";
    /**
     * Two authentication states, 0 and 1.
     */
    public static final int AUTHENTICATE_STATUS_UNVERIFIED = 0;
    public static final int AUTHENTICATE_STATUS_MINOR = 1;
    /** A rebate whose gift code already exists. */
    public static final int CDK_EXISTS = 1;
    /**
     * A fixed retry limit of 3. The mutable retryCount further down starts at 0 and is separate.
     */
    public static final int RETRY_TIMES = 3;
    public static final int giftCodeDisplayLimit = 1;
    /**
     * Two rows collapsed and six expanded; historyMinCount is 0.
     */
    public static final int historyCollapsedRows = 2;
    public static final int historyExpandedRows = 6;
    public static final int historyMinCount = 0;
    /**
     * All five of these flags equal 1.
     */
    public static final int speedModeFlag = 1;
    public static final int antiAddictionGameFlag = 1;
    public static final int vipDiscountPlan = 1;
    public static final int appModeConfigure = 1;
    public static final int loginTypeIndex = 1;
    /** The virtual engine's install state: not installed, or the third (newest) version. */
    public static final int sizeIndex = 0;
    public static final int threeVersion = 3;
    public static final String customCategoryIdValue = "customCategoryId";
    public static final String featurePropertyValue = "featurePropertyId";
    public static final String gameTagIdValue = "gameTagId";
    /**
     * The success and failure keys differ only in their last word.
     */
    public static final String realNameSuccessKey = "real_name_success";
    public static final String realNameFailedKey = "real_name_failed";
    /** Base versions of the mod and the 32-bit engine sent with an install report. */
    public static final String MOD_BASELIN_INSTALL = "mod_baseline";
    public static final String JB_BASELIN_INSTALL = "jb_baseline";
    /** Ad slot ids; empty means the ids in the resources are used. */
    public static String OPEN_SYVIMEX_ADID = "";
    /**
     * Not final, so startup code may overwrite these empty defaults.
     */
    public static String INSERT_SCREEN_MAIN_ADID = "";
    public static String INSERT_SCREEN_MOD_ADID = "";
    /**
     * Runtime state: the ints and longs start at 0 and the primitive booleans at false.
     * wxLoginDisabled is a boxed Boolean that starts false.
     */
    public static int modAppId;
    public static int retryCount;
    public static long currentTimestamp;
    public static long cachedSizeLong;
    public static boolean isStartModeEnabled;
    public static boolean queueInstalledDialog;
    public static boolean sandboxDirectInstall;
    public static boolean trackDownloadSource;
    public static Boolean wxLoginDisabled = false;
    /**
     * newbieWelfareJumpUrl starts null, while the three time strings start empty.
     */
    public static String newbieWelfareJumpUrl;
    public static String newbieWelfareTime = "";
    public static String voucherActivityStartTime = "";
    public static String voucherActivityEndTime = "";
    /**
     * Not set at declaration. initEnvironment copies discountGameH5Url, reservesH5Url,
     * inviteRuleH5Url and cardIntroH5Url into these four.
     */
    public static String ZK_DISCOUNTGAME;
    public static String CLOUD_PHONE_APPOINTMENT;
    public static String INVITE_RULE_URL;
    public static String EXP_H5_URL;

    /**
     * Call this before reading any address field; a later call with another id rebuilds every
     * field it assigns. Ids 1 to 5 map to UrlConfig's PRODUCT, TEST, JOIN, RELEASE and RAP. Any
     * other id still updates both stored ids but skips every branch, so UrlConfig keeps its
     * previous environment and the addresses are rebuilt from that.
     */
    public static void initEnvironment(int environment) {
        // Both ids are written before the branch, so both copies hold the id even when no branch
        // matches. selectByEnvironment then returns its release value for such an id. This is the
        // only assignment to currentEnvironmentId in this class.
        currentEnvironmentId = environment;
        EnvConfig.currentEnv = environment;
        // Ids 2, 3 and 5 share the test resource base, while 1 and 4 share the production one.
        if (environment == 1) {
            UrlConfig.setEnvironment("PRODUCT");
            h5ResourceBaseUrl = "https://static.example/";
        } else if (environment == 2) {
            UrlConfig.setEnvironment("TEST");
            h5ResourceBaseUrl = "https://static-test.example/";
        } else if (environment == 3) {
            UrlConfig.setEnvironment("JOIN");
            h5ResourceBaseUrl = "https://static-test.example/";
        } else if (environment == 4) {
            UrlConfig.setEnvironment("RELEASE");
            h5ResourceBaseUrl = "https://static.example/";
        } else if (environment == 5) {
            UrlConfig.setEnvironment("RAP");
            h5ResourceBaseUrl = "https://static-test.example/";
        }
        // h5Domain must be set before the lines below, many of which concatenate it. getDomain is
        // called here and again on the next line, both after setEnvironment, so both reflect the
        // same environment.
        h5Domain = UrlConfig.getDomain("SYVIMEX_H5_DOMAIN");
        h5BaseUrl = UrlConfig.getDomain("SYVIMEX_H5_DOMAIN") + "syvimex-h5/";
        // From here on, each line only reads h5Domain, h5BaseUrl or "API_DOMAIN", so their
        // relative order does not matter except for the four alias assignments further down.
        snatchTreasureRuleH5Url = h5BaseUrl + "snatch-treasure/rule";
        // Same result as h5BaseUrl + "bmbmall/", because h5BaseUrl is h5Domain plus "syvimex-h5/".
        bmallH5Url = h5Domain + "syvimex-h5/bmbmall/";
        // bmdDetailH5Url points into the same "bmdmall/" directory as bmdMallH5Url.
        bmdMallH5Url = h5Domain + "syvimex-h5/bmdmall/";
        bmdDetailH5Url = h5Domain + "syvimex-h5/bmdmall/detail.html";
        cardIntroH5Url = h5BaseUrl + "bmdsc/cardintr.html";
        vipIntroH5Url = h5BaseUrl + "help/vipintr.html";
        inviteRuleH5Url = h5BaseUrl + "bmdsc/inviterule.html";
        syvimexDouH5Url = h5BaseUrl + "help/bamendou.html";
        helpLianxiH5Url = h5BaseUrl + "help/lianxi.html";
        mianzeH5Url = h5BaseUrl + "help/mianze.html";
        userAgreementH5Url = h5BaseUrl + "help/yonghu.html";
        cloudShareAgreementH5Url = h5BaseUrl + "cloud-archive/share-agreement";
        agreementH5Url = h5BaseUrl + "xieyi/";
        // Written as h5Domain + "syvimex-h5/", which produces the same prefix as h5BaseUrl.
        oemApplyH5Url = h5Domain + "syvimex-h5/oem/apply.html";
        helpKefuH5Url = h5Domain + "syvimex-h5/help/kefu/kefutext.html";
        oemGuideH5Url = h5Domain + "syvimex-h5/oem/guide.html";
        transferenceGuideH5Url = h5Domain + "syvimex-h5/transference/guide.html";
        // Sits at the domain root without the "syvimex-h5/" segment.
        yundiannaoH5Url = h5Domain + "yundiannao/";
        // Both static API addresses share the "v3571/api/static/" path on the API domain.
        syvimexDouApiUrl = UrlConfig.getDomain("API_DOMAIN") + "v3571/api/static/bamendou";
        mianzeApiUrl = UrlConfig.getDomain("API_DOMAIN") + "v3571/api/static/mianze";
        // Sits under "syvimex/message/" on the bare domain, not under the "syvimex-h5/" base. The
        // trailing "?id=" means callers append only the id, so id 42 yields an address ending in
        // "message_detail.html?id=42".
        messageDetailH5Url = h5Domain + "syvimex/message/message_detail.html?id=";
        // Everything after "#" is a fragment that the browser does not send to the server, so any
        // query parameter has to be inserted before "#smrz", not appended after it.
        kefuSmrzH5Url = h5Domain + "syvimex-h5/help/kefu/kefutext.html#smrz";
        // Same text as bmdMallH5Url, since h5BaseUrl already ends in "syvimex-h5/".
        bmdMallPath = h5BaseUrl + "bmdmall/";
        videoEtiquetteH5Url = h5BaseUrl + "video/etiquette/index.html";
        vowAnswerH5Url = h5BaseUrl + "vow/answer/";
        transactionLianxiH5Url = h5BaseUrl + "help/lianxi_transaction/index.html";
        specificationH5Url = h5BaseUrl + "help/comment/specification.html";
        discountGameH5Url = h5BaseUrl + "h5-static/discountgame";
        reservesH5Url = h5BaseUrl + "reserves/index.html";
        // These aliases copy the values just computed, so they must stay below the lines that
        // assign their sources. The copy is a reference to an immutable string, so a later change
        // to discountGameH5Url alone leaves ZK_DISCOUNTGAME unchanged until initEnvironment runs
        // again.
        ZK_DISCOUNTGAME = discountGameH5Url;
        CLOUD_PHONE_APPOINTMENT = reservesH5Url;
        INVITE_RULE_URL = inviteRuleH5Url;
        EXP_H5_URL = cardIntroH5Url;
        // Both fields get the same text ending in "?inAppId=", so callers append the app id.
        transferenceNewSchemeH5Url = h5BaseUrl + "transference/newscheme.html?inAppId=";
        transferenceSchemeUrl = h5BaseUrl + "transference/newscheme.html?inAppId=";
        // Sits under "h5/activity/" on the bare domain, outside the "syvimex-h5/" base, as
        // festival2021H5Url does below.
        specialWeeklyH5Url = h5Domain + "h5/activity/special/weekly/home";
        exchangeListH5Url = h5BaseUrl + "exchange/list";
        achievementRuleH5Url = h5BaseUrl + "achievement/rule";
        // Uses h5Domain + "transaction/wenan/images/", a different directory from
        // accountTransactionJsonH5Url, which sits under h5BaseUrl + "transaction/wenan/".
        wenanImagesH5Url = h5Domain + "transaction/wenan/images/";
        selfRebateGuideH5Url = h5BaseUrl + "sdk/selfrebate/guide.html";
        // Same text as agreementH5Url.
        agreementSecondUrl = h5BaseUrl + "xieyi/";
        instructionsH5Url = h5BaseUrl + "help/instructions/index.html";
        accountTransactionJsonH5Url = h5BaseUrl + "transaction/wenan/account_transaction_text.json";
        biuH5Url = h5BaseUrl + "biu/";
        festival2021H5Url = h5Domain + "h5/activity/festival_2021/0203/home";
        // As with kefuSmrzH5Url, "#smrzhfcm" is a fragment, so any query parameter belongs before
        // the "#".
        kefuSmrzHfcmH5Url = h5BaseUrl + "help/kefu/kefutext.html#smrzhfcm";
        sandboxHelpH5Url = h5BaseUrl + "help/sandbox-usinghelp.html";
    }
}
