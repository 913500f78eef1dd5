/*
 * Binds seventeen views of the app-update sharing screen into fields of its activity, in the
 * pattern ButterKnife generates. The constructor looks each one up by id in a root view and casts
 * it to the field's type. No click listeners are wired, so unbind only has to null the activity's
 * fields. unbind may run once, after construction.
 */
package com.torvenix.pellanix.mvp.ui.activity.appsharedetail;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellanix.basecommonlib.widget.SyvimexActionBar;
import com.torvenix.pellanix.help.R;
import com.torvenix.pellanix.widget.CircleProgressBar.CircleProgressBar;

public class UpdateShareAppActivity_ViewBinding implements Unbinder {
  private UpdateShareAppActivity target;

  @UiThread
  public UpdateShareAppActivity_ViewBinding(UpdateShareAppActivity target) {
    // Searches from the window's decor view, so setContentView must have run first or the required
    // lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateShareAppActivity_ViewBinding(UpdateShareAppActivity target, View source) {
    // The only state this binding keeps. unbind uses it both to reach the fields and to detect a
    // repeated call.
    this.target = target;

    // Each lookup throws an IllegalStateException naming the field when the id is missing or the
    // view is not of the requested class. The layout must therefore contain every id listed here.
    target.mIvAppIcon = Utils.findRequiredViewAsType(source, R.id.iv_update_icon, "field 'mIvAppIcon'", ImageView.class);
    target.mTvAppName = Utils.findRequiredViewAsType(source, R.id.tv_update_app_name, "field 'mTvAppName'", TextView.class);
    target.mTvEdit = Utils.findRequiredViewAsType(source, R.id.tv_edit_app, "field 'mTvEdit'", TextView.class);
    target.mTvCurrentVersion = Utils.findRequiredViewAsType(source, R.id.tv_current_version, "field 'mTvCurrentVersion'", TextView.class);
    target.mTvCurrentSize = Utils.findRequiredViewAsType(source, R.id.tv_current_size, "field 'mTvCurrentSize'", TextView.class);
    target.mTvUpdateVersion = Utils.findRequiredViewAsType(source, R.id.tv_update_version, "field 'mTvUpdateVersion'", TextView.class);
    target.mTvUpdateSize = Utils.findRequiredViewAsType(source, R.id.tv_update_size, "field 'mTvUpdateSize'", TextView.class);
    target.mTvAddApp = Utils.findRequiredViewAsType(source, R.id.tv_update_add, "field 'mTvAddApp'", TextView.class);
    target.mAppUpdateState = Utils.findRequiredViewAsType(source, R.id.app_update_state, "field 'mAppUpdateState'", FrameLayout.class);
    target.mPgbUpdate = Utils.findRequiredViewAsType(source, R.id.pgb_update, "field 'mPgbUpdate'", ProgressBar.class);
    target.mTvProgress = Utils.findRequiredViewAsType(source, R.id.tv_update_progress, "field 'mTvProgress'", TextView.class);
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_edit_content, "field 'mEtContent'", EditText.class);
    target.mCbAgreement = Utils.findRequiredViewAsType(source, R.id.cb_update_agreement, "field 'mCbAgreement'", CheckBox.class);
    target.mTvAgreement = Utils.findRequiredViewAsType(source, R.id.tv_update_agreement, "field 'mTvAgreement'", TextView.class);
    // share_loading is the same id the sharing screen binds, taken from this module's R class.
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.share_loading, "field 'mLoadingView'", CircleProgressBar.class);
    target.mFlAddContainer = Utils.findRequiredViewAsType(source, R.id.fl_add_container, "field 'mFlAddContainer'", FrameLayout.class);
    // The action bar id comes from the shared resource module's R class rather than this module's.
    target.actionBar = Utils.findRequiredViewAsType(source, com.torvenix.basecommonres.R.id.actionBar, "field 'actionBar'", SyvimexActionBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateShareAppActivity target = this.target;
    // Throws on a second call because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the activity's hold on the view hierarchy. With no listeners,
    // there is nothing else to detach.
    target.mIvAppIcon = null;
    target.mTvAppName = null;
    target.mTvEdit = null;
    target.mTvCurrentVersion = null;
    target.mTvCurrentSize = null;
    target.mTvUpdateVersion = null;
    target.mTvUpdateSize = null;
    target.mTvAddApp = null;
    target.mAppUpdateState = null;
    target.mPgbUpdate = null;
    target.mTvProgress = null;
    target.mEtContent = null;
    target.mCbAgreement = null;
    target.mTvAgreement = null;
    target.mLoadingView = null;
    target.mFlAddContainer = null;
    target.actionBar = null;
  }
}
