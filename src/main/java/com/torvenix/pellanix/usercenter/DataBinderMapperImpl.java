/*
 * Turns this module's layout resource ids into generated data binding objects, and answers the
 * reverse questions: which layout a root tag names, and which property name a numeric binding id
 * stands for. getDataBinder passes a resource id through INTERNAL_LAYOUT_ID_LOOKUP to a small
 * LAYOUT_ number. It then checks the root view's tag against the one string that layout's case
 * accepts and constructs the matching binding. getLayoutId reads InnerLayoutIdLookup and
 * convertBrIdToString reads InnerBrLookup; all three tables are static, filled once at class
 * initialisation and only read by the methods here. collectDependencies returns four further
 * mappers for layouts this one does not own.
 */
package com.torvenix.pellanix.usercenter;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.usercenter.databinding.ActivityAboutUsBindingImpl;
import com.torvenix.pellanix.usercenter.databinding.ActivityAccountAndSafeBindingImpl;
import com.torvenix.pellanix.usercenter.databinding.ActivityAchievementValueDetailsBindingImpl;
import com.torvenix.pellanix.usercenter.databinding.ActivityAllAchievementBindingImpl;
import com.torvenix.pellanix.usercenter.databinding.ActivityAllCardBindingImpl;
import com.torvenix.pellanix.usercenter.databinding.ActivityAllCashCouponBindingImpl;
import com.torvenix.pellanix.usercenter.databinding.ActivityAllVouchersBindingImpl;
import com.torvenix.pellanix.usercenter.databinding.ActivityAuthenticationMsgBindingImpl;
import com.torvenix.pellanix.usercenter.databinding.ActivityBeanDetailsBindingImpl;
import com.torvenix.pellanix.usercenter.databinding.ActivityBindTelBindingImpl;
import com.torvenix.pellanix.usercenter.databinding.ActivityCardDetailsBindingImpl;
import com.torvenix.pellanix.usercenter.databinding.ActivityCashCouponBindingImpl;
import com.torvenix.pellanix.usercenter.databinding.ActivityCouponPackageBindingImpl;
import com.torvenix.pellanix.usercenter.databinding.ActivityDeveloperBindingImpl;
import com.torvenix.pellanix.usercenter.databinding.ActivityDownloadSettingBindingImpl;
import com.torvenix.pellanix.usercenter.databinding.ActivityEarnBeansCenterBindingImpl;
import com.torvenix.pellanix.usercenter.databinding.ActivityEnableAtVerifyBindingImpl;
import com.torvenix.pellanix.usercenter.databinding.ActivityFindpasswordByTelBindingImpl;
import com.torvenix.pellanix.usercenter.databinding.ActivityIgnoredBindingImpl;
import com.torvenix.pellanix.usercenter.databinding.ActivityIncomeDetailsBindingImpl;
import com.torvenix.pellanix.usercenter.databinding.ActivityInputuserinfoForFindpwdBindingImpl;
import com.torvenix.pellanix.usercenter.databinding.ActivityInvitingFriendsBindingImpl;
import com.torvenix.pellanix.usercenter.databinding.ActivityLeadingTheWayBindingImpl;
import com.torvenix.pellanix.usercenter.databinding.ActivityLoginBindingImpl;
import com.torvenix.pellanix.usercenter.databinding.ActivityMessageCenterBindingImpl;
import com.torvenix.pellanix.usercenter.databinding.ActivityMessageSubListBindingImpl;
import com.torvenix.pellanix.usercenter.databinding.ActivityMyEightGateCoinBindingImpl;
import com.torvenix.pellanix.usercenter.databinding.ActivityRealNameBindingImpl;
import com.torvenix.pellanix.usercenter.databinding.ActivityRealNameAntiAddictionBindingImpl;
import com.torvenix.pellanix.usercenter.databinding.ActivityRebateBindingImpl;
import com.torvenix.pellanix.usercenter.databinding.ActivityRebateGiftCodeBindingImpl;
import com.torvenix.pellanix.usercenter.databinding.ActivityRegisterByTelBindingImpl;
import com.torvenix.pellanix.usercenter.databinding.ActivityRegisterByUsernameBindingImpl;
import com.torvenix.pellanix.usercenter.databinding.ActivityResetPasswordBindingImpl;
import com.torvenix.pellanix.usercenter.databinding.ActivityRevenueExpenditureBindingImpl;
import com.torvenix.pellanix.usercenter.databinding.ActivitySetAccountPwBindingImpl;
import com.torvenix.pellanix.usercenter.databinding.ActivitySettingBindingImpl;
import com.torvenix.pellanix.usercenter.databinding.ActivityTransactionDetailsBindingImpl;
import com.torvenix.pellanix.usercenter.databinding.ActivityUpdateUserInfoBindingImpl;
import com.torvenix.pellanix.usercenter.databinding.ActivityUseRecordsBindingImpl;
import com.torvenix.pellanix.usercenter.databinding.ActivityUserinfoBindingImpl;
import com.torvenix.pellanix.usercenter.databinding.ActivityVerificationLoginBindingImpl;
import com.torvenix.pellanix.usercenter.databinding.ActivityVipCenterBindingImpl;
import com.torvenix.pellanix.usercenter.databinding.ActivityVoucherDetailsBindingImpl;
import com.torvenix.pellanix.usercenter.databinding.AdapterSmallRecyclingBindingImpl;
import com.torvenix.pellanix.usercenter.databinding.DialogActivityApplicationBindingImpl;
import com.torvenix.pellanix.usercenter.databinding.DialogCustomAvatarBindingImpl;
import com.torvenix.pellanix.usercenter.databinding.DialogGiftCdkBindingImpl;
import com.torvenix.pellanix.usercenter.databinding.DialogHeadIconSelectorBindingImpl;
import com.torvenix.pellanix.usercenter.databinding.DialogRewardDetailsBindingImpl;
import com.torvenix.pellanix.usercenter.databinding.DialogSignSuccessfullyPopBindingImpl;
import com.torvenix.pellanix.usercenter.databinding.DialogUserSignSuccessBindingImpl;
import com.torvenix.pellanix.usercenter.databinding.FragmentAchievementValueBindingImpl;
import com.torvenix.pellanix.usercenter.databinding.FragmentApplicationRecordTabBindingImpl;
import com.torvenix.pellanix.usercenter.databinding.FragmentSyvimexBeanListBindingImpl;
import com.torvenix.pellanix.usercenter.databinding.FragmentCanUsedBindingImpl;
import com.torvenix.pellanix.usercenter.databinding.FragmentContactInfoBindingImpl;
import com.torvenix.pellanix.usercenter.databinding.FragmentExpiredBindingImpl;
import com.torvenix.pellanix.usercenter.databinding.FragmentGameExclusiveCouponBindingImpl;
import com.torvenix.pellanix.usercenter.databinding.FragmentHaveExhaustedBindingImpl;
import com.torvenix.pellanix.usercenter.databinding.FragmentMessageListBindingImpl;
import com.torvenix.pellanix.usercenter.databinding.FragmentMessageReplayLikeBindingImpl;
import com.torvenix.pellanix.usercenter.databinding.FragmentMessageSysSublistBindingImpl;
import com.torvenix.pellanix.usercenter.databinding.FragmentMineBindingImpl;
import com.torvenix.pellanix.usercenter.databinding.FragmentPlatformCouponBindingImpl;
import com.torvenix.pellanix.usercenter.databinding.FragmentRebateApplyBindingImpl;
import com.torvenix.pellanix.usercenter.databinding.FragmentUpdateNicknameBindingImpl;
import com.torvenix.pellanix.usercenter.databinding.FragmentUpdatePasswordBindingImpl;
import com.torvenix.pellanix.usercenter.databinding.FragmentUpdateSexBindingImpl;
import com.torvenix.pellanix.usercenter.databinding.FragmentUpdateTelBindingImpl;
import com.torvenix.pellanix.usercenter.databinding.FragmentUpdateUsernameBindingImpl;
import com.torvenix.pellanix.usercenter.databinding.FragmentUpdatetwoTelBindingImpl;
import com.torvenix.pellanix.usercenter.databinding.HeadVipDayBindingImpl;
import com.torvenix.pellanix.usercenter.databinding.ItemAchievementWayBindingImpl;
import com.torvenix.pellanix.usercenter.databinding.ItemActivityRebateBindingImpl;
import com.torvenix.pellanix.usercenter.databinding.ItemAllAchievementWayBindingImpl;
import com.torvenix.pellanix.usercenter.databinding.ItemGameExclusiveCouponBindingImpl;
import com.torvenix.pellanix.usercenter.databinding.ItemGiftCdkContentBindingImpl;
import com.torvenix.pellanix.usercenter.databinding.ItemGiftCdkHeadBindingImpl;
import com.torvenix.pellanix.usercenter.databinding.ItemNewVipPrivilegeNameBindingImpl;
import com.torvenix.pellanix.usercenter.databinding.ActivityNewVipUserCenterBindingImpl;
import com.torvenix.pellanix.usercenter.databinding.ActivityNewVipUserCenter1BindingImpl;
import com.torvenix.pellanix.usercenter.databinding.LayoutVipCenterHeadBindingImpl;
import com.torvenix.pellanix.usercenter.databinding.ItemPlatforCouponBindingImpl;
import com.torvenix.pellanix.usercenter.databinding.ItemReplyAndLikeHeadViewBindingImpl;
import com.torvenix.pellanix.usercenter.databinding.ItemRewardDetailsContentBindingImpl;
import com.torvenix.pellanix.usercenter.databinding.ItemRewardDetailsHeadBindingImpl;
import com.torvenix.pellanix.usercenter.databinding.ItemUserInfoBindingImpl;
import com.torvenix.pellanix.usercenter.databinding.RecycleItemRebateApplyBindingImpl;
import com.torvenix.pellanix.usercenter.databinding.SingleGameApplicationBindingImpl;
import com.torvenix.pellanix.usercenter.databinding.TaskCenterHeadBindingImpl;
import com.torvenix.pellanix.usercenter.databinding.TaskWatchVideoBindingImpl;
import com.torvenix.pellanix.usercenter.databinding.ViewUserInfoBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps this module's layout resource ids to generated binding classes. It also maps tag strings
 * back to layout ids and numeric binding ids back to property names. Three tables must stay in
 * step: the LAYOUT_ constants, the INTERNAL_LAYOUT_ID_LOOKUP entries and the switch cases in
 * getDataBinder. A layout present in only one or two of them either falls through to a null result
 * or is never reached.
 * In the build it names only the bindings that compile: the bindings of
 * activity_my_assets,
 * activity_rebate_apply_submit, activity_recharge,
 * fragment_my_head_info and fragment_rebate_apply_record are listed in build-excludes.txt,
 * and the mapper could not compile while naming them.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Each LAYOUT_ constant is a small internal number, not a resource id;
     * INTERNAL_LAYOUT_ID_LOOKUP turns R.layout values into these numbers so getDataBinder can
     * switch on them. Numbering starts at 1 because SparseIntArray.get returns 0 for a key it does
     * not hold, and getDataBinder treats anything not above 0 as a miss. A constant equal to 0
     * could never be told apart from an unknown layout. The values must also stay distinct, since
     * two case labels with the same value in one switch do not compile.
     */
    public static final int LAYOUT_ACTIVITYABOUTUS = 1;

    /**
     * Like every constant in this list, the value is used only as a key between the lookup table
     * and the switch. Only three things about it matter: it is unique, it is greater than 0, and
     * the same constant is named in both places. Renumbering is harmless as long as both uses
     * follow the constant, which they do because they refer to it by name, not by literal.
     */
    public static final int LAYOUT_ACTIVITYACCOUNTANDSAFE = 2;

    public static final int LAYOUT_ACTIVITYACHIEVEMENTVALUEDETAILS = 3;

    public static final int LAYOUT_ACTIVITYALLACHIEVEMENT = 4;

    public static final int LAYOUT_ACTIVITYALLCARD = 5;

    public static final int LAYOUT_ACTIVITYALLCASHCOUPON = 6;

    public static final int LAYOUT_ACTIVITYALLVOUCHERS = 7;

    public static final int LAYOUT_ACTIVITYAUTHENTICATIONMSG = 8;

    public static final int LAYOUT_ACTIVITYBEANDETAILS = 9;

    public static final int LAYOUT_ACTIVITYBINDTEL = 10;

    public static final int LAYOUT_ACTIVITYCARDDETAILS = 11;

    public static final int LAYOUT_ACTIVITYCASHCOUPON = 12;

    public static final int LAYOUT_ACTIVITYCOUPONPACKAGE = 13;

    public static final int LAYOUT_ACTIVITYDEVELOPER = 14;

    public static final int LAYOUT_ACTIVITYDOWNLOADSETTING = 15;

    public static final int LAYOUT_ACTIVITYEARNBEANSCENTER = 16;

    public static final int LAYOUT_ACTIVITYENABLEATVERIFY = 17;

    public static final int LAYOUT_ACTIVITYFINDPASSWORDBYTEL = 18;

    public static final int LAYOUT_ACTIVITYIGNORED = 19;

    public static final int LAYOUT_ACTIVITYINCOMEDETAILS = 20;

    public static final int LAYOUT_ACTIVITYINPUTUSERINFOFORFINDPWD = 21;

    public static final int LAYOUT_ACTIVITYINVITINGFRIENDS = 22;

    public static final int LAYOUT_ACTIVITYLEADINGTHEWAY = 23;

    /**
     * Worked trace for one layout: inflating R.layout.activity_login makes
     * INTERNAL_LAYOUT_ID_LOOKUP yield 24. The switch then reaches the LAYOUT_ACTIVITYLOGIN case,
     * which accepts only the tag "layout/activity_login_0" and returns a new
     * ActivityLoginBindingImpl for it. The same tag string, given to getLayoutId, resolves back to
     * R.layout.activity_login through InnerLayoutIdLookup, so the two directions agree.
     */
    public static final int LAYOUT_ACTIVITYLOGIN = 24;

    public static final int LAYOUT_ACTIVITYMESSAGECENTER = 25;

    public static final int LAYOUT_ACTIVITYMESSAGESUBLIST = 26;

    public static final int LAYOUT_ACTIVITYMYASSETS = 27;

    public static final int LAYOUT_ACTIVITYMYEIGHTGATECOIN = 28;

    /**
     * 29 and 30 sit here in name order, yet their lookup entries and switch cases appear further
     * down, beside the item layouts. Position in the source means nothing to a SparseIntArray or
     * to a switch. What matters is that each value is paired with exactly one resource id and
     * exactly one case.
     */
    public static final int LAYOUT_ACTIVITYNEWVIPUSERCENTER = 29;

    public static final int LAYOUT_ACTIVITYNEWVIPUSERCENTER1 = 30;

    public static final int LAYOUT_ACTIVITYREALNAME = 31;

    public static final int LAYOUT_ACTIVITYREALNAMEANTIADDICTION = 32;

    public static final int LAYOUT_ACTIVITYREBATE = 33;

    public static final int LAYOUT_ACTIVITYREBATEAPPLYSUBMIT = 34;

    public static final int LAYOUT_ACTIVITYREBATEGIFTCODE = 35;

    public static final int LAYOUT_ACTIVITYRECHARGE = 36;

    public static final int LAYOUT_ACTIVITYREGISTERBYTEL = 37;

    public static final int LAYOUT_ACTIVITYREGISTERBYUSERNAME = 38;

    public static final int LAYOUT_ACTIVITYRESETPASSWORD = 39;

    public static final int LAYOUT_ACTIVITYREVENUEEXPENDITURE = 40;

    public static final int LAYOUT_ACTIVITYSETACCOUNTPW = 41;

    public static final int LAYOUT_ACTIVITYSETTING = 42;

    public static final int LAYOUT_ACTIVITYTRANSACTIONDETAILS = 43;

    public static final int LAYOUT_ACTIVITYUPDATEUSERINFO = 44;

    public static final int LAYOUT_ACTIVITYUSERECORDS = 45;

    public static final int LAYOUT_ACTIVITYUSERINFO = 46;

    public static final int LAYOUT_ACTIVITYVERIFICATIONLOGIN = 47;

    public static final int LAYOUT_ACTIVITYVOUCHERDETAILS = 48;

    public static final int LAYOUT_ADAPTERSMALLRECYCLING = 49;

    public static final int LAYOUT_DIALOGACTIVITYAPPLICATION = 50;

    public static final int LAYOUT_DIALOGCUSTOMAVATAR = 51;

    public static final int LAYOUT_DIALOGGIFTCDK = 52;

    public static final int LAYOUT_DIALOGHEADICONSELECTOR = 53;

    public static final int LAYOUT_DIALOGREWARDDETAILS = 54;

    public static final int LAYOUT_DIALOGSIGNSUCCESSFULLYPOP = 55;

    public static final int LAYOUT_DIALOGUSERSIGNSUCCESS = 56;

    public static final int LAYOUT_FRAGMENTACHIEVEMENTVALUE = 57;

    /**
     * 58 is the value paired with R.layout.fragment_syvimex_bean_list in both
     * INTERNAL_LAYOUT_ID_LOOKUP and the switch. The constant's name and the layout's name do not
     * match, so when tracing that screen, search by the layout name or by this constant rather
     * than by a name built from the layout.
     */
    public static final int LAYOUT_FRAGMENTBAMENBEANLIST = 58;

    public static final int LAYOUT_FRAGMENTCANUSED = 59;

    public static final int LAYOUT_FRAGMENTCONTACTINFO = 60;

    public static final int LAYOUT_FRAGMENTEXPIRED = 61;

    public static final int LAYOUT_FRAGMENTGAMEEXCLUSIVECOUPON = 62;

    public static final int LAYOUT_FRAGMENTHAVEEXHAUSTED = 63;

    public static final int LAYOUT_FRAGMENTMESSAGELIST = 64;

    public static final int LAYOUT_FRAGMENTMESSAGEREPLAYLIKE = 65;

    public static final int LAYOUT_FRAGMENTMESSAGESYSSUBLIST = 66;

    public static final int LAYOUT_FRAGMENTMINE = 67;

    public static final int LAYOUT_FRAGMENTMYHEADINFO = 68;

    public static final int LAYOUT_FRAGMENTPLATFORMCOUPON = 69;

    public static final int LAYOUT_FRAGMENTREBATEAPPLY = 70;

    public static final int LAYOUT_FRAGMENTREBATEAPPLYRECORD = 71;

    /**
     * 72 to 77 cover the fragment_update_ layouts and fragment_updatetwo_tel. Each one returns its
     * own binding class, so two layouts with similar names never share a binding.
     */
    public static final int LAYOUT_FRAGMENTUPDATENICKNAME = 72;

    public static final int LAYOUT_FRAGMENTUPDATEPASSWORD = 73;

    public static final int LAYOUT_FRAGMENTUPDATESEX = 74;

    public static final int LAYOUT_FRAGMENTUPDATETEL = 75;

    public static final int LAYOUT_FRAGMENTUPDATEUSERNAME = 76;

    /**
     * fragment_updatetwo_tel takes 77, after fragment_update_username at 76. In the resource
     * names, "_" sorts before "t", which puts fragment_update_username first even though the
     * constant names read the other way round.
     */
    public static final int LAYOUT_FRAGMENTUPDATETWOTEL = 77;

    public static final int LAYOUT_HEADVIPDAY = 78;

    public static final int LAYOUT_ITEMACHIEVEMENTWAY = 79;

    public static final int LAYOUT_ITEMACTIVITYREBATE = 80;

    public static final int LAYOUT_ITEMALLACHIEVEMENTWAY = 81;

    public static final int LAYOUT_ITEMGAMEEXCLUSIVECOUPON = 82;

    public static final int LAYOUT_ITEMGIFTCDKCONTENT = 83;

    public static final int LAYOUT_ITEMGIFTCDKHEAD = 84;

    public static final int LAYOUT_ITEMNEWVIPPRIVILEGENAME = 85;

    public static final int LAYOUT_ITEMPLATFORCOUPON = 86;

    public static final int LAYOUT_ITEMREPLYANDLIKEHEADVIEW = 87;

    public static final int LAYOUT_ITEMREWARDDETAILSCONTENT = 88;

    public static final int LAYOUT_ITEMREWARDDETAILSHEAD = 89;

    public static final int LAYOUT_ITEMUSERINFO = 90;

    public static final int LAYOUT_LAYOUTVIPCENTERHEAD = 91;

    public static final int LAYOUT_RECYCLEITEMREBATEAPPLY = 92;

    public static final int LAYOUT_SINGLEGAMEAPPLICATION = 93;

    public static final int LAYOUT_TASKCENTERHEAD = 94;

    public static final int LAYOUT_TASKWATCHVIDEO = 95;

    public static final int LAYOUT_VIEWUSERINFO = 96;

    /** MessageSwitchActivity's layout. */
    public static final int LAYOUT_ACTIVITYSWITCHSETTING = 97;

    /**
     * 98 and 99 come after 97 although their layouts sort earlier by name, so the numbers stop
     * following name order at the end. A new layout can take 100 or above, provided it also gets a
     * put in the static block, a tag entry in InnerLayoutIdLookup and a case in getDataBinder.
     */
    public static final int LAYOUT_ACTIVITYVIPCENTER = 98;

    public static final int LAYOUT_FRAGMENTAPPLICATIONRECORDTAB = 99;

    /**
     * The key is an R.layout resource id and the value is one of the LAYOUT_ numbers.
     * SparseIntArray keeps its keys in a sorted array and finds them by binary search, so a lookup
     * costs O(log n) and no Integer boxing. The 96 is only a starting capacity: the static block
     * below stores 94 entries, so the array does not grow at load time, and extra entries would
     * simply make it grow.
     */
    public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(96);

    static {
        // The static block runs once, when the class is first initialised, before any
        // getDataBinder call can read the table. The keys come from this module's own R class, so
        // an id from another module's R either has no entry here or, at worst, needs a differing
        // id, since the table compares plain integers.
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.torvenix.pellanix.usercenter.R.layout.activity_about_us, LAYOUT_ACTIVITYABOUTUS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.torvenix.pellanix.usercenter.R.layout.activity_account_and_safe, LAYOUT_ACTIVITYACCOUNTANDSAFE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.torvenix.pellanix.usercenter.R.layout.activity_achievement_value_details, LAYOUT_ACTIVITYACHIEVEMENTVALUEDETAILS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.torvenix.pellanix.usercenter.R.layout.activity_all_achievement, LAYOUT_ACTIVITYALLACHIEVEMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.torvenix.pellanix.usercenter.R.layout.activity_all_card, LAYOUT_ACTIVITYALLCARD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.torvenix.pellanix.usercenter.R.layout.activity_all_cash_coupon, LAYOUT_ACTIVITYALLCASHCOUPON);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.torvenix.pellanix.usercenter.R.layout.activity_all_vouchers, LAYOUT_ACTIVITYALLVOUCHERS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.torvenix.pellanix.usercenter.R.layout.activity_authentication_msg, LAYOUT_ACTIVITYAUTHENTICATIONMSG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.torvenix.pellanix.usercenter.R.layout.activity_bean_details, LAYOUT_ACTIVITYBEANDETAILS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.torvenix.pellanix.usercenter.R.layout.activity_bind_tel, LAYOUT_ACTIVITYBINDTEL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.torvenix.pellanix.usercenter.R.layout.activity_card_details, LAYOUT_ACTIVITYCARDDETAILS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.torvenix.pellanix.usercenter.R.layout.activity_cash_coupon, LAYOUT_ACTIVITYCASHCOUPON);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.torvenix.pellanix.usercenter.R.layout.activity_coupon_package, LAYOUT_ACTIVITYCOUPONPACKAGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.torvenix.pellanix.usercenter.R.layout.activity_developer, LAYOUT_ACTIVITYDEVELOPER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.torvenix.pellanix.usercenter.R.layout.activity_download_setting, LAYOUT_ACTIVITYDOWNLOADSETTING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.torvenix.pellanix.usercenter.R.layout.activity_earn_beans_center, LAYOUT_ACTIVITYEARNBEANSCENTER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.torvenix.pellanix.usercenter.R.layout.activity_enable_at_verify, LAYOUT_ACTIVITYENABLEATVERIFY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.torvenix.pellanix.usercenter.R.layout.activity_findpassword_by_tel, LAYOUT_ACTIVITYFINDPASSWORDBYTEL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.torvenix.pellanix.usercenter.R.layout.activity_ignored, LAYOUT_ACTIVITYIGNORED);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.torvenix.pellanix.usercenter.R.layout.activity_income_details, LAYOUT_ACTIVITYINCOMEDETAILS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.torvenix.pellanix.usercenter.R.layout.activity_inputuserinfo_for_findpwd, LAYOUT_ACTIVITYINPUTUSERINFOFORFINDPWD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.torvenix.pellanix.usercenter.R.layout.activity_inviting_friends, LAYOUT_ACTIVITYINVITINGFRIENDS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.torvenix.pellanix.usercenter.R.layout.activity_leading_the_way, LAYOUT_ACTIVITYLEADINGTHEWAY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.torvenix.pellanix.usercenter.R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.torvenix.pellanix.usercenter.R.layout.activity_message_center, LAYOUT_ACTIVITYMESSAGECENTER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.torvenix.pellanix.usercenter.R.layout.activity_message_sub_list, LAYOUT_ACTIVITYMESSAGESUBLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.torvenix.pellanix.usercenter.R.layout.activity_my_eight_gate_coin, LAYOUT_ACTIVITYMYEIGHTGATECOIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.torvenix.pellanix.usercenter.R.layout.activity_new_vip_user_center, LAYOUT_ACTIVITYNEWVIPUSERCENTER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.torvenix.pellanix.usercenter.R.layout.activity_new_vip_user_center1, LAYOUT_ACTIVITYNEWVIPUSERCENTER1);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.torvenix.pellanix.usercenter.R.layout.activity_real_name, LAYOUT_ACTIVITYREALNAME);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.torvenix.pellanix.usercenter.R.layout.activity_real_name_anti_addiction, LAYOUT_ACTIVITYREALNAMEANTIADDICTION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.torvenix.pellanix.usercenter.R.layout.activity_rebate, LAYOUT_ACTIVITYREBATE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.torvenix.pellanix.usercenter.R.layout.activity_rebate_gift_code, LAYOUT_ACTIVITYREBATEGIFTCODE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.torvenix.pellanix.usercenter.R.layout.activity_register_by_tel, LAYOUT_ACTIVITYREGISTERBYTEL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.torvenix.pellanix.usercenter.R.layout.activity_register_by_username, LAYOUT_ACTIVITYREGISTERBYUSERNAME);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.torvenix.pellanix.usercenter.R.layout.activity_reset_password, LAYOUT_ACTIVITYRESETPASSWORD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.torvenix.pellanix.usercenter.R.layout.activity_revenue_expenditure, LAYOUT_ACTIVITYREVENUEEXPENDITURE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.torvenix.pellanix.usercenter.R.layout.activity_set_account_pw, LAYOUT_ACTIVITYSETACCOUNTPW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.torvenix.pellanix.usercenter.R.layout.activity_setting, LAYOUT_ACTIVITYSETTING);
        // The activity_switch_setting entry stores 97 while its neighbours store 42 and 43.
        // SparseIntArray sorts by key, the resource id, not by value, so the order of these puts
        // has no effect on what get returns.
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.torvenix.pellanix.usercenter.R.layout.activity_switch_setting, LAYOUT_ACTIVITYSWITCHSETTING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.torvenix.pellanix.usercenter.R.layout.activity_transaction_details, LAYOUT_ACTIVITYTRANSACTIONDETAILS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.torvenix.pellanix.usercenter.R.layout.activity_update_user_info, LAYOUT_ACTIVITYUPDATEUSERINFO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.torvenix.pellanix.usercenter.R.layout.activity_use_records, LAYOUT_ACTIVITYUSERECORDS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.torvenix.pellanix.usercenter.R.layout.activity_userinfo, LAYOUT_ACTIVITYUSERINFO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.torvenix.pellanix.usercenter.R.layout.activity_verification_login, LAYOUT_ACTIVITYVERIFICATIONLOGIN);
        // activity_vip_center maps to 98 and fragment_application_record_tab maps to 99. Both are
        // among the last constants declared, though their puts sit in name order here.
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.torvenix.pellanix.usercenter.R.layout.activity_vip_center, LAYOUT_ACTIVITYVIPCENTER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.torvenix.pellanix.usercenter.R.layout.activity_voucher_details, LAYOUT_ACTIVITYVOUCHERDETAILS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.torvenix.pellanix.usercenter.R.layout.adapter_small_recycling, LAYOUT_ADAPTERSMALLRECYCLING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.torvenix.pellanix.usercenter.R.layout.dialog_activity_application, LAYOUT_DIALOGACTIVITYAPPLICATION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.torvenix.pellanix.usercenter.R.layout.dialog_custom_avatar, LAYOUT_DIALOGCUSTOMAVATAR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.torvenix.pellanix.usercenter.R.layout.dialog_gift_cdk, LAYOUT_DIALOGGIFTCDK);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.torvenix.pellanix.usercenter.R.layout.dialog_head_icon_selector, LAYOUT_DIALOGHEADICONSELECTOR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.torvenix.pellanix.usercenter.R.layout.dialog_reward_details, LAYOUT_DIALOGREWARDDETAILS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.torvenix.pellanix.usercenter.R.layout.dialog_sign_successfully_pop, LAYOUT_DIALOGSIGNSUCCESSFULLYPOP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.torvenix.pellanix.usercenter.R.layout.dialog_user_sign_success, LAYOUT_DIALOGUSERSIGNSUCCESS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.torvenix.pellanix.usercenter.R.layout.fragment_achievement_value, LAYOUT_FRAGMENTACHIEVEMENTVALUE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.torvenix.pellanix.usercenter.R.layout.fragment_application_record_tab, LAYOUT_FRAGMENTAPPLICATIONRECORDTAB);
        // The fragment_syvimex_bean_list resource is stored against LAYOUT_FRAGMENTBAMENBEANLIST,
        // the value 58. Its case in getDataBinder matches the tag
        // "layout/fragment_syvimex_bean_list_0".
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.torvenix.pellanix.usercenter.R.layout.fragment_syvimex_bean_list, LAYOUT_FRAGMENTBAMENBEANLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.torvenix.pellanix.usercenter.R.layout.fragment_can_used, LAYOUT_FRAGMENTCANUSED);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.torvenix.pellanix.usercenter.R.layout.fragment_contact_info, LAYOUT_FRAGMENTCONTACTINFO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.torvenix.pellanix.usercenter.R.layout.fragment_expired, LAYOUT_FRAGMENTEXPIRED);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.torvenix.pellanix.usercenter.R.layout.fragment_game_exclusive_coupon, LAYOUT_FRAGMENTGAMEEXCLUSIVECOUPON);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.torvenix.pellanix.usercenter.R.layout.fragment_have_exhausted, LAYOUT_FRAGMENTHAVEEXHAUSTED);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.torvenix.pellanix.usercenter.R.layout.fragment_message_list, LAYOUT_FRAGMENTMESSAGELIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.torvenix.pellanix.usercenter.R.layout.fragment_message_replay_like, LAYOUT_FRAGMENTMESSAGEREPLAYLIKE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.torvenix.pellanix.usercenter.R.layout.fragment_message_sys_sublist, LAYOUT_FRAGMENTMESSAGESYSSUBLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.torvenix.pellanix.usercenter.R.layout.fragment_mine, LAYOUT_FRAGMENTMINE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.torvenix.pellanix.usercenter.R.layout.fragment_platform_coupon, LAYOUT_FRAGMENTPLATFORMCOUPON);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.torvenix.pellanix.usercenter.R.layout.fragment_rebate_apply, LAYOUT_FRAGMENTREBATEAPPLY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.torvenix.pellanix.usercenter.R.layout.fragment_update_nickname, LAYOUT_FRAGMENTUPDATENICKNAME);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.torvenix.pellanix.usercenter.R.layout.fragment_update_password, LAYOUT_FRAGMENTUPDATEPASSWORD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.torvenix.pellanix.usercenter.R.layout.fragment_update_sex, LAYOUT_FRAGMENTUPDATESEX);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.torvenix.pellanix.usercenter.R.layout.fragment_update_tel, LAYOUT_FRAGMENTUPDATETEL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.torvenix.pellanix.usercenter.R.layout.fragment_update_username, LAYOUT_FRAGMENTUPDATEUSERNAME);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.torvenix.pellanix.usercenter.R.layout.fragment_updatetwo_tel, LAYOUT_FRAGMENTUPDATETWOTEL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.torvenix.pellanix.usercenter.R.layout.head_vip_day, LAYOUT_HEADVIPDAY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.torvenix.pellanix.usercenter.R.layout.item_achievement_way, LAYOUT_ITEMACHIEVEMENTWAY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.torvenix.pellanix.usercenter.R.layout.item_activity_rebate, LAYOUT_ITEMACTIVITYREBATE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.torvenix.pellanix.usercenter.R.layout.item_all_achievement_way, LAYOUT_ITEMALLACHIEVEMENTWAY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.torvenix.pellanix.usercenter.R.layout.item_game_exclusive_coupon, LAYOUT_ITEMGAMEEXCLUSIVECOUPON);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.torvenix.pellanix.usercenter.R.layout.item_gift_cdk_content, LAYOUT_ITEMGIFTCDKCONTENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.torvenix.pellanix.usercenter.R.layout.item_gift_cdk_head, LAYOUT_ITEMGIFTCDKHEAD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.torvenix.pellanix.usercenter.R.layout.item_new_vip_privilege_name, LAYOUT_ITEMNEWVIPPRIVILEGENAME);
        // layout_vip_center_head is put between item entries rather than in name order. As with
        // every put here, only the key-value pair counts: the value 91 reaches the
        // LAYOUT_LAYOUTVIPCENTERHEAD case whatever position this line holds.
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.torvenix.pellanix.usercenter.R.layout.layout_vip_center_head, LAYOUT_LAYOUTVIPCENTERHEAD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.torvenix.pellanix.usercenter.R.layout.item_platfor_coupon, LAYOUT_ITEMPLATFORCOUPON);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.torvenix.pellanix.usercenter.R.layout.item_reply_and_like_head_view, LAYOUT_ITEMREPLYANDLIKEHEADVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.torvenix.pellanix.usercenter.R.layout.item_reward_details_content, LAYOUT_ITEMREWARDDETAILSCONTENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.torvenix.pellanix.usercenter.R.layout.item_reward_details_head, LAYOUT_ITEMREWARDDETAILSHEAD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.torvenix.pellanix.usercenter.R.layout.item_user_info, LAYOUT_ITEMUSERINFO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.torvenix.pellanix.usercenter.R.layout.recycle_item_rebate_apply, LAYOUT_RECYCLEITEMREBATEAPPLY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.torvenix.pellanix.usercenter.R.layout.single_game_application, LAYOUT_SINGLEGAMEAPPLICATION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.torvenix.pellanix.usercenter.R.layout.task_center_head, LAYOUT_TASKCENTERHEAD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.torvenix.pellanix.usercenter.R.layout.task_watch_video, LAYOUT_TASKWATCHVIDEO);
        // This is the 94th and last put. INTERNAL_LAYOUT_ID_LOOKUP therefore has 94 keys, the same
        // count as the switch cases in getDataBinder and the tag entries in InnerLayoutIdLookup.
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.torvenix.pellanix.usercenter.R.layout.view_user_info, LAYOUT_VIEWUSERINFO);
    }

    /**
     * Builds the binding for a layout whose inflated root is the single view passed in. The result
     * is null when the resource id is not in INTERNAL_LAYOUT_ID_LOOKUP, which tells the caller
     * this mapper does not own the layout. For an owned layout the result is a binding or an
     * exception, never null, because every one of the 94 cases either returns or throws.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // SparseIntArray.get yields 0 for an unknown id, for example a layout from another module.
        // That 0 is why no LAYOUT_ constant is 0.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // Only ids this module owns pass this test. The tag is not read for any other id, so a
        // foreign layout with an untagged root still gets a plain null instead of an exception.
        if(localizedLayoutId > 0) {
            // The tag of the root view is how the layout identifies which variant was inflated.
            // Each case compares it with one exact string, so the tag must be read before the
            // switch.
            final Object tag = view.getTag();
            // A known layout with an untagged root cannot be matched to any case, so this fails
            // fast with an unchecked RuntimeException rather than building a binding on the wrong
            // view tree.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // localizedLayoutId is one of the LAYOUT_ values. Case order below does not follow
            // numeric order, and it need not, since a switch jumps straight to the matching label.
            switch(localizedLayoutId) {
                case  LAYOUT_ACTIVITYABOUTUS:
                    // equals is called on the literal, not on the tag, so a tag that is not a
                    // String simply fails the test instead of throwing. The tag has to match
                    // character for character; "layout/activity_about_us_1", for example, does
                    // not.
                    if ("layout/activity_about_us_0".equals(tag)) {
                        return new ActivityAboutUsBindingImpl(component, view);
                    }
                    // Each case ends in a throw right after its return, so control never falls
                    // through into the next case's comparison. The message names the layout and
                    // echoes the tag actually found, which is what the developer needs when a root
                    // view's tag was changed or came from a different layout.
                    throw new IllegalArgumentException("The tag for activity_about_us is invalid. Received: " + tag);
                case  LAYOUT_ACTIVITYACCOUNTANDSAFE:
                    if ("layout/activity_account_and_safe_0".equals(tag)) {
                        return new ActivityAccountAndSafeBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_account_and_safe is invalid. Received: " + tag);
                case  LAYOUT_ACTIVITYACHIEVEMENTVALUEDETAILS:
                    if ("layout/activity_achievement_value_details_0".equals(tag)) {
                        return new ActivityAchievementValueDetailsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_achievement_value_details is invalid. Received: " + tag);
                case  LAYOUT_ACTIVITYALLACHIEVEMENT:
                    if ("layout/activity_all_achievement_0".equals(tag)) {
                        return new ActivityAllAchievementBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_all_achievement is invalid. Received: " + tag);
                case  LAYOUT_ACTIVITYALLCARD:
                    if ("layout/activity_all_card_0".equals(tag)) {
                        return new ActivityAllCardBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_all_card is invalid. Received: " + tag);
                case  LAYOUT_ACTIVITYALLCASHCOUPON:
                    if ("layout/activity_all_cash_coupon_0".equals(tag)) {
                        return new ActivityAllCashCouponBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_all_cash_coupon is invalid. Received: " + tag);
                // Cases for different layouts share no code. A change to one tag string, such as
                // "layout/activity_all_vouchers_0", must be made here and in the matching
                // InnerLayoutIdLookup key, or getLayoutId and getDataBinder stop agreeing about
                // that layout.
                case  LAYOUT_ACTIVITYALLVOUCHERS:
                    if ("layout/activity_all_vouchers_0".equals(tag)) {
                        return new ActivityAllVouchersBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_all_vouchers is invalid. Received: " + tag);
                case  LAYOUT_ACTIVITYAUTHENTICATIONMSG:
                    if ("layout/activity_authentication_msg_0".equals(tag)) {
                        return new ActivityAuthenticationMsgBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_authentication_msg is invalid. Received: " + tag);
                case  LAYOUT_ACTIVITYBEANDETAILS:
                    if ("layout/activity_bean_details_0".equals(tag)) {
                        return new ActivityBeanDetailsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_bean_details is invalid. Received: " + tag);
                case  LAYOUT_ACTIVITYBINDTEL:
                    if ("layout/activity_bind_tel_0".equals(tag)) {
                        return new ActivityBindTelBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_bind_tel is invalid. Received: " + tag);
                case  LAYOUT_ACTIVITYCARDDETAILS:
                    if ("layout/activity_card_details_0".equals(tag)) {
                        return new ActivityCardDetailsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_card_details is invalid. Received: " + tag);
                case  LAYOUT_ACTIVITYCASHCOUPON:
                    if ("layout/activity_cash_coupon_0".equals(tag)) {
                        return new ActivityCashCouponBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_cash_coupon is invalid. Received: " + tag);
                case  LAYOUT_ACTIVITYCOUPONPACKAGE:
                    if ("layout/activity_coupon_package_0".equals(tag)) {
                        return new ActivityCouponPackageBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_coupon_package is invalid. Received: " + tag);
                case  LAYOUT_ACTIVITYDEVELOPER:
                    if ("layout/activity_developer_0".equals(tag)) {
                        return new ActivityDeveloperBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_developer is invalid. Received: " + tag);
                case  LAYOUT_ACTIVITYDOWNLOADSETTING:
                    if ("layout/activity_download_setting_0".equals(tag)) {
                        return new ActivityDownloadSettingBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_download_setting is invalid. Received: " + tag);
                case  LAYOUT_ACTIVITYEARNBEANSCENTER:
                    if ("layout/activity_earn_beans_center_0".equals(tag)) {
                        return new ActivityEarnBeansCenterBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_earn_beans_center is invalid. Received: " + tag);
                case  LAYOUT_ACTIVITYENABLEATVERIFY:
                    if ("layout/activity_enable_at_verify_0".equals(tag)) {
                        return new ActivityEnableAtVerifyBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_enable_at_verify is invalid. Received: " + tag);
                case  LAYOUT_ACTIVITYFINDPASSWORDBYTEL:
                    if ("layout/activity_findpassword_by_tel_0".equals(tag)) {
                        return new ActivityFindpasswordByTelBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_findpassword_by_tel is invalid. Received: " + tag);
                case  LAYOUT_ACTIVITYIGNORED:
                    if ("layout/activity_ignored_0".equals(tag)) {
                        return new ActivityIgnoredBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_ignored is invalid. Received: " + tag);
                case  LAYOUT_ACTIVITYINCOMEDETAILS:
                    if ("layout/activity_income_details_0".equals(tag)) {
                        return new ActivityIncomeDetailsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_income_details is invalid. Received: " + tag);
                case  LAYOUT_ACTIVITYINPUTUSERINFOFORFINDPWD:
                    if ("layout/activity_inputuserinfo_for_findpwd_0".equals(tag)) {
                        return new ActivityInputuserinfoForFindpwdBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_inputuserinfo_for_findpwd is invalid. Received: " + tag);
                case  LAYOUT_ACTIVITYINVITINGFRIENDS:
                    if ("layout/activity_inviting_friends_0".equals(tag)) {
                        return new ActivityInvitingFriendsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_inviting_friends is invalid. Received: " + tag);
                case  LAYOUT_ACTIVITYLEADINGTHEWAY:
                    if ("layout/activity_leading_the_way_0".equals(tag)) {
                        return new ActivityLeadingTheWayBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_leading_the_way is invalid. Received: " + tag);
                // The activity_login case, traced above for the value 24, follows the same
                // test-then-construct pattern as every other case.
                case  LAYOUT_ACTIVITYLOGIN:
                    if ("layout/activity_login_0".equals(tag)) {
                        return new ActivityLoginBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
                case  LAYOUT_ACTIVITYMESSAGECENTER:
                    if ("layout/activity_message_center_0".equals(tag)) {
                        return new ActivityMessageCenterBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_message_center is invalid. Received: " + tag);
                case  LAYOUT_ACTIVITYMESSAGESUBLIST:
                    if ("layout/activity_message_sub_list_0".equals(tag)) {
                        return new ActivityMessageSubListBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_message_sub_list is invalid. Received: " + tag);
                case  LAYOUT_ACTIVITYMYEIGHTGATECOIN:
                    if ("layout/activity_my_eight_gate_coin_0".equals(tag)) {
                        return new ActivityMyEightGateCoinBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_my_eight_gate_coin is invalid. Received: " + tag);
                case  LAYOUT_ACTIVITYREALNAME:
                    if ("layout/activity_real_name_0".equals(tag)) {
                        return new ActivityRealNameBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_real_name is invalid. Received: " + tag);
                case  LAYOUT_ACTIVITYREALNAMEANTIADDICTION:
                    if ("layout/activity_real_name_anti_addiction_0".equals(tag)) {
                        return new ActivityRealNameAntiAddictionBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_real_name_anti_addiction is invalid. Received: " + tag);
                case  LAYOUT_ACTIVITYREBATE:
                    if ("layout/activity_rebate_0".equals(tag)) {
                        return new ActivityRebateBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_rebate is invalid. Received: " + tag);
                case  LAYOUT_ACTIVITYREBATEGIFTCODE:
                    if ("layout/activity_rebate_gift_code_0".equals(tag)) {
                        return new ActivityRebateGiftCodeBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_rebate_gift_code is invalid. Received: " + tag);
                case  LAYOUT_ACTIVITYREGISTERBYTEL:
                    if ("layout/activity_register_by_tel_0".equals(tag)) {
                        return new ActivityRegisterByTelBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_register_by_tel is invalid. Received: " + tag);
                case  LAYOUT_ACTIVITYREGISTERBYUSERNAME:
                    if ("layout/activity_register_by_username_0".equals(tag)) {
                        return new ActivityRegisterByUsernameBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_register_by_username is invalid. Received: " + tag);
                case  LAYOUT_ACTIVITYRESETPASSWORD:
                    if ("layout/activity_reset_password_0".equals(tag)) {
                        return new ActivityResetPasswordBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_reset_password is invalid. Received: " + tag);
                case  LAYOUT_ACTIVITYREVENUEEXPENDITURE:
                    if ("layout/activity_revenue_expenditure_0".equals(tag)) {
                        return new ActivityRevenueExpenditureBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_revenue_expenditure is invalid. Received: " + tag);
                case  LAYOUT_ACTIVITYSETACCOUNTPW:
                    if ("layout/activity_set_account_pw_0".equals(tag)) {
                        return new ActivitySetAccountPwBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_set_account_pw is invalid. Received: " + tag);
                case  LAYOUT_ACTIVITYSETTING:
                    if ("layout/activity_setting_0".equals(tag)) {
                        return new ActivitySettingBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
                // The case for 97 names its binding class by its full package path, because it is
                // not among the imports, and uses a class without the Impl suffix.
                case  LAYOUT_ACTIVITYSWITCHSETTING:
                    if ("layout/activity_switch_setting_0".equals(tag)) {
                        // Whatever class is named here must extend ViewDataBinding and have a
                        // public constructor taking (DataBindingComponent, View), because it lives
                        // in the databinding subpackage and is returned as a ViewDataBinding.
                        return new com.torvenix.pellanix.usercenter.databinding.ActivitySwitchSettingBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_switch_setting is invalid. Received: " + tag);
                case  LAYOUT_ACTIVITYTRANSACTIONDETAILS:
                    if ("layout/activity_transaction_details_0".equals(tag)) {
                        return new ActivityTransactionDetailsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_transaction_details is invalid. Received: " + tag);
                case  LAYOUT_ACTIVITYUPDATEUSERINFO:
                    if ("layout/activity_update_user_info_0".equals(tag)) {
                        return new ActivityUpdateUserInfoBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_update_user_info is invalid. Received: " + tag);
                case  LAYOUT_ACTIVITYUSERECORDS:
                    if ("layout/activity_use_records_0".equals(tag)) {
                        return new ActivityUseRecordsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_use_records is invalid. Received: " + tag);
                case  LAYOUT_ACTIVITYUSERINFO:
                    if ("layout/activity_userinfo_0".equals(tag)) {
                        return new ActivityUserinfoBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_userinfo is invalid. Received: " + tag);
                case  LAYOUT_ACTIVITYVERIFICATIONLOGIN:
                    if ("layout/activity_verification_login_0".equals(tag)) {
                        return new ActivityVerificationLoginBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_verification_login is invalid. Received: " + tag);
                case  LAYOUT_ACTIVITYVIPCENTER:
                    if ("layout/activity_vip_center_0".equals(tag)) {
                        return new ActivityVipCenterBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_vip_center is invalid. Received: " + tag);
                case  LAYOUT_ACTIVITYVOUCHERDETAILS:
                    if ("layout/activity_voucher_details_0".equals(tag)) {
                        return new ActivityVoucherDetailsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_voucher_details is invalid. Received: " + tag);
                case  LAYOUT_ADAPTERSMALLRECYCLING:
                    if ("layout/adapter_small_recycling_0".equals(tag)) {
                        return new AdapterSmallRecyclingBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for adapter_small_recycling is invalid. Received: " + tag);
                case  LAYOUT_DIALOGACTIVITYAPPLICATION:
                    if ("layout/dialog_activity_application_0".equals(tag)) {
                        return new DialogActivityApplicationBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_activity_application is invalid. Received: " + tag);
                case  LAYOUT_DIALOGCUSTOMAVATAR:
                    if ("layout/dialog_custom_avatar_0".equals(tag)) {
                        return new DialogCustomAvatarBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_custom_avatar is invalid. Received: " + tag);
                case  LAYOUT_DIALOGGIFTCDK:
                    if ("layout/dialog_gift_cdk_0".equals(tag)) {
                        return new DialogGiftCdkBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_gift_cdk is invalid. Received: " + tag);
                case  LAYOUT_DIALOGHEADICONSELECTOR:
                    if ("layout/dialog_head_icon_selector_0".equals(tag)) {
                        return new DialogHeadIconSelectorBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_head_icon_selector is invalid. Received: " + tag);
                case  LAYOUT_DIALOGREWARDDETAILS:
                    if ("layout/dialog_reward_details_0".equals(tag)) {
                        return new DialogRewardDetailsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_reward_details is invalid. Received: " + tag);
                case  LAYOUT_DIALOGSIGNSUCCESSFULLYPOP:
                    if ("layout/dialog_sign_successfully_pop_0".equals(tag)) {
                        return new DialogSignSuccessfullyPopBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_sign_successfully_pop is invalid. Received: " + tag);
                case  LAYOUT_DIALOGUSERSIGNSUCCESS:
                    if ("layout/dialog_user_sign_success_0".equals(tag)) {
                        return new DialogUserSignSuccessBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_user_sign_success is invalid. Received: " + tag);
                case  LAYOUT_FRAGMENTACHIEVEMENTVALUE:
                    if ("layout/fragment_achievement_value_0".equals(tag)) {
                        return new FragmentAchievementValueBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_achievement_value is invalid. Received: " + tag);
                // 99 is reached here, in name order among the fragment cases, even though the
                // constant was declared last.
                case  LAYOUT_FRAGMENTAPPLICATIONRECORDTAB:
                    if ("layout/fragment_application_record_tab_0".equals(tag)) {
                        return new FragmentApplicationRecordTabBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_application_record_tab is invalid. Received: " + tag);
                // 58 reaches this case, which accepts only the syvimex tag and builds
                // FragmentSyvimexBeanListBindingImpl.
                case  LAYOUT_FRAGMENTBAMENBEANLIST:
                    if ("layout/fragment_syvimex_bean_list_0".equals(tag)) {
                        return new FragmentSyvimexBeanListBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_syvimex_bean_list is invalid. Received: " + tag);
                case  LAYOUT_FRAGMENTCANUSED:
                    if ("layout/fragment_can_used_0".equals(tag)) {
                        return new FragmentCanUsedBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_can_used is invalid. Received: " + tag);
                case  LAYOUT_FRAGMENTCONTACTINFO:
                    if ("layout/fragment_contact_info_0".equals(tag)) {
                        return new FragmentContactInfoBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_contact_info is invalid. Received: " + tag);
                case  LAYOUT_FRAGMENTEXPIRED:
                    if ("layout/fragment_expired_0".equals(tag)) {
                        return new FragmentExpiredBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_expired is invalid. Received: " + tag);
                case  LAYOUT_FRAGMENTGAMEEXCLUSIVECOUPON:
                    if ("layout/fragment_game_exclusive_coupon_0".equals(tag)) {
                        return new FragmentGameExclusiveCouponBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_game_exclusive_coupon is invalid. Received: " + tag);
                case  LAYOUT_FRAGMENTHAVEEXHAUSTED:
                    if ("layout/fragment_have_exhausted_0".equals(tag)) {
                        return new FragmentHaveExhaustedBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_have_exhausted is invalid. Received: " + tag);
                case  LAYOUT_FRAGMENTMESSAGELIST:
                    if ("layout/fragment_message_list_0".equals(tag)) {
                        return new FragmentMessageListBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_message_list is invalid. Received: " + tag);
                case  LAYOUT_FRAGMENTMESSAGEREPLAYLIKE:
                    if ("layout/fragment_message_replay_like_0".equals(tag)) {
                        return new FragmentMessageReplayLikeBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_message_replay_like is invalid. Received: " + tag);
                case  LAYOUT_FRAGMENTMESSAGESYSSUBLIST:
                    if ("layout/fragment_message_sys_sublist_0".equals(tag)) {
                        return new FragmentMessageSysSublistBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_message_sys_sublist is invalid. Received: " + tag);
                case  LAYOUT_FRAGMENTMINE:
                    if ("layout/fragment_mine_0".equals(tag)) {
                        return new FragmentMineBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_mine is invalid. Received: " + tag);
                case  LAYOUT_FRAGMENTPLATFORMCOUPON:
                    if ("layout/fragment_platform_coupon_0".equals(tag)) {
                        return new FragmentPlatformCouponBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_platform_coupon is invalid. Received: " + tag);
                case  LAYOUT_FRAGMENTREBATEAPPLY:
                    if ("layout/fragment_rebate_apply_0".equals(tag)) {
                        return new FragmentRebateApplyBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_rebate_apply is invalid. Received: " + tag);
                case  LAYOUT_FRAGMENTUPDATENICKNAME:
                    if ("layout/fragment_update_nickname_0".equals(tag)) {
                        return new FragmentUpdateNicknameBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_update_nickname is invalid. Received: " + tag);
                // The constructor receives the same component that was passed in, unchanged. A
                // null component is passed through as it is, and any handling of it belongs to the
                // binding class.
                case  LAYOUT_FRAGMENTUPDATEPASSWORD:
                    if ("layout/fragment_update_password_0".equals(tag)) {
                        return new FragmentUpdatePasswordBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_update_password is invalid. Received: " + tag);
                case  LAYOUT_FRAGMENTUPDATESEX:
                    if ("layout/fragment_update_sex_0".equals(tag)) {
                        return new FragmentUpdateSexBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_update_sex is invalid. Received: " + tag);
                case  LAYOUT_FRAGMENTUPDATETEL:
                    if ("layout/fragment_update_tel_0".equals(tag)) {
                        return new FragmentUpdateTelBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_update_tel is invalid. Received: " + tag);
                case  LAYOUT_FRAGMENTUPDATEUSERNAME:
                    if ("layout/fragment_update_username_0".equals(tag)) {
                        return new FragmentUpdateUsernameBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_update_username is invalid. Received: " + tag);
                case  LAYOUT_FRAGMENTUPDATETWOTEL:
                    if ("layout/fragment_updatetwo_tel_0".equals(tag)) {
                        return new FragmentUpdatetwoTelBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_updatetwo_tel is invalid. Received: " + tag);
                case  LAYOUT_HEADVIPDAY:
                    if ("layout/head_vip_day_0".equals(tag)) {
                        return new HeadVipDayBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for head_vip_day is invalid. Received: " + tag);
                case  LAYOUT_ITEMACHIEVEMENTWAY:
                    if ("layout/item_achievement_way_0".equals(tag)) {
                        return new ItemAchievementWayBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_achievement_way is invalid. Received: " + tag);
                case  LAYOUT_ITEMACTIVITYREBATE:
                    if ("layout/item_activity_rebate_0".equals(tag)) {
                        return new ItemActivityRebateBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_activity_rebate is invalid. Received: " + tag);
                case  LAYOUT_ITEMALLACHIEVEMENTWAY:
                    if ("layout/item_all_achievement_way_0".equals(tag)) {
                        return new ItemAllAchievementWayBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_all_achievement_way is invalid. Received: " + tag);
                case  LAYOUT_ITEMGAMEEXCLUSIVECOUPON:
                    if ("layout/item_game_exclusive_coupon_0".equals(tag)) {
                        return new ItemGameExclusiveCouponBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_game_exclusive_coupon is invalid. Received: " + tag);
                case  LAYOUT_ITEMGIFTCDKCONTENT:
                    if ("layout/item_gift_cdk_content_0".equals(tag)) {
                        return new ItemGiftCdkContentBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_gift_cdk_content is invalid. Received: " + tag);
                case  LAYOUT_ITEMGIFTCDKHEAD:
                    if ("layout/item_gift_cdk_head_0".equals(tag)) {
                        return new ItemGiftCdkHeadBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_gift_cdk_head is invalid. Received: " + tag);
                // The cases for 29, 30, 91 and 85 sit together here, out of numeric order. They
                // behave exactly like their neighbours; moving them would change nothing.
                case  LAYOUT_ACTIVITYNEWVIPUSERCENTER:
                    if ("layout/activity_new_vip_user_center_0".equals(tag)) {
                        return new ActivityNewVipUserCenterBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_new_vip_user_center is invalid. Received: " + tag);
                case  LAYOUT_ACTIVITYNEWVIPUSERCENTER1:
                    if ("layout/activity_new_vip_user_center1_0".equals(tag)) {
                        return new ActivityNewVipUserCenter1BindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_new_vip_user_center1 is invalid. Received: " + tag);
                // 91 is the layout_vip_center_head case; its tag test and constructor pair the
                // same way as in every other case.
                case  LAYOUT_LAYOUTVIPCENTERHEAD:
                    if ("layout/layout_vip_center_head_0".equals(tag)) {
                        return new LayoutVipCenterHeadBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_vip_center_head is invalid. Received: " + tag);
                case  LAYOUT_ITEMNEWVIPPRIVILEGENAME:
                    if ("layout/item_new_vip_privilege_name_0".equals(tag)) {
                        return new ItemNewVipPrivilegeNameBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_new_vip_privilege_name is invalid. Received: " + tag);
                case  LAYOUT_ITEMPLATFORCOUPON:
                    if ("layout/item_platfor_coupon_0".equals(tag)) {
                        return new ItemPlatforCouponBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_platfor_coupon is invalid. Received: " + tag);
                case  LAYOUT_ITEMREPLYANDLIKEHEADVIEW:
                    if ("layout/item_reply_and_like_head_view_0".equals(tag)) {
                        return new ItemReplyAndLikeHeadViewBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_reply_and_like_head_view is invalid. Received: " + tag);
                case  LAYOUT_ITEMREWARDDETAILSCONTENT:
                    if ("layout/item_reward_details_content_0".equals(tag)) {
                        return new ItemRewardDetailsContentBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_reward_details_content is invalid. Received: " + tag);
                case  LAYOUT_ITEMREWARDDETAILSHEAD:
                    if ("layout/item_reward_details_head_0".equals(tag)) {
                        return new ItemRewardDetailsHeadBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_reward_details_head is invalid. Received: " + tag);
                case  LAYOUT_ITEMUSERINFO:
                    if ("layout/item_user_info_0".equals(tag)) {
                        return new ItemUserInfoBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_user_info is invalid. Received: " + tag);
                case  LAYOUT_RECYCLEITEMREBATEAPPLY:
                    if ("layout/recycle_item_rebate_apply_0".equals(tag)) {
                        return new RecycleItemRebateApplyBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for recycle_item_rebate_apply is invalid. Received: " + tag);
                case  LAYOUT_SINGLEGAMEAPPLICATION:
                    if ("layout/single_game_application_0".equals(tag)) {
                        return new SingleGameApplicationBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for single_game_application is invalid. Received: " + tag);
                case  LAYOUT_TASKCENTERHEAD:
                    if ("layout/task_center_head_0".equals(tag)) {
                        return new TaskCenterHeadBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for task_center_head is invalid. Received: " + tag);
                case  LAYOUT_TASKWATCHVIDEO:
                    if ("layout/task_watch_video_0".equals(tag)) {
                        return new TaskWatchVideoBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for task_watch_video is invalid. Received: " + tag);
                // 96 is the last case. After it the switch closes with no default label, so a
                // value above 0 that has no case falls out of the switch and reaches the final
                // return null.
                case  LAYOUT_VIEWUSERINFO:
                    if ("layout/view_user_info_0".equals(tag)) {
                        return new ViewUserInfoBindingImpl(component, view);
                    }
                    // As with each case, a wrong tag on this layout ends in an
                    // IllegalArgumentException and never in a null result.
                    throw new IllegalArgumentException("The tag for view_user_info is invalid. Received: " + tag);
            }
        }
        // Reached only when the id is unknown, or when a looked-up value has no case. In both
        // situations the caller gets null and no exception.
        return null;
    }

    /**
     * Overload for a layout inflated into several root views. It reads only the first view's tag,
     * and since the switch below has no cases, every path through it ends in null or in the
     * missing-tag exception.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // A null or empty array has no first view to read a tag from, so the method returns null
        // before touching the lookup. This avoids an index error on views[0].
        if(views == null || views.length == 0) {
            return null;
        }
        // The same resource-id table as the single-view overload is used, so the same 94 layouts
        // count as known here.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only views[0] is examined; the remaining roots are not checked.
            final Object tag = views[0].getTag();
            // For a known layout an untagged first root still throws. Because of that, this
            // overload can fail but can never return a binding.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // The switch is empty, so no layout of this module is bound through the multi-root
            // path; control leaves it at once.
            switch(localizedLayoutId) {
            }
        }
        // The result is null for unknown ids, for known ids with a tagged first root, and for
        // empty input alike.
        return null;
    }

    /**
     * Reverse lookup from a root tag string to an R.layout id. It returns 0 when nothing matches,
     * and resource ids are never 0, so 0 reliably means "not found".
     */
    @Override
    public int getLayoutId(String tag) {
        // The null check returns 0 before the map is consulted, so a view with no tag maps to no
        // layout instead of being looked up.
        if (tag == null) {
            return 0;
        }
        // A HashMap lookup by exact string, so "layout/activity_login_0" finds
        // R.layout.activity_login but any other spelling or suffix finds nothing.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        // tmpVal is tested before unboxing. Unboxing a null Integer would throw a
        // NullPointerException, so an unknown tag yields 0 instead.
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * Turns a numeric binding id into its property name by reading InnerBrLookup. The result is
     * null for any id outside 0 to 51, since SparseArray.get returns null for a key it does not
     * hold.
     */
    @Override
    public String convertBrIdToString(int localId) {
        // For example, 23 gives "loginVM", 48 gives "viewModel", and 0 gives "_all".
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        // The value is returned as is, with no fallback string, so a caller must be ready for
        // null.
        return tmpVal;
    }

    /**
     * Lists the mappers for other modules and libraries whose layouts this module's screens can
     * use. A fresh list with fresh mapper objects is built on each call, so a caller may change
     * the list without affecting later calls.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The starting capacity of 4 matches the four add calls below, so the list never grows
        // while it is being filled.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
        // The first entry is the base adapters mapper from the androidx data binding library.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        // The mapper from the com.chad.library package is included so that bindings declared there
        // can be resolved together with this module's own bindings.
        result.add(new com.chad.library.DataBinderMapperImpl());
        // The basecommons and downloadframework mappers belong to other modules of this program.
        // They are listed in a fixed order: basecommons third, downloadframework fourth.
        result.add(new com.torvenix.pellanix.basecommons.DataBinderMapperImpl());
        result.add(new com.torvenix.downloadframework.DataBinderMapperImpl());
        return result;
    }

    /**
     * Table from numeric binding id to property name, read only by convertBrIdToString. It is
     * public and static, so other code can read it directly.
     */
    public static class InnerBrLookup {
        /**
         * Capacity 52 matches the 52 puts below, ids 0 through 51, so the array is exactly full
         * after loading.
         */
        public static final SparseArray<String> sKeys = new SparseArray<String>(52);

        static {
            // Ids run from 0 without gaps, and the names are in ascending alphabetical order.
            // Since keys arrive in rising order, each SparseArray.put appends at the end instead
            // of shifting entries.
            sKeys.put(0, "_all");
            sKeys.put(1, "activity");
            sKeys.put(2, "bean");
            // bmbCount, bmdCount and tvBmdCount are separate entries with separate ids. Property
            // names must match character for character, so near-identical names never stand in for
            // each other.
            sKeys.put(3, "bmbCount");
            sKeys.put(4, "bmbRedpointVisible");
            sKeys.put(5, "bmdCount");
            sKeys.put(6, "cardCount");
            sKeys.put(7, "cardRedpointVisible");
            sKeys.put(8, "etContact");
            sKeys.put(9, "etRoleId");
            sKeys.put(10, "etRoleName");
            sKeys.put(11, "etRoleReward");
            sKeys.put(12, "etServiceName");
            sKeys.put(13, "flag");
            sKeys.put(14, "gameInfo");
            sKeys.put(15, "handler");
            sKeys.put(16, "headPageImgUrl");
            sKeys.put(17, "inviting");
            sKeys.put(18, "invitingIntroduce");
            sKeys.put(19, "item");
            sKeys.put(20, "ivSignSuccessVisible");
            sKeys.put(21, "linearDateVisible");
            sKeys.put(22, "linearVideoVisible");
            sKeys.put(23, "loginVM");
            sKeys.put(24, "mineHeadVM");
            sKeys.put(25, "mineVM");
            // rebateApplySubmit keeps id 26 in this table even though no case in getDataBinder
            // constructs a binding for a rebate_apply_submit layout; this table is independent of
            // the layout tables.
            sKeys.put(26, "rebateApplySubmit");
            sKeys.put(27, "rebateInformation");
            sKeys.put(28, "roleIdContainerVisible");
            sKeys.put(29, "roleIdDividerLineVisible");
            sKeys.put(30, "settingRedpointVisible");
            sKeys.put(31, "springSkinVisible");
            sKeys.put(32, "taskContinuousSign");
            sKeys.put(33, "taskSignImmediately");
            sKeys.put(34, "time");
            sKeys.put(35, "tvAmount");
            sKeys.put(36, "tvBmdCount");
            sKeys.put(37, "tvFrequency");
            sKeys.put(38, "tvGameName");
            sKeys.put(39, "tvPointNumThree");
            sKeys.put(40, "tvPointNumTwo");
            sKeys.put(41, "tvPointNumTwoVisible");
            sKeys.put(42, "tvSubAccountName");
            sKeys.put(43, "tvTime");
            sKeys.put(44, "tvToday");
            sKeys.put(45, "txtInvitingCount");
            sKeys.put(46, "txtInvitingMoney");
            sKeys.put(47, "userInfoVM");
            sKeys.put(48, "viewModel");
            sKeys.put(49, "vipImg");
            sKeys.put(50, "vipImgVisible");
            // vipRedpointVisible, at 51, is the highest id. An id of 52 or more, or any negative
            // id, is not in the table.
            sKeys.put(51, "vipRedpointVisible");
        }
    }

    /**
     * Table from root tag string to R.layout id, read only by getLayoutId. Its keys are the same
     * strings that the cases in getDataBinder accept, which is what keeps the two directions
     * consistent.
     */
    public static class InnerLayoutIdLookup {
        /**
         * With the default load factor of 0.75, a HashMap asked for 96 gets a table of 128 slots
         * and resizes only after 96 entries. The 94 puts below therefore load without rehashing.
         */
        public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(96);

        static {
            // Each key has the form "layout/" plus the resource name plus "_0", and its value is
            // the resource id of that same name. For example, "layout/activity_about_us_0" maps to
            // R.layout.activity_about_us.
            sKeys.put("layout/activity_about_us_0", com.torvenix.pellanix.usercenter.R.layout.activity_about_us);
            sKeys.put("layout/activity_account_and_safe_0", com.torvenix.pellanix.usercenter.R.layout.activity_account_and_safe);
            sKeys.put("layout/activity_achievement_value_details_0", com.torvenix.pellanix.usercenter.R.layout.activity_achievement_value_details);
            sKeys.put("layout/activity_all_achievement_0", com.torvenix.pellanix.usercenter.R.layout.activity_all_achievement);
            sKeys.put("layout/activity_all_card_0", com.torvenix.pellanix.usercenter.R.layout.activity_all_card);
            sKeys.put("layout/activity_all_cash_coupon_0", com.torvenix.pellanix.usercenter.R.layout.activity_all_cash_coupon);
            sKeys.put("layout/activity_all_vouchers_0", com.torvenix.pellanix.usercenter.R.layout.activity_all_vouchers);
            sKeys.put("layout/activity_authentication_msg_0", com.torvenix.pellanix.usercenter.R.layout.activity_authentication_msg);
            sKeys.put("layout/activity_bean_details_0", com.torvenix.pellanix.usercenter.R.layout.activity_bean_details);
            sKeys.put("layout/activity_bind_tel_0", com.torvenix.pellanix.usercenter.R.layout.activity_bind_tel);
            sKeys.put("layout/activity_card_details_0", com.torvenix.pellanix.usercenter.R.layout.activity_card_details);
            sKeys.put("layout/activity_cash_coupon_0", com.torvenix.pellanix.usercenter.R.layout.activity_cash_coupon);
            sKeys.put("layout/activity_coupon_package_0", com.torvenix.pellanix.usercenter.R.layout.activity_coupon_package);
            sKeys.put("layout/activity_developer_0", com.torvenix.pellanix.usercenter.R.layout.activity_developer);
            sKeys.put("layout/activity_download_setting_0", com.torvenix.pellanix.usercenter.R.layout.activity_download_setting);
            sKeys.put("layout/activity_earn_beans_center_0", com.torvenix.pellanix.usercenter.R.layout.activity_earn_beans_center);
            sKeys.put("layout/activity_enable_at_verify_0", com.torvenix.pellanix.usercenter.R.layout.activity_enable_at_verify);
            sKeys.put("layout/activity_findpassword_by_tel_0", com.torvenix.pellanix.usercenter.R.layout.activity_findpassword_by_tel);
            sKeys.put("layout/activity_ignored_0", com.torvenix.pellanix.usercenter.R.layout.activity_ignored);
            sKeys.put("layout/activity_income_details_0", com.torvenix.pellanix.usercenter.R.layout.activity_income_details);
            sKeys.put("layout/activity_inputuserinfo_for_findpwd_0", com.torvenix.pellanix.usercenter.R.layout.activity_inputuserinfo_for_findpwd);
            sKeys.put("layout/activity_inviting_friends_0", com.torvenix.pellanix.usercenter.R.layout.activity_inviting_friends);
            sKeys.put("layout/activity_leading_the_way_0", com.torvenix.pellanix.usercenter.R.layout.activity_leading_the_way);
            sKeys.put("layout/activity_login_0", com.torvenix.pellanix.usercenter.R.layout.activity_login);
            sKeys.put("layout/activity_message_center_0", com.torvenix.pellanix.usercenter.R.layout.activity_message_center);
            sKeys.put("layout/activity_message_sub_list_0", com.torvenix.pellanix.usercenter.R.layout.activity_message_sub_list);
            sKeys.put("layout/activity_my_eight_gate_coin_0", com.torvenix.pellanix.usercenter.R.layout.activity_my_eight_gate_coin);
            sKeys.put("layout/activity_real_name_0", com.torvenix.pellanix.usercenter.R.layout.activity_real_name);
            sKeys.put("layout/activity_real_name_anti_addiction_0", com.torvenix.pellanix.usercenter.R.layout.activity_real_name_anti_addiction);
            sKeys.put("layout/activity_rebate_0", com.torvenix.pellanix.usercenter.R.layout.activity_rebate);
            sKeys.put("layout/activity_rebate_gift_code_0", com.torvenix.pellanix.usercenter.R.layout.activity_rebate_gift_code);
            sKeys.put("layout/activity_register_by_tel_0", com.torvenix.pellanix.usercenter.R.layout.activity_register_by_tel);
            sKeys.put("layout/activity_register_by_username_0", com.torvenix.pellanix.usercenter.R.layout.activity_register_by_username);
            sKeys.put("layout/activity_reset_password_0", com.torvenix.pellanix.usercenter.R.layout.activity_reset_password);
            sKeys.put("layout/activity_revenue_expenditure_0", com.torvenix.pellanix.usercenter.R.layout.activity_revenue_expenditure);
            sKeys.put("layout/activity_set_account_pw_0", com.torvenix.pellanix.usercenter.R.layout.activity_set_account_pw);
            sKeys.put("layout/activity_setting_0", com.torvenix.pellanix.usercenter.R.layout.activity_setting);
            // The activity_switch_setting tag is registered here as well, so getLayoutId resolves
            // it even though its binding is built by the one case that uses a fully qualified
            // class name.
            sKeys.put("layout/activity_switch_setting_0", com.torvenix.pellanix.usercenter.R.layout.activity_switch_setting);
            sKeys.put("layout/activity_transaction_details_0", com.torvenix.pellanix.usercenter.R.layout.activity_transaction_details);
            sKeys.put("layout/activity_update_user_info_0", com.torvenix.pellanix.usercenter.R.layout.activity_update_user_info);
            sKeys.put("layout/activity_use_records_0", com.torvenix.pellanix.usercenter.R.layout.activity_use_records);
            sKeys.put("layout/activity_userinfo_0", com.torvenix.pellanix.usercenter.R.layout.activity_userinfo);
            sKeys.put("layout/activity_verification_login_0", com.torvenix.pellanix.usercenter.R.layout.activity_verification_login);
            sKeys.put("layout/activity_vip_center_0", com.torvenix.pellanix.usercenter.R.layout.activity_vip_center);
            sKeys.put("layout/activity_voucher_details_0", com.torvenix.pellanix.usercenter.R.layout.activity_voucher_details);
            sKeys.put("layout/adapter_small_recycling_0", com.torvenix.pellanix.usercenter.R.layout.adapter_small_recycling);
            sKeys.put("layout/dialog_activity_application_0", com.torvenix.pellanix.usercenter.R.layout.dialog_activity_application);
            sKeys.put("layout/dialog_custom_avatar_0", com.torvenix.pellanix.usercenter.R.layout.dialog_custom_avatar);
            sKeys.put("layout/dialog_gift_cdk_0", com.torvenix.pellanix.usercenter.R.layout.dialog_gift_cdk);
            sKeys.put("layout/dialog_head_icon_selector_0", com.torvenix.pellanix.usercenter.R.layout.dialog_head_icon_selector);
            sKeys.put("layout/dialog_reward_details_0", com.torvenix.pellanix.usercenter.R.layout.dialog_reward_details);
            sKeys.put("layout/dialog_sign_successfully_pop_0", com.torvenix.pellanix.usercenter.R.layout.dialog_sign_successfully_pop);
            sKeys.put("layout/dialog_user_sign_success_0", com.torvenix.pellanix.usercenter.R.layout.dialog_user_sign_success);
            sKeys.put("layout/fragment_achievement_value_0", com.torvenix.pellanix.usercenter.R.layout.fragment_achievement_value);
            sKeys.put("layout/fragment_application_record_tab_0", com.torvenix.pellanix.usercenter.R.layout.fragment_application_record_tab);
            // The syvimex tag resolves to R.layout.fragment_syvimex_bean_list, which
            // INTERNAL_LAYOUT_ID_LOOKUP then maps to 58.
            sKeys.put("layout/fragment_syvimex_bean_list_0", com.torvenix.pellanix.usercenter.R.layout.fragment_syvimex_bean_list);
            sKeys.put("layout/fragment_can_used_0", com.torvenix.pellanix.usercenter.R.layout.fragment_can_used);
            sKeys.put("layout/fragment_contact_info_0", com.torvenix.pellanix.usercenter.R.layout.fragment_contact_info);
            sKeys.put("layout/fragment_expired_0", com.torvenix.pellanix.usercenter.R.layout.fragment_expired);
            sKeys.put("layout/fragment_game_exclusive_coupon_0", com.torvenix.pellanix.usercenter.R.layout.fragment_game_exclusive_coupon);
            sKeys.put("layout/fragment_have_exhausted_0", com.torvenix.pellanix.usercenter.R.layout.fragment_have_exhausted);
            sKeys.put("layout/fragment_message_list_0", com.torvenix.pellanix.usercenter.R.layout.fragment_message_list);
            sKeys.put("layout/fragment_message_replay_like_0", com.torvenix.pellanix.usercenter.R.layout.fragment_message_replay_like);
            sKeys.put("layout/fragment_message_sys_sublist_0", com.torvenix.pellanix.usercenter.R.layout.fragment_message_sys_sublist);
            sKeys.put("layout/fragment_mine_0", com.torvenix.pellanix.usercenter.R.layout.fragment_mine);
            sKeys.put("layout/fragment_platform_coupon_0", com.torvenix.pellanix.usercenter.R.layout.fragment_platform_coupon);
            sKeys.put("layout/fragment_rebate_apply_0", com.torvenix.pellanix.usercenter.R.layout.fragment_rebate_apply);
            sKeys.put("layout/fragment_update_nickname_0", com.torvenix.pellanix.usercenter.R.layout.fragment_update_nickname);
            sKeys.put("layout/fragment_update_password_0", com.torvenix.pellanix.usercenter.R.layout.fragment_update_password);
            sKeys.put("layout/fragment_update_sex_0", com.torvenix.pellanix.usercenter.R.layout.fragment_update_sex);
            sKeys.put("layout/fragment_update_tel_0", com.torvenix.pellanix.usercenter.R.layout.fragment_update_tel);
            sKeys.put("layout/fragment_update_username_0", com.torvenix.pellanix.usercenter.R.layout.fragment_update_username);
            sKeys.put("layout/fragment_updatetwo_tel_0", com.torvenix.pellanix.usercenter.R.layout.fragment_updatetwo_tel);
            sKeys.put("layout/head_vip_day_0", com.torvenix.pellanix.usercenter.R.layout.head_vip_day);
            sKeys.put("layout/item_achievement_way_0", com.torvenix.pellanix.usercenter.R.layout.item_achievement_way);
            sKeys.put("layout/item_activity_rebate_0", com.torvenix.pellanix.usercenter.R.layout.item_activity_rebate);
            sKeys.put("layout/item_all_achievement_way_0", com.torvenix.pellanix.usercenter.R.layout.item_all_achievement_way);
            sKeys.put("layout/item_game_exclusive_coupon_0", com.torvenix.pellanix.usercenter.R.layout.item_game_exclusive_coupon);
            sKeys.put("layout/item_gift_cdk_content_0", com.torvenix.pellanix.usercenter.R.layout.item_gift_cdk_content);
            sKeys.put("layout/item_gift_cdk_head_0", com.torvenix.pellanix.usercenter.R.layout.item_gift_cdk_head);
            sKeys.put("layout/item_new_vip_privilege_name_0", com.torvenix.pellanix.usercenter.R.layout.item_new_vip_privilege_name);
            // The new vip user center tags sit after the item entries, matching the order of their
            // puts and cases. HashMap ignores insertion order, so this placement does not affect
            // lookups.
            sKeys.put("layout/activity_new_vip_user_center_0", com.torvenix.pellanix.usercenter.R.layout.activity_new_vip_user_center);
            sKeys.put("layout/activity_new_vip_user_center1_0", com.torvenix.pellanix.usercenter.R.layout.activity_new_vip_user_center1);
            sKeys.put("layout/layout_vip_center_head_0", com.torvenix.pellanix.usercenter.R.layout.layout_vip_center_head);
            sKeys.put("layout/item_platfor_coupon_0", com.torvenix.pellanix.usercenter.R.layout.item_platfor_coupon);
            sKeys.put("layout/item_reply_and_like_head_view_0", com.torvenix.pellanix.usercenter.R.layout.item_reply_and_like_head_view);
            sKeys.put("layout/item_reward_details_content_0", com.torvenix.pellanix.usercenter.R.layout.item_reward_details_content);
            sKeys.put("layout/item_reward_details_head_0", com.torvenix.pellanix.usercenter.R.layout.item_reward_details_head);
            sKeys.put("layout/item_user_info_0", com.torvenix.pellanix.usercenter.R.layout.item_user_info);
            sKeys.put("layout/recycle_item_rebate_apply_0", com.torvenix.pellanix.usercenter.R.layout.recycle_item_rebate_apply);
            sKeys.put("layout/single_game_application_0", com.torvenix.pellanix.usercenter.R.layout.single_game_application);
            sKeys.put("layout/task_center_head_0", com.torvenix.pellanix.usercenter.R.layout.task_center_head);
            sKeys.put("layout/task_watch_video_0", com.torvenix.pellanix.usercenter.R.layout.task_watch_video);
            // This is the 94th and last entry, the same count as INTERNAL_LAYOUT_ID_LOOKUP. A
            // layout added in only one of the two tables would resolve in one direction but not
            // the other.
            sKeys.put("layout/view_user_info_0", com.torvenix.pellanix.usercenter.R.layout.view_user_info);
        }
    }
}
