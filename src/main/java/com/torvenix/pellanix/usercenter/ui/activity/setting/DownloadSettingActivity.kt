package com.torvenix.pellanix.usercenter.ui.activity.setting

import android.view.View
import app.usercenter.build.BR2
import app.config.view.ItemState
import app.mvvm.ClickListener
import app.util.AppBrand
import app.download.util.SettingsPrefs
import app.shared.download.manager.DownloadManager
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity
import com.torvenix.pellanix.download.utils.BmNetWorkUtils
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.usercenter.databinding.ActivityDownloadSettingBinding
import com.torvenix.downframework.service.BMDownloadService
import com.lidroid.xutils.exception.DbException

 public class DownloadSettingActivity() : BmBaseActivity<ActivityDownloadSettingBinding>(), ClickListener {
     private fun initActionBar() {
         getBinding()?.actionBar?.apply {
             showMiddleTitleByRes(R.string.download_settings, "#000000")
             setActionBarBackgroundColor("#ffffff")
             setBackBtnResource(R.drawable.back_black)
             getBackBtn()?.setOnClickListener(android.view.View.OnClickListener { v -> this@DownloadSettingActivity.finish() })
         }
     }

     public override fun getClassName(): kotlin.String {
         return getString(R.string.download_settings)
     }

     /**
      * Registers this activity under BR2.clickListener so layout click bindings route to onClick.
      */
     public override fun getDataBindingConfig(): ItemState {
         val item = ItemState(getLayoutId(), null)
         item.putTag(BR2.clickListener, this)
         return item
     }

     public override fun getLayoutId(): kotlin.Int {
         return R.layout.activity_download_setting
     }

     public override fun initView() {
         initActionBar()
         getBinding()?.updateText?.setText(getString(R.string.wifi_automatic_download_bm_app, AppBrand.getAppName(this)))
         if (SettingsPrefs.isDownloadIswifi(this)) {
             getBinding()?.toggleFirst?.setToggleOn()
         } else {
             getBinding()?.toggleFirst?.setToggleOff()
         }
         // Turning Wi-Fi-only on while on mobile data stops every running download before the
         // preference is saved; turning it off leaves downloads untouched.
         getBinding()?.toggleFirst?.setOnToggleChanged { open ->
             if ((open && BmNetWorkUtils.isMobileNetwork())) {
                 val bmDownManager: DownloadManager = BMDownloadService.getDownloadManager(this)
                 try {
                     bmDownManager.stopAllDownload()
                 } catch (e1: DbException) {
                     e1.printStackTrace()
                 }

             }
             SettingsPrefs.setDownloadIswifi(this, open)
         }
         // The second toggle reads a separate preference from the first, isDownloadWifi versus
         // isDownloadIswifi, and the two must not be swapped.
         if (SettingsPrefs.isDownloadWifi(this)) {
             getBinding()?.toggleSecond?.setToggleOn()
         } else {
             getBinding()?.toggleSecond?.setToggleOff()
         }
         getBinding()?.toggleSecond?.setOnToggleChanged { open -> SettingsPrefs.setDownloadWifi(this, open) }
     }

     public override fun loadData() {
     }

     /**
      * Row clicks flip the matching toggle, which then runs its change listener, so clicking a row
      * has the same effect as tapping the toggle itself.
      */
     public override fun onClick(v: View?) {
         when (v?.id) {
             R.id.tb_app_wifi_switch -> {
                 getBinding()?.toggleFirst?.toggle()
             }
             R.id.tb_bm_wifi_switch -> {
                 getBinding()?.toggleSecond?.toggle()
             }
         }
     }
 }
