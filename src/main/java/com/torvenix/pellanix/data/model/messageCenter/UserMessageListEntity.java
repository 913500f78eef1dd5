/*
 * Plain bean pairing the five message counters with a list of user message entries; unlike
 * MessageCountEntity it has a public default constructor, so each instance holds its own counts.
 */
package com.torvenix.pellanix.data.model.messageCenter;
import com.torvenix.pellanix.msgcenter.bean.UserMessageEntity;

import java.util.List;

public class UserMessageListEntity {
    /**
     * Stored on its own: nothing here keeps it equal to replyNum plus praiseNum, so after setting
     * those to 3 and 2 it still reads 0 until it is set to 5.
     */
    private long replyPraiseTotalNum;//回复与赞
    private long replyNum;//回复
    private long praiseNum;//赞
    private long noticeNum;//通知
    private long systemNum;//系统消息
    /**
     * Null until setMessages is called; the getter returns this same list.
     */
    private List<UserMessageEntity> messages;//消息列表


    public long getReplyPraiseTotalNum() {
        return replyPraiseTotalNum;
    }

    public void setReplyPraiseTotalNum(long replyPraiseTotalNum) {
        this.replyPraiseTotalNum = replyPraiseTotalNum;
    }

    public long getReplyNum() {
        return replyNum;
    }

    public void setReplyNum(long replyNum) {
        this.replyNum = replyNum;
    }

    public long getPraiseNum() {
        return praiseNum;
    }

    public void setPraiseNum(long praiseNum) {
        this.praiseNum = praiseNum;
    }

    public long getNoticeNum() {
        return noticeNum;
    }

    public void setNoticeNum(long noticeNum) {
        this.noticeNum = noticeNum;
    }

    public long getSystemNum() {
        return systemNum;
    }

    public void setSystemNum(long systemNum) {
        this.systemNum = systemNum;
    }


    public List<UserMessageEntity> getMessages() {
        return messages;
    }

    public void setMessages(List<UserMessageEntity> messages) {
        this.messages = messages;
    }


}
