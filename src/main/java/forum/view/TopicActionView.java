/*
 * Screen contract that shows a TopicListInfo plus error, message and tip strings, with loading
 * from LoadingView.
 */
package forum.view;

import app.view.LoadingView;
import com.torvenix.pellanix.forum.bean.TopicListInfo;

public interface TopicActionView extends LoadingView{
    void showActionTopics(TopicListInfo listInfo);
    void showActionError(String str);
    void showActionMessage(String str);
    void showActionTip(String str);
}
