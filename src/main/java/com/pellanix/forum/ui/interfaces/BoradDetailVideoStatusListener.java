/*
 * Callback notified with a topic's info when its video starts playing.
 */
package com.pellanix.forum.ui.interfaces;

import com.pellanix.forum.http.bean.forum.TopicInfo;

/**
 * Description: 视频开始播放接口
 */

public interface BoradDetailVideoStatusListener {
    public void onVideoStart(TopicInfo topicInfo);
}
