/*
 * Item click and long-click callbacks, each given the view and its position.
 */
package com.torvenix.pellanix.mvp.ui.interfaces;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View view , int position);//点击
    void onItemLongClick(View view , int position);//长按
}
