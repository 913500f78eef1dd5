/*
 * Declares the single load entry point that presenters implement to start fetching their data.
 */
package forum.presenter3;

public interface BasePresenter2 {
    /**
     * 加载数据
     */
    void load();
}
