package com.torvenix.pellanix.mvp.ui.interfaces;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View view , int postion);//点击
    void onItemLongClick(View view , int postion);//长按
}
