package com.torvenix.braroria.mvp.view.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.pellanix.braroria.R;
import com.torvenix.braroria.bean.GVShangMoreBean;

import java.util.List;

/**
 * The rows of GVShangMoreActivity: one reward record each (who gave, the words, the amount and
 * when).
 */
public class GVShangMoreAdapter extends BaseQuickAdapter<GVShangMoreBean, BaseViewHolder> {

    public GVShangMoreAdapter(Context context, List<GVShangMoreBean> data) {
        super(R.layout.gv_item_shang_more, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, GVShangMoreBean item) {
        holder.setText(R.id.gv_shang_more_nick, item.getUser_nick());
        holder.setText(R.id.gv_shang_more_words, item.getReward_words());
        holder.setText(R.id.gv_shang_more_dou, item.getSyvimex_dou_num() + "八门豆");
        holder.setText(R.id.gv_shang_more_time, item.getReward_time());
    }
}
