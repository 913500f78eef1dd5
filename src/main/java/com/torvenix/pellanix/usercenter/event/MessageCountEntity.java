package com.torvenix.pellanix.usercenter.event;

/**
 *  describe : 消息中心各未读消息数量实体
 */

public class MessageCountEntity {

    public long systemNum;              //系统消息
    public long noticeNum;              //公告消息
    public long replyNum;               //回复消息
    public long praiseNum;              //点赞消息
    public long replyPraiseTotalNum;     //回复消息数+点赞消息数

    private MessageCountEntity(){}
    
    public static class MessageCountEntityHolder{
        public static final MessageCountEntity sInstance = new MessageCountEntity();
    }

    public static MessageCountEntity getInstance(){
        return MessageCountEntityHolder.sInstance;
    }


    public long getNoticeNum() {
        return noticeNum;
    }

    public long getPraiseNum() {
        return praiseNum;
    }

    public long getReplyNum() {
        return replyNum;
    }

    public long getReplyPraiseTotalNum() {
        return replyPraiseTotalNum;
    }

    public long getSystemNum() {
        return systemNum;
    }

    public void setNoticeNum(long noticeNum) {
        this.noticeNum = noticeNum;
    }

    public void setPraiseNum(long praiseNum) {
        this.praiseNum = praiseNum;
    }

    public void setReplyNum(long replyNum) {
        this.replyNum = replyNum;
    }

    public void setReplyPraiseTotalNum(long replyPraiseTotalNum) {
        this.replyPraiseTotalNum = replyPraiseTotalNum;
    }

    public void setSystemNum(long systemNum) {
        this.systemNum = systemNum;
    }
}
