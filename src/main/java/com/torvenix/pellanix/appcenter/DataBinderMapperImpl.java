/*
 * Resolves Android data binding requests for this module: from a layout resource id and an
 * inflated root view it yields the matching generated ViewDataBinding. INTERNAL_LAYOUT_ID_LOOKUP
 * turns the resource id into a small local number, and the root view must carry a tag. The number
 * then picks one of three switch helpers in blocks of 50, and that helper checks the exact tag
 * string before it builds the binding. InnerLayoutIdLookup maps a tag string back to a resource
 * id, and InnerBrLookup maps a BR number to a variable name. All tables are static, filled once by
 * static initializers and only read afterwards.
 */
package com.torvenix.pellanix.appcenter;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.appcenter.databinding.ActivityBilldetailsBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.FragmentMyShareBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.ActivityDraftsBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.FragmentAppCommonBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.DialogAppRemoveBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.ActivityMyGameBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.ActivityBmMoreBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.ActivityBmSearchBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.ActivityCommonGameCategoryBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.ActivityFindGameBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.FragmentCommonGameCategoryBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.FragmentCommonGameListBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.ActivitySecurePaymentBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.ActivityColumnTemplateBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.ActivityMybillBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.MyGiftActivityBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.FragmentRebateGiftCodeBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.ActivityHomeHotClassifyBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.FragmentGameLibraryBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.FragmentHomeBoutiqueBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.FragmentHomeCollectionBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.FragmentHomeRecommendBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.ActivityNewGameBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.ActivityNewGameStartingBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.FragmentNewGameAppointmentBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.FragmentNewGameStartBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.FragmentNewGameTopBindingImpl;

import com.torvenix.pellanix.appcenter.databinding.FragmentAppDetailsCommentBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.FragmentAppDetailsStrategyBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.FragmentOneYuanVipListBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.FragmentAppDetailsTransactionBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.CommentHeadViewBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.ViewCommentHeaderBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.ItemScoreProgressBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.ActivityCommentReportBindingImpl;
// the app details' gift tab, its lists, the gift details screens and the trumpet picker
import com.torvenix.pellanix.appcenter.databinding.ActivityGiftDetailsBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.ActivityVipGiftDetailsBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.DialogSelectTrumpetBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.FragmentAppDetailsGiftTabBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.FragmentAppGiftBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.FragmentAppRechargeGiftBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.FragmentAppVipGiftBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.ItemSelectTrumpetBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.ItemPackageNumberBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.ActivityHomeAmwayWallBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.ActivityGameRankBindingImpl;
// the MOD category's list (page.modCategory)
import com.torvenix.pellanix.appcenter.databinding.ActivityGameModBindingImpl;
// the video category's list (page.videoCategory)
import com.torvenix.pellanix.appcenter.databinding.ActivityBraroRiaBindingImpl;
// the new games' booking list (page.new.game.appointment) and the MOD choose-game list (page.modChooseGame)
import com.torvenix.pellanix.appcenter.databinding.ActivityNewGameAppointmentBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.ActivityNewTourLaunchBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.ActivityModChooseGameBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.AllTopicsActivityBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.ThematicCommentFragmentBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.ThematicDetailsActivityBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.ThematicGameFragmentBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.ActivityThreeLevelClassificationBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.FragmentClassificationCommentBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.FragmentFreeGiftOneYuanBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.FragmentThreeLevelClassificationBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.FragmentZeroYuanListBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.FragmentZeroYuanZoneBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.ActivityOneYuanBoughtBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.ItemOneYuanVipGiftBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.LayoutOneYuanBoughtFailBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.FragmentPlayOnlineRecommendBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.ActivityVoucherAcquisitionBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.ItemGameHistoricalBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.ActivityAddTagsBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.ActivityAppListBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.ActivityAppReportBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.ActivityCenteractivityBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.ActivityCommentDetailsBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.ActivityCommonIndicatorBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.ActivityEditSharingInfoBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.ActivityGameClassifyBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.ActivityGameHistoricalBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.ActivityGameLabelBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.ActivityGoodGamePushBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.ActivityHomeH5BindingImpl;
import com.torvenix.pellanix.appcenter.databinding.ActivityOfficialStandAloneBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.ActivityOpenServiceBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.ActivityRecentUpdatesBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.ActivityRewardRecordBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.ActivityTimeLimitTaskBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.AdapterLabelListBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.AppDetailRecommendBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.BmAppDetailCloudArchivingBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.BmShareProgressButtonBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.CommentDetailsAppBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.CommentReplyBottomBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.CommentReplyHeadBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.DialogCloudGameBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.DialogRechargeRebateBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.DialogShareRewardBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.FragmentAppDetailsTailBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.FragmentAppSearchBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.FragmentAppShareDetailsBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.FragmentApplicationRecordBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.FragmentGameClassifyBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.FragmentGameRankBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.FragmentNewOnlineGamesBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.FragmentPlayOnlineListBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.FragmentSearchKeyBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.FragmentSingleNewProductBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.IncludeAppDetailBottomBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.IncludeAppDetailCloudArchivingBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.IncludeAppDetailInternalDescriptionBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.IncludeAppDetailRecommendBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.IncludeDetailModificationCharacteristicsBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.IncludeDetailWelfareTaskBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.ItemAppDetailsStrategyBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.ItemGameCommonBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.ItemGameSearchBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.ItemHistoryVersionBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.ItemRechargeRebateBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.ItemVipIntroductionBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.ItemVoucherAcquisitionBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.RewardLoadFailureBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.RewardNetWorkErrorBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.ShareComeNameBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.ViewAppDetailsHeaderBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.ViewGameSelectTagBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.FragmentNewTourBindingImpl;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Extends the library's abstract DataBinderMapper and holds no instance state. Every field is
 * static and final, so any number of instances read the same tables. The LAYOUT_ numbers below
 * belong to this class only: they are not resource ids and are never returned to the library. They
 * serve only as switch labels and as the input to the block-of-50 choice in getDataBinder.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1, and 0 is left unused. A missed lookup in INTERNAL_LAYOUT_ID_LOOKUP
   * yields 0, and getDataBinder binds nothing for any value that is not above 0, so a layout
   * numbered 0 could never be bound.
   */
  public static final int LAYOUT_ACTIVITYADDTAGS = 1;

  public static final int LAYOUT_ACTIVITYAPPDETAILS = 2;

  public static final int LAYOUT_ACTIVITYAPPLIST = 3;

  public static final int LAYOUT_ACTIVITYAPPREPORT = 4;

  public static final int LAYOUT_ACTIVITYAPPSHAREDETAILS = 5;

  public static final int LAYOUT_ACTIVITYBILLDETAILS = 6;

  public static final int LAYOUT_ACTIVITYBMMORE = 7;

  public static final int LAYOUT_ACTIVITYBMSEARCH = 8;

  public static final int LAYOUT_ACTIVITYCENTERACTIVITY = 9;

  public static final int LAYOUT_ACTIVITYCOLUMNTEMPLATE = 10;

  public static final int LAYOUT_ACTIVITYCOMMENTDETAILS = 11;

  public static final int LAYOUT_ACTIVITYCOMMENTREPORT = 12;

  public static final int LAYOUT_ACTIVITYCOMMONGAMECATEGORY = 13;

  public static final int LAYOUT_ACTIVITYCOMMONINDICATOR = 14;

  public static final int LAYOUT_ACTIVITYDRAFTS = 15;

  public static final int LAYOUT_ACTIVITYEDITSHARINGINFO = 16;

  public static final int LAYOUT_ACTIVITYFINDGAME = 17;

  public static final int LAYOUT_ACTIVITYGAMECLASSIFY = 18;

  public static final int LAYOUT_ACTIVITYGAMEHISTORICAL = 19;

  public static final int LAYOUT_ACTIVITYGAMELABEL = 20;

  public static final int LAYOUT_ACTIVITYGAMEMOD = 21;

  public static final int LAYOUT_ACTIVITYGAMERANK = 22;

  public static final int LAYOUT_ACTIVITYGAMEVIDEO = 23;

  public static final int LAYOUT_ACTIVITYGIFTDETAILS = 24;

  public static final int LAYOUT_ACTIVITYGOODGAMEPUSH = 25;

  public static final int LAYOUT_ACTIVITYHOMEAMWAYWALL = 26;

  public static final int LAYOUT_ACTIVITYHOMEH5 = 27;

  public static final int LAYOUT_ACTIVITYHOMEHOTCLASSIFY = 28;

  public static final int LAYOUT_ACTIVITYMODCHOOSEGAME = 29;

  public static final int LAYOUT_ACTIVITYMYGAME = 30;

  public static final int LAYOUT_ACTIVITYMYBILL = 31;

  public static final int LAYOUT_ACTIVITYNEWGAME = 32;

  public static final int LAYOUT_ACTIVITYNEWGAMEAPPOINTMENT = 33;

  public static final int LAYOUT_ACTIVITYNEWGAMESTARTING = 34;

  public static final int LAYOUT_ACTIVITYNEWTOURLAUNCH = 35;

  public static final int LAYOUT_ACTIVITYOFFICIALSTANDALONE = 36;

  public static final int LAYOUT_ACTIVITYONEYUANBOUGHT = 37;

  public static final int LAYOUT_ACTIVITYOPENSERVICE = 38;

  public static final int LAYOUT_ACTIVITYPOSTCOMMENT = 39;

  public static final int LAYOUT_ACTIVITYRECENTUPDATES = 40;

  public static final int LAYOUT_ACTIVITYREWARDRECORD = 41;

  public static final int LAYOUT_ACTIVITYSECUREPAYMENT = 42;

  public static final int LAYOUT_ACTIVITYSHARINGAPPLICATION = 43;

  public static final int LAYOUT_ACTIVITYTHREELEVELCLASSIFICATION = 44;

  public static final int LAYOUT_ACTIVITYTIMELIMITTASK = 45;

  public static final int LAYOUT_ACTIVITYUPDATESHARINGAPP = 46;

  public static final int LAYOUT_ACTIVITYVIPGIFTDETAILS = 47;

  public static final int LAYOUT_ACTIVITYVOUCHERACQUISITION = 48;

  public static final int LAYOUT_ADAPTERLABELLIST = 49;

  /**
   * 50 is the highest number the first helper serves: (50 − 1) / 50 = 0 in integer division, so
   * createFirstBindingGroup holds its case.
   */
  public static final int LAYOUT_ALLTOPICSACTIVITY = 50;

  /**
   * 51 opens the second block: (51 − 1) / 50 = 1, which sends it to createSecondBindingGroup. If a
   * constant's value moves across the 50/51 or 100/101 boundary, its case must move to the other
   * helper, or getDataBinder returns null for that layout.
   */
  public static final int LAYOUT_APPDETAILRECOMMEND = 51;

  public static final int LAYOUT_BMAPPDETAILCLOUDARCHIVING = 52;

  public static final int LAYOUT_BMSHAREPROGRESSBUTTON = 53;

  public static final int LAYOUT_COMMENTDETAILSAPP = 54;

  public static final int LAYOUT_COMMENTHEADVIEW = 55;

  public static final int LAYOUT_COMMENTREPLYBOTTOM = 56;

  public static final int LAYOUT_COMMENTREPLYHEAD = 57;

  public static final int LAYOUT_DIALOGAPPREMOVE = 58;

  public static final int LAYOUT_DIALOGCLOUDGAME = 59;

  public static final int LAYOUT_DIALOGRECHARGEREBATE = 60;

  public static final int LAYOUT_DIALOGSELECTTRUMPET = 61;

  public static final int LAYOUT_DIALOGSHAREREWARD = 62;

  public static final int LAYOUT_FRAGMENTAPPCOMMON = 63;

  public static final int LAYOUT_FRAGMENTAPPDETAILSCOMMENT = 64;

  public static final int LAYOUT_FRAGMENTAPPDETAILSCOMMUNITY = 65;

  public static final int LAYOUT_FRAGMENTAPPDETAILSGIFTTAB = 66;

  public static final int LAYOUT_FRAGMENTAPPDETAILSSTRATEGY = 67;

  public static final int LAYOUT_FRAGMENTAPPDETAILSTAIL = 68;

  public static final int LAYOUT_FRAGMENTAPPDETAILSTRANSACTION = 69;

  public static final int LAYOUT_FRAGMENTAPPGIFT = 70;

  public static final int LAYOUT_FRAGMENTAPPRECHARGEGIFT = 71;

  public static final int LAYOUT_FRAGMENTAPPSEARCH = 72;

  public static final int LAYOUT_FRAGMENTAPPSHAREDETAILS = 73;

  public static final int LAYOUT_FRAGMENTAPPVIPGIFT = 74;

  public static final int LAYOUT_FRAGMENTAPPLICATIONRECORD = 75;

  public static final int LAYOUT_FRAGMENTBMHOMETAB = 76;

  public static final int LAYOUT_FRAGMENTCLASSIFICATIONCOMMENT = 77;

  public static final int LAYOUT_FRAGMENTCOMMONGAMECATEGORY = 78;

  public static final int LAYOUT_FRAGMENTCOMMONGAMELIST = 79;

  public static final int LAYOUT_FRAGMENTCOMMONINDICATOR = 80;

  public static final int LAYOUT_FRAGMENTFREEGIFTONEYUAN = 81;

  public static final int LAYOUT_FRAGMENTGAMECLASSIFY = 82;

  public static final int LAYOUT_FRAGMENTGAMELIBRARY = 83;

  public static final int LAYOUT_FRAGMENTGAMERANK = 84;

  public static final int LAYOUT_FRAGMENTHOMEBOUTIQUE = 85;

  public static final int LAYOUT_FRAGMENTHOMECOLLECTION = 86;

  public static final int LAYOUT_FRAGMENTHOMERECOMMEND = 87;

  public static final int LAYOUT_FRAGMENTMYCOLLECT = 88;

  public static final int LAYOUT_FRAGMENTMYGIFTCANRECEIVE = 89;

  public static final int LAYOUT_FRAGMENTMYGIFTRECEIVED = 90;

  public static final int LAYOUT_FRAGMENTMYSHARE = 91;

  public static final int LAYOUT_FRAGMENTNEWGAMEAPPOINTMENT = 92;

  public static final int LAYOUT_FRAGMENTNEWGAMESTART = 93;

  public static final int LAYOUT_FRAGMENTNEWGAMETOP = 94;

  public static final int LAYOUT_FRAGMENTNEWONLINEGAMES = 95;

  public static final int LAYOUT_FRAGMENTNEWTOUR = 96;

  public static final int LAYOUT_FRAGMENTOPENSERVICELIST = 97;

  public static final int LAYOUT_FRAGMENTOPENSERVICETODAY = 98;

  public static final int LAYOUT_FRAGMENTPLAYONLINECLASSIFY = 99;

  /**
   * 100 still falls in the second block, since (100 − 1) / 50 = 1 once integer division drops the
   * remainder of 49.
   */
  public static final int LAYOUT_FRAGMENTPLAYONLINECOMMENT = 100;

  /**
   * From 101 on the cases live in createThirdBindingGroup, because (101 − 1) / 50 = 2 exactly.
   */
  public static final int LAYOUT_FRAGMENTPLAYONLINELIST = 101;

  public static final int LAYOUT_FRAGMENTPLAYONLINERECOMMEND = 102;

  public static final int LAYOUT_FRAGMENTREBATEGIFTCODE = 103;

  public static final int LAYOUT_FRAGMENTSEARCHKEY = 104;

  public static final int LAYOUT_FRAGMENTSINGLENEWPRODUCT = 105;

  public static final int LAYOUT_FRAGMENTTHREELEVELCLASSIFICATION = 106;

  public static final int LAYOUT_FRAGMENTZEROYUANLIST = 107;

  public static final int LAYOUT_FRAGMENTZEROYUANZONE = 108;

  public static final int LAYOUT_INCLUDEAPPDETAILBOTTOM = 109;

  public static final int LAYOUT_INCLUDEAPPDETAILCLOUDARCHIVING = 110;

  public static final int LAYOUT_INCLUDEAPPDETAILINTERNALDESCRIPTION = 111;

  public static final int LAYOUT_INCLUDEAPPDETAILRECOMMEND = 112;

  public static final int LAYOUT_INCLUDEDETAILMODIFICATIONCHARACTERISTICS = 113;

  public static final int LAYOUT_INCLUDEDETAILWELFARETASK = 114;

  public static final int LAYOUT_ITEMAPPDETAILSSTRATEGY = 115;

  public static final int LAYOUT_ITEMGAMECOMMON = 116;

  public static final int LAYOUT_ITEMGAMEHISTORICAL = 117;

  public static final int LAYOUT_ITEMGAMESEARCH = 118;

  public static final int LAYOUT_ITEMHISTORYVERSION = 119;

  public static final int LAYOUT_ITEMONEYUANVIPGIFT = 120;

  public static final int LAYOUT_ITEMPACKAGENUMBER = 121;

  public static final int LAYOUT_ITEMRECHARGEREBATE = 122;

  public static final int LAYOUT_ITEMSCOREPROGRESS = 123;

  public static final int LAYOUT_ITEMSELECTTRUMPET = 124;

  public static final int LAYOUT_ITEMVIPINTRODUCTION = 125;

  public static final int LAYOUT_ITEMVOUCHERACQUISITION = 126;

  public static final int LAYOUT_LAYOUTONEYUANBOUGHTFAIL = 127;

  public static final int LAYOUT_MYGIFTACTIVITY = 128;

  public static final int LAYOUT_REWARDLOADFAILURE = 129;

  public static final int LAYOUT_REWARDNETWORKERROR = 130;

  public static final int LAYOUT_SHARECOMENAME = 131;

  public static final int LAYOUT_THEMATICCOMMENTFRAGMENT = 132;

  public static final int LAYOUT_THEMATICDETAILSACTIVITY = 133;

  public static final int LAYOUT_THEMATICGAMEFRAGMENT = 134;

  public static final int LAYOUT_VIEWAPPDETAILSHEADER = 135;

  public static final int LAYOUT_VIEWCOMMENTHEADER = 136;

  /**
   * (137 − 1) / 50 = 2 as well. The third block covers 101 to 150, so numbers up to 150 still
   * reach the third helper, and 151 would give a methodIndex of 3 that getDataBinder has no branch
   * for.
   */
  public static final int LAYOUT_VIEWGAMESELECTTAG = 137;

  // FragmentOneYuanVipListBinding has no number in the run from 1 to 137; it takes the next one.
  public static final int LAYOUT_FRAGMENTONEYUANVIPLIST = 138;

  /**
   * Keys are R.layout resource ids and values are the local LAYOUT_ numbers. The 137 passed in is
   * a starting capacity that SparseIntArray can hold without further allocation, and the array
   * grows if more keys are put. Keys are kept sorted and found by binary search, so a lookup costs
   * O(log n) in the number of entries instead of hashing.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(137);

  static {
    // Runs once, when the class is first initialized, so the table is full before any method here
    // can read it. The order of the puts does not matter because the array is keyed by resource
    // id. Putting the same resource id twice would keep only the later value.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_billdetails, LAYOUT_ACTIVITYBILLDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_share, LAYOUT_FRAGMENTMYSHARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_drafts, LAYOUT_ACTIVITYDRAFTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_app_common, LAYOUT_FRAGMENTAPPCOMMON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_app_remove, LAYOUT_DIALOGAPPREMOVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_game, LAYOUT_ACTIVITYMYGAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bm_more, LAYOUT_ACTIVITYBMMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bm_search, LAYOUT_ACTIVITYBMSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_column_template, LAYOUT_ACTIVITYCOLUMNTEMPLATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_mybill, LAYOUT_ACTIVITYMYBILL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.my_gift_activity, LAYOUT_MYGIFTACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_rebate_gift_code, LAYOUT_FRAGMENTREBATEGIFTCODE);
    // fragment_my_gift_can_receive has its own number, 89, so (89 − 1) / 50 = 1 sends it to the
    // second helper. fragment_rebate_gift_code (103) goes to the third helper, even though the
    // binding built for both is the same class.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_gift_can_receive, LAYOUT_FRAGMENTMYGIFTCANRECEIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_home_hot_classify, LAYOUT_ACTIVITYHOMEHOTCLASSIFY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_game_library, LAYOUT_FRAGMENTGAMELIBRARY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_boutique, LAYOUT_FRAGMENTHOMEBOUTIQUE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_collection, LAYOUT_FRAGMENTHOMECOLLECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_recommend, LAYOUT_FRAGMENTHOMERECOMMEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_new_game, LAYOUT_ACTIVITYNEWGAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_new_game_starting, LAYOUT_ACTIVITYNEWGAMESTARTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_new_game_appointment, LAYOUT_FRAGMENTNEWGAMEAPPOINTMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_new_game_start, LAYOUT_FRAGMENTNEWGAMESTART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_new_game_top, LAYOUT_FRAGMENTNEWGAMETOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_app_details_comment, LAYOUT_FRAGMENTAPPDETAILSCOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_app_details_strategy, LAYOUT_FRAGMENTAPPDETAILSSTRATEGY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.comment_head_view, LAYOUT_COMMENTHEADVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_comment_header, LAYOUT_VIEWCOMMENTHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_score_progress, LAYOUT_ITEMSCOREPROGRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_comment_report, LAYOUT_ACTIVITYCOMMENTREPORT);
    // the gift tab, its lists, the gift details and the trumpet picker
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_gift_details, LAYOUT_ACTIVITYGIFTDETAILS);
    // activity_vip_gift_details maps to 47 and activity_gift_details to 24. Both are below 51, so
    // their cases sit in createFirstBindingGroup with activity_secure_payment at 42, while the
    // gift tab fragments below fall in the second block.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_vip_gift_details, LAYOUT_ACTIVITYVIPGIFTDETAILS);
    // the paid gift's payment screen
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_secure_payment, LAYOUT_ACTIVITYSECUREPAYMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_select_trumpet, LAYOUT_DIALOGSELECTTRUMPET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_app_details_gift_tab, LAYOUT_FRAGMENTAPPDETAILSGIFTTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_app_details_transaction, LAYOUT_FRAGMENTAPPDETAILSTRANSACTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_app_gift, LAYOUT_FRAGMENTAPPGIFT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_app_recharge_gift, LAYOUT_FRAGMENTAPPRECHARGEGIFT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_app_vip_gift, LAYOUT_FRAGMENTAPPVIPGIFT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_select_trumpet, LAYOUT_ITEMSELECTTRUMPET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_package_number, LAYOUT_ITEMPACKAGENUMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_home_amway_wall, LAYOUT_ACTIVITYHOMEAMWAYWALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_game_rank, LAYOUT_ACTIVITYGAMERANK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_game_mod, LAYOUT_ACTIVITYGAMEMOD);
    // activity_game_video maps to 23. The case for 23 builds ActivityBraroRiaBindingImpl, but the
    // tag it checks still uses the layout file name activity_game_video.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_game_video, LAYOUT_ACTIVITYGAMEVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_new_game_appointment, LAYOUT_ACTIVITYNEWGAMEAPPOINTMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_new_tour_launch, LAYOUT_ACTIVITYNEWTOURLAUNCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_mod_choose_game, LAYOUT_ACTIVITYMODCHOOSEGAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.all_topics_activity, LAYOUT_ALLTOPICSACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.thematic_comment_fragment, LAYOUT_THEMATICCOMMENTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.thematic_details_activity, LAYOUT_THEMATICDETAILSACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.thematic_game_fragment, LAYOUT_THEMATICGAMEFRAGMENT);
    // the classification screens and their tabs
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_three_level_classification, LAYOUT_ACTIVITYTHREELEVELCLASSIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_classification_comment, LAYOUT_FRAGMENTCLASSIFICATIONCOMMENT);
    // fragment_free_gift_one_yuan maps to 81, and (81 − 1) / 50 = 1 puts it in the second helper.
    // The zero-yuan fragments further down (107 and 108) and fragment_one_yuan_vip_list (138) land
    // in the third.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_free_gift_one_yuan, LAYOUT_FRAGMENTFREEGIFTONEYUAN);
    // the game category screen, its filter and list
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_common_game_category, LAYOUT_ACTIVITYCOMMONGAMECATEGORY);
    // the find-game screen (page.find.game)
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_find_game, LAYOUT_ACTIVITYFINDGAME);
    // activity_common_game_category is 13 and is handled by the first helper. Its neighbours here,
    // fragment_common_game_category (78) and fragment_common_game_list (79), are handled by the
    // second, so related layouts can span helpers.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_common_game_category, LAYOUT_FRAGMENTCOMMONGAMECATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_common_game_list, LAYOUT_FRAGMENTCOMMONGAMELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_three_level_classification, LAYOUT_FRAGMENTTHREELEVELCLASSIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_zero_yuan_list, LAYOUT_FRAGMENTZEROYUANLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_zero_yuan_zone, LAYOUT_FRAGMENTZEROYUANZONE);
    // the bought one-yuan gift bag (the one-yuan tab's purchase) and its two included layouts
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_one_yuan_bought, LAYOUT_ACTIVITYONEYUANBOUGHT);
    // item_one_yuan_vip_gift maps to 120 and layout_one_yuan_bought_fail on the next line to 127.
    // (120 − 1) / 50 and (127 − 1) / 50 both give 2, while activity_one_yuan_bought (37) gives 0.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_one_yuan_vip_gift, LAYOUT_ITEMONEYUANVIPGIFT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_one_yuan_bought_fail, LAYOUT_LAYOUTONEYUANBOUGHTFAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_play_online_recommend, LAYOUT_FRAGMENTPLAYONLINERECOMMEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_voucher_acquisition, LAYOUT_ACTIVITYVOUCHERACQUISITION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_game_historical, LAYOUT_ITEMGAMEHISTORICAL);
    // activity_add_tags holds the lowest number, 1, and (1 − 1) / 50 = 0 selects the first helper.
    // Without the subtraction, 50 would divide to 1 and drift into the second block.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_tags, LAYOUT_ACTIVITYADDTAGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_app_list, LAYOUT_ACTIVITYAPPLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_app_report, LAYOUT_ACTIVITYAPPREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_centeractivity, LAYOUT_ACTIVITYCENTERACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_comment_details, LAYOUT_ACTIVITYCOMMENTDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_common_indicator, LAYOUT_ACTIVITYCOMMONINDICATOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_edit_sharing_info, LAYOUT_ACTIVITYEDITSHARINGINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_game_classify, LAYOUT_ACTIVITYGAMECLASSIFY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_game_historical, LAYOUT_ACTIVITYGAMEHISTORICAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_game_label, LAYOUT_ACTIVITYGAMELABEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_good_game_push, LAYOUT_ACTIVITYGOODGAMEPUSH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_home_h5, LAYOUT_ACTIVITYHOMEH5);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_official_stand_alone, LAYOUT_ACTIVITYOFFICIALSTANDALONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_open_service, LAYOUT_ACTIVITYOPENSERVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_recent_updates, LAYOUT_ACTIVITYRECENTUPDATES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_reward_record, LAYOUT_ACTIVITYREWARDRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_time_limit_task, LAYOUT_ACTIVITYTIMELIMITTASK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_label_list, LAYOUT_ADAPTERLABELLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_detail_recommend, LAYOUT_APPDETAILRECOMMEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bm_app_detail_cloud_archiving, LAYOUT_BMAPPDETAILCLOUDARCHIVING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bm_share_progress_button, LAYOUT_BMSHAREPROGRESSBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.comment_details_app, LAYOUT_COMMENTDETAILSAPP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.comment_reply_bottom, LAYOUT_COMMENTREPLYBOTTOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.comment_reply_head, LAYOUT_COMMENTREPLYHEAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_cloud_game, LAYOUT_DIALOGCLOUDGAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_recharge_rebate, LAYOUT_DIALOGRECHARGEREBATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_share_reward, LAYOUT_DIALOGSHAREREWARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_app_details_tail, LAYOUT_FRAGMENTAPPDETAILSTAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_app_search, LAYOUT_FRAGMENTAPPSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_app_share_details, LAYOUT_FRAGMENTAPPSHAREDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_application_record, LAYOUT_FRAGMENTAPPLICATIONRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_game_classify, LAYOUT_FRAGMENTGAMECLASSIFY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_game_rank, LAYOUT_FRAGMENTGAMERANK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_new_online_games, LAYOUT_FRAGMENTNEWONLINEGAMES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_play_online_list, LAYOUT_FRAGMENTPLAYONLINELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search_key, LAYOUT_FRAGMENTSEARCHKEY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_single_new_product, LAYOUT_FRAGMENTSINGLENEWPRODUCT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_app_detail_bottom, LAYOUT_INCLUDEAPPDETAILBOTTOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_app_detail_cloud_archiving, LAYOUT_INCLUDEAPPDETAILCLOUDARCHIVING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_app_detail_internal_description, LAYOUT_INCLUDEAPPDETAILINTERNALDESCRIPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_app_detail_recommend, LAYOUT_INCLUDEAPPDETAILRECOMMEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_detail_modification_characteristics, LAYOUT_INCLUDEDETAILMODIFICATIONCHARACTERISTICS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_detail_welfare_task, LAYOUT_INCLUDEDETAILWELFARETASK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_app_details_strategy, LAYOUT_ITEMAPPDETAILSSTRATEGY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_game_common, LAYOUT_ITEMGAMECOMMON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_game_search, LAYOUT_ITEMGAMESEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_history_version, LAYOUT_ITEMHISTORYVERSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recharge_rebate, LAYOUT_ITEMRECHARGEREBATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_vip_introduction, LAYOUT_ITEMVIPINTRODUCTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_voucher_acquisition, LAYOUT_ITEMVOUCHERACQUISITION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.reward_load_failure, LAYOUT_REWARDLOADFAILURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.reward_net_work_error, LAYOUT_REWARDNETWORKERROR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.share_come_name, LAYOUT_SHARECOMENAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_app_details_header, LAYOUT_VIEWAPPDETAILSHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_game_select_tag, LAYOUT_VIEWGAMESELECTTAG);
    // fragment_one_yuan_vip_list maps to 138, the largest number in the table. (138 − 1) / 50 = 2
    // in integer division, so its case is in createThirdBindingGroup like the other numbers above
    // 100.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_one_yuan_vip_list, LAYOUT_FRAGMENTONEYUANVIPLIST);
    // fragment_new_tour maps to 96, and (96 − 1) / 50 = 1 routes it to the second helper.
    // activity_new_tour_launch (35) goes to the first.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_new_tour, LAYOUT_FRAGMENTNEWTOUR);
  }

  /**
   * Returns the mappers of other packages that this module's layouts may draw on. The data binding
   * library's merged mapper takes these in as well and asks its mappers in turn, using the first
   * non-null binding. A null from this class therefore lets another mapper answer for a layout
   * that is not in the tables here.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Builds a fresh list of fresh mapper instances on every call. The capacity 5 equals the five
    // adds below, so the list never has to grow.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.torvenix.pellanix.basecommons.DataBinderMapperImpl());
    result.add(new com.torvenix.pellanix.webmodule.DataBinderMapperImpl());
    result.add(new com.torvenix.downloadframework.DataBinderMapperImpl());
    return result;
  }

  /**
   * Builds the binding for a layout with a single root view. The resource id becomes a local
   * number, the root's tag must be present, the number's block of 50 picks a helper, and that
   * helper checks the tag string and constructs the binding. For a resource id this class does not
   * map, the result is null. For a mapped id with a missing tag it throws RuntimeException, and
   * with a wrong tag the helper throws IllegalArgumentException.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For a layoutId that is not a key, such as a layout handled by another mapper,
    // SparseIntArray.get returns its default of 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only numbers above 0 are bound. For the 0 of a missed lookup the view's tag is never read,
    // so untagged views of unmapped layouts pass straight to the null return without an exception.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // The data binding build step writes a tag onto the root of each layout it processes, and
      // the helpers need that tag to confirm which layout the view came from. A root that arrives
      // without it is refused with an exception rather than answered with null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // layouts are split into groups of 50 per helper method
      int methodIndex = (localizedLayoutId - 1) / 50;
      // LAYOUT_ACTIVITYADDTAGS is 1, which gives methodIndex (1 − 1) / 50 = 0 and this branch.
      // LAYOUT_FRAGMENTONEYUANVIPLIST is 138, which gives (138 − 1) / 50 = 2 and the third branch.
      // Subtracting 1 before dividing keeps 50 in block 0 and 100 in block 1.
      if (methodIndex == 0) {
        return createFirstBindingGroup(component, view, localizedLayoutId, tag);
      }
      // Block 1 covers local numbers 51 to 100. For example, LAYOUT_FRAGMENTMYSHARE is 91, which
      // gives (91 − 1) / 50 = 1.
      if (methodIndex == 1) {
        return createSecondBindingGroup(component, view, localizedLayoutId, tag);
      }
      // Block 2 covers 101 to 150. The largest value the lookup holds is 138, so methodIndex never
      // exceeds 2 for a mapped layout and no further branch is needed.
      if (methodIndex == 2) {
        return createThirdBindingGroup(component, view, localizedLayoutId, tag);
      }
    }
    // Reached when the resource id is not in the lookup. A methodIndex outside 0 to 2 would also
    // land here, but mapped numbers stop at 138.
    return null;
  }

  /**
   * Version of getDataBinder for a layout inflated into several root views. It looks up the layout
   * the same way as the single-view version and applies the same missing-tag rule to the first
   * root. Every path ends either in null or in that missing-tag exception.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before the lookup, so views[0] below is never read out of
    // range.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as the single-view version: an unmapped id yields 0 and skips the tag check.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root's tag is examined. The other roots are not read at all.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Reached both for unmapped ids and for mapped ids whose first root carries a tag.
    return null;
  }

  /**
   * Turns a root view's tag string back into its R.layout resource id, the reverse of the check
   * each helper makes. For example, "layout/activity_game_rank_0" yields
   * R.layout.activity_game_rank, which INTERNAL_LAYOUT_ID_LOOKUP then turns into 22. A result of 0
   * means this mapper does not know the tag.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag answers 0 at once. No null key is stored in the map, and returning early also
    // avoids touching the nested lookup class.
    if (tag == null) {
      return 0;
    }
    // The match is on the whole string, including the "layout/" prefix and the "_0" suffix, and it
    // is case-sensitive. "layout/activity_game_rank" without the suffix misses and gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing a null Integer would throw NullPointerException, so the missing-key case is turned
    // into 0 before the value is unboxed to int.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps a BR field number to its variable name by reading InnerBrLookup. Numbers 0 to 9 are
   * stored: 8 gives "vm" and 6 gives "trumpet". Any other number gives null, because
   * SparseArray.get returns null for an absent key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Handles local numbers 1 to 50. Each case compares the root's tag with the single tag string
   * for its layout and constructs that layout's binding from the component and view. A mismatched
   * tag throws IllegalArgumentException naming the layout and the received tag. The cases are not
   * in numeric order, and a switch on int constants does not need them to be.
   */
  private final ViewDataBinding createFirstBindingGroup(DataBindingComponent component, View view,
                                           int layoutId, Object tag) {
    // The labels are compile-time int constants. Two cases in this switch with the same value
    // would not compile, which guards against reusing a number within one block.
    switch(layoutId) {
      // adapter_label_list is 49, near the top of this helper's range. The literal is the receiver
      // of equals, so a tag of another type, such as an Integer, simply compares unequal. That
      // leads to the IllegalArgumentException below rather than a ClassCastException.
      case  LAYOUT_ADAPTERLABELLIST: {
        if ("layout/adapter_label_list_0".equals(tag)) {
          return new AdapterLabelListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_label_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTIMELIMITTASK: {
        if ("layout/activity_time_limit_task_0".equals(tag)) {
          return new ActivityTimeLimitTaskBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_time_limit_task is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYREWARDRECORD: {
        if ("layout/activity_reward_record_0".equals(tag)) {
          return new ActivityRewardRecordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_reward_record is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYRECENTUPDATES: {
        if ("layout/activity_recent_updates_0".equals(tag)) {
          return new ActivityRecentUpdatesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_recent_updates is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYOPENSERVICE: {
        if ("layout/activity_open_service_0".equals(tag)) {
          return new ActivityOpenServiceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_open_service is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYOFFICIALSTANDALONE: {
        if ("layout/activity_official_stand_alone_0".equals(tag)) {
          return new ActivityOfficialStandAloneBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_official_stand_alone is invalid. Received: " + tag);
      }
      // Tags must match exactly. "layout/activity_home_h5_0" passes, while the same text with a
      // capital L, or without the "_0" suffix, is rejected. The exception message quotes the
      // received tag in full.
      case  LAYOUT_ACTIVITYHOMEH5: {
        if ("layout/activity_home_h5_0".equals(tag)) {
          return new ActivityHomeH5BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_home_h5 is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGOODGAMEPUSH: {
        if ("layout/activity_good_game_push_0".equals(tag)) {
          return new ActivityGoodGamePushBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_good_game_push is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGAMELABEL: {
        if ("layout/activity_game_label_0".equals(tag)) {
          return new ActivityGameLabelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_game_label is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGAMEHISTORICAL: {
        if ("layout/activity_game_historical_0".equals(tag)) {
          return new ActivityGameHistoricalBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_game_historical is invalid. Received: " + tag);
      }
      // activity_game_classify is 18 and is built here, while fragment_game_classify is 82 and is
      // built by the second helper, so the two classify layouts live in different switches.
      case  LAYOUT_ACTIVITYGAMECLASSIFY: {
        if ("layout/activity_game_classify_0".equals(tag)) {
          return new ActivityGameClassifyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_game_classify is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYEDITSHARINGINFO: {
        if ("layout/activity_edit_sharing_info_0".equals(tag)) {
          return new ActivityEditSharingInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_edit_sharing_info is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCOMMONINDICATOR: {
        if ("layout/activity_common_indicator_0".equals(tag)) {
          return new ActivityCommonIndicatorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_common_indicator is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCOMMENTDETAILS: {
        if ("layout/activity_comment_details_0".equals(tag)) {
          return new ActivityCommentDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_comment_details is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCENTERACTIVITY: {
        if ("layout/activity_centeractivity_0".equals(tag)) {
          return new ActivityCenteractivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_centeractivity is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYAPPREPORT: {
        if ("layout/activity_app_report_0".equals(tag)) {
          return new ActivityAppReportBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_app_report is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYAPPLIST: {
        if ("layout/activity_app_list_0".equals(tag)) {
          return new ActivityAppListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_app_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYADDTAGS: {
        if ("layout/activity_add_tags_0".equals(tag)) {
          return new ActivityAddTagsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_add_tags is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVOUCHERACQUISITION: {
        if ("layout/activity_voucher_acquisition_0".equals(tag)) {
          return new ActivityVoucherAcquisitionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_voucher_acquisition is invalid. Received: " + tag);
      }
      // activity_drafts is 15. Every case either returns or throws, so no case falls through into
      // the next. Deleting a throw line would let control run on into the following case's tag
      // check and could build the wrong binding.
      case  LAYOUT_ACTIVITYDRAFTS: {
        if ("layout/activity_drafts_0".equals(tag)) {
          return new ActivityDraftsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_drafts is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMYGAME: {
        if ("layout/activity_my_game_0".equals(tag)) {
          return new ActivityMyGameBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_game is invalid. Received: " + tag);
      }
      // activity_common_game_category (13) and activity_find_game (17) sit next to each other in
      // this switch though their numbers are not adjacent; only each label's value matters.
      case  LAYOUT_ACTIVITYCOMMONGAMECATEGORY: {
        if ("layout/activity_common_game_category_0".equals(tag)) {
          return new ActivityCommonGameCategoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_common_game_category is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFINDGAME: {
        if ("layout/activity_find_game_0".equals(tag)) {
          return new ActivityFindGameBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_find_game is invalid. Received: " + tag);
      }
      // activity_one_yuan_bought is 37, so this first helper builds the bought screen.
      // item_one_yuan_vip_gift (120) and layout_one_yuan_bought_fail (127) are built by
      // createThirdBindingGroup, so a change to this group touches two helpers.
      case  LAYOUT_ACTIVITYONEYUANBOUGHT: {
        if ("layout/activity_one_yuan_bought_0".equals(tag)) {
          return new ActivityOneYuanBoughtBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_one_yuan_bought is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTHREELEVELCLASSIFICATION: {
        if ("layout/activity_three_level_classification_0".equals(tag)) {
          return new ActivityThreeLevelClassificationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_three_level_classification is invalid. Received: " + tag);
      }
      // activity_gift_details is 24, and activity_vip_gift_details (47) appears a few cases below.
      // Each checks its own tag, so a view inflated from one of these layouts cannot be bound as
      // the other.
      case  LAYOUT_ACTIVITYGIFTDETAILS: {
        if ("layout/activity_gift_details_0".equals(tag)) {
          return new ActivityGiftDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_gift_details is invalid. Received: " + tag);
      }
      // activity_secure_payment is 42. The component and view are passed through unchanged from
      // getDataBinder. This class keeps no reference to the binding it returns, so each call
      // creates a new instance.
      case  LAYOUT_ACTIVITYSECUREPAYMENT: {
        if ("layout/activity_secure_payment_0".equals(tag)) {
          return new ActivitySecurePaymentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_secure_payment is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVIPGIFTDETAILS: {
        if ("layout/activity_vip_gift_details_0".equals(tag)) {
          return new ActivityVipGiftDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_vip_gift_details is invalid. Received: " + tag);
      }
      // activity_billdetails is 6. Its tag keeps the file name as written, with no underscore
      // between bill and details, and must match the string in InnerLayoutIdLookup character for
      // character.
      case  LAYOUT_ACTIVITYBILLDETAILS: {
        if ("layout/activity_billdetails_0".equals(tag)) {
          return new ActivityBilldetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_billdetails is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCOMMENTREPORT: {
        if ("layout/activity_comment_report_0".equals(tag)) {
          return new ActivityCommentReportBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_comment_report is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHOMEAMWAYWALL: {
        if ("layout/activity_home_amway_wall_0".equals(tag)) {
          return new ActivityHomeAmwayWallBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_home_amway_wall is invalid. Received: " + tag);
      }
      // activity_game_rank is 22 and fragment_game_rank is 84. The screen is built here and the
      // fragment by the second helper.
      case  LAYOUT_ACTIVITYGAMERANK: {
        if ("layout/activity_game_rank_0".equals(tag)) {
          return new ActivityGameRankBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_game_rank is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGAMEMOD: {
        if ("layout/activity_game_mod_0".equals(tag)) {
          return new ActivityGameModBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_game_mod is invalid. Received: " + tag);
      }
      // activity_game_video is 23. The class built for it is ActivityBraroRiaBindingImpl, whose
      // name does not follow the layout name, so a search for an ActivityGameVideo binding finds
      // nothing. The tag check still uses the layout file name.
      case  LAYOUT_ACTIVITYGAMEVIDEO: {
        if ("layout/activity_game_video_0".equals(tag)) {
          return new ActivityBraroRiaBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_game_video is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYNEWGAMEAPPOINTMENT: {
        if ("layout/activity_new_game_appointment_0".equals(tag)) {
          return new ActivityNewGameAppointmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_new_game_appointment is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYNEWTOURLAUNCH: {
        if ("layout/activity_new_tour_launch_0".equals(tag)) {
          return new ActivityNewTourLaunchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_new_tour_launch is invalid. Received: " + tag);
      }
      // activity_mod_choose_game is 29 and activity_new_game_appointment is 33. The case order
      // here matches neither the constant order nor the table order, and nothing depends on it.
      case  LAYOUT_ACTIVITYMODCHOOSEGAME: {
        if ("layout/activity_mod_choose_game_0".equals(tag)) {
          return new ActivityModChooseGameBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_mod_choose_game is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYNEWGAMESTARTING: {
        if ("layout/activity_new_game_starting_0".equals(tag)) {
          return new ActivityNewGameStartingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_new_game_starting is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYNEWGAME: {
        if ("layout/activity_new_game_0".equals(tag)) {
          return new ActivityNewGameBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_new_game is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYBMMORE: {
        if ("layout/activity_bm_more_0".equals(tag)) {
          return new ActivityBmMoreBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_bm_more is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYBMSEARCH: {
        if ("layout/activity_bm_search_0".equals(tag)) {
          return new ActivityBmSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_bm_search is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCOLUMNTEMPLATE: {
        if ("layout/activity_column_template_0".equals(tag)) {
          return new ActivityColumnTemplateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_column_template is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMYBILL: {
        if ("layout/activity_mybill_0".equals(tag)) {
          return new ActivityMybillBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_mybill is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHOMEHOTCLASSIFY: {
        if ("layout/activity_home_hot_classify_0".equals(tag)) {
          return new ActivityHomeHotClassifyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_home_hot_classify is invalid. Received: " + tag);
      }
      // all_topics_activity is 50, the highest number this helper can receive, since (50 − 1) / 50
      // = 0 while 51 already gives 1.
      case  LAYOUT_ALLTOPICSACTIVITY: {
        if ("layout/all_topics_activity_0".equals(tag)) {
          return new AllTopicsActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for all_topics_activity is invalid. Received: " + tag);
      }
    }
    // A number from 1 to 50 with no case here returns null rather than throwing, and getDataBinder
    // passes that null on to its caller unchanged.
    return null;
  }

  /**
   * Handles local numbers 51 to 100 the same way as the first helper: match the exact tag, build
   * the binding, or throw an exception naming the layout. It is reached only when (number − 1) /
   * 50 equals 1.
   */
  private final ViewDataBinding createSecondBindingGroup(DataBindingComponent component, View view,
                                           int layoutId, Object tag) {
    switch(layoutId) {
      // fragment_new_tour is 96, and (96 − 1) / 50 = 1, which is why its case is here even though
      // its put is the last one in the static block.
      case  LAYOUT_FRAGMENTNEWTOUR: {
        if ("layout/fragment_new_tour_0".equals(tag)) {
          return new FragmentNewTourBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_new_tour is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTNEWONLINEGAMES: {
        if ("layout/fragment_new_online_games_0".equals(tag)) {
          return new FragmentNewOnlineGamesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_new_online_games is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTGAMERANK: {
        if ("layout/fragment_game_rank_0".equals(tag)) {
          return new FragmentGameRankBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_game_rank is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTGAMECLASSIFY: {
        if ("layout/fragment_game_classify_0".equals(tag)) {
          return new FragmentGameClassifyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_game_classify is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTAPPLICATIONRECORD: {
        if ("layout/fragment_application_record_0".equals(tag)) {
          return new FragmentApplicationRecordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_application_record is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTAPPSEARCH: {
        if ("layout/fragment_app_search_0".equals(tag)) {
          return new FragmentAppSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_app_search is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTAPPSHAREDETAILS: {
        if ("layout/fragment_app_share_details_0".equals(tag)) {
          return new FragmentAppShareDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_app_share_details is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTAPPDETAILSTAIL: {
        if ("layout/fragment_app_details_tail_0".equals(tag)) {
          return new FragmentAppDetailsTailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_app_details_tail is invalid. Received: " + tag);
      }
      // dialog_share_reward is 62. Dialog layouts follow the same tag rule as screens, and a
      // dialog root without a tag fails in getDataBinder before any case here is reached.
      case  LAYOUT_DIALOGSHAREREWARD: {
        if ("layout/dialog_share_reward_0".equals(tag)) {
          return new DialogShareRewardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_share_reward is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGRECHARGEREBATE: {
        if ("layout/dialog_recharge_rebate_0".equals(tag)) {
          return new DialogRechargeRebateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_recharge_rebate is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGCLOUDGAME: {
        if ("layout/dialog_cloud_game_0".equals(tag)) {
          return new DialogCloudGameBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_cloud_game is invalid. Received: " + tag);
      }
      case  LAYOUT_COMMENTREPLYHEAD: {
        if ("layout/comment_reply_head_0".equals(tag)) {
          return new CommentReplyHeadBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for comment_reply_head is invalid. Received: " + tag);
      }
      case  LAYOUT_COMMENTREPLYBOTTOM: {
        if ("layout/comment_reply_bottom_0".equals(tag)) {
          return new CommentReplyBottomBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for comment_reply_bottom is invalid. Received: " + tag);
      }
      case  LAYOUT_COMMENTDETAILSAPP: {
        if ("layout/comment_details_app_0".equals(tag)) {
          return new CommentDetailsAppBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for comment_details_app is invalid. Received: " + tag);
      }
      case  LAYOUT_BMSHAREPROGRESSBUTTON: {
        if ("layout/bm_share_progress_button_0".equals(tag)) {
          return new BmShareProgressButtonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bm_share_progress_button is invalid. Received: " + tag);
      }
      case  LAYOUT_BMAPPDETAILCLOUDARCHIVING: {
        if ("layout/bm_app_detail_cloud_archiving_0".equals(tag)) {
          return new BmAppDetailCloudArchivingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bm_app_detail_cloud_archiving is invalid. Received: " + tag);
      }
      // app_detail_recommend is 51, the lowest number this helper serves, because (51 − 1) / 50 =
      // 1 exactly.
      case  LAYOUT_APPDETAILRECOMMEND: {
        if ("layout/app_detail_recommend_0".equals(tag)) {
          return new AppDetailRecommendBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for app_detail_recommend is invalid. Received: " + tag);
      }
      // fragment_my_share is 91, and (91 − 1) / 50 = 1 with 40 left over.
      case  LAYOUT_FRAGMENTMYSHARE: {
        if ("layout/fragment_my_share_0".equals(tag)) {
          return new FragmentMyShareBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_my_share is invalid. Received: " + tag);
      }
      // fragment_app_common is 63 and dialog_app_remove, the next case, is 58. Both fall between
      // 51 and 100.
      case  LAYOUT_FRAGMENTAPPCOMMON: {
        if ("layout/fragment_app_common_0".equals(tag)) {
          return new FragmentAppCommonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_app_common is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGAPPREMOVE: {
        if ("layout/dialog_app_remove_0".equals(tag)) {
          return new DialogAppRemoveBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_app_remove is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCOMMONGAMECATEGORY: {
        if ("layout/fragment_common_game_category_0".equals(tag)) {
          return new FragmentCommonGameCategoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_common_game_category is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCOMMONGAMELIST: {
        if ("layout/fragment_common_game_list_0".equals(tag)) {
          return new FragmentCommonGameListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_common_game_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFREEGIFTONEYUAN: {
        if ("layout/fragment_free_gift_one_yuan_0".equals(tag)) {
          return new FragmentFreeGiftOneYuanBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_free_gift_one_yuan is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCLASSIFICATIONCOMMENT: {
        if ("layout/fragment_classification_comment_0".equals(tag)) {
          return new FragmentClassificationCommentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_classification_comment is invalid. Received: " + tag);
      }
      // dialog_select_trumpet is 61 and item_select_trumpet is 124, so the two trumpet layouts are
      // built by different helpers.
      case  LAYOUT_DIALOGSELECTTRUMPET: {
        if ("layout/dialog_select_trumpet_0".equals(tag)) {
          return new DialogSelectTrumpetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_select_trumpet is invalid. Received: " + tag);
      }
      // fragment_app_details_gift_tab is 66, and the three gift fragments after it are 70, 71 and
      // 74. All four are built here, while the two gift details screens (24 and 47) are built by
      // the first helper.
      case  LAYOUT_FRAGMENTAPPDETAILSGIFTTAB: {
        if ("layout/fragment_app_details_gift_tab_0".equals(tag)) {
          return new FragmentAppDetailsGiftTabBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_app_details_gift_tab is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTAPPDETAILSTRANSACTION: {
        if ("layout/fragment_app_details_transaction_0".equals(tag)) {
          return new FragmentAppDetailsTransactionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_app_details_transaction is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTAPPGIFT: {
        if ("layout/fragment_app_gift_0".equals(tag)) {
          return new FragmentAppGiftBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_app_gift is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTAPPRECHARGEGIFT: {
        if ("layout/fragment_app_recharge_gift_0".equals(tag)) {
          return new FragmentAppRechargeGiftBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_app_recharge_gift is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTAPPVIPGIFT: {
        if ("layout/fragment_app_vip_gift_0".equals(tag)) {
          return new FragmentAppVipGiftBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_app_vip_gift is invalid. Received: " + tag);
      }
      // comment_head_view is 55 and view_comment_header is 136. These two similarly named layouts
      // have separate tags, numbers and bindings, and different helpers serve them.
      case  LAYOUT_COMMENTHEADVIEW: {
        if ("layout/comment_head_view_0".equals(tag)) {
          return new CommentHeadViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for comment_head_view is invalid. Received: " + tag);
      }
      // the can-receive tab's layout has the rebate tab's views (FragmentMyGiftCanReceiveBinding
      // names that binding)
      case  LAYOUT_FRAGMENTMYGIFTCANRECEIVE: {
        // The tag checked is the can-receive layout's own. A view tagged
        // "layout/fragment_rebate_gift_code_0" never reaches this case, because that layout maps
        // to 103 and is built in createThirdBindingGroup.
        if ("layout/fragment_my_gift_can_receive_0".equals(tag)) {
          return new FragmentRebateGiftCodeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_my_gift_can_receive is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTAPPDETAILSCOMMENT: {
        if ("layout/fragment_app_details_comment_0".equals(tag)) {
          return new FragmentAppDetailsCommentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_app_details_comment is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTAPPDETAILSSTRATEGY: {
        if ("layout/fragment_app_details_strategy_0".equals(tag)) {
          return new FragmentAppDetailsStrategyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_app_details_strategy is invalid. Received: " + tag);
      }
      // fragment_game_library is 83. The home fragments that follow are 85 to 87, all in this
      // block.
      case  LAYOUT_FRAGMENTGAMELIBRARY: {
        if ("layout/fragment_game_library_0".equals(tag)) {
          return new FragmentGameLibraryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_game_library is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHOMEBOUTIQUE: {
        if ("layout/fragment_home_boutique_0".equals(tag)) {
          return new FragmentHomeBoutiqueBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home_boutique is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHOMECOLLECTION: {
        if ("layout/fragment_home_collection_0".equals(tag)) {
          return new FragmentHomeCollectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home_collection is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHOMERECOMMEND: {
        if ("layout/fragment_home_recommend_0".equals(tag)) {
          return new FragmentHomeRecommendBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home_recommend is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTNEWGAMEAPPOINTMENT: {
        if ("layout/fragment_new_game_appointment_0".equals(tag)) {
          return new FragmentNewGameAppointmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_new_game_appointment is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTNEWGAMESTART: {
        if ("layout/fragment_new_game_start_0".equals(tag)) {
          return new FragmentNewGameStartBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_new_game_start is invalid. Received: " + tag);
      }
      // fragment_new_game_top is 94. Together with fragment_new_game_appointment (92) and
      // fragment_new_game_start (93) it is built here, whereas activity_new_game (32) is built by
      // the first helper.
      case  LAYOUT_FRAGMENTNEWGAMETOP: {
        if ("layout/fragment_new_game_top_0".equals(tag)) {
          return new FragmentNewGameTopBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_new_game_top is invalid. Received: " + tag);
      }
    }
    // A number from 51 to 100 with no case here returns null, which getDataBinder returns
    // unchanged.
    return null;
  }

  /**
   * Handles local numbers from 101 up, reached when (number − 1) / 50 equals 2. The largest number
   * any lookup entry holds is 138, so 139 to 150 still fit this block before a fourth block would
   * be needed.
   */
  private final ViewDataBinding createThirdBindingGroup(DataBindingComponent component, View view,
                                           int layoutId, Object tag) {
    switch(layoutId) {
      // view_game_select_tag is 137, and (137 − 1) / 50 = 2.
      case  LAYOUT_VIEWGAMESELECTTAG: {
        if ("layout/view_game_select_tag_0".equals(tag)) {
          return new ViewGameSelectTagBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_game_select_tag is invalid. Received: " + tag);
      }
      // 138 is the only number after the run of 137 constants, yet it needs no special path:
      // integer division places it in this block like the others.
      case  LAYOUT_FRAGMENTONEYUANVIPLIST: {
        if ("layout/fragment_one_yuan_vip_list_0".equals(tag)) {
          return new FragmentOneYuanVipListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_one_yuan_vip_list is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWAPPDETAILSHEADER: {
        if ("layout/view_app_details_header_0".equals(tag)) {
          return new ViewAppDetailsHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_app_details_header is invalid. Received: " + tag);
      }
      case  LAYOUT_SHARECOMENAME: {
        if ("layout/share_come_name_0".equals(tag)) {
          return new ShareComeNameBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for share_come_name is invalid. Received: " + tag);
      }
      case  LAYOUT_REWARDNETWORKERROR: {
        if ("layout/reward_net_work_error_0".equals(tag)) {
          return new RewardNetWorkErrorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for reward_net_work_error is invalid. Received: " + tag);
      }
      case  LAYOUT_REWARDLOADFAILURE: {
        if ("layout/reward_load_failure_0".equals(tag)) {
          return new RewardLoadFailureBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for reward_load_failure is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMVOUCHERACQUISITION: {
        if ("layout/item_voucher_acquisition_0".equals(tag)) {
          return new ItemVoucherAcquisitionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_voucher_acquisition is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMVIPINTRODUCTION: {
        if ("layout/item_vip_introduction_0".equals(tag)) {
          return new ItemVipIntroductionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_vip_introduction is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMRECHARGEREBATE: {
        if ("layout/item_recharge_rebate_0".equals(tag)) {
          return new ItemRechargeRebateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_recharge_rebate is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMHISTORYVERSION: {
        if ("layout/item_history_version_0".equals(tag)) {
          return new ItemHistoryVersionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_history_version is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMGAMESEARCH: {
        if ("layout/item_game_search_0".equals(tag)) {
          return new ItemGameSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_game_search is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMGAMECOMMON: {
        if ("layout/item_game_common_0".equals(tag)) {
          return new ItemGameCommonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_game_common is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMAPPDETAILSSTRATEGY: {
        if ("layout/item_app_details_strategy_0".equals(tag)) {
          return new ItemAppDetailsStrategyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_app_details_strategy is invalid. Received: " + tag);
      }
      case  LAYOUT_INCLUDEDETAILWELFARETASK: {
        if ("layout/include_detail_welfare_task_0".equals(tag)) {
          return new IncludeDetailWelfareTaskBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_detail_welfare_task is invalid. Received: " + tag);
      }
      case  LAYOUT_INCLUDEDETAILMODIFICATIONCHARACTERISTICS: {
        if ("layout/include_detail_modification_characteristics_0".equals(tag)) {
          return new IncludeDetailModificationCharacteristicsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_detail_modification_characteristics is invalid. Received: " + tag);
      }
      case  LAYOUT_INCLUDEAPPDETAILRECOMMEND: {
        if ("layout/include_app_detail_recommend_0".equals(tag)) {
          return new IncludeAppDetailRecommendBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_app_detail_recommend is invalid. Received: " + tag);
      }
      case  LAYOUT_INCLUDEAPPDETAILINTERNALDESCRIPTION: {
        if ("layout/include_app_detail_internal_description_0".equals(tag)) {
          return new IncludeAppDetailInternalDescriptionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_app_detail_internal_description is invalid. Received: " + tag);
      }
      case  LAYOUT_INCLUDEAPPDETAILCLOUDARCHIVING: {
        if ("layout/include_app_detail_cloud_archiving_0".equals(tag)) {
          return new IncludeAppDetailCloudArchivingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_app_detail_cloud_archiving is invalid. Received: " + tag);
      }
      // include_app_detail_bottom is 109. It has its own tag and its own case here, separate from
      // any layout that includes it.
      case  LAYOUT_INCLUDEAPPDETAILBOTTOM: {
        if ("layout/include_app_detail_bottom_0".equals(tag)) {
          return new IncludeAppDetailBottomBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_app_detail_bottom is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSINGLENEWPRODUCT: {
        if ("layout/fragment_single_new_product_0".equals(tag)) {
          return new FragmentSingleNewProductBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_single_new_product is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSEARCHKEY: {
        if ("layout/fragment_search_key_0".equals(tag)) {
          return new FragmentSearchKeyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_search_key is invalid. Received: " + tag);
      }
      // fragment_play_online_list is 101, the lowest number in this block, because (101 − 1) / 50
      // = 2 exactly.
      case  LAYOUT_FRAGMENTPLAYONLINELIST: {
        if ("layout/fragment_play_online_list_0".equals(tag)) {
          return new FragmentPlayOnlineListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_play_online_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMGAMEHISTORICAL: {
        if ("layout/item_game_historical_0".equals(tag)) {
          return new ItemGameHistoricalBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_game_historical is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPLAYONLINERECOMMEND: {
        if ("layout/fragment_play_online_recommend_0".equals(tag)) {
          return new FragmentPlayOnlineRecommendBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_play_online_recommend is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTONEYUANBOUGHTFAIL: {
        if ("layout/layout_one_yuan_bought_fail_0".equals(tag)) {
          return new LayoutOneYuanBoughtFailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_one_yuan_bought_fail is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMONEYUANVIPGIFT: {
        if ("layout/item_one_yuan_vip_gift_0".equals(tag)) {
          return new ItemOneYuanVipGiftBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_one_yuan_vip_gift is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTZEROYUANZONE: {
        if ("layout/fragment_zero_yuan_zone_0".equals(tag)) {
          return new FragmentZeroYuanZoneBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_zero_yuan_zone is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTZEROYUANLIST: {
        if ("layout/fragment_zero_yuan_list_0".equals(tag)) {
          return new FragmentZeroYuanListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_zero_yuan_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTHREELEVELCLASSIFICATION: {
        if ("layout/fragment_three_level_classification_0".equals(tag)) {
          return new FragmentThreeLevelClassificationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_three_level_classification is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPACKAGENUMBER: {
        if ("layout/item_package_number_0".equals(tag)) {
          return new ItemPackageNumberBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_package_number is invalid. Received: " + tag);
      }
      // item_select_trumpet is 124: (124 − 1) / 50 = 2 with 23 left over, well inside this block.
      case  LAYOUT_ITEMSELECTTRUMPET: {
        if ("layout/item_select_trumpet_0".equals(tag)) {
          return new ItemSelectTrumpetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_select_trumpet is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSCOREPROGRESS: {
        if ("layout/item_score_progress_0".equals(tag)) {
          return new ItemScoreProgressBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_score_progress is invalid. Received: " + tag);
      }
      // my_gift_activity is 128, so this screen is built here while fragment_my_gift_can_receive
      // (89) is built by the second helper.
      case  LAYOUT_MYGIFTACTIVITY: {
        if ("layout/my_gift_activity_0".equals(tag)) {
          return new MyGiftActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for my_gift_activity is invalid. Received: " + tag);
      }
      // fragment_rebate_gift_code is 103 and builds FragmentRebateGiftCodeBindingImpl. The second
      // helper builds the same class for fragment_my_gift_can_receive (89), so the two layouts
      // share a binding class but not a tag.
      case  LAYOUT_FRAGMENTREBATEGIFTCODE: {
        if ("layout/fragment_rebate_gift_code_0".equals(tag)) {
          return new FragmentRebateGiftCodeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_rebate_gift_code is invalid. Received: " + tag);
      }
      // view_comment_header is 136, one below view_game_select_tag, and it is checked against its
      // own tag even though comment_head_view is a similar name in the second helper.
      case  LAYOUT_VIEWCOMMENTHEADER: {
        if ("layout/view_comment_header_0".equals(tag)) {
          return new ViewCommentHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_comment_header is invalid. Received: " + tag);
      }
      case  LAYOUT_THEMATICCOMMENTFRAGMENT: {
        if ("layout/thematic_comment_fragment_0".equals(tag)) {
          return new ThematicCommentFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for thematic_comment_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_THEMATICDETAILSACTIVITY: {
        if ("layout/thematic_details_activity_0".equals(tag)) {
          return new ThematicDetailsActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for thematic_details_activity is invalid. Received: " + tag);
      }
      // thematic_game_fragment is 134, and the thematic comment and details layouts are 132 and
      // 133, so all three are served here. all_topics_activity (50) is served by the first helper.
      case  LAYOUT_THEMATICGAMEFRAGMENT: {
        if ("layout/thematic_game_fragment_0".equals(tag)) {
          return new ThematicGameFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for thematic_game_fragment is invalid. Received: " + tag);
      }
    }
    // A number from 101 to 150 with no case here ends with null, as in the other two helpers.
    return null;
  }

  /**
   * Holds the BR field numbers this module's bindings use, mapped to their variable names, for
   * convertBrIdToString. Because it is a nested static class, its table is built when it is first
   * touched, not when the outer class loads.
   */
  public static class InnerBrLookup {
    /**
     * The capacity 10 equals the ten entries below, so SparseArray stores them without any further
     * allocation.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(10);

    static {
      // Number 0 is "_all", the name the data binding library uses for a change to every property
      // at once. The names for 1 to 9 follow in alphabetical order.
      sKeys.put(0, "_all");
      sKeys.put(1, "appCommonVM");
      sKeys.put(2, "appDetailVM");
      sKeys.put(3, "appSearchVM");
      sKeys.put(4, "data");
      sKeys.put(5, "item");
      sKeys.put(6, "trumpet");
      sKeys.put(7, "viewModel");
      sKeys.put(8, "vm");
      // webViewVM is 9, the highest stored number, so convertBrIdToString(10) returns null.
      sKeys.put(9, "webViewVM");
    }
  }

  /**
   * Maps tag strings back to R.layout resource ids for getLayoutId. Like InnerBrLookup, it is a
   * nested static class, so this map is built on the first getLayoutId call with a non-null tag,
   * not together with the outer class.
   */
  public static class InnerLayoutIdLookup {
    /**
     * HashMap rounds the initial capacity of 137 up to 256 buckets and resizes only past 256 ×
     * 0.75 = 192 entries, so this table fills without a resize.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(137);

    static {
      // Each key is the same string a helper compares against: "layout/" plus the layout file name
      // plus "_0". Each value is the R.layout id used as a key in INTERNAL_LAYOUT_ID_LOOKUP. A
      // layout listed in only one of the two tables resolves in one direction only.
      sKeys.put("layout/activity_billdetails_0", R.layout.activity_billdetails);
      sKeys.put("layout/fragment_my_share_0", R.layout.fragment_my_share);
      sKeys.put("layout/activity_drafts_0", R.layout.activity_drafts);
      sKeys.put("layout/fragment_app_common_0", R.layout.fragment_app_common);
      sKeys.put("layout/dialog_app_remove_0", R.layout.dialog_app_remove);
      sKeys.put("layout/activity_my_game_0", R.layout.activity_my_game);
      sKeys.put("layout/activity_gift_details_0", R.layout.activity_gift_details);
      sKeys.put("layout/activity_vip_gift_details_0", R.layout.activity_vip_gift_details);
      sKeys.put("layout/activity_secure_payment_0", R.layout.activity_secure_payment);
      sKeys.put("layout/dialog_select_trumpet_0", R.layout.dialog_select_trumpet);
      sKeys.put("layout/fragment_app_details_gift_tab_0", R.layout.fragment_app_details_gift_tab);
      sKeys.put("layout/fragment_app_details_transaction_0", R.layout.fragment_app_details_transaction);
      sKeys.put("layout/fragment_app_gift_0", R.layout.fragment_app_gift);
      sKeys.put("layout/fragment_app_recharge_gift_0", R.layout.fragment_app_recharge_gift);
      sKeys.put("layout/fragment_app_vip_gift_0", R.layout.fragment_app_vip_gift);
      sKeys.put("layout/item_select_trumpet_0", R.layout.item_select_trumpet);
      sKeys.put("layout/item_package_number_0", R.layout.item_package_number);
      sKeys.put("layout/activity_comment_report_0", R.layout.activity_comment_report);
      sKeys.put("layout/activity_home_amway_wall_0", R.layout.activity_home_amway_wall);
      sKeys.put("layout/activity_game_rank_0", R.layout.activity_game_rank);
      sKeys.put("layout/activity_game_mod_0", R.layout.activity_game_mod);
      // This tag resolves to R.layout.activity_game_video, which maps to 23 and then to
      // ActivityBraroRiaBindingImpl. The two tables and the switch together take a tag all the way
      // to that binding.
      sKeys.put("layout/activity_game_video_0", R.layout.activity_game_video);
      sKeys.put("layout/activity_new_game_appointment_0", R.layout.activity_new_game_appointment);
      sKeys.put("layout/activity_new_tour_launch_0", R.layout.activity_new_tour_launch);
      sKeys.put("layout/activity_mod_choose_game_0", R.layout.activity_mod_choose_game);
      sKeys.put("layout/item_score_progress_0", R.layout.item_score_progress);
      sKeys.put("layout/view_comment_header_0", R.layout.view_comment_header);
      sKeys.put("layout/comment_head_view_0", R.layout.comment_head_view);
      sKeys.put("layout/fragment_app_details_comment_0", R.layout.fragment_app_details_comment);
      sKeys.put("layout/fragment_app_details_strategy_0", R.layout.fragment_app_details_strategy);
      sKeys.put("layout/activity_bm_more_0", R.layout.activity_bm_more);
      sKeys.put("layout/activity_bm_search_0", R.layout.activity_bm_search);
      sKeys.put("layout/activity_common_game_category_0", R.layout.activity_common_game_category);
      sKeys.put("layout/activity_find_game_0", R.layout.activity_find_game);
      sKeys.put("layout/fragment_common_game_category_0", R.layout.fragment_common_game_category);
      sKeys.put("layout/fragment_common_game_list_0", R.layout.fragment_common_game_list);
      sKeys.put("layout/activity_column_template_0", R.layout.activity_column_template);
      sKeys.put("layout/activity_mybill_0", R.layout.activity_mybill);
      sKeys.put("layout/my_gift_activity_0", R.layout.my_gift_activity);
      sKeys.put("layout/fragment_rebate_gift_code_0", R.layout.fragment_rebate_gift_code);
      // fragment_my_gift_can_receive has its own entry, so getLayoutId tells it apart from
      // fragment_rebate_gift_code even though both end in the same binding class.
      sKeys.put("layout/fragment_my_gift_can_receive_0", R.layout.fragment_my_gift_can_receive);
      sKeys.put("layout/activity_home_hot_classify_0", R.layout.activity_home_hot_classify);
      sKeys.put("layout/activity_new_game_0", R.layout.activity_new_game);
      sKeys.put("layout/activity_new_game_starting_0", R.layout.activity_new_game_starting);
      sKeys.put("layout/fragment_new_game_appointment_0", R.layout.fragment_new_game_appointment);
      sKeys.put("layout/fragment_new_game_start_0", R.layout.fragment_new_game_start);
      sKeys.put("layout/fragment_new_game_top_0", R.layout.fragment_new_game_top);
      sKeys.put("layout/fragment_game_library_0", R.layout.fragment_game_library);
      sKeys.put("layout/fragment_home_boutique_0", R.layout.fragment_home_boutique);
      sKeys.put("layout/fragment_home_collection_0", R.layout.fragment_home_collection);
      sKeys.put("layout/fragment_home_recommend_0", R.layout.fragment_home_recommend);
      sKeys.put("layout/all_topics_activity_0", R.layout.all_topics_activity);
      sKeys.put("layout/thematic_comment_fragment_0", R.layout.thematic_comment_fragment);
      sKeys.put("layout/thematic_details_activity_0", R.layout.thematic_details_activity);
      sKeys.put("layout/thematic_game_fragment_0", R.layout.thematic_game_fragment);
      sKeys.put("layout/activity_three_level_classification_0", R.layout.activity_three_level_classification);
      sKeys.put("layout/fragment_classification_comment_0", R.layout.fragment_classification_comment);
      sKeys.put("layout/fragment_free_gift_one_yuan_0", R.layout.fragment_free_gift_one_yuan);
      sKeys.put("layout/fragment_three_level_classification_0", R.layout.fragment_three_level_classification);
      sKeys.put("layout/fragment_zero_yuan_list_0", R.layout.fragment_zero_yuan_list);
      sKeys.put("layout/fragment_zero_yuan_zone_0", R.layout.fragment_zero_yuan_zone);
      sKeys.put("layout/activity_one_yuan_bought_0", R.layout.activity_one_yuan_bought);
      sKeys.put("layout/item_one_yuan_vip_gift_0", R.layout.item_one_yuan_vip_gift);
      sKeys.put("layout/layout_one_yuan_bought_fail_0", R.layout.layout_one_yuan_bought_fail);
      sKeys.put("layout/fragment_play_online_recommend_0", R.layout.fragment_play_online_recommend);
      sKeys.put("layout/activity_voucher_acquisition_0", R.layout.activity_voucher_acquisition);
      sKeys.put("layout/item_game_historical_0", R.layout.item_game_historical);
      sKeys.put("layout/activity_add_tags_0", R.layout.activity_add_tags);
      sKeys.put("layout/activity_app_list_0", R.layout.activity_app_list);
      sKeys.put("layout/activity_app_report_0", R.layout.activity_app_report);
      sKeys.put("layout/activity_centeractivity_0", R.layout.activity_centeractivity);
      sKeys.put("layout/activity_comment_details_0", R.layout.activity_comment_details);
      sKeys.put("layout/activity_common_indicator_0", R.layout.activity_common_indicator);
      sKeys.put("layout/activity_edit_sharing_info_0", R.layout.activity_edit_sharing_info);
      sKeys.put("layout/activity_game_classify_0", R.layout.activity_game_classify);
      sKeys.put("layout/activity_game_historical_0", R.layout.activity_game_historical);
      sKeys.put("layout/activity_game_label_0", R.layout.activity_game_label);
      sKeys.put("layout/activity_good_game_push_0", R.layout.activity_good_game_push);
      sKeys.put("layout/activity_home_h5_0", R.layout.activity_home_h5);
      sKeys.put("layout/activity_official_stand_alone_0", R.layout.activity_official_stand_alone);
      sKeys.put("layout/activity_open_service_0", R.layout.activity_open_service);
      sKeys.put("layout/activity_recent_updates_0", R.layout.activity_recent_updates);
      sKeys.put("layout/activity_reward_record_0", R.layout.activity_reward_record);
      sKeys.put("layout/activity_time_limit_task_0", R.layout.activity_time_limit_task);
      sKeys.put("layout/adapter_label_list_0", R.layout.adapter_label_list);
      sKeys.put("layout/app_detail_recommend_0", R.layout.app_detail_recommend);
      sKeys.put("layout/bm_app_detail_cloud_archiving_0", R.layout.bm_app_detail_cloud_archiving);
      sKeys.put("layout/bm_share_progress_button_0", R.layout.bm_share_progress_button);
      sKeys.put("layout/comment_details_app_0", R.layout.comment_details_app);
      sKeys.put("layout/comment_reply_bottom_0", R.layout.comment_reply_bottom);
      sKeys.put("layout/comment_reply_head_0", R.layout.comment_reply_head);
      sKeys.put("layout/dialog_cloud_game_0", R.layout.dialog_cloud_game);
      sKeys.put("layout/dialog_recharge_rebate_0", R.layout.dialog_recharge_rebate);
      sKeys.put("layout/dialog_share_reward_0", R.layout.dialog_share_reward);
      sKeys.put("layout/fragment_app_details_tail_0", R.layout.fragment_app_details_tail);
      sKeys.put("layout/fragment_app_search_0", R.layout.fragment_app_search);
      sKeys.put("layout/fragment_app_share_details_0", R.layout.fragment_app_share_details);
      sKeys.put("layout/fragment_application_record_0", R.layout.fragment_application_record);
      sKeys.put("layout/fragment_game_classify_0", R.layout.fragment_game_classify);
      sKeys.put("layout/fragment_game_rank_0", R.layout.fragment_game_rank);
      sKeys.put("layout/fragment_new_online_games_0", R.layout.fragment_new_online_games);
      sKeys.put("layout/fragment_play_online_list_0", R.layout.fragment_play_online_list);
      sKeys.put("layout/fragment_search_key_0", R.layout.fragment_search_key);
      sKeys.put("layout/fragment_single_new_product_0", R.layout.fragment_single_new_product);
      sKeys.put("layout/include_app_detail_bottom_0", R.layout.include_app_detail_bottom);
      sKeys.put("layout/include_app_detail_cloud_archiving_0", R.layout.include_app_detail_cloud_archiving);
      sKeys.put("layout/include_app_detail_internal_description_0", R.layout.include_app_detail_internal_description);
      sKeys.put("layout/include_app_detail_recommend_0", R.layout.include_app_detail_recommend);
      sKeys.put("layout/include_detail_modification_characteristics_0", R.layout.include_detail_modification_characteristics);
      sKeys.put("layout/include_detail_welfare_task_0", R.layout.include_detail_welfare_task);
      sKeys.put("layout/item_app_details_strategy_0", R.layout.item_app_details_strategy);
      sKeys.put("layout/item_game_common_0", R.layout.item_game_common);
      sKeys.put("layout/item_game_search_0", R.layout.item_game_search);
      sKeys.put("layout/item_history_version_0", R.layout.item_history_version);
      sKeys.put("layout/item_recharge_rebate_0", R.layout.item_recharge_rebate);
      sKeys.put("layout/item_vip_introduction_0", R.layout.item_vip_introduction);
      sKeys.put("layout/item_voucher_acquisition_0", R.layout.item_voucher_acquisition);
      sKeys.put("layout/reward_load_failure_0", R.layout.reward_load_failure);
      sKeys.put("layout/reward_net_work_error_0", R.layout.reward_net_work_error);
      sKeys.put("layout/share_come_name_0", R.layout.share_come_name);
      sKeys.put("layout/view_app_details_header_0", R.layout.view_app_details_header);
      sKeys.put("layout/view_game_select_tag_0", R.layout.view_game_select_tag);
      // This entry leads to R.layout.fragment_one_yuan_vip_list and from there to local number 138
      // in the third helper.
      sKeys.put("layout/fragment_one_yuan_vip_list_0", R.layout.fragment_one_yuan_vip_list);
      // HashMap.put replaces the value of a key that is already present, so a tag listed twice
      // would keep only its later resource id.
      sKeys.put("layout/fragment_new_tour_0", R.layout.fragment_new_tour);
    }
  }
}
