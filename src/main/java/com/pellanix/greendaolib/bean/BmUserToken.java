package com.pellanix.greendaolib.bean;

/**
 * The logged-in user's access token and its lifetime in seconds, as the login answers it.
 */
public class BmUserToken {

    private Long id;
    private String token;
    private long expiresIn;

    public BmUserToken() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public long getExpiresIn() {
        return expiresIn;
    }

    public void setExpiresIn(long expiresIn) {
        this.expiresIn = expiresIn;
    }
}
