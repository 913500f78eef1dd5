package com.pellanix.basecommonlib.entity;

/** Posted when WeChat answers a login: the code it gave, or none when the user backed out. */
public class WXLoginEvent {

    private String code;

    public WXLoginEvent() {
    }

    public WXLoginEvent(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
