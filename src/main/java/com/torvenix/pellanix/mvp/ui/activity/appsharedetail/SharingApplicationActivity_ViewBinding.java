/*
 * Binds the views of the app-sharing screen to fields of its activity and wires their clicks, in
 * the pattern ButterKnife generates. The two-argument constructor looks up each required view in a
 * given root. It casts the view where the field needs a narrower type and stores it into the
 * activity. Nine of those views also get a debounced click listener that calls the activity's
 * closeActivity with the clicked view. Those listener-bearing views are also kept in this object's
 * own fields, so unbind can detach the listeners later. unbind runs at most once, after
 * construction, and clears both the activity's fields and the listeners.
 */
package com.torvenix.pellanix.mvp.ui.activity.appsharedetail;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellanix.basecommonlib.widget.SyvimexActionBar;
import com.pellanix.basecommonlib.widget.FlowLineNewLinLayout;
import com.pellanix.basecommonlib.widget.photoSelector.widget.MultiPickResultView;
import com.torvenix.pellanix.help.R;
import com.torvenix.pellanix.widget.CircleProgressBar.CircleProgressBar;

public class SharingApplicationActivity_ViewBinding implements Unbinder {
  private SharingApplicationActivity target;

  /**
   * Each of these View fields holds a view that received a click listener in the constructor. They
   * exist so unbind can call setOnClickListener(null) on those same instances after the activity's
   * fields are nulled.
   */
  private View llAddApkView;

  private View shareAppNameView;

  private View closeUploadView;

  private View shareButtonView;

  private View linearLoddingView;

  private View shareAgreementView;

  private View mTvConfirmView;

  private View mTvSelectTagView;

  private View mEditIconView;

  @UiThread
  public SharingApplicationActivity_ViewBinding(SharingApplicationActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set when this runs; otherwise the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SharingApplicationActivity_ViewBinding(final SharingApplicationActivity target,
      View source) {
    // Kept so unbind can reach the activity. The listeners below capture the final constructor
    // parameter instead, which is why unbind also clears them.
    this.target = target;

    View view;
    // findRequiredViewAsType throws an IllegalStateException naming the field when the id is
    // absent or the view has another type. A layout change that drops or retypes any of these ids
    // therefore fails here, at bind time, rather than later.
    target.photoPickerView = Utils.findRequiredViewAsType(source, R.id.id_share_photoPicker, "field 'photoPickerView'", MultiPickResultView.class);
    // Lookup and cast are split for views that also take a listener. The untyped View goes into
    // the binding's own field and gets the listener, while the cast copy goes into the activity's
    // field.
    view = Utils.findRequiredView(source, R.id.ll_add_apk, "field 'llAddApk' and method 'closeActivity'");
    target.llAddApk = Utils.castView(view, R.id.ll_add_apk, "field 'llAddApk'", LinearLayout.class);
    llAddApkView = view;
    // DebouncingOnClickListener drops further clicks until the main thread re-enables it, so rapid
    // repeated taps are collapsed instead of calling closeActivity several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every wired view routes to this same method, so the view passed in is the only thing
        // telling the activity which one was tapped.
        target.closeActivity(p0);
      }
    });
    target.linearAppInfo = Utils.findRequiredViewAsType(source, R.id.linear_app_info, "field 'linearAppInfo'", LinearLayout.class);
    target.shareAppIcon = Utils.findRequiredViewAsType(source, R.id.share_app_icon, "field 'shareAppIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.share_app_name, "field 'shareAppName' and method 'closeActivity'");
    target.shareAppName = Utils.castView(view, R.id.share_app_name, "field 'shareAppName'", TextView.class);
    shareAppNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeActivity(p0);
      }
    });
    target.shareAppSize = Utils.findRequiredViewAsType(source, R.id.share_app_size, "field 'shareAppSize'", TextView.class);
    view = Utils.findRequiredView(source, R.id.view_closeUpload, "field 'closeUpload' and method 'closeActivity'");
    // closeUpload is typed as a plain View in the activity, so no castView step is needed here.
    target.closeUpload = view;
    closeUploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeActivity(p0);
      }
    });
    target.shareAppCharacteristic = Utils.findRequiredViewAsType(source, R.id.share_app_characteristic, "field 'shareAppCharacteristic'", EditText.class);
    target.shareAppIntroduction = Utils.findRequiredViewAsType(source, R.id.share_app_introduction, "field 'shareAppIntroduction'", EditText.class);
    // Ids come from three different R classes: this module's, the forum module's and the shared
    // resource module's. The inflated layout must therefore contain ids defined across those
    // modules.
    target.cbAgreement = Utils.findRequiredViewAsType(source, com.torvenix.forum.R.id.cb_agreement, "field 'cbAgreement'", CheckBox.class);
    target.shareProgressBar = Utils.findRequiredViewAsType(source, R.id.id_share_progressBar, "field 'shareProgressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.id_share_button, "field 'shareButton' and method 'closeActivity'");
    target.shareButton = Utils.castView(view, R.id.id_share_button, "field 'shareButton'", TextView.class);
    shareButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeActivity(p0);
      }
    });
    target.shareLoading = Utils.findRequiredViewAsType(source, R.id.share_loading, "field 'shareLoading'", CircleProgressBar.class);
    view = Utils.findRequiredView(source, R.id.linear_loading, "field 'linearLodding' and method 'closeActivity'");
    target.linearLodding = Utils.castView(view, R.id.linear_loading, "field 'linearLodding'", LinearLayout.class);
    linearLoddingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeActivity(p0);
      }
    });
    view = Utils.findRequiredView(source, com.torvenix.forum.R.id.share_agreement, "field 'shareAgreement' and method 'closeActivity'");
    target.shareAgreement = Utils.castView(view, com.torvenix.forum.R.id.share_agreement, "field 'shareAgreement'", TextView.class);
    shareAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeActivity(p0);
      }
    });
    target.uploadGameIcon = Utils.findRequiredViewAsType(source, R.id.tv_upload_game_icon, "field 'uploadGameIcon'", TextView.class);
    target.actionBar = Utils.findRequiredViewAsType(source, com.torvenix.basecommonres.R.id.actionBar, "field 'actionBar'", SyvimexActionBar.class);
    target.mLinearEditName = Utils.findRequiredViewAsType(source, R.id.liner_edit_name, "field 'mLinearEditName'", LinearLayout.class);
    target.mEtAppName = Utils.findRequiredViewAsType(source, R.id.et_app_name, "field 'mEtAppName'", EditText.class);
    view = Utils.findRequiredView(source, com.torvenix.forum.R.id.tv_confirm, "field 'mTvConfirm' and method 'closeActivity'");
    target.mTvConfirm = Utils.castView(view, com.torvenix.forum.R.id.tv_confirm, "field 'mTvConfirm'", TextView.class);
    mTvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeActivity(p0);
      }
    });
    target.mFlowLayout = Utils.findRequiredViewAsType(source, R.id.flow_layout, "field 'mFlowLayout'", FlowLineNewLinLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_select_tag, "field 'mTvSelectTag' and method 'closeActivity'");
    target.mTvSelectTag = Utils.castView(view, R.id.tv_select_tag, "field 'mTvSelectTag'", TextView.class);
    mTvSelectTagView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeActivity(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_edit_icon, "field 'mEditIcon' and method 'closeActivity'");
    target.mEditIcon = Utils.castView(view, R.id.iv_edit_icon, "field 'mEditIcon'", ImageView.class);
    mEditIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeActivity(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SharingApplicationActivity target = this.target;
    // A second call throws, because the first call nulled target. Each binding must be paired with
    // exactly one unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields lets the views and their hierarchy be released even while the
    // activity object is still referenced.
    target.photoPickerView = null;
    target.llAddApk = null;
    target.linearAppInfo = null;
    target.shareAppIcon = null;
    target.shareAppName = null;
    target.shareAppSize = null;
    target.closeUpload = null;
    target.shareAppCharacteristic = null;
    target.shareAppIntroduction = null;
    target.cbAgreement = null;
    target.shareProgressBar = null;
    target.shareButton = null;
    target.shareLoading = null;
    target.linearLodding = null;
    target.shareAgreement = null;
    target.uploadGameIcon = null;
    target.actionBar = null;
    target.mLinearEditName = null;
    target.mEtAppName = null;
    target.mTvConfirm = null;
    target.mFlowLayout = null;
    target.mTvSelectTag = null;
    target.mEditIcon = null;

    // Removing each listener drops the anonymous listener and, with it, the listener's captured
    // reference to the activity. The saved view fields are then nulled as well.
    llAddApkView.setOnClickListener(null);
    llAddApkView = null;
    shareAppNameView.setOnClickListener(null);
    shareAppNameView = null;
    closeUploadView.setOnClickListener(null);
    closeUploadView = null;
    shareButtonView.setOnClickListener(null);
    shareButtonView = null;
    linearLoddingView.setOnClickListener(null);
    linearLoddingView = null;
    shareAgreementView.setOnClickListener(null);
    shareAgreementView = null;
    mTvConfirmView.setOnClickListener(null);
    mTvConfirmView = null;
    mTvSelectTagView.setOnClickListener(null);
    mTvSelectTagView = null;
    mEditIconView.setOnClickListener(null);
    mEditIconView = null;
  }
}
