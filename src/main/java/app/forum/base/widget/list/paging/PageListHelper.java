package app.forum.base.widget.list.paging;

import android.widget.TextView;

import com.pellanix.forum.widget.recyclerview.refresh.PageSwipeRefreshLayout;
import com.pellanix.forum.widget.recyclerview.status.PageStatusView;
import com.torvenix.pellanix.forum.widget.rv.PageRecyclerViewAdapter;
import com.torvenix.pellanix.forum.widget.rv.PageViewHolder;

import java.util.List;

/**
 * Pages a list: asks for page 1 on setup and on a pull down, and for the next page when the
 * list's end row shows; page 1's items replace the list, later pages' follow it. The status view
 * covers the list while page 1 loads, and the end row tells the next page's state.
 */
public class PageListHelper<T, H> {
    public PageRecyclerViewAdapter<T, H> adapter;
    public PageStatusView statusView;
    public PageSwipeRefreshLayout refreshLayout;
    public TextView endView;
    public PageViewHolder endHolder;
    public PageLoadCallback<Integer> callback;

    /** A page with fewer items than this is the last. */
    public int pageSize = 1;
    public String loadingText = "";
    public String nextPageText = "";
    public String emptyText = "";
    public String endText = "";

    /** The page being loaded, 0 when none is. */
    public int loadingPage;
    public int lastPage;
    public boolean hasMore = true;

    public void setup(PageRecyclerViewAdapter<T, H> adapter, PageStatusView statusView,
                      PageSwipeRefreshLayout refreshLayout, TextView endView, PageLoadCallback<Integer> callback) {
        this.adapter = adapter;
        this.statusView = statusView;
        this.refreshLayout = refreshLayout;
        this.endView = endView;
        endHolder = new PageViewHolder(endView);
        this.callback = callback;
        refreshLayout.setListener(() -> {
            markLoading(1);
            callback.onPageSelected(null);
        });
        adapter.setLoadMoreListener(() -> {
            if (loadingPage == 0 && hasMore && lastPage > 0) {
                markLoading(lastPage + 1);
                callback.onPageSelected(lastPage + 1);
            }
        });
        statusView.show();
        markLoading(1);
        callback.onPageSelected(1);
    }

    public void setStatusTexts(int pageSize, String loading, String nextPage, String empty, String end) {
        this.pageSize = pageSize;
        loadingText = loading;
        nextPageText = nextPage;
        emptyText = empty;
        endText = end;
        endView.setText(loadingPage > 1 ? nextPageText : loadingText);
    }

    public void markLoading(int page) {
        loadingPage = page;
        endView.setText(page > 1 ? nextPageText : loadingText);
    }

    public void setPageData(int page, List<T> items) {
        if (page <= 1) {
            adapter.items.clear();
        }
        adapter.items.addAll(items);
        lastPage = page;
        hasMore = items.size() >= pageSize;
        // the end row shows once there are items; its showing asks for the next page
        adapter.setHeaderHolder(adapter.items.isEmpty() ? null : endHolder);
        adapter.notifyDataSetChanged();
        finishLoading(page);
        endView.setText(hasMore ? nextPageText : endText);
        if (adapter.items.isEmpty()) {
            statusView.setEmptyMessage(emptyText, null);
            statusView.setVisibility(PageStatusView.VISIBLE);
            statusView.showEmpty();
        }
    }

    public void showErrorText(String error) {
        endView.setText(error);
    }

    public void finishLoading(int page) {
        if (loadingPage == page) {
            loadingPage = 0;
        }
        refreshLayout.setRefreshState(false);
        statusView.hide();
    }

    /** Stops any load and lets the list ask for its next page again. */
    public void reset() {
        loadingPage = 0;
        hasMore = true;
        refreshLayout.setRefreshState(false);
        statusView.hide();
    }
}
