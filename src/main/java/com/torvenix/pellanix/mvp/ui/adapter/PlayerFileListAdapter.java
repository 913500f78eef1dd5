/*
 * Lists shared cloud archive files in a load-more list and marks the one matching the file path
 * passed to the constructor. convert fills in the title, a circular avatar, the nickname, a
 * release line that joins the share date and the download count, the description and the heat. The
 * marker icon appears only on the row whose new archive path equals the stored path.
 */
package com.torvenix.pellanix.mvp.ui.adapter;

import android.annotation.SuppressLint;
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

public class PlayerFileListAdapter extends BaseQuickAdapter<CloudArchiveShareVosBean, BaseViewHolder> implements LoadMoreModule {
    /**
     * The path compared against each item's getNewCloudArchivePath(); it is fixed at construction,
     * so changing it means building a new adapter.
     */
    private String recentFile;

    public PlayerFileListAdapter(@Nullable List<CloudArchiveShareVosBean> data, String recentFile) {
        super(R.layout.item_player_file, data);
        this.recentFile = recentFile;
    }

    /**
     * String.format with %d uses the default locale, which is why the lint check is suppressed.
     */
    @SuppressLint("DefaultLocale")
    @Override
    protected void convert(BaseViewHolder helper, CloudArchiveShareVosBean item) {
        if (item == null) {
            return;
        }

        helper.setText(R.id.tv_file_name, item.getTitle());
        ImageView accountHead = helper.getView(R.id.iv_account_head);
        BmGlideUtils.displayCircleImage(getContext(), item.getAvatar(), accountHead);
        helper.setText(R.id.tv_account_name, item.getNickname());

        String shareDate = item.getShareDate();
        int downloadNum = item.getDownloadNum();
        // A count of 0 shows only the date. A count of 12 shows "date · 12次下载".
        if (downloadNum <= 0) {
            helper.setText(R.id.tv_release_time, shareDate);
        } else {
            helper.setText(R.id.tv_release_time, String.format("%s · %s", shareDate, String.format("%d次下载", downloadNum)));
        }

        // TextUtils.equals is null-safe and treats two nulls as equal, so a null recentFile marks
        // every item whose path is also null.
        boolean isCurrentFile = TextUtils.equals(recentFile, item.getNewCloudArchivePath());
        if (isCurrentFile) {
            helper.setGone(R.id.iv_recent_down, false);
        } else {
            helper.setGone(R.id.iv_recent_down, true);
        }

        helper.setText(R.id.tv_file_content, item.getDescription());
        // A heat of 35 shows "35℃". Zero or less hides the field with GONE.
        if (item.getArchiveHeat() > 0) {
            helper.setText(R.id.tv_cloud_file_hot, String.format("%d℃", item.getArchiveHeat()));
            helper.setGone(R.id.tv_cloud_file_hot, false);
        } else {
            helper.setGone(R.id.tv_cloud_file_hot, true);
        }
    }
}
