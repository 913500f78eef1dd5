/*
 * Shows an about screen with the app name, logo and version, links to the user agreement,
 * disclaimer and privacy pages, and an in-app update flow. Tapping the version row checks
 * connectivity and asks UpdateVersionVM for a version check, then handleVersionResult either opens
 * UpdateInfoDialogFragment or shows a "no update" toast. Confirming the dialog calls
 * startDownload, which hands the URL to DownloadManager with an ApkDownloadCallback. When the
 * download completes, the callback launches the system installer and finishes the activity. If it
 * fails, a retry dialog calls startDownload again, and updateDialog is the shared state used to
 * dismiss the update dialog.
 */
package com.torvenix.pellanix.usercenter.ui.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.FileProvider
import app.util.AppBrand
import app.util.ChannelUtils
import app.util.PackageInfoHelper
import app.util.RequestParams
import app.util.RouterNavigator
import app.util.ToastUtils
import app.dialog.DialogFactory
import app.core.base.config.AppConfig
import app.download.util.DownloadManager
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity
import com.torvenix.pellanix.basecommons.bean.UpdateVersion
import com.torvenix.pellanix.basecommons.utils.setThrottledClickListener as setDebouncedClickListener
import com.torvenix.pellanix.basecommons.view.dialog.BmCommonDialog
import com.torvenix.pellanix.basecommons.view.fragment.UpdateInfoDialogFragment
import com.torvenix.pellanix.basecommons.viewmodel.UpdateVersionVM
import com.torvenix.pellanix.download.utils.BmNetWorkUtils
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.usercenter.databinding.ActivityAboutUsBinding
import java.io.File
import java.io.IOException

/**
 * 关于我们
 */
class AboutUsActivity : BmBaseActivity<ActivityAboutUsBinding>() {

    /**
     * Scoped to this activity through viewModels(), so it survives configuration changes;
     * requestUpdate observes the LiveData that its checkAppVersion returns.
     */
    private val versionViewModel: UpdateVersionVM by viewModels()

    override fun getClassName(): String {
        return getString(R.string.bm_about_us_page)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_about_us
    }

    @SuppressLint("SetTextI18n")
    override fun initView() {
        /** 顶部标题和返回键 */
        binding?.actionBar?.setBackBtnResource(R.drawable.back_black)
        // The middle title is drawn in black, matching the black back icon.
        binding?.actionBar?.showMiddleTitleWithColor(
            getString(R.string.about),
            "#000000"
        )
        binding?.actionBar?.setBackBtnResource(R.drawable.back_black)
        /** 返回 */
        binding?.actionBar?.backBtn?.setOnClickListener { finish() }
        // The three link rows show only a title, with an empty second text.
        binding?.run {
            aboutUser.setTexts(getString(R.string.about_user), "")
            aboutMianze.setTexts(getString(R.string.mianze), "")
            aboutHint.setTexts(getString(R.string.abouthint), "")

            // Each link row opens the same web route with a bundle holding "url" and "title"; only
            // the source of the URL differs.
            aboutUser.setDebouncedClickListener {
                //用户协议
                val bundle = Bundle()
                bundle.putString("url", AppBrand.getUserAgreementUrl(this@AboutUsActivity))
                bundle.putString("title", getString(R.string.about_user))
                RouterNavigator.navigateWithBundle(bundle,"/webModule/WebViewActivity")
            }
            aboutMianze.setDebouncedClickListener {
                //免责声明
                val bundle = Bundle()
                bundle.putString("title",  getString(R.string.mianze))
                bundle.putString("url", AppConfig.mianzeH5Url);
                RouterNavigator.navigateWithBundle(bundle,"/webModule/WebViewActivity")
            }
            aboutHint.setDebouncedClickListener {
                //隐私政策
                val bundle = Bundle()
                bundle.putString("title",  getString(R.string.abouthint))
                bundle.putString("url", AppBrand.getPolicyUrl(this@AboutUsActivity))
                RouterNavigator.navigateWithBundle(bundle,"/webModule/WebViewActivity")
            }
            // Connectivity is checked first, so no version request is made while offline and a
            // network error toast is shown instead.
            versionUpdate.setDebouncedClickListener {

                /**检查更新 */
                if (BmNetWorkUtils.isNetworkConnected()) {
                    requestUpdate()
                } else {
                    ToastUtils.show(getString(R.string.network_err))
                }
            }
            // The label is the localized version prefix followed directly by the installed version
            // name.
            versionName.text =
                getString(R.string.version) + PackageInfoHelper.getVersionName(
                    this@AboutUsActivity
                )
            appName.text = AppBrand.getAppName(this@AboutUsActivity)
            logoIcon.setImageResource(AppBrand.INSTANCE.getLogoIconRes(this@AboutUsActivity))
            // The disclaimer row and its divider are visible only when the brand app name is
            // non-empty and equals the joke_app_name string; otherwise both are GONE and take no
            // space.
            if (!TextUtils.isEmpty(AppBrand.getAppName(this@AboutUsActivity)) && TextUtils.equals(
                    getString(R.string.joke_app_name),
                    AppBrand.getAppName(this@AboutUsActivity)
                )
            ) {
                viewLine.visibility = View.VISIBLE
                aboutMianze.visibility = View.VISIBLE
            } else {
                viewLine.visibility = View.GONE
                aboutMianze.visibility = View.GONE
            }
        }


    }

    override fun loadData() {
    }

    /**
     * A null channel is sent as an empty string. Each tap registers another observer on the
     * returned LiveData with this activity as owner, so results are delivered only while the
     * activity is at least started.
     */
    private fun requestUpdate() {
        val packageName = packageName
        val channel = ChannelUtils.getChannel(this)
        val versionCode = ChannelUtils.getVersionCode(this)
        val map = RequestParams.buildBasicStringParams(this)
        versionViewModel.checkAppVersion(packageName, channel ?: "", versionCode, map)
            .observe(this) { versionInfo ->
                handleVersionResult(versionInfo)
            }
    }

    /**
     * Held so that the dialog listener and startDownload can dismiss it; each showUpdateDialog
     * call replaces it with a new instance.
     */
    private var updateDialog: UpdateInfoDialogFragment? = null
    /**
     * Any result that is not both a successful request and non-null content, including a failed
     * request, is reported as no update.
     */
    private fun handleVersionResult(version: UpdateVersion) {
        val versionInfo = version.content
        if (version.isRequestSuccess
            && null != versionInfo
        ) {
            //有更新,弹出更新窗口
            showUpdateDialog(this, versionInfo)
        } else {
            //否则提示没有更新
            ToastUtils.showRes(this, R.string.no_update)
        }
    }

    /**
     * The isAdded guard skips show when the fragment is already attached, because adding the same
     * fragment twice throws.
     */
    private fun showUpdateDialog(ctx: Context, info: UpdateVersion.VersionInfo) {
        updateDialog = UpdateInfoDialogFragment.newInstance(info)
        updateDialog?.setCallback(UpdateDialogListener(ctx, info, this))
        if (null != updateDialog && !updateDialog!!.isAdded) {
            updateDialog?.show(supportFragmentManager, "update")
        }
    }

    /**
     * Bridges the dialog buttons to the activity. If downloadUrl is null, confirm shows only the
     * start toast and no download begins.
     */
    private class UpdateDialogListener(
        private val context: Context,
        private val info: UpdateVersion.VersionInfo,
        private val activity: AboutUsActivity
    ) : UpdateInfoDialogFragment.UpdateInfoDialogCallback {
        override fun onConfirmClick(view: View?) {

            ToastUtils.showRes(context, R.string.start_update)
            info.downloadUrl?.let { activity.startDownload(context, it) }
        }

        override fun onCancelClick(view: View?) {
            activity.updateDialog?.dismiss()
        }
    }

    /**
     * Keeps the URL so that a failed download can be retried from the failure dialog.
     */
    private class ApkDownloadCallback (
        private val context: Context,
        private val activity: AboutUsActivity,
        private val url:String
    ): DownloadManager.DownloadListener2 {
        /**
         * Progress is ignored, so the user sees nothing between the start toast and completion or
         * failure.
         */
        override fun onProgress(progress: Long, total: Long, percent: Int) {

        }

        override fun onComplete(result: File?) {
            result?.let {
                // Mode 644 makes the APK readable by other apps, such as the installer reading a
                // file URI. An IOException is only logged, and installation still proceeds.
                val processBuilder = ProcessBuilder("chmod", "644", it.absolutePath)
                try {
                    val process = processBuilder.start()
                    process.waitFor()
                    process.destroy()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
                val intent = Intent()
                intent.action = Intent.ACTION_VIEW
                intent.addCategory(Intent.CATEGORY_DEFAULT)
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

                // From API 24, passing a file URI to another app throws FileUriExposedException,
                // so a content URI from the FileProvider with authority packageName +
                // ".FileProvider" is used. Combined with the read-grant flag, this lets the
                // installer open it.
                val apkUri: Uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    FileProvider.getUriForFile(context,activity.packageName + ".FileProvider", it)
                } else {
                    Uri.fromFile(it)
                }
                intent.setDataAndType(apkUri, "application/vnd.android.package-archive")
                // The activity finishes right after handing the APK to the installer.
                activity.startActivity(intent)
                activity.finish()
            }
        }

        /**
         * Download callbacks may arrive off the main thread, which is why showUpdateFailureDialog
         * posts its UI work with runOnUiThread.
         */
        override fun onFail(error: String?) {
            activity.showUpdateFailureDialog(context,url)
        }
    }

    /**
     * Shows a cancel/confirm retry dialog and a network error toast at the same time.
     */
    private fun showUpdateFailureDialog(ctx: Context,url:String) {
        runOnUiThread {
            DialogFactory.showCommonDialog(this,
                getString(R.string.down_fail_hint),
                getString(R.string.cancel),
                getString(R.string.confirm),
                object : BmCommonDialog.DialogListener {
                    override fun onViewClick(dialog: BmCommonDialog?, type: Int) {
                        // 3: 点击了确认按钮
                        if (type == 3) {
                            startDownload(ctx,url)
                        }
                    }
                }).show()
            ToastUtils.showText(this, getString(R.string.network_down_error))
        }
    }

    /**
     * The update dialog is dismissed before downloading. If obtainDefault returns null, no
     * download starts and no callback ever fires.
     */
    private fun startDownload(ctx: Context, url: String) {
        updateDialog?.dismiss()
        val callback = ApkDownloadCallback(ctx,this,url)
        DownloadManager.obtainDefault()?.downloadApk(url,callback)
    }

}
