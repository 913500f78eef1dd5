package com.torvenix.pellanix.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.torvenix.pellanix.basecommons.base.BaseViewModel
import com.torvenix.pellanix.basecommons.bean.AdvContentData
import com.torvenix.pellanix.basecommons.bean.BmHomePeacockData
import com.torvenix.pellanix.basecommons.bean.BmNewbieExpireWelfareActiveEntity
import com.torvenix.pellanix.bean.BmNewUserWelfare
import com.torvenix.pellanix.repo.MainRepo
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import java.io.File

/**
 * The view model of the start (LoadingActivity) and of the main screen (MainActivity and its
 * dialogs): the start page's ad, the welfare and the reports the main screen sends.
 */
class MainVM : BaseViewModel() {

    private val repo: MainRepo by lazy(RepoFactory)

    /** The update apk once its download is complete, for a forced update. */
    private val downloadedFile = MutableLiveData<File?>()

    /** The new user's welfare, loaded for the welfare dialog. */
    val newUserWelfare = MutableLiveData<BmNewUserWelfare?>()

    fun downloadedFile(): MutableLiveData<File?> = downloadedFile

    /** The start page's content (the splash ad's sources); a failed request gives null. */
    fun advOpen(map: Map<String, String>) = MutableLiveData<AdvContentData?>().also { data ->
        viewModelScope.launch {
            repo.advOpen(map)
                .catch { throwable -> handlerErrorNoMsg(throwable); data.postValue(null) }
                .collect { content -> data.postValue(content) }
        }
    }

    /** The exit page's first entry (the exit dialog's ad and contacts); null when the page has none. */
    fun exitInfo() = MutableLiveData<BmHomePeacockData?>().also { data ->
        viewModelScope.launch {
            repo.getExitDialog()
                .catch { throwable -> handlerErrorNoMsg(throwable) }
                .collect { content -> data.postValue(content?.templates?.firstOrNull()?.data?.firstOrNull()) }
        }
    }

    fun loadNewUserWelfare(map: Map<String, String>) {
        viewModelScope.launch {
            repo.rewardInfo(map)
                .catch { throwable -> handlerErrorNoMsg(throwable) }
                .collect { welfare -> newUserWelfare.postValue(welfare) }
        }
    }

    fun fetchExpireWelfare(map: Map<String, String>) =
        MutableLiveData<BmNewbieExpireWelfareActiveEntity?>().also { data ->
            viewModelScope.launch {
                repo.receiveNewbieExpireWelfare(map)
                    .catch { throwable -> handlerError(throwable) }
                    .collect { entity -> data.postValue(entity) }
            }
        }

    fun reportUpdateEvent(map: Map<String, String>) {
        viewModelScope.launch {
            repo.versionUpdateReport(map)
                .catch { throwable -> handleReportError(throwable) }
                .collect(ReportResultCollector)
        }
    }

    fun reportVipUpLevel(map: Map<String, String>) {
        viewModelScope.launch {
            repo.receiveUpGradeReward(map)
                .catch { throwable -> handleReportError(throwable) }
                .collect(ReportResultCollector)
        }
    }

    fun sendPushClientId(map: Map<String, String>) {
        viewModelScope.launch {
            repo.sendPushClientId(map)
                .catch { throwable -> handleReportError(throwable) }
                .collect { }
        }
    }

    /** Reads the black-and-white switch (app_black_white_switch) into the preferences. */
    fun loadBlackWhiteSwitch() {
        viewModelScope.launch {
            loadVowSwitch("app_black_white_switch")
        }
    }
}
