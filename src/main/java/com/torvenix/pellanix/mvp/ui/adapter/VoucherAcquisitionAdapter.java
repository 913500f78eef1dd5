/*
 * Binds one voucher bean per row: icon, title, validity, then either a merged deadline/scope line
 * or separate deadline and scope lines, a receive button shaped by the receive status, a bottom
 * spacer on the last row only, and an optional conditions line. Each view that one branch changes
 * is set again in the other branch, so a recycled holder keeps nothing from the bean it showed
 * before.
 */
package com.torvenix.pellanix.mvp.ui.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.pellanix.basecommonlib.ImageLoader.BmImageLoader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.pellanix.data.cashflow.GameVouchersBean;
import com.torvenix.pellanix.help.R;

import java.util.List;

public class VoucherAcquisitionAdapter extends BaseQuickAdapter<GameVouchersBean, BaseViewHolder> implements LoadMoreModule {

    public VoucherAcquisitionAdapter(@Nullable List<GameVouchersBean> data) {
        // The single row layout is used for every bean, and the adapter takes the given list as
        // its data.
        super(R.layout.voucher_acquisition_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GameVouchersBean bean) {
        // The drawable resource is passed as the last argument next to the bean's icon URL.
        BmImageLoader.displayImage(getContext(), bean.getIcon(), (ImageView) helper.getViewOrNull(R.id.iv_coupon_icon), R.drawable.daijin);
        helper.setText(R.id.tv_coupon_title, bean.getName());
        helper.setText(R.id.tv_coupon_validity, bean.getValidityStr());
        // With no receive-term text, the scope text moves into the deadline view in the main color
        // and the scope view and divider are hidden; for example, term "" and scope "all games"
        // shows a single line "all games".
        if (TextUtils.isEmpty(bean.getReceiveTermStr())) {
            helper.setText(R.id.tv_coupon_receiving_deadline, bean.getSuitScopeStr());
            helper.setTextColor(R.id.tv_coupon_receiving_deadline, getContext().getResources().getColor(com.torvenix.basecommonres.R.color.main_color));
            helper.setGone(R.id.tv_coupon_scope, true);
            helper.setGone(com.torvenix.forum.R.id.view_line, true);
        } else {
            // With a term, the deadline view shows the term in the other color and the scope view
            // and divider are shown again beneath it.
            helper.setText(R.id.tv_coupon_receiving_deadline, bean.getReceiveTermStr());
            helper.setTextColor(R.id.tv_coupon_receiving_deadline, getContext().getResources().getColor(com.torvenix.forum.R.color.color_505050));
            helper.setGone(R.id.tv_coupon_scope, false);
            helper.setGone(com.torvenix.forum.R.id.view_line, false);
            helper.setText(R.id.tv_coupon_scope, bean.getSuitScopeStr());
        }
        // Status 1 means already received: button is greyed and made non-clickable. Other statuses
        // make the button clickable again, so a recycled holder does not keep a stale state.
        if (bean.getReceiveStatus() == 1) {
            helper.getViewOrNull(R.id.btn_receive).setBackgroundResource(R.drawable.shape_bg_gift_received);
            helper.getViewOrNull(R.id.btn_receive).setClickable(false);
            helper.setText(R.id.btn_receive, getContext().getString(R.string.received_gift));
        } else {
            // The received branch never hides the button, so showing it here only undoes a hidden
            // state set elsewhere on the view.
            helper.setGone(R.id.btn_receive, false);
            helper.getViewOrNull(R.id.btn_receive).setBackgroundResource(R.drawable.gift_shape_btn_bg);
            helper.getViewOrNull(R.id.btn_receive).setClickable(true);
            helper.setText(R.id.btn_receive, getContext().getString(R.string.receive_gift));
        }
        // indexOf scans the list with equals on every bind, so with size 5 the bean at index 4
        // shows the spacer; if an equal bean appears earlier, its first index is returned instead.
        if (getData().indexOf(bean) == getData().size() - 1) {
            helper.setGone(R.id.view_bottom, false);
        } else {
            helper.setGone(R.id.view_bottom, true);
        }
        if (!TextUtils.isEmpty(bean.getReceiveConditionStr())) {
            helper.setGone(R.id.tv_receive_conditions, false);
            // The condition text is shown after a fixed label, and the view is hidden when the
            // text is null or empty.
            helper.setText(R.id.tv_receive_conditions, "领取条件: " + bean.getReceiveConditionStr());
        } else {
            helper.setGone(R.id.tv_receive_conditions, true);
        }
    }
}
