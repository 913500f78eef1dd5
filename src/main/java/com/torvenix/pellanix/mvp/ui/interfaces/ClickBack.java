/*
 * Callback reporting a click with its holder position, type, title and item position.
 */
package com.torvenix.pellanix.mvp.ui.interfaces;

public interface ClickBack {
    //点击回调接口
    void callBack(int holderPosition, int type, String title, int position);
}
