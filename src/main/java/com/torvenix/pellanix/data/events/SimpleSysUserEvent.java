/*
 * Pairs a status and a message with a SimpleSysUser in public fields set by the constructor. The
 * constructor does not check the user for null.
 */
package com.torvenix.pellanix.data.events;

import com.pellanix.greendaolib.bean.SimpleSysUser;

public class SimpleSysUserEvent {

    public int status;
    public SimpleSysUser simpleUser;
    public String msg;

    public SimpleSysUserEvent(int status, SimpleSysUser simpleUser, String msg) {
        this.status = status;
        this.simpleUser = simpleUser;
        this.msg = msg;
    }
}
