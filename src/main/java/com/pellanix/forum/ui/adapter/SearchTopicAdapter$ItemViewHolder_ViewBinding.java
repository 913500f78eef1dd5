/*
 * Connects the nineteen views of a topic row to the fields of SearchTopicAdapter.ItemViewHolder
 * and releases them later. The constructor looks up each id in source with
 * Utils.findRequiredViewAsType. That call casts the view to the given class and fails when the id
 * is absent or the type differs, naming the field in the quoted text. unbind detaches the holder
 * and nulls each of the nineteen fields, and it may run only once.
 */
package com.pellanix.forum.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.torvenix.pellanix.forum.R;
import com.pellanix.forum.widget.MixtureTextView;
import com.pellanix.basecommonlib.widget.PatternListView;
import com.torvenix.pellanix.forum.widget.RotateTextView;

import de.hdodenhof.circleimageview.CircleImageView;

import butterknife.internal.Utils;

public class SearchTopicAdapter$ItemViewHolder_ViewBinding implements Unbinder {
    public SearchTopicAdapter.ItemViewHolder target;

    @UiThread
    public SearchTopicAdapter$ItemViewHolder_ViewBinding(SearchTopicAdapter.ItemViewHolder target, View source) {
        this.target = target;

        // Field names do not follow the ids. user_name comes from tv_user_nick and
        // chosen_theme_item_brief from tv_post_name, so error text names the field, not the id.
        target.user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_nick, "field 'user_name'", TextView.class);
        target.chosen_theme_item_brief = Utils.findRequiredViewAsType(source, R.id.tv_post_name, "field 'chosen_theme_item_brief'", TextView.class);
        target.chosen_theme_item_info = Utils.findRequiredViewAsType(source, R.id.tv_post_content_introduction, "field 'chosen_theme_item_info'", TextView.class);
        target.chosen_theme_item_times = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'chosen_theme_item_times'", TextView.class);
        target.topic_comment_count = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'topic_comment_count'", TextView.class);
        target.item_layout = Utils.findRequiredViewAsType(source, R.id.item_layout, "field 'item_layout'", LinearLayout.class);
        target.head_portrait = Utils.findRequiredViewAsType(source, R.id.tv_head_icon, "field 'head_portrait'", CircleImageView.class);
        // iv_board_touxian must be a LinearLayout in the row layout; the adapter hands this
        // container to FrameDecorator.
        target.mIv_touxian = Utils.findRequiredViewAsType(source, R.id.iv_board_touxian, "field 'mIv_touxian'", LinearLayout.class);
        // tv_list_b_img must be a PatternListView; the adapter fills it with the topic's images or
        // hides it.
        target.patternListView = Utils.findRequiredViewAsType(source, R.id.tv_list_b_img, "field 'patternListView'", PatternListView.class);
        // landlord_title_double is the title view the adapter shows instead of tv_post_name when
        // top_state or essence_state is "1".
        target.landlord_title_double = Utils.findRequiredViewAsType(source, R.id.tv_postname_double, "field 'landlord_title_double'", MixtureTextView.class);
        target.mTvDelState = Utils.findRequiredViewAsType(source, R.id.tv_del_state, "field 'mTvDelState'", TextView.class);
        target.mTvDelEmpty = Utils.findRequiredViewAsType(source, R.id.tv_del_empty, "field 'mTvDelEmpty'", TextView.class);
        target.mTopState = Utils.findRequiredViewAsType(source, R.id.top_state, "field 'mTopState'", TextView.class);
        target.mTvBlank = Utils.findRequiredViewAsType(source, R.id.tv_blank, "field 'mTvBlank'", TextView.class);
        target.mTvEssenceState = Utils.findRequiredViewAsType(source, R.id.essence_state, "field 'mTvEssenceState'", TextView.class);
        target.mTvEssenceBlank = Utils.findRequiredViewAsType(source, R.id.essence_blank, "field 'mTvEssenceBlank'", TextView.class);
        // The adapter sets this view's text from syvimex_dou_num and stores the row position in
        // its tag.
        target.rtvRewardNumber = Utils.findRequiredViewAsType(source, R.id.rtv_reward_number, "field 'rtvRewardNumber'", RotateTextView.class);
        target.mIvIconLockPost = Utils.findRequiredViewAsType(source, R.id.iv_icon_lock_post, "field 'mIvIconLockPost'", ImageView.class);
        target.mIvHeadFrame = Utils.findRequiredViewAsType(source, R.id.iv_head_frame, "field 'mIvHeadFrame'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchTopicAdapter.ItemViewHolder target = this.target;
        // A repeated unbind throws here because target was cleared the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Each field set in the constructor is nulled, so the holder keeps no views after unbind.
        // A binding added above needs a matching line here.
        target.user_name = null;
        target.chosen_theme_item_brief = null;
        target.chosen_theme_item_info = null;
        target.chosen_theme_item_times = null;
        target.topic_comment_count = null;
        target.item_layout = null;
        target.head_portrait = null;
        target.mIv_touxian = null;
        target.patternListView = null;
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
    }
}
