/*
 * Finds each view of the search screen in a view tree and stores it in the matching field of the
 * activity, and later sets those fields back to null. The constructor fills all thirteen fields at
 * once, so it must run after the activity's layout is in place. unbind can succeed only once: it
 * drops the held activity first, then nulls the same thirteen fields the constructor set.
 */
package com.melvoto.mvp.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvoto.R;
import com.pellanix.basecommonlib.widget.FlowLineNewLinLayout;
import com.pellanix.basecommonlib.widget.sortrecyclerview.SideBar;
import com.google.android.material.appbar.AppBarLayout;

public class GameSearchActivity_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; a null value here is what marks the bindings as
   * already cleared.
   */
  private GameSearchActivity target;

  @UiThread
  public GameSearchActivity_ViewBinding(GameSearchActivity target) {
    // Searches from the window's decor view, which covers the whole window including the layout
    // set on the activity; if that layout is not set yet, the first required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GameSearchActivity_ViewBinding(GameSearchActivity target, View source) {
    this.target = target;

    // Each required lookup throws if no view has the id or the view is not of the given class; the
    // quoted text names the field in that error.
    target.idIbIncludeViewSearchBack = Utils.findRequiredViewAsType(source, R.id.id_ib_include_viewSearch_back, "field 'idIbIncludeViewSearchBack'", ImageButton.class);
    target.idIbIncludeViewSearchInputKey = Utils.findRequiredViewAsType(source, R.id.id_ib_include_viewSearch_inputKey, "field 'idIbIncludeViewSearchInputKey'", EditText.class);
    target.ivSearchClear = Utils.findRequiredViewAsType(source, R.id.iv_search_clear, "field 'ivSearchClear'", ImageView.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.search_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.mSearchResultRecyclerView = Utils.findRequiredViewAsType(source, R.id.search_result_view, "field 'mSearchResultRecyclerView'", RecyclerView.class);
    target.mSideBar = Utils.findRequiredViewAsType(source, R.id.apps_sideBar, "field 'mSideBar'", SideBar.class);
    target.tvDialog = Utils.findRequiredViewAsType(source, R.id.apps_dialog, "field 'tvDialog'", TextView.class);
    target.historyDel = Utils.findRequiredViewAsType(source, R.id.icon_search_close, "field 'historyDel'", ImageView.class);
    target.flowlinelayout = Utils.findRequiredViewAsType(source, R.id.flowlinelayout, "field 'flowlinelayout'", FlowLineNewLinLayout.class);
    target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.framelayout, "field 'mFrameLayout'", FrameLayout.class);
    target.mHistoryLayout = Utils.findRequiredViewAsType(source, R.id.historyLayout, "field 'mHistoryLayout'", LinearLayout.class);
    target.mAppbarlayout = Utils.findRequiredViewAsType(source, R.id.appbarlayout, "field 'mAppbarlayout'", AppBarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the reference into a local so the field can be cleared before the views are released.
    GameSearchActivity target = this.target;
    // A second call fails loudly instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity's fields no longer reach these views, so stale views from this tree
    // cannot be used through them.
    target.idIbIncludeViewSearchBack = null;
    target.idIbIncludeViewSearchInputKey = null;
    target.ivSearchClear = null;
    target.tvSearch = null;
    target.mRecyclerView = null;
    target.mSearchResultRecyclerView = null;
    target.mSideBar = null;
    target.tvDialog = null;
    target.historyDel = null;
    target.flowlinelayout = null;
    target.mFrameLayout = null;
    target.mHistoryLayout = null;
    target.mAppbarlayout = null;
  }
}
