/*
 * Contract driven by TopicListPresenter2: topic lists go to showEditTopic and their warnings to
 * showEditWarning, while video-browse outcomes go to showEditMessage or showEditError.
 */
package forum.view;

import app.view.LoadingView;
import com.torvenix.pellanix.forum.bean.TopicListInfo;

public interface TopicEditView extends LoadingView{
    void showEditTopic(TopicListInfo topicListInfo);
    void showEditError(String msg);
    void showEditWarning(String str);
    void showEditMessage(String str);
}
