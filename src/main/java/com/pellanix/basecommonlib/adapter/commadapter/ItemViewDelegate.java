/*
 * Lets each item type supply its row layout, a matching test, and binding.
 */
package com.pellanix.basecommonlib.adapter.commadapter;

public interface ItemViewDelegate<T>
{
    int getItemViewLayoutId();
    boolean isForViewType(T item, int position);
    void convert(ViewHolder holder, T t, int position);


}
