package com.pellanix.greendaolib.bean;

import java.io.Serializable;

/**
 * What every stored user record has: its row id, null until it is stored.
 */
public abstract class AbstractEntity implements Serializable {

    public Long id;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
