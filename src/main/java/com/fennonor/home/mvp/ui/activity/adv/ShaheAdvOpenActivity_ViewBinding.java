/*
 * Extends the base binding with the two required ad views of ShaheAdvOpenActivity. Both views send
 * their clicks to onViewClicked through debouncing listeners. unbind clears the fields and
 * listeners first and then calls the base unbind, which clears appIcon.
 */
package com.fennonor.home.mvp.ui.activity.adv;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvenix.pellanix.help.R;

import pl.droidsonroids.gif.GifImageView;

public class ShaheAdvOpenActivity_ViewBinding extends BaseAdvActivity_ViewBinding {
  private ShaheAdvOpenActivity target;

  /**
   * The clicked views are kept so that unbind can detach their listeners.
   */
  private View view2131296386;

  private View view2131296387;

  @UiThread
  public ShaheAdvOpenActivity_ViewBinding(ShaheAdvOpenActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShaheAdvOpenActivity_ViewBinding(final ShaheAdvOpenActivity target, View source) {
    // The base constructor binds the optional appIcon first.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks the id, and castView throws if the view is not a
    // GifImageView.
    target.advOpenIv = Utils.castView(view = Utils.findRequiredView(source, R.id.adv_open_iv, "field 'advOpenIv' and method 'onViewClicked'"), R.id.adv_open_iv, "field 'advOpenIv'", GifImageView.class);
    view2131296386 = view;
    // ButterKnife's debouncing listener collapses rapid repeated taps into one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.advOpenTimeTv = Utils.castView(view = Utils.findRequiredView(source, R.id.adv_open_time_tv, "field 'advOpenTimeTv' and method 'onViewClicked'"), R.id.adv_open_time_tv, "field 'advOpenTimeTv'", TextView.class);
    view2131296387 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ShaheAdvOpenActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.advOpenIv = null;
    target.advOpenTimeTv = null;

    // Removing the listeners stops the views from keeping a reference to the activity after
    // unbind.
    view2131296386.setOnClickListener(null);
    view2131296386 = null;
    view2131296387.setOnClickListener(null);
    view2131296387 = null;

    // The base unbind runs last and clears appIcon; it throws if that binding was already cleared.
    super.unbind();
  }
}
