/*
 * Attaches MainActivity's views to its fields and routes clicks on its five tab buttons to
 * tabSwitch. The constructor finds each view under a root, casts it, and stores it in the
 * activity. Each tab button also gets a click listener that holds the activity. The button is kept
 * in a field of this class as well, so that unbind() can remove every listener. unbind() nulls the
 * activity fields, detaches and drops the five buttons, and throws if it is called again.
 */
package com.torvenix.pellanix.mvp.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellanix.basecommonlib.widget.AnimationRadioView;
import com.torvenix.pellanix.help.R;
import com.torvenix.pellanix.basecommons.view.AutoScrollViewPager;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * These fields keep the clickable tab views for this binding only, so their listeners can be
   * removed in unbind() without depending on the activity's fields.
   */
  private View radioHomeView;
  private View radioTransactionView;
  private View radioModView;
  private View radioForumView;
  private View radioMyView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Binds against the whole window's decor view, so call this only after the content view is
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.mainRoot = Utils.findRequiredViewAsType(source, R.id.main_root, "field 'mainRoot'", RelativeLayout.class);
    target.shadow = Utils.findRequiredView(source, R.id.shadow, "field 'shadow'");
    target.managerHasRedPointIv = Utils.findRequiredViewAsType(source, R.id.id_iv_activity_main_managerHasRedPoint, "field 'managerHasRedPointIv'", ImageView.class);
    target.managerHasRedMsgNumTv = Utils.findRequiredViewAsType(source, R.id.id_iv_activity_main_managerHasRedMsgNum, "field 'managerHasRedMsgNumTv'", TextView.class);
    target.mFragmentContainer = Utils.findRequiredViewAsType(source, R.id.tab_content, "field 'mFragmentContainer'", AutoScrollViewPager.class);
    target.modTabImage = Utils.findRequiredViewAsType(source, R.id.main_modifier_icon, "field 'modTabImage'", AnimationRadioView.class);
    // A single lookup serves both the field and the listener; the description names both so that a
    // missing-view error points to each use.
    view = Utils.findRequiredView(source, R.id.radio_home, "field 'mRadioHome' and method 'tabSwitch'");
    target.mRadioHome = Utils.castView(view, R.id.radio_home, "field 'mRadioHome'", AnimationRadioView.class);
    radioHomeView = view;
    // The debouncing listener suppresses rapid repeat clicks, then passes the clicked view on,
    // which lets tabSwitch tell the five tabs apart by v.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tabSwitch(v);
      }
    });
    // Same pattern as the home tab: cast into the field, keep the view for unbind(), and send
    // clicks to tabSwitch.
    view = Utils.findRequiredView(source, R.id.radio_transaction, "field 'mRadioTransaction' and method 'tabSwitch'");
    target.mRadioTransaction = Utils.castView(view, R.id.radio_transaction, "field 'mRadioTransaction'", AnimationRadioView.class);
    radioTransactionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tabSwitch(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.radio_mod, "field 'mRadioMod' and method 'tabSwitch'");
    target.mRadioMod = Utils.castView(view, R.id.radio_mod, "field 'mRadioMod'", AnimationRadioView.class);
    radioModView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tabSwitch(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.radio_forum, "field 'mRadioForum' and method 'tabSwitch'");
    target.mRadioForum = Utils.castView(view, R.id.radio_forum, "field 'mRadioForum'", AnimationRadioView.class);
    radioForumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tabSwitch(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.radio_my, "field 'mRadioMy' and method 'tabSwitch'");
    target.mRadioMy = Utils.castView(view, R.id.radio_my, "field 'mRadioMy'", AnimationRadioView.class);
    radioMyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tabSwitch(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind() call fail the null check above.
    this.target = null;

    target.mainRoot = null;
    target.shadow = null;
    target.managerHasRedPointIv = null;
    target.managerHasRedMsgNumTv = null;
    target.mFragmentContainer = null;
    target.modTabImage = null;
    target.mRadioHome = null;
    target.mRadioTransaction = null;
    target.mRadioMod = null;
    target.mRadioForum = null;
    target.mRadioMy = null;

    // Removing the listeners drops the views' references to the captured activity, and nulling the
    // fields drops this binding's references to the views.
    radioHomeView.setOnClickListener(null);
    radioHomeView = null;
    radioTransactionView.setOnClickListener(null);
    radioTransactionView = null;
    radioModView.setOnClickListener(null);
    radioModView = null;
    radioForumView.setOnClickListener(null);
    radioForumView = null;
    radioMyView.setOnClickListener(null);
    radioMyView = null;
  }
}
