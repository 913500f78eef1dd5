/*
 * Binds recommended entries to grid cells, showing the app's icon, corner-mark tag image and name
 * on a rounded card image view.
 */
package com.fennonor.home.mvp.ui.adapter;

import android.content.Context;

import com.pellanix.basecommonlib.widget.BmRoundCardImageView;
import com.torvenix.forum.R;
import com.fennonor.adapters.commadapter.CommonAdapter;
import com.fennonor.adapters.commadapter.ViewHolder;
import com.fennonor.home.mvp.model.entity.AdvAndModEntity;

import java.util.List;

public class MODrecommendAdapter extends CommonAdapter<AdvAndModEntity> {

    public MODrecommendAdapter(Context context, int layoutId, List<AdvAndModEntity> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, AdvAndModEntity advAndModEntity, final int position) {
        // Entries without an app set nothing on the cell.
        if (advAndModEntity.getApp() != null) {
            // The item_app_icon view must be a BmRoundCardImageView, or the assignment fails with
            // a ClassCastException.
            BmRoundCardImageView rcImage = holder.getView(R.id.item_app_icon);
            rcImage.setIconImage(advAndModEntity.getApp().getIcon());
            rcImage.setTagImage(advAndModEntity.getAppCornerMarks());
            holder.setText(R.id.item_app_name, advAndModEntity.getApp().getName());
        }
    }
}
