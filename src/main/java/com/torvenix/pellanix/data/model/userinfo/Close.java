/*
 * Bundles a close flag with a username and password in public, non-final fields, so any holder can
 * change them after construction.
 */
package com.torvenix.pellanix.data.model.userinfo;

public class Close {

    public boolean close;
    public String username;
    public String password;

    public Close(boolean close, String username, String password) {
        this.close = close;
        this.username = username;
        this.password = password;
    }
}
