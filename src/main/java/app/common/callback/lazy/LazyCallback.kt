package app.common.callback.lazy

/**
 * Implemented by lazily loaded pages (HomeBaseFragment, HomeNewTourFragment): whether the page
 * defers its first load until it is shown.
 */
interface LazyCallback {
    fun isLazyEnabled(): Boolean = true
}
