/*
 * Callback pair for a tap or long press on a view at a position.
 */
package app.callback3;

import android.view.View;

/**
 * 功能描述:   item 点击回调
 */
public interface ItemClickListener {
    void onItemClick(View view, int position);


    void onItemLongClick(View view, int position);

}
