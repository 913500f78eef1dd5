/*
 * Screen contract for a user's page. It shows the user's topics, with a separate
 * showMoreUserTopics call and a clearUserTopics call, as well as the user's replies, profile and a
 * MsgInfo message. Errors, hints, warnings, notices and tips arrive as plain strings.
 */
package forum.view;

import app.view.LoadingView;
import com.pellanix.forum.http.bean.forum.ForumPersonalInfo;
import com.pellanix.forum.http.bean.forum.MyReply;
import com.torvenix.pellanix.basecommons.bean.MsgInfo;
import com.torvenix.pellanix.forum.bean.TopicListInfo;

public interface UserTopicView extends LoadingView{
    void showUserTopics(TopicListInfo listInfo);
    void showMoreUserTopics(TopicListInfo listInfo);
    void showUserReply(MyReply myReply);
    void showUserInfo(ForumPersonalInfo forumPersonalInfo);
    void showUserMessage(MsgInfo msgInfo);
    void showUserError(String str);
    void clearUserTopics();
    void showUserHint(String str);
    void showUserWarning(String str);
    void showUserNotice(String str);
    void showUserTip(String str);
}
