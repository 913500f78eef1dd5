/*
 * Binding type for the fragment_game_library layout that exposes nine views with ids as final
 * fields. These are a status bar spacer view, search, download, message and sign views, a
 * red-point image, an unread-count text, and a SmartRefreshLayout wrapping a RecyclerView.
 * Instances come only from the static inflate and bind factories, which pass
 * R.layout.fragment_game_library to the base class. Overloads that take no component use
 * DataBindingUtil.getDefaultComponent(). The download view is typed as CustomLottieView, and
 * ivLibrarySearch as a TextView.
 */
package com.torvenix.pellanix.appcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenix.pellanix.appcenter.R;
import com.torvenix.pellanix.basecommons.view.CustomLottieView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class FragmentGameLibraryBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivDownloadRedPoint;

  @NonNull
  public final CustomLottieView ivLibraryDownload;

  @NonNull
  public final ImageView ivLibraryMessage;

  @NonNull
  public final TextView ivLibrarySearch;

  @NonNull
  public final ImageView ivLibrarySign;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final View statusBarFix;

  @NonNull
  public final TextView tvMessageUnreadCount;

  /**
   * Arguments arrive in the subclass's cast order and are stored unchanged; _localFieldCount is 0
   * from the shown subclass, so no observable fields are tracked.
   */
  public FragmentGameLibraryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivDownloadRedPoint, CustomLottieView ivLibraryDownload, ImageView ivLibraryMessage,
      TextView ivLibrarySearch, ImageView ivLibrarySign, RecyclerView recyclerView,
      SmartRefreshLayout refreshLayout, View statusBarFix, TextView tvMessageUnreadCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivDownloadRedPoint = ivDownloadRedPoint;
    this.ivLibraryDownload = ivLibraryDownload;
    this.ivLibraryMessage = ivLibraryMessage;
    this.ivLibrarySearch = ivLibrarySearch;
    this.ivLibrarySign = ivLibrarySign;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.statusBarFix = statusBarFix;
    this.tvMessageUnreadCount = tvMessageUnreadCount;
  }

  @NonNull
  public static FragmentGameLibraryBinding inflate(@NonNull LayoutInflater inflater) {
    // Takes the path with no parent: the component overload passes null and false to
    // inflateInternal.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Use this overload when a parent is known, so the root gets that parent's layout params.
   */
  @NonNull
  public static FragmentGameLibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGameLibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflation for this layout ends here.
    return ViewDataBinding.<FragmentGameLibraryBinding>inflateInternal(inflater, R.layout.fragment_game_library, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentGameLibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentGameLibraryBinding>inflateInternal(inflater, R.layout.fragment_game_library, null, false, component);
  }

  public static FragmentGameLibraryBinding bind(@NonNull View view) {
    // Wraps a view that is already inflated instead of inflating again, using the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentGameLibraryBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of a fragment_game_library layout for the cast to hold.
    return (FragmentGameLibraryBinding)bind(component, view, R.layout.fragment_game_library);
  }
}
