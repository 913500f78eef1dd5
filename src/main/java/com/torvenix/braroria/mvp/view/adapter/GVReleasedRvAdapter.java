package com.torvenix.braroria.mvp.view.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.braroria.bean.GVReleasedBean;
import com.torvenix.braroria.event.ReleaseCommentEvent;
import com.torvenix.braroria.mvp.view.activity.PlayerHomeActivity;
import com.torvenix.braroria.mvp.view.adapter.base.MyBaseQuickAdapter;
import com.torvenix.braroria.weiget.PlayTextureView;
import com.torvenix.pellanix.braroria.R;

import java.util.List;

import app.util.ImageLoader;

/**
 * A player's released videos (his home page), one card each: the common video item, under his name
 * and head, with the reward count under the id his video list reads. Each tap goes
 * to the listener with the code its page switches on: 10005 game, 10006 full screen, 10007 comment,
 * 10008 play, 10009 reward, 10010 like.
 */
public class GVReleasedRvAdapter extends MyBaseQuickAdapter<GVReleasedBean, GVReleasedRvAdapter.MyHolder> {

    /** Whose videos these are when they aren't the page's player's (my own page): name and head. */
    public String headName, head;

    public GVReleasedRvAdapter(Activity activity, List<GVReleasedBean> data) {
        super(R.layout.gv_item_video_released, data, activity);
    }

    @Override
    public void convert(MyHolder holder, GVReleasedBean bean) {
        // the videos are the page's player's: his name and head as his page loaded them
        holder.setText(R.id.tv_gv_common_item_username, headName != null ? headName : PlayerHomeActivity.mHeadName);
        ImageLoader.INSTANCE.loadImage(context, headName != null ? head : PlayerHomeActivity.mHead, (ImageView) holder.getView(R.id.img_gv_common_item_head));
        holder.setText(R.id.tv_gv_common_item_title, bean.getTitle());
        holder.setText(R.id.tv_gv_common_item_time, bean.getCreate_time());
        holder.setText(R.id.tv_gv_common_item_appname, bean.getApp_name());
        holder.setText(R.id.tv_gv_common_item_share, bean.getShare_num());
        holder.setText(R.id.tv_gv_common_item_commentnum, String.valueOf(bean.getComment_num()));
        holder.setText(R.id.tv_gv_released_item_rewardnum, String.valueOf(bean.getBm_dou_num()));
        holder.likeNumText.setText(String.valueOf(bean.getLike_num()));
        holder.likeIcon.setBackgroundResource("1".equals(bean.getIs_like()) ? R.drawable.ic_gv_like_yes : R.drawable.gv_follow_like);
        ImageLoader.INSTANCE.loadImage(context, bean.getVideo_cover_img(), holder.coverImage);
        ImageLoader.INSTANCE.loadImage(context, bean.getApp_icon(), (ImageView) holder.getView(R.id.img_gv_common_item_appicon));
        bindClick(holder, bean, R.id.ll_gv_common_item_app, 10005);
        bindClick(holder, bean, R.id.img_gv_common_item_quanping, 10006);
        bindClick(holder, bean, R.id.rl_gv_common_item_commentnum, 10007);
        bindClick(holder, bean, R.id.rl_gv_common_item_play, 10008);
        bindClick(holder, bean, R.id.rl_gv_common_item_rewardnum, 10009);
        bindClick(holder, bean, R.id.rl_gv_common_item_praisenum, 10010);
    }

    private void bindClick(MyHolder holder, GVReleasedBean bean, int viewId, int type) {
        holder.getView(viewId).setOnClickListener(v -> {
            if (listener != null) {
                listener.onViewClick(bean, holder, type);
            }
        });
    }

    /** A comment written on the comment board counts on the card at the event's position. */
    public void setCommentNum(ReleaseCommentEvent event) {
        if (event.getPosition() >= 0 && event.getPosition() < getData().size()) {
            getData().get(event.getPosition()).setComment_num(event.getCommentNum());
            notifyItemChanged(event.getPosition());
        }
    }

    public class MyHolder extends BaseViewHolder {
        public View videoLayout;
        public ImageView playIcon;
        public ImageView coverImage;
        public PlayTextureView videoView;
        public ImageView likeIcon;
        public TextView likeNumText;

        public MyHolder(View item) {
            super(item);
            videoLayout = item.findViewById(R.id.rl_gv_released_item_play);
            playIcon = item.findViewById(R.id.img_gv_common_item_pause);
            coverImage = item.findViewById(R.id.img_gv_common_item_cover);
            videoView = item.findViewById(R.id.img_gv_common_item_video);
            likeIcon = item.findViewById(R.id.img_gv_common_item_praisenum);
            likeNumText = item.findViewById(R.id.tv_gv_common_item_praisenum);
        }
    }
}
