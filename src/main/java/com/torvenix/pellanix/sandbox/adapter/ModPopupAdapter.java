/*
 * Fills popup menu rows from ModMorePopBean items, taking each row's label, text color and icon
 * resource from the bean and showing the update marker only when isUpdate is true.
 */
package com.torvenix.pellanix.sandbox.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.pellanix.basecommonlib.adapter.commadapter.CommonAdapter;
import com.pellanix.basecommonlib.adapter.commadapter.ViewHolder;
import com.torvenix.pellanix.sandbox.R;
import com.torvenix.pellanix.sandbox.bean.ModMorePopBean;

import java.util.List;

public class ModPopupAdapter extends CommonAdapter<ModMorePopBean> {

    public ModPopupAdapter(Context context, List<ModMorePopBean> mDatas) {
        super(context, R.layout.item_pop_img_text, mDatas);
    }

    @Override
    public void convert(ViewHolder holder, ModMorePopBean modMorePopBean, int position) {
        holder.setText(R.id.tv_pop_text, modMorePopBean.getName());
        holder.setTextColor(R.id.tv_pop_text, modMorePopBean.getTextColor());
        ((ImageView) holder.getView(R.id.iv_pop_icon)).setImageResource(modMorePopBean.getImgId());

        ImageView iv_update_red = holder.getView(R.id.iv_update_red);
        // Both branches set visibility, so the marker matches the current item even when a row
        // view is reused; GONE also frees the marker's space.
        if (modMorePopBean.isUpdate()) {
            iv_update_red.setVisibility(View.VISIBLE);
        } else {
            iv_update_red.setVisibility(View.GONE);
        }
    }
}
