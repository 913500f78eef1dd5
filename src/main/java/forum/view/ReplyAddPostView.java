/*
 * Screen contract for a refreshable post list that does not extend LoadingView. It has its own
 * refresh indicator, an error message, calls that set or add post data, and loading and no-data
 * states.
 */
package forum.view;

import com.pellanix.forum.http.bean.forum.ReplyAddPostBean;
import com.uber.autodispose.AutoDisposeConverter;

import java.util.List;

public interface ReplyAddPostView {
    void showRefreshing();
    void showPostError(String message);
    void hideRefreshing();
    void setPostData(boolean isRefresh, List<ReplyAddPostBean> list);
    void addPostData(boolean isRefresh, List<ReplyAddPostBean> list);
    <T>AutoDisposeConverter<T> bindAutoDispose();
    void showLoadingView();
    void showNoDataView();
}
