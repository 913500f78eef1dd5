/*
 * Shows one earnings record per row: its date string and the amount as a "+N" figure followed by a
 * unit label, with both parts colored through HTML font tags. Rows use the custom view holder
 * defined here, which looks up the two text views once when it is built, so convert() writes to
 * them directly.
 */
package com.torvenix.forum.find.concerns.ui.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.pellanix.forum.R;
import com.torvenix.forum.user.earnings.bean.VideoEarningsEntity;

import java.util.List;

public class VideoEarningsAdapter extends BaseQuickAdapter<VideoEarningsEntity.VideoEarningsBean, VideoEarningsAdapter.VEarningsViewHolder> implements LoadMoreModule {

    public Context context;

    public VideoEarningsAdapter(Context context, int layoutResId, @Nullable List<VideoEarningsEntity.VideoEarningsBean> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    public void convert(VEarningsViewHolder helper, final VideoEarningsEntity.VideoEarningsBean item) {
        helper.dateText.setText(item.getCreate_time_str());
        // For example, a value of 5 renders as "+5" in the first color, then the unit label in the
        // second.
        helper.amountText.setText(Html.fromHtml("<font color='#0089FF'>" +
                "+"+ item.getDou_num() +
                "</font><font color='#323232'>" + "八门豆" + "</font>"));

    }

    /**
     * Caches the date and amount views so convert() can write to them without a lookup on every
     * bind.
     */
    public class VEarningsViewHolder extends BaseViewHolder{
        public TextView dateText;
        public TextView amountText;

        public VEarningsViewHolder(View itemView) {
            super(itemView);
            dateText = (TextView)itemView.findViewById(R.id.tv_reward_date);
            amountText = (TextView)itemView.findViewById(R.id.tv_reward_amount);
        }
    }
}
