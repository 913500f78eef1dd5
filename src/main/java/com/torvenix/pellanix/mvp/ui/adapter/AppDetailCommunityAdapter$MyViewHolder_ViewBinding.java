/*
 * Binds each view field of the community-list row holder to the view with the matching id in the
 * row's layout, and later clears those fields again. The constructor runs every lookup once
 * against the row's root view; `unbind` releases the same set of fields and may run only once per
 * binding.
 */
package com.torvenix.pellanix.mvp.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellanix.basecommonlib.widget.PatternListView;
import com.pellanix.forum.widget.MixtureTextView;
import com.torvenix.pellanix.help.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class AppDetailCommunityAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled here. `unbind` sets this to null, and that null is how a second
   * `unbind` call is detected.
   */
  private AppDetailCommunityAdapter.MyViewHolder target;

  @UiThread
  public AppDetailCommunityAdapter$MyViewHolder_ViewBinding(
      AppDetailCommunityAdapter.MyViewHolder target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field name if `source` has no view with that id or the
    // view is not of the given class. The layout and the holder's field types must therefore
    // agree, for example a `LinearLayout` for `tv_list_b_img`'s neighbour `iv_board_touxian`.
    target.user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_nick, "field 'user_name'", TextView.class);
    target.chosen_theme_item_brief = Utils.findRequiredViewAsType(source, R.id.tv_post_name, "field 'chosen_theme_item_brief'", TextView.class);
    target.chosen_theme_item_info = Utils.findRequiredViewAsType(source, R.id.tv_post_content_introduction, "field 'chosen_theme_item_info'", TextView.class);
    target.chosen_theme_item_times = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'chosen_theme_item_times'", TextView.class);
    target.topic_comment_count = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'topic_comment_count'", TextView.class);
    target.item_layout = Utils.findRequiredViewAsType(source, R.id.item_layout, "field 'item_layout'", LinearLayout.class);
    target.head_portrait = Utils.findRequiredViewAsType(source, R.id.tv_head_icon, "field 'head_portrait'", CircleImageView.class);
    target.patternListView = Utils.findRequiredViewAsType(source, R.id.tv_list_b_img, "field 'patternListView'", PatternListView.class);
    target.landlord_title_double = Utils.findRequiredViewAsType(source, R.id.tv_postname_double, "field 'landlord_title_double'", MixtureTextView.class);
    target.mTvDelState = Utils.findRequiredViewAsType(source, R.id.tv_del_state, "field 'mTvDelState'", TextView.class);
    target.mTvDelEmpty = Utils.findRequiredViewAsType(source, R.id.tv_del_empty, "field 'mTvDelEmpty'", TextView.class);
    target.mTopState = Utils.findRequiredViewAsType(source, R.id.top_state, "field 'mTopState'", TextView.class);
    target.mTvBlank = Utils.findRequiredViewAsType(source, R.id.tv_blank, "field 'mTvBlank'", TextView.class);
    target.mTvEssenceState = Utils.findRequiredViewAsType(source, R.id.essence_state, "field 'mTvEssenceState'", TextView.class);
    target.mTvEssenceBlank = Utils.findRequiredViewAsType(source, R.id.essence_blank, "field 'mTvEssenceBlank'", TextView.class);
    // The `iv_board_touxian` id is bound as a `LinearLayout`, matching the type the holder
    // declares for this field.
    target.mIv_touxian = Utils.findRequiredViewAsType(source, R.id.iv_board_touxian, "field 'mIv_touxian'", LinearLayout.class);
    target.mIvHeadFrame = Utils.findRequiredViewAsType(source, R.id.iv_head_frame, "field 'mIvHeadFrame'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppDetailCommunityAdapter.MyViewHolder target = this.target;
    // Reading and clearing `target` before touching the fields makes a repeated call fail fast
    // with `IllegalStateException` instead of silently re-nulling.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the holder's references to the row's views once the binding
    // is released.
    target.user_name = null;
    target.chosen_theme_item_brief = null;
    target.chosen_theme_item_info = null;
    target.chosen_theme_item_times = null;
    target.topic_comment_count = null;
    target.item_layout = null;
    target.head_portrait = null;
    target.patternListView = null;
    target.landlord_title_double = null;
    target.mTvDelState = null;
    target.mTvDelEmpty = null;
    target.mTopState = null;
    target.mTvBlank = null;
    target.mTvEssenceState = null;
    target.mTvEssenceBlank = null;
    target.mIv_touxian = null;
    target.mIvHeadFrame = null;
  }
}
