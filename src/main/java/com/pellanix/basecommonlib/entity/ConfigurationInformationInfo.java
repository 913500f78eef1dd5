package com.pellanix.basecommonlib.entity;

/**
 * A third-party login's configuration from the server: the scope and state a WeChat auth request
 * is sent with.
 */
public class ConfigurationInformationInfo {

    private String scope;
    private String state;

    public String getScope() {
        return scope;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}
