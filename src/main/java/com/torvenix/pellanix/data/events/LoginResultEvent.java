/*
 * Bundles a status, a LoginResultEntity and a message in public fields assigned by the
 * constructor. The constructor does not check the entity for null.
 */
package com.torvenix.pellanix.data.events;

import com.pellanix.greendaolib.bean.LoginResultEntity;

public class LoginResultEvent {
    public int status;
    public LoginResultEntity result;
    public String msg;

    public LoginResultEvent(int status, LoginResultEntity result, String msg) {
        this.status = status;
        this.result = result;
        this.msg = msg;
    }
}
