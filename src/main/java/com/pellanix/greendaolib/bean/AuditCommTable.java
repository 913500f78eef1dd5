package com.pellanix.greendaolib.bean;

/**
 * A comment draft kept on the device.
 */
public class AuditCommTable {

    private Long id;

    public AuditCommTable() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
