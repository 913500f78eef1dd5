package com.torvenix.pellanix.usercenter.ui.activity.setting

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.FileProvider
import app.download.util.DownloadManager
import app.mvvm.ClickListener
import app.usercenter.build.BR2
import app.config.view.ItemState
import app.util.ChannelUtils
import app.util.PackageInfoHelper
import app.util.PreferenceHelper
import app.util.RequestParams
import app.util.RouterNavigator
import app.util.ToastUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.pellanix.basecommonlib.ImageLoader.BmImageLoader
import com.pellanix.basecommonlib.utils.GlideCacheUtil
import com.pellanix.basecommonlib.utils.SystemUserCache
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity
import com.torvenix.pellanix.basecommons.bean.UpdateVersion
import com.torvenix.pellanix.basecommons.view.dialog.BmCommonDialog
import com.torvenix.pellanix.basecommons.view.fragment.UpdateInfoDialogFragment
import com.torvenix.pellanix.basecommons.viewmodel.UpdateVersionVM
import com.torvenix.pellanix.download.utils.BmNetWorkUtils
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.usercenter.ui.activity.AboutUsActivity
import com.torvenix.pellanix.usercenter.databinding.ActivitySettingBinding
import com.vallavan.lib.leto.Leto
import java.io.File

/**
 * 设置: the "mine" tab's settings page (route /userCenter/SettingActivity). The version row asks the
 * server for a newer version and offers it in the update dialog, whose buttons UpdateClickListener
 * handles and reports.
 */
@Route(path = "/userCenter/SettingActivity")
class SettingActivity : BmBaseActivity<ActivitySettingBinding>(), ClickListener {

    val viewModel: UpdateVersionVM by viewModels()
    var updateDialog: UpdateInfoDialogFragment? = null

    override fun getClassName(): String = getString(R.string.setting)

    override fun getLayoutId(): Int = R.layout.activity_setting

    override fun getDataBindingConfig(): ItemState {
        val item = ItemState(getLayoutId(), null)
        item.putTag(BR2.viewModel, this)
        return item
    }

    override fun initView() {
        binding?.actionBar?.apply {
            showMiddleTitleWithColor(getString(R.string.setting), "#000000")
            setBackBtnResource(R.drawable.back_black)
            backBtn?.setOnClickListener { finish() }
        }
        binding?.versionInfoText?.text = getString(R.string.version) + PackageInfoHelper.getVersionName(this)
        binding?.cacheSizeText?.text = GlideCacheUtil.getInstance().getCacheSize(this)
        showInstallationMethod()
    }

    /** The way a downloaded package is installed (AppInstallLauncher reads "installation_method"). */
    private fun showInstallationMethod() {
        binding?.installationMethodText?.setText(if (PreferenceHelper.getBoolean2("installation_method"))
            R.string.assistant_installation else R.string.browser_security_free_installation)
    }

    override fun loadData() {
    }

    override fun onResume() {
        super.onResume()
        showUserInfo()
    }

    /**
     * The header: the signed-in user's avatar, nickname (else the username) and account, as the mine
     * tab shows them; a guest has no header.
     */
    private fun showUserInfo() {
        val info = binding?.userInfoBinding ?: return
        val user = SystemUserCache.getSystemUserCache()
        info.root.visibility = if (user.loginStatus) View.VISIBLE else View.GONE
        if (!user.loginStatus) return
        info.nameText.text = if (TextUtils.isEmpty(user.nickname)) user.username else user.nickname
        info.levelText.text = user.username
        BmImageLoader.displayImage(this, user.headUrl, info.avatarImage, R.drawable.usercenter_shape_avatar)
    }

    /**
     * The binding's rows, by the order of their ids: the user-info header, about us, account and safety, download settings
     * (nameText) and message settings (pointLayout, with its new-entry point); the version row checks
     * for an update; then clear cache, installation method and switch account (logoutText).
     */
    override fun onClick(v: View?) {
        val b = binding ?: return
        when {
            v == null -> return
            // The user-info header: the user's info; its avatar counts taps (the binding gives it no debounce).
            v === b.userInfoBinding.root -> RouterNavigator.navigate("/userCenter/UserInfoActivity")
            v === b.userInfoBinding.avatarImage -> onAvatarTap()
            v === b.titleText -> startActivity(Intent(this, AboutUsActivity::class.java))
            v === b.subtitleText -> RouterNavigator.navigate("/userCenter/AccountAndSafeActivity")
            v === b.nameText -> startActivity(Intent(this, DownloadSettingActivity::class.java))
            v === b.pointLayout -> startActivity(Intent(this, MessageSwitchActivity::class.java))
            v === b.versionLayout -> if (BmNetWorkUtils.isNetworkConnected()) {
                checkVersion()
            } else {
                ToastUtils.show(this, R.string.network_err)
            }
            v === b.cacheLayout -> BmCommonDialog.create(this, 1).setTitleText("清除缓存")
                .setContentText("确定要清除本地缓存？（包含图片和视频缓存均会被清除）")
                .setCancelText("取消").setConfirmText("确定")
                .setOnButtonClickListener2 { _, which ->
                    if (which == 3) {
                        GlideCacheUtil.getInstance().clearImageAllCache(this)
                        Leto.getInstance()?.clearCache(this) // the game centre's, once Leto.init has run
                        b.cacheSizeText.text = "0KB"
                        ToastUtils.show(this, "清除成功")
                    }
                }.show()
            v === b.installationLayout -> BmCommonDialog.create(this, 1).setTitleText(R.string.warm_prompt)
                .setContentText(R.string.app_installation_mode)
                .setConfirmText(R.string.browser_security_free_installation)
                .setCancelText(R.string.assistant_installation)
                .setOnButtonClickListener2 { _, which ->
                    PreferenceHelper.putBoolean("installation_method", which == 2)
                    showInstallationMethod()
                }.show()
            // Switch account: the login screen (the one-key helper's fallback; the mine tab opens it so too).
            v === b.logoutText -> RouterNavigator.navigate("/userCenter/LoginActivity")
        }
    }

    private var avatarTaps = 0
    private var firstAvatarTap = 0L

    /** 3秒内连续点击头像5次: the developer page (channel, version, push id, debug switches). */
    private fun onAvatarTap() {
        val now = System.currentTimeMillis()
        if (avatarTaps == 0 || now - firstAvatarTap >= 3000) {
            avatarTaps = 0
            firstAvatarTap = now
        }
        if (++avatarTaps == 5) {
            avatarTaps = 0
            startActivity(Intent(this, DeveloperActivity::class.java))
        }
    }

    fun checkVersion() {
        val map = RequestParams.buildBasicStringParams(this)
        viewModel.checkAppVersion(packageName, ChannelUtils.getChannel(this) ?: "", ChannelUtils.getVersionCode(this), map)
            .observe(this) { version ->
                val info = version.content
                if (version.isRequestSuccess && info != null) {
                    updateDialog = UpdateInfoDialogFragment.newInstance(info)
                    updateDialog?.setCallback(UpdateClickListener(this, info, map, this))
                    updateDialog?.show(supportFragmentManager, "update")
                } else {
                    ToastUtils.show(this, R.string.no_update)
                }
            }
    }

    fun startDownload(context: Context, url: String, versionNo: String?) {
        updateDialog?.dismiss()
        DownloadManager.obtainDefault()?.downloadApk(url, object : DownloadManager.DownloadListener2 {
            override fun onFail(info: String?) {
                runOnUiThread { ToastUtils.show(context, R.string.network_down_error) }
            }

            override fun onProgress(current: Long, total: Long, progress: Int) {
            }

            override fun onComplete(file: File?) {
                file ?: return
                val intent = Intent(Intent.ACTION_VIEW)
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_ACTIVITY_NEW_TASK)
                val apkUri: Uri = FileProvider.getUriForFile(context, packageName + ".FileProvider", file)
                intent.setDataAndType(apkUri, "application/vnd.android.package-archive")
                context.startActivity(intent)
            }
        })
    }
}
