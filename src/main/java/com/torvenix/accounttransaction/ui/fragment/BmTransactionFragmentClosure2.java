/*
 * Handles a choice from a picker on BmTransactionFragment: index 0 or 1 logs a TCAgent event and
 * sets the fragment's type to "sale" or "clinch", the label in tvNewSell is updated, and the list
 * is refreshed.
 */
package com.torvenix.accounttransaction.ui.fragment;

import com.pellanix.basecommonlib.interfaces.OnClickResultlistener;
import com.tendcloud.tenddata.TCAgent;

class BmTransactionFragmentClosure2 implements OnClickResultlistener<Integer> {
    final BmTransactionFragment fragment;

    BmTransactionFragmentClosure2(BmTransactionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(Integer pos) {
        // Picking the index that is already selected returns at once, with no label change, event
        // or refresh.
        if (this.fragment.choiceSelect == pos.intValue()) {
            return;
        }
        this.fragment.choiceSelect = pos;
        this.fragment.tvNewSell.setText(this.fragment.strChoices[pos.intValue()]);
        // Indices other than 0 and 1 keep the previous type but still update the label and trigger
        // a refresh.
        if (pos.intValue() == 0) {
            TCAgent.onEvent(this.fragment.getActivity(), "交易页", "最新出售");
            this.fragment.type = "sale";
        } else if (pos.intValue() == 1) {
            TCAgent.onEvent(this.fragment.getActivity(), "交易页", "最新成交");
            this.fragment.type = "clinch";
        }
        this.fragment.refresh();
    }
}
