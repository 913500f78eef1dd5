/*
 * Binds the user's own listings into the in_sale_item layout. Each listing is styled by its audit
 * status. Visibility of the button row, the divider and the official note is reset on every bind
 * before the status branch adjusts them, because recycled rows could otherwise keep a previous
 * row's state. A status of 3 shows a re-edit button and the audit reason, while 4 and 5 collapse
 * the row into a closed entry without buttons.
 */
package com.melvoto.mvp.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.melvoto.R;
import com.torvenix.accounttransaction.bean.InAuditBean;
import com.melvoto.utils.AtImageUtils;
import com.melvoto.utils.DataFormatUtils;
import com.pellanix.basecommonlib.ImageLoader.BmImageLoader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class InAuditAdapter extends BaseQuickAdapter<InAuditBean, BaseViewHolder> implements LoadMoreModule {

    public InAuditAdapter(@Nullable List<InAuditBean> data) {
        super(R.layout.in_sale_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InAuditBean item) {
        TextView tvOrderStatus = (TextView) helper.getViewOrNull(R.id.tv_order_status);
        TextView tvCancelTransaction = (TextView) helper.getViewOrNull(R.id.tv_cancel_transaction);
        TextView tvReEdit = (TextView) helper.getViewOrNull(R.id.tv_re_edit);
        TextView tvOfficialIntroduction = (TextView) helper.getViewOrNull(R.id.tv_official_introduction);

        // The cancel button gets the same grey outlined style in every row, whatever the status.
        tvCancelTransaction.setTextColor(getContext().getResources().getColor(R.color.color_909090));
        tvCancelTransaction.setBackground(AtImageUtils.setTextViewBg(getContext(),
                getContext().getResources().getColor(R.color.color_D9D9D9),3));

        // The status text comes from auditStatusName; only statuses 4 and 5 replace it with the
        // closed string.
        tvOrderStatus.setText(item.getAuditStatusName());
        helper.setText(R.id.showtime, item.getCreateTime());
        helper.setText(R.id.tv_introduction, item.getTradeTitle());
        helper.setText(R.id.tv_game_name, item.getGameName());
        helper.setText(R.id.price_number, DataFormatUtils.centToYuanRemoveDecimal(item.getPrice()));
        BmImageLoader.displayRoundImage(getContext(), item.getThumbnail(),
                (ImageView) helper.getViewOrNull(R.id.transaction_img),5 , R.drawable.customer_agent);

        // These defaults must be set before the status checks, because statuses 3, 4 and 5 change
        // the same views on recycled rows.
        helper.getViewOrNull(R.id.linear_btnState).setVisibility(View.VISIBLE);
        helper.getViewOrNull(R.id.line).setVisibility(View.VISIBLE);
        tvOfficialIntroduction.setVisibility(View.GONE);

        // Each handled status pairs a text color with a translucent background of the same hue,
        // for example color_AB47BC with color_33AB47BC.
        if (item.getAuditStatus() == 0) {//0为审核中
            tvOrderStatus.setTextColor(getContext().getResources().getColor(R.color.color_AB47BC));
            tvOrderStatus.setBackground(AtImageUtils.setStateBg(getContext(),
                    getContext().getResources().getColor(R.color.color_33AB47BC)));
            tvReEdit.setVisibility(View.GONE);
        } else if (item.getAuditStatus() == 1) {//1为出售中
            tvOrderStatus.setTextColor(getContext().getResources().getColor(R.color.color_FF9800));
            tvOrderStatus.setBackground(AtImageUtils.setStateBg(getContext(),
                    getContext().getResources().getColor(R.color.color_33FF9800)));

            tvReEdit.setVisibility(View.GONE);
        } else if (item.getAuditStatus() == 2) {//2为已下架
            tvOrderStatus.setTextColor(getContext().getResources().getColor(R.color.color_22A658));
            tvOrderStatus.setBackground(AtImageUtils.setStateBg(getContext(),
                    getContext().getResources().getColor(R.color.color_3322A658)));
            tvReEdit.setVisibility(View.GONE);
        } else if (item.getAuditStatus() == 3) {//3为审核不通过
            tvOrderStatus.setTextColor(getContext().getResources().getColor(R.color.color_E63946));
            tvOrderStatus.setBackground(AtImageUtils.setStateBg(getContext(),
                    getContext().getResources().getColor(R.color.color_33E63946)));
            tvReEdit.setText(getContext().getResources().getString(R.string.re_edit));
            tvReEdit.setVisibility(View.VISIBLE);

            tvReEdit.setTextColor(getContext().getResources().getColor(R.color.main_color));
            tvReEdit.setBackground(AtImageUtils.setTextViewBg(getContext(),getContext().getResources().getColor(R.color.main_color),3));

            tvOfficialIntroduction.setText(item.getAuditReason());
            tvOfficialIntroduction.setVisibility(View.VISIBLE);

        } else if (item.getAuditStatus() == 4 || item.getAuditStatus() == 5) {//4为客户取消
            tvOrderStatus.setText(getContext().getString(R.string.closed));
            tvOrderStatus.setTextColor(getContext().getResources().getColor(R.color.color_909090));
            tvOrderStatus.setBackground(AtImageUtils.setStateBg(getContext(),
                    getContext().getResources().getColor(R.color.color_33909090)));
            helper.getViewOrNull(R.id.linear_btnState).setVisibility(View.GONE);
            helper.getViewOrNull(R.id.line).setVisibility(View.GONE);

        }


    }
}
