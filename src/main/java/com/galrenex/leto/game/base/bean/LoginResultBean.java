package com.galrenex.leto.game.base.bean;

import androidx.annotation.Keep;

/** The signed-in game user that LoginManager keeps: ids, and the real-name (anti-addiction) state. */
@Keep
public class LoginResultBean {
    private String mem_id;
    private String mobile;
    private int realname_status;
    private String birthday;
    private int is_adult;

    public String getMem_id() {
        return mem_id;
    }

    public void setMem_id(String mem_id) {
        this.mem_id = mem_id;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getRealname_status() {
        return realname_status;
    }

    public void setRealname_status(int realname_status) {
        this.realname_status = realname_status;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public int getIs_adult() {
        return is_adult;
    }

    public void setIs_adult(int is_adult) {
        this.is_adult = is_adult;
    }
}
