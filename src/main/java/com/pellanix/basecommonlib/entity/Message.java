package com.pellanix.basecommonlib.entity;

/**
 * The status and message every server answer carries (status 1 means success).
 */
public class Message {

    public int status;
    public String msg;

    public Message() {
    }

    public Message(int status) {
        this.status = status;
    }

    public Message(String msg) {
        this.msg = msg;
    }

    public Message(int status, String msg) {
        this.status = status;
        this.msg = msg;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    @Override
    public String toString() {
        return "Message{status=" + status + ", msg='" + msg + "'}";
    }
}
