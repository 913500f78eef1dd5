/*
 * Screen contract that shows a TopicListInfo and a topic count, with loading from LoadingView.
 */
package forum.view;

import app.view.LoadingView;
import com.torvenix.pellanix.forum.bean.TopicListInfo;

public interface TopicListView extends LoadingView {
    void showTopicList(TopicListInfo topicListInfo);
    void showTopicCount(int count);
}
