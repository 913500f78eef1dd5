/*
 * Maps a layout resource ID plus the inflated root view's tag to the matching binding class for
 * the layouts this module owns, and also answers the reverse lookups the data-binding runtime asks
 * for. A layout ID first passes through layoutCodes to reach a dense local code from 1 to 18, and
 * a switch on that code checks the view's tag and builds the binding. InnerLayoutIdLookup turns
 * those same tag strings back into layout IDs, and InnerBrLookup turns binding variable IDs into
 * names. collectDependencies hands back mappers from other libraries and modules so their layouts
 * can be resolved too. All tables are static, filled once when the class loads and only read
 * afterwards.
 */
package com.torvenix.pellanix;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.databinding.ActivityGameExchangeCodeBindingImpl;
import com.torvenix.pellanix.databinding.ActivityGameFreeBindingImpl;
import com.torvenix.pellanix.databinding.ActivityLoadingBindingImpl;
import com.torvenix.pellanix.databinding.ActivityMainBindingImpl;
import com.torvenix.pellanix.databinding.ActivityNativeWebviewBindingImpl;
import com.torvenix.pellanix.databinding.AdapterNewVipCustomerServiceBindingImpl;
import com.torvenix.pellanix.databinding.DialogNewRecurringUserBindingImpl;
import com.torvenix.pellanix.databinding.DialogNewVipCustomerServiceBindingImpl;
import com.torvenix.pellanix.databinding.DialogNewerExpireWelfareBindingImpl;
import com.torvenix.pellanix.databinding.DialogNewerWelfareBindingImpl;
import com.torvenix.pellanix.databinding.DialogPrivacyPolicyBindingImpl;
import com.torvenix.pellanix.databinding.DialogRecurringUserBindingImpl;
import com.torvenix.pellanix.databinding.DialogVipCustomerServiceBindingImpl;
import com.torvenix.pellanix.databinding.DialogVipUpgradeBindingImpl;
import com.torvenix.pellanix.databinding.FragmentDialogExitBindingImpl;
import com.torvenix.pellanix.databinding.FragmentHomeCommonIndicatorBindingImpl;
import com.torvenix.pellanix.databinding.IncludeGameExchangeCodeInfoBindingImpl;
import com.torvenix.pellanix.databinding.ItemVipUpgradeRewardBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * <p>This class mediates between LayoutInflaters and DataBinders to find
 * the correct Binder for the provided view when inflating a layout using
 * a generated DataBinder.</p>
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes run densely from 1 to 18 and 0 is never used, because SparseIntArray.get returns 0
   * for a missing key and getDataBinder treats 0 as "not one of these layouts". A new layout needs
   * a new code here, an entry in layoutCodes, a case in the switch and an entry in
   * InnerLayoutIdLookup, or lookups will quietly miss it.
   */
  public static final int LAYOUT_ACTIVITYGAMEEXCHANGECODE = 1;

  public static final int LAYOUT_ACTIVITYGAMEFREE = 2;

  public static final int LAYOUT_ACTIVITYLOADING = 3;

  public static final int LAYOUT_ACTIVITYMAIN = 4;

  public static final int LAYOUT_ACTIVITYNATIVEWEBVIEW = 5;

  public static final int LAYOUT_ADAPTERNEWVIPCUSTOMERSERVICE = 6;

  public static final int LAYOUT_DIALOGNEWRECURRINGUSER = 7;

  public static final int LAYOUT_DIALOGNEWVIPCUSTOMERSERVICE = 8;

  public static final int LAYOUT_DIALOGNEWEREXPIREWELFARE = 9;

  public static final int LAYOUT_DIALOGNEWERWELFARE = 10;

  public static final int LAYOUT_DIALOGPRIVACYPOLICY = 11;

  public static final int LAYOUT_DIALOGRECURRINGUSER = 12;

  public static final int LAYOUT_DIALOGVIPCUSTOMERSERVICE = 13;

  public static final int LAYOUT_DIALOGVIPUPGRADE = 14;

  public static final int LAYOUT_FRAGMENTDIALOGEXIT = 15;

  public static final int LAYOUT_FRAGMENTHOMECOMMONINDICATOR = 16;

  public static final int LAYOUT_INCLUDEGAMEEXCHANGECODEINFO = 17;

  public static final int LAYOUT_ITEMVIPUPGRADEREWARD = 18;

  /**
   * Keys are R.layout resource IDs and values are the local codes above. The capacity of 18
   * matches the number of entries put in the static block below.
   */
  public static final SparseIntArray layoutCodes = new SparseIntArray(18);

  static {
    // Each R.layout ID maps to exactly one code. If two puts used the same key, the later one
    // would win and the earlier layout could no longer be found.
    layoutCodes.put(com.torvenix.pellanix.R.layout.activity_game_exchange_code, LAYOUT_ACTIVITYGAMEEXCHANGECODE);
    layoutCodes.put(com.torvenix.pellanix.R.layout.activity_game_free, LAYOUT_ACTIVITYGAMEFREE);
    layoutCodes.put(com.torvenix.pellanix.R.layout.activity_loading, LAYOUT_ACTIVITYLOADING);
    layoutCodes.put(com.torvenix.pellanix.R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    layoutCodes.put(com.torvenix.pellanix.R.layout.activity_native_webview, LAYOUT_ACTIVITYNATIVEWEBVIEW);
    layoutCodes.put(com.torvenix.pellanix.R.layout.adapter_new_vip_customer_service, LAYOUT_ADAPTERNEWVIPCUSTOMERSERVICE);
    layoutCodes.put(com.torvenix.pellanix.R.layout.dialog_new_recurring_user, LAYOUT_DIALOGNEWRECURRINGUSER);
    layoutCodes.put(com.torvenix.pellanix.R.layout.dialog_new_vip_customer_service, LAYOUT_DIALOGNEWVIPCUSTOMERSERVICE);
    layoutCodes.put(com.torvenix.pellanix.R.layout.dialog_newer_expire_welfare, LAYOUT_DIALOGNEWEREXPIREWELFARE);
    layoutCodes.put(com.torvenix.pellanix.R.layout.dialog_newer_welfare, LAYOUT_DIALOGNEWERWELFARE);
    layoutCodes.put(com.torvenix.pellanix.R.layout.dialog_privacy_policy, LAYOUT_DIALOGPRIVACYPOLICY);
    layoutCodes.put(com.torvenix.pellanix.R.layout.dialog_recurring_user, LAYOUT_DIALOGRECURRINGUSER);
    layoutCodes.put(com.torvenix.pellanix.R.layout.dialog_vip_customer_service, LAYOUT_DIALOGVIPCUSTOMERSERVICE);
    layoutCodes.put(com.torvenix.pellanix.R.layout.dialog_vip_upgrade, LAYOUT_DIALOGVIPUPGRADE);
    layoutCodes.put(com.torvenix.pellanix.R.layout.fragment_dialog_exit, LAYOUT_FRAGMENTDIALOGEXIT);
    layoutCodes.put(com.torvenix.pellanix.R.layout.fragment_home_common_indicator, LAYOUT_FRAGMENTHOMECOMMONINDICATOR);
    layoutCodes.put(com.torvenix.pellanix.R.layout.include_game_exchange_code_info, LAYOUT_INCLUDEGAMEEXCHANGECODEINFO);
    layoutCodes.put(com.torvenix.pellanix.R.layout.item_vip_upgrade_reward, LAYOUT_ITEMVIPUPGRADEREWARD);
  }

  /**
   * Resolves a single-root layout in two stages: first the resource ID is mapped to a local code,
   * then the view's tag must equal the exact string for that layout. A known layout with a wrong
   * tag throws instead of returning null, so a mismatch between the inflated view and the
   * requested layout fails loudly.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // An unknown layoutId gives 0 here, so the method skips everything and ends with null without
    // touching the view.
    int localizedLayoutId = layoutCodes.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A view with no tag is rejected before the switch, so every case below can compare against
      // a tag known to be non-null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        // For example, with layoutId = R.layout.activity_game_exchange_code, layoutCodes gives 1,
        // which lands here. A tag of "layout/activity_game_exchange_code_0" builds
        // ActivityGameExchangeCodeBindingImpl, and any other tag throws IllegalArgumentException
        // with the received tag in the message.
        case  LAYOUT_ACTIVITYGAMEEXCHANGECODE: {
          if ("layout/activity_game_exchange_code_0".equals(tag)) {
            return new ActivityGameExchangeCodeBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_game_exchange_code is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGAMEFREE: {
          if ("layout/activity_game_free_0".equals(tag)) {
            return new ActivityGameFreeBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_game_free is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOADING: {
          if ("layout/activity_loading_0".equals(tag)) {
            return new ActivityLoadingBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_loading is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNATIVEWEBVIEW: {
          if ("layout/activity_native_webview_0".equals(tag)) {
            return new ActivityNativeWebviewBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_native_webview is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERNEWVIPCUSTOMERSERVICE: {
          if ("layout/adapter_new_vip_customer_service_0".equals(tag)) {
            return new AdapterNewVipCustomerServiceBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for adapter_new_vip_customer_service is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGNEWRECURRINGUSER: {
          if ("layout/dialog_new_recurring_user_0".equals(tag)) {
            return new DialogNewRecurringUserBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_new_recurring_user is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGNEWVIPCUSTOMERSERVICE: {
          if ("layout/dialog_new_vip_customer_service_0".equals(tag)) {
            return new DialogNewVipCustomerServiceBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_new_vip_customer_service is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGNEWEREXPIREWELFARE: {
          if ("layout/dialog_newer_expire_welfare_0".equals(tag)) {
            return new DialogNewerExpireWelfareBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_newer_expire_welfare is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGNEWERWELFARE: {
          if ("layout/dialog_newer_welfare_0".equals(tag)) {
            return new DialogNewerWelfareBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_newer_welfare is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPRIVACYPOLICY: {
          if ("layout/dialog_privacy_policy_0".equals(tag)) {
            return new DialogPrivacyPolicyBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_privacy_policy is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGRECURRINGUSER: {
          if ("layout/dialog_recurring_user_0".equals(tag)) {
            return new DialogRecurringUserBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_recurring_user is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGVIPCUSTOMERSERVICE: {
          if ("layout/dialog_vip_customer_service_0".equals(tag)) {
            return new DialogVipCustomerServiceBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_vip_customer_service is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGVIPUPGRADE: {
          if ("layout/dialog_vip_upgrade_0".equals(tag)) {
            return new DialogVipUpgradeBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_vip_upgrade is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDIALOGEXIT: {
          if ("layout/fragment_dialog_exit_0".equals(tag)) {
            return new FragmentDialogExitBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dialog_exit is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOMECOMMONINDICATOR: {
          if ("layout/fragment_home_common_indicator_0".equals(tag)) {
            return new FragmentHomeCommonIndicatorBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_common_indicator is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEGAMEEXCHANGECODEINFO: {
          if ("layout/include_game_exchange_code_info_0".equals(tag)) {
            return new IncludeGameExchangeCodeInfoBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for include_game_exchange_code_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVIPUPGRADEREWARD: {
          if ("layout/item_vip_upgrade_reward_0".equals(tag)) {
            return new ItemVipUpgradeRewardBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_vip_upgrade_reward is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout ID is not in layoutCodes. Every case inside the switch either
    // returns or throws, and the codes 1 to 18 that layoutCodes can yield all have a case.
    return null;
  }

  /**
   * The multi-root overload never returns a binding. It does run the same null-tag check as the
   * single-view version, so a known layout whose first view has no tag still throws.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // A null or empty array returns null before any lookup, which also keeps the views[0] access
    // below from failing.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutCodes.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked. Tags on any later views in the array are not
      // inspected.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // No merge layouts are bound by this module.
    return null;
  }

  /**
   * Returns the R.layout ID for a tag string, the reverse of the tag check in getDataBinder. For
   * example, "layout/activity_main_0" gives R.layout.activity_main, which layoutCodes maps to 4. A
   * null tag or a tag this module does not list gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check here is required because unboxing a missing HashMap value would throw
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Looks up a binding variable name by its numeric ID. For example, 60 gives "viewModel". An ID
   * outside 0 to 65 is not in the SparseArray and comes back as null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists mappers from the base adapters library, the adapter library, and several app modules.
   * Their order here is the order in which callers that walk this list will see them.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 9 counts the nine mappers below, four of them commented out. Each call builds
    // fresh instances, so callers get a new list every time.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(9);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.torvenix.pellanix.basecommons.DataBinderMapperImpl());
    // Listed in build-excludes.txt until their bindings compile; each line comes back with its module:
    // result.add(new com.torvenix.pellanix.accounttransaction.DataBinderMapperImpl());
    // result.add(new com.torvenix.pellanix.appcenter.DataBinderMapperImpl());
    // result.add(new com.torvenix.pellanix.sandbox.DataBinderMapperImpl());
    // result.add(new com.torvenix.pellanix.usercenter.DataBinderMapperImpl());
    result.add(new com.torvenix.pellanix.webmodule.DataBinderMapperImpl());
    result.add(new com.torvenix.downloadframework.DataBinderMapperImpl());
    return result;
  }

  /**
   * Table from binding variable IDs to their names, with 66 entries for IDs 0 through 65. This
   * matches the initial capacity of 66.
   */
  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(66);

    static {
      // ID 1 is put before ID 0. SparseArray keeps its keys sorted, so the order of the puts does
      // not affect lookups. ID 0 holds "_all".
      sKeys.put(1, "SandboxHome");
      sKeys.put(0, "_all");
      sKeys.put(2, "activity");
      sKeys.put(3, "appCommonVM");
      sKeys.put(4, "appDetailVM");
      sKeys.put(5, "appSearchVM");
      sKeys.put(6, "bean");
      sKeys.put(7, "bmbCount");
      sKeys.put(8, "bmbRedpointVisible");
      sKeys.put(9, "bmdCount");
      sKeys.put(10, "cardCount");
      sKeys.put(11, "cardRedpointVisible");
      sKeys.put(12, "data");
      sKeys.put(13, "endTime");
      sKeys.put(14, "etContact");
      sKeys.put(15, "etRoleId");
      sKeys.put(16, "etRoleName");
      sKeys.put(17, "etRoleReward");
      sKeys.put(18, "etServiceName");
      sKeys.put(19, "flag");
      sKeys.put(20, "gameInfo");
      sKeys.put(21, "handler");
      sKeys.put(22, "head");
      sKeys.put(23, "headPageImgUrl");
      sKeys.put(24, "inviting");
      sKeys.put(25, "invitingIntroduce");
      sKeys.put(26, "item");
      sKeys.put(27, "ivSignSuccessVisible");
      sKeys.put(28, "linearDateVisible");
      sKeys.put(29, "linearVideoVisible");
      sKeys.put(30, "loginVM");
      sKeys.put(31, "mainVM");
      sKeys.put(32, "mineHeadVM");
      sKeys.put(33, "mineVM");
      sKeys.put(34, "rebateApplySubmit");
      sKeys.put(35, "rebateInformation");
      sKeys.put(36, "roleIdContainerVisible");
      sKeys.put(37, "roleIdDividerLineVisible");
      sKeys.put(38, "sandboxInstall");
      sKeys.put(39, "sandboxStart");
      sKeys.put(40, "settingRedpointVisible");
      sKeys.put(41, "springSkinVisible");
      sKeys.put(42, "taskContinuousSign");
      sKeys.put(43, "taskSignImmediately");
      sKeys.put(44, "time");
      sKeys.put(45, "treasureHeaderModel");
      sKeys.put(46, "trumpet");
      sKeys.put(47, "tvAmount");
      sKeys.put(48, "tvBmdCount");
      sKeys.put(49, "tvFrequency");
      sKeys.put(50, "tvGameName");
      sKeys.put(51, "tvPointNumThree");
      sKeys.put(52, "tvPointNumTwo");
      sKeys.put(53, "tvPointNumTwoVisible");
      sKeys.put(54, "tvSubAccountName");
      sKeys.put(55, "tvTime");
      sKeys.put(56, "tvToday");
      sKeys.put(57, "txtInvitingCount");
      sKeys.put(58, "txtInvitingMoney");
      sKeys.put(59, "userInfoVM");
      sKeys.put(60, "viewModel");
      sKeys.put(61, "vipImg");
      sKeys.put(62, "vipImgVisible");
      sKeys.put(63, "vipRedpointVisible");
      sKeys.put(64, "vm");
      sKeys.put(65, "webViewVM");
    }
  }

  /**
   * Reverse table from tag string to R.layout ID, used only by getLayoutId. Its 18 keys must
   * match, character for character, the tag strings compared in the switch of getDataBinder, so
   * that a tag accepted there resolves here too.
   */
  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(18);

    static {
      // Each key has the form "layout/" plus the layout name plus "_0", the same form that
      // getDataBinder requires on the view's tag. A tag with any other suffix is not found and
      // gives 0 from getLayoutId.
      sKeys.put("layout/activity_game_exchange_code_0", com.torvenix.pellanix.R.layout.activity_game_exchange_code);
      sKeys.put("layout/activity_game_free_0", com.torvenix.pellanix.R.layout.activity_game_free);
      sKeys.put("layout/activity_loading_0", com.torvenix.pellanix.R.layout.activity_loading);
      sKeys.put("layout/activity_main_0", com.torvenix.pellanix.R.layout.activity_main);
      sKeys.put("layout/activity_native_webview_0", com.torvenix.pellanix.R.layout.activity_native_webview);
      sKeys.put("layout/adapter_new_vip_customer_service_0", com.torvenix.pellanix.R.layout.adapter_new_vip_customer_service);
      sKeys.put("layout/dialog_new_recurring_user_0", com.torvenix.pellanix.R.layout.dialog_new_recurring_user);
      sKeys.put("layout/dialog_new_vip_customer_service_0", com.torvenix.pellanix.R.layout.dialog_new_vip_customer_service);
      sKeys.put("layout/dialog_newer_expire_welfare_0", com.torvenix.pellanix.R.layout.dialog_newer_expire_welfare);
      sKeys.put("layout/dialog_newer_welfare_0", com.torvenix.pellanix.R.layout.dialog_newer_welfare);
      sKeys.put("layout/dialog_privacy_policy_0", com.torvenix.pellanix.R.layout.dialog_privacy_policy);
      sKeys.put("layout/dialog_recurring_user_0", com.torvenix.pellanix.R.layout.dialog_recurring_user);
      sKeys.put("layout/dialog_vip_customer_service_0", com.torvenix.pellanix.R.layout.dialog_vip_customer_service);
      sKeys.put("layout/dialog_vip_upgrade_0", com.torvenix.pellanix.R.layout.dialog_vip_upgrade);
      sKeys.put("layout/fragment_dialog_exit_0", com.torvenix.pellanix.R.layout.fragment_dialog_exit);
      sKeys.put("layout/fragment_home_common_indicator_0", com.torvenix.pellanix.R.layout.fragment_home_common_indicator);
      sKeys.put("layout/include_game_exchange_code_info_0", com.torvenix.pellanix.R.layout.include_game_exchange_code_info);
      sKeys.put("layout/item_vip_upgrade_reward_0", com.torvenix.pellanix.R.layout.item_vip_upgrade_reward);
    }
  }
}
