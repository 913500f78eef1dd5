/*
 * Binds each cloud-archive share that is still going through audit to a row of the same item
 * layout the published list uses, with load-more paging. Name, file, time and description are
 * filled as for published shares. The badge is driven by getAuditStatus instead, compared against
 * the static codes declared below.
 */
package com.torvenix.pellanix.mvp.ui.adapter;

import androidx.annotation.Nullable;

import com.pellanix.basecommonlib.entity.FilePublishedBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.pellanix.help.R;

import java.util.List;

public class MyFilePublishingAdapter extends BaseQuickAdapter<FilePublishedBean.CloudArchiveShareVosBean, BaseViewHolder>
        implements LoadMoreModule {

    /**
     * Audit status codes read by convert: 0 and 1 both count as under review, and 3 counts as
     * failed.
     */
    public static int UNDER_REVIEW0 = 0;   // 审核中
    public static int UNDER_REVIEW = 1;   // 审核中
    public static int AUDIT_FAIL = 3;   // 审核失败

    public MyFilePublishingAdapter(@Nullable List<FilePublishedBean.CloudArchiveShareVosBean> data) {
        super(R.layout.item_my_file_published, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FilePublishedBean.CloudArchiveShareVosBean item) {
        helper.setText(R.id.tv_file_name, item.getTitle());
        helper.setText(R.id.tv_game_name, item.getArchiveFile());
        // Strings of at least ten characters are cut to their first ten; shorter or null values
        // clear the field.
        if (item.getLastModifiedTime() != null && item.getLastModifiedTime().length() >= 10) {
            helper.setText(R.id.tv_file_time, "发布时间：" + item.getLastModifiedTime().substring(0, 10));
        } else {
            helper.setText(R.id.tv_file_time, "");
        }
        helper.setText(com.torvenix.forum.R.id.tv_content, item.getDescription());
        // The badge shows text and colours for statuses 0, 1 and 3; other values hide it, so a
        // recycled row does not keep what it last held.
        helper.setVisible(R.id.tv_file_state, true);
        // Either under-review code gives the same green badge, so a status of 0 and a status of 1
        // look identical in the list.
        if (item.getAuditStatus() == UNDER_REVIEW|| item.getAuditStatus() == UNDER_REVIEW0) {
            helper.setText(R.id.tv_file_state, "审核中");
            helper.setTextColor(R.id.tv_file_state, getContext().getResources().getColor(R.color.color_22A658));
            helper.setBackgroundResource(R.id.tv_file_state, R.drawable.bg_cloud_file_publishing);
        } else if (item.getAuditStatus() == AUDIT_FAIL) {
            helper.setText(R.id.tv_file_state, "审核未通过");
            helper.setTextColor(R.id.tv_file_state, getContext().getResources().getColor(R.color.color_ff3b30));
            helper.setBackgroundResource(R.id.tv_file_state, R.drawable.bg_cloud_file_unpublish);
        } else {
            // Unlike the published adapter, which uses setGone, this hides the badge with
            // setVisible false, so the badge keeps its place in the row.
            helper.setVisible(R.id.tv_file_state, false);
        }
    }
}
