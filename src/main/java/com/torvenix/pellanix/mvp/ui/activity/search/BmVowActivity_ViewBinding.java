/*
 * Binds the wish screen's views into its fields and clears them again. The one-argument
 * constructor searches the activity's decor view. The two-argument form assigns each field with a
 * typed lookup, and the quoted field name appears in the error raised when that view is absent or
 * of another type. unbind nulls the target and every bound field, so it can run once; a second
 * call throws IllegalStateException.
 */
package com.torvenix.pellanix.mvp.ui.activity.search;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellanix.basecommonlib.widget.SyvimexActionBar;
import com.torvenix.pellanix.help.R;

public class BmVowActivity_ViewBinding implements Unbinder {
  private BmVowActivity target;

  @UiThread
  public BmVowActivity_ViewBinding(BmVowActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BmVowActivity_ViewBinding(BmVowActivity target, View source) {
    this.target = target;

    target.actionBar = Utils.findRequiredViewAsType(source, R.id.id_activity_actionBar, "field 'actionBar'", SyvimexActionBar.class);
    target.etGameName = Utils.findRequiredViewAsType(source, R.id.et_game_name, "field 'etGameName'", EditText.class);
    target.etDescriptionContent = Utils.findRequiredViewAsType(source, R.id.et_description_content, "field 'etDescriptionContent'", EditText.class);
    target.etVowPhone = Utils.findRequiredViewAsType(source, R.id.et_vow_phone, "field 'etVowPhone'", EditText.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.id_radio_group, "field 'radioGroup'", RadioGroup.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    target.stickyNotes = Utils.findRequiredViewAsType(source, R.id.linear_sticky_notes, "field 'stickyNotes'", LinearLayout.class);
    target.linearVowNotice = Utils.findRequiredViewAsType(source, R.id.linear_vow_notice, "field 'linearVowNotice'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BmVowActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are cleared, so a repeated call fails at
    // the check above.
    this.target = null;

    target.actionBar = null;
    target.etGameName = null;
    target.etDescriptionContent = null;
    target.etVowPhone = null;
    target.radioGroup = null;
    target.btnSubmit = null;
    target.stickyNotes = null;
    target.linearVowNotice = null;
  }
}
