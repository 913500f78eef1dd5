package com.torvenix.pellanix.welfarecenter.viewmodel

import android.text.Spanned
import android.text.Html
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.util.RequestParams
import com.torvenix.pellanix.basecommons.base.BaseViewModel
import com.torvenix.pellanix.welfarecenter.bean.InvitingBean
import com.torvenix.pellanix.welfarecenter.http.WelfareNetRepo
import com.torvenix.pellanix.welfarecenter.viewmodel.observable.InvitingFriendsObservable
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

/**
 * 邀请好友: the page's figures (the head picture, the friends invited, the income and the rules) and
 * the share link of the invite button. Written from InvitingFriendsActivity and its binding.
 */
class InvitingFriendsViewModel : BaseViewModel() {

    private val repo = WelfareNetRepo.instance

    private val figures = InvitingFriendsObservable()

    private val invitingInfo = MutableLiveData<InvitingBean?>()

    fun getPageData(): InvitingFriendsObservable = figures

    fun getInvitingInfo(): LiveData<InvitingBean?> = invitingInfo

    fun loadPageData() {
        viewModelScope.launch {
            repo.invitingInfo(RequestParams.buildBasicParams())
                .catch { handlerError(it) }
                .collect { info ->
                    info ?: return@collect
                    figures.image = info.headPageImgUrl
                    figures.subtitle = invitedCount(info.invitationUsers)
                    figures.body = info.totalAmountStr
                    figures.footer = info.explain
                }
        }
    }

    /** The share link of the invite button; the page shares it once it arrives. */
    fun requestShareInfo() {
        viewModelScope.launch {
            repo.invitingShare(RequestParams.buildBasicParams())
                .catch { handlerError(it) }
                .collect { invitingInfo.postValue(it) }
        }
    }

    /** Tells the server that a share went out. */
    fun reportShareSuccess() {
        viewModelScope.launch {
            repo.statistics()
                .catch { handlerErrorNoMsg(it) }
                .collect { }
        }
    }

    private fun invitedCount(count: Int): Spanned =
        Html.fromHtml("已邀请<font color='#FF6A00'>$count</font>位好友", Html.FROM_HTML_MODE_LEGACY)
}
