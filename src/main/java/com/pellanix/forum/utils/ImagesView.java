/*
 * Renders the title images attached to forum records into a given LinearLayout. Each constructor
 * stores the context and target layout, then calls the matching setImages overload straight away.
 * That overload reads the record's list_title_img list and passes it to the shared
 * ArrayList<TitleInfo> version. The shared version checks that the context is usable, clears the
 * layout, and adds one Glide-loaded ImageView per entry. Building a new instance on the same
 * layout therefore replaces what an earlier one added.
 */
package com.pellanix.forum.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.pellanix.basecommonlib.utils.ConvertUtils;
import com.pellanix.forum.http.bean.forum.BoardInfosBean;
import com.pellanix.forum.http.bean.forum.Comment;
import com.pellanix.forum.http.bean.forum.ForumUser;
import com.pellanix.forum.http.bean.forum.ReplyComment;
import com.pellanix.forum.http.bean.forum.RewardBean;
import com.pellanix.forum.http.bean.forum.RewardRecordinfos;
import com.pellanix.forum.http.bean.forum.TitleInfo;
import com.pellanix.forum.http.bean.forum.TopicInfo;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.torvenix.pellanix.forum.R;

import java.util.ArrayList;

/**
 * All rendering happens inside the constructor, and the class has no other public methods, so
 * callers need not keep the instance.
 */
public class ImagesView {
    private Context mContext;
    /**
     * Target container, emptied and refilled on each render, so any views other code put in it are
     * removed too.
     */
    private LinearLayout mLayoutAll;

    public ImagesView(Context mContext, TopicInfo bean, LinearLayout mLayoutAll) {
        this.mContext = mContext;
        this.mLayoutAll = mLayoutAll;
        setImages(bean);
    }

    public ImagesView(Context mContext, Comment bean, LinearLayout mLayoutAll) {
        this.mContext = mContext;
        this.mLayoutAll = mLayoutAll;
        setImages(bean);
    }






    public ImagesView(Context mContext, RewardRecordinfos bean, LinearLayout mLayoutAll) {
        this.mContext = mContext;
        this.mLayoutAll = mLayoutAll;
        setImages(bean);
    }
    public ImagesView(Context mContext, BoardInfosBean.DataEntity.ListModeratorEntity bean, LinearLayout mLayoutAll) {//版主
        this.mContext = mContext;
        this.mLayoutAll = mLayoutAll;
        setImages(bean);
    }




    public ImagesView(Context mContext, ForumUser bean, LinearLayout mLayoutAll) {
        this.mContext = mContext;
        this.mLayoutAll = mLayoutAll;
        setImages(bean);
    }
    public ImagesView(Context mContext, ReplyComment bean, LinearLayout mLayoutAll) {
        this.mContext = mContext;
        this.mLayoutAll = mLayoutAll;
        setImages(bean);
    }

    /**
     * 赏金排行榜称号
     * @param bean
     * @param mLayoutAll
     */
    public ImagesView(Context mContext, RewardBean.DataEntity.BUserRewardEntity bean, LinearLayout mLayoutAll) {
        this.mContext = mContext;
        this.mLayoutAll = mLayoutAll;
        setImages(bean);
    }
    public ImagesView(Context mContext, ArrayList<TitleInfo> bean, LinearLayout mLayoutAll) {
        this.mContext = mContext;
        this.mLayoutAll = mLayoutAll;
        setImages(bean);
    }
    /**
     * Each bean overload only forwards its list_title_img; a null bean throws NullPointerException
     * here, before any of the checks below run.
     */
    private void setImages(TopicInfo bean) {
        setImages(bean.list_title_img);
    }

    private void setImages(Comment bean) {
        setImages(bean.list_title_img);
    }

    private void setImages(RewardRecordinfos bean) {
        setImages(bean.list_title_img);
    }

    private void setImages(BoardInfosBean.DataEntity.ListModeratorEntity bean) {
        setImages(bean.list_title_img);
    }

    private void setImages(RewardBean.DataEntity.BUserRewardEntity bean) {
        setImages(bean.list_title_img);
    }

    private void setImages(ForumUser bean) {
        setImages(bean.list_title_img);
    }

    private void setImages(ReplyComment bean) {
        setImages(bean.list_title_img);
    }

    private void setImages(ArrayList<TitleInfo> list_title_imgs) {
        // checkContext returns true for a null context or a destroyed Activity, so no views are
        // built and no image loads start for a dead screen.
        if (checkContext(mContext)){
            return;
        }
        if(mLayoutAll == null){
            return;
        }
        // Clearing comes before the empty check, so a null or empty list still removes images left
        // by a previous render.
        mLayoutAll.removeAllViews();
        if (list_title_imgs==null || list_title_imgs.size()<=0){
            return;
        }
        for (int i =0; i<list_title_imgs.size();i++ ){
            ImageView imageView = new ImageView(mContext);
            // ImageView only applies setMaxHeight and setMaxWidth when adjustViewBounds is true.
            imageView.setAdjustViewBounds(true);
            imageView.setScaleType(ImageView.ScaleType.FIT_START);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // Margins are raw pixels, giving every image a 3px left gap, the first one included.
            lp.setMargins(3, 0, 0, 0);
            imageView.setLayoutParams(lp);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            // Caps are 134dp tall and 54dp wide, passed through ConvertUtils.dp2px before being
            // applied.
            imageView.setMaxHeight(ConvertUtils.dp2px(mContext,134.0F));
            imageView.setMaxWidth(ConvertUtils.dp2px(mContext,54.0F));
            // The same drawable is shown while loading and when a load fails, for example for a
            // bad url.
            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.dz_touxian_empty)
                    .error(R.drawable.dz_touxian_empty)
                    .priority(Priority.HIGH);
            Glide.with(mContext).
                    load(list_title_imgs.get(i).url).apply(options).into(imageView);
            mLayoutAll.addView(imageView);
        }
    }
    /**
     * Returns true when the context cannot be used. isDestroyed exists only from API 17, so on
     * older devices an Activity always counts as usable, and non-Activity contexts always pass.
     */
    private static boolean checkContext(Context context) {
        if (context == null) {
            return true;
        }
        if (context instanceof Activity && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return ((Activity) context).isDestroyed();
        }
        return false;
    }

}
