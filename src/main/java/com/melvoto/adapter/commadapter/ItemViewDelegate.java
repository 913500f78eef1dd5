/*
 * Describes one row type of a list, so a list can choose a delegate with isForViewType, inflate
 * its layout id, and bind the item with convert.
 */
package com.melvoto.adapter.commadapter;

import com.pellanix.basecommonlib.adapter.commadapter.ViewHolder;

/**
 * 列表中一种条目类型的布局与数据绑定
 */

public interface ItemViewDelegate<T> {
    int getItemViewLayoutId();   //此类条目的布局 id
    boolean isForViewType(T item, int position);  //该位置的条目是否由此类处理
    void convert(ViewHolder holder, T t, int position);  //将数据绑定到 ViewHolder

}
