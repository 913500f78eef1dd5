package com.torvenix.pellanix.data.model.appinfo;

import java.io.Serializable;

/**
 * The CDK reply of a gift (api getCdk), read by the gift screens.
 */
public class AppGiftCdk implements Serializable {
    private int status;
    private String msg;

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
