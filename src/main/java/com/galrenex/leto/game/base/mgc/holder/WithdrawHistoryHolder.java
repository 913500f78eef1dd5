/*
 * Renders one withdrawal history record as a list row: creation time, a status label, the
 * description, and the amount with its currency name. The status text depends on both the record's
 * numeric status and the shared MGCSharedModel.coinExchageType, which switches each message
 * between exchange and withdraw wording. Views and strings are all found by name through
 * MResource, so the layout must contain the four ids looked up in the constructor.
 */
package com.galrenex.leto.game.base.mgc.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.galrenex.leto.game.base.mgc.bean.WithdrawHistory;
import com.galrenex.leto.game.base.mgc.model.MGCSharedModel;
import com.galrenex.leto.game.base.utils.MResource;

public class WithdrawHistoryHolder extends CommonViewHolder<WithdrawHistory> {
    public TextView timeView;
    public TextView stateView;
    public TextView descView;
    public TextView moneyView;

    public WithdrawHistoryHolder(View itemView) {
        super(itemView);
        Context context = itemView.getContext();
        timeView = itemView.findViewById(MResource.getIdByName(context, "R.id.leto_time"));
        stateView = itemView.findViewById(MResource.getIdByName(context, "R.id.leto_state"));
        descView = itemView.findViewById(MResource.getIdByName(context, "R.id.leto_desc"));
        moneyView = itemView.findViewById(MResource.getIdByName(context, "R.id.leto_money"));
    }

    public static WithdrawHistoryHolder create(Context parent) {
        View itemView = LayoutInflater.from(parent).inflate(MResource.getIdByName(parent, "R.layout.leto_mgc_withdraw_history_item"), null, false);
        return new WithdrawHistoryHolder(itemView);
    }

    @Override
    public void onBind(WithdrawHistory data, int position) {
        timeView.setText(data.getCreate_time());
        Context context = itemView.getContext();
        // Statuses 2 to 6 each have an exchange string and a withdraw string, and the exchange one
        // is chosen only when coinExchageType is 2. Any other status, including 0 or 1, falls
        // through to the review string, which has no exchange variant.
        switch (data.getStatus()) {
            case 2:
                if (MGCSharedModel.coinExchageType == 2) {
                    // The resource id resolved by name goes to TextView's int overload, which
                    // loads the string from resources.
                    stateView.setText(MResource.getIdByName(context, "R.string.leto_mgc_exchange_processing"));
                } else {
                    stateView.setText(MResource.getIdByName(context, "R.string.leto_mgc_withdraw_processing"));
                }
                break;
            case 3:
                if (MGCSharedModel.coinExchageType == 2) {
                    stateView.setText(MResource.getIdByName(context, "R.string.leto_mgc_exchange_rejected"));
                } else {
                    stateView.setText(MResource.getIdByName(context, "R.string.leto_mgc_withdraw_rejected"));
                }
                break;
            case 4:
                if (MGCSharedModel.coinExchageType == 2) {
                    stateView.setText(MResource.getIdByName(context, "R.string.leto_mgc_exchange_fail"));
                } else {
                    stateView.setText(MResource.getIdByName(context, "R.string.leto_mgc_withdraw_fail"));
                }
                break;
            case 5:
                if (MGCSharedModel.coinExchageType == 2) {
                    stateView.setText(MResource.getIdByName(context, "R.string.leto_mgc_exchange_transfer_ok"));
                } else {
                    stateView.setText(MResource.getIdByName(context, "R.string.leto_mgc_withdraw_transfer_ok"));
                }
                break;
            case 6:
                if (MGCSharedModel.coinExchageType == 2) {
                    stateView.setText(MResource.getIdByName(context, "R.string.leto_mgc_exchange_transfer_fail"));
                } else {
                    stateView.setText(MResource.getIdByName(context, "R.string.leto_mgc_withdraw_transfer_fail"));
                }
                break;
            default:
                stateView.setText(MResource.getIdByName(context, "R.string.leto_mgc_withdraw_review"));
        }
        descView.setText(data.getContent());
        // Falls back to the leto_mgc_dollar string when the record's coin name is null or empty.
        String coin = "";
        if (TextUtils.isEmpty(data.getCoin_name())) {
            coin = context.getString(MResource.getIdByName(context, "R.string.leto_mgc_dollar"));
        } else {
            coin = data.getCoin_name();
        }
        // Prints the amount with one decimal followed directly by the coin name, so an amount of
        // 12.34 with coin "X" gives "12.3X". String.format uses the default locale, so the decimal
        // separator can vary.
        moneyView.setText(String.format("%.1f%s", data.getAmount(), coin));
    }
}
