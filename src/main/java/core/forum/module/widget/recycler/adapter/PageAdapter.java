package core.forum.module.widget.recycler.adapter;

import com.pellanix.forum.widget.recyclerview.ContentStatusView;
import com.pellanix.forum.widget.recyclerview.FooterStatusView;
import com.pellanix.forum.widget.recyclerview.refresh.PageSwipeRefreshLayout;
import com.torvenix.pellanix.forum.widget.rv.PageRecyclerViewAdapter;
import com.torvenix.pellanix.forum.widget.rv.PageViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages a list: the first page replaces the list, a later page takes its place after the pages
 * before it (a page loaded again replaces itself and what followed it); a pull asks the
 * listener for a fresh start (page null), the list's end for the next page. The status panel shows
 * while the first page loads, the footer row tells the state of the next one.
 */
public class PageAdapter<T, H> {

    /** Asked for a page: null for a refresh from the start, else the page's number. */
    public interface PageListener {
        void onPage(Integer page);
    }

    public PageRecyclerViewAdapter<T, H> adapter;
    public ContentStatusView statusView;
    public PageSwipeRefreshLayout refreshLayout;
    public FooterStatusView footerView;
    public PageListener listener;
    public int currentPage;
    public boolean loading;
    public boolean loadMoreEnable = true;
    public boolean lastPage;
    public int footerFromPage = 1;
    public String loadingText = "";
    public String loadingMoreText = "";
    public String failedText = "";
    public String endText = "";
    /** Where each loaded page's rows begin in the list, by page number. */
    public final List<int[]> pageStarts = new ArrayList<>();

    public void bind(PageRecyclerViewAdapter<T, H> adapter, ContentStatusView statusView, PageSwipeRefreshLayout refreshLayout,
                     FooterStatusView footerView, PageListener listener) {
        this.adapter = adapter;
        this.statusView = statusView;
        this.refreshLayout = refreshLayout;
        this.footerView = footerView;
        this.listener = listener;
        if (statusView != null) {
            statusView.show();
        }
        if (refreshLayout != null) {
            refreshLayout.setListener(() -> {
                lastPage = false;
                loadMoreEnable = true;
                loading = true;
                listener.onPage(null);
            });
        }
        adapter.setHeaderHolder(new PageViewHolder(footerView));
        adapter.setLoadMoreListener(() -> {
            if (loadMoreEnable && !loading && !lastPage && currentPage >= 1) {
                loading = true;
                footerView.setText(loadingMoreText);
                listener.onPage(currentPage + 1);
            }
        });
    }

    public void setFirstPage(int page, List<T> items) {
        currentPage = page;
        lastPage = false;
        loadMoreEnable = true;
        pageStarts.clear();
        pageStarts.add(new int[]{page, 0});
        adapter.items.clear();
        adapter.items.addAll(items);
        finishPage(page);
        if (statusView != null) {
            statusView.hide();
        }
        adapter.notifyDataSetChanged();
    }

    public void appendPage(int page, List<T> items) {
        currentPage = page;
        lastPage = items.isEmpty();
        // the page came: a failed or empty page's hint on the footer gives way, and the next page may be asked for
        loadMoreEnable = true;
        footerView.setText(loadingText);
        for (int i = 0; i < pageStarts.size(); i++) {
            if (pageStarts.get(i)[0] >= page) {
                int start = pageStarts.get(i)[1];
                adapter.items.subList(Math.min(start, adapter.items.size()), adapter.items.size()).clear();
                pageStarts.subList(i, pageStarts.size()).clear();
                break;
            }
        }
        pageStarts.add(new int[]{page, adapter.items.size()});
        adapter.items.addAll(items);
        finishPage(page);
        adapter.notifyDataSetChanged();
    }

    /** The footer's texts from the given page on: loading, loading the next page, failed, no more. */
    public void setFooterTexts(int fromPage, String loading, String loadingMore, String failed, String end) {
        footerFromPage = fromPage;
        loadingText = loading;
        loadingMoreText = loadingMore;
        failedText = failed;
        endText = end;
        footerView.setText(lastPage ? endText : loadingText);
    }

    /** The page did not load: the footer says so and no further page is asked for until enabled again. */
    public void markPageFailed(int page) {
        currentPage = Math.max(1, page - 1);
        loadMoreEnable = false;
        footerView.setText(failedText);
    }

    public void setFooterHint(String hint) {
        footerView.setText(hint);
    }

    public void finishPage(int page) {
        loading = false;
        if (refreshLayout != null) {
            refreshLayout.setRefreshState(false);
        }
        if (lastPage && page >= footerFromPage) {
            footerView.setText(endText);
        }
    }

    public void setLoadMoreEnable(boolean enable) {
        loadMoreEnable = enable;
    }
}
