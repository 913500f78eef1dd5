/*
 * Binds each follower entry to one row of the fans layout, showing nickname, like count, video
 * count, avatar, optional avatar frame and a follow-state button. convert picks the button's text
 * and style from the entry's follow state and hides the button when the row is the logged-in user,
 * whose id comes from SystemUserCache. A tap on the button is passed to the adapter's listener
 * with FOLLOW_CLICK_CODE. A tap on the avatar area opens the forum user page through ARouter,
 * unless the row is the logged-in user.
 */
package com.torvenix.braroria.mvp.view.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.pellanix.braroria.R;
import com.torvenix.braroria.bean.GVFansBean;
import com.torvenix.braroria.mvp.view.adapter.base.MyBaseQuickAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import app.util.ImageLoader2;
import com.alibaba.android.arouter.launcher.ARouter;
import app.download.util.CommonUtils;
import com.pellanix.basecommonlib.utils.SystemUserCache;

public class GVMyAttentionRvAdapter extends MyBaseQuickAdapter<GVFansBean, GVMyAttentionRvAdapter.MyHolder> {

    /**
     * Passed to the listener's onViewClick so the receiver can tell a follow-button tap from other
     * click codes.
     */
    public static final int FOLLOW_CLICK_CODE = 10000;

    public Context context;

    public GVMyAttentionRvAdapter(Context context, List<GVFansBean> data) {
        super(R.layout.adapter_fans_item, data, context);
        this.context = context;
    }

    @Override
    public void convert(final MyHolder holder, final GVFansBean bean) {
        holder.userName.setText(bean.getUser_nick());
        holder.fansNum.setText(String.valueOf(bean.getLike_num()));
        holder.videoNum.setText(String.valueOf(bean.getVideo_num()));

        //设置关注文字
        Resources res = context.getResources();
        // A null or empty follow state is written back into the bean as "1", so anything reading
        // the bean later, such as the follow-click handler, sees it as already followed, matching
        // what the button shows.
        if (TextUtils.isEmpty(bean.getFollow_state())) {   //默认值显示
            bean.setFollow_state("1");  //注意默认值是 已关注

            holder.attentionText.setText(res.getString(R.string.gv_fans_attention_yes));
            holder.attentionText.setBackground(res.getDrawable(R.drawable.shape_tv_attention_yes));
            holder.attentionText.setTextColor(res.getColor(R.color.braroria_txt_505050));
        } else {
            if (bean.getFollow_state().equals("1")) {  //1 = 已关注
                holder.attentionText.setText(res.getString(R.string.gv_fans_attention_yes));
                holder.attentionText.setBackground(res.getDrawable(R.drawable.shape_tv_attention_yes));
                holder.attentionText.setTextColor(res.getColor(R.color.braroria_txt_505050));
            } else if (bean.getFollow_state().equals("2")) {  //  2 = 互相关注
                holder.attentionText.setText(res.getString(R.string.gv_fans_attention_both));
                holder.attentionText.setBackground(res.getDrawable(R.drawable.shape_tv_attention_yes));
                holder.attentionText.setTextColor(res.getColor(R.color.braroria_txt_505050));
            } else if (bean.getFollow_state().equals("0")) {//  0 = 未关注
                holder.attentionText.setText(res.getString(R.string.gv_fans_attention_no));
                holder.attentionText.setBackground(res.getDrawable(R.drawable.shape_tv_attention_no));
                holder.attentionText.setTextColor(res.getColor(R.color.braroria_txt_ffffff));
            }
        }
        //我不能关注我自己
        if (!TextUtils.equals(String.valueOf(SystemUserCache.loadUserCache().userId), bean.getUser_id())) {
            holder.attentionText.setVisibility(View.VISIBLE);
        } else {
            holder.attentionText.setVisibility(View.GONE);
        }

        //设置头像
        ImageLoader2.INSTANCE.loadImage(context, bean.getHead_url(), holder.headImage, -1);

        //设置头像框
        String headFrameUrl = bean.getHead_frame() == null ? "" : bean.getHead_frame().getUrl();
        // A missing frame object becomes "" above and lands here. INVISIBLE rather than GONE keeps
        // the frame's space in the layout, so the avatar does not shift.
        if (TextUtils.isEmpty(headFrameUrl)) {
            holder.headFrame.setVisibility(View.INVISIBLE);
        } else {
            holder.headFrame.setVisibility(View.VISIBLE);
            ImageLoader2.INSTANCE.loadImage(context, headFrameUrl, holder.headFrame, -1);
        }

        //关注按钮点击
        holder.attentionText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional; with none set, a follow tap does nothing.
                if (listener != null) {
                    listener.onViewClick(bean, holder, FOLLOW_CLICK_CODE);
                }
            }
        });

        //打开用户详情
        holder.headLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the visibility check above, this one compares numerically. A user id that
                // is missing or not numeric parses to 0, so the tap is ignored only when the
                // cached user id is also 0.
                if (SystemUserCache.loadUserCache().userId == CommonUtils.parseIntOrDefault(bean.getUser_id(), 0)) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("byUserId", String.valueOf(bean.getUser_id()));
                ARouter.getInstance().build("/forum/ForumUserActivity").with(bundle).navigation();
            }
        });
    }

    /**
     * Looks up each row view by id once per inflated item, so convert can rebind recycled rows
     * without searching the view tree again.
     */
    public class MyHolder extends BaseViewHolder {
        public RelativeLayout headLayout;
        public TextView userName;
        public TextView fansNum;
        public TextView videoNum;
        public TextView attentionText;
        public ImageView headFrame;
        public CircleImageView headImage;

        public MyHolder(View item) {
            super(item);

            headLayout = (RelativeLayout) item.findViewById(R.id.ll_gv_fans_head);
            userName = (TextView) item.findViewById(R.id.tv_gv_fans_user_name);
            fansNum = (TextView) item.findViewById(R.id.tv_gv_fans_fans_num);
            videoNum = (TextView) item.findViewById(R.id.tv_gv_fans_video_num);
            attentionText = (TextView) item.findViewById(R.id.tv_gv_fans_isattention);
            headFrame = (ImageView) item.findViewById(R.id.img_gv_att_headframe);
            headImage = (CircleImageView) item.findViewById(R.id.img_gv_att_head);
        }
    }

}
