package com.torvenix.pellanix.sandbox.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.pellanix.sandbox.R;
import com.torvenix.pellanix.sandbox.bean.ArchiveBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * The archive tags in a grid (the player-archive filter and the audit dialog): a tap selects or
 * deselects a tag (its selectStat); the selection is read as ids and as names, each joined by
 * commas in the list's order.
 */
public class ArchiveItemAdapter extends BaseQuickAdapter<ArchiveBean, BaseViewHolder> {

    public ArchiveItemAdapter(List<ArchiveBean> data) {
        super(R.layout.item_archive_tag, data);
        setOnItemClickListener((adapter, view, position) -> {
            ArchiveBean bean = getItem(position);
            bean.setSelectStat(!Boolean.TRUE.equals(bean.getSelectStat()));
            notifyItemChanged(position);
        });
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, ArchiveBean item) {
        boolean selected = Boolean.TRUE.equals(item.getSelectStat());
        TextView tag = helper.getView(R.id.tv_archive_tag);
        tag.setText(item.getName());
        tag.setTextColor(Color.parseColor(selected ? "#0089FF" : "#505050"));
        tag.setBackgroundColor(Color.parseColor(selected ? "#E5F3FF" : "#F5F5F5"));
    }

    /** Deselects every tag. */
    public void reset() {
        for (ArchiveBean bean : getData()) {
            bean.setSelectStat(false);
        }
        notifyDataSetChanged();
    }

    /** The selected tags' ids, e.g. "2,5"; "" when none is selected. */
    public String getSelectList() {
        StringBuilder ids = new StringBuilder();
        for (ArchiveBean bean : getData()) {
            if (Boolean.TRUE.equals(bean.getSelectStat())) {
                ids.append(ids.length() > 0 ? "," : "").append(bean.getId());
            }
        }
        return ids.toString();
    }

    /** The selected tags' names, joined the same way. */
    public String getSelectListTitle() {
        StringBuilder names = new StringBuilder();
        for (ArchiveBean bean : getData()) {
            if (Boolean.TRUE.equals(bean.getSelectStat())) {
                names.append(names.length() > 0 ? "," : "").append(bean.getName());
            }
        }
        return names.toString();
    }
}
