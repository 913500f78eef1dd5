/*
 * Fills each of MyGiftDetailActivity's twelve @BindView fields from its layout, and nulls them all
 * on unbind. Each lookup uses findRequiredViewAsType, which throws when the id is absent from the
 * source view or the found view is not of the field's type. The error message names the field, so
 * a layout change that drops or retypes a view fails at bind time, not later at first use. The ids
 * here must stay in step with the @BindView annotations in the activity.
 */
package com.torvenix.pellanix.mvp.ui.activity.user;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellanix.basecommonlib.widget.SyvimexActionBar;
import com.torvenix.pellanix.help.R;

public class MyGiftDetailActivity_ViewBinding implements Unbinder {
  private MyGiftDetailActivity target;

  @UiThread
  public MyGiftDetailActivity_ViewBinding(MyGiftDetailActivity target) {
    // Without an explicit root, views are looked up from the activity window's decor view, which
    // contains the whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyGiftDetailActivity_ViewBinding(MyGiftDetailActivity target, View source) {
    this.target = target;

    // Lookups run in field order, and the first missing view throws before any later field is
    // assigned.
    target.actionbar = Utils.findRequiredViewAsType(source, R.id.bm_slidingpage_mygiftdetail_actionbar, "field 'actionbar'", SyvimexActionBar.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.bm_slidingpage_mygiftdetail_image, "field 'image'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.bm_slidingpage_mygiftdetail_title, "field 'title'", TextView.class);
    target.number = Utils.findRequiredViewAsType(source, R.id.bm_slidingpage_mygiftdetail_number, "field 'number'", TextView.class);
    target.get = Utils.findRequiredViewAsType(source, R.id.bm_slidingpage_mygiftdetail_get, "field 'get'", Button.class);
    target.introduction = Utils.findRequiredViewAsType(source, R.id.bm_slidingpage_mygiftdetail_introduction, "field 'introduction'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.bm_slidingpage_mygiftdetail_time, "field 'time'", TextView.class);
    target.giftcode = Utils.findRequiredViewAsType(source, R.id.bm_slidingpage_mygiftdetail_giftcode, "field 'giftcode'", TextView.class);
    target.copy = Utils.findRequiredViewAsType(source, R.id.bm_slidingpage_mygiftdetail_copy, "field 'copy'", TextView.class);
    target.timeLLT = Utils.findRequiredViewAsType(source, R.id.bm_slidingpage_mygiftdetail_time_llt, "field 'timeLLT'", LinearLayout.class);
    target.linearIntroduce = Utils.findRequiredViewAsType(source, R.id.linear_introduce, "field 'linearIntroduce'", LinearLayout.class);
    target.txtIntroduce = Utils.findRequiredViewAsType(source, R.id.txt_introduce, "field 'txtIntroduce'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyGiftDetailActivity target = this.target;
    // target is cleared before the fields, so a repeated unbind call throws IllegalStateException
    // instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any use of the view fields in the activity fails with a NullPointerException.
    target.actionbar = null;
    target.image = null;
    target.title = null;
    target.number = null;
    target.get = null;
    target.introduction = null;
    target.time = null;
    target.giftcode = null;
    target.copy = null;
    target.timeLLT = null;
    target.linearIntroduce = null;
    target.txtIntroduce = null;
  }
}
