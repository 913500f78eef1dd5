/*
 * Pairs one app with its list of corner marks for list display. It stores both references as
 * given, with no copying or checks.
 */
package com.torvenix.pellanix.data.appdetails;
import com.torvenix.pellanix.basecommons.bean.AppEntity;

import com.pellanix.basecommonlib.entity.AppCornerMarkEntity;

import java.io.Serializable;
import java.util.List;

public class InterestAppListEntity implements Serializable{

    private AppEntity app;
    /**
     * Null until setAppCornerMarks is called. The getter returns the stored list, so edits to it
     * affect this object.
     */
    private List<AppCornerMarkEntity> appCornerMarks;

    public AppEntity getApp() {
        return app;
    }

    public void setApp(AppEntity app) {
        this.app = app;
    }

    public List<AppCornerMarkEntity> getAppCornerMarks() {
        return appCornerMarks;
    }

    public void setAppCornerMarks(List<AppCornerMarkEntity> appCornerMarks) {
        this.appCornerMarks = appCornerMarks;
    }
}
