/*
 * Serializable holder that pairs a list of AppInfo entries with a list of PackageAppData entries,
 * through plain getters and setters; both lists start null, and the getters return the stored
 * lists themselves.
 */
package com.torvenix.pellanix.sandbox.bean;

import com.solrotro.virtualbox_core.bean.PackageAppData;
import com.torvenix.downframework.data.entity.AppInfo;

import java.io.Serializable;
import java.util.ArrayList;

public class Base64Entity implements Serializable {

    /**
     * Java serialization of this object succeeds only if the elements of both lists are
     * serializable too.
     */
    public ArrayList<AppInfo> appInfo;
    public ArrayList<PackageAppData> base64InstallApp;

    public ArrayList<AppInfo> getAppInfo() {
        return appInfo;
    }

    public ArrayList<PackageAppData> getBase64InstallApp() {
        return base64InstallApp;
    }

    public void setAppInfo(ArrayList<AppInfo> appInfo) {
        this.appInfo = appInfo;
    }

    public void setBase64InstallApp(ArrayList<PackageAppData> base64InstallApp) {
        this.base64InstallApp = base64InstallApp;
    }
}
