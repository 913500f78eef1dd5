/*
 * Serializable holder for a local login record: username, password, channel, statistical tag,
 * token, login time and expiry, all as Strings. The fields are public and also have getters and
 * setters. It offers an empty constructor and one that takes all seven values.
 */
package com.torvenix.pellanix.forum.bean;

import java.io.Serializable;

public class SimpleUserLocalRecord implements Serializable{
    public String username;
    public String password;
    public String channel;
    public String statistical; //引用统计
    public String token;
    public String landingTime; //登录时间
    public String expires; //过期时间

    /** 返回渠道相关信息 **/
    public String getChannel() {
        return channel;
    }

    public String getExpires() {
        return expires;
    }

    public String getLandingTime() {
        return landingTime;
    }

    public String getPassword() {
        return password;
    }

    public String getStatistical() {
        return statistical;
    }

    public String getToken() {
        return token;
    }

    public String getUsername() {
        return username;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setExpires(String expires) {
        this.expires = expires;
    }

    public void setLandingTime(String landingTime) {
        this.landingTime = landingTime;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setStatistical(String statistical) {
        this.statistical = statistical;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * Leaves every field null until setters run.
     */
    public SimpleUserLocalRecord() {
    }

    @Override
    public String toString() {
        // Lists every field in declaration order, each quoted; a null field prints as 'null'.
        return "SimpleUserLocalRecord{" +
                "username='" + username + '\'' +
                ", password='" + password + '\'' +
                ", channel='" + channel + '\'' +
                ", statistical='" + statistical + '\'' +
                ", token='" + token + '\'' +
                ", landingTime='" + landingTime + '\'' +
                ", expires='" + expires + '\'' +
                '}';
    }

    /**
     * All seven arguments are Strings, so the compiler cannot catch a swapped order. Pass
     * username, password, channel, statistical, token, landingTime and expires in that order.
     */
    public SimpleUserLocalRecord(String username, String password, String channel, String statistical, String token, String landingTime, String expires) {
        this.username = username;
        this.password = password;
        this.channel = channel;
        this.statistical = statistical;
        this.token = token;
        this.landingTime = landingTime;
        this.expires = expires;
    }
}
