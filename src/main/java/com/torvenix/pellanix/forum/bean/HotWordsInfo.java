package com.torvenix.pellanix.forum.bean;

/**
 * 热搜词: one word the search page offers (as its hint or in its hot list).
 */
public class HotWordsInfo {
    private String word;

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }
}
