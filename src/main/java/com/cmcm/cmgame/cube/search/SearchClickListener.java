/*
 * Click listener that forwards a tap on the search cell to SearchViewHolder.openSearch for the
 * holder it was built with.
 */
package com.cmcm.cmgame.cube.search;

import android.view.View;

public class SearchClickListener implements View.OnClickListener{
    public final SearchViewHolder holder;

    public SearchClickListener(SearchViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        SearchViewHolder.openSearch(holder);
    }
}
