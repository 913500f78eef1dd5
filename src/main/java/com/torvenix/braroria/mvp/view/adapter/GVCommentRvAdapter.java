/*
 * Binds GVCommentBean items into adapter_comment_item rows, showing comment and like counts,
 * content, relative creation time and the video cover. Row taps are forwarded to the base
 * adapter's listener with action code 1.
 */
package com.torvenix.braroria.mvp.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.pellanix.braroria.R;
import com.torvenix.braroria.bean.GVCommentBean;
import com.torvenix.braroria.mvp.view.adapter.base.MyBaseQuickAdapter;

import java.util.List;

import app.common.util.TimeUtils;

/**
 * 类描述   : 评论列表的适配器
 */

public class GVCommentRvAdapter extends MyBaseQuickAdapter<GVCommentBean, GVCommentRvAdapter.MyHolder> {


    /**
     * Passes the context to MyBaseQuickAdapter, which supplies the context field used below for
     * Glide.
     */
    public GVCommentRvAdapter(Context context, List<GVCommentBean> data) {


        super(R.layout.adapter_comment_item, data, context);

    }

    @Override
    public void convert(final MyHolder holder, final GVCommentBean bean) {
        // Both counts go through formatCount, so values of 10000 and above are shown scaled down.
        holder.commentNum.setText(formatCount(bean.getComment_num()));
        holder.praiseNum.setText(formatCount(bean.getLike_num()));

        holder.contentText.setText(bean.getContent());
        TimeUtils.parseDateMinute(bean.getCreate_time());
        String timer = TimeUtils.formatRelativeTime(bean.getCreate_time());
        holder.createTime.setText(timer);

        Glide.with(context).load(bean.getVideo_cover_img()).into(holder.coverImage);

        //清单列表项的点击事件
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps do nothing until a listener has been set on the base adapter. The third
                // argument, 1, tells the listener which action fired.
                if (listener != null) {
                    listener.onViewClick(bean, holder, 1);
                }
            }
        });


    }


    /**
     * Counts below 10000 are truncated to a whole number, e.g. 9876.6 shows as 9876. Larger counts
     * are divided by 10000 before formatting.
     */
    public String formatCount(float count) {
        if (count < 10000) {
            return String.valueOf((int) count);
        }
        String countString = String.format("", (double) (count / 10000));
        countString += "";
        return countString;
    }

    /**
     * Only the views looked up in the constructor are bound. itemLayout must exist in the layout,
     * since convert sets a click listener on it.
     */
    public class MyHolder extends BaseViewHolder {
        public TextView titleText;
        public TextView nameText;
        public TextView createTime;
        public TextView contentText;
        public TextView commentNum;
        public TextView praiseNum;
        public ImageView praiseIcon;
        public ImageView coverImage;
        public TextView tagText;
        public LinearLayout itemLayout;

        public MyHolder(View view) {
            super(view);
            itemLayout = (LinearLayout) view.findViewById(R.id.ll_gv_comment_layout);
            createTime = (TextView) view.findViewById(R.id.tv_gv_comment_createtime);
            contentText = (TextView) view.findViewById(R.id.tv_gv_comment_content);
            coverImage = (ImageView) view.findViewById(R.id.img_gv_comment_cover);
            commentNum = (TextView) view.findViewById(R.id.tv_gv_comment_comment_num);
            praiseNum = (TextView) view.findViewById(R.id.tv_gv_comment_praise_num);
            praiseIcon = (ImageView) view.findViewById(R.id.img_gv_comment_praise);

        }
    }
}
