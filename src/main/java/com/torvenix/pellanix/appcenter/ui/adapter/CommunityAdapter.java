/*
 * Binds forum topics to list rows. Each row shows an image grid or a video player, a title with
 * optional state badges, an HTML intro, a comment count, a like toggle and a share button. Row
 * clicks go through the inherited item-click listener, using a data index stored in the row's tag.
 * Like clicks update the TopicInfo in place and send the new state through the ForumPresenter
 * given to setPresenter. Share clicks build a web share from the topic, with this adapter as the
 * result listener; it logs one event per outcome and shows toasts.
 */
package com.torvenix.pellanix.appcenter.ui.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jakewharton.rxbinding2.view.RxView;
import com.torvenix.pellanix.appcenter.R;
import com.torvenix.pellanix.forum.base.BMBaseAdapter;
import com.torvenix.pellanix.forum.bean.ForumVideo;
import com.torvenix.pellanix.forum.bean.TopicInfo;
import forum.presenter3.ForumPresenter;
import com.torvenix.pellanix.forum.widget.MixtureTextView;
import com.torvenix.pellanix.forum.widget.assninegridview.AssImageInfo;
import com.torvenix.pellanix.forum.widget.assninegridview.AssNineGridView;
import com.torvenix.pellanix.forum.widget.assninegridview.AssNineGridViewAdapter;
import app.common.util.CommonParams;
import app.download.task.AppChecks;
import app.download.util.CommonUtils;
import app.util.ImageLoader2;
import app.util.StatisticsUtils;
import app.util.ToastUtils;
import core.module.library.utils.common.ShareHelper;
import com.torvenix.mediaplayer.dkplayer.widget.videocontroller.StandardVideoController;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import xyz.doikki.videoplayer.player.VideoView;

/**
 * 社区
 */

public class CommunityAdapter extends BMBaseAdapter<TopicInfo> implements UMShareListener {


    /**
     * Rebuilt on each share click when the topic has no introduction. Because it is an instance
     * field, it holds the last text built.
     */
    public String shareDescription = "";


    public Context context;
    /**
     * Must be set through setPresenter before any like click, because the like handler calls it
     * without a null check.
     */
    public ForumPresenter presenter;

    public CommunityAdapter(Context context) {
        super();
        this.context = context;
    }

    public void setPresenter(ForumPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View layout = LayoutInflater.from(context).inflate(R.layout.item_community_list, parent, false);
        // The listener is attached once per row view and reads the tag at click time. A recycled
        // row therefore reports the index of the topic it currently shows, as set in
        // onBindViewHolder.
        layout.setOnClickListener(view -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(view, (Integer) view.getTag());
            }
        });
        MyViewHolder holder = new MyViewHolder(layout);
        return holder;
    }

    @SuppressLint("CheckResult")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyViewHolder myViewHolder = (MyViewHolder) holder;
        // Adapter positions are offset by one from the data list, so position 1 maps to item 0.
        // The same shifted index is stored in the tag for the row click listener.
        holder.itemView.setTag(position - 1);

        TopicInfo topicInfo = getDataList().get(position - 1);

        // A topic with null or empty images hides the grid; otherwise one AssImageInfo is built
        // per image.
        if (topicInfo.list_b_img != null && !topicInfo.list_b_img.isEmpty()) {
            myViewHolder.layoutItemForumPostImage.setVisibility(View.VISIBLE);


            List<AssImageInfo> mAssImageInfos = new ArrayList<>();
            if (topicInfo.getList_b_img() != null) {
                for (int index = 0; index < topicInfo.getList_b_img().size(); index++) {
                    AssImageInfo assImageInfo = new AssImageInfo();
                    assImageInfo.setThumbnailUrl(topicInfo.getList_b_img().get(index).b_img_url);
                    // Width and height arrive as text, and 111 is the fallback passed to
                    // parseIntOrDefault for each dimension.
                    assImageInfo.setImageViewWidth(CommonUtils.parseIntOrDefault(topicInfo.getList_b_img().get(index).getWidth(), 111));
                    assImageInfo.setImageViewHeight(CommonUtils.parseIntOrDefault(topicInfo.getList_b_img().get(index).getHeight(), 111));
                    mAssImageInfos.add(assImageInfo);
                }
            }
            myViewHolder.angvPostContentPreviewImage.setAdapter(new AssNineGridViewAdapter(context, mAssImageInfos) {
                // Every thumbnail opens the same topic page; the tapped index and the image list
                // are not used.
                @Override
                public void onImageItemClick(Context context, AssNineGridView nineGridView, int index, List<AssImageInfo> imageInfo) {

                    Bundle bundle = new Bundle();
                    bundle.putString("topicId", String.valueOf(topicInfo.id));
                    ARouter.getInstance().build("/forum/TopicActivity").with(bundle).navigation();
                }
            });

        } else {
            myViewHolder.layoutItemForumPostImage.setVisibility(View.GONE);
        }

        // This check runs after the images, so a topic with both shows only the video and the grid
        // is hidden again here. Only the first video is played, and its cover image is loaded into
        // the controller's thumbnail.
        if (topicInfo.list_b_video != null && !topicInfo.list_b_video.isEmpty()) {
            myViewHolder.layoutItemForumPostImage.setVisibility(View.GONE);
            myViewHolder.dkPlayer.setVisibility(View.VISIBLE);
            ForumVideo video = topicInfo.list_b_video.get(0);
            String urlpost = video.b_video_url;
            myViewHolder.dkPlayer.setUrl(urlpost);

            ImageLoader2.loadImage(context, video.b_img_url, myViewHolder.videoController.getThumb());
            myViewHolder.dkPlayer.setVideoController(myViewHolder.videoController);
        } else {
            myViewHolder.dkPlayer.setVisibility(View.GONE);
        }


        // Each check is null-safe. The plain title is used only when top_state and essence_state
        // are not "1" and audit_state is not "4". Otherwise the mixed title shows, and each badge
        // with its spacer is toggled separately. For example, top_state "1" with essence_state "0"
        // shows the top badge and hides the essence badge.
        if ((topicInfo.top_state == null || !topicInfo.top_state.equals("1"))
                && (topicInfo.essence_state == null || !topicInfo.essence_state.equals("1"))
                && (topicInfo.audit_state == null || !topicInfo.audit_state.equals("4"))) {
            myViewHolder.tvPostnameDouble.setVisibility(View.GONE);
            myViewHolder.tvPostName.setVisibility(View.VISIBLE);
            myViewHolder.tvPostName.setText(topicInfo.post_name);
        } else {
            myViewHolder.tvPostName.setVisibility(View.GONE);
            myViewHolder.tvPostnameDouble.setVisibility(View.VISIBLE);
            myViewHolder.tvPostnameDouble.setText(topicInfo.post_name);
            if (!TextUtils.isEmpty(topicInfo.essence_state) && topicInfo.essence_state.equals("1")) {
                myViewHolder.tvEssenceState.setVisibility(View.VISIBLE);
                myViewHolder.tvEssenceBlank.setVisibility(View.VISIBLE);
            } else {
                myViewHolder.tvEssenceState.setVisibility(View.GONE);
                myViewHolder.tvEssenceBlank.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(topicInfo.top_state) && topicInfo.top_state.equals("1")) {
                myViewHolder.tvTopState.setVisibility(View.VISIBLE);
                myViewHolder.tvBlank.setVisibility(View.VISIBLE);
            } else {
                myViewHolder.tvTopState.setVisibility(View.GONE);
                myViewHolder.tvBlank.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(topicInfo.audit_state) && topicInfo.audit_state.equals("4")) {
                myViewHolder.tvDelState.setVisibility(View.VISIBLE);
                myViewHolder.tvDelEmpty.setVisibility(View.VISIBLE);
            } else {
                myViewHolder.tvDelState.setVisibility(View.GONE);
                myViewHolder.tvDelEmpty.setVisibility(View.GONE);
            }
        }

        // An intro that is empty or only whitespace is hidden; anything else is rendered as HTML.
        if (TextUtils.isEmpty(topicInfo.post_content_introduction.trim())) {
            myViewHolder.tvPostContentIntroduction.setVisibility(View.GONE);
        } else {
            myViewHolder.tvPostContentIntroduction.setVisibility(View.VISIBLE);
            myViewHolder.tvPostContentIntroduction.setText(Html.fromHtml(topicInfo.post_content_introduction));
        }
        myViewHolder.tvPostCommentNum.setText(topicInfo.comment_num);

        myViewHolder.cbTopicThumbsNum.setText(String.valueOf(topicInfo.upvote_num));

        // Only the exact string "1" counts as liked; null or any other value shows the unchecked
        // state and color.
        if ("1".equals(topicInfo.upvote_state)) {
            myViewHolder.cbTopicThumbsNum.setChecked(true);
            myViewHolder.cbTopicThumbsNum.setTextColor(context.getResources().getColor(R.color.main_color));
        } else {
            myViewHolder.cbTopicThumbsNum.setChecked(false);
            myViewHolder.cbTopicThumbsNum.setTextColor(context.getResources().getColor(R.color.color_505050));
        }

        // Subscribing sets a new click listener on the checkbox, replacing the one from an earlier
        // bind, so a recycled row acts on its current topic. The checkbox has already toggled when
        // the click is delivered, so isChecked gives the new state.
        RxView.clicks(myViewHolder.cbTopicThumbsNum)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {
                    if (myViewHolder.cbTopicThumbsNum.isChecked()) {
                        myViewHolder.cbTopicThumbsNum.setTextColor(context.getResources().getColor(R.color.main_color));
                        // Liking adds one to the stored count and writes it back to topicInfo, so
                        // later rebinds of this row show the new count without a reload.
                        int likes = topicInfo.upvote_num;
                        int num = ++likes;
                        topicInfo.upvote_num = num;
                        myViewHolder.cbTopicThumbsNum.setText(String.valueOf(num));
                        topicInfo.upvote_state = "1";
                    } else {
                        myViewHolder.cbTopicThumbsNum.setTextColor(context.getResources().getColor(R.color.color_505050));

                        int likes = topicInfo.upvote_num;
                        int num;
                        // Unliking never goes below zero: a count of 3 becomes 2, but 0 stays 0.
                        if ((likes - 1) >= 0) {
                            num = --likes;
                        } else {
                            num = 0;
                        }
                        topicInfo.upvote_num = num;
                        myViewHolder.cbTopicThumbsNum.setText(String.valueOf(num));
                        topicInfo.upvote_state = "0";

                    }
                    Map<String, String> map = CommonParams.buildDeviceParams(context);
                    // The request carries state "2", type "1" for a like or "0" for an unlike, and
                    // the topic id as target_id.
                    map.put("state", "2");
                    map.put("type", myViewHolder.cbTopicThumbsNum.isChecked() ? "1" : "0");
                    map.put("target_id", topicInfo.id);

                    presenter.cancelPraise(map);

                });

        RxView.clicks(myViewHolder.tvPostShare)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {
                    // The title is post_name plus a fixed app label. It is set only when post_name
                    // has text and AppChecks does not report the topic as empty.
                    UMWeb web = new UMWeb(topicInfo.share_url);
                    if (!AppChecks.Companion.isEmpty7(topicInfo) && !TextUtils.isEmpty(topicInfo.post_name)) {

                        web.setTitle(topicInfo.post_name + "-" + "示例应用");
                    }

                    // The first image becomes the thumbnail when there is one; otherwise the app
                    // icon is used.
                    if (topicInfo.list_b_img != null && topicInfo.list_b_img.size() > 0) {
                        web.setThumb(new UMImage(context, topicInfo.list_b_img.get(0).b_img_url));
                    } else {
                        web.setThumb(new UMImage(context, R.drawable.app_icon));
                    }

                    if (!TextUtils.isEmpty(topicInfo.post_content_introduction)) {
                        web.setDescription(topicInfo.post_content_introduction);
                    } else {
                        // Without an introduction, the description lists the markers found in
                        // post_content, in a fixed order. For example, content holding both the
                        // image and video markers gives "[图片][视频]". The app marker adds the first
                        // linked app's name in brackets.
                        shareDescription = "";
                        if (!TextUtils.isEmpty(topicInfo.post_content) && topicInfo.post_content.contains("<!--IMG")) {//图片
                            shareDescription = shareDescription + "[图片]";
                        }
                        if (!TextUtils.isEmpty(topicInfo.post_content) && topicInfo.post_content.contains("<!--VIDEO")) {
                            shareDescription = shareDescription + "[视频]";
                        }
                        if (!TextUtils.isEmpty(topicInfo.post_content) && topicInfo.post_content.contains("<!--APP")) {
                            shareDescription = shareDescription + "[" + topicInfo.list_b_app.get(0).name + "]";
                        }
                        web.setDescription(shareDescription);
                    }
                    try {
                        // The context must be an Activity to open the share panel, and this
                        // adapter receives the result callbacks below.
                        new ShareAction((Activity) context).withMedia(web)
                                .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SINA)
                                .setCallback(CommunityAdapter.this)
                                .open();
                    } catch (Exception e) {
                    }

                });
    }

    @Override
    public void onStart(SHARE_MEDIA platform) {
        // Each share callback logs a statistics event labelled with its outcome and the platform
        // name.
        StatisticsUtils.onEvent(context, "帖子详情-分享拉起", platform.name());
    }

    @Override
    public void onResult(SHARE_MEDIA platform) {
        StatisticsUtils.onEvent(context, "帖子详情-分享成功", platform.name());
        // Success and cancel show a toast, while errors are passed to ShareHelper instead.
        ToastUtils.show(context, "分享成功");
    }

    @Override
    public void onError(SHARE_MEDIA platform, Throwable t) {
        StatisticsUtils.onEvent(context, "帖子详情-分享失败", platform.name());
        // Casts the context to Activity, as was done when the share was opened.
        ShareHelper.onShareError((Activity) context,platform);
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
        StatisticsUtils.onEvent(context, "帖子详情-分享取消", platform.name());
        ToastUtils.show(context, "分享取消");
    }

    /**
     * Holds the row's views, looked up once, plus one video controller kept for the holder's
     * lifetime.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView tvPostName;
        public TextView tvPostContentIntroduction;
        public TextView tvPostCommentNum;
        public CheckBox cbTopicThumbsNum;
        public VideoView dkPlayer;
        public MixtureTextView tvPostnameDouble;
        public TextView tvDelState;
        public TextView tvDelEmpty;
        public TextView tvTopState;
        public TextView tvBlank;
        public TextView tvEssenceBlank, tvEssenceState;


        public LinearLayout layoutItemForumPostImage;
        public AssNineGridView angvPostContentPreviewImage;
        public TextView tvPostShare;
        public StandardVideoController videoController;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvPostName = itemView.findViewById(R.id.tv_post_name);
            tvPostContentIntroduction = itemView.findViewById(R.id.tv_post_content_introduction);
            tvPostCommentNum = itemView.findViewById(R.id.tv_post_comment_num);
            cbTopicThumbsNum = itemView.findViewById(R.id.cb_topic_thumbs_num);
            dkPlayer = itemView.findViewById(R.id.dk_player);
            tvPostnameDouble = itemView.findViewById(R.id.tv_postname_double);
            tvDelState = itemView.findViewById(R.id.tv_del_state);
            tvDelEmpty = itemView.findViewById(R.id.tv_del_empty);
            tvTopState = itemView.findViewById(R.id.top_state);
            tvBlank = itemView.findViewById(R.id.tv_blank);
            tvEssenceState = itemView.findViewById(R.id.essence_state);
            tvEssenceBlank = itemView.findViewById(R.id.essence_blank);
            layoutItemForumPostImage = itemView.findViewById(R.id.layout_item_forum_post_image);
            angvPostContentPreviewImage = itemView.findViewById(R.id.angv_post_content_preview_image);
            tvPostShare = itemView.findViewById(R.id.tv_post_share);

            // Built once per holder and reused across binds. onBindViewHolder attaches it to the
            // player only when the topic has a video.
            videoController = new StandardVideoController(itemView.getContext());
            videoController.setTitle("", false);

        }


    }
}
