package app.forum.base.widget.list.paging;

/**
 * Told which page a paged list wants next: null for a full reload (a pull down), else the page.
 */
public interface PageLoadCallback<P> {
    void onPageSelected(P page);
}
