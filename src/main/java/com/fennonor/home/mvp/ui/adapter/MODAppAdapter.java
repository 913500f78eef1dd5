/*
 * Binds each AppData entry to a grid cell. The cell gets a right divider (hidden in the first
 * column), an optional badge, the icon with a fallback logo, the name, a delete button or test
 * flag, and an install status label. Delete mode is a single flag; setDel changes it and rebinds
 * every cell. Taps on a cell's delete button pass that cell's position to the callback given at
 * construction.
 */
package com.fennonor.home.mvp.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.syvimex.bean.AppData;
import com.syvimex.bean.PackageAppData;
import com.pellanix.basecommonlib.utils.ChannelUtils;
import com.torvenix.forum.R;
import com.fennonor.adapters.commadapter.CommonAdapter;
import com.fennonor.adapters.commadapter.ViewHolder;
import com.fennonor.interfaces.OnCallbackListener;
import com.fennonor.widgets.CloudPhoneButton;

import java.util.List;

public class MODAppAdapter extends CommonAdapter<AppData> {
    /**
     * When true, deletable items show a delete button instead of their test flag.
     */
    private boolean isDel;
    /**
     * Column count of the grid. It must be nonzero, since convert divides by it.
     */
    private int mGridCount;
    private OnCallbackListener<Integer> onCallbackListener;

    /**
     * The callback may be null; delete taps are then ignored.
     */
    public MODAppAdapter(Context context, int layout, List<AppData> datas, int gridCount, OnCallbackListener onCallbackListener) {
        super(context, layout, datas);
        mGridCount = gridCount;
        this.onCallbackListener = onCallbackListener;
    }

    public void setDel(boolean del) {
        isDel = del;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(ViewHolder holder, AppData appData, final int position) {
        // Hides the right divider for positions that are multiples of the column count. With 4
        // columns, positions 0, 4 and 8 have it hidden.
        if (position % mGridCount == 0) {
            holder.setVisible(R.id.line_right, false);
        } else {
            holder.setVisible(R.id.line_right, true);
        }


        // Checked in order, so the first matching case decides the badge text. Items matching
        // neither case have the badge hidden.
        if (appData instanceof CloudPhoneButton) {
            holder.setVisible(com.torvenix.pellanix.help.R.id.tv_recommend, true);
            holder.setText(com.torvenix.pellanix.help.R.id.tv_recommend, "推荐");
        } else if(appData instanceof PackageAppData && ((PackageAppData)appData).is64apk) {
            holder.setVisible(com.torvenix.pellanix.help.R.id.tv_recommend, true);
            holder.setText(com.torvenix.pellanix.help.R.id.tv_recommend, "64位");
        } else {
            holder.setVisible(com.torvenix.pellanix.help.R.id.tv_recommend, false);
        }

        // An item without an icon falls back to the channel's logo drawable.
        holder.setImageDrawable(R.id.item_app_icon, appData.getIcon() == null ? ChannelUtils.getDrawableLogoIcon(mContext) : appData.getIcon());
        holder.setText(R.id.item_app_name, appData.getName(mContext));

        // The delete button needs both delete mode and a deletable item. The test flag is hidden
        // whenever the button shows.
        if (isDel && appData.canDelete()) {
            holder.setVisible(com.torvenix.pellanix.help.R.id.item_app_del, true);
            holder.setVisible(com.torvenix.pellanix.help.R.id.item_app_test_flag, false);
        } else {
            holder.setVisible(com.torvenix.pellanix.help.R.id.item_app_del, false);
            if (appData.isShowTestFlag()) {
                holder.setVisible(com.torvenix.pellanix.help.R.id.item_app_test_flag, true);
            } else {
                holder.setVisible(com.torvenix.pellanix.help.R.id.item_app_test_flag, false);
            }
        }

        // The listener captures the position of this bind, which is what the callback receives.
        holder.setOnClickListener(com.torvenix.pellanix.help.R.id.item_app_del, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCallbackListener != null){
                    onCallbackListener.onResult(position);
                }
            }
        });

        // The status label appears only for installable items with non-empty install text.
        if (appData.isCanInstall() && !TextUtils.isEmpty(appData.getInstallText())){
            holder.setVisible(com.torvenix.pellanix.help.R.id.item_app_state,true);
            holder.setText(com.torvenix.pellanix.help.R.id.item_app_state,appData.getInstallText());
        }else {
            holder.setVisible(com.torvenix.pellanix.help.R.id.item_app_state,false);
        }
    }
}
