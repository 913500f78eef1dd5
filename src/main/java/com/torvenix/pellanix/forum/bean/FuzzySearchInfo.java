package com.torvenix.pellanix.forum.bean;

/**
 * 模糊搜索联想词: one app name the search suggests for the typed key.
 */
public class FuzzySearchInfo {
    private int id;
    private String name;
    private String masterName;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMasterName() {
        return masterName;
    }

    public void setMasterName(String masterName) {
        this.masterName = masterName;
    }
}
