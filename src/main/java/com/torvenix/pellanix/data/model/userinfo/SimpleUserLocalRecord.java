/*
 * Stores one locally kept login record as strings: username, a password that may be null, the
 * login channel, a statistical value, the token, the login time and the expiry. It implements
 * Serializable so the record can be written out and read back. There is no explicit
 * serialVersionUID, so adding, removing or changing fields can make previously serialized copies
 * fail to read back.
 */
package com.torvenix.pellanix.data.model.userinfo;

import java.io.Serializable;

public class SimpleUserLocalRecord implements Serializable {
    private String username; // 用户名
    private String password;// 密码 可能为null
    private String channel;// 登录的渠道
    private String statistical;
    private String token;//token
    /**
     * Login time and expiry are plain strings, so no format or time zone is enforced here, and any
     * comparison between them is left to callers.
     */
    private String landingTime;//登录时间
    private String expires;//过期时间

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    /**
     * The no-argument constructor leaves every field null, and the setters fill them in
     * afterwards.
     */
    public SimpleUserLocalRecord() {
    }

    public SimpleUserLocalRecord(String username, String password, String channel, String statistical, String token, String landingTime, String expires) {
        this.username = username;
        this.password = password;
        this.channel = channel;
        this.statistical = statistical;
        this.token = token;
        this.landingTime = landingTime;
        this.expires = expires;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getStatistical() {
        return statistical;
    }

    public void setStatistical(String statistical) {
        this.statistical = statistical;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getLandingTime() {
        return landingTime;
    }

    public void setLandingTime(String landingTime) {
        this.landingTime = landingTime;
    }

    public String getExpires() {
        return expires;
    }

    public void setExpires(String expires) {
        this.expires = expires;
    }

    @Override
    public String toString() {
        // The landing time is printed under the label firsttime rather than its field name, so log
        // searches must use that label.
        return "SimpleUserLocalRecord{" +
                "username='" + username + '\'' +
                ", password='" + password + '\'' +
                ", channel='" + channel + '\'' +
                ", statistical='" + statistical + '\'' +
                ", token='" + token + '\'' +
                ", firsttime='" + landingTime + '\'' +
                ", expires='" + expires + '\'' +
                '}';
    }
}
