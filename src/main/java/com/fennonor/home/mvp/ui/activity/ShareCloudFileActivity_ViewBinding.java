/*
 * Connects the share activity's view fields to its layout and clears them again. The constructor
 * finds each view by id under a root view and stores it in the matching field; unbind sets every
 * field back to null. Lookups are required, so a missing or wrongly typed view fails at bind time
 * instead of leaving a null field.
 */
package com.fennonor.home.mvp.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellanix.basecommonlib.widget.SyvimexActionBar;
import com.pellanix.basecommonlib.widget.BmRoundCardImageView;
import com.torvenix.pellanix.mvp.ui.view.BmDetailProgressButton;
import com.torvenix.basecommonres.R;

public class ShareCloudFileActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; once it is null, the binding is treated as
     * already cleared.
     */
    private ShareCloudFileActivity target;

    /**
     * Uses the window's decor view as the root, so the activity's content view must already be set
     * when this runs.
     */
    @UiThread
    public ShareCloudFileActivity_ViewBinding(ShareCloudFileActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Binds against any given root, which lets the layout be searched without the window.
     */
    @UiThread
    public ShareCloudFileActivity_ViewBinding(ShareCloudFileActivity target, View source) {
        this.target = target;

        target.actionBar = Utils.findRequiredViewAsType(source, R.id.actionBar, "field 'actionBar'", SyvimexActionBar.class);
        target.tv_file_name = Utils.findRequiredViewAsType(source, com.torvenix.pellanix.help.R.id.tv_file_name, "field 'tv_file_name'", TextView.class);
        target.tv_file_msg = Utils.findRequiredViewAsType(source, com.torvenix.pellanix.help.R.id.tv_file_msg, "field 'tv_file_msg'", TextView.class);
        target.tv_no_file_tips = Utils.findRequiredViewAsType(source, com.torvenix.pellanix.help.R.id.tv_no_file_tips, "field 'tv_no_file_tips'", TextView.class);
        target.tv_tips = Utils.findRequiredViewAsType(source, com.torvenix.pellanix.help.R.id.tv_tips, "field 'tv_tips'", TextView.class);
        // These ids come from other resource classes but are still looked up in the same source
        // view.
        target.tv_title = Utils.findRequiredViewAsType(source, com.torvenix.forum.R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_archiveaudit_content = Utils.findRequiredViewAsType(source, com.torvenix.pellanix.help.R.id.tv_archiveaudit_content, "field 'tv_archiveaudit_content'", TextView.class);
        target.view_split = Utils.findRequiredView(source, com.torvenix.forum.R.id.view_split, "field 'view_split'");
        target.iv_app_icon = Utils.findRequiredViewAsType(source, com.torvenix.pellanix.help.R.id.iv_app_icon, "field 'iv_app_icon'", BmRoundCardImageView.class);
        target.et_title = Utils.findRequiredViewAsType(source, com.torvenix.pellanix.help.R.id.et_title, "field 'et_title'", EditText.class);
        target.et_examine_explain = Utils.findRequiredViewAsType(source, com.torvenix.forum.R.id.et_examine_explain, "field 'et_examine_explain'", EditText.class);
        target.bt_share_down = Utils.findRequiredViewAsType(source, com.torvenix.pellanix.help.R.id.bt_share_down, "field 'bt_share_down'", BmDetailProgressButton.class);
        target.bt_share_commit = Utils.findRequiredViewAsType(source, com.torvenix.pellanix.help.R.id.bt_share_commit, "field 'bt_share_commit'", TextView.class);
        target.cb_agree_service = Utils.findRequiredViewAsType(source, com.torvenix.pellanix.help.R.id.cb_agree_service, "field 'cb_agree_service'", CheckBox.class);
        target.tv_agreement_content = Utils.findRequiredViewAsType(source, com.torvenix.pellanix.help.R.id.tv_agreement_content, "field 'tv_agreement_content'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ShareCloudFileActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields are nulled, so any later unbind call fails at
        // the check above.
        this.target = null;

        target.actionBar = null;
        target.tv_file_name = null;
        target.tv_file_msg = null;
        target.tv_no_file_tips = null;
        target.tv_tips = null;
        target.tv_title = null;
        target.tv_archiveaudit_content = null;
        target.view_split = null;
        target.iv_app_icon = null;
        target.et_title = null;
        target.et_examine_explain = null;
        target.bt_share_down = null;
        target.bt_share_commit = null;
        target.cb_agree_service = null;
        target.tv_agreement_content = null;
    }
}
