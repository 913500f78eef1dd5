/*
 * Binds each GVCommentReply into a gv_comments_replys row, showing the avatar, an optional head
 * frame, the author and replied-to names, linked and face-processed content, the relative time and
 * a like button. A tap on the like button sends a praise or un-praise request through the shared
 * CommentPresenter. On success, the bean's count and the row are updated and the PraiseListener is
 * told. On failure, a toast is shown and the button is put back. A tap on the row posts the reply
 * bean on the default EventBus.
 */
package com.torvenix.braroria.mvp.view.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.pellanix.braroria.R;
import com.torvenix.braroria.BraroRiaApplication;
import com.torvenix.braroria.bean.GVCommentReply;
import com.torvenix.braroria.utils.GvUrlSpan;
import com.torvenix.braroria.weiget.like.LikeButton;
import com.torvenix.braroria.weiget.like.OnLikeListener;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import app.callback4.ResultCallback;
import app.common.util.FaceSpanUtils;
import app.common.util.TimeUtils;
import app.braroria.api2.CommentContract;
import braroria.constant.BraroRiaConstants;
import app.braroria.feed.RequestParams;
import app.util.ToastUtils;
import com.jakewharton.rxbinding2.view.RxView;

public class GVCommentReplyAdapter extends BaseQuickAdapter<GVCommentReply, GVCommentReplyAdapter.MyViewHolder> implements LoadMoreModule {
    /**
     * One presenter serves every row, and each like or unlike request goes through its
     * fetchComments.
     */
    public CommentContract.CommentPresenter presenter;
    /**
     * Both success callbacks call this without a null check, so setPraiseListener must be called
     * before any like request can succeed.
     */
    public PraiseListener praiseListener;

    /**
     * Receives the reply id, the new liked state and the count after the local one-step update.
     */
    public interface PraiseListener {
        void onPraiseChanged(int commentId, boolean isPraised, int count);
    }

    public void setPraiseListener(PraiseListener listener) {
        this.praiseListener = listener;
    }

    public GVCommentReplyAdapter(Context context, List<GVCommentReply> data, CommentContract.CommentPresenter presenter) {
        super(R.layout.gv_comments_replys, data);
        this.presenter = presenter;
    }

    @SuppressLint("CheckResult")
    @Override
    public void convert(GVCommentReplyAdapter.MyViewHolder helper, GVCommentReply reply) {
        // The frame is drawn only when there is a frame object with a non-empty URL. Otherwise
        // INVISIBLE keeps its space, so the avatar and names don't shift.
        if (reply.getHead_frame() != null && !TextUtils.isEmpty(reply.getHead_frame().getUrl())) {
            Glide.with(getContext()).load(reply.getHead_frame().getUrl()).into(helper.headFrame);
            helper.headFrame.setVisibility(View.VISIBLE);
        } else {
            helper.headFrame.setVisibility(View.INVISIBLE);
        }
        Glide.with(getContext()).load(reply.getHead_url()).into(helper.headIcon);
        helper.userName.setText(reply.getUser_nick());
        helper.byUserName.setText(reply.getBy_user_nick());
        helper.praiseCount.setText(String.valueOf(reply.getPraise_num()));
        if (!TextUtils.isEmpty(reply.getContent())) {
            // 设置可以点击链接
            helper.content.setLinksClickable(true);
            // Link spans are set first. When the text contains "face", FaceSpanUtils then works
            // from the raw content into the same view, so it runs after the links are in place.
            GvUrlSpan.setLinkedHtml(getContext(), helper.content, reply.getContent());
            if(reply.getContent().contains("face")){
                FaceSpanUtils.replaceFacesInView(getContext(),reply.getContent(),helper.content);
            }
        }
        helper.time.setText(TimeUtils.formatRelativeTime(reply.getCreate_time()));
        // equals is called on getIs_praise, so it must not be null. Any value other than FLAG_ON
        // shows the empty heart.
        if (reply.getIs_praise().equals(BraroRiaConstants.FLAG_ON)) {
            helper.likeButton.setLiked(true);
            helper.likeButton.setLikeDrawableRes(R.drawable.ic_heart);
        } else {
            helper.likeButton.setLiked(false);
            helper.likeButton.setUnlikeDrawableRes(R.drawable.ic_heart_off);
        }

        // The listener is set again on each bind, and its callbacks capture this row's reply and
        // holder.
        helper.likeButton.setOnLikeListener(new OnLikeListener() {
            @Override
            public void liked(LikeButton likeButton) {
                Log.i(BraroRiaApplication.logTag, "liked: " + reply.getId());
                // 点赞评论
                Map<String, String> map = RequestParams.baseParams(getContext());
                map.put("target_id", String.valueOf(reply.getId()));
                // target_type "2" with flag "1" asks for a praise on this reply. The unLiked path
                // sends flag "2" to remove it.
                map.put("target_type", "2");
                map.put("flag", "1");
                presenter.fetchComments(map, new ResultCallback() {
                    @Override
                    public void onSuccess(Object object) {
                        // The count is changed locally by one rather than read from the response,
                        // e.g. 5 becomes 6. The listener then gets that new value.
                        int praiseNum = reply.getPraise_num();
                        reply.setPraise_num(praiseNum + 1);
                        helper.praiseCount.setText(String.valueOf(reply.getPraise_num()));
                        helper.likeButton.setLiked(true);
                        helper.likeButton.setLikeDrawableRes(R.drawable.ic_heart);
                        praiseListener.onPraiseChanged(reply.getId(), true, reply.getPraise_num());
                    }

                    @Override
                    public void onFailure(String e) {
                        // An empty error still shows a toast, just without a server message.
                        if (TextUtils.isEmpty(e)) {
                            ToastUtils.showToast(getContext(), "");
                        } else {
                            ToastUtils.showToast(getContext(), e);
                        }
                        // Puts the button back to unliked, undoing the state the LikeButton took
                        // on the tap.
                        helper.likeButton.setLiked(false);
                        helper.likeButton.setUnlikeDrawableRes(R.drawable.ic_heart_off);
                    }
                });
            }

            @Override
            public void unLiked(LikeButton likeButton) {
                //取消点赞评论
                Map<String, String> map = RequestParams.baseParams(getContext());
                map.put("target_id", String.valueOf(reply.getId()));
                map.put("target_type", "2");
                map.put("flag", "2");
                presenter.fetchComments(map, new ResultCallback() {
                    @Override
                    public void onSuccess(Object object) {
                        // Mirrors the like path, e.g. 6 becomes 5 on a successful unlike.
                        int praiseNum = reply.getPraise_num();
                        reply.setPraise_num(praiseNum - 1);
                        helper.praiseCount.setText(String.valueOf(reply.getPraise_num()));
                        helper.likeButton.setLiked(false);
                        helper.likeButton.setUnlikeDrawableRes(R.drawable.ic_heart_off);
                        praiseListener.onPraiseChanged(reply.getId(), false, reply.getPraise_num());
                    }

                    @Override
                    public void onFailure(String e) {
                        if (TextUtils.isEmpty(e)) {
                            ToastUtils.showToast(getContext(), "");
                        } else {
                            ToastUtils.showToast(getContext(), e);
                        }
                        // Puts the button back to liked, since the unlike request didn't go
                        // through.
                        helper.likeButton.setLiked(true);
                        helper.likeButton.setLikeDrawableRes(R.drawable.ic_heart);
                    }
                });

            }
        });

        // throttleFirst lets only the first tap in any two-second window through, so a quick
        // double tap posts the reply once. Subscribers on the default EventBus receive the
        // GVCommentReply object itself.
        RxView.clicks(helper.itemLayout).throttleFirst(2, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                EventBus.getDefault().post(reply);
            }
        });
    }


    /**
     * Looks up each row view once by id, so convert can set them directly without repeated
     * lookups.
     */
    public class MyViewHolder extends BaseViewHolder {
        public ImageView headFrame;
        public CircleImageView headIcon;
        public TextView userName;//用户名
        public TextView byUserName;//回复用户的用户名
        public TextView praiseCount;//点赞数
        public TextView content;//评论内容
        public TextView time;//时间
        public LikeButton likeButton;//点赞按钮
        public RelativeLayout itemLayout;//评论项

        public MyViewHolder(View view) {
            super(view);
            headFrame = view.findViewById(R.id.gv_comment_reply_headframe);
            headIcon = view.findViewById(R.id.gv_comment_reply_headIcon);
            userName = view.findViewById(R.id.gv_comment_reply_user_name);
            byUserName = view.findViewById(R.id.gv_comment_reply_user_name_by_name);
            praiseCount = view.findViewById(R.id.gv_comment_reply_star_count);
            content = view.findViewById(R.id.gv_comment_reply_content);
            time = view.findViewById(R.id.gv_comment_reply_time);
            likeButton = view.findViewById(R.id.gv_comment_reply_star);
            itemLayout = view.findViewById(R.id.gv_comments_replys_item);
        }
    }
}
