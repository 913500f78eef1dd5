/*
 * Binds fourteen views from a comment-detail layout into fields of its activity and wires three
 * status panels (offline, load failure, empty) to the activity's retry handlers. The constructor
 * looks up each required view by id and casts it to the field's declared type. For the three
 * clickable panels it also keeps its own reference, so unbind can later detach their listeners.
 * unbind may run only once: it clears every field it set on the activity, then removes the three
 * listeners, after which the binding holds no reference to the activity.
 */
package com.pellanix.forum.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellanix.forum.widget.recyclerview.ContentStatusView;
import com.pellanix.forum.widget.recyclerview.refresh.PageSwipeRefreshLayout;
import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar;
import com.torvenix.pellanix.forum.R;
import com.torvenix.pellanix.forum.widget.rv.PageRecyclerView;


/**
 * Class: CommentDetailActivity_ViewBinding
 * Description: 回复详情
 */
public class CommentDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; a null value marks the binding as already
     * released.
     */
    public CommentDetailActivity target;

    /**
     * Kept apart from the activity fields so that unbind can still reach these views after nulling
     * those fields and remove their click listeners.
     */
    public View offlineClickView;
    public View loadloseClickView;
    public View emptyClickView;

    @UiThread
    public CommentDetailActivity_ViewBinding(CommentDetailActivity target) {
        // Searches the whole window's decor view, so the activity's content view must already be
        // set before this constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CommentDetailActivity_ViewBinding(final CommentDetailActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent from source or the view is not of the requested
        // class; the quoted text only names the field in that error message.
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", PageSwipeRefreshLayout.class);
        target.forum_recycle = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'forum_recycle'", PageRecyclerView.class);
        target.csv = Utils.findRequiredViewAsType(source, R.id.csv, "field 'csv'", ContentStatusView.class);
        target.reply_submit = Utils.findRequiredViewAsType(source, R.id.reply_submit, "field 'reply_submit'", TextView.class);
        target.reply_to_content = Utils.findRequiredViewAsType(source, R.id.reply_to_content, "field 'reply_to_content'", TextView.class);
        target.tv_post_content = Utils.findRequiredViewAsType(source, R.id.tv_post_content, "field 'tv_post_content'", TextView.class);
        target.actionBar = Utils.findRequiredViewAsType(source, R.id.actionBar, "field 'actionBar'", SyvimexActionBar.class);
        View view;
        // Found as a plain View first because the same view is used both for the typed field below
        // and for the click listener.
        view = Utils.findRequiredView(source, R.id.id_activity_offline, "field 'offline' and method 'onRetryforOnffile'");
        target.offline = Utils.castView(view, R.id.id_activity_offline, "field 'offline'", LinearLayout.class);
        offlineClickView = view;
        // The listener drops repeat taps that arrive in quick succession and then calls the
        // activity's handler; it captures target, which is why unbind detaches it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onRetryforOnffile();
            }
        });
        view = Utils.findRequiredView(source, R.id.id_activity_loadlose, "field 'loadlose' and method 'onRetryforLoadLose'");
        target.loadlose = Utils.castView(view, R.id.id_activity_loadlose, "field 'loadlose'", LinearLayout.class);
        loadloseClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onRetryforLoadLose();
            }
        });
        view = Utils.findRequiredView(source, R.id.id_activity_emptyView, "field 'emptyView' and method 'onRetryforEmpty'");
        target.emptyView = Utils.castView(view, R.id.id_activity_emptyView, "field 'emptyView'", LinearLayout.class);
        emptyClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onRetryforEmpty();
            }
        });
        target.mTvCommentEmptyHint = Utils.findRequiredViewAsType(source, R.id.tv_comment_empty_hint, "field 'mTvCommentEmptyHint'", TextView.class);
        target.bottomOptRoot = Utils.findRequiredViewAsType(source, R.id.bottom_opt_root, "field 'bottomOptRoot'", FrameLayout.class);
        target.rl_see_post = Utils.findRequiredViewAsType(source, R.id.rl_see_post, "field 'rl_see_post'", RelativeLayout.class);
        // Bound without a type check, so the field receives whatever View carries this id.
        target.mViewReplyDown = Utils.findRequiredView(source, R.id.view_reply_down, "field 'mViewReplyDown'");
    }

    @Override
    @CallSuper
    public void unbind() {
        CommentDetailActivity target = this.target;
        // Guards against a second call: target is nulled right after, so any later unbind throws
        // here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.swipeRefreshLayout = null;
        target.forum_recycle = null;
        target.csv = null;
        target.reply_submit = null;
        target.reply_to_content = null;
        target.tv_post_content = null;
        target.actionBar = null;
        target.offline = null;
        target.loadlose = null;
        target.emptyView = null;
        target.mTvCommentEmptyHint = null;
        target.bottomOptRoot = null;
        target.rl_see_post = null;
        target.mViewReplyDown = null;

        // Runs after the activity fields are cleared; removing the listeners drops the references
        // these views hold back to the activity through the captured target.
        offlineClickView.setOnClickListener(null);
        offlineClickView = null;
        loadloseClickView.setOnClickListener(null);
        loadloseClickView = null;
        emptyClickView.setOnClickListener(null);
        emptyClickView = null;
    }
}
