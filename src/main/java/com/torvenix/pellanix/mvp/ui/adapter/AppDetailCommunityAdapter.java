/*
 * Shows a list of forum posts (`TopicInfo`) from the base adapter's data set as RecyclerView rows.
 * `onCreateViewHolder` inflates a row and attaches a click listener that reports the position
 * stored in the row's tag. `onBindViewHolder` writes that tag and fills the ButterKnife-bound
 * holder views from the post. Tapping the inner `item_layout` opens `TopicActivity` with the
 * post's id.
 */
package com.torvenix.pellanix.mvp.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pellanix.basecommonlib.ImageLoader.BmImageLoader;
import com.pellanix.basecommonlib.utils.DateUtils;
import com.pellanix.basecommonlib.widget.PatternListView;
import com.pellanix.forum.http.bean.forum.TopicInfo;
import com.pellanix.forum.ui.TopicActivity;
import com.pellanix.forum.ui.base.BMBaseAdapter;
import com.pellanix.forum.utils.ImagesView;
import com.pellanix.forum.widget.MixtureTextView;
import com.torvenix.pellanix.help.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class AppDetailCommunityAdapter extends BMBaseAdapter<TopicInfo> {

    private Context mContext;

    /**
     * The context is used for inflating rows, loading images, reading the click target and
     * starting `TopicActivity`, so it is held for the adapter's whole life.
     */
    public AppDetailCommunityAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The row is inflated against the parent with `attachToRoot` false, so the parent's layout
        // params apply while the RecyclerView itself adds the view.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_appdetail_community, viewGroup, false);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // The tag is the `Integer` written by the last `onBindViewHolder` for this
                    // row. For example, a row last bound at position 3 reports 3, even after being
                    // recycled from another position.
                    itemClickListener.onItemClick(v, (Integer) v.getTag());
                }
            }
        });

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        MyViewHolder holder = (MyViewHolder) viewHolder;

        // The tag is rewritten on every bind so the root click listener reports the row's current
        // position rather than the one it had when created.
        holder.itemView.setTag(position);
        final TopicInfo info = getDataSet().get(position);

        String url = "";
        if (info.list_b_video != null && info.list_b_video.size() > 0) {
            url = info.list_b_video.get(0).b_video_url;
        }

        holder.user_name.setText(info.user_nick);

        // `bm_default_icon` is passed as the fallback image for the avatar.
        BmImageLoader.displayImage(mContext, info.new_head_url, holder.head_portrait, R.drawable.bm_default_icon);
        // The frame is shown only for a non-null frame with a non-empty url. `INVISIBLE` rather
        // than `GONE` keeps the frame's space in the layout.
        if (info.user_head_frame != null && !TextUtils.isEmpty(info.user_head_frame.url)) {
            BmImageLoader.displayImage(mContext, info.user_head_frame.url
                    , holder.mIvHeadFrame);
            holder.mIvHeadFrame.setVisibility(View.VISIBLE);
        } else {
            holder.mIvHeadFrame.setVisibility(View.INVISIBLE);
        }
        new ImagesView(mContext, info, holder.mIv_touxian);
        //置顶、加精或屏蔽帖
        if ((info.top_state != null && info.top_state.equals("1")) || (info.essence_state != null && info.essence_state.equals("1")) || (info.audit_state != null && info.audit_state.equals("4"))) {
            // Any one of the three flags switches the title to the `MixtureTextView`. Each badge
            // pair below then follows its own flag, so `top_state` "1" with `essence_state` "0"
            // and `audit_state` "2" shows only the top badge and its spacer.
            holder.chosen_theme_item_brief.setVisibility(View.GONE);
            holder.landlord_title_double.setVisibility(View.VISIBLE);
            holder.landlord_title_double.setText(info.post_name);
            //加精帖
            if (!TextUtils.isEmpty(info.essence_state) && info.essence_state.equals("1")) {
                holder.mTvEssenceState.setVisibility(View.VISIBLE);
                holder.mTvEssenceBlank.setVisibility(View.VISIBLE);
            } else {
                holder.mTvEssenceState.setVisibility(View.GONE);
                holder.mTvEssenceBlank.setVisibility(View.GONE);
            }
            //置顶帖
            if (!TextUtils.isEmpty(info.top_state) && info.top_state.equals("1")) {
                holder.mTopState.setVisibility(View.VISIBLE);
                holder.mTvBlank.setVisibility(View.VISIBLE);
            } else {
                holder.mTopState.setVisibility(View.GONE);
                holder.mTvBlank.setVisibility(View.GONE);
            }
            //屏蔽帖
            if (!TextUtils.isEmpty(info.audit_state) && info.audit_state.equals("4")) {
                holder.mTvDelState.setVisibility(View.VISIBLE);
                holder.mTvDelEmpty.setVisibility(View.VISIBLE);
            } else {
                holder.mTvDelState.setVisibility(View.GONE);
                holder.mTvDelEmpty.setVisibility(View.GONE);
            }

        } else {
            holder.landlord_title_double.setVisibility(View.GONE);
            holder.chosen_theme_item_brief.setVisibility(View.VISIBLE);
            holder.chosen_theme_item_brief.setText(info.post_name);
        }
        // `post_content_introduction` is trimmed without a null check, so it must be non-null. A
        // value of only spaces hides the line, while a visible line shows the untrimmed text.
        if (TextUtils.isEmpty(info.post_content_introduction.trim())) {
            holder.chosen_theme_item_info.setVisibility(View.GONE);
        } else {
            holder.chosen_theme_item_info.setVisibility(View.VISIBLE);
            holder.chosen_theme_item_info.setText(info.post_content_introduction);
        }

        // When the time is missing the text is cleared, so a recycled row never shows another
        // post's time.
        if (info.create_time != null && !TextUtils.isEmpty(info.create_time)) {
            //时间格式化
            String time = DateUtils.getTimeFormatText(info.create_time);
            holder.chosen_theme_item_times.setText(time);
        } else {
            holder.chosen_theme_item_times.setText("");
        }

        holder.topic_comment_count.setText(info.comment_num);

        // Images are only set when the list is non-empty; a row without images hides the grid,
        // so it never shows the previous post's images after recycling.
        if (info.list_b_img != null && !info.list_b_img.isEmpty()) {
            holder.patternListView.setVisibility(View.VISIBLE);
            holder.patternListView.setImages(mContext, info.getList_b_img());
        } else {
            holder.patternListView.setVisibility(View.GONE);
        }

        // A new listener is created on each bind and captures this bind's `info`, so a recycled
        // row opens the post it currently shows.
        holder.item_layout.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, TopicActivity.class);
            Bundle bundle = new Bundle();
            // The post id travels in the extras bundle under the key "topicId".
            bundle.putString("topicId", info.id);
            intent.putExtras(bundle);
            mContext.startActivity(intent);
        });
    }

    /**
     * This is an inner (non-static) class, so each holder keeps a reference to its adapter. Its
     * fields are package-private so the binding class can assign and clear them.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_user_nick)
        TextView user_name;
        @BindView(R.id.tv_post_name)
        TextView chosen_theme_item_brief; //帖子标题
        @BindView(R.id.tv_post_content_introduction)
        TextView chosen_theme_item_info;//帖子简介
        @BindView(R.id.tv_create_time)
        TextView chosen_theme_item_times;//发帖时间
        // 评论数
        @BindView(R.id.tv_comment_num)
        TextView topic_comment_count;

        @BindView(R.id.item_layout)
        LinearLayout item_layout;

        @BindView(R.id.tv_head_icon)
        CircleImageView head_portrait;

        //展示图片九宫格
        @BindView(R.id.tv_list_b_img)
        PatternListView patternListView;

        @BindView(R.id.tv_postname_double)
        MixtureTextView landlord_title_double;

        //屏蔽帖
        @BindView(R.id.tv_del_state)
        TextView mTvDelState;
        @BindView(R.id.tv_del_empty)
        TextView mTvDelEmpty;

        //置顶帖
        @BindView(R.id.top_state)
        TextView mTopState;
        @BindView(R.id.tv_blank)
        TextView mTvBlank;

        //加精帖
        @BindView(R.id.essence_state)
        TextView mTvEssenceState;
        @BindView(R.id.essence_blank)
        TextView mTvEssenceBlank;

        @BindView(R.id.iv_board_touxian)
        LinearLayout mIv_touxian;

        @BindView(R.id.iv_head_frame)
        ImageView mIvHeadFrame;

        public MyViewHolder(View itemView) {
            super(itemView);
            // This fills every `@BindView` field from the inflated row. Each id must exist in
            // `item_appdetail_community`, or binding throws.
            ButterKnife.bind(this, itemView);
        }
    }
}
