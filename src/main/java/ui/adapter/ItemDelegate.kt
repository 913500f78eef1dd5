/*
 * Describes one row type in a list bound through easyadapter's ViewHolder. A delegate names its
 * layout, claims items in isForViewType and binds them in convert, with convertWithPayloads for
 * partial refresh.
 */
package ui.adapter

import com.lxj.easyadapter.ViewHolder

/**
 * T is bounded by Any, so items passed to every method are non-null.
 */
interface ItemDelegate<T : Any> {
    /** 当前代理处理的布局 id */
    fun getLayoutId(): Int

    /** 判断当前条目是否由本代理处理 */
    fun isForViewType(item: T, position: Int): Boolean

    /**
     * 数据绑定，不允许为 null 的 holder。
     */
    fun convert(holder: ViewHolder, item: T, position: Int)

    /**
     * 局部刷新时的绑定回调。
     * 需要支持局部刷新的代理可以覆写此方法；默认实现回退到常规 convert。
     */
    fun convertWithPayloads(holder: ViewHolder, item: T, position: Int, payloads: List<Any>) {
        // The payloads list is dropped here, so every row gets a full rebind.
        convert(holder, item, position)
    }
}
