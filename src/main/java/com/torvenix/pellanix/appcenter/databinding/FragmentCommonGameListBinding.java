package com.torvenix.pellanix.appcenter.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of fragment_common_game_list (CommonGameListFragment); its base finds the refresh layout
 * and the list by their ids, so the binding holds no views of its own.
 */
public abstract class FragmentCommonGameListBinding extends ViewDataBinding {
  public FragmentCommonGameListBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
