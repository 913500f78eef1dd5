package com.pellanix.basecommonlib.entity;

/**
 * The user's real-name check for a module: its status (1: verified) and the kind of check.
 */
public class ModuleUserAuthenBean {

    private int status;
    private int type;
    private int adultStatus;
    private String realNameSwitch;

    public int getAdultStatus() {
        return adultStatus;
    }

    public void setAdultStatus(int adultStatus) {
        this.adultStatus = adultStatus;
    }

    public String getRealNameSwitch() {
        return realNameSwitch;
    }

    public void setRealNameSwitch(String realNameSwitch) {
        this.realNameSwitch = realNameSwitch;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
