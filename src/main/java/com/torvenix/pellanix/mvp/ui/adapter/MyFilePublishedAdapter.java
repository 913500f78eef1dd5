/*
 * Binds each published cloud-archive share to one row of the item_my_file_published layout, in a
 * list adapter that also supports load-more paging. Title, archive file and description fill text
 * views directly, and the time is shortened before display. A state badge is shown only for status
 * 1 or status 2, each with its own text colour and background.
 */
package com.torvenix.pellanix.mvp.ui.adapter;

import androidx.annotation.Nullable;

import com.pellanix.basecommonlib.entity.FilePublishedBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.pellanix.help.R;

import java.util.List;

public class MyFilePublishedAdapter extends BaseQuickAdapter<FilePublishedBean.CloudArchiveShareVosBean, BaseViewHolder>
        implements LoadMoreModule {

    public MyFilePublishedAdapter(@Nullable List<FilePublishedBean.CloudArchiveShareVosBean> data) {
        super(R.layout.item_my_file_published, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FilePublishedBean.CloudArchiveShareVosBean item) {
        helper.setText(R.id.tv_file_name, item.getTitle());
        helper.setText(R.id.tv_game_name, item.getArchiveFile());
        // Strings of at least ten characters are cut to their first ten, so a value shorter
        // than ten characters shows an empty time.
        if (item.getLastModifiedTime() != null && item.getLastModifiedTime().length() >= 10) {
            helper.setText(R.id.tv_file_time, "发布时间：" + item.getLastModifiedTime().substring(0, 10));
        } else {
            helper.setText(R.id.tv_file_time, "");
        }
        helper.setText(com.torvenix.forum.R.id.tv_content, item.getDescription());
        // The badge starts hidden on every bind, so a recycled row whose item has a status other
        // than 1 or 2 does not keep an earlier item's badge.
        helper.setGone(R.id.tv_file_state,true);
        // Status 1 and status 2 show the badge with green and red styling respectively.
        if (item.getStatus() == 1){
            helper.setGone(R.id.tv_file_state,false);
            helper.setText(R.id.tv_file_state,"已上架");
            helper.setTextColor(R.id.tv_file_state,getContext().getResources().getColor(R.color.color_22A658));
            helper.setBackgroundResource(R.id.tv_file_state,R.drawable.bg_cloud_file_publishing);
        }else if (item.getStatus() == 2){
            helper.setGone(R.id.tv_file_state,false);
            helper.setText(R.id.tv_file_state,"已下架");
            helper.setTextColor(R.id.tv_file_state,getContext().getResources().getColor(R.color.color_ff3b30));
            helper.setBackgroundResource(R.id.tv_file_state,R.drawable.bg_cloud_file_unpublish);
        }
    }
}
