/*
 * Connects one full row of the board detail list to BoradDetailAdapter.ItemViewHolder, then lets
 * it go again. The constructor looks up each view in the row's source view by resource id, asks
 * ViewFinder for the class the field expects, and stores the result in the matching holder field.
 * unbind sets those same fields back to null and also clears the stored target. The constructor
 * therefore always runs first, and unbind can run only once for each binding.
 */
package com.pellanix.forum.ui.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.torvenix.pellanix.forum.R;
import com.torvenix.pellanix.forum.widget.MixtureTextView;
import com.torvenix.pellanix.forum.widget.PatternListView;
import com.torvenix.pellanix.forum.widget.RotateTextView;
import com.torvenix.pellanix.forum.widget.assninegridview.AssNineGridView;

import de.hdodenhof.circleimageview.CircleImageView;

import binder.util.ViewFinder;

import xyz.doikki.videoplayer.player.VideoView;

public class BoradDetailAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are filled. unbind sets this to null, and that null is how unbind
   * tells that it has already been called.
   */
  public BoradDetailAdapter.ItemViewHolder target;

  /**
   * Must run on the UI thread. Each lookup passes the row view, an id, a label naming the holder
   * field, and the class the field is declared with.
   */
  @UiThread
  public BoradDetailAdapter$ItemViewHolder_ViewBinding(BoradDetailAdapter.ItemViewHolder target,
                                                       View source) {
    this.target = target;

    target.user_name = ViewFinder.findViewAsType(source, R.id.tv_user_nick, "field 'user_name'", TextView.class);
    target.chosen_theme_item_brief = ViewFinder.findViewAsType(source, R.id.tv_post_name, "field 'chosen_theme_item_brief'", TextView.class);
    target.chosen_theme_item_info = ViewFinder.findViewAsType(source, R.id.tv_post_content_introduction, "field 'chosen_theme_item_info'", TextView.class);
    target.chosen_theme_item_times = ViewFinder.findViewAsType(source, R.id.tv_create_time, "field 'chosen_theme_item_times'", TextView.class);
    target.item_layout = ViewFinder.findViewAsType(source, R.id.item_layout, "field 'item_layout'", LinearLayout.class);
    // Several ids do not share their field's name, for example tv_head_icon fills head_portrait
    // and tv_post_name fills chosen_theme_item_brief. Renaming a layout id or a holder field means
    // changing the matching line here and in unbind.
    target.head_portrait = ViewFinder.findViewAsType(source, R.id.tv_head_icon, "field 'head_portrait'", CircleImageView.class);
    target.mIv_touxian = ViewFinder.findViewAsType(source, R.id.iv_board_touxian, "field 'mIv_touxian'", LinearLayout.class);
    target.patternListView = ViewFinder.findViewAsType(source, R.id.tv_list_b_img, "field 'patternListView'", PatternListView.class);
    target.image_container = ViewFinder.findViewAsType(source, R.id.layout_item_forum_post_image, "field 'image_container'", LinearLayout.class);
    target.angv = ViewFinder.findViewAsType(source, R.id.angv_post_content_preview_image, "field 'angv'", AssNineGridView.class);
    // The video player view comes from the xyz.doikki player library, not from android.widget.
    target.dk_video_view = ViewFinder.findViewAsType(source, R.id.dk_player, "field 'dk_video_view'", VideoView.class);
    target.landlord_title_double = ViewFinder.findViewAsType(source, R.id.tv_postname_double, "field 'landlord_title_double'", MixtureTextView.class);
    target.mTvDelState = ViewFinder.findViewAsType(source, R.id.tv_del_state, "field 'mTvDelState'", TextView.class);
    target.mTvDelEmpty = ViewFinder.findViewAsType(source, R.id.tv_del_empty, "field 'mTvDelEmpty'", TextView.class);
    target.mTopState = ViewFinder.findViewAsType(source, R.id.top_state, "field 'mTopState'", TextView.class);
    target.mTvBlank = ViewFinder.findViewAsType(source, R.id.tv_blank, "field 'mTvBlank'", TextView.class);
    target.mTvEssenceState = ViewFinder.findViewAsType(source, R.id.essence_state, "field 'mTvEssenceState'", TextView.class);
    target.mTvEssenceBlank = ViewFinder.findViewAsType(source, R.id.essence_blank, "field 'mTvEssenceBlank'", TextView.class);
    // The reward count uses the custom RotateTextView, so the view with id rtv_reward_number in
    // the layout has to be that class.
    target.rtvRewardNumber = ViewFinder.findViewAsType(source, R.id.rtv_reward_number, "field 'rtvRewardNumber'", RotateTextView.class);
    target.mIvIconLockPost = ViewFinder.findViewAsType(source, R.id.iv_icon_lock_post, "field 'mIvIconLockPost'", ImageView.class);
    target.mIvHeadFrame = ViewFinder.findViewAsType(source, R.id.iv_head_frame, "field 'mIvHeadFrame'", ImageView.class);
    target.mTvBrowseNum = ViewFinder.findViewAsType(source, R.id.tv_post_browse_count, "field 'mTvBrowseNum'", TextView.class);
    target.mCbThumb = ViewFinder.findViewAsType(source, R.id.cb_topic_thumbs_num, "field 'mCbThumb'", CheckBox.class);
    target.mTvCommentNum = ViewFinder.findViewAsType(source, R.id.tv_post_comment_num, "field 'mTvCommentNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BoradDetailAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the same 24 fields the constructor filled, in the same order, so the holder no longer
    // keeps references to the row's views.
    target.user_name = null;
    target.chosen_theme_item_brief = null;
    target.chosen_theme_item_info = null;
    target.chosen_theme_item_times = null;
    target.item_layout = null;
    target.head_portrait = null;
    target.mIv_touxian = null;
    target.patternListView = null;
    target.image_container = null;
    target.angv = null;
    target.dk_video_view = null;
    target.landlord_title_double = null;
    target.mTvDelState = null;
    target.mTvDelEmpty = null;
    target.mTopState = null;
    target.mTvBlank = null;
    target.mTvEssenceState = null;
    target.mTvEssenceBlank = null;
    target.rtvRewardNumber = null;
    target.mIvIconLockPost = null;
    target.mIvHeadFrame = null;
    target.mTvBrowseNum = null;
    target.mCbThumb = null;
    target.mTvCommentNum = null;
  }
}
