/*
 * Generic message carrying a typed result in content, with reqResult for success plus id and flag.
 * Constructors pass what and msgId on to Message. This class's own id and flag fields are written
 * only by setMsgId and setFlag, so getMsgId and getFlag return what those setters stored, or null
 * and 0 before they are called.
 */
package com.torvenix.pellanix.forum.bean;

/**
 * 传递dataObject对象
 */
public class DataObject<T> extends Message {
    /** 结果集Bean **/
    public T content = null;

    /** 请求结果
     *  True标识请求成功
     *  False标识请求失败
     *  **/
    public boolean reqResult;

    /** 返回消息唯一标识**/
    public String id;
    /** 返回类型**/
    public int flag;


    public DataObject() {

    }

    public DataObject(T content) {
        this.content = content;
    }

    public DataObject(boolean reqResult) {
        this.reqResult = reqResult;
    }

    public DataObject(T content, String msgId) {
        super(msgId);
        this.content = content;
    }


    public DataObject(int what, String msgId) {
        super(what, msgId);
    }

    public DataObject(T content, int what, String msgId) {
        super(what, msgId);
        this.content = content;
    }

    /**
     * 判断结果集是否不为空
     */
    public boolean hasContent() {
        // True whenever content is non-null, independent of reqResult.
        return !(content == null);
    }

    public DataObject(int flag) {
        super(flag);
    }

    public T getContent() {
        return content;
    }

    public String getMsgId() {
        return id;
    }

    public int getFlag() {
        return flag;
    }

    public void setContent(T content) {
        this.content = content;
    }

    public boolean isReqResult() {
        return reqResult;
    }

    public void setReqResult(boolean reqResult) {
        this.reqResult = reqResult;
    }

    @Override
    public String toString() {
        // Only content appears in the text; reqResult, id and flag are left out.
        return "DataObject{" +
                "content=" + content +
                '}';
    }

    public void setMsgId(String id) {
        this.id = id;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }
}
