/*
 * Connects SearchKeyFragment to its layout. The constructor looks up each required view by id,
 * stores it in the fragment's bound fields, and routes clicks on the clear-history text to the
 * fragment's onClick through a debouncing listener. unbind reverses this by clearing those fields
 * and the click listener, so no views stay referenced after teardown.
 */
package com.torvenix.pellanix.mvp.ui.fragment.search;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvenix.pellanix.help.R;
import com.torvenix.pellanix.widget.PullToRefresh.PullToRefreshRecyclerView;

public class SearchKeyFragment_ViewBinding implements Unbinder {
  private SearchKeyFragment target;

  /**
   * Kept so that unbind can remove the click listener it set.
   */
  private View view7f090542;

  @UiThread
  public SearchKeyFragment_ViewBinding(final SearchKeyFragment target, View source) {
    this.target = target;

    View view;
    target.searchKeyContainer = Utils.findRequiredViewAsType(source, R.id.id_fragment_searchKey_recycle, "field 'searchKeyContainer'", PullToRefreshRecyclerView.class);
    target.clearLocalHistoryContainer = Utils.findRequiredViewAsType(source, R.id.id_ll_fragment_searchKey_clearLocalHistoryContainer, "field 'clearLocalHistoryContainer'", LinearLayout.class);
    target.linearPopularSearch = Utils.findRequiredViewAsType(source, R.id.linear_popular_search, "field 'linearPopularSearch'", LinearLayout.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'gridView'", RecyclerView.class);
    target.tvShowAll = Utils.findRequiredViewAsType(source, R.id.tv_show_all, "field 'tvShowAll'", TextView.class);
    view = Utils.findRequiredView(source, R.id.id_tv_fragment_searchKey_clearHistory, "method 'onClick'");
    view7f090542 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchKeyFragment target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchKeyContainer = null;
    target.clearLocalHistoryContainer = null;
    target.linearPopularSearch = null;
    target.gridView = null;
    target.tvShowAll = null;

    view7f090542.setOnClickListener(null);
    view7f090542 = null;
  }
}
