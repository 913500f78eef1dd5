/*
 * Gives typed access to the views of the item_game_search layout, so callers use fields instead of
 * looking views up by id. Every static bind and inflate overload ends in ViewDataBinding's bind or
 * inflateInternal with R.layout.item_game_search. That call builds the concrete subclass, whose
 * constructor finds the views and passes them up to fill these fields. The fields are final and
 * set once, so a binding always points at the same view tree.
 */
package com.torvenix.pellanix.appcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenix.pellanix.appcenter.R;
import com.torvenix.pellanix.appcenter.ui.view.modappinfo.BmAppInfoItemView;
import com.torvenix.pellanix.basecommons.weight.BmDetailProgressNewButton;

public abstract class ItemGameSearchBinding extends ViewDataBinding {
  @NonNull
  public final BmDetailProgressNewButton bpbItemDown;

  @NonNull
  public final LinearLayout downloadLayout;

  @NonNull
  public final BmAppInfoItemView itemView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final LinearLayout linearActivity;

  @NonNull
  public final LinearLayout llHistoryVersion;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final TextView tvCircle;

  @NonNull
  public final TextView tvHistoricalVersionNumber;

  @NonNull
  public final TextView tvVoucher;

  @NonNull
  public final View viewLine;

  /**
   * Receives views the subclass has already found. The parameters follow alphabetical field order,
   * and the subclass must pass its arguments in that same order. Three LinearLayouts and three
   * TextViews share a type, so swapped arguments would still compile but would wire the wrong view
   * to a field.
   */
  public ItemGameSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BmDetailProgressNewButton bpbItemDown, LinearLayout downloadLayout,
      BmAppInfoItemView itemView, ImageView ivArrow, LinearLayout linearActivity,
      LinearLayout llHistoryVersion, RecyclerView recycleView, TextView tvCircle,
      TextView tvHistoricalVersionNumber, TextView tvVoucher, View viewLine) {
    // The base class must be set up before the fields are assigned. The local field count is the
    // number of observable fields the binding tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.bpbItemDown = bpbItemDown;
    this.downloadLayout = downloadLayout;
    this.itemView = itemView;
    this.ivArrow = ivArrow;
    this.linearActivity = linearActivity;
    this.llHistoryVersion = llHistoryVersion;
    this.recycleView = recycleView;
    this.tvCircle = tvCircle;
    this.tvHistoricalVersionNumber = tvHistoricalVersionNumber;
    this.tvVoucher = tvVoucher;
    this.viewLine = viewLine;
  }

  /**
   * Uses the library's default binding component. The view must be the root of an item_game_search
   * layout, because the overload below passes that layout id.
   */
  public static ItemGameSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true, the inflated tree is added to root. With false, root only supplies the
   * layout params and the caller adds the view later, as a RecyclerView adapter must.
   */
  @NonNull
  public static ItemGameSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemGameSearchBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the library creates the binding class that belongs to the layout id
    // passed here.
    return (ItemGameSearchBinding)bind(component, view, R.layout.item_game_search);
  }

  @Deprecated
  @NonNull
  public static ItemGameSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemGameSearchBinding)inflateInternal(inflater, R.layout.item_game_search, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes in the XML have no container to
   * resolve against until the view is added.
   */
  @NonNull
  public static ItemGameSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the overload above, but with an explicit component; the parent is null and
   * attachToRoot is false.
   */
  @Deprecated
  @NonNull
  public static ItemGameSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ItemGameSearchBinding)inflateInternal(inflater, R.layout.item_game_search, null, false, component);
  }
}
