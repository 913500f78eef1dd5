/*
 * Carries two lists for today's open-service view: time entries and the apps opening. The lists
 * are stored and returned by reference with no copying.
 */
package com.torvenix.pellanix.data.appdetails;

import java.io.Serializable;
import java.util.List;

public class OpenServiceTodayEntity implements Serializable{
    /**
     * openTimeVoList and openServiceVoList are independent lists. Nothing here pairs them by index
     * or keeps their sizes equal.
     */
    private List<OpenServiceTimeEntity> openTimeVoList;

    private List<AppInfoEntity> openServiceVoList;

    public List<AppInfoEntity> getOpenServiceVoList() {
        return openServiceVoList;
    }

    public void setOpenServiceVoList(List<AppInfoEntity> openServiceVoList) {
        this.openServiceVoList = openServiceVoList;
    }

    public List<OpenServiceTimeEntity> getOpenTimeVoList() {
        return openTimeVoList;
    }

    public void setOpenTimeVoList(List<OpenServiceTimeEntity> openTimeVoList) {
        this.openTimeVoList = openTimeVoList;
    }
}
