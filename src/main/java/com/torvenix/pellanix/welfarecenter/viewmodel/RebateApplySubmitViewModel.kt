/*
 * Backs a rebate application form. It loads a game's sub-accounts and their existing rebate
 * records, and turns the user's picks of game, account, record and day into fields on the shared
 * observable. It then validates those fields and submits either a new application or a
 * re-application for an existing one. applicationId is the switch between the two modes, and it
 * decides which checks run, which parameters are sent and which endpoint is called. Loading state
 * is raised through loadingLiveData, and request outcomes go to the catch and collector objects
 * that receive this ViewModel.
 */
package com.torvenix.pellanix.welfarecenter.viewmodel

import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.base.BaseViewModel
import com.torvenix.pellanix.welfarecenter.bean.RebateApplyGameInfosBean
import com.torvenix.pellanix.welfarecenter.bean.RebateApplyRecordNewBean
import com.torvenix.pellanix.welfarecenter.http.RebateApiRepo
import com.torvenix.pellanix.welfarecenter.viewmodel.observable.RebateApplySubmitObservable
import com.prolificinteractive.materialcalendarview.CalendarDay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter
import shared.tools.base.common.utils.LogUtils
import app.util.RequestParams
import app.util.ToastUtils
import shared.tools.base.user.entity.UserInfo
import java.math.BigDecimal
import java.math.RoundingMode

class RebateApplySubmitViewModel : BaseViewModel() {

    /**
     * Selection state read by submit. loadGameInfos clears it whenever the game changes, so an
     * account or date from an earlier game is never sent.
     */
    var currentGame: RebateApplyRecordNewBean? = null
    var childUserInfo: RebateApplyGameInfosBean.RebateInfosBean.ChildUserInfoBean? = null
    var selectedDays: MutableList<CalendarDay>? = null
    var rebateInfos: List<RebateApplyGameInfosBean.RebateInfosBean>? = null
    var selectedDay: CalendarDay? = null
    var position: Int = 0
    /**
     * When true, submit refuses an empty contact field.
     */
    var qqRequired: Boolean = false

    val observable: RebateApplySubmitObservable = RebateApplySubmitObservable()
    private val application: Application = BaseApplication.baseApplication
    /**
     * In mode 1, submit requires a role ID. loadGameInfos resets it to 1.
     */
    var mode: Int = 1

    /**
     * -1 means a new application. Any other value is the id of the application being edited, which
     * makes submit skip the game, account and date checks and send only this id.
     */
    var applicationId: Int = -1 // 修改
    var applicationIndex: Int = -1

    private val repo: RebateApiRepo = RebateApiRepo.instance
    val loadingLiveData: MutableLiveData<Boolean> = MutableLiveData()
    val resultLiveData: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * Gives the rebateDate request parameter zero-padded ISO form, e.g. "2019-10-28".
     */
    private val dateFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")

    //查询修改信息
    fun requestRebateRecord() {
        // applicationId must already hold the record id, since it is sent as "id".
        loadingLiveData.value = true
        val params = RequestParams.buildBasicParams(application)
        params["id"] = applicationId
        viewModelScope.launch {
            repo.getRebateRecordGameInfo(params)
                .catch(RebateApplySubmitViewModelRequestRebateRecordGameInfoClosure1x1(this@RebateApplySubmitViewModel))
                .collect(RebateRecordGameInfoCollector(this@RebateApplySubmitViewModel))
        }
    }

    // 填充Demo数据
    fun fillDemoData() {
        // Fills the form with fixed sample values. The contact comes from the current user and may
        // be null.
        observable.setGameName("天刀GM版")
        observable.setAccountName("小号1")
        observable.setRebateDate("2019-10-28")
        observable.setRebateAmount("1800")
        observable.setGameRoleName("起舞001")
        observable.setGameRoleId("2412")
        observable.setGameServiceName("116区")
        observable.setContact(UserInfo.currentUser()?.contact)
    }

    fun submit() {
        // The first three checks apply only to new applications, because an edit already
        // identifies game, account and date through applicationId.
        if (currentGame == null && applicationId == -1) {
            ToastUtils.showToast(application, "请选择游戏")
            return
        }

        if (childUserInfo == null && applicationId == -1) {
            ToastUtils.showToast(application, "请选择账号")
            return
        }

        if (selectedDay == null && applicationId == -1) {
            ToastUtils.showToast(application, "请选择日期")
            return
        }

        // Trimming every char up to ' ' strips spaces and control characters. A null or blank
        // value fails the check, shows one toast and stops, so only the first missing field is
        // reported.
        val gameRoleName = observable.getGameRoleName()?.trim { it <= ' ' }
        if (TextUtils.isEmpty(gameRoleName)) {
            ToastUtils.showToast(application, "请填写角色名")
            return
        }

        // The role ID is required only in mode 1.
        if (mode == 1) {
            val gameRoleId = observable.getGameRoleId()?.trim { it <= ' ' }
            if (TextUtils.isEmpty(gameRoleId)) {
                ToastUtils.showToast(application, "请填写角色ID")
                return
            }
        }

        val gameServiceName = observable.getGameServiceName()?.trim { it <= ' ' }
        if (TextUtils.isEmpty(gameServiceName)) {
            ToastUtils.showToast(application, "请填写区服")
            return
        }

        if (qqRequired) {
            val contact = observable.getContact()?.trim { it <= ' ' }
            if (TextUtils.isEmpty(contact)) {
                ToastUtils.showToast(application, "请填写QQ号码")
                return
            }
        }

        //提交代码
        loadingLiveData.value = true
        val params = RequestParams.buildBasicParams(application)
        if (applicationId == -1) {
            // The 0 fallbacks are not reached in new mode, because the checks above already
            // rejected null game, account and day.
            params["appId"] = currentGame?.appId ?: 0
            params["childUserId"] = childUserInfo?.childUserId ?: 0
            params["rebateDate"] = dateFormatter.format(selectedDay?.date)
        } else {
            params["rebateApplicationId"] = applicationId
        }
        // Fields are trimmed again, and null becomes "", so these four keys are always present.
        // propReward is added only when it is non-blank.
        params["gameRoleName"] = observable.getGameRoleName()?.trim { it <= ' ' } ?: ""
        params["gameRoleId"] = observable.getGameRoleId()?.trim { it <= ' ' } ?: ""
        params["gameServiceName"] = observable.getGameServiceName()?.trim { it <= ' ' } ?: ""
        params["contact"] = observable.getContact()?.trim { it <= ' ' } ?: ""
        if (!TextUtils.isEmpty(observable.getPropReward()?.trim { it <= ' ' })) {
            params["propReward"] = observable.getPropReward()?.trim { it <= ' ' } ?: ""
        }
        viewModelScope.launch {
            // Edit mode posts to the re-apply endpoint, and a new application posts to the apply
            // endpoint.
            val flow = if (applicationId != -1) repo.requestReApplySubmit(params) else repo.requestApplySubmit(params)
            flow.catch(RebateApplySubmitViewModelSubmitClosure1x11x1(this@RebateApplySubmitViewModel))
                .collect(SubmitSuccessCollector(this@RebateApplySubmitViewModel))
        }

        // 同步更新联系方式
        viewModelScope.launch {
            // Runs in a separate coroutine alongside the submit and does not wait for its result.
            // The contact is sent even when it is empty and qqRequired is false.
            val params = RequestParams.buildBasicParams(application)
            params["token"] = UserInfo.currentUser()?.token ?: ""
            params["contact"] = observable.getContact()?.trim { it <= ' ' } ?: ""
            repo.modifyContact(params)
                .catch(RebateApplySubmitViewModelSubmitClosure1x12x2())
                .collect(SubmitContactCollector(observable))
        }
    }

    fun loadGameInfos(i: Int) {
        loadingLiveData.value = true
        // Clears every earlier selection and shows placeholder texts with amount "0" before the
        // new game's data arrives.
        childUserInfo = null
        rebateInfos = null
        selectedDay = null
        position = 0
        mode = 1
        observable.setAccountPosition(0)
        observable.setDatePosition(0)
        selectedDays = null
        observable.setAccountName("请选择账号")
        observable.setRebateDate("请选择日期")
        observable.setRebateAmount("0")
        observable.setContact(UserInfo.currentUser()?.contact)
        val params = RequestParams.buildBasicParams(application)
        params["appId"] = i
        viewModelScope.launch {
            repo.getRebateApplyGameInfo(params)
                .catch(RebateApplySubmitViewModelRequestRebateApplyGameInfoClosure1x1(this@RebateApplySubmitViewModel))
                .collect(RebateApplyGameInfoCollector(this@RebateApplySubmitViewModel))
        }
    }

    /**
     * A null list or an index at or past its size changes nothing. A null entry leaves
     * childUserInfo null and the account name empty.
     */
    fun selectChildUser(list: List<RebateApplyGameInfosBean.RebateInfosBean?>?, i: Int) {
        LogUtils.loge("dev", "size:${list?.size},position:$i")
        list?.let {
            if (i < it.size) {
                childUserInfo = it[i]?.childUserInfo
                observable.setAccountName(childUserInfo?.nickname ?: "")
            }
        }
    }

    /**
     * Loading the game's infos also resets account, date and amount, so the game must be chosen
     * before them.
     */
    fun selectGame(mCurrentGame: RebateApplyRecordNewBean) {
        this.currentGame = mCurrentGame
        observable.setGameName(mCurrentGame.appName ?: "")
        loadGameInfos(mCurrentGame.appId)
    }

    fun fillRebateAmount(list: List<RebateApplyGameInfosBean.RebateInfosBean?>?, i: Int, i1: Int) {
        if (i < (list?.size ?: 0) && i1 < (list?.get(i)?.rebateApplications?.size ?: 0)) {
            val b = list?.get(i)?.rebateApplications?.get(i1)
            if (b != null) {
                // The stored amount is divided by 100 and kept to two decimals, rounding half up.
                // For example, 180000 becomes "1800.00" and 12345 becomes "123.45".
                val bigAmount = BigDecimal.valueOf(b.rebateAmount).divide(BigDecimal(100), 2, RoundingMode.HALF_UP).toPlainString()
                observable.setRebateAmount(bigAmount)
                // Role and server names from the record overwrite the form only when they are
                // non-empty, so values the user typed survive otherwise.
                if (!TextUtils.isEmpty(b.gameRoleName ?: "")) observable.setGameRoleName(b.gameRoleName)

                if (!TextUtils.isEmpty(b.gameServiceName ?: "")) observable.setGameServiceName(b.gameServiceName)
            }
        }
    }

    /**
     * Rebuilds selectedDays from the chosen account's record dates, reusing the list if it exists.
     * LocalDate.parse expects yyyy-MM-dd text. An index out of range leaves the previous list as
     * it is.
     */
    fun loadRebateDays(list: MutableList<RebateApplyGameInfosBean.RebateInfosBean>?, i: Int) {
        if (i < (list?.size ?: 0)) {
            if (selectedDays == null) selectedDays = mutableListOf<CalendarDay>() else selectedDays?.clear()
            list?.get(i)?.rebateApplications?.forEach {
                if (!TextUtils.isEmpty(it.rebateDate)) selectedDays?.add(CalendarDay.from(LocalDate.parse(it.rebateDate)))
            }
        }
    }

    fun showRebateDate(list: List<RebateApplyGameInfosBean.RebateInfosBean?>?, i: Int, i1: Int) {
        if (i < (list?.size ?: 0) && i1 < (list?.get(i)?.rebateApplications?.size ?: 0)) {
            val b = list?.get(i)?.rebateApplications?.get(i1)
            val rebateDate = b?.rebateDate ?: ""
            if (!TextUtils.isEmpty(rebateDate)) {
                selectedDay = CalendarDay.from(LocalDate.parse(b?.rebateDate))
                // The displayed date is built from CalendarDay parts without padding, so the 5th
                // shows as "5", while submit formats selectedDay with dateFormatter.
                observable.setRebateDate("${selectedDay?.year}-${selectedDay?.month}-${selectedDay?.day}")
            }
        }
    }
}
