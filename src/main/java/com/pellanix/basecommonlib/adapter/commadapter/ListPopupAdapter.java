package com.pellanix.basecommonlib.adapter.commadapter;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.pellanix.basecommonlib.R;
import com.torvenix.pellanix.basecommons.bean.ReportReasonEntity;

import java.util.List;

/**
 * Popup list of report reasons; the row at index select is highlighted and the rest use the normal
 * text color.
 */
public class ListPopupAdapter extends CommonAdapter<ReportReasonEntity> {

    private int select;
    /**
     * select is compared with row positions, so a value outside the list range highlights no row.
     */
    public ListPopupAdapter(Context context, List<ReportReasonEntity> datas,int select) {
        super(context, R.layout.adapter_popup_list, datas);
        this.select=select;
    }

    @Override
    protected void convert(ViewHolder holder, ReportReasonEntity results, int position) {

        // hide the divider below the last item
        if (position == mDatas.size() - 1) {
            // The divider is hidden here and made visible again for other rows, so a reused holder
            // never keeps it hidden.
            holder.setVisible(R.id.popup_line, false);
        } else {
            holder.setVisible(R.id.popup_line, true);
        }
        // Both branches set a color, so a reused holder never keeps the highlight from an earlier
        // row.
        if(select==position){
            holder.setTextColor(R.id.popup_choice, ContextCompat.getColor(mContext,R.color.main_color));
        }else{
            holder.setTextColor(R.id.popup_choice, ContextCompat.getColor(mContext,R.color.color_505050));
        }
        holder.setText(R.id.popup_choice,results.getContent());
    }
}
