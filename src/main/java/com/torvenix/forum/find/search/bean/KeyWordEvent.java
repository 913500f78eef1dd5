/*
 * Wraps one keyword String, set by the constructor, in a public mutable field.
 */
package com.torvenix.forum.find.search.bean;

public class KeyWordEvent {
    public String keyWord;

    public KeyWordEvent(String keyWord) {
        this.keyWord = keyWord;
    }
}
