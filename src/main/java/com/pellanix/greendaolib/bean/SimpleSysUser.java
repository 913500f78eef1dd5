package com.pellanix.greendaolib.bean;

/**
 * A user as other users see it.
 */
public class SimpleSysUser {

    private Long id;

    public SimpleSysUser() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
