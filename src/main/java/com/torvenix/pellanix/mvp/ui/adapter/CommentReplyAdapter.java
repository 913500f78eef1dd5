/*
 * Renders each reply to a comment: avatar, author name (with the literal 回复 and a target name when
 * the reply answers someone), a marker when the author matches the id passed to getUserId, floor,
 * content, time, praise count, an optional reward badge, an image grid, and a report entry hidden
 * for the current user's own replies. Tapping the thumb plays the ShineButton animation, raises
 * the count locally, marks the item praised and sends the praise through the presenter. The
 * thematic flag picks specialPraise or appPraise. Praise state lives on the item, so a rebind
 * after the tap shows the checked icon and a disabled thumb.
 */
package com.torvenix.pellanix.mvp.ui.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvoto.constant.AtConstants;
import com.pellanix.basecommonlib.ImageLoader.BmImageLoader;
import com.pellanix.basecommonlib.utils.DateUtils;
import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.pellanix.basecommonlib.widget.RotateTextView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jakewharton.rxbinding2.view.RxView;
import com.torvenix.pellanix.appcenter.data.bean.comment.CommentFileListInfo;
import com.torvenix.pellanix.appcenter.data.bean.comment.CommentReplyListInfo;
import com.torvenix.pellanix.appcenter.ui.adapter.CommentAdapter;
import com.torvenix.pellanix.help.R;
import com.torvenix.pellanix.mvp.contract.CommentDetailContract;
import com.torvenix.pellanix.appcenter.ui.view.divider.GridLayoutDivider;
import com.torvenix.pellanix.util.MD5Util;
import com.torvenix.pellanix.basecommons.weight.shinebutton.ShineButton;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class CommentReplyAdapter extends BaseQuickAdapter<CommentReplyListInfo, BaseViewHolder> implements LoadMoreModule {

    /**
     * Receives the praise requests; the same presenter serves every row.
     */
    private CommentDetailContract.Presenter mPresenter;
    /**
     * When true, taps go to specialPraise instead of appPraise.
     */
    private boolean mIsThematic;
    /**
     * Shared by every image grid this adapter sets up; setImgs removes it before adding it, so a
     * recycled grid carries it only once.
     */
    private GridLayoutDivider mDivider;
    private int mUserId;//评论帖子的用户ID

    /**
     * Stores the id that each reply's userId is compared with to show img_landlord; until this is
     * called it stays 0.
     */
    public void getUserId(int userId){
        mUserId = userId;
    }

    public CommentReplyAdapter(@Nullable List<CommentReplyListInfo> data, CommentDetailContract.Presenter presenter, boolean
            isThematic, GridLayoutDivider divider) {
        super(R.layout.comment_detail_item, data);
        mPresenter = presenter;
        mIsThematic = isThematic;
        mDivider = divider;
    }

    @SuppressLint("CheckResult")
    @Override
    protected void convert(BaseViewHolder holder, CommentReplyListInfo item) {
        // The avatar, landlord marker and name are set only when user info is present; otherwise
        // those views are left untouched.
        if(!ObjectUtils.isEmpty(item.getUserInfo())){
            if(!TextUtils.isEmpty(item.getUserInfo().getHeadUrl())){
                BmImageLoader.displayCircleImage(getContext(), item.getUserInfo().getHeadUrl(), (ImageView) holder.getViewOrNull(R.id.comment_detail_item_userImg),com.torvenix.braroria.R.drawable.weidenglu_touxiang);
            } else {
                // With no head URL, the string "0" is passed in place of a URL.
                BmImageLoader.displayCircleHeadPortrait(getContext(), String.valueOf(0), (ImageView) holder.getViewOrNull(R.id.comment_detail_item_userImg));
            }
            /**显示楼主标签*/
            if(mUserId == item.getUserId()){
                // setGone(false) shows the view; setGone(true) hides it.
                holder.setGone(R.id.img_landlord, false);
            } else {
                holder.setGone(R.id.img_landlord, true);
            }
            //用户名 回复 被回复用户名 样式
            String replayNickName = "";
            if(!TextUtils.isEmpty(item.getReplayUserName())){
                replayNickName = item.getReplayUserName();
                // Builds the author, the literal 回复 and the replied-to name as one black-font HTML
                // string, with both names concatenated into the markup as they are.
                holder. setText(R.id.comment_detail_item_userName, Html.fromHtml("<font color=\"#000000\">"+item.getUserInfo().getUserName()+"</font>"
                        +" <font  color=\"#000000\">回复</font> <font  color=\"#000000\">"+replayNickName+"</font>"));
            } else {
                // Without a reply target, only the author name is shown, with its color set to
                // black explicitly.
                holder.setTextColor(R.id.comment_detail_item_userName, getContext().getResources().getColor(com.valretix.ads.lib.R.color.black));
                holder.setText(R.id.comment_detail_item_userName, item.getUserInfo().getUserName());
            }
        }

        // The floor label is the level followed by the floor string; for example, level 3 gives
        // "3" and then that text.
        holder.setText(R.id.comment_detail_item_level, item.getLevel()+getContext().getString(R.string.floor));
        holder.setText(R.id.comment_detail_item_content, item.getContent());

        Date date = new Date();
        // createTime is taken as epoch milliseconds.
        date.setTime(item.getCreateTime());
        holder.setText(R.id.comment_detail_item_time, DateUtils.getTimeNewFormatText(date));

        // The count text is written only when the count object exists.
        if(!ObjectUtils.isEmpty(item.getCommentCount())){
            holder.setText(R.id.comment_detail_item_star, String.valueOf(item.getCommentCount().getPraiseCount()));
        }

        /**
         * 用户悬赏的回复
         */
        RotateTextView mRotateTextView = holder.getViewOrNull(R.id.rtv_reward_number);
        // The badge shows only when the tag equals AtConstants.COMMON_THREE and the reward amount
        // is positive. For example, amount 50 shows "50八门豆" in orange on the select_reply
        // background; every other case hides it.
        if (item.getTag() == AtConstants.COMMON_THREE) {
            if (!ObjectUtils.isEmpty(item.getCommentReward()) && item.getCommentReward().getAmount() > 0) {
                holder.setText(R.id.rtv_reward_number, item.getCommentReward().getAmount() + "八门豆");
                mRotateTextView.setBackground(getContext().getResources().getDrawable(R.drawable.select_reply));
                mRotateTextView.setTextColor(getContext().getResources().getColor(R.color.color_FF9800));
                holder.setGone(R.id.rtv_reward_number, false);

            } else {
                holder.setGone(R.id.rtv_reward_number, true);
            }
        } else {
            holder.setGone(R.id.rtv_reward_number, true);
        }

        ShineButton images = (ShineButton) holder.getViewOrNull(R.id.comment_detail_item_star_img);
        // attachActivity casts the context to Activity, so this adapter must be created with an Activity
        // context.
        images.attachActivity((Activity) getContext());
        holder.getViewOrNull(R.id.comment_detail_item_star_img_iv).setClickable(false);
        holder.getViewOrNull(R.id.comment_detail_item_star_img).setClickable(false);
        // Tagging the button with this item lets the delayed task below detect that the recycled
        // view was rebound to another reply.
        images.setTag(R.id.comment_detail_item_star_img, item);
        // A positive praise value shows the checked icon after 200 ms and disables the thumb.
        // setEnabled(false) is what stops taps, because attaching the click stream below makes the
        // view clickable again.
        if (item.getPraise() > 0) {
            images.postDelayed(() -> {
                // Skips the icon change if the view was rebound to a different item within the 200
                // ms delay.
                if (images.getTag(R.id.comment_detail_item_star_img) != item) return;
                holder.getViewOrNull(R.id.comment_detail_item_star_img).setOnClickListener(null);
                images.setImageResource(com.torvenix.forum.R.drawable.ic_thumb_checked);
            }, 200);
            holder.getViewOrNull(R.id.comment_detail_item_star_img_iv).setClickable(false);
            holder.getViewOrNull(R.id.comment_detail_item_star_img_iv).setFocusable(false);
            holder.getViewOrNull(R.id.comment_detail_item_star_img_iv).setEnabled(false);


        } else {
            // Unpraised rows get the unchecked icon at once and re-enable a thumb that a
            // previously bound praised item may have disabled.
            images.setImageResource(com.torvenix.forum.R.drawable.ic_thumb_uncheck);
            holder.getViewOrNull(R.id.comment_detail_item_star_img_iv).setClickable(true);
            holder.getViewOrNull(R.id.comment_detail_item_star_img_iv).setFocusable(true);
            holder.getViewOrNull(R.id.comment_detail_item_star_img_iv).setEnabled(true);
        }

        List<CommentFileListInfo> files = item.getCommentFileList();
        // The image grid shows only for a non-null, non-empty file list.
        if (files != null && files.size() != 0) {
            holder.setGone(R.id.commemt_detail_item_imgs, false);
            setImgs(getContext(), files, (RecyclerView) holder.getViewOrNull(R.id.commemt_detail_item_imgs));
        } else {
            holder.setGone(R.id.commemt_detail_item_imgs, true);
        }

        // The report entry is hidden when the cached system user id equals the reply's author id.
        if (SystemUserCache.getSystemUserCache().id == item.getUserId()) {
           holder.setGone(R.id.comment_item_report, true);
        } else {
            holder.setGone(R.id.comment_item_report, false);
        }

        //防止重复点击
        RxView.clicks(holder.getViewOrNull(R.id.comment_detail_item_star_img_iv))
                .throttleFirst(AtConstants.COMMON_ONE, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {
                    // Runs on the main thread, at most once per AtConstants.COMMON_ONE-second
                    // window of taps; each bind subscribes again to this row's thumb view.
                    images.playShineAnimation();
                    //设置延迟为了保证动画播放完成，然后再去设置setOnClickListener
                    images.postDelayed(() -> {
                        images.setOnClickListener(null);
                        images.setImageResource(com.torvenix.forum.R.drawable.ic_thumb_checked);

                    }, 200);

                    // Disabling the thumb right away blocks further praise taps on this row.
                    holder.getViewOrNull(R.id.comment_detail_item_star_img_iv).setClickable(false);
                    holder.getViewOrNull(R.id.comment_detail_item_star_img_iv).setFocusable(false);
                    holder.getViewOrNull(R.id.comment_detail_item_star_img_iv).setEnabled(false);
                    // Counts go up locally before the request when the count object is present.
                    if (!ObjectUtils.isEmpty(item.getCommentCount())) {
                        // For example, a count of 7 becomes 8 and is shown immediately.
                        int currentNum = item.getCommentCount().getPraiseCount() + 1;
                        item.getCommentCount().setPraiseCount(currentNum);

                        holder.setText(R.id.comment_detail_item_star, String.valueOf(item.getCommentCount().getPraiseCount()));
                    }
                    // Marks the item praised so that a later rebind takes the checked branch
                    // above.
                    item.setPraise(1);
                    // The request carries the shared public parameters plus this reply's id.
                    Map<String, Object> paramsMap = MD5Util.getPublicParams(getContext());
                    paramsMap.put("id", item.getId());
                    // Both presenter calls get false as their second argument.
                    if (mIsThematic) {
                        mPresenter.specialPraise(paramsMap, false);
                    } else {

                        mPresenter.appPraise(paramsMap, false);
                    }
                });
    }

    /**
     * Fills the row's RecyclerView with a three-column grid of the reply's images. Flowable.just
     * with no scheduler runs the filter and the subscriber synchronously on the caller's thread,
     * so the grid is set up before convert returns.
     */
    @SuppressLint("CheckResult")
    private void setImgs(Context context, List<CommentFileListInfo> data, RecyclerView view) {

        if (data != null && data.size() > 0) {
            Flowable.just(data)
                    .filter(list -> {
                        if (list == null || list.size() <= 0)
                            return false;
                        return true;
                    })
                    .subscribe(datas -> {
                        view.setLayoutManager(new GridLayoutManager(context, 3));
                        // A new grid adapter is made on each bind, and it is given the list both
                        // in its constructor and through setNewData.
                        CommentAdapter adapter = new CommentAdapter(data);
                        adapter.setNewData(datas);
                        view.setAdapter(adapter);
                        view.setHasFixedSize(false);//不固定
                        view.setNestedScrollingEnabled(false);//设置禁止滚动
                        // Removing before adding keeps the shared divider from stacking when a
                        // recycled view is set up again.
                        view.removeItemDecoration(mDivider);
                        view.addItemDecoration(mDivider);
                        view.setVisibility(View.VISIBLE);
                    });
        }
    }
}
