/*
 * Renders filter options as strings and highlights the one at selectIndex with an indicator view
 * and main_color text. setSelectIndex stores a new index and rebinds every row, so the previous
 * highlight is cleared.
 */
package com.torvenix.pellanix.mvp.ui.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.pellanix.help.R;

import java.util.List;

/**
 * 分类筛选item
 */
public class ItemSelectAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * Starts at 0, so the first option is highlighted initially. An index that matches no row
     * leaves every row unhighlighted.
     */
    private int selectIndex = 0;//选中筛选项索引

    public ItemSelectAdapter(@Nullable List<String> data) {
        super(R.layout.item_type_select, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_type_name, item);
        if (helper.getAdapterPosition() == selectIndex) {
            helper.setVisible(R.id.view_type_selected, true);
            helper.setTextColor(R.id.tv_type_name, getContext().getResources().getColor(com.torvenix.basecommonres.R.color.main_color));
        } else {
            helper.setVisible(R.id.view_type_selected, false);
            helper.setTextColor(R.id.tv_type_name, getContext().getResources().getColor(com.torvenix.forum.R.color.color_505050));
        }

    }

    /**
     * 设置选中项索引
     *
     * @param selectIndex
     */
    public void setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex;
        // A full refresh is used because both the old row and the new row must change.
        notifyDataSetChanged();
    }
}
