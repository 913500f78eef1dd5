/*
 * Shows and edits the signed-in user's profile: username, nickname, sex, birthday, avatar, phone,
 * password, WeChat binding, real-name state and contact details. Clicks reach onClick through the
 * data-binding handler. From there they start edit screens for a result, open dialogs, or ask the
 * two view models for work. View-model LiveData results come back through observe() into the
 * on…-handlers, which write SystemUserCache, patch the bound views and post UpdateInfo on
 * EventBus. updateViews rebuilds every row from SystemUserCache on each resume and on a completed
 * LoginComplete event. A custom avatar goes through a limit check, a storage-permission check, a
 * gallery pick, a crop into a temp file and then an upload of that file.
 */
package com.torvenix.pellanix.usercenter.ui.activity

import android.Manifest
import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import androidx.core.content.FileProvider
import com.alibaba.android.arouter.facade.annotation.Route
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity
import com.torvenix.pellanix.basecommons.bean.StrResultEntity
import com.torvenix.pellanix.basecommons.view.dialog.BmCommonDialog
import com.torvenix.pellanix.basecommons.weight.TimerPicker.TimePickerView
import com.torvenix.pellanix.forum.bean.LoginComplete
import com.torvenix.pellanix.forum.bean.UpdateInfo
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.util.OneKeyLoginUtil
import com.torvenix.pellanix.usercenter.bean.useinfo.UserInfoModifyLimitEntity
import com.torvenix.pellanix.usercenter.databinding.ActivityUserinfoBinding
import com.torvenix.pellanix.usercenter.dialog.CustomAvatarDialog
import com.torvenix.pellanix.usercenter.repo.UserInfoRepo
import com.torvenix.pellanix.usercenter.vm.BindThirdAccountVM
import com.torvenix.pellanix.usercenter.vm.UserInfoVM
import com.torvenix.pellanix.mvp.ui.activity.AuthenticationMsgActivity
import com.umeng.socialize.UMShareAPI
import app.config.view.ItemState
import app.core.base.config.AppConfig
import app.common.util.PermissionHelper
import app.common.util.StringUtils
import app.dialog.DialogFactory
import app.download.task.AppChecks
import app.config5.prefs.PrefHelper
import com.pellanix.basecommonlib.utils.SystemUserCache
import app.mvvm.ClickListener
import app.usercenter.build.BR2
import app.usercenter.task.TaskUserInfoUtil
import app.util.AppBrand
import app.util.BmLog
import app.util.ImageLoader2
import app.util.RequestParams
import app.util.RouterNavigator
import app.util.StatisticsUtils
import app.util.ToastUtils
import app.base.event.WxAuthEvent
import com.torvenix.pellanix.mvp.ui.dialog.HeadIconSelectorDialog
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * ARouter can open this screen by this path, so other modules reach it without a class reference.
 */
@Route(path = "/userCenter/UserInfoActivity")
class UserInfoActivity : BmBaseActivity<ActivityUserinfoBinding>(), ClickListener {

    //用户信息Viewmodel
    private val userInfoViewModel by viewModels<UserInfoVM>()

    //第三方授权注册登录 和 绑定登录 ViewModel
    private val bindThirdAccountViewModel by viewModels<BindThirdAccountVM>()

    /**
     * Used for the crop screen; a RESULT_OK under this code uploads the file that startCrop wrote
     * to mCropTempName.
     */
    private val cropRequestCode = 1

    /**
     * Its onActivityResult branch does nothing; the sex row is refreshed by updateViews in
     * onResume instead.
     */
    val sexRequestCode = 1001 //性别

    /**
     * On return, the "updateName" extra is written straight into the username row (item4).
     */
    val usernameRequestCode = 1002 //账号

    val nicknameRequestCode = 1003 //昵称

    /**
     * Phone and password results have no onActivityResult branch; the onResume refresh covers
     * them.
     */
    private val phoneRequestCode = 1004 //手机号

    private val passwordRequestCode = 1005 //密码

    /**
     * On return the real-name label is re-read from SystemUserCache.
     */
    private val authRequestCode = 1006 //实名认证

    //选择图片
    private var pickImageRequestCode = 0


    /**
     * Kept as a field so the asynchronous limit-check and status callbacks can dismiss it after
     * the dialog's own click handler has returned.
     */
    private var avatarDialog: CustomAvatarDialog? = null


    //微信ID
    private var wechatId = ""

    //用户生日
    private var birthday = ""

    //裁剪后的图片
    private lateinit var mCropTempName: File



    /**
     * Default avatars are requested here so they are usually loaded before showHeadIconSelector
     * reads them. Registering on EventBus also delivers any sticky LoginComplete at once.
     */
    override fun initView() {
        initActionBar()
        userInfoViewModel.getDefaultAvatars()
        EventBus.getDefault().register(this)

    }

    /**
     * White bar, black back arrow and black title; the back button finishes the activity.
     */
    private fun initActionBar() {
        binding?.apply {
            /*
            * actionBar事件
            */
            actionBar.apply {
                setActionBarBackgroundColor("#ffffff")
                setBackBtnResource(R.drawable.back_black)
                showMiddleTitleByRes(R.string.user_info, "#000000")
                backBtn?.setOnClickListener { onBackClick(it) }
            }
        }
    }

    override fun getClassName(): String {
        return getString(R.string.user_info)
    }

    override fun loadData() {

    }

    /**
     * Binds the view model and this activity as the layout's viewModel and handler, which is how
     * row clicks reach onClick.
     */
    override fun getDataBindingConfig(): ItemState? {
        return ItemState(getLayoutId(), userInfoViewModel).apply {
            putTag(BR2.viewModel, userInfoViewModel)
            putTag(BR2.handler, this@UserInfoActivity)
        }

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_userinfo
    }

    /**
     * vm观察数据变化
     */
    override fun observe() {

        //微信授权 注册或者登录 结果
        bindThirdAccountViewModel.loginSuccess.observe(this) { result ->
            onWechatBound(result)
        }

        // resultData carries the custom-avatar upload result started from the crop branch of
        // onActivityResult.
        userInfoViewModel.resultData.observe(this) { data ->
            onCustomAvatarUploaded(data)
        }
        // secondaryResult carries the result of modifyAvatar from the default-avatar selector.
        userInfoViewModel.secondaryResult.observe(this) { data ->
            onDefaultAvatarSelected(data)
        }

        // resultCode is handled as the outcome of updateUserInfo; onBirthdayUpdated only acts when
        // it equals the birthday type.
        userInfoViewModel.resultCode.observe(this) { code ->
            onBirthdayUpdated(code)
        }

        // modifyLimitInfo answers checkModifyUserInfo, which the avatar dialog's upload option
        // calls.
        userInfoViewModel.modifyLimitInfo.observe(this) { limitInfo ->
            onAvatarModifyLimitChecked(limitInfo)
        }

        // statusCode is matched against a single code in onRealNameStatusResult; every other value
        // only closes the avatar dialog.
        userInfoViewModel.statusCode.observe(this) { statusCode ->
            onRealNameStatusResult(statusCode)
        }
    }

    /**
     * 页面返回结果及第三方授权回调
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result is first forwarded to UMShareAPI, so third-party authorization flows get
        // their callbacks before this screen's own request codes are matched.
        UMShareAPI.get(this@UserInfoActivity).onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            usernameRequestCode -> {
                // Only a non-empty "updateName" extra changes the row; a cancelled or empty result
                // leaves the old name shown.
                if (data != null && !TextUtils.isEmpty(data.getStringExtra("updateName"))) {
                    val shortName = data.getStringExtra("updateName")
                    binding?.apply {
                        item4?.setTexts(getString(R.string.username), shortName)
                    }
                }
            }
            // Nothing to do here; onResume runs after this and redraws these rows from the cache.
            nicknameRequestCode, sexRequestCode -> {
            }
            // The gallery returns the chosen image's Uri in data.data, which is handed to the crop
            // step.
            pickImageRequestCode -> if (data != null && resultCode == Activity.RESULT_OK) {
                startCrop(data.data)
            }
            // mCropTempName was set by startCrop before the crop screen opened, so it names the
            // file the crop screen wrote.
            cropRequestCode -> if (resultCode == Activity.RESULT_OK) {
                userInfoViewModel.uploadUserHead(mCropTempName.absolutePath)
            }
            authRequestCode -> {
                // Only a cached state of 1 changes the label; states 2 and others keep whatever
                // updateViews showed.
                if (SystemUserCache.accessor.getRealNameAuthState() == 1) {
                    binding?.authenticationStatus?.text = "已认证"
                    SystemUserCache.accessor.setRealNameAuthState(1)
                }
            }
        }
    }


    override fun onClick(view: View?) {
        // A null view or a view without an id ends the click with no action.
        val id = view?.id ?: return
        when (id) {
            R.id.id_uit_activity_userInfo_updateUsername -> {
                StatisticsUtils.EventReporter.reportClick(this@UserInfoActivity, "我的-头像", "用户名")
                val user = SystemUserCache.accessor.getCurrentUser()
                // The editor opens unless the cached user has updUsername == 2. A null user still
                // opens it. updateViews also clears item4's drawables in that same case.
                if (!(user != null && user.updUsername == 2)) {
                    // The fragment_flag extra differs per row: 4 username, 5 nickname, 6 sex, 1
                    // phone, 3 password, 8 contact information.
                    startActivityForResult(Intent(this@UserInfoActivity, UpdateUserInfoActivity::class.java).apply {
                        putExtra("fragment_flag", 4)
                    }, usernameRequestCode)
                }
            }

            R.id.id_uit_activity_userInfo_updateNickname -> {
                StatisticsUtils.EventReporter.reportClick(this@UserInfoActivity, "我的-头像", "昵称")
                startActivityForResult(Intent(this@UserInfoActivity, UpdateUserInfoActivity::class.java).apply {
                    putExtra("fragment_flag", 5)
                }, nicknameRequestCode)
            }

            R.id.id_uit_activity_userInfo_updateSex -> {
                StatisticsUtils.EventReporter.reportClick(this@UserInfoActivity, "我的-头像", "性别")
                startActivityForResult(Intent(this@UserInfoActivity, UpdateUserInfoActivity::class.java).apply {
                    putExtra("fragment_flag", 6)
                }, sexRequestCode)
            }

            R.id.id_uit_activity_userInfo_updateBirthday -> {
                StatisticsUtils.EventReporter.reportClick(this@UserInfoActivity, "我的-头像", "生日")
                showBirthdayPicker()
            }

            R.id.id_rl_activity_userInfo_userInfoContainer -> {
                StatisticsUtils.EventReporter.reportClick(this@UserInfoActivity, "我的-头像", "头像")
                // The three callbacks are upload, choose a default avatar, and the last one, which
                // only dismisses. The upload callback leaves the dialog open;
                // onAvatarModifyLimitChecked decides later whether to close it.
                avatarDialog = CustomAvatarDialog(this@UserInfoActivity, {
                    StatisticsUtils.EventReporter.reportClick(this@UserInfoActivity, "我的-更改头像", "上传头像")
                    val params = RequestParams.buildBasicParams(this@UserInfoActivity)
                    val u = SystemUserCache.accessor.getCurrentUser()
                    // With no cached user the token is sent as an empty string.
                    params.put("token", u?.token?:"")
                    params.put("type", "2")
                    userInfoViewModel.checkModifyUserInfo(params)
                }, {
                    StatisticsUtils.EventReporter.reportClick(this@UserInfoActivity, "我的-更改头像", "选择默认头像")
                    avatarDialog?.dismiss()
                    showHeadIconSelector()
                }, {
                    avatarDialog?.dismiss()
                })
                avatarDialog?.show()
            }

            R.id.id_tv_activity_setting_logout -> {
                StatisticsUtils.EventReporter.reportClick(this@UserInfoActivity, "我的-设置", "切换账号")
                // Switching account hands off to the one-key login screen.
                OneKeyLoginUtil.getInstance().openOneKeyActivity(this@UserInfoActivity)
            }

            R.id.relative_user_phone -> {
                var u = SystemUserCache.accessor.getCurrentUser()
                // A user with a phone number edits it; one without is sent to the bind screen,
                // which is not started for a result.
                if (!TextUtils.isEmpty(u?.tel)) {
                    startActivityForResult(Intent(this@UserInfoActivity, UpdateUserInfoActivity::class.java).apply {
                        putExtra("fragment_flag", 1)
                    }, phoneRequestCode)
                } else {
                    startActivity(Intent(this@UserInfoActivity, BindTelActivity::class.java))
                }
            }

            R.id.relative_change_password -> {
                startActivityForResult(
                    Intent(this@UserInfoActivity, UpdateUserInfoActivity::class.java).apply {
                        putExtra("fragment_flag", 3)
                    }, passwordRequestCode
                )
            }

            R.id.relative_weChat -> {
                // bindWeChat starts authorization; the auth code comes back later through
                // wxLoginEvent, not through this call.
                bindThirdAccountViewModel.bindWeChat(this)
            }

            R.id.relative_authentication -> {
                // State 1 shows the verified details and 2 opens the anti-addiction screen. Any
                // other state opens the real-name form with the cached real-name type.
                if (SystemUserCache.accessor.getRealNameAuthState() == 1) {
                    startActivity(Intent(this@UserInfoActivity, AuthenticationMsgActivity::class.java))
                } else {
                    if (SystemUserCache.accessor.getRealNameAuthState() == 2) {
                        Intent(this@UserInfoActivity, RealNameAntiAddictionActivity::class.java).apply {
                            startActivityForResult(this, authRequestCode)
                        }
                    } else {
                        Intent(this@UserInfoActivity, RealNameActivity::class.java).apply {
                            this.putExtra("moduleCode", "common_real_name_type")
                            this.putExtra("authentication_type", SystemUserCache.accessor.getRealNameType())
                            startActivityForResult(this, authRequestCode)
                        }
                    }
                }
            }

            R.id.relative_contact_information -> {
                StatisticsUtils.EventReporter.reportClick(this@UserInfoActivity, "我的-头像", "联系方式")
                startActivity(Intent(this@UserInfoActivity, UpdateUserInfoActivity::class.java)
                    .apply { putExtra("fragment_flag", 8) })
            }
        }
    }


    override fun onDestroy() {
        super.onDestroy()

        // Pairs with the register call in initView so the destroyed activity no longer receives
        // events.
        EventBus.getDefault().unregister(this)
    }

    /**
     * EventBus事件分发
     *
     * @param event
     */
    @Subscribe(sticky = true)
    fun onEvent(event: LoginComplete) {
        //登录成功后回调，更新用户信息界面UI
        if (event.complete) {
            // Because the subscription is sticky, a LoginComplete posted before this screen
            // registered is still delivered at registration and refreshes the views.
            updateViews()
        }
    }

    override fun onResume() {
        super.onResume()
        // Each return to the screen rebuilds all rows from SystemUserCache, which covers edit
        // screens whose results are not handled in onActivityResult.
        updateViews()
    }
    /**
     * 微信登录授权回调
     */
    @Subscribe
    fun wxLoginEvent(wx: WxAuthEvent) {
        // The progress dialog is closed first, so every auth reply ends the loading state,
        // including failed ones.
        dismissProgressDialog()
        BmLog.logVerbose("wxLoginEvent")
        // An empty event or an empty code shows a bind-failure toast and stops.
        if (AppChecks.isEmpty(wx) || TextUtils.isEmpty(wx.code)) {
            ToastUtils.showMessage(this, "绑定失败")
            return
        } else {
            // A code equal to the last one handled is ignored, so the same auth code delivered
            // twice binds only once.
            if (!TextUtils.isEmpty(wechatId) && TextUtils.equals(wechatId, wx.code)) {
                return
            }
            wechatId = wx.code?:""
            // The bind result returns through bindThirdAccountViewModel.loginSuccess into
            // onWechatBound.
            bindThirdAccountViewModel.bindIdentity("wechat", wechatId)


        }

    }

    /**
     * 更新UI
     */
    private fun updateViews() {
        binding?.apply {
            val user = SystemUserCache.accessor.getCurrentUser()

            // The account-safety dot is visible exactly when the cached user has no phone number,
            // including when there is no user.
            if (TextUtils.isEmpty(user?.tel)) {
                accountSafePoint.visibility = View.VISIBLE
            } else {
                accountSafePoint.visibility = View.GONE
            }

            if (null != user && user.updUsername == 2) {
                item4.clearDrawables()
            }
            item4.setTexts(getString(R.string.username), user?.userName?:"")
            // A nickname in audit (state 0) shows the pending nickname behind a prefix instead of
            // the current one.
            if (null != user && user.nicknameAuditState == 0) {
                val text = "[审核中]" + user.auditingNickname
                val colorSpan = ForegroundColorSpan(Color.parseColor("#0089FF"))
                val style = SpannableStringBuilder(text)
                // The prefix "[审核中]" is 5 characters long ('[', three characters, ']'), so span
                // 0..5 colors only the prefix blue and leaves the nickname black.
                style.setSpan(colorSpan, 0, 5, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                item2.setSpannableText(getString(R.string.nickname), style)
            } else {
                item2.setTexts(getString(R.string.nickname), user?.nickname?:"")
            }

            val sex = user?.sex
            // "1" maps to male and "0" to female; null or any other value leaves the sex row
            // blank.
            if ("1" == sex) {
                item3.setTexts(getString(R.string.sex), getString(R.string.male))
            } else if ("0" == sex) {
                item3.setTexts(getString(R.string.sex), getString(R.string.female))
            } else {
                item3.setTexts(getString(R.string.sex), "")
            }
            item1.setTexts(getString(R.string.birthday), user?.birthday?:"")
            // headUrl wins when present; otherwise headPortrait is loaded without a placeholder.
            if (!TextUtils.isEmpty(user?.headUrl)) {
                ImageLoader2.loadWithPlaceholder(this@UserInfoActivity, user?.headUrl, headIcon,                        R.drawable.weidenglu_touxiang)
            } else {
                ImageLoader2.load(this@UserInfoActivity, user?.headPortrait, headIcon)
            }
            // Avatar audit state 0 shows the audit badge and, if set, replaces the avatar just
            // loaded with the pending one. onCustomAvatarUploaded sets state 0;
            // onDefaultAvatarSelected sets 1.
            if (null != user && user.avatarAuditState == 0) {
                headIconAudit.visibility = View.VISIBLE
                if (!TextUtils.isEmpty(user.auditingAvatar)) {
                    ImageLoader2.loadWithPlaceholder(this@UserInfoActivity, user.auditingAvatar,
                        headIcon, R.drawable.weidenglu_touxiang)
                }
            } else {
                headIconAudit.visibility = View.GONE
            }

            // The container is shown only for a non-null user whose isLoginStatus() is true.
            if(null!= user&& user.isLoginStatus()){
                container.visibility = View.VISIBLE
            }else{
                container.visibility = View.GONE
            }

            // State 1 shows certified, 2 in progress, and any other value not certified.
            val realNameStatus = SystemUserCache.accessor.getRealNameAuthState()
            when (realNameStatus) {
                1 -> {
                    authenticationStatus.text = getString(R.string.certified)
                }
                2 -> {
                    authenticationStatus.text = getString(R.string.real_name_in)
                }
                else -> {
                    authenticationStatus.text = getString(R.string.not_certified)
                }
            }

            userPhone.setText(StringUtils.maskString(user?.tel))
            // sinaStatus == 1 shows the WeChat row as bound and makes it non-clickable, so a bound
            // account cannot start another bind.
            if (null != user && user.sinaStatus == 1) {
                row6.isClickable=false
                weChatStatus.text=getString(R.string.bound)
            } else {
                row6.isClickable=true
                weChatStatus.text=getString(R.string.unbound)
            }

            // With no contact information stored, the row shows a prompt to add a phone or QQ
            // instead.
            if (!TextUtils.isEmpty(user?.contactInformation)) {
                contactAccountNumber.text= user?.contactInformation
            } else {
                contactAccountNumber.text= getString(R.string.add_phone_or_qq)
            }
        }
    }

    /**
     * 显示头像选择对话框
     */
    private fun showHeadIconSelector() {

        // If default avatars have not loaded, defaultAvatars is null, no dialog is built and the
        // tap has no visible effect.
        val defaultAvatar = userInfoViewModel.defaultAvatars

        val avatarDialog: HeadIconSelectorDialog? = defaultAvatar?.let {
            HeadIconSelectorDialog(this, it)
        }
        // The chosen URL is sent with false as the first argument. Its result arrives through
        // secondaryResult into onDefaultAvatarSelected.
        avatarDialog?.setOnSelectListener { url ->
            userInfoViewModel.modifyAvatar(false, url ?: "")
        }
        avatarDialog?.show()
    }

    /**
     * 显示生日选择对话框
     */
    private fun showBirthdayPicker() {
        // Year-month-day picker with blue buttons; the confirmed date goes to onBirthdayPicked.
        val pvTime = TimePickerView
            .Builder(this) { date, v ->
                onBirthdayPicked(date, v)
            }
            .setSubmitColor(Color.parseColor("#0089FF"))
            .setCancelColor(Color.parseColor("#0089FF"))
            .setType(TimePickerView.Type.YEAR_MONTH_DAY)
            .build()
        pvTime.show()
    }

    private fun onBackClick(view: View?) {
        finish()
    }


    /**
     * 读取图库图片
     */
    private fun launchImagePicker() {
        // The picked image comes back under pickImageRequestCode and goes on to startCrop.
        val intent = Intent(Intent.ACTION_PICK)
        intent.type = "image/*"
        startActivityForResult(intent, pickImageRequestCode)
    }


    /**
     * A non-null content is the new avatar URL. It is cached as the custom avatar, the audit state
     * is set to 0, the badge is shown and UpdateInfo is posted. msg is toasted separately, so a
     * reply with only a message still shows it.
     */
    private fun onCustomAvatarUploaded(it: StrResultEntity?) {
        it?.let {
            it.content?.let { v ->
                SystemUserCache.accessor.setCustomAvatarUrl(v)
                SystemUserCache.accessor.setAvatarAuditState(0)
                binding?.headIconAudit?.visibility = View.VISIBLE
                ImageLoader2.loadWithPlaceholder(this, v, binding?.headIcon,  R.drawable.weidenglu_touxiang)
                EventBus.getDefault().post(UpdateInfo())
            }
        }
        it?.let {
            it.msg?.let { v ->
                Toast.makeText(this, v, Toast.LENGTH_LONG).show()
            }
        }
    }

    /**
     * Mirrors onCustomAvatarUploaded, but stores the URL as the auditing avatar, sets audit state
     * 1 and hides the badge.
     */
    private fun onDefaultAvatarSelected(it: StrResultEntity?) {
        it?.let {
            it.content?.let { v ->
                SystemUserCache.accessor.setAuditingAvatar(v)
                SystemUserCache.accessor.setAvatarAuditState(1)
                binding?.headIconAudit?.visibility = View.GONE
                ImageLoader2.loadWithPlaceholder(this, v, binding?.headIcon, R.drawable.weidenglu_touxiang)
                EventBus.getDefault().post(UpdateInfo())
            }
        }
        it?.let {
            it.msg?.let { v ->
                Toast.makeText(this, v, Toast.LENGTH_LONG).show()
            }
        }
    }

    private fun onBirthdayUpdated(it: Int?) {
        // The loading dialog from onBirthdayPicked closes for any result, including null.
        dismissProgressDialog()
        it ?: return
        // UpdateInfo is posted for every non-null code, not only for the birthday type.
        EventBus.getDefault().post(UpdateInfo())
        if (it == UserInfoRepo.birthdayType()) {
            val u = SystemUserCache.accessor.getCurrentUser()
            // birthday holds the value from the last pick. When it is empty the row falls back to
            // the cached user's birthday.
            if (!TextUtils.isEmpty(birthday)) {
                // isPendingUpdate is raised, but on a first open both flags are cleared at once
                // and the "task_user_perfecting_personal" entry is removed.
                AppConfig.isPendingUpdate = true
                if (AppConfig.isFirstOpen) {
                    AppConfig.isFirstOpen = false
                    AppConfig.isPendingUpdate = false
                    TaskUserInfoUtil.removeUserInfoEntry(this, "task_user_perfecting_personal")
                }
                SystemUserCache.accessor.setBirthday(birthday)
                binding?.item1?.setTexts(getString(R.string.birthday), birthday)
            } else {
                binding?.item1?.setTexts(getString(R.string.birthday), u?.birthday)
            }
        }
    }

    private fun onWechatBound(result: Boolean) {
        // A false result changes nothing on screen.
        if (result) {
            binding?.weChatStatus?.text = "已绑定"
            binding?.row6?.isClickable = false
            SystemUserCache.accessor.setWechatStatusValue(1)
            // Besides the on-screen and cached status, "isAuthentication" is stored as "1" in
            // PrefHelper.
            PrefHelper.getInstance(this)
                .putString("isAuthentication", "1")
            ToastUtils.showToast("微信认证成功~")
        }

    }

    private fun onBirthdayPicked(date: Date, v: View?) {
        // The date is formatted as yyyy-MM-dd and kept in the birthday field before the request,
        // because onBirthdayUpdated reads that field when the result arrives.
        val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
        birthday = dateFormat.format(date)
        userInfoViewModel.updateUserInfo(UserInfoRepo.birthdayType(), birthday)
        // The progress dialog opened here is closed by onBirthdayUpdated.
        showProgressDialog(resources.getString(R.string.loading))
    }

    private fun onAvatarModifyLimitChecked(limitInfo: UserInfoModifyLimitEntity?) {
        // A null result only closes the avatar dialog.
        limitInfo ?: run {
            avatarDialog?.dismiss()
            return
        }
        // limitState 1 shows the limit message, or a retry message when none is sent, and leaves
        // the avatar dialog open. Any other state closes it and continues to the gallery.
        if (limitInfo.limitState == 1) {
            Toast.makeText(this, limitInfo.limitContent ?: "请稍后重试", Toast.LENGTH_LONG).show()
        } else {
            avatarDialog?.dismiss()
            // The gallery opens here only when both storage permissions are already granted; the
            // other branch asks for them with request code 112 and a branded explanation.
            if (PermissionHelper.getInstance().hasPermissions(
                    this, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                launchImagePicker()
            } else {
                PermissionHelper.getInstance().requestPermissionsWithDialog(
                    this, "${AppBrand.getAppName(this)}申请存储权限", 112, true,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
            }
        }
    }

    private fun onRealNameStatusResult(statusCode: Int?) {
        // The avatar dialog is closed for every status; only 20903050 adds the real-name prompt.
        avatarDialog?.dismiss()
        if (statusCode == 20903050) {
            DialogFactory.buildInfoDialog(
                this,
                getString(R.string.real_name_tips),
                getString(R.string.real_name_introduction),
                getString(R.string.__picker_cancel),
                getString(R.string.real_name_authentication),
                object : BmCommonDialog.ViewClickListener {
                    override fun onViewClick(dialog: BmCommonDialog?, index: Int) {
                        // Button index 3 routes to RealNameActivity with the same extras as the
                        // real-name row in onClick. A null real-name type is sent as 0.
                        if (index == 3) {
                            val bundle= Bundle()
                            bundle.putString("moduleCode", "common_real_name_type")
                            bundle.putInt("authentication_type", SystemUserCache.accessor.getRealNameType()?:0)
                            RouterNavigator.navigateWithBundle(bundle, "/userCenter/RealNameActivity")
                        }
                    }
                }).show()
        }
    }


    /**
     * 裁剪图片
     *
     * @param uri
     */
    private fun startCrop(uri: Uri?) {
        // Asks for a square 1:1 crop scaled to 100×100 pixels. With return-data false, the image
        // is written to the "output" Uri rather than returned inside the result Intent.
        val intent = Intent("com.android.camera.action.CROP")
        intent.setDataAndType(uri, "image/*")
        intent.putExtra("crop", "true")
        intent.putExtra("aspectX", 1)
        intent.putExtra("aspectY", 1)
        intent.putExtra("outputX", 100)
        intent.putExtra("outputY", 100)
        intent.putExtra("return-data", false)

        val fileDir = getExternalFilesDir(Environment.DIRECTORY_DCIM)
        // A millisecond timestamp gives each crop its own file in the app's external DCIM
        // directory.
        val tempName = "${System.currentTimeMillis().toString()}_crop_temp.png"
        mCropTempName = File(fileDir, tempName)
        Log.e("getPath", mCropTempName.absolutePath)
        val uriForFile: Uri
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val authority = "${packageName}.FileProvider"
            uriForFile = FileProvider.getUriForFile(this@UserInfoActivity, authority, mCropTempName)
        } else {
            uriForFile = Uri.fromFile(File(mCropTempName.absolutePath))
        }
        intent.putExtra("output", uriForFile)
        // Permission must be granted before the crop screen starts, or it cannot write to the
        // output Uri.
        grantCropUriPermission(intent, uriForFile)
        startActivityForResult(intent, cropRequestCode)
    }


    /**
     * 授予裁剪应用读写图片 uri 的权限，并指定由该应用处理
     *
     * @param intent
     * @param uri
     */
    private fun grantCropUriPermission(intent: Intent, uri: Uri) {
        // The flags on the Intent grant access to whichever activity receives it.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // Only the first matching activity is used: its package gets an explicit grant and the
        // loop breaks. If nothing matches, the Intent stays implicit.
        val resInfoList = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
        for (resolveInfo in resInfoList) {
            val packageName = resolveInfo.activityInfo.packageName;
            grantUriPermission(packageName, uri,
                Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // The action is cleared and the component set, so the Intent goes explicitly to the
            // same package that was granted access.
            intent.setAction(null)
            intent.setComponent(ComponentName(resolveInfo.activityInfo.packageName,
                resolveInfo.activityInfo.name));
            break;
        }
    }

}
