/*
 * Generic reply wrapper that adds a typed content, a boolean result, a message id and an int flag
 * to what AtMessage holds. Each constructor sets only its own subset and leaves the rest at their
 * defaults: null content, false result, null id and flag 0.
 */
package com.melvoto.mvp.bean;

public class AtDataObject<T> extends AtMessage {

    private T content = null;
    private boolean reqResult;
    private String id;
    private int flag;

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public int getFlag() {
        return flag;
    }

    /**
     * The message id is kept in the field named id, which is reachable only through setMsgId and
     * getMsgId.
     */
    public void setMsgId(String msgId) {
        this.id = msgId;
    }

    public String getMsgId() {
        return id;
    }

    public AtDataObject() {
    }

    /**
     * With T as Integer, new AtDataObject<Integer>(5) picks this int constructor rather than the
     * content one, because an exact primitive match wins over boxing. The int is therefore passed
     * to AtMessage as a code and the content stays null.
     */
    public AtDataObject(int code) {
        super(code);
    }

    public AtDataObject(int code, String msg) {
        super(code, msg);
    }

    public AtDataObject(boolean result) {
        reqResult = result;
    }

    public boolean isReqResult() {
        return reqResult;
    }

    public void setReqResult(boolean reqResult) {
        this.reqResult = reqResult;
    }

    public AtDataObject(T content) {
        this.content = content;
    }

    /**
     * Checks only for null, so an empty list or empty string still counts as content.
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

    public AtDataObject(T content, int code, String msg) {
        super(code, msg);
        this.content = content;
    }

    public AtDataObject(T content, String msg) {
        super(msg);
        this.content = content;
    }

    /**
     * Prints only content; code, message, id, flag and result are left out.
     */
    @Override
    public String toString() {
        return "DataObject{" +
                "content=" + content +
                '}';
    }
}
