/*
 * Attaches MjbMainActivity's views to its fields and sends clicks on four tag views to
 * onForumClick. Five views are stored in activity fields. The four clickable tag views are kept
 * only in this class, so that unbind() can still reach them to remove their listeners. unbind()
 * nulls the activity fields and detaches each listener, and it throws on a second call.
 */
package com.torvenix.pellanix.mvp.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvenix.pellanix.help.R;
import com.torvenix.pellanix.widget.AutoScrollViewPager;

public class MjbMainActivity_ViewBinding implements Unbinder {
  private MjbMainActivity target;

  /**
   * The four tag views live only here, because the activity has no fields for them; without these,
   * unbind() could not detach their listeners.
   */
  private View tag0View;
  private View tag3View;
  private View tag1View;
  private View tag2View;

  @UiThread
  public MjbMainActivity_ViewBinding(MjbMainActivity target) {
    // Looks up views under the window's decor view, which needs the activity's layout to be in
    // place already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MjbMainActivity_ViewBinding(final MjbMainActivity target, View source) {
    this.target = target;

    View view;
    // Bound as a plain View with no cast, so any view type with this ID is accepted.
    target.shadow = Utils.findRequiredView(source, R.id.shadow, "field 'shadow'");
    target.managerHasRedPointIv = Utils.findRequiredViewAsType(source, R.id.id_iv_activity_main_managerHasRedPoint, "field 'managerHasRedPointIv'", ImageView.class);
    target.managerHasRedMsgNumTv = Utils.findRequiredViewAsType(source, R.id.id_iv_activity_main_managerHasRedMsgNum, "field 'managerHasRedMsgNumTv'", TextView.class);
    target.mFragmentContainer = Utils.findRequiredViewAsType(source, R.id.tab_content, "field 'mFragmentContainer'", AutoScrollViewPager.class);
    target.mRgs = Utils.findRequiredViewAsType(source, R.id.tabs_rg, "field 'mRgs'", RadioGroup.class);
    // The description names only the method because this view is not stored in the activity; a
    // missing ID fails with that text.
    view = Utils.findRequiredView(source, R.id.tag_0, "method 'onForumClick'");
    tag0View = view;
    // All four tags share onForumClick, which receives the clicked view v and has to tell the tags
    // apart from it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onForumClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tag_3, "method 'onForumClick'");
    tag3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onForumClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tag_1, "method 'onForumClick'");
    tag1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onForumClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tag_2, "method 'onForumClick'");
    tag2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onForumClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MjbMainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a repeated unbind() throw rather than act twice.
    this.target = null;

    target.shadow = null;
    target.managerHasRedPointIv = null;
    target.managerHasRedMsgNumTv = null;
    target.mFragmentContainer = null;
    target.mRgs = null;

    // Detaching each listener releases its captured activity, and nulling each field releases the
    // view from this binding.
    tag0View.setOnClickListener(null);
    tag0View = null;
    tag3View.setOnClickListener(null);
    tag3View = null;
    tag1View.setOnClickListener(null);
    tag1View = null;
    tag2View.setOnClickListener(null);
    tag2View = null;
  }
}
