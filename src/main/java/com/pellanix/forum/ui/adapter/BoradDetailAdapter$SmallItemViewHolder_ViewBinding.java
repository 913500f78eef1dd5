/*
 * Connects the compact row of the board detail list to BoradDetailAdapter.SmallItemViewHolder. Its
 * constructor fills 12 view fields from the source view by id and type. unbind sets them back to
 * null and clears the target, so a second unbind throws.
 */
package com.pellanix.forum.ui.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.torvenix.pellanix.forum.R;
import com.torvenix.pellanix.forum.widget.RotateTextView;

import binder.util.ViewFinder;

public class BoradDetailAdapter$SmallItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is how a repeated call is detected.
   */
  public BoradDetailAdapter.SmallItemViewHolder target;

  /**
   * Must run on the UI thread. Each line passes the row view, an id, a label naming the field, and
   * the field's class.
   */
  @UiThread
  public BoradDetailAdapter$SmallItemViewHolder_ViewBinding(BoradDetailAdapter.SmallItemViewHolder target,
                                                            View source) {
    this.target = target;

    target.tv_small_title = ViewFinder.findViewAsType(source, R.id.tv_small_title, "field 'tv_small_title'", TextView.class);
    target.tv_small_content = ViewFinder.findViewAsType(source, R.id.tv_small_content, "field 'tv_small_content'", TextView.class);
    target.tv_small_name = ViewFinder.findViewAsType(source, R.id.tv_small_name, "field 'tv_small_name'", TextView.class);
    target.tv_small_time = ViewFinder.findViewAsType(source, R.id.tv_small_time, "field 'tv_small_time'", TextView.class);
    // Uses the id tv_post_browse_count, which is not named like its field and is the same id the
    // full row binds to mTvBrowseNum.
    target.tv_small_browse_count = ViewFinder.findViewAsType(source, R.id.tv_post_browse_count, "field 'tv_small_browse_count'", TextView.class);
    target.rtv_reward_number = ViewFinder.findViewAsType(source, R.id.rtv_reward_number, "field 'rtv_reward_number'", RotateTextView.class);
    target.iv_small_pic = ViewFinder.findViewAsType(source, R.id.iv_small_pic, "field 'iv_small_pic'", ImageView.class);
    // play_layout is a RelativeLayout, so the view with this id in the compact row layout has to
    // be one.
    target.play_layout = ViewFinder.findViewAsType(source, R.id.play_layout, "field 'play_layout'", RelativeLayout.class);
    target.cb_topic_thumbs_num = ViewFinder.findViewAsType(source, R.id.cb_topic_thumbs_num, "field 'cb_topic_thumbs_num'", CheckBox.class);
    target.tv_post_comment_num = ViewFinder.findViewAsType(source, R.id.tv_post_comment_num, "field 'tv_post_comment_num'", TextView.class);
    target.iv_icon_lock_post = ViewFinder.findViewAsType(source, R.id.iv_icon_lock_post, "field 'iv_icon_lock_post'", ImageView.class);
    target.item_layout = ViewFinder.findViewAsType(source, R.id.item_layout, "field 'item_layout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local and the field is nulled first, so calling unbind twice
    // throws rather than running again.
    BoradDetailAdapter.SmallItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears each of the 12 fields the constructor set.
    target.tv_small_title = null;
    target.tv_small_content = null;
    target.tv_small_name = null;
    target.tv_small_time = null;
    target.tv_small_browse_count = null;
    target.rtv_reward_number = null;
    target.iv_small_pic = null;
    target.play_layout = null;
    target.cb_topic_thumbs_num = null;
    target.tv_post_comment_num = null;
    target.iv_icon_lock_post = null;
    target.item_layout = null;
  }
}
