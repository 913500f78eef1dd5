package com.pellanix.greendaolib.bean;

/**
 * A search the user made: its words (the key, so a search kept again replaces the old one) and when.
 */
public class SearchEntity {

    private String key;
    private long searchTime;

    public SearchEntity() {
    }

    /** A search for key made now. */
    public SearchEntity(String key) {
        this.key = key;
        this.searchTime = System.currentTimeMillis();
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public long getSearchTime() {
        return searchTime;
    }

    public void setSearchTime(long searchTime) {
        this.searchTime = searchTime;
    }
}
