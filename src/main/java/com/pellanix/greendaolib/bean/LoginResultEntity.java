package com.pellanix.greendaolib.bean;

/**
 * A login result: the access token and how long it lasts.
 */
public class LoginResultEntity {

    private String accessToken;
    private int expires;

    public LoginResultEntity() {
    }

    public LoginResultEntity(String accessToken, int expires) {
        this.accessToken = accessToken;
        this.expires = expires;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public int getExpires() {
        return expires;
    }

    public void setExpires(int expires) {
        this.expires = expires;
    }
}
