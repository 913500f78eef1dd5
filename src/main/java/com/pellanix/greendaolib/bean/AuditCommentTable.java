package com.pellanix.greendaolib.bean;

/**
 * A comment draft kept on the device.
 */
public class AuditCommentTable {

    private Long id;

    public AuditCommentTable() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
