package com.torvenix.pellanix.appcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.appcenter.R;

/**
 * The binding of fragment_new_tour (HomeNewTourFragment, the new-games page): its two tabs, 网游新品 and
 * 单机新品, over the container their fragments are shown in. HomeNewTourFragment reads
 * tvNewOnlineGames and tvSingleNewProduct.
 */
public abstract class FragmentNewTourBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final TextView tvNewOnlineGames;

  @NonNull
  public final TextView tvSingleNewProduct;

  public FragmentNewTourBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout fragmentContainer, TextView tvNewOnlineGames, TextView tvSingleNewProduct) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentContainer = fragmentContainer;
    this.tvNewOnlineGames = tvNewOnlineGames;
    this.tvSingleNewProduct = tvSingleNewProduct;
  }

  @NonNull
  public static FragmentNewTourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return (FragmentNewTourBinding)inflateInternal(inflater, R.layout.fragment_new_tour, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentNewTourBinding bind(@NonNull View view) {
    return (FragmentNewTourBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_new_tour);
  }
}
