/*
 * Connects BmSearchActivity's input, clear and search views to their fields by id and routes
 * clicks on the clear and back buttons to the activity's onClick. The constructor looks the views
 * up under a source view, wraps each click listener in a DebouncingOnClickListener and keeps both
 * clickable views. unbind must come after construction: it nulls the activity's fields, detaches
 * both listeners, and throws if called a second time.
 */
package com.torvenix.pellanix.mvp.ui.activity.search;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvenix.pellanix.help.R;

public class BmSearchActivity_ViewBinding implements Unbinder {
  private BmSearchActivity target;

  private View view7f0904bb;

  private View view7f0904ba;

  @UiThread
  public BmSearchActivity_ViewBinding(BmSearchActivity target) {
    // Uses the activity window's decor view as the root for all view lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BmSearchActivity_ViewBinding(final BmSearchActivity target, View source) {
    this.target = target;

    View view;
    target.inputKeyEt = Utils.findRequiredViewAsType(source, R.id.id_ib_include_viewSearch_inputKey, "field 'inputKeyEt'", EditText.class);
    // The clear view is both stored in the field and given the click listener, so it is looked up
    // once and then cast.
    view = Utils.findRequiredView(source, R.id.id_ib_include_viewSearch_clear, "field 'clear' and method 'onClick'");
    target.clear = Utils.castView(view, R.id.id_ib_include_viewSearch_clear, "field 'clear'", ImageButton.class);
    view7f0904bb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.search = Utils.findRequiredViewAsType(source, R.id.id_ib_include_viewSearch_search, "field 'search'", TextView.class);
    // The back button has no field; it is kept only so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.id_ib_include_viewSearch_back, "method 'onClick'");
    view7f0904ba = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    BmSearchActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inputKeyEt = null;
    target.clear = null;
    target.search = null;

    // The listeners are detached before the references are dropped, so the views no longer call
    // into the activity.
    view7f0904bb.setOnClickListener(null);
    view7f0904bb = null;
    view7f0904ba.setOnClickListener(null);
    view7f0904ba = null;
  }
}
