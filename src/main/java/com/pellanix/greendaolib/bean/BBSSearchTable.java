package com.pellanix.greendaolib.bean;

/**
 * A forum search the user made.
 */
public class BBSSearchTable {

    private Long id;
    private String inputKey;

    public BBSSearchTable() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getInputKey() {
        return inputKey;
    }

    public void setInputKey(String inputKey) {
        this.inputKey = inputKey;
    }
}
