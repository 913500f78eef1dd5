/*
 * Mutable set of public fields that the sender fills in directly, with no constructor logic,
 * defaults or accessors.
 */
package com.torvenix.pellanix.data.eventbus;

public class RefreshCommentEvent {

    public int position;
    /**
     * 当前发布的评论者
     */
    public String userName;
    /**
     * 被回复的用户名
     */
    public String replayUserName;
    /**
     * 回复的内容
     */
    public String content;
    public int addCommentSize;
    public boolean isHostStar;
}
