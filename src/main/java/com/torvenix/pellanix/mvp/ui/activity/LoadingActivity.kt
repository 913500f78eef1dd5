package com.torvenix.pellanix.mvp.ui.activity

import ad.gdt.AdManager
import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelLazy
import app.core.base.config.AppConfig
import app.dialog.DialogFactory
import app.init.AppInitializer
import app.util.PreferenceHelper
import app.util.RequestParams
import app.util.UserProtocolDialog
import butterknife.ButterKnife
import butterknife.Unbinder
import com.alibaba.android.arouter.facade.annotation.Route
import com.torvenix.pellanix.basecommons.bean.AdvContentData
import com.torvenix.pellanix.help.R
import com.torvenix.pellanix.vm.MainVM
import pl.droidsonroids.gif.GifImageView

/**
 * The launcher screen: the privacy policy on the first start, the permissions, then the start
 * page's splash ad; it ends by opening the main screen, also when the ad fails or is missing.
 */
@Route(path = "/app/LoadingActivity")
class LoadingActivity : AppCompatActivity() {

    @JvmField
    var advOpenIv: GifImageView? = null

    @JvmField
    var advOpenTimeTv: TextView? = null

    @JvmField
    var linearTime: LinearLayout? = null

    @JvmField
    var mLayoutAdvCenter: LinearLayout? = null

    @JvmField
    var mLayoutAdvBottom: LinearLayout? = null

    @JvmField
    var mCopyright: TextView? = null

    @JvmField
    var mIvCenterLogo: ImageView? = null

    @JvmField
    var mIvBottomLogo: ImageView? = null

    private val viewModel: MainVM by ViewModelLazy(
        MainVM::class,
        LoadingActivityViewModelStore(this),
        LoadingActivityViewModelFactory(this)
    )

    private var unbinder: Unbinder? = null
    private var permissionDialogShown = false
    private var splashRequested = false
    private var mainOpened = false
    private var fromSettings = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_loading)
        unbinder = ButterKnife.bind(this)
        // The SDKs start only after the user has agreed to the privacy policy: then (AppInitializer),
        // and on each later start in BmApplication, which reads the same flag.
        if (PreferenceHelper.getBoolean(AppConfig.sdkInMainActivityKey)) {
            checkPermissions(this)
        } else {
            UserProtocolDialog.showProtocolDialog(this) {
                PreferenceHelper.putBoolean(AppConfig.sdkInMainActivityKey, true)
                AppInitializer.init(application)
                checkPermissions(this)
            }
        }
    }

    override fun onRestart() {
        super.onRestart()
        if (fromSettings) {
            fromSettings = false
            checkPermissions(this)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode != REQUEST_PERMISSIONS) return
        val denied = grantResults.any { it != PackageManager.PERMISSION_GRANTED }
        // Asked once why the permissions are needed; the app goes on without them after that.
        if (denied && !permissionDialogShown) {
            permissionDialogShown = true
            DialogFactory.showCommonDialog(
                this,
                getString(R.string.start_permission_hint),
                getString(R.string.start_permission_skip),
                getString(R.string.start_permission_settings),
                PermissionDialogListener(this, permissions)
            ).show()
        } else {
            fetchSplashAd()
        }
    }

    /** Asks the start page for its ad sources once, then shows the splash ad. */
    fun fetchSplashAd() {
        if (splashRequested) return
        splashRequested = true
        viewModel.advOpen(RequestParams.buildBasicStringParams(this)).observe(this) { content ->
            showSplashAd(content)
        }
    }

    private fun showSplashAd(content: AdvContentData?) {
        val data = content?.templates?.firstOrNull()?.data?.firstOrNull()
        if (data == null) {
            openMain()
            return
        }
        AdManager.INSTANCE.initAds(data, 0)
        val splash = AdManager.INSTANCE.splashAd
        if (splash == null) {
            openMain()
            return
        }
        splash.attach(0, this)
        // After the ad (closed, or clicked and left) the start goes on to the main screen.
        splash.showSplash(mLayoutAdvCenter, { openMain() }, FetchSplashAdCallback, { openMain() }, { openMain() })
    }

    /** Opens the main screen once and closes the start. */
    fun openMain() {
        if (mainOpened) return
        mainOpened = true
        startActivity(Intent().setClassName(this, MAIN_ACTIVITY))
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        unbinder?.unbind()
        unbinder = null
    }

    companion object {
        const val REQUEST_PERMISSIONS = 100
        const val MAIN_ACTIVITY = "com.torvenix.pellanix.mvp.ui.activity.MainActivity"

        private val PERMISSIONS = arrayOf(
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )

        /** Requests the permissions not granted yet; with all granted, goes on to the splash ad. */
        @JvmStatic
        fun checkPermissions(activity: LoadingActivity) {
            val missing = PERMISSIONS.filter {
                ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED
            }
            if (missing.isEmpty()) {
                activity.fetchSplashAd()
            } else {
                ActivityCompat.requestPermissions(activity, missing.toTypedArray(), REQUEST_PERMISSIONS)
            }
        }

        /** Opens the app's page in the system settings; back from there, the permissions are checked again. */
        @JvmStatic
        fun openAppSettings(activity: LoadingActivity) {
            activity.fromSettings = true
            activity.startActivity(
                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null))
            )
        }
    }
}
