/*
 * Populates a popup list of strings. It highlights the entry at the index given to the constructor
 * with main_color, shows all other entries in grey, and hides the divider under the last entry.
 */
package com.melvoto.mvp.adapter;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.melvoto.R;
import com.pellanix.basecommonlib.adapter.commadapter.CommonAdapter;
import com.pellanix.basecommonlib.adapter.commadapter.ViewHolder;

import java.util.List;

public class HomePopupAdapter extends CommonAdapter<String> {

    /**
     * Index of the highlighted row, fixed at construction. A negative or out-of-range value
     * highlights no row.
     */
    private int select;

    public HomePopupAdapter(Context context, List<String> data,int select) {
        super(context, R.layout.adapter_popup_text, data);
        this.select = select;
    }

    @Override
    protected void convert(ViewHolder holder, String item, int position) {

        // the last item has no divider line
        if (position == mDatas.size() - 1) {
            holder.setVisible(R.id.popup_line,false);
        } else {
            holder.setVisible(R.id.popup_line,true);
        }
        if(select == position){
            holder.setTextColor(R.id.popup_choice, ContextCompat.getColor(mContext, R.color.main_color));
        }else{
            holder.setTextColor(R.id.popup_choice, ContextCompat.getColor(mContext, R.color.color_505050));
        }
        holder.setText(R.id.popup_choice, item);

    }
}
