/*
 * Binds nine views of the complaint layout into ComplaintActivity's fields and clears them again
 * on unbind. No click listeners are attached here; the activity sets its own handlers in its own
 * code. Each lookup throws if its id is missing or the view has a different type, so the layout
 * must contain all nine. unbind may run only once: it nulls target first and throws on any later
 * call.
 */
package com.pellanix.forum.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar;
import com.torvenix.pellanix.forum.R;

import de.hdodenhof.circleimageview.CircleImageView;

import butterknife.internal.Utils;

public class ComplaintActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses it to detect a repeated call.
     */
    public ComplaintActivity target;

    @UiThread
    public ComplaintActivity_ViewBinding(ComplaintActivity target) {
        // Uses the window's decor view as the search root, so the content view must be set before
        // binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ComplaintActivity_ViewBinding(ComplaintActivity target, View source) {
        this.target = target;

        // The quoted text only names the field in the error thrown when the view is missing or of
        // the wrong type.
        target.actionBar = Utils.findRequiredViewAsType(source, R.id.actionBar, "field 'actionBar'", SyvimexActionBar.class);
        target.mIvComplaintPortrait = Utils.findRequiredViewAsType(source, R.id.iv_complaint_portrait, "field 'mIvComplaintPortrait'", CircleImageView.class);
        target.mIvComplaintNick = Utils.findRequiredViewAsType(source, R.id.tv_complaint_nick, "field 'mIvComplaintNick'", TextView.class);
        target.mIvComplaintContent = Utils.findRequiredViewAsType(source, R.id.tv_complaint_content, "field 'mIvComplaintContent'", TextView.class);
        target.mIvComplaintImage = Utils.findRequiredViewAsType(source, R.id.iv_complaint_image, "field 'mIvComplaintImage'", ImageView.class);
        target.mRvComplaintList = Utils.findRequiredViewAsType(source, R.id.rv_complaint_list, "field 'mRvComplaintList'", RecyclerView.class);
        target.mEtComplaintDescribe = Utils.findRequiredViewAsType(source, R.id.et_complaint_describe, "field 'mEtComplaintDescribe'", EditText.class);
        target.mLayoutComplaintImage = Utils.findRequiredViewAsType(source, R.id.layout_complaint_image, "field 'mLayoutComplaintImage'", LinearLayout.class);
        target.mTvComplaintExplain = Utils.findRequiredViewAsType(source, R.id.tv_complaint_explain, "field 'mTvComplaintExplain'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ComplaintActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so a second unbind fails at the check above instead of
        // repeating the work.
        this.target = null;

        // Nulling each field drops the activity's references to the bound views.
        target.actionBar = null;
        target.mIvComplaintPortrait = null;
        target.mIvComplaintNick = null;
        target.mIvComplaintContent = null;
        target.mIvComplaintImage = null;
        target.mRvComplaintList = null;
        target.mEtComplaintDescribe = null;
        target.mLayoutComplaintImage = null;
        target.mTvComplaintExplain = null;
    }
}
