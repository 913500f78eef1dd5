/*
 * Binds the row views of one CommunityAdapter.MyViewHolder and later releases them. The
 * constructor looks up each view by resource id under the row's root view and stores it in the
 * holder's matching field. unbind reverses this by nulling the same fields. An instance is
 * single-use: once unbind has run, a second call fails instead of silently doing nothing.
 */
package com.torvenix.pellanix.mvp.ui.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellanix.basecommonlib.widget.PatternListView;
import com.pellanix.forum.widget.MixtureTextView;
import com.dueeeke.videoplayer.player.VideoView;
import com.torvenix.pellanix.help.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class CommunityAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled; it is set to null by unbind, and that null marks this binding
   * as already cleared.
   */
  private CommunityAdapter.MyViewHolder target;

  /**
   * Must run with the inflated row as source, because every lookup below searches only that view's
   * subtree.
   */
  @UiThread
  public CommunityAdapter$MyViewHolder_ViewBinding(CommunityAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required: if the id is missing under source or the view is not of the given
    // class, the call throws, and the quoted field name is used in the error message.
    target.user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_nick, "field 'user_name'", TextView.class);
    target.chosen_theme_item_brief = Utils.findRequiredViewAsType(source, R.id.tv_post_name, "field 'chosen_theme_item_brief'", TextView.class);
    target.chosen_theme_item_info = Utils.findRequiredViewAsType(source, R.id.tv_post_content_introduction, "field 'chosen_theme_item_info'", TextView.class);
    target.chosen_theme_item_times = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'chosen_theme_item_times'", TextView.class);
    target.topic_browse_count = Utils.findRequiredViewAsType(source, R.id.tv_post_browse_count, "field 'topic_browse_count'", TextView.class);
    target.topic_comment_count = Utils.findRequiredViewAsType(source, R.id.tv_post_comment_num, "field 'topic_comment_count'", TextView.class);
    target.mCbThumb = Utils.findRequiredViewAsType(source, R.id.cb_topic_thumbs_num, "field 'mCbThumb'", CheckBox.class);
    target.item_layout = Utils.findRequiredViewAsType(source, R.id.item_layout, "field 'item_layout'", LinearLayout.class);
    target.head_portrait = Utils.findRequiredViewAsType(source, R.id.tv_head_icon, "field 'head_portrait'", CircleImageView.class);
    target.patternListView = Utils.findRequiredViewAsType(source, R.id.tv_list_b_img, "field 'patternListView'", PatternListView.class);
    target.dk_video_view = Utils.findRequiredViewAsType(source, R.id.dk_player, "field 'dk_video_view'", VideoView.class);
    target.landlord_title_double = Utils.findRequiredViewAsType(source, R.id.tv_postname_double, "field 'landlord_title_double'", MixtureTextView.class);
    target.mTvDelState = Utils.findRequiredViewAsType(source, R.id.tv_del_state, "field 'mTvDelState'", TextView.class);
    target.mTvDelEmpty = Utils.findRequiredViewAsType(source, R.id.tv_del_empty, "field 'mTvDelEmpty'", TextView.class);
    target.mTopState = Utils.findRequiredViewAsType(source, R.id.top_state, "field 'mTopState'", TextView.class);
    target.mTvBlank = Utils.findRequiredViewAsType(source, R.id.tv_blank, "field 'mTvBlank'", TextView.class);
    target.mTvEssenceState = Utils.findRequiredViewAsType(source, R.id.essence_state, "field 'mTvEssenceState'", TextView.class);
    target.mTvEssenceBlank = Utils.findRequiredViewAsType(source, R.id.essence_blank, "field 'mTvEssenceBlank'", TextView.class);
    // This id is bound as a LinearLayout, so the layout must declare a LinearLayout (or a
    // subclass) at iv_board_touxian, or binding throws.
    target.mIv_touxian = Utils.findRequiredViewAsType(source, R.id.iv_board_touxian, "field 'mIv_touxian'", LinearLayout.class);
  }

  /**
   * Subclasses that override this must call super so the holder's fields are still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    CommunityAdapter.MyViewHolder target = this.target;
    // Guards against double unbinding; the second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later call hits the guard above, even if nulling the
    // fields is interrupted.
    this.target = null;

    // Nulls every field set in the constructor, one for one, so the holder no longer holds
    // references to the row's views.
    target.user_name = null;
    target.chosen_theme_item_brief = null;
    target.chosen_theme_item_info = null;
    target.chosen_theme_item_times = null;
    target.topic_browse_count = null;
    target.topic_comment_count = null;
    target.mCbThumb = null;
    target.item_layout = null;
    target.head_portrait = null;
    target.patternListView = null;
    target.dk_video_view = null;
    target.landlord_title_double = null;
    target.mTvDelState = null;
    target.mTvDelEmpty = null;
    target.mTopState = null;
    target.mTvBlank = null;
    target.mTvEssenceState = null;
    target.mTvEssenceBlank = null;
    target.mIv_touxian = null;
  }
}
