package com.torvenix.pellanix.basecommons.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of include_view_search, the search bar that the search page (activity_bm_search)
 * includes; ActivityBmSearchBinding holds it as searchBinding and reads none of its views.
 */
public abstract class IncludeViewSearchBinding extends ViewDataBinding {

  public IncludeViewSearchBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
