/*
 * Binds GameClassifyActivity's three @BindView fields to views found under a root view and sets
 * them back to null on unbind.
 */
package com.torvenix.pellanix.mvp.ui.activity.homepage;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellanix.basecommonlib.widget.SyvimexActionBar;
import com.torvenix.pellanix.help.R;

public class GameClassifyActivity_ViewBinding implements Unbinder {
  private GameClassifyActivity target;

  @UiThread
  public GameClassifyActivity_ViewBinding(GameClassifyActivity target) {
    // With no root given, lookups start from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GameClassifyActivity_ViewBinding(GameClassifyActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type; the quoted text names
    // the field in that error.
    target.container = Utils.findRequiredViewAsType(source, R.id.ll_game_classify_container, "field 'container'", LinearLayout.class);
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.id_bab_activity_actionBar, "field 'actionBar'", SyvimexActionBar.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nested_view, "field 'nestedScrollView'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameClassifyActivity target = this.target;
    // unbind may run only once, because the target field is set to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.actionBar = null;
    target.nestedScrollView = null;
  }
}
