/*
 * Connects the fragment's single result list field by id when the view is created and sets it to
 * null on unbind. A second unbind throws because the stored target is already cleared.
 */
package com.pellanix.forum.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenix.pellanix.forum.R;
import com.torvenix.pellanix.forum.widget.pulltorefresh.PullToRefreshRecyclerView;

public class SearchAppsFragment_ViewBinding implements Unbinder {
  public SearchAppsFragment target;

  @UiThread
  public SearchAppsFragment_ViewBinding(SearchAppsFragment target, View source) {
    this.target = target;

    target.searchKeyContainer = Utils.findRequiredViewAsType(source, R.id.id_ptrr_fragment_searchKey_searchKeyContainer, "field 'searchKeyContainer'", PullToRefreshRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchAppsFragment target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchKeyContainer = null;
  }
}
