package com.torvenix.pellanix.data.model.h5;

import java.io.Serializable;

/**
 * The reply of an H5 share report (shareReport); BmActivityWebviewPresenter logs its msg.
 */
public class H5Info implements Serializable {
    private String msg;

    public String getMsg() {
        return msg;
    }
}
