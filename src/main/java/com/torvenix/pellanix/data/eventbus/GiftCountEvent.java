/*
 * Immutable message carrying a count, a code string and a red-dot flag. All three are fixed by the
 * constructor and exposed through getters only.
 */
package com.torvenix.pellanix.data.eventbus;

public class GiftCountEvent {

    private int count;

    private String code;

    private boolean showRedDot;

    public GiftCountEvent(int count, String code, boolean showRedDot) {
        this.count = count;
        this.code = code;
        this.showRedDot = showRedDot;
    }

    public int getCount() {
        return count;
    }

    public boolean isShowRedDot() {
        return showRedDot;
    }

    public String getCode() {
        return code;
    }
}
