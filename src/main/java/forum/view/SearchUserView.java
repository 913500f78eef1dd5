/*
 * Screen contract for user search: it shows the matching users and a count.
 */
package forum.view;

import app.view.LoadingView;
import com.pellanix.forum.http.bean.forum.SearchUserBean;

public interface SearchUserView extends LoadingView{
    void showSearchUsers(SearchUserBean userBean);
    void showSearchCount(int count);
}
