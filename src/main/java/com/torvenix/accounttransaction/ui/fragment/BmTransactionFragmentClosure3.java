/*
 * Turns a position chosen in SortDialogFragment into the fragment's sort key and direction, shows
 * the matching label in tvPrice, and reloads the list. Positions 2, 3 and 4 choose recommendCount
 * descending, price ascending and price descending, each drawn in the main colour, while any other
 * position clears both sort fields to empty strings and shows the default label in grey.
 */
package com.torvenix.accounttransaction.ui.fragment;

import com.melvoto.R;
import com.melvoto.mvp.view.fragment.SortDialogFragment;

class BmTransactionFragmentClosure3 implements SortDialogFragment.OnItemClickListener {
    final BmTransactionFragment fragment;

    BmTransactionFragmentClosure3(BmTransactionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int selectPosition) {
        // Each branch sets keySort and valuesSort as a pair, so the two fields always change
        // together.
        if (selectPosition == 2) {
            this.fragment.keySort = "tgus.recommendCount";
            this.fragment.valuesSort = "desc";
            this.fragment.tvPrice.setText(this.fragment.getResources().getString(R.string.sort_praise_first));
            this.fragment.tvPrice.setTextColor(this.fragment.getResources().getColor(R.color.main_color));
        } else if (selectPosition == 3) {
            this.fragment.keySort = "price";
            this.fragment.valuesSort = "asc";
            this.fragment.tvPrice.setText(this.fragment.getResources().getString(R.string.sort_price_asc));
            this.fragment.tvPrice.setTextColor(this.fragment.getResources().getColor(R.color.main_color));
        } else if (selectPosition == 4) {
            this.fragment.keySort = "price";
            this.fragment.valuesSort = "desc";
            this.fragment.tvPrice.setText(this.fragment.getResources().getString(R.string.sort_price_desc));
            this.fragment.tvPrice.setTextColor(this.fragment.getResources().getColor(R.color.main_color));
        } else {
            this.fragment.keySort = "";
            this.fragment.valuesSort = "";
            this.fragment.tvPrice.setText(this.fragment.getResources().getString(R.string.sort_default));
            this.fragment.tvPrice.setTextColor(this.fragment.getResources().getColor(R.color.color_909090));
        }
        // Refresh runs on every call, including when the chosen position matches the current sort.
        this.fragment.refresh();
    }
}
