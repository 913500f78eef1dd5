/*
 * Fills and clears BmModDialog's seven view fields. The two-argument constructor looks up each
 * view by id inside source with findRequiredView variants, which fail with the quoted field name
 * when a view is missing or has the wrong type; the one-argument form uses the dialog window's
 * decor view as source. unbind nulls the fields and clears target, so a second unbind throws
 * IllegalStateException.
 */
package com.torvenix.pellanix.mvp.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenix.forum.R;

public class BmModDialog_ViewBinding implements Unbinder {
  private BmModDialog target;

  @UiThread
  public BmModDialog_ViewBinding(BmModDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BmModDialog_ViewBinding(BmModDialog target, View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.id_tv_dialog_common_title, "field 'titleTv'", TextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.id_tv_dialog_common_content, "field 'contentTv'", TextView.class);
    // Three ids come from the help module's resource class and the rest from the imported forum
    // one, matching the ids named in BmModDialog's annotations.
    target.backgroundRl = Utils.findRequiredViewAsType(source, com.torvenix.pellanix.help.R.id.id_rl_dialog_common_background, "field 'backgroundRl'", RelativeLayout.class);
    target.rightButton = Utils.findRequiredViewAsType(source, R.id.id_tv_dialog_common_bottomRightButton, "field 'rightButton'", TextView.class);
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    target.imgSelect = Utils.findRequiredViewAsType(source, com.torvenix.pellanix.help.R.id.img_select, "field 'imgSelect'", ImageView.class);
    target.linearSwitch = Utils.findRequiredViewAsType(source, com.torvenix.pellanix.help.R.id.linear_switch, "field 'linearSwitch'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BmModDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.contentTv = null;
    target.backgroundRl = null;
    target.rightButton = null;
    target.divider = null;
    target.imgSelect = null;
    target.linearSwitch = null;
  }
}
