/*
 * Abstract binding for the fragment_transaction_home layout, holding one final, non-null reference
 * per exposed view and a bindable BmTransactionViewModel. The exposed views include app bar,
 * coordinator and refresh layouts, a recycler view, a pager with its indicator, images and several
 * text views. The constructor only stores what it receives, while the concrete subclass supplies
 * the views and implements setViewModel. The static inflate methods build the views from the
 * layout, and bind wraps a view that was already inflated. Callers then set the view model to
 * start binding.
 */
package com.torvenix.pellanix.accounttransaction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.torvenix.accounttransaction.viewModel.BmTransactionViewModel;
import com.torvenix.pellanix.accounttransaction.R;
import com.torvenix.accounttransaction.ui.widget.NoHorizontalViewPager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class FragmentTransactionHomeBinding extends ViewDataBinding {
  /**
   * Each view is assigned once in the constructor, so callers can use these fields directly
   * without lookups or null checks.
   */
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final CircleImageView avatarImage;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final LinearLayout leftLayout;

  @NonNull
  public final LinearLayout rightLayout;

  @NonNull
  public final TextView tabTitleText;

  @NonNull
  public final TextView balanceText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final FrameLayout headerContainer;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout topBar;

  /**
   * Typed as plain View, so the binding offers no widget-specific calls on it.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final NoHorizontalViewPager viewPager;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView hintText;

  /**
   * Null until assigned; getViewModel returns it as is.
   */
  @Bindable
  public BmTransactionViewModel viewModel;

  /**
   * The subclass passes the views by position, so a change to this parameter list and a change to
   * the subclass's call must be made together.
   */
  public FragmentTransactionHomeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appBarLayout, ImageView backgroundImage,
      TextView titleText, CircleImageView avatarImage, TextView nameText,
      CoordinatorLayout coordinatorLayout, ImageView iconImage, ImageView closeIcon,
      LinearLayout leftLayout, LinearLayout rightLayout, TextView tabTitleText,
      TextView balanceText, RecyclerView recyclerView, FrameLayout headerContainer,
      SmartRefreshLayout refreshLayout, RelativeLayout topBar, View divider,
      NoHorizontalViewPager viewPager, MagicIndicator magicIndicator, TextView infoText,
      FrameLayout contentContainer, TextView priceText, TextView countText, TextView statusText,
      TextView hintText) {
    // _localFieldCount sizes the parent's table of observable-field registrations before any view
    // is stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.backgroundImage = backgroundImage;
    this.titleText = titleText;
    this.avatarImage = avatarImage;
    this.nameText = nameText;
    this.coordinatorLayout = coordinatorLayout;
    this.iconImage = iconImage;
    this.closeIcon = closeIcon;
    this.leftLayout = leftLayout;
    this.rightLayout = rightLayout;
    this.tabTitleText = tabTitleText;
    this.balanceText = balanceText;
    this.recyclerView = recyclerView;
    this.headerContainer = headerContainer;
    this.refreshLayout = refreshLayout;
    this.topBar = topBar;
    this.divider = divider;
    this.viewPager = viewPager;
    this.magicIndicator = magicIndicator;
    this.infoText = infoText;
    this.contentContainer = contentContainer;
    this.priceText = priceText;
    this.countText = countText;
    this.statusText = statusText;
    this.hintText = hintText;
  }

  public abstract void setViewModel(@Nullable BmTransactionViewModel viewModel);

  @Nullable
  public BmTransactionViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static FragmentTransactionHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default binding component, with no parent and nothing attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTransactionHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root the inflated layout has no parent, so layout parameters that need one are
    // not resolved until the caller adds the view somewhere.
    return ViewDataBinding.<FragmentTransactionHomeBinding>inflateInternal(inflater, R.layout.fragment_transaction_home, null, false, component);
  }

  @NonNull
  public static FragmentTransactionHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Pass the intended parent so the root's layout parameters are resolved against it;
    // attachToRoot decides whether the view is also added.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTransactionHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentTransactionHomeBinding>inflateInternal(inflater, R.layout.fragment_transaction_home, root, attachToRoot, component);
  }

  public static FragmentTransactionHomeBinding bind(@NonNull View view) {
    // For a view already inflated from fragment_transaction_home, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTransactionHomeBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentTransactionHomeBinding)bind(component, view, R.layout.fragment_transaction_home);
  }
}
