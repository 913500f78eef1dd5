/*
 * Renders each top-level comment in the list: avatar frame, title badges, avatar, nickname, raw
 * praise count, content with links and emoji, relative time, like state and any bundled replies in
 * a nested list. For each bind, convert builds a fresh GVCommentReplyAdapter when replies exist.
 * It also subscribes to throttled clicks on the more-replies label, which page further replies
 * from the presenter into that nested adapter. Like and unlike taps pass a shared 500 ms guard,
 * then go through the presenter. Only success changes the stored count and reports to the
 * CommentActionListener; failure restores the icon and toasts the message. Tapping a reply posts
 * it on the default EventBus.
 */
package com.torvenix.braroria.mvp.view.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.pellanix.braroria.R;
import com.torvenix.braroria.bean.GVCommentReply;
import com.torvenix.braroria.bean.GVCommentReplys;
import com.torvenix.braroria.bean.GVHotOrdComments;
import com.torvenix.braroria.utils.GvUrlSpan;
import com.torvenix.braroria.weiget.like.LikeButton;
import com.torvenix.braroria.weiget.like.OnLikeListener;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import com.jakewharton.rxbinding2.view.RxView;
import app.util.ToastUtils;
import app.common.util.FaceSpanUtils;
import app.common.util.TimeUtils;
import app.braroria.api2.CommentContract;
import app.callback4.ResultCallback;
import app.braroria.feed.RequestParams;
import app.braroria.feed.TitleThumbnailRenderer;
import braroria.constant.BraroRiaConstants;

/**
 * Each row inflates gv_comments into MyViewHolder; LoadMoreModule lets the base adapter supply a
 * load-more module for the top-level list.
 */
public class GVCommentHotAdapter extends BaseQuickAdapter<GVHotOrdComments, GVCommentHotAdapter.MyViewHolder> implements LoadMoreModule {
    private Context context;
    private CommentContract.CommentPresenter presenter;
    /**
     * Millisecond timestamp of the last like or unlike tap that got through. Every row's listener
     * reads and writes this one field, so the 500 ms window spans the whole list, not a single
     * comment.
     */
    private long lastClickTime;

    public GVCommentHotAdapter(Context context, List<GVHotOrdComments> data, CommentContract.CommentPresenter presenter) {
        super(R.layout.gv_comments, data);
        this.context = context;
        this.presenter = presenter;
    }

    /**
     * Clears the backing list in place without a notify call; the view reflects it only after the
     * caller refreshes the adapter.
     */
    public void clearData() {
        getData().clear();
    }

    /**
     * CheckResult is suppressed because the Disposable returned by subscribe further down is not
     * stored.
     */
    @SuppressLint("CheckResult")
    @Override
    public void convert(MyViewHolder holder, GVHotOrdComments comment) {
        // A frame needs a non-null object with a non-empty URL; otherwise the view is made
        // INVISIBLE, which keeps its layout space.
        if (comment.getHead_frame() != null && !TextUtils.isEmpty(comment.getHead_frame().getUrl())){
            Glide.with(context).load(comment.getHead_frame().getUrl()).into(holder.headFrame);
            holder.headFrame.setVisibility(View.VISIBLE);
        } else {
            holder.headFrame.setVisibility(View.INVISIBLE);
        }
        if (comment.getTitle_infos() != null && comment.getTitle_infos().size() > 0){
            // The authorTitle container is passed to the renderer; the renderer instance itself is
            // not kept.
            new TitleThumbnailRenderer("", context, comment.getTitle_infos(), holder.authorTitle);
            holder.authorTitle.setVisibility(View.VISIBLE);
        } else {
            holder.authorTitle.setVisibility(View.INVISIBLE);
        }
        Glide.with(context).load(comment.getHead_url()).into(holder.headIcon);
        holder.userName.setText(comment.getUser_nick());
        // The count is shown as the plain integer, the same form the like callbacks later write.
        holder.starCount.setText(String.valueOf(comment.getPraise_num()));
        if (!TextUtils.isEmpty(comment.getContent())){
            holder.content.setLinksClickable(true);
            GvUrlSpan.setLinkedHtml(context, holder.content,  comment.getContent());
            // The emoji pass runs only if the raw text contains "face", and it runs after the link
            // pass on the same view.
            if (comment.getContent().contains("face")){
                FaceSpanUtils.replaceFacesInView(context, comment.getContent(), holder.content);
            }
        }
        holder.time.setText(TimeUtils.formatRelativeTime(comment.getCreate_time()));

        // The praise flag must be non-null because equals is called on it; anything but FLAG_ON
        // shows the unliked icon.
        if (comment.getIs_praise().equals(BraroRiaConstants.FLAG_ON)) {
            holder.like.setLiked(true);
            holder.like.setLikeDrawableRes(R.drawable.ic_heart);
        } else {
            holder.like.setLiked(false);
            holder.like.setUnlikeDrawableRes(R.drawable.ic_heart_off);
        }
        List<GVCommentReply> replys = comment.getReplys();
        // Remains null for a comment without replies; a later more-replies response then has
        // nowhere to append.
        GVCommentReplyAdapter finalAdapter = null;
        if (replys != null && replys.size() > 0) {
            finalAdapter = new GVCommentReplyAdapter(context, replys, presenter);
            finalAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                    // The tapped position indexes the replys list captured during this bind, and
                    // the reply object itself is the event posted.
                    GVCommentReply reply = replys.get(position);
                    EventBus.getDefault().post(reply);

                }
            });
            finalAdapter.setPraiseListener(new GVCommentReplyAdapter.PraiseListener() {
                @Override
                public void onPraiseChanged(int replyId, boolean isLike, int likeCount) {
                    // Adds the parent comment id to a reply like change. listener has no null
                    // check here, so it must be set before a reply like is reported.
                    listener.onReplyLikeChanged(comment.getId(), replyId, isLike, likeCount);
                }
            });
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            holder.replyList.setLayoutManager(layoutManager);
            holder.replyList.setHasFixedSize(false);
            // Disabling nested scrolling makes the reply list move with the outer list rather than
            // scroll separately.
            holder.replyList.setNestedScrollingEnabled(false);

            holder.replyList.setVisibility(View.VISIBLE);
            holder.replyList.setAdapter(finalAdapter);
        } else {
            holder.replyList.setVisibility(View.GONE);
        }
        // Effectively-final alias so the click consumer can capture the nested adapter.
        GVCommentReplyAdapter finalAdapter1 = finalAdapter;
        if (comment.isReply_is_more()) {
            holder.moreReply.setVisibility(View.VISIBLE);
        } else {
            holder.moreReply.setVisibility(View.GONE);
        }

        // Rebuilt on each bind so the listener always refers to the comment now shown in this
        // recycled holder.
        holder.like.setOnLikeListener(createLikeListener(holder, comment));
        // 一秒内只响应一次点击
        RxView.clicks(holder.moreReply).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    // With the one-second throttleFirst, taps at 0 ms, 400 ms and 1100 ms let the
                    // first and third through; the 400 ms tap falls inside the first window.
                    @Override
                    public void accept(@NonNull Object obj) {

                        Map<String, String> params = RequestParams.authParams(context);
                        params.put("comment_id", String.valueOf(comment.getId()));
                        // page_start equals the count of replies bundled with the comment and
                        // page_max is always "5"; a comment with 2 bundled replies sends
                        // page_start "2".
                        params.put("page_start", String.valueOf(replys != null ? replys.size() : 0));
                        params.put("page_max", String.valueOf(5));

                        presenter.fetchReplys(params, new ResultCallback<GVDataObject<GVCommentReplys>>() {
                            @Override
                            public void onSuccess(GVDataObject<GVCommentReplys> comments) {
                                if (comments.getData() == null) {
                                    return;
                                }
                                GVCommentReplys gvCommentReplys = comments.getData();
                                // Once the response reports no more replies, the label is hidden;
                                // otherwise it stays for another request.
                                if (!gvCommentReplys.isIs_more()) {
                                    holder.moreReply.setVisibility(View.GONE);
                                }
                                // Appends only when both the fetched list and the nested adapter
                                // exist.
                                if (gvCommentReplys.getReplys() != null) {
                                    if (finalAdapter1 != null)
                                        finalAdapter1.addData(gvCommentReplys.getReplys());
                                }
                            }

                            @Override
                            public void onFailure(String message) {

                                // A null or empty failure message is shown as the empty string.
                                if (TextUtils.isEmpty(message)) {
                                    ToastUtils.show(context, "");
                                } else {
                                    ToastUtils.show(context, message);
                                }
                            }
                        });

                    }
                });
    }

    /**
     * Returns the like button listener for a single row; the captured holder and comment let the
     * server callbacks update exactly that row.
     */
    private OnLikeListener createLikeListener(final MyViewHolder holder, final GVHotOrdComments comment) {

        return new OnLikeListener() {

            @Override
            public void liked(LikeButton likeButton) {
                // 防止快速重复点击
                long waitTime = System.currentTimeMillis() - lastClickTime;
                // Example: after an accepted tap at 2000 ms, a tap at 2300 ms (waitTime 300) is
                // ignored and a tap at 2600 ms (waitTime 600) is sent.
                if (waitTime < 500) {
                    return;
                }
                lastClickTime = System.currentTimeMillis();
                Map<String, String> params = RequestParams.authParams(context);
                params.put("target_id", String.valueOf(comment.getId()));
                params.put("target_type", "1");
                // flag "1" comes from the liked handler and flag "2" from unLiked; both send
                // target_type "1" with the comment id as target_id.
                params.put("flag", "1");
                presenter.fetchComments(params, new ResultCallback() {
                    @Override
                    public void onSuccess(Object obj) {

                        // Counting starts from the model value, which is then stored back so a
                        // rebind agrees; 4 becomes 5.
                        int newCount = comment.getPraise_num() + 1;
                        comment.setPraise_num(newCount);
                        holder.starCount.setText(String.valueOf(newCount));
                        holder.like.setLiked(true);
                        holder.like.setLikeDrawableRes(R.drawable.ic_heart);

                        // Reached only after a successful request, so the host hears about
                        // confirmed changes only.
                        listener.onCommentLikeChanged(comment.getId(), true, newCount);

                    }

                    @Override
                    public void onFailure(String message) {
                        if (TextUtils.isEmpty(message)) {
                            ToastUtils.show(context, "");
                        } else {
                            ToastUtils.show(context, message);
                        }
                        // On failure the button returns to unliked and the model count stays as it
                        // was.
                        holder.like.setLiked(false);
                        holder.like.setUnlikeDrawableRes(R.drawable.ic_heart_off);
                    }
                });
            }

            @Override
            public void unLiked(LikeButton likeButton) {
                // 防止快速重复点击
                long waitTime = System.currentTimeMillis() - lastClickTime;
                if (waitTime < 500) {
                    return;
                }
                lastClickTime = System.currentTimeMillis();
                Map<String, String> params = RequestParams.authParams(context);
                params.put("target_id", String.valueOf(comment.getId()));
                params.put("target_type", "1");
                params.put("flag", "2");
                presenter.fetchComments(params, new ResultCallback() {
                    @Override
                    public void onSuccess(Object obj) {
                        // The model count drops by one, for example 5 to 4; no floor is applied
                        // here.
                        int newCount = comment.getPraise_num() - 1;
                        comment.setPraise_num(newCount);
                        holder.starCount.setText(String.valueOf(newCount));
                        holder.like.setLiked(false);
                        holder.like.setUnlikeDrawableRes(R.drawable.ic_heart_off);

                        listener.onCommentLikeChanged(comment.getId(), false, newCount);
                    }

                    @Override
                    public void onFailure(String message) {
                        if (TextUtils.isEmpty(message)) {
                            ToastUtils.show(context, "");
                        } else {
                            ToastUtils.show(context, message);
                        }
                        // A failed unlike returns the button to liked without touching the count.
                        holder.like.setLiked(true);
                        holder.like.setLikeDrawableRes(R.drawable.ic_heart);
                    }
                });
            }
        };
    }

    /**
     * Resolves every child view once per inflated row so convert can use plain field access on
     * each bind.
     */
    public class MyViewHolder extends BaseViewHolder{

        public LikeButton like;
        public ImageView headFrame;
        public CircleImageView headIcon;
        public TextView userName;
        public TextView starCount;
        public TextView content;
        public TextView time;
        public TextView moreReply;
        public RecyclerView replyList;
        public LinearLayout authorTitle;

        public MyViewHolder(View itemView) {
            super(itemView);
            headFrame = itemView.findViewById(R.id.gv_comment_headframe);
            headIcon = itemView.findViewById(R.id.gv_comment_headIcon);
            userName = itemView.findViewById(R.id.gv_comment_user_name);
            starCount = itemView.findViewById(R.id.gv_comment_star_count);
            content = itemView.findViewById(R.id.gv_comment_content);
            time = itemView.findViewById(R.id.gv_comment_time);
            moreReply = itemView.findViewById(R.id.gv_comment_more_reply);
            like = itemView.findViewById(R.id.gv_comment_star);
            replyList = itemView.findViewById(R.id.gv_comment_reply);
            authorTitle = itemView.findViewById(R.id.gv_comment_author_title);
        }
    }

    /**
     * onCommentLikeChanged follows a successful like or unlike on a top-level comment.
     * onReplyLikeChanged is forwarded from the nested reply adapter's PraiseListener together with
     * the parent comment id.
     */
    public interface CommentActionListener {
        /**
         * 回复点赞状态改变
         *
         * @param commentId 当前回复所在主评论的id
         * @param replyId   回复id
         * @param isLike    点赞状态
         * @param likeCount 点赞数量
         */
        void onReplyLikeChanged(int commentId, int replyId, boolean isLike, int likeCount);

        /**
         * 评论点赞状态改变
         *
         * @param commentId 评论id
         * @param isLike    点赞状态
         * @param likeCount 点赞数量
         */
        void onCommentLikeChanged(int commentId, boolean isLike, int likeCount);
    }

    /**
     * Assigned via setListener; the like and reply-praise callbacks dereference it directly.
     */
    private CommentActionListener listener;

    public void setListener(CommentActionListener listener) {
        this.listener = listener;
    }
}
