/*
 * Runs the web page's server requests as coroutines in viewModelScope, so each one runs apart from
 * the caller and is cancelled when the view model is cleared. Each method asks the lazily built
 * repository for a flow, attaches a catch handler, and passes the results to a collector. Methods
 * that return a LiveData create a new one for each call and return it at once, before any value
 * arrives, so callers must observe it. getActivity, getH5Url and getContent instead pass this view
 * model to their handler and collector. shareReport's handler and collector get neither.
 */
package com.torvenix.pellanix.webmodule.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.torvenix.pellanix.basecommons.base.BaseViewModel
import com.torvenix.pellanix.basecommons.bean.UpdateVersion
import com.pellanix.basecommonlib.entity.ConfigurationInformationInfo
import com.torvenix.pellanix.webmodule.bean.ActivityContentInfo
import com.torvenix.pellanix.webmodule.bean.ActivityShareInfo
import com.torvenix.pellanix.webmodule.bean.H5UrlInfo
import com.torvenix.pellanix.webmodule.repo.WebViewRepo
import java.util.HashMap
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

class WebViewVM : BaseViewModel() {
    /**
     * Built on first access through the lazy initializer, so a view model that never makes a
     * request never builds a repository.
     */
    internal val repo: WebViewRepo by lazy(WebViewVMRepoClosure2)

    var activityContent: MutableLiveData<ActivityContentInfo> = MutableLiveData()
    var h5Url: MutableLiveData<H5UrlInfo> = MutableLiveData()
    var activityShare: MutableLiveData<ActivityShareInfo> = MutableLiveData()

    fun versionUpdateReport(map: Map<String, String>) {
        // The coroutine body is a separate closure object that holds the map, so no repository
        // call is visible here.
        viewModelScope.launch(block = WebViewVMVersionUpdateReportClosure(map))
    }

    fun shareReport(map: Map<String, String>) {
        viewModelScope.launch {
            repo.shareReport(map)
                .catch(WebViewVMShareReportClosure1x1())
                .collect(ShareReportCollector)
        }
    }

    /**
     * Every call returns its own LiveData, so two authentications never share results. Observers
     * of an earlier call's LiveData see nothing from later calls.
     */
    fun userAuthentication(map: Map<String, String>): MutableLiveData<Any?> {
        val userAuthentication = MutableLiveData<Any?>()
        viewModelScope.launch {
            repo.userAuthentication(map)
                .catch(WebViewVMUserAuthenticationClosure1x1(this@WebViewVM))
                .collect(AuthenticationCollector(userAuthentication))
        }
        return userAuthentication
    }

    fun getActivity(map: Map<String, Any>) {
        viewModelScope.launch {
            repo.getActivity(map)
                .catch(WebViewVMGetActivityClosure1x1(this@WebViewVM))
                .collect(ActivityCollector(this@WebViewVM))
        }
    }

    fun getH5Url(userIdUrl: String, userId: String, userName: String) {
        // Request parameters for the H5 page URL
        val map = HashMap<String, String>()
        map["urlPrefix"] = userIdUrl
        map["outId"] = userId
        map["username"] = userName
        // The avatar parameter is always the fixed text "avatar", whatever the caller passes.
        map["avatar"] = "avatar"
        viewModelScope.launch {
            repo.getH5Url(map)
                .catch(WebViewVMGetH5UrlClosure1x1(this@WebViewVM))
                .collect(H5UrlCollector(this@WebViewVM))
        }
    }

    fun getContent(activityCode: String) {
        viewModelScope.launch {
            repo.getContent(activityCode)
                .catch(WebViewVMGetContentClosure1x1(this@WebViewVM))
                .collect(ShareContentCollector(this@WebViewVM))
        }
    }

    /**
     * The type selects the configuration and the map carries the extra parameters. The result goes
     * only to the LiveData returned from this call.
     */
    fun configuration(type: String, map: Map<String, String>): MutableLiveData<ConfigurationInformationInfo> {
        val configuration = MutableLiveData<ConfigurationInformationInfo>()
        viewModelScope.launch {
            repo.configuration(type, map)
                .catch(WebViewVMConfigurationClosure1x1(this@WebViewVM))
                .collect(ConfigurationCollector(configuration))
        }
        return configuration
    }

    fun checkAppVersion(packageName: String, channel: String, versionNo: Int, map: Map<String, String>): MutableLiveData<UpdateVersion> {
        val checkVer = MutableLiveData<UpdateVersion>()
        // The launched block gets the view model and checkVer together with the request arguments,
        // so both failure handling and results are tied to this call.
        viewModelScope.launch(block = WebViewVMCheckAppVersionClosure(packageName, channel, versionNo, map, this, checkVer))
        return checkVer
    }
}
