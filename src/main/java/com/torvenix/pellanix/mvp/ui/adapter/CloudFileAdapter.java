/*
 * Binds shared cloud archive rows: title, uploader avatar and name, share date with download
 * count, description and heat. Three adapter-wide settings shape every row. recentFile marks the
 * row whose archive path equals it, isModInstall picks the download button background, and
 * mHighlightArchiveId tints the row whose id matches. setRecentFile and setModInstall rebind all
 * rows themselves.
 */
package com.torvenix.pellanix.mvp.ui.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.pellanix.basecommonlib.ImageLoader.BmGlideUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gf.p.bean.CloudArchiveShareVosBean;
import com.torvenix.pellanix.help.R;

import java.util.List;

public class CloudFileAdapter extends BaseQuickAdapter<CloudArchiveShareVosBean, BaseViewHolder> implements LoadMoreModule {
    /**
     * 最近下载的文件
     */
    private String recentFile;
    /**
     * 是否安装MOD
     */
    private boolean isModInstall;

    private String mHighlightArchiveId;//高亮显示

    public CloudFileAdapter(@Nullable List<CloudArchiveShareVosBean> data, String recentFile, boolean isModInstall) {
        super(R.layout.item_cloud_file, data);
        this.recentFile = recentFile;
        this.isModInstall = isModInstall;
    }

    @Override
    protected void convert(BaseViewHolder holder, CloudArchiveShareVosBean cloudArchiveShareVosBean) {



        if(cloudArchiveShareVosBean==null)  return;

        holder.setText(R.id.tv_file_name, cloudArchiveShareVosBean.getTitle());
        ImageView iv_account_head = holder.getView(R.id.iv_account_head);
        BmGlideUtils.displayCircleImage(getContext(),cloudArchiveShareVosBean.getAvatar(),iv_account_head);
        holder.setText(R.id.tv_account_name,cloudArchiveShareVosBean.getNickname());


        String shareDate = cloudArchiveShareVosBean.getShareDate();
        // A count of zero or less shows the date alone. A count of 12 shows the date, a middle dot
        // and "12次下载".
        if (cloudArchiveShareVosBean.getDownloadNum() <= 0) {
            holder.setText(R.id.tv_release_time, shareDate);
        } else {
            holder.setText(R.id.tv_release_time, String.format("%s · %s", shareDate, String.format("%d次下载", cloudArchiveShareVosBean.getDownloadNum())));
        }

        // TextUtils.equals treats two nulls as equal, so with no recentFile set, a row whose
        // archive path is null also shows the recent badge.
        if (TextUtils.equals(recentFile, cloudArchiveShareVosBean.getNewCloudArchivePath())) {
            holder.setGone(R.id.tv_recent_down, false);
        } else {
            holder.setGone(R.id.tv_recent_down, true);
        }

        if (isModInstall) {
            holder.setBackgroundResource(R.id.tv_file_down, com.torvenix.forum.R.drawable.bm_selector_button_newblue);
        } else {
            holder.setBackgroundResource(R.id.tv_file_down, com.torvenix.forum.R.drawable.bm_button_blue_white);
        }

        //文件简介
        holder.setText(R.id.tv_file_content, cloudArchiveShareVosBean.getDescription());
        //档案热度
        if (cloudArchiveShareVosBean.getArchiveHeat() > 0) {
            // A heat of 35 shows as "35℃"; a heat of zero or less hides the label.
            holder.setText(R.id.tv_cloud_file_hot, String.format("%d℃", cloudArchiveShareVosBean.getArchiveHeat()));
            holder.setGone(R.id.tv_cloud_file_hot, false);
        } else {
            holder.setGone(R.id.tv_cloud_file_hot, true);
        }

        //高亮显示
        if (TextUtils.equals(String.valueOf(cloudArchiveShareVosBean.getId()), getHighlightArchiveId())){
            // The id is compared as text through String.valueOf, so an id of 42 matches a
            // highlight id of "42".
            holder.setBackgroundResource(R.id.cl_root_container, com.torvenix.forum.R.drawable.bm_shape_bg_color_fff3ea_r12);
        }else {
            holder.setBackgroundResource(R.id.cl_root_container, com.torvenix.forum.R.drawable.bm_shape_bg_color_white_r12);
        }
    }


    public void setRecentFile(String recentFile) {
        this.recentFile = recentFile;
        notifyDataSetChanged();
    }

    public boolean isModInstall() {
        return isModInstall;
    }

    public void setModInstall(boolean modInstall) {
        isModInstall = modInstall;
        notifyDataSetChanged();
    }


    public String getHighlightArchiveId() {
        return mHighlightArchiveId;
    }

    /**
     * Only stores the id and does not call notifyDataSetChanged, so rows change tint on their next
     * bind; the caller must refresh the list for the change to show at once.
     */
    public void setHighlightArchiveId(String mHighlightArchiveId) {
        this.mHighlightArchiveId = mHighlightArchiveId;
    }
}
