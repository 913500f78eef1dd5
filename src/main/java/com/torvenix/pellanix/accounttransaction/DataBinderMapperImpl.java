/*
 * Turns a view plus a layout resource id into the binding object for one of this module's screens,
 * dialogs or list items. It also answers the reverse and side queries that the data binding
 * library makes of a mapper. getDataBinder first converts the resource id into a small local
 * number through INTERNAL_LAYOUT_ID_LOOKUP, then a switch on that number checks the root view's
 * tag against one exact string before it constructs the binding. getLayoutId goes the other way,
 * from the same tag string back to the resource id, and convertBrIdToString gives the name of a
 * numeric binding variable. The lookup tables are static and filled in static initializers, and
 * the methods here only read them.
 */
package com.torvenix.pellanix.accounttransaction;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.accounttransaction.databinding.ActivityBuyNowBindingImpl;
import com.torvenix.pellanix.accounttransaction.databinding.ActivityGameSearchBindingImpl;
import com.torvenix.pellanix.accounttransaction.databinding.ActivityMyTranscationLayoutBindingImpl;
import com.torvenix.pellanix.accounttransaction.databinding.ActivityOfficialSelectionBindingImpl;
import com.torvenix.pellanix.accounttransaction.databinding.ActivityRecoveryRecordBindingImpl;
import com.torvenix.pellanix.accounttransaction.databinding.ActivitySelectTrumpetBindingImpl;
import com.torvenix.pellanix.accounttransaction.databinding.ActivityTakeTreasureDetailLayoutBindingImpl;
import com.torvenix.pellanix.accounttransaction.databinding.CancelTransactionPopBindingImpl;
import com.torvenix.pellanix.accounttransaction.databinding.DialogBargainDetailBindingImpl;
import com.torvenix.pellanix.accounttransaction.databinding.DialogPriceDropReminderBindingImpl;
import com.torvenix.pellanix.accounttransaction.databinding.DialogSortTransactionBindingImpl;
import com.torvenix.pellanix.accounttransaction.databinding.EditingPricePopBindingImpl;
import com.torvenix.pellanix.accounttransaction.databinding.FragmentAlreadyPurchasedBindingImpl;
import com.torvenix.pellanix.accounttransaction.databinding.FragmentAlreadySoldBindingImpl;
import com.torvenix.pellanix.accounttransaction.databinding.FragmentClosedBindingImpl;
import com.torvenix.pellanix.accounttransaction.databinding.FragmentFollwListBindingImpl;
import com.torvenix.pellanix.accounttransaction.databinding.FragmentInAuditBindingImpl;
import com.torvenix.pellanix.accounttransaction.databinding.FragmentInSaleBindingImpl;
import com.torvenix.pellanix.accounttransaction.databinding.FragmentSmallTransactionListBindingImpl;
import com.torvenix.pellanix.accounttransaction.databinding.FragmentTransactionRecordBindingImpl;
import com.torvenix.pellanix.accounttransaction.databinding.FragmentTreasureRecordListBindingImpl;
import com.torvenix.pellanix.accounttransaction.databinding.FragmentWebViewBindingImpl;
import com.torvenix.pellanix.accounttransaction.databinding.IncludeSearchHeadBindingImpl;
import com.torvenix.pellanix.accounttransaction.databinding.RecoveryRecordItemBindingImpl;
import com.torvenix.pellanix.accounttransaction.databinding.RecycleItemTakeTreasureCloseOrOpenBindingImpl;
import com.torvenix.pellanix.accounttransaction.databinding.RecycleItemTakeTreasureHeaderBindingImpl;
import com.torvenix.pellanix.accounttransaction.databinding.RecycleItemTakeTreasureWaitingBindingImpl;
import com.torvenix.pellanix.accounttransaction.databinding.TransactionPlayingRecentlyBindingImpl;
import com.torvenix.pellanix.accounttransaction.databinding.TreasureDetailAccountInfoPartLayoutBindingImpl;
import com.torvenix.pellanix.accounttransaction.databinding.TreasureDetailTreasureInfoLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Binds this module's layouts by resource id and root tag. Four tables must stay in step: the
 * LAYOUT_ constants, INTERNAL_LAYOUT_ID_LOOKUP, the getDataBinder switch and InnerLayoutIdLookup.
 * Adding a layout to one and not the others makes it unbindable or makes its lookups give 0.
 * In the build it names only the bindings that compile (30 of the 44): the other 14 are
 * listed in build-excludes.txt, and the mapper could not compile while naming them.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The local numbers run from 1 to 44 with no gaps or repeats, and none of them is 0. This
   * matters because SparseIntArray.get returns 0 for an absent key, so getDataBinder reads 0 as
   * "not one of this mapper's layouts". A constant of 0 could not be told apart from a miss, so a
   * new layout needs a fresh positive number that no other constant here uses.
   */
  public static final int LAYOUT_ACTIVITYACCOUNTTRANSACTIONDETAILS = 1;

  public static final int LAYOUT_ACTIVITYADDGAME = 2;

  public static final int LAYOUT_ACTIVITYBUYNOW = 3;

  public static final int LAYOUT_ACTIVITYCOMMODITYDETAILS = 4;

  public static final int LAYOUT_ACTIVITYGAMESEARCH = 5;

  public static final int LAYOUT_ACTIVITYIWANTSELL = 6;

  public static final int LAYOUT_ACTIVITYMYTRANSCATIONLAYOUT = 7;

  public static final int LAYOUT_ACTIVITYMYTRUMPET = 8;

  public static final int LAYOUT_ACTIVITYNEWIWANTSELL = 9;

  public static final int LAYOUT_ACTIVITYOFFICIALSELECTION = 10;

  public static final int LAYOUT_ACTIVITYRECOVERYRECORD = 11;

  public static final int LAYOUT_ACTIVITYSELECTTRUMPET = 12;

  public static final int LAYOUT_ACTIVITYTAKETREASUREDETAILLAYOUT = 13;

  public static final int LAYOUT_ACTIVITYTRUMPETRECOVERY = 14;

  public static final int LAYOUT_CANCELTRANSACTIONPOP = 15;

  public static final int LAYOUT_COMMODITYDETAILSHEAD = 16;

  public static final int LAYOUT_COMMODITYHEADITEM = 17;

  public static final int LAYOUT_DIALOGBARGAINDETAIL = 18;

  public static final int LAYOUT_DIALOGPRICEDROPREMINDER = 19;

  public static final int LAYOUT_DIALOGSORTTRANSACTION = 20;

  public static final int LAYOUT_EDITINGPRICEPOP = 21;

  public static final int LAYOUT_FRAGMENTALREADYPURCHASED = 22;

  public static final int LAYOUT_FRAGMENTALREADYSOLD = 23;

  public static final int LAYOUT_FRAGMENTCLOSED = 24;

  public static final int LAYOUT_FRAGMENTFOLWLIST = 25;

  public static final int LAYOUT_FRAGMENTINAUDIT = 26;

  public static final int LAYOUT_FRAGMENTINSALE = 27;

  public static final int LAYOUT_FRAGMENTSMALLTAKETREASURELIST = 28;

  public static final int LAYOUT_FRAGMENTSMALLTRANSACTIONLIST = 29;

  public static final int LAYOUT_FRAGMENTTRANSACTIONHOME = 30;

  public static final int LAYOUT_FRAGMENTTRANSACTIONRECORD = 31;

  public static final int LAYOUT_FRAGMENTTREASURERECORDLIST = 32;

  public static final int LAYOUT_FRAGMENTWEBVIEW = 33;

  public static final int LAYOUT_INCLUDESEARCHHEAD = 34;

  public static final int LAYOUT_PURCHASESUCCESSHEAD = 35;

  public static final int LAYOUT_RECOVERYRECORDITEM = 36;

  public static final int LAYOUT_RECYCLEITEMTAKETREASURECLOSEOROPEN = 37;

  public static final int LAYOUT_RECYCLEITEMTAKETREASUREHEADER = 38;

  public static final int LAYOUT_RECYCLEITEMTAKETREASUREWAITING = 39;

  public static final int LAYOUT_SUCCESSFULSALEHEAD = 40;

  public static final int LAYOUT_TRANSACTIONCLOSEDHEAD = 41;

  public static final int LAYOUT_TRANSACTIONPLAYINGRECENTLY = 42;

  public static final int LAYOUT_TREASUREDETAILACCOUNTINFOPARTLAYOUT = 43;

  public static final int LAYOUT_TREASUREDETAILTREASUREINFOLAYOUT = 44;

  /**
   * Keys are R.layout resource ids and values are the LAYOUT_ numbers above. Each value put here
   * also needs a case in the single-view getDataBinder switch, or a hit would pass through the
   * switch and end in the null return. The 44 is only an initial capacity, and the array grows if
   * more entries are put.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(44);

  static {
    // Each put pairs a resource id with the constant of the same layout name. If a resource id
    // were paired with another layout's constant, getDataBinder would jump to that other case,
    // whose tag test would then fail with IllegalArgumentException instead of building a binding.
    // A second put with the same resource id would silently replace the first value.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_buy_now, LAYOUT_ACTIVITYBUYNOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_game_search, LAYOUT_ACTIVITYGAMESEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_transcation_layout, LAYOUT_ACTIVITYMYTRANSCATIONLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_official_selection, LAYOUT_ACTIVITYOFFICIALSELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_recovery_record, LAYOUT_ACTIVITYRECOVERYRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_select_trumpet, LAYOUT_ACTIVITYSELECTTRUMPET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_take_treasure_detail_layout, LAYOUT_ACTIVITYTAKETREASUREDETAILLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cancel_transaction_pop, LAYOUT_CANCELTRANSACTIONPOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_bargain_detail, LAYOUT_DIALOGBARGAINDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_price_drop_reminder, LAYOUT_DIALOGPRICEDROPREMINDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_sort_transaction, LAYOUT_DIALOGSORTTRANSACTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.editing_price_pop, LAYOUT_EDITINGPRICEPOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_already_purchased, LAYOUT_FRAGMENTALREADYPURCHASED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_already_sold, LAYOUT_FRAGMENTALREADYSOLD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_closed, LAYOUT_FRAGMENTCLOSED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_follw_list, LAYOUT_FRAGMENTFOLWLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_in_audit, LAYOUT_FRAGMENTINAUDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_in_sale, LAYOUT_FRAGMENTINSALE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_small_transaction_list, LAYOUT_FRAGMENTSMALLTRANSACTIONLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_transaction_record, LAYOUT_FRAGMENTTRANSACTIONRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_treasure_record_list, LAYOUT_FRAGMENTTREASURERECORDLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_web_view, LAYOUT_FRAGMENTWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_search_head, LAYOUT_INCLUDESEARCHHEAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recovery_record_item, LAYOUT_RECOVERYRECORDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recycle_item_take_treasure_close_or_open, LAYOUT_RECYCLEITEMTAKETREASURECLOSEOROPEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recycle_item_take_treasure_header, LAYOUT_RECYCLEITEMTAKETREASUREHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recycle_item_take_treasure_waiting, LAYOUT_RECYCLEITEMTAKETREASUREWAITING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.transaction_playing_recently, LAYOUT_TRANSACTIONPLAYINGRECENTLY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.treasure_detail_account_info_part_layout, LAYOUT_TREASUREDETAILACCOUNTINFOPARTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.treasure_detail_treasure_info_layout, LAYOUT_TREASUREDETAILTREASUREINFOLAYOUT);
  }

  /**
   * Builds the binding for a layout with one root view. Worked path: R.layout.fragment_closed
   * looks up to 24 (LAYOUT_FRAGMENTCLOSED), and a root tagged "layout/fragment_closed_0" yields a
   * FragmentClosedBindingImpl. Any other non-null tag throws IllegalArgumentException naming that
   * tag, and a null tag throws RuntimeException before the switch. A resource id absent from the
   * lookup returns null without the tag ever being read.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown id comes back as 0, which the > 0 test below sends straight to the null return at
    // the end of the method.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the id is known to belong to this mapper. So an untagged view
      // passed with a foreign layout id gets null back rather than an exception.
      final Object tag = view.getTag();
      if(tag == null) {
        // For any id this mapper knows, a root view without a tag is an error. Checking it once
        // here, ahead of the switch, means no case needs its own null test.
        throw new RuntimeException("view must have a tag");
      }
      // Every case either returns a binding or throws, so no case falls into the next. The only
      // way past the switch is a local number without a case, and that ends in return null.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYBUYNOW: {
          // equals is called on the string literal, so the test works for a tag of any type. A tag
          // that is not a String, or a String that differs in any character, fails the test and
          // reaches the throw below.
          if ("layout/activity_buy_now_0".equals(tag)) {
            return new ActivityBuyNowBindingImpl(component, view);
          }
          // Reached for every tag except the exact string above, such as a tag naming another
          // layout. The message carries the received tag so the mismatch can be seen.
          throw new IllegalArgumentException("The tag for activity_buy_now is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGAMESEARCH: {
          if ("layout/activity_game_search_0".equals(tag)) {
            return new ActivityGameSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_game_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYTRANSCATIONLAYOUT: {
          if ("layout/activity_my_transcation_layout_0".equals(tag)) {
            return new ActivityMyTranscationLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_transcation_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYOFFICIALSELECTION: {
          if ("layout/activity_official_selection_0".equals(tag)) {
            return new ActivityOfficialSelectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_official_selection is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRECOVERYRECORD: {
          if ("layout/activity_recovery_record_0".equals(tag)) {
            return new ActivityRecoveryRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_recovery_record is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSELECTTRUMPET: {
          if ("layout/activity_select_trumpet_0".equals(tag)) {
            return new ActivitySelectTrumpetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_select_trumpet is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTAKETREASUREDETAILLAYOUT: {
          if ("layout/activity_take_treasure_detail_layout_0".equals(tag)) {
            return new ActivityTakeTreasureDetailLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_take_treasure_detail_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_CANCELTRANSACTIONPOP: {
          if ("layout/cancel_transaction_pop_0".equals(tag)) {
            return new CancelTransactionPopBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cancel_transaction_pop is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGBARGAINDETAIL: {
          if ("layout/dialog_bargain_detail_0".equals(tag)) {
            return new DialogBargainDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_bargain_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPRICEDROPREMINDER: {
          if ("layout/dialog_price_drop_reminder_0".equals(tag)) {
            return new DialogPriceDropReminderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_price_drop_reminder is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSORTTRANSACTION: {
          if ("layout/dialog_sort_transaction_0".equals(tag)) {
            return new DialogSortTransactionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_sort_transaction is invalid. Received: " + tag);
        }
        case  LAYOUT_EDITINGPRICEPOP: {
          if ("layout/editing_price_pop_0".equals(tag)) {
            return new EditingPricePopBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for editing_price_pop is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTALREADYPURCHASED: {
          if ("layout/fragment_already_purchased_0".equals(tag)) {
            return new FragmentAlreadyPurchasedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_already_purchased is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTALREADYSOLD: {
          if ("layout/fragment_already_sold_0".equals(tag)) {
            return new FragmentAlreadySoldBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_already_sold is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCLOSED: {
          if ("layout/fragment_closed_0".equals(tag)) {
            return new FragmentClosedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_closed is invalid. Received: " + tag);
        }
        // This tag string must be identical to the key stored for the same layout in
        // InnerLayoutIdLookup. Only then do getLayoutId and this case agree on the same text, and
        // the round trip from tag to binding succeeds.
        case  LAYOUT_FRAGMENTFOLWLIST: {
          if ("layout/fragment_follw_list_0".equals(tag)) {
            return new FragmentFollwListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_follw_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTINAUDIT: {
          if ("layout/fragment_in_audit_0".equals(tag)) {
            return new FragmentInAuditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_in_audit is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTINSALE: {
          if ("layout/fragment_in_sale_0".equals(tag)) {
            return new FragmentInSaleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_in_sale is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSMALLTRANSACTIONLIST: {
          if ("layout/fragment_small_transaction_list_0".equals(tag)) {
            return new FragmentSmallTransactionListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_small_transaction_list is invalid. Received: " + tag);
        }
        // Cases appear in the same order as the puts in INTERNAL_LAYOUT_ID_LOOKUP. That order aids
        // reading only; the switch matches by value, so reordering cases changes nothing.
        case  LAYOUT_FRAGMENTTRANSACTIONRECORD: {
          if ("layout/fragment_transaction_record_0".equals(tag)) {
            return new FragmentTransactionRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_transaction_record is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTREASURERECORDLIST: {
          if ("layout/fragment_treasure_record_list_0".equals(tag)) {
            return new FragmentTreasureRecordListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_treasure_record_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWEBVIEW: {
          if ("layout/fragment_web_view_0".equals(tag)) {
            return new FragmentWebViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_web_view is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDESEARCHHEAD: {
          if ("layout/include_search_head_0".equals(tag)) {
            return new IncludeSearchHeadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_search_head is invalid. Received: " + tag);
        }
        case  LAYOUT_RECOVERYRECORDITEM: {
          if ("layout/recovery_record_item_0".equals(tag)) {
            return new RecoveryRecordItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for recovery_record_item is invalid. Received: " + tag);
        }
        case  LAYOUT_RECYCLEITEMTAKETREASURECLOSEOROPEN: {
          if ("layout/recycle_item_take_treasure_close_or_open_0".equals(tag)) {
            return new RecycleItemTakeTreasureCloseOrOpenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for recycle_item_take_treasure_close_or_open is invalid. Received: " + tag);
        }
        case  LAYOUT_RECYCLEITEMTAKETREASUREHEADER: {
          if ("layout/recycle_item_take_treasure_header_0".equals(tag)) {
            return new RecycleItemTakeTreasureHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for recycle_item_take_treasure_header is invalid. Received: " + tag);
        }
        case  LAYOUT_RECYCLEITEMTAKETREASUREWAITING: {
          if ("layout/recycle_item_take_treasure_waiting_0".equals(tag)) {
            return new RecycleItemTakeTreasureWaitingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for recycle_item_take_treasure_waiting is invalid. Received: " + tag);
        }
        case  LAYOUT_TRANSACTIONPLAYINGRECENTLY: {
          if ("layout/transaction_playing_recently_0".equals(tag)) {
            return new TransactionPlayingRecentlyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for transaction_playing_recently is invalid. Received: " + tag);
        }
        case  LAYOUT_TREASUREDETAILACCOUNTINFOPARTLAYOUT: {
          if ("layout/treasure_detail_account_info_part_layout_0".equals(tag)) {
            return new TreasureDetailAccountInfoPartLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for treasure_detail_account_info_part_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_TREASUREDETAILTREASUREINFOLAYOUT: {
          if ("layout/treasure_detail_treasure_info_layout_0".equals(tag)) {
            return new TreasureDetailTreasureInfoLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for treasure_detail_treasure_info_layout is invalid. Received: " + tag);
        }
      }
    }
    // Reached when layoutId is missing from INTERNAL_LAYOUT_ID_LOOKUP or when its local number has
    // no case. Null here tells the caller that this mapper has no binding for the id; it does not
    // throw.
    return null;
  }

  /**
   * Handles layouts whose binding spans several root views. A null or empty array returns null at
   * once. For an id found in the lookup, the first view must carry a tag or RuntimeException is
   * thrown. The switch below matches no local number, so each call that gets past the tag check
   * returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      // Returning here also skips the lookup, so views[0] is never read on an empty array, where
      // it would throw ArrayIndexOutOfBoundsException.
      return null;
    }
    // Same rule as the single-view method: a missing id reads as 0 and the method falls to the
    // null return without looking at any tag.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; the other views in the array are not read here.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Inverse of the tag tests in getDataBinder. "layout/fragment_in_sale_0" gives
   * R.layout.fragment_in_sale, which INTERNAL_LAYOUT_ID_LOOKUP maps to 27. A null tag, or a string
   * not in InnerLayoutIdLookup, gives 0, the same not-found value the other lookups here use.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The Integer is unboxed only after the null test. Unboxing the null that HashMap.get returns
    // for a missing key would throw NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Looks up a binding variable number in InnerBrLookup: 6 gives "viewModel" and 0 gives "_all".
   * SparseArray.get returns null for any number without an entry, such as 8 or -1, and that null
   * is passed back unchanged.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * A new list and five new mapper instances are created on every call, added in the order shown,
   * and nothing is cached here. The initial capacity of 5 equals the number of adds, so the list
   * never has to grow.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.torvenix.pellanix.basecommons.DataBinderMapperImpl());
    result.add(new com.torvenix.pellanix.webmodule.DataBinderMapperImpl());
    result.add(new com.torvenix.downloadframework.DataBinderMapperImpl());
    return result;
  }

  /**
   * Table from binding variable number to variable name, read only by convertBrIdToString. The
   * numbers 0 to 7 each have exactly one entry, so the capacity of 8 fits them without growth.
   */
  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(8);

    static {
      // Numbers here must match the numeric ids that bindings pass in. Shifting an entry would
      // make convertBrIdToString report a neighbour's name, for example 5 would no longer give
      // "treasureHeaderModel".
      sKeys.put(0, "_all");
      sKeys.put(1, "bean");
      sKeys.put(2, "endTime");
      sKeys.put(3, "handler");
      sKeys.put(4, "head");
      sKeys.put(5, "treasureHeaderModel");
      sKeys.put(6, "viewModel");
      sKeys.put(7, "webViewVM");
    }
  }

  /**
   * Keys are the exact root tag strings that getDataBinder compares, and values are R.layout ids.
   * Round trip: "layout/editing_price_pop_0" gives R.layout.editing_price_pop, which
   * INTERNAL_LAYOUT_ID_LOOKUP turns into 21, and case 21 accepts that same tag. Because the map
   * lives in a nested class, its static block runs on first use of InnerLayoutIdLookup rather than
   * when the outer class loads.
   */
  public static class InnerLayoutIdLookup {
    /**
     * The 44 only sets the initial table size. A repeated key would replace the earlier value
     * rather than add a second entry.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(44);

    static {
      // Each value must be the resource id of the layout named in its key. If not, getLayoutId
      // would return an id whose case in getDataBinder then rejects this very tag with
      // IllegalArgumentException.
      sKeys.put("layout/activity_buy_now_0", R.layout.activity_buy_now);
      sKeys.put("layout/activity_game_search_0", R.layout.activity_game_search);
      sKeys.put("layout/activity_my_transcation_layout_0", R.layout.activity_my_transcation_layout);
      sKeys.put("layout/activity_official_selection_0", R.layout.activity_official_selection);
      sKeys.put("layout/activity_recovery_record_0", R.layout.activity_recovery_record);
      sKeys.put("layout/activity_select_trumpet_0", R.layout.activity_select_trumpet);
      sKeys.put("layout/activity_take_treasure_detail_layout_0", R.layout.activity_take_treasure_detail_layout);
      sKeys.put("layout/cancel_transaction_pop_0", R.layout.cancel_transaction_pop);
      sKeys.put("layout/dialog_bargain_detail_0", R.layout.dialog_bargain_detail);
      sKeys.put("layout/dialog_price_drop_reminder_0", R.layout.dialog_price_drop_reminder);
      sKeys.put("layout/dialog_sort_transaction_0", R.layout.dialog_sort_transaction);
      sKeys.put("layout/editing_price_pop_0", R.layout.editing_price_pop);
      sKeys.put("layout/fragment_already_purchased_0", R.layout.fragment_already_purchased);
      sKeys.put("layout/fragment_already_sold_0", R.layout.fragment_already_sold);
      sKeys.put("layout/fragment_closed_0", R.layout.fragment_closed);
      sKeys.put("layout/fragment_follw_list_0", R.layout.fragment_follw_list);
      sKeys.put("layout/fragment_in_audit_0", R.layout.fragment_in_audit);
      sKeys.put("layout/fragment_in_sale_0", R.layout.fragment_in_sale);
      sKeys.put("layout/fragment_small_transaction_list_0", R.layout.fragment_small_transaction_list);
      sKeys.put("layout/fragment_transaction_record_0", R.layout.fragment_transaction_record);
      sKeys.put("layout/fragment_treasure_record_list_0", R.layout.fragment_treasure_record_list);
      sKeys.put("layout/fragment_web_view_0", R.layout.fragment_web_view);
      sKeys.put("layout/include_search_head_0", R.layout.include_search_head);
      sKeys.put("layout/recovery_record_item_0", R.layout.recovery_record_item);
      sKeys.put("layout/recycle_item_take_treasure_close_or_open_0", R.layout.recycle_item_take_treasure_close_or_open);
      sKeys.put("layout/recycle_item_take_treasure_header_0", R.layout.recycle_item_take_treasure_header);
      sKeys.put("layout/recycle_item_take_treasure_waiting_0", R.layout.recycle_item_take_treasure_waiting);
      sKeys.put("layout/transaction_playing_recently_0", R.layout.transaction_playing_recently);
      sKeys.put("layout/treasure_detail_account_info_part_layout_0", R.layout.treasure_detail_account_info_part_layout);
      sKeys.put("layout/treasure_detail_treasure_info_layout_0", R.layout.treasure_detail_treasure_info_layout);
    }
  }
}
