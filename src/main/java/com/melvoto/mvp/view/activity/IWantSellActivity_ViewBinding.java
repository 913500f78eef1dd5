/*
 * Binds the sell form's nineteen views, from the game and price inputs to the image picker, submit
 * button and action bar, into fields of the activity, and clears the same fields on unbind. Both
 * constructors end in one that takes the root view, so lookups can also run against any view tree
 * that holds these ids. Every lookup is required, so a layout missing any id stops construction
 * with an error. unbind succeeds once; a second call throws because the held activity is already
 * null.
 */
package com.melvoto.mvp.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvoto.R;
import com.melvoto.weiget.LastInputEditText;
import com.pellanix.basecommonlib.widget.SyvimexActionBar;
import com.pellanix.basecommonlib.widget.photoSelector.widget.MultiPickResultView;

public class IWantSellActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind reads it to decide whether clearing has
   * already happened.
   */
  private IWantSellActivity target;

  @UiThread
  public IWantSellActivity_ViewBinding(IWantSellActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IWantSellActivity_ViewBinding(IWantSellActivity target, View source) {
    this.target = target;

    // Lookups run in field order; the first missing id or wrong view type throws, and the fields
    // after it stay unset.
    target.choiceGame = Utils.findRequiredViewAsType(source, R.id.choice_game, "field 'choiceGame'", TextView.class);
    target.choiceGameminnumber = Utils.findRequiredViewAsType(source, R.id.choice_gameminnumber, "field 'choiceGameminnumber'", TextView.class);
    // The view found here must be an instance of LastInputEditText, not only an EditText;
    // otherwise the lookup fails with a type error that names this field.
    target.inputServiceNumber = Utils.findRequiredViewAsType(source, R.id.input_service_number, "field 'inputServiceNumber'", LastInputEditText.class);
    target.inputPrice = Utils.findRequiredViewAsType(source, R.id.input_price, "field 'inputPrice'", LastInputEditText.class);
    target.poundageTv = Utils.findRequiredViewAsType(source, R.id.poundage_tv, "field 'poundageTv'", TextView.class);
    target.poundageInput = Utils.findRequiredViewAsType(source, R.id.poundage_input, "field 'poundageInput'", TextView.class);
    target.poundageLayout = Utils.findRequiredViewAsType(source, R.id.poundage_layout, "field 'poundageLayout'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", EditText.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", EditText.class);
    target.twopwd = Utils.findRequiredViewAsType(source, R.id.twopwd, "field 'twopwd'", EditText.class);
    target.llLayout = Utils.findRequiredViewAsType(source, R.id.ll_layout, "field 'llLayout'", LinearLayout.class);
    target.btnMyimg = Utils.findRequiredViewAsType(source, R.id.btn_myimg, "field 'btnMyimg'", RadioButton.class);
    target.kefuHint = Utils.findRequiredViewAsType(source, R.id.kefu_hint, "field 'kefuHint'", TextView.class);
    target.btnKefuimg = Utils.findRequiredViewAsType(source, R.id.btn_kefuimg, "field 'btnKefuimg'", RadioButton.class);
    // The two radio buttons bound just above are looked up on their own, even though they may sit
    // inside this group.
    target.xlayout = Utils.findRequiredViewAsType(source, R.id.xlayout, "field 'xlayout'", RadioGroup.class);
    // The picker field must receive a MultiPickResultView instance or the type check fails.
    target.nineImg = Utils.findRequiredViewAsType(source, R.id.nine_img, "field 'nineImg'", MultiPickResultView.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    target.mIwantsellparent = Utils.findRequiredViewAsType(source, R.id.iwantsellparent, "field 'mIwantsellparent'", NestedScrollView.class);
    // The action bar widget type must match as well, for the same reason as the other custom
    // views.
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.actionBar, "field 'actionBar'", SyvimexActionBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IWantSellActivity target = this.target;
    // Guards against a second unbind, which would otherwise null fields that may already be
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears each field the constructor set, so after unbind none of the nineteen fields points
    // into the old view tree.
    target.choiceGame = null;
    target.choiceGameminnumber = null;
    target.inputServiceNumber = null;
    target.inputPrice = null;
    target.poundageTv = null;
    target.poundageInput = null;
    target.poundageLayout = null;
    target.title = null;
    target.content = null;
    target.twopwd = null;
    target.llLayout = null;
    target.btnMyimg = null;
    target.kefuHint = null;
    target.btnKefuimg = null;
    target.xlayout = null;
    target.nineImg = null;
    target.btnSubmit = null;
    target.mIwantsellparent = null;
    target.actionBar = null;
  }
}
