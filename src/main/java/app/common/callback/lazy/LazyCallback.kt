package app.common.callback.lazy

/**
 * Implemented by lazily loaded pages (HomeBaseFragment, HomeNewTourFragment): whether the page
 * defers its first load until it is shown. Written from its implementers.
 */
interface LazyCallback {
    fun isLazyEnabled(): Boolean = true
}
