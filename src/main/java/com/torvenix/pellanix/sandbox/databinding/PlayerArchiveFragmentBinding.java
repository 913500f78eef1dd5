package com.torvenix.pellanix.sandbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torvenix.pellanix.sandbox.R;

/**
 * Binding for R.layout.player_archive_fragment: a player archive list in a SmartRefreshLayout.
 */
public abstract class PlayerArchiveFragmentBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  public PlayerArchiveFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @NonNull
  public static PlayerArchiveFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return (PlayerArchiveFragmentBinding) inflateInternal(inflater, R.layout.player_archive_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static PlayerArchiveFragmentBinding bind(@NonNull View view) {
    return (PlayerArchiveFragmentBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.player_archive_fragment);
  }
}
