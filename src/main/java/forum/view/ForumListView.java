/*
 * Screen contract that shows a ForumList or an empty state.
 */
package forum.view;

import app.view.LoadingView;
import com.pellanix.forum.http.bean.forum.ForumList;

public interface ForumListView extends LoadingView{
    void showForumList(ForumList forumList);
    void showForumEmpty();
}
