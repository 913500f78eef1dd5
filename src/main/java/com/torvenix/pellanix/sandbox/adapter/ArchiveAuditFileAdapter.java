/*
 * Binds each shared cloud archive entry to a row showing its title, the uploader's circular avatar
 * and nickname, how long ago it was published, its description, and an audit switch. The switch's
 * text, colour and companion views follow the audit status. Paging support comes from the
 * LoadMoreModule interface.
 */
package com.torvenix.pellanix.sandbox.adapter;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.pellanix.basecommonlib.ImageLoader.BmGlideUtils;
import com.torvenix.pellanix.sandbox.bean.ArchiveAuditFileBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.pellanix.sandbox.R;

import java.util.List;

public class ArchiveAuditFileAdapter extends BaseQuickAdapter<ArchiveAuditFileBean.CloudArchiveShareVosBean, BaseViewHolder>
        implements LoadMoreModule {

    /**
     * These are the audit status values compared in convert. Only TAG_UNDER_REVIEW is tested
     * directly, so any status other than 1, including 0, gets the else-branch styling.
     */
    public static int TAG_WAIT_REVIEW = 0;
    public static int TAG_UNDER_REVIEW = 1;

    public ArchiveAuditFileAdapter(@Nullable List<ArchiveAuditFileBean.CloudArchiveShareVosBean> data) {
        super(R.layout.item_archive_audit_file, data);
    }

    /**
     * DefaultLocale is suppressed because String.format is called without a Locale.
     */
    @SuppressLint("DefaultLocale")
    @Override
    protected void convert(BaseViewHolder baseViewHolder, ArchiveAuditFileBean.CloudArchiveShareVosBean data) {
        if (data == null) {
            return;
        }
        ((TextView) baseViewHolder.getView(R.id.tv_file_name)).setText(data.getTitle());
        ImageView imageView = baseViewHolder.getView(R.id.iv_account_head);
        BmGlideUtils.displayCircleImage(getContext(),data.getAvatar(),imageView);
        ((TextView) baseViewHolder.getView(R.id.tv_account_name)).setText(data.getNickname());
        // A share age of 0 days reads "今日发布" (published today). Any other value, for example 3,
        // reads "3天前发布" (published 3 days ago).
        if (data.getShareDays() == 0) {
            ((TextView) baseViewHolder.getView(R.id.tv_release_time)).setText("今日发布");
        } else {
            ((TextView) baseViewHolder.getView(R.id.tv_release_time)).setText(String.format("%d天前发布", data.getShareDays()));
        }
        ((TextView) baseViewHolder.getView(R.id.tv_file_content)).setText(data.getDescription());
        // Under review, the switch reads "关闭审核" (close review) in red, and the check, split and
        // download views are shown. Otherwise it reads "开启审核" (open review) in blue, and those
        // views become INVISIBLE, which keeps their space so the row layout does not shift.
        if (data.getAuditStatus() == TAG_UNDER_REVIEW) {
            ((TextView) baseViewHolder.getView(R.id.tv_start_check)).setText("关闭审核");
            ((TextView) baseViewHolder.getView(R.id.tv_start_check)).setTextColor(Color.parseColor("#FF3B30"));
            (baseViewHolder.getView(R.id.tv_check)).setVisibility(View.VISIBLE);
            (baseViewHolder.getView(R.id.view_split)).setVisibility(View.VISIBLE);
            (baseViewHolder.getView(R.id.tv_file_down)).setVisibility(View.VISIBLE);
        } else {
            ((TextView) baseViewHolder.getView(R.id.tv_start_check)).setText("开启审核");
            ((TextView) baseViewHolder.getView(R.id.tv_start_check)).setTextColor(Color.parseColor("#0089FF"));
            (baseViewHolder.getView(R.id.tv_check)).setVisibility(View.INVISIBLE);
            (baseViewHolder.getView(R.id.view_split)).setVisibility(View.INVISIBLE);
            (baseViewHolder.getView(R.id.tv_file_down)).setVisibility(View.INVISIBLE);
        }
    }
}
