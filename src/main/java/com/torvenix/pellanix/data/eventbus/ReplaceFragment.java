/*
 * Carries a replace flag, a search key and a source code in public fields, all set together by the
 * constructor.
 */
package com.torvenix.pellanix.data.eventbus;

public class ReplaceFragment {

    public boolean replace;
    public String searchKey;
    public int source;

    public ReplaceFragment(boolean replace, String searchKey, int source) {
        this.replace = replace;
        this.searchKey = searchKey;
        this.source = source;
    }
}
