/*
 * Keeps one shared set of message counters for replies with likes, replies, likes, notices and
 * system messages. The private constructor and holder class mean getInstance always returns the
 * same object, so a setter called anywhere changes what every other caller reads.
 */
package com.torvenix.pellanix.data.model.messageCenter;

public class MessageCountEntity {


    private long replyPraiseTotalNum;//回复与赞
    private long replyNum;//回复
    private long praiseNum;//赞
    private long noticeNum;//通知
    private long systemNum;//系统消息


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

    private MessageCountEntity(){ }

    public static MessageCountEntity getInstance(){
        return MessageCountEntityHolder.sInstance;
    }

    /**
     * The JVM initializes this nested class once, on the first getInstance call, so the instance
     * is built lazily and concurrent first calls still get one object.
     */
    private static class MessageCountEntityHolder {
        private static final MessageCountEntity sInstance = new MessageCountEntity();
    }




}
