/*
 * Binds each TrumpetEntity to a row: its name, an optional role line, a source label coloured by
 * source type, a tips text, a selection marker and a frozen label.
 */
package com.melvoto.mvp.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melvoto.R;
import com.melvoto.mvp.bean.TrumpetEntity;
import com.melvoto.utils.AtImageUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class SelectTrumpetAdapter extends BaseQuickAdapter<TrumpetEntity, BaseViewHolder> implements LoadMoreModule {

    public SelectTrumpetAdapter(@Nullable List<TrumpetEntity> lists) {
        super(R.layout.select_trumpet_item, lists);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, TrumpetEntity bean) {
        baseViewHolder.setText(R.id.tv_role, bean.getName());
        // Without a role name the role text view is cleared, so a recycled row does not show a
        // previous row's role name.
        if (!TextUtils.isEmpty(bean.getRoleName())) {
            // The role_name string resource serves as a format pattern, with the role name as its
            // one argument.
            baseViewHolder.setText(R.id.tv_role_name, String.format(getContext().getString(R.string.role_name), bean.getRoleName()));
        } else {
            baseViewHolder.setText(R.id.tv_role_name, "");
        }
        TextView state = (TextView) baseViewHolder.getViewOrNull(R.id.tv_trumpet_state);
        // Source type 1 gets the create label in green, and 2 gets the buying label in orange. Any
        // other value leaves the text, colour and background of the state view unchanged.
        if (bean.getSourceType() == 1) {
            state.setText(getContext().getString(R.string.create));
            state.setTextColor(getContext().getResources().getColor(R.color.color_22A658));
            state.setBackground(AtImageUtils.setStateBg(getContext(), getContext().getResources().getColor(R.color.color_3322A658)));
        } else if (bean.getSourceType() == 2) {
            state.setText(getContext().getString(R.string.buying));
            state.setTextColor(getContext().getResources().getColor(R.color.color_FF9800));
            state.setBackground(AtImageUtils.setStateBg(getContext(), getContext().getResources().getColor(R.color.color_33FF9800)));
        }
        baseViewHolder.setText(R.id.tv_transaction_history, bean.getTips());
        ImageView goto_detail = (ImageView) baseViewHolder.getViewOrNull(R.id.iv_select_trumpet);
        // The marker icon is visible only while the entity's flag is true. Otherwise it is removed
        // from the layout, not just hidden.
        goto_detail.setVisibility(bean.isFlag() ? View.VISIBLE : View.GONE);
        // An availableness of exactly 1 hides the frozen label; 0 or any other value shows it.
        baseViewHolder.getViewOrNull(R.id.tv_frozen).setVisibility( bean.getAvailableness() == 1 ? View.GONE : View.VISIBLE);
    }
}
