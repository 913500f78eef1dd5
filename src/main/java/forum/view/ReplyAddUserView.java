/*
 * Screen contract for a refreshable user list that does not extend LoadingView. It has its own
 * refresh indicator, an error message, calls that set or add user data, and loading and no-data
 * states.
 */
package forum.view;

import com.pellanix.forum.http.bean.forum.ReplyAddUserBean;
import com.uber.autodispose.AutoDisposeConverter;

import java.util.List;

public interface ReplyAddUserView {
    void showRefreshingUsers();
    void showUserListError(String msg);
    void hideRefreshingUsers();
    void setUserData(boolean isRefresh, List<ReplyAddUserBean> list);
    <T>AutoDisposeConverter<T> bindAutoDispose();
    void addUserData(boolean isRefresh, List<ReplyAddUserBean> list);
    void showLoadingView();
    void showNoDataView();
}
