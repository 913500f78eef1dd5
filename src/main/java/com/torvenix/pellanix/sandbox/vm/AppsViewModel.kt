/*
 * Exposes app-management actions whose results are delivered through LiveData fields. Each method
 * starts a launchOnUI block that hands the VirtualCore singleton one of these fields and a user id
 * defaulting to 0. Callers read results by observing the field rather than from return values.
 */
package com.torvenix.pellanix.sandbox.vm

import androidx.lifecycle.MutableLiveData

import app.sandbox.loader.model.AppResult

import com.torvenix.pellanix.basecommons.base.BaseViewModel
import com.solrotro.virtualbox_core.VirtualCore
import com.solrotro.virtualbox_core.bean.PackageAppData

class AppsViewModel : BaseViewModel() {

    val appsLiveData = MutableLiveData<List<PackageAppData>>()
    val addAppLiveData = MutableLiveData<PackageAppData>()
    val delAppLiveData = MutableLiveData<AppResult>()
    /**
     * Shared by installGms and uninstallGms, so an observer cannot tell from the field alone which
     * call produced a value.
     */
    val GmsLiveData = MutableLiveData<AppResult>()
    val launchLiveData = MutableLiveData<Boolean>()
    val updateSortLiveData = MutableLiveData<Boolean>()

    fun getInstalledApps(userId: Int = 0) {
        launchOnUI {
            VirtualCore.getInstance().loadInstalledApps(appsLiveData, userId)
        }
    }

    /**
     * notCopyApk defaults to true and is passed unchanged with source. The outcome arrives in
     * addAppLiveData.
     */
    fun install(source:String, notCopyApk : Boolean = true,userID: Int = 0) {
        launchOnUI {
            VirtualCore.getInstance().loadPackageAppData(source, notCopyApk, addAppLiveData, userID)
        }
    }

    fun installGms(userID: Int = 0) {
        launchOnUI {
            VirtualCore.getInstance().loadAppData(GmsLiveData, userID)
        }
    }

    fun launchApk(packageName: String,userID: Int = 0) {
        launchOnUI {
            VirtualCore.getInstance().checkInstalled(launchLiveData, packageName, userID)
        }
    }

    fun unInstall(packageName: String,userID: Int = 0) {
        launchOnUI {
            VirtualCore.getInstance().loadAppDataByPackage(packageName, delAppLiveData, userID)
        }
    }

    fun uninstallGms(userID: Int = 0) {
        launchOnUI {
            VirtualCore.getInstance().loadInstalledAppInfo(GmsLiveData, userID)
        }
    }
}
