/*
 * Fills appsLiveData with SandboxAppInfo from VirtualCore, either for one user or with no user id.
 * Both methods write the same field, so observers see whichever result is posted last.
 */
package com.torvenix.pellanix.sandbox.vm

import androidx.lifecycle.MutableLiveData

import app.sandbox.model.SandboxAppInfo

import com.torvenix.pellanix.basecommons.base.BaseViewModel
import com.solrotro.virtualbox_core.VirtualCore

class ListViewModel : BaseViewModel() {

    val appsLiveData = MutableLiveData<List<SandboxAppInfo>>()

    fun getInstallAppList(userID: Int = 0) {
        launchOnUI {
            VirtualCore.getInstance().loadAppList(appsLiveData,userID)
        }
    }

    fun getLocalAppList() {
        launchOnUI {
            VirtualCore.getInstance().loadAppListDefault(appsLiveData)
        }
    }
}
