/*
 * Looks up the views of a TopicActivity layout, stores them in the activity's fields, and wires
 * seven clickable views to activity handlers; unbind() later reverses both. The constructor needs
 * every listed id to be present under the source view. It keeps its own reference to each
 * clickable view so that unbind() can still detach that view's listener after the activity fields
 * are nulled. One binding supports exactly one unbind(), because the target field also serves as
 * the bound or unbound flag.
 */
package com.pellanix.forum.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.pellanix.forum.widget.BmImageView;
import com.pellanix.forum.widget.recyclerview.ContentStatusView;
import com.pellanix.forum.widget.recyclerview.refresh.PageSwipeRefreshLayout;
import com.torvenix.pellanix.forum.R;
import com.torvenix.pellanix.forum.widget.rv.PageRecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import xyz.doikki.videoplayer.player.VideoView;

/**
 * Binds the views and click handlers of TopicActivity and clears them again in unbind(); each
 * instance binds one target once.
 */
public class TopicActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind(). A null value means the bindings were already
   * cleared.
   */
  public TopicActivity target;

  /**
   * Each of these seven holds the same view object that was also cast into an activity field.
   * unbind() uses them to remove the click listeners, so they stay non-null until then.
   */
  public View offlineButton;
  public View loadLoseButton;
  public View emptyViewButton;
  public View collectButton;
  public View adminPostButton;
  public View userPostButton;
  public View topicShapeButton;

  @UiThread
  public TopicActivity_ViewBinding(TopicActivity target) {
    // Searches the window's decor view, which holds whatever the activity set as content. It must
    // run after the content view is set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TopicActivity_ViewBinding(final TopicActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception carrying the quoted field description if the id
    // is absent under source or the view has another class. Binding stops at the first such
    // failure, and any fields assigned before it stay assigned.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", PageSwipeRefreshLayout.class);
    target.forum_recycle = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'forum_recycle'", PageRecyclerView.class);
    target.ivFloatingTop = Utils.findRequiredViewAsType(source, R.id.iv_floating_top, "field 'ivFloatingTop'", ImageView.class);
    target.csv = Utils.findRequiredViewAsType(source, R.id.csv, "field 'csv'", ContentStatusView.class);
    // Reused for each clickable view. The raw view is found first so it can be cast into the
    // activity field and also kept for removing its listener later.
    View view;
    view = Utils.findRequiredView(source, R.id.id_activity_offline, "field 'offline' and method 'onRetryforOnffile'");
    target.offline = Utils.castView(view, R.id.id_activity_offline, "field 'offline'", LinearLayout.class);
    offlineButton = view;
    // Butterknife's debouncing listener ignores further clicks, on any view that uses it, until a
    // runnable posted to the main thread re-enables it. A fast double tap therefore runs the
    // handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The handler is called on target at click time. unbind() removes this listener, so the
        // call is not reached after unbinding.
        target.onRetryforOnffile();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_activity_loadlose, "field 'loadlose' and method 'onRetryforLoadLose'");
    target.loadlose = Utils.castView(view, R.id.id_activity_loadlose, "field 'loadlose'", LinearLayout.class);
    loadLoseButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRetryforLoadLose();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_activity_emptyView, "field 'emptyView' and method 'onRetryforEmpty'");
    target.emptyView = Utils.castView(view, R.id.id_activity_emptyView, "field 'emptyView'", LinearLayout.class);
    emptyViewButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRetryforEmpty();
      }
    });
    target.mTvTopicPageHint = Utils.findRequiredViewAsType(source, R.id.tv_topic_page_hint, "field 'mTvTopicPageHint'", TextView.class);
    target.topic_bottom_repl_hint = Utils.findRequiredViewAsType(source, R.id.topic_bottom_repl_hint, "field 'topic_bottom_repl_hint'", TextView.class);
    // Typed as BmImageView, so the view under this id must be that class or the cast check throws.
    view = Utils.findRequiredView(source, R.id.topic_collect, "field 'topic_collect' and method 'onCollect'");
    target.topic_collect = Utils.castView(view, R.id.topic_collect, "field 'topic_collect'", BmImageView.class);
    collectButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCollect();
      }
    });
    target.topic_bottom_bar = Utils.findRequiredViewAsType(source, R.id.topic_bottom_bar, "field 'topic_bottom_bar'", LinearLayout.class);
    target.mLayoutPermission = Utils.findRequiredViewAsType(source, R.id.layout_permission_post, "field 'mLayoutPermission'", LinearLayout.class);
    // Tapping this view runs onDelPost.
    view = Utils.findRequiredView(source, R.id.iv_admin_post, "field 'mIvAdminPost' and method 'onDelPost'");
    target.mIvAdminPost = Utils.castView(view, R.id.iv_admin_post, "field 'mIvAdminPost'", ImageView.class);
    adminPostButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDelPost();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_user_post, "field 'mIvUserPost' and method 'onUserPost'");
    target.mIvUserPost = Utils.castView(view, R.id.iv_user_post, "field 'mIvUserPost'", ImageView.class);
    userPostButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUserPost();
      }
    });
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'mVideoView'", VideoView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'titleLayout'", RelativeLayout.class);
    target.mLayoutBottomReply = Utils.findRequiredViewAsType(source, R.id.topic_bottom_reply, "field 'mLayoutBottomReply'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.topic_shape, "field 'topicShape' and method 'onClickTopicShape'");
    target.topicShape = Utils.castView(view, R.id.topic_shape, "field 'topicShape'", BmImageView.class);
    topicShapeButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickTopicShape();
      }
    });
    // Bound as a plain field; no click listener is attached to it here.
    target.vote_up = Utils.findRequiredViewAsType(source, R.id.topic_thumbs_up, "field 'vote_up'", BmImageView.class);
    target.topic_title = Utils.findRequiredViewAsType(source, R.id.topic_title, "field 'topic_title'", TextView.class);
    target.thumbsNumber = Utils.findRequiredViewAsType(source, R.id.thumbs_number, "field 'thumbsNumber'", TextView.class);
    target.linearTopic = Utils.findRequiredViewAsType(source, R.id.linear_topic, "field 'linearTopic'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicActivity target = this.target;
    // A second unbind() call throws here. The target is read into a local and the field is cleared
    // at once, so every later call fails this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so any activity code that touches them must
    // run before unbind().
    target.swipeRefreshLayout = null;
    target.forum_recycle = null;
    target.ivFloatingTop = null;
    target.csv = null;
    target.offline = null;
    target.loadlose = null;
    target.emptyView = null;
    target.mTvTopicPageHint = null;
    target.topic_bottom_repl_hint = null;
    target.topic_collect = null;
    target.topic_bottom_bar = null;
    target.mLayoutPermission = null;
    target.mIvAdminPost = null;
    target.mIvUserPost = null;
    target.iv_back = null;
    target.mVideoView = null;
    target.titleLayout = null;
    target.mLayoutBottomReply = null;
    target.topicShape = null;
    target.vote_up = null;
    target.topic_title = null;
    target.thumbsNumber = null;
    target.linearTopic = null;

    // Listeners are removed through the binding's own references because the activity's fields
    // were nulled above. The constructor set all seven, so none of them is null here.
    offlineButton.setOnClickListener(null);
    offlineButton = null;
    loadLoseButton.setOnClickListener(null);
    loadLoseButton = null;
    emptyViewButton.setOnClickListener(null);
    emptyViewButton = null;
    collectButton.setOnClickListener(null);
    collectButton = null;
    adminPostButton.setOnClickListener(null);
    adminPostButton = null;
    userPostButton.setOnClickListener(null);
    userPostButton = null;
    topicShapeButton.setOnClickListener(null);
    topicShapeButton = null;
  }
}
