/*
 * Holds a status, a SysUser and a message in public fields assigned by the constructor, which
 * accepts the values without checks.
 */
package com.torvenix.pellanix.data.events;

import com.pellanix.greendaolib.bean.SysUser;

public class SysUserEvent {

    public int status;
    public SysUser user;
    public String msg;

    public SysUserEvent(int status, SysUser user, String msg) {
        this.status = status;
        this.user = user;
        this.msg = msg;
    }
}
