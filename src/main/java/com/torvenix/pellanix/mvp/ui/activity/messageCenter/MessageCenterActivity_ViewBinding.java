/*
 * Binds the message center screen's views to the activity's fields and releases them again. The
 * constructor looks up five views by id, casts each to its expected widget type and stores it in
 * the activity. A later call to unbind clears the stored target and sets the same fields back to
 * null.
 */
package com.torvenix.pellanix.mvp.ui.activity.messageCenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellanix.basecommonlib.widget.SyvimexActionBar;
import com.torvenix.pellanix.help.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MessageCenterActivity_ViewBinding implements Unbinder {
  private MessageCenterActivity target;

  @UiThread
  public MessageCenterActivity_ViewBinding(MessageCenterActivity target) {
    // Uses the window's decor view as the search root, so views anywhere in the activity's window
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageCenterActivity_ViewBinding(MessageCenterActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the view is missing or has another type; the quoted text
    // names the field in that error.
    target.mActionbar = Utils.findRequiredViewAsType(source, R.id.message_center_actionbar, "field 'mActionbar'", SyvimexActionBar.class);
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.message_center_magic_indicator, "field 'mIndicator'", MagicIndicator.class);
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.message_center_viewpager, "field 'mViewpager'", ViewPager.class);
    target.mMsgHintContainer = Utils.findRequiredViewAsType(source, R.id.ll_msg_center_hint, "field 'mMsgHintContainer'", LinearLayout.class);
    target.mIvClose= Utils.findRequiredViewAsType(source, R.id.iv_msg_hint_close, "field 'mIvClose'", ImageView.class);

  }

  @Override
  @CallSuper
  public void unbind() {
    MessageCenterActivity target = this.target;
    // A second call to unbind throws, because the first call has already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so any later unbind fails at the check above even though the
    // fields are reset after this line.
    this.target = null;

    target.mActionbar = null;
    target.mIndicator = null;
    target.mViewpager = null;
    target.mMsgHintContainer = null;
    target.mIvClose = null;
  }
}
