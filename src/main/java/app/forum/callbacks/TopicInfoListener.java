/*
 * Callback handing over the TopicInfo bean of a chosen topic.
 */
package app.forum.callbacks;

import com.torvenix.pellanix.forum.bean.TopicInfo;

public interface TopicInfoListener {

    void onTopicSelected(TopicInfo bean);
}
