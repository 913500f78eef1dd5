/*
 * Wraps one page of list data. Its type is one of the companion constants, such as refresh, error
 * or empty, and it can carry an optional message.
 */
package app.config.view

data class PagingResult<T>(var type: Int, val data: List<T>? = null, var msg: String? = null) {
    companion object {
        // 默认
        const val TYPE_NONE = 0

        // 列表刷新
        const val TYPE_REFRESH = 1

        // 列表加载更多
        const val TYPE_LOAD_MORE = 2

        // 加载错误
        const val TYPE_ERROR = 3

        // 列表数据为空
        const val TYPE_EMPTY = 4

        // 数据已加载完成
        const val TYPE_END = 5
    }
}
