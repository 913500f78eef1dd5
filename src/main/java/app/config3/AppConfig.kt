/*
 * Application-wide constants and a small amount of mutable global state, grouped into holder
 * classes nested in one outer class. The outer companion mixes compile-time constants with flags,
 * a parameter map, cached bytes, an account holder and a pending target, all of which any caller
 * can read or overwrite at any time. BusinessConstants holds business codes, action names and
 * JSON-style keys, plus the only functions here: a getter and setter around one nullable string.
 * RouterPaths, StatusCodes and ExamConstants are pure lookup tables with no state or required call
 * order. Members marked @JvmStatic also get static accessors, so Java callers can reach them
 * without going through the companion.
 */
package app.config3


import app.util.RedPointManager
import kotlin.jvm.JvmStatic

/**
 * Everything lives in the companion or in nested classes, so callers never need an instance; the
 * nested classes are not inner, so they carry no reference to an AppConfig object.
 */
class AppConfig {
    companion object {
        /** The status the server gives a request that succeeded. */
        const val SUCCESS: Int = 1
        /**
         * Unlike SUCCESS this is a plain val, so callers read it through its accessor and it
         * cannot appear where a compile-time constant is required, such as an annotation argument.
         */
        val defaultMode: Int = 1
        /**
         * Derived as 10 × 1000 = 10000 milliseconds, that is ten seconds.
         */
        val timeoutMillis: Int = 10 * 1000
        val pollInterval: Int = 1
        /**
         * The map starts empty but its type allows null, so callers must handle both an empty map
         * and a null one if something assigns null. It is shared by reference, so entries put by
         * one caller are seen by all.
         */
        @JvmStatic var paramMap: HashMap<String, String>? = HashMap()
        /**
         * Both flags start false and are writable by any caller; nothing in this class resets
         * them.
         */
        var gameStarted: Boolean = false
        var downloadEnabled: Boolean = false
        /**
         * Holds null until some caller assigns an account object, so every read needs a null
         * check.
         */
        @JvmStatic var currentAccount: RedPointManager? = null
        const val placeholderText: String = ""
        /**
         * saveAppDownloadPath begins with a slash, so joining the two gives
         * "/mnt/sdcard/bmsq/download/saveapp" with no doubled separator.
         */
        const val sdcardPath: String = "/mnt/sdcard"
        const val emptyPath: String = ""
        const val saveAppDownloadPath: String = "/bmsq/download/saveapp"
        /**
         * Starts null. Because an array is shared by reference, a caller that reads it and changes
         * its bytes changes what every other reader sees.
         */
        @JvmStatic var cachedData: ByteArray? = null
        const val h5GameType: String = "h5Game"
        /**
         * successResult and failResult are result strings that must be compared with == on
         * content, not against SUCCESS, which is an Int.
         */
        const val successResult: String = "success"
        const val failResult: String = "fail"
        @JvmStatic var suitableGameFound: Boolean = false

        /**
         * Both scope strings are var rather than const, so they can be replaced at runtime and
         * every reader sees the latest assignment.
         */
        var noSuitableGameScope: String = "syvimex-h5/sdk-node/scope/noSuitableGame"
        var suitableGameScope: String = "syvimex-h5/sdk-node/scope/SuitableGame"

        /**
         * Starts non-null, but its type allows null, so readers must handle both a null target and
         * one that was never filled in.
         */
        @JvmStatic var pendingTarget: String? = ""
    }

    class BusinessConstants {
        /**
         * Naming the companion BusinessAccessor means Java callers reach these members as
         * BusinessConstants.BusinessAccessor, while Kotlin callers can write
         * BusinessConstants.getToken() directly.
         */
        companion object BusinessAccessor {
            /**
             * The Int types run 2 to 5 and the string codes "1" to "6" are separate constants; an
             * Int 2 never equals the string "2", so the caller must pick the form that matches the
             * data it compares.
             */
            const val typeTwo: Int = 2
            const val typeThree: Int = 3
            const val typeFour: Int = 4
            const val typeFive: Int = 5
            const val typeOneCode: String = "1"
            const val typeTwoCode: String = "2"
            const val typeThreeCode: String = "3"
            const val typeFourCode: String = "4"
            const val typeFiveCode: String = "5"
            const val typeSixCode: String = "6"
            const val platformAndroid: String = "android"
            const val cancelAction: String = "cancel"
            const val editPriceAction: String = "editPrice"
            const val emptyActionN: String = ""
            const val copyWriteAction: String = "copyWrite"
            const val emptyActionQ: String = ""
            /**
             * modeOne and modeTwo share the values 1 and 2 with other constants here, so a bare
             * Int carries no marker of which group it came from.
             */
            const val modeOne: Int = 1
            const val modeTwo: Int = 2
            const val systemSource: String = "system"
            const val emptyUnused: String = ""
            const val appPopUpType: String = "app_pop_up"
            /**
             * The states run in sequence from 0 to 5, so each value identifies exactly one state
             * name.
             */
            const val stateIdle: Int = 0
            const val stateStarted: Int = 1
            const val stateFinished: Int = 2
            const val stateFailed: Int = 3
            const val stateCancelled: Int = 4
            const val stateExpired: Int = 5
            const val maxCount: Int = 10
            const val emptyText: String = ""
            const val flagOne: Int = 1

            // The signed-in user's token: set at login (setSelectedAction, updateToken), read by getToken
            var selectedAction: String? = null

            /**
             * Reads the same field that updateToken writes and that callers may also assign
             * directly; it returns null until either has happened.
             */
            fun getToken(): String? = selectedAction

            /**
             * Overwrites the stored value unconditionally; passing null clears it, and later
             * getToken calls then return null.
             */
            fun updateToken(token: String?) {
                selectedAction = token
            }

            const val loginRequiredCode: Int = 40100
            const val accountTransactionType = "account-transaction"
            const val titleKey = "title"
            const val isClinchKey = "is_clinch"
            const val addGameAction = "addGame"
            const val selectTrumpetAction = "selectTrumpet"
            const val gameIdKey = "game_id"
            const val emptyKeyS = ""
            const val applySuccessAction = "applySuccess"
            const val saleType = "sale"
            const val clinchType = "clinch"

            /**
             * roleBuyer and roleSeller both equal 1, so a check against either constant matches
             * the same value, and a role read back from a stored 1 cannot be told apart between
             * them.
             */
            const val roleBuyer = 1
            const val roleFour = 4
            const val roleNone = 0
            const val roleSeller = 1

            /**
             * Evaluated once, when this companion is first initialized, from a different AppConfig
             * class named in full to avoid clashing with this one. If that source is null the
             * Elvis operator substitutes an empty string, and later changes to the source are not
             * picked up.
             */
            val customerService: String = app.core.base.config.AppConfig.transactionLianxiH5Url ?: ""

            /**
             * An interface used only as a namespace for its named companion's constants; nothing
             * implements it here.
             */
            interface DefaultValues {
                companion object DefaultValuesHolder {
                    const val emptyValueOne: String = ""
                    const val emptyValueTwo: String = ""
                }
            }
        }
    }

    /**
     * Each non-empty path has the form "/group/Name" with exactly two segments, and the constant
     * name mirrors the final segment.
     */
    class RouterPaths {
        companion object {
            const val newGameActivityPath: String = "/appCenter/NewGameActivity"
            const val videoReleaseActivityPath: String = "/braroRia/VideoReleaseActivity"
            const val openServiceActivityPath: String = "/appCenter/OpenServiceActivity"
            const val videoFromCommentActivityPath: String = "/braroRia/VideoFromCommentActivity"
            const val sharingApplicationActivityPath: String = "/appCenter/SharingApplicationActivity"
            const val videoReportingActivityPath: String = "/braroRia/VideoReportingActivity"
            const val myGameActivityPath: String = "/appCenter/MyGameActivity"
            const val gvWebViewActivityPath: String = "/braroRia/GVWebViewActivity"
            const val myBillActivityPath: String = "/appCenter/MyBillActivity"
            const val myFansActivityPath: String = "/braroRia/MyFansActivity"
            const val billDetailsActivityPath: String = "/appCenter/BillDetailsActivity"
            const val bmVowActivityPath: String = "/forum/BmVowActivity"
            const val timeLimitTaskActivityPath: String = "/appCenter/TimeLimitTaskActivity"
            const val topicActivityPath: String = "/forum/TopicActivity"
            const val securePaymentActivityPath: String = "/appCenter/SecurePaymentActivity"
            const val boradDetailActivityPath: String = "/forum/BoradDetailActivity"
            const val updateShareAppActivityPath: String = "/appCenter/UpdateShareAppActivity"
            const val addDiscussActivityPath: String = "/forum/AddDiscussActivity"
            const val giftDetailsActivityPath: String = "/appCenter/GiftDetailsActivity"
            /**
             * Although the names are similar, this path and commentDetailsActivityPath differ in
             * both group (forum versus appCenter) and spelling, so they identify different
             * destinations.
             */
            const val forumCommentDetailActivityPath: String = "/forum/CommentDetailActivity"
            const val commentDetailsActivityPath: String = "/appCenter/CommentDetailsActivity"
            const val complaintActivityPath: String = "/forum/ComplaintActivity"
            const val gameRankActivityPath: String = "/appCenter/GameRankActivity"
            const val dressUpActivityPath: String = "/forum/DressUpActivity"
            const val modChooseGameActivityPath: String = "/appCenter/ModChooseGameActivity"
            const val replyAddPostActivityPath: String = "/forum/ReplyAddPostActivity"
            const val voucherAcquisitionActivityPath: String = "/appCenter/VoucherAcquisitionActivity"
            const val replyAddUserActivityPath: String = "/forum/ReplyAddUserActivity"
            const val homeAmwayWallActivityPath: String = "/appCenter/HomeAmwayWallActivity"
            const val rewardRecordActivityPath: String = "/forum/RewardRecordActivity"
            const val homeHotClassifyActivityPath: String = "/appCenter/HomeHotClassifyActivity"
            const val communityDetailFragmentPath: String = "/forum/CommunityDetailFragment"
            const val newTourLaunchActivityPath: String = "/appCenter/NewTourLaunchActivity"
            const val forumUserActivityPath: String = "/forum/ForumUserActivity"
            const val newGameAppointmentActivityPath: String = "/appCenter/NewGameAppointmentActivity"
            const val toBePublishedActivityPath: String = "/forum/ToBePublishedActivity"
            const val newGameStartingActivityPath: String = "/appCenter/NewGameStartingActivity"
            const val sandboxAppStartActivityPath: String = "/modManager/SandboxAppStartActivity"
            const val braroRiaMoreActivityPath: String = "/appCenter/BraroRiaMoreActivity"
            const val playerArchiveActivityPath: String = "/modManager/PlayerArchiveActivity"
            const val columnTemplateActivityPath: String = "/appCenter/ColumnTemplateActivity"
            const val archiveDetailsActivityPath: String = "/modManager/ArchiveDetailsActivity"
            const val commonGameCategoryActivityPath: String = "/appCenter/CommonGameCategoryActivity"
            const val cloudFileListActivityPath: String = "/modManager/CloudFileListActivity"
            const val findGameActivityPath: String = "/appCenter/FindGameActivity"
            const val myCloudFileShareActivityPath: String = "/modManager/MyCloudFileShareActivity"
            const val verificationCodeLoginActivityPath: String = "/userCenter/VerificationCodeLoginActivity"
            const val installModAppProgressActivityPath: String = "/modManager/InstallModAppProgressActivity"
            const val realNameActivityPath: String = "/userCenter/RealNameActivity"
            const val modDownloadInstallStartActivityPath: String = "/modManager/ModDownloadInstallStartActivity"
            const val authenticationMsgActivityPath: String = "/userCenter/AuthenticationMsgActivity"
            const val realNameAntiAddictionActivityPath: String = "/userCenter/RealNameAntiAddictionActivity"
            /**
             * loadingActivityPath, mainActivityPath and gameFreeActivityPath are the only entries
             * in the "/app" group.
             */
            const val loadingActivityPath: String = "/app/LoadingActivity"
            const val loginActivityPath: String = "/userCenter/LoginActivity"
            const val mainActivityPath: String = "/app/MainActivity"
            const val registerByUserNameActivityPath: String = "/userCenter/RegisterByUserNameActivity"
            const val gameFreeActivityPath: String = "/app/GameFreeActivity"
            const val couponPackageActivityPath: String = "/userCenter/CouponPackageActivity"
            const val webViewActivityPath: String = "/webModule/WebViewActivity"
            const val myEightGateCoinActivityPath: String = "/userCenter/MyEightGateCoinActivity"
            const val takeTreasureDetailActivityPath: String = "/transaction/TakeTreasureDetailActivity"
            const val bmRechargeActivityPath: String = "/userCenter/BmRechargeActivity"
            const val officialSelectionActivityPath: String = "/transaction/OfficialSelectionActivity"
            const val bindTelActivityPath: String = "/userCenter/BindTelActivity"
            const val transactionDetailsActivityPath: String = "/transaction/TransactionDetailsActivity"
            const val myAssetsActivityPath: String = "/userCenter/MyAssetsActivity"
            const val commodityDetailsActivityPath: String = "/transaction/CommodityDetailsActivity"
            const val setAccountPwActivityPath: String = "/userCenter/SetAccountPwActivity"
            const val unusedPathJ: String = ""
            const val atEnableVerifyActivityPath: String = "/userCenter/AtEnableVerifyActivity"
            const val bmAppGmDetailActivityPath: String = "/ui/BmAppGmDetailActivity"
            const val accountAndSafeActivityPath: String = "/userCenter/AccountAndSafeActivity"
            const val bmMoreActivityPath: String = "/appCenter/BmMoreActivity"
            const val settingActivityPath: String = "/userCenter/SettingActivity"
            const val gameModActivityPath: String = "/appCenter/GameModActivity"
            const val leadingTheWayActivityPath: String = "/userCenter/LeadingTheWayActivity"
            const val bmAppDetailActivityPath: String = "/appCenter/BmAppDetailActivity"
            const val allAchievementActivityPath: String = "/userCenter/AllAchievementActivity"
            const val draftsActivityPath: String = "/appCenter/DraftsActivity"
            const val newVipUserCenterActivityPath: String = "/userCenter/NewVipUserCenterActivity"
            const val bmSearchActivityPath: String = "/appCenter/BmSearchActivity"
            const val userInfoActivityPath: String = "/userCenter/UserInfoActivity"
            const val appCommonIndicatorActivityPath: String = "/appCenter/AppCommonIndicatorActivity"
            const val inputUserInfoForFindPasswordActivityPath: String = "/userCenter/InputUserInfoForFindPasswordActivity"
            const val gameClassifyActivityPath: String = "/appCenter/GameClassifyActivity"
            const val registerByTelActivityPath: String = "/userCenter/RegisterByTelActivity"
            const val unusedPathS: String = ""
            const val messageCenterActivityPath: String = "/userCenter/MessageCenterActivity"
            const val myGiftActivityPath: String = "/appCenter/MyGiftActivity"
            const val rebateGiftCodeActivityPath: String = "/userCenter/RebateGiftCodeActivity"
            const val h5GameHomePageActivityPath: String = "/appCenter/H5GameHomePageActivity"
            const val rebateActivityPath: String = "/userCenter/RebateActivity"
            const val activityCenterPath: String = "/appCenter/ActivityCenter"
            const val rebateOldActivityPath: String = "/userCenter/RebateOldActivity"
            const val officialStandAloneActivityPath: String = "/appCenter/OfficialStandAloneActivity"
            const val invitingFriendsActivityPath: String = "/userCenter/InvitingFriendsActivity"
            const val goodGamePushActivityPath: String = "/appCenter/GoodGamePushActivity"
            const val earnBeansCenterActivityPath: String = "/userCenter/EarnBeansCenterActivity"
            const val allTopicsActivityPath: String = "/appCenter/AllTopicsActivity"
            const val msgSubListActivityPath: String = "/userCenter/MsgSubListActivity"
            const val unusedPathZ: String = ""
            const val downloadManagerActivityPath: String = "/downloadFramework/DownloadManagerActivity"
        }
    }

    /**
     * The eight codes are the consecutive integers 1 to 8, and each name spells its own value.
     */
    class StatusCodes {
        companion object {
            const val codeOne: Int = 1
            const val codeTwo: Int = 2
            const val codeThree: Int = 3
            const val codeFour: Int = 4
            const val codeFive: Int = 5
            const val codeSix: Int = 6
            const val codeSeven: Int = 7
            const val codeEight: Int = 8
        }
    }

    class ExamConstants {
        companion object {
            /**
             * The key is paired with the string "1" rather than an Int, so a value read for
             * is_exam must be compared as text to match examValueOne.
             */
            const val isExamKey = "is_exam"
            const val examValueOne = "1"
            const val emptyExamValue: String = ""
        }
    }
}
