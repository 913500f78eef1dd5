/*
 * Serializable wrapper around a single list of installed-package records, which is read and
 * replaced as a whole through its accessors and is null until set.
 */
package com.torvenix.pellanix.sandbox.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class ModInstallEntity implements Serializable {

    /**
     * 安装的mod包应用信息数组
     * */
    public ArrayList<BmSavePackageAppData> allModInstallApp;

    public ArrayList<BmSavePackageAppData> getAllModInstallApp() {
        return allModInstallApp;
    }

    public void setAllModInstallApp(ArrayList<BmSavePackageAppData> allModInstallApp) {
        this.allModInstallApp = allModInstallApp;
    }
}
