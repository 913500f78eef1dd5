/*
 * Declares a listener with two argument-less hooks, onRefresh and onLoadMore, both returning
 * nothing.
 */
package app.ui.refresh;

public interface LoadMoreRefreshListener {
    void onRefresh();

    void onLoadMore();
}
