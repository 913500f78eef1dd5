/*
 * Declares the typed view references for the archive_details_activity layout and the static entry
 * points that inflate or bind it through the Android data binding library. Callers reach the views
 * only through the public final fields, which the constructor fills once from a subclass such as
 * ArchiveDetailsActivityBindingImpl. Each overload without a component argument adds
 * DataBindingUtil.getDefaultComponent() and forwards to a matching deprecated overload. Those
 * deprecated overloads pass R.layout.archive_details_activity to ViewDataBinding, so every route
 * creates or looks up a binding for that one layout.
 */
package com.torvenix.pellanix.sandbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenix.pellanix.basecommons.view.BmRoundCardImageView;
import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar;
import com.torvenix.pellanix.basecommons.weight.BmDetailProgressNewButton;
import com.torvenix.pellanix.basecommons.weight.FlowLineNewLinLayout;
import com.torvenix.pellanix.sandbox.R;

/**
 * Abstract because it only stores view references; the subclass supplies invalidateAll,
 * executeBindings and the other ViewDataBinding hooks.
 */
public abstract class ArchiveDetailsActivityBinding extends ViewDataBinding {
  @NonNull
  public final SyvimexActionBar actionBar;

  @NonNull
  public final BmDetailProgressNewButton btDownAndStart;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final BmRoundCardImageView ivAppIcon;

  @NonNull
  public final ImageView ivArchiveScreenshot;

  @NonNull
  public final ImageView ivReport;

  @NonNull
  public final ImageView ivUserIcon;

  @NonNull
  public final LinearLayout linearAppInfo;

  @NonNull
  public final LinearLayout linearArchiveDetails;

  @NonNull
  public final LinearLayout linearMoreArchive;

  @NonNull
  public final LinearLayout linearShopRelation;

  @NonNull
  public final LinearLayout llBottomContainer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView shopRelation;

  @NonNull
  public final TextView tvApkDown;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvAppSize;

  @NonNull
  public final TextView tvAppVersion;

  @NonNull
  public final TextView tvArchiveContent;

  @NonNull
  public final TextView tvArchiveDegreeHeat;

  @NonNull
  public final TextView tvArchiveTitle;

  @NonNull
  public final TextView tvArchiveUploadTime;

  @NonNull
  public final TextView tvDegreeHeat;

  @NonNull
  public final TextView tvFileDown;

  /**
   * Despite its tv prefix this field is a FlowLineNewLinLayout container, not a TextView, so
   * TextView calls such as setText do not apply to it.
   */
  @NonNull
  public final FlowLineNewLinLayout tvTagsRlt;

  @NonNull
  public final TextView tvUserName;

  /**
   * _localFieldCount goes to ViewDataBinding to size its table of observed fields. The view
   * arguments must arrive in exactly this order, because the subclass passes its bindings-array
   * entries by position, not by name.
   */
  public ArchiveDetailsActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SyvimexActionBar actionBar, BmDetailProgressNewButton btDownAndStart,
      ConstraintLayout constraintLayout, BmRoundCardImageView ivAppIcon,
      ImageView ivArchiveScreenshot, ImageView ivReport, ImageView ivUserIcon,
      LinearLayout linearAppInfo, LinearLayout linearArchiveDetails,
      LinearLayout linearMoreArchive, LinearLayout linearShopRelation, LinearLayout llBottomContainer,
      RecyclerView recyclerView, TextView shopRelation, TextView tvApkDown, TextView tvAppName,
      TextView tvAppSize, TextView tvAppVersion, TextView tvArchiveContent,
      TextView tvArchiveDegreeHeat, TextView tvArchiveTitle, TextView tvArchiveUploadTime,
      TextView tvDegreeHeat, TextView tvFileDown, FlowLineNewLinLayout tvTagsRlt,
      TextView tvUserName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.btDownAndStart = btDownAndStart;
    this.constraintLayout = constraintLayout;
    this.ivAppIcon = ivAppIcon;
    this.ivArchiveScreenshot = ivArchiveScreenshot;
    this.ivReport = ivReport;
    this.ivUserIcon = ivUserIcon;
    this.linearAppInfo = linearAppInfo;
    this.linearArchiveDetails = linearArchiveDetails;
    this.linearMoreArchive = linearMoreArchive;
    this.linearShopRelation = linearShopRelation;
    this.llBottomContainer = llBottomContainer;
    this.recyclerView = recyclerView;
    this.shopRelation = shopRelation;
    this.tvApkDown = tvApkDown;
    this.tvAppName = tvAppName;
    this.tvAppSize = tvAppSize;
    this.tvAppVersion = tvAppVersion;
    this.tvArchiveContent = tvArchiveContent;
    this.tvArchiveDegreeHeat = tvArchiveDegreeHeat;
    this.tvArchiveTitle = tvArchiveTitle;
    this.tvArchiveUploadTime = tvArchiveUploadTime;
    this.tvDegreeHeat = tvDegreeHeat;
    this.tvFileDown = tvFileDown;
    this.tvTagsRlt = tvTagsRlt;
    this.tvUserName = tvUserName;
  }

  @NonNull
  public static ArchiveDetailsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing the default component keeps any component set through
    // DataBindingUtil.setDefaultComponent in effect for this binding.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ArchiveDetailsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the caller attaches the root view itself,
    // for instance with setContentView(binding.getRoot()).
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ArchiveDetailsActivityBinding bind(@NonNull View view) {
    // Expects a view that was already inflated from archive_details_activity; it returns the
    // binding for that view and inflates nothing.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ArchiveDetailsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // This is where the layout id is supplied for inflation. Both inflate routes end here or in
    // the overload below, so a different R.layout value would change what they build.
    return ViewDataBinding.<ArchiveDetailsActivityBinding>inflateInternal(inflater, R.layout.archive_details_activity, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ArchiveDetailsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ArchiveDetailsActivityBinding>inflateInternal(inflater, R.layout.archive_details_activity, null, false, component);
  }

  @Deprecated
  public static ArchiveDetailsActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because ViewDataBinding.bind returns the base binding type.
    return (ArchiveDetailsActivityBinding)bind(component, view, R.layout.archive_details_activity);
  }
}
