package com.torvenix.pellanix.data.model.appinfo;

import java.io.Serializable;

/**
 * One search hot word (api/app-new/v1/search-hot-word/text-word and page-words): the word the search page shows,
 * offers as its hint and searches when tapped.
 */
public class HotWordsInfo implements Serializable {

    private String word;

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }
}
