package com.torvenix.pellanix.appcenter.vm.appdetails

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.config5.prefs.PrefHelper
import app.core.base.config.AppConfig
import com.torvenix.pellanix.appcenter.data.bean.appdetails.CloudGameTimeEntity
import com.torvenix.pellanix.appcenter.repo.AppRepo
import com.torvenix.pellanix.basecommons.base.BaseViewModel
import com.torvenix.pellanix.basecommons.bean.ShareInfoEntity
import com.torvenix.pellanix.basecommons.bean.ModUpdateVersion
import com.torvenix.pellanix.sandbox.dialog.DescriptionCommonDialog
import com.torvenix.pellanix.sandbox.repo.SandboxRepo
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

/**
 * The app pages' view model: the sandbox plug's update check and its download.
 */
class AppDetailVM : BaseViewModel() {

    /**
     * Asks the server for the plug's newest version (SandboxRepo's call; AppRepo, listed, holds the
     * same one); UpdateVersionCollector keeps it.
     */
    fun checkForUpdates(map: MutableMap<String, Any>) {
        viewModelScope.launch {
            SandboxRepo.checkForUpdates(map)
                .catch(AppDetailVMCheckForUpdatesClosure1x1())
                .collect(UpdateVersionCollector())
        }
    }

    /**
     * Offers the plug's download (type AppConfig.TYPE_DOWNLOAD) or update with its notes; the
     * dialog downloads url and opens the installer, and "next time" runs nextTime.
     */
    fun downloadPlug(activity: Activity, url: String?, type: Int, content: String?, nextTime: () -> Unit) {
        val version = PrefHelper.getInstance(activity).getObject("mod_32_download_info") as? ModUpdateVersion
            ?: ModUpdateVersion()
        version.packageUrl = url
        version.updateContent = content
        val mode = if (type == AppConfig.TYPE_DOWNLOAD) DescriptionCommonDialog.MOD_NO_INSTALL
            else DescriptionCommonDialog.MOD_INSTALL_UPDATE
        DescriptionCommonDialog.createNewDialog(activity, version, true, mode, nextTime).show()
    }

    /** The app centre's requests, which the details' loading closures call (repoOf for the Java-side ones). */
    val repo: AppRepo by lazy { AppRepo() }

    /** The cloud game's remaining play time; a failed request posts null. */
    val cloudGameTime = MutableLiveData<CloudGameTimeEntity?>()

    /** The app's share info; a failed request posts null. */
    val shareInfoLiveData = MutableLiveData<ShareInfoEntity?>()

    /** Posted when a booking is made or cancelled (AppointmentCollector, CancelAppointmentCollector). */
    val plugResult = MutableLiveData<Unit>()

    /** The app's collected state: true once collected, false once cancelled (the collect collectors). */
    val loadingState = MutableLiveData<Boolean>()

    companion object {
        @JvmStatic
        fun repoOf(vm: AppDetailVM): AppRepo = vm.repo
    }
}
