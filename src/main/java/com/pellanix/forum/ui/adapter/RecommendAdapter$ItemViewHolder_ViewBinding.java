/*
 * Connects a RecommendAdapter.ItemViewHolder to the views inside one post row, and later
 * disconnects it. The constructor looks up each view by its resource id under the given source
 * view and stores it in the matching public field of the holder. Utils.findRequiredViewAsType
 * fails when a view is missing or has a different type, and the quoted field text names the field
 * in that error. unbind sets the same fields back to null and may run only once for each binding.
 */
package com.pellanix.forum.ui.adapter;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.torvenix.pellanix.forum.R;
import com.pellanix.basecommonlib.widget.PatternListView;
import com.torvenix.pellanix.forum.widget.RotateTextView;

import de.hdodenhof.circleimageview.CircleImageView;

import butterknife.internal.Utils;

public class RecommendAdapter$ItemViewHolder_ViewBinding implements Unbinder {
    /**
     * This is the holder being filled. It is kept so that unbind clears the same object, and it is
     * null once unbind has run.
     */
    public RecommendAdapter.ItemViewHolder target;

    @UiThread
    public RecommendAdapter$ItemViewHolder_ViewBinding(RecommendAdapter.ItemViewHolder target, View source) {
        // The holder is stored before the lookups so that unbind can reach it later.
        this.target = target;

        target.user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_nick, "field 'user_name'", TextView.class);
        target.chosen_theme_item_brief = Utils.findRequiredViewAsType(source, R.id.tv_post_name, "field 'chosen_theme_item_brief'", TextView.class);
        target.chosen_theme_item_info = Utils.findRequiredViewAsType(source, R.id.tv_post_content_introduction, "field 'chosen_theme_item_info'", TextView.class);
        target.chosen_theme_item_times = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'chosen_theme_item_times'", TextView.class);
        target.topic_comment_count = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'topic_comment_count'", TextView.class);
        target.item_layout = Utils.findRequiredViewAsType(source, R.id.item_layout, "field 'item_layout'", LinearLayout.class);
        target.head_portrait = Utils.findRequiredViewAsType(source, R.id.tv_head_icon, "field 'head_portrait'", CircleImageView.class);
        target.patternListView = Utils.findRequiredViewAsType(source, R.id.tv_list_b_img, "field 'patternListView'", PatternListView.class);
        // mIv_touxian is looked up as a LinearLayout, not an ImageView, so the field in the holder
        // must keep a type that accepts a LinearLayout.
        target.mIv_touxian = Utils.findRequiredViewAsType(source, R.id.iv_board_touxian, "field 'mIv_touxian'", LinearLayout.class);
        target.rtvRewardNumber = Utils.findRequiredViewAsType(source, R.id.rtv_reward_number, "field 'rtvRewardNumber'", RotateTextView.class);
        target.mIvIconLockPost = Utils.findRequiredViewAsType(source, R.id.iv_icon_lock_post, "field 'mIvIconLockPost'", ImageView.class);
        target.mIvHeadFrame = Utils.findRequiredViewAsType(source, R.id.iv_head_frame, "field 'mIvHeadFrame'", ImageView.class);
        target.mScrollTouxian = Utils.findRequiredViewAsType(source, R.id.scroll_touxian, "field 'mScrollTouxian'", HorizontalScrollView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RecommendAdapter.ItemViewHolder target = this.target;
        // A second call finds target already null and throws, so the fields are never cleared
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The binding is marked as spent before its fields are cleared.
        this.target = null;

        // Dropping each view reference lets the row's views be released while the holder object
        // itself may still be referenced.
        target.user_name = null;
        target.chosen_theme_item_brief = null;
        target.chosen_theme_item_info = null;
        target.chosen_theme_item_times = null;
        target.topic_comment_count = null;
        target.item_layout = null;
        target.head_portrait = null;
        target.patternListView = null;
        target.mIv_touxian = null;
        target.rtvRewardNumber = null;
        target.mIvIconLockPost = null;
        target.mIvHeadFrame = null;
        target.mScrollTouxian = null;
    }
}
