package app.emoticon.delegate;

import com.pellanix.basecommonlib.adapter.commadapter.ViewHolder;

/**
 * 代理可以更好的自定义item
 */
public interface ItemDelegate<T> {

    /**
     * item的布局id
     */
    int getItemLayoutId();

    /**
     * 是否使用该代理了的viewType
     */
    boolean isForViewType(T item, int position);

    /**
     * 设置item内容的变化
     */
    void convert(ViewHolder holder, T item, int position);
}
