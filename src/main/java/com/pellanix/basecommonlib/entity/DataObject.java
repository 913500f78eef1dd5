/*
 * Generic request result that adds a payload, a transfer-success flag, an int flag and a message
 * id to Message. Constructors pass status codes and error text up to Message and set only the
 * payload or success flag here.
 */
package com.pellanix.basecommonlib.entity;

/**
 * 请求的数据
 */
public class DataObject<T> extends Message {
    private T content = null;
    private boolean reqResult;//传输数据是否成功
    private int flag;
    private String id;//基线通信的消息id

    public DataObject() {
    }


    public DataObject(int statusCode, String ErrorMessage) {
        super(statusCode, ErrorMessage);
    }

    /**
     * Message's no-argument constructor runs implicitly, so status fields keep whatever defaults
     * Message gives them.
     */
    public DataObject(T content) {
        this.content = content;
    }

    public DataObject(T content, int statusCode, String ErrorMessage) {
        super(statusCode, ErrorMessage);
        this.content = content;
    }

    public DataObject(T content, String ErrorMessage) {
        super(ErrorMessage);
        this.content = content;
    }

    public DataObject(boolean reqResult) {
        this.reqResult = reqResult;
    }
    public boolean isReqResult() {
        return reqResult;
    }
    public void setReqResult(boolean reqResult) {
        this.reqResult = reqResult;
    }

    public DataObject(int code) {
        super(code);
    }
    /**
     * A DataObject built only from a status code or error text reports false here, because content
     * stays null.
     */
    public boolean hasContent() {
        return content != null;
    }

    public T getContent() {
        return content;
    }

    public void setContent(T content) {
        this.content = content;
    }

    @Override
    public String toString() {
        // Prints only the content; status, flag and message id are left out.
        return "DataObject{" +
                "content=" + content +
                '}';
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }
    public int getFlag() {
        return flag;
    }

    public void setMsgId(String msgId) {
        this.id = msgId;
    }
    public String getMsgId() {
        return id;
    }
}
