/*
 * Binds each popup menu entry's name, text colour and icon resource to the item_pop_img_text row
 * layout.
 */
package com.fennonor.home.mvp.ui.adapter;

import android.content.Context;

import com.pellanix.basecommonlib.adapter.commadapter.CommonAdapter;
import com.pellanix.basecommonlib.adapter.commadapter.ViewHolder;
import com.torvenix.pellanix.help.R;
import com.fennonor.home.mvp.model.entity.ModMorePopBean;

import java.util.List;

public class ModPopupAdapter extends CommonAdapter<ModMorePopBean> {
    public ModPopupAdapter(Context context, List<ModMorePopBean> datas) {
        super(context, R.layout.item_pop_img_text, datas);
    }

    @Override
    protected void convert(ViewHolder holder, ModMorePopBean o, int position) {
        holder.setText(R.id.tv_pop_text,o.getName());
        holder.setTextColor(R.id.tv_pop_text,o.getTextColor());
        holder.setImageResource(R.id.iv_pop_icon,o.getImgId());
    }

}
