/*
 * Gives typed access to the four named views of the item_history_version layout. Each static bind
 * and inflate overload passes R.layout.item_history_version to ViewDataBinding's bind or
 * inflateInternal. The concrete subclass built there supplies the views through this class's
 * constructor. The fields are final, so they stay tied to one view tree.
 */
package com.torvenix.pellanix.appcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.appcenter.R;
import com.torvenix.pellanix.appcenter.ui.view.modappinfo.BmAppInfoItemView;
import com.torvenix.pellanix.basecommons.weight.BmDetailProgressNewButton;

public abstract class ItemHistoryVersionBinding extends ViewDataBinding {
  @NonNull
  public final BmDetailProgressNewButton bpbItemDown;

  @NonNull
  public final LinearLayout downloadLayout;

  @NonNull
  public final BmAppInfoItemView itemView;

  @NonNull
  public final View viewLine;

  /**
   * Parameters follow alphabetical field order, and the subclass must pass its arguments in that
   * order for each view to land in the right field.
   */
  public ItemHistoryVersionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BmDetailProgressNewButton bpbItemDown, LinearLayout downloadLayout,
      BmAppInfoItemView itemView, View viewLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bpbItemDown = bpbItemDown;
    this.downloadLayout = downloadLayout;
    this.itemView = itemView;
    this.viewLine = viewLine;
  }

  /**
   * Fills in the default binding component. The view must come from item_history_version, because
   * the overload below passes that layout id.
   */
  public static ItemHistoryVersionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot false, root only supplies the layout params and the caller attaches the view
   * later, as an adapter does.
   */
  @NonNull
  public static ItemHistoryVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHistoryVersionBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the library returns the binding class that belongs to the layout id
    // passed here.
    return (ItemHistoryVersionBinding)bind(component, view, R.layout.item_history_version);
  }

  @Deprecated
  @NonNull
  public static ItemHistoryVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemHistoryVersionBinding)inflateInternal(inflater, R.layout.item_history_version, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes have no container to resolve against
   * until the view is added.
   */
  @NonNull
  public static ItemHistoryVersionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemHistoryVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as inflate(inflater) apart from the explicit component; the parent is null and
    // attachToRoot is false.
    return (ItemHistoryVersionBinding)inflateInternal(inflater, R.layout.item_history_version, null, false, component);
  }
}
