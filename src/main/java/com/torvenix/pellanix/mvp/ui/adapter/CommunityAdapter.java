/*
 * Shows forum topic rows in a RecyclerView list and sends like and unlike requests for them. Each
 * bind reads one TopicInfo and chooses which row parts to show: an image grid or a single video, a
 * plain or a flagged title, and an optional introduction. It also fills in the time, counts and
 * like state. A like toggle updates the shown count and the item at once, then passes a request
 * map to the presenter given through setListener. Row clicks go to the base adapter's
 * itemClickListener with the data index kept in the row's tag.
 */
package com.torvenix.pellanix.mvp.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pellanix.basecommonlib.ImageLoader.BmImageLoader;
import com.pellanix.basecommonlib.utils.DateUtils;
import com.pellanix.basecommonlib.widget.PatternListView;
import com.pellanix.forum.http.bean.forum.ForumVideo;
import com.pellanix.forum.http.bean.forum.TopicInfo;
import com.pellanix.forum.ui.base.BMBaseAdapter;
import com.pellanix.forum.ui.presenter.impl.BoradDetailPresenterImpl;
import com.pellanix.forum.utils.ImagesView;
import com.pellanix.forum.widget.MixtureTextView;
import com.dueeeke.videoplayer.player.VideoView;
import com.jakewharton.rxbinding2.view.RxView;
import com.torvenix.pellanix.help.R;
import com.torvenix.forum.utils.RequestHelperUtils;
import com.torvenix.mediaplayer.dkplayer.videocontroller.StandardVideoController;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.Map;

/**
 * Data comes from the base adapter's getDataSet(), read at one less than the adapter position.
 */
public class CommunityAdapter extends BMBaseAdapter<TopicInfo> {

    private Context mContext;
    /**
     * Receives like requests; it stays null until setListener is called, so setListener must run
     * before any like toggle is tapped.
     */
    private BoradDetailPresenterImpl mPresenter;
    /**
     * Overwritten on every bind, so it only holds the id of the row bound most recently.
     */
    private String mId;

    public CommunityAdapter(Context context){
        this.mContext = context;
    }

    public void setListener(BoradDetailPresenterImpl presenter){
        this.mPresenter = presenter;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the row itself.
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_community_list, parent, false);
        v.setOnClickListener(v1 -> {
            if (itemClickListener != null){
                // The tag is the data index stored by onBindViewHolder, so the listener receives
                // an index into the data set, not the adapter position.
                itemClickListener.onItemClick(v1,(int)v1.getTag());
            }
        });
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        MyViewHolder myViewHolder = ((MyViewHolder) viewHolder);
        // Adapter positions are shifted by one against the data set: position 3 reads and tags
        // item 2, and position 0 would read index -1.
        myViewHolder.itemView.setTag(position - 1);
        TopicInfo itemData = getDataSet().get(position-1);

        // An image list that is null or empty hides the grid, so a recycled row never shows old
        // images.
        if (itemData.list_b_img != null && !itemData.list_b_img.isEmpty()) {
            myViewHolder.patternListView.setVisibility(View.VISIBLE);
            myViewHolder.patternListView.setImages(mContext,itemData.getList_b_img());
        } else {
            myViewHolder.patternListView.setVisibility(View.GONE);
        }
        //视频显示
        if (itemData.list_b_video != null && !itemData.list_b_video.isEmpty()) {
            // A video takes priority: the grid is hidden even if the images branch above just made
            // it visible.
            myViewHolder.patternListView.setVisibility(View.GONE);
            myViewHolder.dk_video_view.setVisibility(View.VISIBLE);
            // Only the first video is shown; its cover image goes into the thumb of the holder's
            // shared controller.
            ForumVideo forumVideo = itemData.list_b_video.get(0);
            String video_url = forumVideo.b_video_url;
            myViewHolder.dk_video_view.setUrl(video_url);
            BmImageLoader.displayImage(mContext,forumVideo.b_img_url,myViewHolder.controller.getThumb());
            myViewHolder.dk_video_view.setVideoController(myViewHolder.controller);
            int video_play_num = itemData.video_play_num;
        } else {
            myViewHolder.dk_video_view.setVisibility(View.GONE);
        }

        myViewHolder.user_name.setText(itemData.user_nick);

        // Falls back to the default icon drawable.
        BmImageLoader.displayImage(mContext,itemData.new_head_url,myViewHolder.head_portrait, R.drawable.bm_default_icon);

        new ImagesView(mContext,itemData,myViewHolder.mIv_touxian);

        // If any of the three flags matches (top "1", essence "1", audit "4"), the title moves to
        // the MixtureTextView and each badge pair below is shown or hidden on its own. Otherwise
        // the plain title view is used.
        if ((itemData.top_state!=null&&itemData.top_state.equals("1"))
                || (itemData.essence_state!=null&&itemData.essence_state.equals("1"))
                || (itemData.audit_state!=null&&itemData.audit_state.equals("4"))) {
            myViewHolder.chosen_theme_item_brief.setVisibility(View.GONE);
            myViewHolder.landlord_title_double.setVisibility(View.VISIBLE);
            //设置标题
            myViewHolder.landlord_title_double.setText(itemData.post_name);
            //显示精华和置顶
            if (!TextUtils.isEmpty(itemData.essence_state)&&itemData.essence_state.equals("1")){//精华
                myViewHolder.mTvEssenceState.setVisibility(View.VISIBLE);
                myViewHolder.mTvEssenceBlank.setVisibility(View.VISIBLE);
            }else{
                myViewHolder.mTvEssenceState.setVisibility(View.GONE);
                myViewHolder.mTvEssenceBlank.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(itemData.top_state)&&itemData.top_state.equals("1")){//置顶
                myViewHolder.mTopState.setVisibility(View.VISIBLE);
                myViewHolder.mTvBlank.setVisibility(View.VISIBLE);
            }else{
                myViewHolder.mTopState.setVisibility(View.GONE);
                myViewHolder.mTvBlank.setVisibility(View.GONE);
            }
            //显示删除和待审核
            if (!TextUtils.isEmpty(itemData.audit_state)&&itemData.audit_state.equals("4")){
                myViewHolder.mTvDelState.setVisibility(View.VISIBLE);
                myViewHolder.mTvDelEmpty.setVisibility(View.VISIBLE);
            }else{
                myViewHolder.mTvDelState.setVisibility(View.GONE);
                myViewHolder.mTvDelEmpty.setVisibility(View.GONE);
            }

        } else {
            myViewHolder.landlord_title_double.setVisibility(View.GONE);
            myViewHolder.chosen_theme_item_brief.setVisibility(View.VISIBLE);
            myViewHolder.chosen_theme_item_brief.setText(itemData.post_name);
        }

        // trim makes an introduction of only whitespace count as empty, and the view is hidden in
        // that case.
        if (TextUtils.isEmpty(itemData.post_content_introduction.trim())) {
            myViewHolder.chosen_theme_item_info.setVisibility(View.GONE);
        } else {
            myViewHolder.chosen_theme_item_info.setVisibility(View.VISIBLE);
            myViewHolder.chosen_theme_item_info.setText(itemData.post_content_introduction);
        }

        // When create_time is empty the time text is cleared, so a recycled row does not keep
        // the previous item's time.
        if (itemData.create_time != null && !TextUtils.isEmpty(itemData.create_time)) {
            myViewHolder.chosen_theme_item_times.setText(DateUtils.getTimeFormatText(itemData.create_time));
        } else {
            myViewHolder.chosen_theme_item_times.setText("");
        }
        // The browse count is shown with a fixed text suffix after it.
        myViewHolder.topic_browse_count.setText(itemData.browse_num + "次浏览");
        myViewHolder.topic_comment_count.setText(itemData.comment_num);

        myViewHolder.mCbThumb.setText(String.valueOf(itemData.upvote_num));
        // Written as a constant-first equals, so a null upvote_state shows the unchecked grey
        // state.
        if ("1".equals(itemData.upvote_state)) {
            myViewHolder.mCbThumb.setChecked(true);
            myViewHolder.mCbThumb.setTextColor(mContext.getResources().getColor(com.torvenix.basecommonres.R.color.main_color));
        } else {
            myViewHolder.mCbThumb.setChecked(false);
            myViewHolder.mCbThumb.setTextColor(mContext.getResources().getColor(com.torvenix.braroria.R.color.color_C4C4C4));
        }

        mId = itemData.id;
        // Each bind subscribes a new click stream on this row's checkbox; the consumer captures
        // this call's itemData and holder.
        RxView.clicks(myViewHolder.mCbThumb)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object object) throws Exception {
                        // CheckBox toggles itself before click listeners run, so isChecked is
                        // already the new state: true means the tap was a like.
                        boolean isChecked = myViewHolder.mCbThumb.isChecked();
                        if (isChecked) {
                            myViewHolder.mCbThumb.setTextColor(mContext.getResources().getColor(com.torvenix.basecommonres.R.color.main_color));
                            // Changes the item in the data set too, so rebinding this row later
                            // shows the same count and state.
                            itemData.upvote_num += 1;
                            myViewHolder.mCbThumb.setText(String.valueOf(itemData.upvote_num));
                            itemData.upvote_state = "1";
                        } else {
                            myViewHolder.mCbThumb.setTextColor(mContext.getResources().getColor(com.torvenix.braroria.R.color.color_C4C4C4));
                            // Unliking never drops the count below zero: 5 becomes 4, but 0 stays
                            // 0.
                            itemData.upvote_num = (itemData.upvote_num - 1) >= 0 ? itemData.upvote_num - 1 : 0;
                            myViewHolder.mCbThumb.setText(String.valueOf(itemData.upvote_num));
                            itemData.upvote_state = "0";

                        }
                        // The request is built after the local update, with state always "2", type
                        // "1" for a like and "0" for an unlike, and target_id set to the tapped
                        // item's id.
                        Map<String, String> map = RequestHelperUtils.getRequestMap(mContext);
                        map.put("state", "2");
                        map.put("type", isChecked ? "1" : "0");
                        map.put("target_id",itemData.id);
                        mPresenter.requestPraise(map);
                    }
                });

    }

    /**
     * Inner, not static, so it can reach the adapter; its fields are filled by the generated
     * binding class for this holder.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_user_nick)
        TextView user_name;
        @BindView(R.id.tv_post_name)
        TextView chosen_theme_item_brief;
        @BindView(R.id.tv_post_content_introduction)
        TextView chosen_theme_item_info;
        @BindView(R.id.tv_create_time)
        TextView chosen_theme_item_times;
        @BindView(R.id.tv_post_browse_count)
        TextView topic_browse_count;
        @BindView(R.id.tv_post_comment_num)
        TextView topic_comment_count;
        @BindView(R.id.cb_topic_thumbs_num)
        CheckBox mCbThumb;
        @BindView(R.id.item_layout)
        LinearLayout item_layout;
        @BindView(R.id.tv_head_icon)
        CircleImageView head_portrait;
        @BindView(R.id.tv_list_b_img)
        PatternListView patternListView;
        @BindView(R.id.dk_player)
        VideoView dk_video_view;
        @BindView(R.id.tv_postname_double)
        MixtureTextView landlord_title_double;
        //是否不通过
        @BindView(R.id.tv_del_state)
        TextView mTvDelState;
        //是否不通过文字
        @BindView(R.id.tv_del_empty)
        TextView mTvDelEmpty;
        //是否置顶
        @BindView(R.id.top_state)
        TextView mTopState;
        //是否置顶文字
        @BindView(R.id.tv_blank)
        TextView mTvBlank;
        //是否精华
        @BindView(R.id.essence_state)
        TextView mTvEssenceState;
        //是否精华文字
        @BindView(R.id.essence_blank)
        TextView mTvEssenceBlank;

        @BindView(R.id.iv_board_touxian)
        LinearLayout mIv_touxian;
        //视频控制器
        private StandardVideoController controller;

        /**
         * One controller is made per holder and reused each time the holder is bound to a video
         * row.
         */
        public MyViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
            //视频 初始化控制器
            controller = new StandardVideoController(v.getContext());
        }
    }
}
