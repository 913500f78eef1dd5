/*
 * Screen contract that shows one ForumPersonalInfo, with loading from LoadingView.
 */
package forum.view;

import app.view.LoadingView;
import com.pellanix.forum.http.bean.forum.ForumPersonalInfo;

public interface ForumUserInfoView extends LoadingView{
    void showForumUserInfo(ForumPersonalInfo forumPersonalInfo);
}
