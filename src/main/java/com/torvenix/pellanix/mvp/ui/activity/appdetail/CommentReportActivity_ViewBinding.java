/*
 * Binds the seven view fields of CommentReportActivity from the window's view tree and clears them
 * again in unbind. The single-argument constructor passes the decor view as the root, and the
 * two-argument constructor does the lookups. The ids come from several resource packages, and each
 * matches the package used in the activity's @BindView annotation for that field.
 */
package com.torvenix.pellanix.mvp.ui.activity.appdetail;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.carbs.android.expandabletextview.library.ExpandableTextView;

import com.pellanix.basecommonlib.widget.SyvimexActionBar;
import com.torvenix.forum.R;

public class CommentReportActivity_ViewBinding implements Unbinder {
    private CommentReportActivity target;

    @UiThread
    public CommentReportActivity_ViewBinding(CommentReportActivity target) {
        // The decor view is the root under which every id below is looked up.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CommentReportActivity_ViewBinding(CommentReportActivity target, View source) {
        this.target = target;

        // Each lookup throws when the id is missing from the layout or the view has another type,
        // so a mismatched layout fails at bind time rather than later.
        target.mIvUserIcon = Utils.findRequiredViewAsType(source, R.id.iv_user_icon, "field 'mIvUserIcon'", ImageView.class);
        target.mTvUserName = Utils.findRequiredViewAsType(source, com.torvenix.braroria.R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
        target.mTvCommentContent = Utils.findRequiredViewAsType(source, com.torvenix.pellanix.help.R.id.tv_comment_content, "field 'mTvCommentContent'", ExpandableTextView.class);
        target.mRecyclerImg = Utils.findRequiredViewAsType(source, com.torvenix.pellanix.help.R.id.recycler_img, "field 'mRecyclerImg'", RecyclerView.class);
        target.mRecyclerReason = Utils.findRequiredViewAsType(source, com.torvenix.pellanix.help.R.id.recycler_reason, "field 'mRecyclerReason'", RecyclerView.class);
        target.mReportEt = Utils.findRequiredViewAsType(source, com.torvenix.pellanix.help.R.id.report_et, "field 'mReportEt'", EditText.class);
        target.actionBar = Utils.findRequiredViewAsType(source, com.torvenix.basecommonres.R.id.actionBar, "field 'actionBar'", SyvimexActionBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CommentReportActivity target = this.target;
        // A second unbind throws, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to its views once it is unbound.
        target.mIvUserIcon = null;
        target.mTvUserName = null;
        target.mTvCommentContent = null;
        target.mRecyclerImg = null;
        target.mRecyclerReason = null;
        target.mReportEt = null;
        target.actionBar = null;
    }
}
