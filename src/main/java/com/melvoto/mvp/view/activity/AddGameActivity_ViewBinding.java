/*
 * Wires AddGameActivity's annotated fields and click handler to views in a layout. The constructor
 * looks up each id in the source view, casts it to the field's declared type and stores it in the
 * activity. Three views get debouncing listeners that forward to onViewClicked. unbind() clears
 * the fields and listeners, and a second call throws. The one-argument constructor searches the
 * window's decor view, so the content view must already be set.
 */
package com.melvoto.mvp.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvoto.R;
import com.pellanix.basecommonlib.widget.SyvimexActionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AddGameActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), which also uses it to detect a repeat call.
   */
  private AddGameActivity target;

  /**
   * Kept only so unbind() can remove the click listener from this view.
   */
  private View viewIvDeleteSearch;

  private View viewTvSearch;

  private View viewTvTimeSort;

  @UiThread
  public AddGameActivity_ViewBinding(AddGameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddGameActivity_ViewBinding(final AddGameActivity target, View source) {
    this.target = target;

    View view;
    // The lookup throws if the id is absent or the view has the wrong type; the quoted text names
    // the field in that error.
    target.linearDetailsView = Utils.findRequiredViewAsType(source, R.id.linear_details_view, "field 'linearDetailsView'", LinearLayout.class);
    target.etAddGameSearch = Utils.findRequiredViewAsType(source, R.id.et_add_game_search, "field 'etAddGameSearch'", EditText.class);
    // The lookup is split from the cast because the same view is needed both for the field and for
    // the listener.
    view = Utils.findRequiredView(source, R.id.iv_delete_search, "field 'ivDeleteSearch' and method 'onViewClicked'");
    target.ivDeleteSearch = Utils.castView(view, R.id.iv_delete_search, "field 'ivDeleteSearch'", ImageView.class);
    viewIvDeleteSearch = view;
    // Butter Knife's debouncing listener drops repeat clicks that arrive in quick succession
    // before forwarding.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAddgmeHint = Utils.findRequiredViewAsType(source, R.id.tv_addgme_hint, "field 'tvAddgmeHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    viewTvSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_time_sort, "field 'tvTimeSort' and method 'onViewClicked'");
    target.tvTimeSort = Utils.castView(view, R.id.tv_time_sort, "field 'tvTimeSort'", TextView.class);
    viewTvTimeSort = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.linearGameList = Utils.findRequiredViewAsType(source, R.id.linear_game_list, "field 'linearGameList'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.relativeSearch = Utils.findRequiredViewAsType(source, R.id.relative_search, "field 'relativeSearch'", RelativeLayout.class);
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.actionBar, "field 'actionBar'", SyvimexActionBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddGameActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linearDetailsView = null;
    target.etAddGameSearch = null;
    target.ivDeleteSearch = null;
    target.tvAddgmeHint = null;
    target.tvSearch = null;
    target.tvTimeSort = null;
    target.linearGameList = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.relativeSearch = null;
    target.actionBar = null;

    // Removing the listeners releases the anonymous classes that hold the activity as target.
    viewIvDeleteSearch.setOnClickListener(null);
    viewIvDeleteSearch = null;
    viewTvSearch.setOnClickListener(null);
    viewTvSearch = null;
    viewTvTimeSort.setOnClickListener(null);
    viewTvTimeSort = null;
  }
}
