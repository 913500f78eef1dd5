/*
 * Generic result wrapper that extends Message with an optional typed payload, a boolean request
 * outcome, an int flag and a string id. The constructors choose which parts are set: the result
 * code and message go to the Message superclass, and the content is kept here.
 */
package com.torvenix.pellanix.data.model;
import com.pellanix.basecommonlib.entity.Message;

public class DataObject <T> extends Message {
    /**
     * Null means no payload; hasContent() checks exactly this, so setContent(null) makes it report
     * false again.
     */
    private T content = null;
    private boolean reqResult;
    private int flag;
    private String id;

    public DataObject() {
    }

    public DataObject(int resultCode) {
        super(resultCode);
    }

    public DataObject(int resultCode, String resultMessage) {
        super(resultCode, resultMessage);
    }

    public DataObject(T content) {
        this.content = content;
    }

    public DataObject(T content, int resultCode, String resultMessage) {
        super(resultCode, resultMessage);
        this.content = content;
    }

    public DataObject(T content, String resultMessage) {
        super(resultMessage);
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

    public boolean hasContent() {
        return this.content != null;
    }

    public T getContent() {
        return this.content;
    }

    public void setContent(T content) {
        this.content = content;
    }

    /**
     * Prints only the content; the code, message, flag and id do not appear in the output.
     */
    public String toString() {
        return "DataObject{content=" + this.content + '}';
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public int getFlag() {
        return flag;
    }

    public void setMsgId(String s) {
        id = s;
    }

    public String getMsgId() {
        return id;
    }
}
