package com.torvenix.braroria.bean;

import java.io.Serializable;

/**
 * The result of releasing a video: status 1 released, 0 failed (kept as a draft), with a message.
 */
public class VideoRelaseSuccessBus implements Serializable {
    public int status;
    public String msg;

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
}
