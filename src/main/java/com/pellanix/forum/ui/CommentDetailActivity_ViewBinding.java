package com.pellanix.forum.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.pellanix.forum.widget.recyclerview.ContentStatusView;
import com.pellanix.forum.widget.recyclerview.refresh.PageSwipeRefreshLayout;
import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar;
import com.torvenix.pellanix.forum.R;
import com.torvenix.pellanix.forum.widget.rv.PageRecyclerView;

import q.c.c_2;
import q.c.e_2;

/**
 * Class: CommentDetailActivity_ViewBinding
 * Description: 回复详情
 */
public class CommentDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set at construction and cleared by unbind(); a null value means the bindings are already
     * released, and a second unbind() throws.
     */
    public CommentDetailActivity target;

    /**
     * Clickable views are held here so unbind() can detach their listeners; they are never nulled
     * before unbind() runs.
     */
    public View offlineClickView;
    public View loadloseClickView;
    public View emptyClickView;

    @UiThread
    public CommentDetailActivity_ViewBinding(CommentDetailActivity target) {
        // Binds against the window's decor view, so every id below must exist in the activity's
        // content hierarchy.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CommentDetailActivity_ViewBinding(final CommentDetailActivity target, View source) {
        this.target = target;

        target.swipeRefreshLayout = e_2.c(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", PageSwipeRefreshLayout.class);
        target.forum_recycle = e_2.c(source, R.id.recyclerView, "field 'forum_recycle'", PageRecyclerView.class);
        target.csv = e_2.c(source, R.id.csv, "field 'csv'", ContentStatusView.class);
        target.reply_submit = e_2.c(source, R.id.reply_submit, "field 'reply_submit'", TextView.class);
        target.reply_to_content = e_2.c(source, R.id.reply_to_content, "field 'reply_to_content'", TextView.class);
        target.tv_post_content = e_2.c(source, R.id.tv_post_content, "field 'tv_post_content'", TextView.class);
        target.actionBar = e_2.c(source, R.id.actionBar, "field 'actionBar'", SyvimexActionBar.class);
        View view;
        // The same view serves as the clickable root and as the typed field, so its listener and
        // its field always refer to one view.
        view = e_2.a(source, R.id.id_activity_offline, "field 'offline' and method 'onRetryforOnffile'");
        target.offline = e_2.a(view, R.id.id_activity_offline, "field 'offline'", LinearLayout.class);
        offlineClickView = view;
        // Each retry view calls only its own handler on the target; the listener holds the final
        // target parameter, not the field, so it keeps working after this.target is cleared until
        // the listener is removed.
        view.setOnClickListener(new c_2() {
            @Override
            public void a(View v) {
                target.onRetryforOnffile();
            }
        });
        view = e_2.a(source, R.id.id_activity_loadlose, "field 'loadlose' and method 'onRetryforLoadLose'");
        target.loadlose = e_2.a(view, R.id.id_activity_loadlose, "field 'loadlose'", LinearLayout.class);
        loadloseClickView = view;
        view.setOnClickListener(new c_2() {
            @Override
            public void a(View v) {
                target.onRetryforLoadLose();
            }
        });
        view = e_2.a(source, R.id.id_activity_emptyView, "field 'emptyView' and method 'onRetryforEmpty'");
        target.emptyView = e_2.a(view, R.id.id_activity_emptyView, "field 'emptyView'", LinearLayout.class);
        emptyClickView = view;
        view.setOnClickListener(new c_2() {
            @Override
            public void a(View v) {
                target.onRetryforEmpty();
            }
        });
        target.mTvCommentEmptyHint = e_2.c(source, R.id.tv_comment_empty_hint, "field 'mTvCommentEmptyHint'", TextView.class);
        target.bottomOptRoot = e_2.c(source, R.id.bottom_opt_root, "field 'bottomOptRoot'", FrameLayout.class);
        target.rl_see_post = e_2.c(source, R.id.rl_see_post, "field 'rl_see_post'", RelativeLayout.class);
        // Bound as a plain View, with no cast, unlike the typed lookups above.
        target.mViewReplyDown = e_2.a(source, R.id.view_reply_down, "field 'mViewReplyDown'");
    }

    @Override
    @CallSuper
    public void unbind() {
        CommentDetailActivity target = this.target;
        // A guard against a double unbind: the target is read before it is cleared, so the second
        // call fails fast.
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

        // Listeners are removed after the fields are nulled; each anonymous listener keeps a
        // reference to the activity, so it must be dropped here.
        offlineClickView.setOnClickListener(null);
        offlineClickView = null;
        loadloseClickView.setOnClickListener(null);
        loadloseClickView = null;
        emptyClickView.setOnClickListener(null);
        emptyClickView = null;
    }
}
