/*
 * Shows a startup splash ad inside the container layout and reports each display outcome through
 * SandboxCloudVM. On API levels above 22, initView first checks three permissions. If any are
 * missing it requests them, and onRequestPermissionsResult fetches the ad only when the two
 * required ones are granted. Otherwise it sends the user to the app's settings page and finishes.
 * Ad callbacks report FAIL or SUCCESS, or hide the container and show the placeholder image. The
 * ad slot is released in onDestroy.
 */
package com.torvenix.pellanix.sandbox.ui.activity

import ad.gdt.AdManager
import ad.gdt.AdSlotProvider
import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.util.ChannelUtils
import app.util.PackageInfoHelper
import app.util.RequestParams
import com.torvenix.pellanix.sandbox.R
import com.torvenix.pellanix.sandbox.vm.SandboxCloudVM
import me.jessyan.autosize.internal.CancelAdapt

class SandboxExternalAdvActivity : BaseAdvActivity(), CancelAdapt {

    /**
     * Collects the permissions found not granted in checkAndRequestPermissions; if it stays empty
     * the ad is fetched straight away.
     */
    private val mNeedRequestPMSList = ArrayList<String>()
    var container: RelativeLayout? = null
    var skipView: TextView? = null
    var splashHolder: ImageView? = null
    /**
     * Every use is null-safe, so if getModSplashAd returns null, nothing is shown or reported and
     * the Back and Home keys stay blocked.
     */
    private var mModSplash: AdSlotProvider? = null

    private val mSandboxCloudVM by viewModels<SandboxCloudVM>(){defaultViewModelProviderFactory}

    override fun initView() {
        container = findViewById<RelativeLayout>(R.id.advPraent)
        //这里传入的是开屏页父布局
        skipView =
            findViewById<TextView>(R.id.skip_view)
        splashHolder = findViewById<ImageView>(R.id.splash_holder)
        mModSplash = AdManager.INSTANCE.getModSplashAd()
        // API 23 and above enforce runtime permissions, so older devices skip the check and fetch
        // at once.
        if(Build.VERSION.SDK_INT > 22){
            checkAndRequestPermissions()
        } else {
            fetchSplashAd()
        }
    }

    override fun layoutId(): Int {
        return R.layout.virtual_adv_activity
    }

    override fun getClassName(): String {
        return "MOD开屏广告"
    }

    /**
     * Adds the package name, MD5 signature (empty if null), advertisingSpace "2" and the slot's
     * source to the basic params. For example, advReport("FAIL") sends advDisplayStatus=FAIL.
     */
    private fun advReport(displayStatus: String) {
        val map = RequestParams.buildBasicStringParams(this)
        map["packageName"] = ChannelUtils.getCurrentProcessName(this)
        map["packageSign"] = PackageInfoHelper.getMd5Signature(this) ?: ""
        map["advertisingSpace"] = "2"
        map["advertiser"] = mModSplash?.getSource() ?: ""
        map["advDisplayStatus"] = displayStatus

        mSandboxCloudVM.advReport(map)
    }

    private fun checkAndRequestPermissions() {
        // Check for permissions
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.READ_PHONE_STATE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            mNeedRequestPMSList.add(Manifest.permission.READ_PHONE_STATE)
        }

        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            mNeedRequestPMSList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }

        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_WIFI_STATE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            mNeedRequestPMSList.add(Manifest.permission.ACCESS_WIFI_STATE)
        }

        // When something is missing, the answer arrives in onRequestPermissionsResult tagged with
        // REQUEST_PERMISSIONS_CODE.
        if (mNeedRequestPMSList.size == 0) {
            fetchSplashAd()
        } else {
            ActivityCompat.requestPermissions(
                this, mNeedRequestPMSList.toTypedArray(),
                REQUEST_PERMISSIONS_CODE
            )
        }
    }

    private fun fetchSplashAd() {
        // attach is called before showStartupAd, with the same 2 that advReport sends as
        // advertisingSpace.
        mModSplash?.attach(2, this)
        // Passes four callbacks in order: report FAIL, report SUCCESS, then setViewState twice.
        mModSplash?.showStartupAd(container, { advReport("FAIL") }, { advReport("SUCCESS") }, { setViewState() }, { setViewState() })
    }

    private fun setViewState() {
        // Views must be changed on the UI thread, so this wrapper lets setViewState be called from
        // any thread.
        runOnUiThread {
            container?.visibility = View.GONE
            splashHolder?.visibility = View.VISIBLE
        }
    }

    /**
     * Checks only two of the three requested permissions, so a denied ACCESS_WIFI_STATE does not
     * stop the ad.
     */
    private fun hasNecessaryPMSGranted(): Boolean {
        return (ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.READ_PHONE_STATE
        ) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        ) == PackageManager.PERMISSION_GRANTED)
    }

    override fun onDestroy() {
        // Releases the ad slot before the base class tears the activity down.
        mModSplash?.release()
        super.onDestroy()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // Results for any other request code are ignored.
        if (requestCode == REQUEST_PERMISSIONS_CODE) {
            if (hasNecessaryPMSGranted()) {
                fetchSplashAd()
            } else {
                Toast.makeText(
                    this,
                    "应用缺少SDK运行必须的READ_PHONE_STATE、WRITE_EXTERNAL_STORAGE两个权限！请点击\"应用权限\"，打开所需要的权限。",
                    Toast.LENGTH_LONG
                ).show()
                // Opens this package's app-details settings, and finish closes the screen, so no
                // ad is shown on this visit.
                val intent = Intent()
                intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
                intent.data = Uri.parse("package:" + this.packageName)
                startActivity(intent)
                finish()
            }
        }
    }


    /**
     * 拦截、屏蔽返回Home键的默认点击处理事件
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Returning true consumes Back and Home so the splash can't be left with them; every other
        // key gets the default handling.
        return if ((keyCode == KeyEvent.KEYCODE_HOME
                    || keyCode == KeyEvent.KEYCODE_BACK)
        ) true else super.onKeyDown(keyCode, event)
    }

    companion object {
        /**
         * Matched in onRequestPermissionsResult to recognise the answer to this screen's
         * permission request.
         */
        const val REQUEST_PERMISSIONS_CODE = 100
    }
}
