/*
 * Binds notice rows for a list that pages in more items through LoadMoreModule. Each row shows a
 * circular icon, type, push time, HTML-rendered title and introduction, and an optional cover
 * image. Colors, the arrow icon and the red dot depend on whether the notice is unread and not
 * expired.
 */
package com.torvenix.pellanix.mvp.ui.adapter.messageCenter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.pellanix.basecommonlib.ImageLoader.BmImageLoader;
import com.pellanix.basecommonlib.utils.CommonUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.pellanix.msgcenter.bean.UserMessageEntity;
import com.torvenix.pellanix.help.R;

import java.util.List;

public class NoticeAdapter extends BaseQuickAdapter<UserMessageEntity, BaseViewHolder> implements LoadMoreModule {

    public NoticeAdapter(@Nullable List<UserMessageEntity> data) {
        super(R.layout.item_notice, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserMessageEntity item) {
        int readState = item.getReadState();
        ImageView ivIcon = helper.getViewOrNull(R.id.item_notice_icon);
        BmImageLoader.displayCircleImage(getContext(), item.getIcon(), ivIcon);
        helper.setText(R.id.item_notice_type, item.getTypeName());
        helper.setText(R.id.item_notice_time, item.getPushTimeStr());
        helper.setText(R.id.item_notice_title, CommonUtils.fromHtml(item.getTitle()));
        helper.setText(R.id.item_notice_content,CommonUtils.fromHtml(item.getIntroduction()));

        ImageView ivImgCover = helper.getViewOrNull(R.id.item_notice_content_img);
        // Visibility is set in both branches because rows are recycled; a row that showed a cover
        // must hide it when the next item has no image URL.
        if (!TextUtils.isEmpty(item.getImgUrl())){
            if (ivImgCover != null){
                ivImgCover.setVisibility(View.VISIBLE);
                BmImageLoader.displayImage(getContext(), item.getImgUrl(), ivImgCover);
            }
        }else {
            if (ivImgCover != null){
                ivImgCover.setVisibility(View.GONE);
            }
        }
        // Both conditions must hold, e.g. readState 0 and expireFlag 1 gives the dark "unread"
        // style. readState 1, or expireFlag 0 whatever the read state, falls to the grey style.
        if (1 != readState && item.getExpireFlag() != 0){
            //可用未读状态
            helper.setTextColor(R.id.item_notice_type, getContext().getResources().getColor(com.torvenix.basecommonres.R.color.color_909090));
            helper.setTextColor(R.id.item_notice_title, getContext().getResources().getColor(com.torvenix.forum.R.color.color_323232));
            helper.setTextColor(R.id.item_notice_content, getContext().getResources().getColor(com.torvenix.forum.R.color.color_505050));

            TextView itemNoticeClick = helper.getViewOrNull(R.id.item_notice_click);
            if (itemNoticeClick != null){
                itemNoticeClick.setTextColor(getContext().getResources().getColor(com.torvenix.basecommonres.R.color.color_909090));

                // The drawable goes in the right-hand slot (left, top, right, bottom), giving a
                // dark arrow after the text.
                itemNoticeClick.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.ic_arrow_msg_front,0);
            }
            // setGone(false) shows the red dot, which marks the notice as unread.
            helper.setGone(R.id.item_notice_red_point, false);

        }else {
            //不可用已读状态
            helper.setTextColor(R.id.item_notice_type, getContext().getResources().getColor(com.torvenix.braroria.R.color.color_C4C4C4));
            helper.setTextColor(R.id.item_notice_title, getContext().getResources().getColor(com.torvenix.basecommonres.R.color.color_909090));
            helper.setTextColor(R.id.item_notice_content, getContext().getResources().getColor(com.torvenix.basecommonres.R.color.color_909090));

            TextView itemNoticeClick = helper.getViewOrNull(R.id.item_notice_click);
            if (itemNoticeClick != null){
                itemNoticeClick.setTextColor(getContext().getResources().getColor(com.torvenix.braroria.R.color.color_C4C4C4));
                // The light arrow matches the grey text of read or expired notices.
                itemNoticeClick.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.ic_arrow_msg_front_light,0);
            }
            // The red dot is removed from layout for read or expired notices.
            helper.setGone(R.id.item_notice_red_point, true);
        }
    }
}
